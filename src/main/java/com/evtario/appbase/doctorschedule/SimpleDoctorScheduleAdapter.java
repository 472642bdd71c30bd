/*
 * Works like DoctorScheduleAdapter but draws SimpleDoctorScheduleItemView rows and ignores the
 * appointment, fee and count flags. It inherits the parent's list handling.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SimpleDoctorScheduleAdapter extends DoctorScheduleAdapter {

    public SimpleDoctorScheduleAdapter(Context context) {
        super(context);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final DoctorSchedule info = getItem(position);
        // A recycled row of the parent's item type is not reused here; it is replaced with a new
        // simple row.
        if (convertView != null && convertView instanceof SimpleDoctorScheduleItemView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.view.setDoctorSchedule(info);
        } else {
            final SimpleDoctorScheduleItemView FView = new SimpleDoctorScheduleItemView(mContext, info);
            ViewHolder holder = new ViewHolder();

            FView.setTag(holder);
            holder.view = FView;
            convertView = FView;
        }
        return convertView;
    }

    /**
     * Hides the parent's ViewHolder so that the tag holds the simple row type.
     */
    public static class ViewHolder {
        SimpleDoctorScheduleItemView view;
    }
}

/*
 * Binds a list of DoctorSchedule entries to DoctorScheduleItemView rows for a list widget. Callers
 * set the display flags with setEnableAppointment and replace the data with alertData, which
 * triggers a redraw. getView reuses a recycled row when it is a DoctorScheduleItemView, and
 * otherwise builds a new row.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;

public class DoctorScheduleAdapter extends MyBaseAdapter<DoctorSchedule> {

    /**
     * These flags reach a row only when getView builds it; a recycled row keeps the flags it was
     * created with.
     */
    boolean mShowAppointmentButton = false;
    boolean mShowFeeInfo = false;
    boolean mShowCountInfo = false;

    public DoctorScheduleAdapter(Context context) {
        super(context);
    }

    /**
     * A recycled row is found through the ViewHolder in its tag and given the new entry. Any other
     * view is replaced by a fresh row built with the current flags.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DoctorSchedule info = getItem(position);
        if (convertView != null && convertView instanceof DoctorScheduleItemView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.view.setDoctorSchedule(info);
        } else {
            final DoctorScheduleItemView FView = new DoctorScheduleItemView(mContext, info, mShowAppointmentButton, mShowFeeInfo, mShowCountInfo);
            ViewHolder holder = new ViewHolder();

            FView.setTag(holder);
            holder.view = FView;
            convertView = FView;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Reports zero rows while the backing list is null.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DoctorSchedule getItem(int position) {
        // Yields null for a position past the end instead of throwing.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void setEnableAppointment(boolean showAppointmentButton, boolean showFeeInfo, boolean showCountInfo) {
        mShowAppointmentButton = showAppointmentButton;
        mShowFeeInfo = showFeeInfo;
        mShowCountInfo = showCountInfo;
    }

    /**
     * Replaces the contents of the existing list in place rather than swapping the reference, then
     * asks the widget to redraw.
     */
    public void alertData(ArrayList<DoctorSchedule> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        DoctorScheduleItemView view;
    }
}

/*
 * Turns the base adapter's list of DoctorInfo into rows. Each row is a MyDoctorItemView, reused
 * when the recycled view has that type, and every row gets the current filter string so the
 * matching part of the doctor's name can be highlighted.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DoctorInfo;
import com.seldafen.app.MyBaseAdapter;

/**
 * 医生列表, 行视图为 MyDoctorItemView
 */
public class MyDoctorAdapter extends MyBaseAdapter<DoctorInfo> {
    /**
     * Read only when getView binds a row, so rows already on screen keep their old highlighting
     * until they are bound again.
     */
    private String mFilterStr;

    public MyDoctorAdapter(Context context) {
        super(context);
    }

    /**
     * 各来源的列表行显示相同
     */
    public void setFromType(int fromType) {
    }

    /**
     * 搜索词, 在医生姓名中高亮
     */
    public void setFilterStr(String filterStr) {
        mFilterStr = filterStr;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public DoctorInfo getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView of any other type, or null, is dropped and a new row view is built.
        MyDoctorItemView view = convertView instanceof MyDoctorItemView ? (MyDoctorItemView) convertView
                : new MyDoctorItemView(mContext);
        view.setDoctor(getItem(position), mFilterStr);
        return view;
    }
}

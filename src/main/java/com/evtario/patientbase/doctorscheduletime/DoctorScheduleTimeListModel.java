/*
 * Wrapper holding a list of schedule time slots; the list is null until setList is called.
 */
package com.evtario.patientbase.doctorscheduletime;

import com.evtario.patientbase.bean.DoctorScheduleTime;

import java.util.ArrayList;

public class DoctorScheduleTimeListModel {
    private ArrayList<DoctorScheduleTime> list;

    public ArrayList<DoctorScheduleTime> getList() {
        return list;
    }

    public void setList(ArrayList<DoctorScheduleTime> list) {
        this.list = list;
    }
}

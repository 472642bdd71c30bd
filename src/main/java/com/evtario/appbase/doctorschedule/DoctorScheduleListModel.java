/*
 * Groups schedule entries into two lists, currday_schedule_array and schedule_array, for Java
 * serialization.
 */
package com.evtario.appbase.doctorschedule;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorScheduleListModel implements Serializable {
    private static final long serialVersionUID = -3274074393783499132L;
    private ArrayList<DoctorSchedule> currday_schedule_array;

    /**
     * Returns the stored list itself rather than a copy, so edits by a caller change this model.
     */
    public ArrayList<DoctorSchedule> getCurrday_schedule_array() {
        return currday_schedule_array;
    }

    public void setCurrday_schedule_array(
            ArrayList<DoctorSchedule> currday_schedule_array) {
        this.currday_schedule_array = currday_schedule_array;
    }

    public ArrayList<DoctorSchedule> getSchedule_array() {
        return schedule_array;
    }

    public void setSchedule_array(ArrayList<DoctorSchedule> schedule_array) {
        this.schedule_array = schedule_array;
    }

    private ArrayList<DoctorSchedule> schedule_array;
}

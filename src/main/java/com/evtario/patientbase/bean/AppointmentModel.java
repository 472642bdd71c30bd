/*
 * Wrapper for a list of Appointment records under appointment_array; it is null until set and
 * returned as stored.
 */
package com.evtario.patientbase.bean;

import java.util.ArrayList;

public class AppointmentModel {
    private ArrayList<Appointment> appointment_array;

    public ArrayList<Appointment> getAppointment_array() {
        return appointment_array;
    }

    public void setAppointment_array(ArrayList<Appointment> appointment_array) {
        this.appointment_array = appointment_array;
    }
}

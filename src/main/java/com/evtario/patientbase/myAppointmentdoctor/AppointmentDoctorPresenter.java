/*
 * Contract for requesting one page by page number and size, optionally showing progress.
 */
package com.evtario.patientbase.myAppointmentdoctor;

public interface AppointmentDoctorPresenter {
    void myAppointmentHospitalDoctorArray(int page, int pageSize, boolean showProgress);
}

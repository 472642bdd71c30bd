/*
 * Contract for loading pending appointments, with the progress indicator optional on each call.
 */
package com.evtario.patientbase.hospitalRegisterAppointmentPendingArray;

public interface RegisterAppointmentPendingPresenter {
    void hospitalRegisterAppointmentPendingArray(boolean showProgress);
}

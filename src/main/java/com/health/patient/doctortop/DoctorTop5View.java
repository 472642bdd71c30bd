/*
 * Receives the top-doctor list, which may be null when the response lacked usable data.
 */
package com.health.patient.doctortop;

import com.evtario.patientbase.bean.DoctorInfo;

import java.util.ArrayList;

public interface DoctorTop5View {
    void refreshDoctorTop5(ArrayList<DoctorInfo> doctorList);
}

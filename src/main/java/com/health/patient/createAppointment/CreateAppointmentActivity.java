/*
 * Reuses the whole doctor detail screen, including header, medal count and schedule fragment, and
 * changes only the title it shows.
 */
package com.health.patient.createAppointment;

import com.galberex.center.R;
import com.health.patient.doctordetail.DoctorDetailActivity;

/**
 * 预约挂号: 选中的医生和他的排班, 在排班上预约
 */
public class CreateAppointmentActivity extends DoctorDetailActivity {

    @Override
    protected int getTitleRes() {
        return R.string.create_appointment_title;
    }
}

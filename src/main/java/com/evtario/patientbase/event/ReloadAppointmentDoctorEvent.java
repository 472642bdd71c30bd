package com.evtario.patientbase.event;

/**
 * 科室医生列表下拉刷新, 由宿主重新加载
 */
public class ReloadAppointmentDoctorEvent {
}

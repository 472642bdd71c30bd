package com.seldafen.event;

/**
 * 我的医生列表需要刷新
 */
public class RefreshMyDoctorEvent {
}

package com.health.patient.myorder.event;

import com.health.patient.myorder.model.InfoListModel;

/**
 * Posted by an order row's operation button ("go pay" or "consult again").
 */
public class AppointmentEvent {
    public InfoListModel mInfoListModel;

    public AppointmentEvent(InfoListModel infoListModel) {
        mInfoListModel = infoListModel;
    }
}

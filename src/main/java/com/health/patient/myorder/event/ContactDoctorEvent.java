package com.health.patient.myorder.event;

import com.health.patient.myorder.model.InfoListModel;

/**
 * Posted by an order row's "contact doctor" button.
 */
public class ContactDoctorEvent {
    public InfoListModel mInfoListModel;

    public ContactDoctorEvent(InfoListModel infoListModel) {
        mInfoListModel = infoListModel;
    }
}

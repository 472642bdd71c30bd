/*
 * Event carrying the chosen RegistrationCard in a public field that receivers read directly.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.RegistrationCard;

/**
 * 在就诊卡列表中选中了一张卡
 */
public class SelectVisitCardEvent {
    public RegistrationCard mCard;

    public SelectVisitCardEvent(RegistrationCard card) {
        mCard = card;
    }
}

/*
 * Requests the contact-group data; it takes no arguments and returns nothing.
 */
package com.health.patient.feedback;

public interface ContactGroupPresenter {
    void getContactGroup();
}

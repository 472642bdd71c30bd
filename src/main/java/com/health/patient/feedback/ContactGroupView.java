package com.health.patient.feedback;

public interface ContactGroupView {
    /**
     * @param jsonData the response, whose data holds txt (link text between two '#'), url and key
     */
    void updateContactGroup(String jsonData);
}

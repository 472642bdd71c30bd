/*
 * Holds one page of the consultation doctor list as parsed from the server's data object: the page
 * number, the page size and the doctors on that page.
 */
package com.health.patient.consultation.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ConsultationModel implements Serializable {

    private static final long serialVersionUID = 5987467625829397925L;
    private int page_no;
    private int page_size;
    /**
     * Stays null when the response has no doctor array, and the activity checks for that before
     * adding any cards.
     */
    private ArrayList<Doctor> doctor_array;

    public int getPage_no() {
        return page_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public ArrayList<Doctor> getDoctor_array() {
        return doctor_array;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setDoctor_array(ArrayList<Doctor> doctor_array) {
        this.doctor_array = doctor_array;
    }
}

/*
 * One page of sufferers-circle comments as filled by JSonUtils from a response's data object: the
 * comment list plus the text shown on the empty page.
 */
package com.health.patient.suffererscircle.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentModel implements Serializable {
    private static final long serialVersionUID = -954886033745180445L;

    /**
     * A null list is treated by SufferersCircleActivity as an invalid response rather than as an
     * empty page.
     */
    private ArrayList<Comment> communicationList;
    private String nullPageText;

    public ArrayList<Comment> getCommunicationList() {
        return communicationList;
    }

    public void setCommunicationList(ArrayList<Comment> communicationList) {
        this.communicationList = communicationList;
    }

    public String getNullPageText() {
        return nullPageText;
    }

    public void setNullPageText(String nullPageText) {
        this.nullPageText = nullPageText;
    }
}

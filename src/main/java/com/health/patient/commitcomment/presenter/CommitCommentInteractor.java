/*
 * Contract for the layer that sends a comment and reports back through OnGetBIListener.
 */
package com.health.patient.commitcomment.presenter;

public interface CommitCommentInteractor {
    void commitComment(String comment, OnGetBIListener listener);
}

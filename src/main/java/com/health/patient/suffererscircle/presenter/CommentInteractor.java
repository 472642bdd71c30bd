/*
 * Fetches one page of patient comments and reports the raw reply to a listener.
 */
package com.health.patient.suffererscircle.presenter;

public interface CommentInteractor {
    void getPatientComments(int page_no, int page_size, OnGetCommentListener listener);
}

/*
 * Asks for one page of comments, with a caller-chosen loading flag.
 */
package com.health.patient.suffererscircle.presenter;

public interface CommentPresenter {
    void getPatientComments(boolean isShowLoading, int page_no, int page_size);
}

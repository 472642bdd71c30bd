/*
 * Entry point a comment screen calls, choosing whether a progress indicator shows.
 */
package com.health.patient.commitcomment.presenter;

public interface CommitCommentPresenter {
    void commitComment(boolean showProgress, String comment);
}

/*
 * Screen-side contract: progress toggling plus success and failure refreshes for comment
 * submission.
 */
package com.health.patient.commitcomment.view;

public interface CommitCommentView {
    void showProgress();

    void hideProgress();

    void refreshCommitCommentSuccess(String result);

    void refreshCommitCommentFailure(String error);
}

/*
 * Groups the contracts of the ask-a-question flow. The view calls the presenter, the presenter
 * passes itself as the listener to the interactor, and the listener's outcome is turned back into
 * view calls.
 */
package com.health.patient.askdoctor;

public class AddAskContact {

    public interface AddAskView {

        void showProgress();
        void hideProgress();
        /**
         * Receives the server's error text; the activity also saves the draft here.
         */
        void setHttpException(String error);
        void saveInputContent();
        void navigateToMyAskListActivity();
        void clearInputContent();
    }

    public interface AddAskInteractor {
        void addAsk(String card_id,
                     String content,
                     OnAddAskFinishedListener listener);
    }

    public interface OnAddAskFinishedListener {
        void onAddAskSuccess(String response);
        void onAddAskFailure(String error);
    }

    public interface AddAskPresenter {
        void addAsk(String card_id,
                    String content);
    }
}

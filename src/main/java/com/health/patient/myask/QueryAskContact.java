/*
 * Groups the contracts of the my-questions screen. The presenter loads pages through the
 * interactor, and the interactor's listener receives the raw result or the error. The presenter
 * drives the view's progress, page-state views, pull-to-refresh mode and per-item cards.
 */
package com.health.patient.myask;

import com.evtario.appbase.bean.AskInfo;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Contracts of the my-questions list: view, interactor, its listener and presenter.
 */
public class QueryAskContact {

    public interface QueryAskView {
        void showProgress();
        void hideProgress();
        void buildCard(AskInfo askInfo);
        void setHttpException(String error);
        void hidePageNullOrErrorView();
        void showErrorResponseView();
        void showNoInternetView();
        void showEmptyDataView();
        void showErrorResponsePrompt(String error);
        void printNullOrEmptyDataLog(String variableName);
        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);
        void clearAllUI();
        void navigateToIM(String imId, String imName);
        boolean isNetworkAvailable();
    }

    public interface QueryAskInteractor {
        /**
         * The page number and size are passed as arguments; the page state itself sits behind the
         * presenter's setPageIndex and loadMoreData.
         */
        void queryAsk(int page_no, int page_size, OnQueryAskFinishedListener listener);
    }

    public interface OnQueryAskFinishedListener {
        void onQueryAskSuccess(String result);
        void onQueryAskFailure(String error);
    }

    public interface QueryAskPresenter {
        void queryAsk(boolean showProgress);
        void setPageIndex(int page);
        void loadMoreData();
        void navigateToIM(AskInfo askInfo);
    }
}

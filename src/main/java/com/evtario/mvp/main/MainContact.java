/*
 * Main screen contract: the presenter receives the unread count, and the view shows, hides or sets
 * it as text.
 */
package com.evtario.mvp.main;

public interface MainContact {

    interface MainPresenter {
        void setRecentChatUnreadNumber(int unreadNumber);
    }

    interface MainView {
        void hideUnreadNumberUi();

        void showUnreadNumberUi();

        void setUnreadNumber(String number);
    }
}

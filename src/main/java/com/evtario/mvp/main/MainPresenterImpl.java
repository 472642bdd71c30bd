package com.evtario.mvp.main;

public class MainPresenterImpl implements MainContact.MainPresenter {
    private MainContact.MainView mainView;

    private static final int MAX_DISPLAY_COUNT = 99;
    private static final int MIN_DISPLAY_COUNT = 0;
    private static final String TOO_LARGE_COUNT_DISPLAY_TEXT = "99+";

    public MainPresenterImpl(MainContact.MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void setRecentChatUnreadNumber(int unreadNumber) {
        if (unreadNumber <= MIN_DISPLAY_COUNT) {
            mainView.hideUnreadNumberUi();
        } else { // 显示图标
            mainView.showUnreadNumberUi();
            if (unreadNumber > MAX_DISPLAY_COUNT) {
                mainView.setUnreadNumber(TOO_LARGE_COUNT_DISPLAY_TEXT);
            } else {
                mainView.setUnreadNumber(String.valueOf(unreadNumber));
            }
        }
    }
}

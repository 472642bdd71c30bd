package com.health.patient;

import android.app.TabActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtario.mvp.main.MainContact;
import com.evtario.mvp.main.MainPresenterImpl;
import com.galberex.center.R;
import com.seldavio.utils.UpdateUtil;
import com.xbcx.im.RecentChatManager;

/**
 * 主界面: 底部标签栏, 聊天未读数角标
 */
public class MainActivity extends TabActivity implements MainContact.MainView {

    private TextView mUnreadNumberView;
    private MainContact.MainPresenter mMainPresenter;
    private UpdateUtil mUpdateUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mUnreadNumberView = (TextView) findViewById(R.id.unread_number);
        mMainPresenter = new MainPresenterImpl(this);
        mUpdateUtil = new UpdateUtil(this);
        mUpdateUtil.checkUp(false, false);
    }

    @Override
    protected void onDestroy() {
        mUpdateUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMainPresenter.setRecentChatUnreadNumber(RecentChatManager.getInstance().getUnreadMessageTotalCount());
    }

    @Override
    public void hideUnreadNumberUi() {
        mUnreadNumberView.setVisibility(View.GONE);
    }

    @Override
    public void showUnreadNumberUi() {
        mUnreadNumberView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUnreadNumber(String number) {
        mUnreadNumberView.setText(number);
    }
}

/*
 * Main tab screen. onCreate builds two tabs, each hosting its own activity, creates the presenter
 * and runs an update check with both flags false. On each resume it hands the unread total from
 * RecentChatManager to the presenter. The presenter calls back hideUnreadNumberUi,
 * showUnreadNumberUi and setUnreadNumber to drive the badge. The update checker is cancelled in
 * onDestroy.
 */
package com.health.patient;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evtario.mvp.main.MainContact;
import com.evtario.mvp.main.MainPresenterImpl;
import com.galberex.center.R;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.RecyclerSummaryV2Activity;
import com.seldavio.utils.UpdateUtil;
import com.xbcx.im.RecentChatManager;

/**
 * 主界面: 底部标签栏 (首页, 找医生), 聊天未读数角标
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
        TabHost tabHost = getTabHost();
        // The tags "Home" and "FindDoctor" identify the tabs. The first tab added is the one shown
        // at start.
        tabHost.addTab(tabHost.newTabSpec("Home").setIndicator(getString(R.string.tab_home))
                .setContent(new Intent(this, RecyclerSummaryV2Activity.class)));
        tabHost.addTab(tabHost.newTabSpec("FindDoctor").setIndicator(getString(R.string.tab_find_doctor))
                .setContent(new Intent(this, TabSearchDoctorActivity.class)));
        // The presenter must exist before onResume, which uses it to update the badge.
        mMainPresenter = new MainPresenterImpl(this);
        mUpdateUtil = new UpdateUtil(this);
        mUpdateUtil.checkUp(false, false);
    }

    @Override
    protected void onDestroy() {
        // Stops the update checker created in onCreate before the activity is torn down.
        mUpdateUtil.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the badge reflects chats that were read on other screens.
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

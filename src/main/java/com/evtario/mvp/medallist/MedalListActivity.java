/*
 * Concrete medal list screen. launch passes the doctor guid as an intent extra, and initAdapter
 * supplies a MedalListAdapter to the base activity.
 */
package com.evtario.mvp.medallist;

import android.app.Activity;
import android.content.Intent;

import com.evtario.mvp.medallist.view.MedalListAdapter;

/**
 * 医生的勋章列表, 由医生详情打开
 */
public class MedalListActivity extends MedalListBaseActivity {

    public static void launch(Activity activity, String doctorGuid) {
        Intent intent = new Intent(activity, MedalListActivity.class);
        // The key constant is inherited rather than declared here.
        intent.putExtra(INTENT_PARAMS_KEY_DOCTOR_GUID, doctorGuid);
        activity.startActivity(intent);
    }

    @Override
    protected void initAdapter() {
        mMedalListAdapter = new MedalListAdapter(this);
    }
}

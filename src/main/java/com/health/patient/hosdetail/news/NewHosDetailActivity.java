/*
 * Shows a hospital's detail page built from two fragments: an info fragment for the hospital guid
 * in the title area, and a common-list fragment in the content area. The HospitalInfo parcel under
 * "hospital_info" is required, and without it the activity finishes. The list fragment reports
 * taps back through onHandleCommonListIssued, which acts only on type-4 entries and passes mInfo
 * to IntentUtils.gotoHospitalInfoActivity.
 */
package com.health.patient.hosdetail.news;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.health.patient.IntentUtils;
import com.health.patient.commonlistissued.CommonListIssuedFragment;
import com.evtario.appbase.bean.CommonList;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class NewHosDetailActivity extends PatientBaseActivity implements CommonListIssuedFragment.IHandleCommonListIssuedCallback {
    private static final String TAG = NewHosDetailActivity.class.getSimpleName();
    /**
     * Extras key for an optional screen title; HosDetailV3Activity also sends its title under this
     * key.
     */
    public static final String INTENT_PARAM_KEY_TITLE = "activity_title";
    private HospitalInfo mInfo;
    private String mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_hos_detail);
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            mInfo = bd.getParcelable("hospital_info");
            mTitle = bd.getString(INTENT_PARAM_KEY_TITLE);
        }
        if (mInfo == null) {
            Logger.e("hos info is null");
            // finish() does not end onCreate, so the else branch is what keeps the setup from
            // running with a null mInfo.
            finish();
        } else {
            initTitle();
            // The guid falls back to getHospital_guid when getGuid is empty.
            String hos_guid = mInfo.getGuid();
            if (StringUtil.isEmpty(hos_guid)) {
                hos_guid = mInfo.getHospital_guid();
            }

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            // A recreated activity gets its fragments back; the list only needs this activity as
            // its callback again.
            if (savedInstanceState != null) {
                ((CommonListIssuedFragment) fragmentManager.findFragmentById(R.id.content))
                        .setHandleCommonListIssuedCallback(this);
                // Returning here avoids adding the fragments a second time on top of the restored
                // ones.
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(com.seldafen.R.id.title, NewHosInfoFragment.newInstance(hos_guid));
            CommonListIssuedFragment fragment = CommonListIssuedFragment.newInstance("", 0);
            // The callback is set before the fragment is added, so the fragment has it from the
            // first commit.
            fragment.setHandleCommonListIssuedCallback(this);
            transaction.add(R.id.content, fragment);
            transaction.commit();
        }

    }

    private void initTitle() {
        // An empty or missing extra title falls back to the hospital name.
        if (StringUtil.isEmpty(mTitle)) {
            decodeSystemTitle(mInfo.getName(), backClickListener);
        } else {
            decodeSystemTitle(mTitle, backClickListener);
        }
        setShowTitlePrompt(true);
    }

    @Override
    public void onHandleCommonListIssued(CommonList commonlist) {
        // Entries of any other type are ignored here.
        if (CommonConstantDef.COMMONLIST_ISSUED_TYPE_4 == commonlist.getType()) {
            IntentUtils.gotoHospitalInfoActivity(this, mInfo);
        }
    }

}

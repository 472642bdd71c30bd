/*
 * Hosts a HosDepartmentFragment for the current hospital and sets the title bar from the
 * "from_type" extra. onCreate reads the extra and the activity configuration list, builds the
 * title, and only then adds the fragment, passing it the type as initTitle left it. The
 * configuration entries "TitleBackIcon" and "AppointmentNotice" decide whether a back icon
 * appears. They also decide whether the title bar offers an appointment notice button that opens a
 * web view.
 */
package com.health.patient.tabsearch;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hosdetail.HosDepartmentFragment;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.widget.SystemTitle;

import java.util.List;

public class TabSearchDoctorActivity extends PatientBaseActivity {

    /**
     * Configuration strings fetched under this activity's name; the title code only tests them for
     * membership.
     */
    private List<String> mActivityConfigs;
    private String fromtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_search_doctor);
        if (getIntent().getExtras() != null) {
            // fromtype stays null when the activity is started without extras.
            fromtype = getIntent().getExtras().getString("from_type");
        }
        mActivityConfigs = PatientUtil.getActivityConfigs(TabSearchDoctorActivity.this, "TabSearchDoctorActivity");
        initTitle();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // initTitle runs first and clears fromtype for "from_attention_doctor", so in that case
        // the fragment gets an empty string, not the original type.
        Fragment firstFragment = HosDepartmentFragment.newInstance(PatientUtil.getHospitalGuid(), fromtype);
        transaction.add(R.id.content_ll, firstFragment);
        transaction.commit();
    }

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        setShowTitlePrompt(true);

        if (StringUtil.isEmpty(fromtype)) {
            if (mActivityConfigs.contains("TitleBackIcon")) {
                decodeSystemTitle(R.string.tab_find_doctor, backClickListener);
            } else {
                systemTitle.setTitle(getString(R.string.tab_find_doctor));
            }
        } else {
            // Only the last branch adds the notice button or marks the notice as opened; the
            // current-appointment and attention-doctor branches do neither.
            if (TextUtils.equals(fromtype, "from_current_appointment") ) {
                decodeSystemTitle(R.string.title_current_department_info, backClickListener);
            } else if (TextUtils.equals(fromtype, "from_attention_doctor")) {
                decodeSystemTitle(R.string.tab_find_doctor, backClickListener);
                fromtype = "";
            }
            else{
                decodeSystemTitle(R.string.title_department_info, backClickListener);
                if (mActivityConfigs.contains("AppointmentNotice")) {
                    overrideTitleActionBtn(R.string.appointment_prompt_dialog_title, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoWebview();
                        }
                    });
                } else {
                    // Without the "AppointmentNotice" entry no button is shown, and the notice is
                    // instead recorded as opened in shared preferences.
                    AppSharedPreferencesHelper.setNoticeOpened(true);
                }
            }
        }
    }

    private void gotoWebview(){
        String url = null;
        String title = null;
        // url and title stay null for any type other than the two checked below, and are handed on
        // as null.
        if (TextUtils.equals(fromtype, "from_current_appointment")) {
            url = SystemFunction.getCurrentAppointNoticeUrl();
            title = getString(R.string.guahao_prompt_dialog_title);
        }
        else if (TextUtils.equals(fromtype, "from_appointment") ){
            url = SystemFunction.getAppointNoticeUrl();
            title = getString(R.string.appointment_prompt_dialog_title);
        }
        PatientUiUtils.gotoWebViewActivity(TabSearchDoctorActivity.this, title, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

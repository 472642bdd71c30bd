/*
 * Screen for asking a doctor: a pager holding a single MyAttentionDoctorFragment, plus click
 * handlers that open the question form or the doctor search.
 */
package com.health.patient.askdoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.health.patient.IntentUtils;
import com.health.patient.mydoctor.MyAttentionDoctorFragment;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

import java.util.ArrayList;

public class AskDoctorListActivity extends PatientBaseActivity {

    private ArrayList<Fragment> fragmentList;
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_doctor_list);
        initTitle();
        initViewPager();
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.summary_ask_doctor_title), backClickListener);
    }

    private void initViewPager() {
        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        fragmentList = new ArrayList<Fragment>();

        Bundle bundle = new Bundle();
        // The value 8 is passed as "from_type" in the bundle handed to the fragment's factory.
        bundle.putInt("from_type", 8);
        Fragment mFragment1 = MyAttentionDoctorFragment.newInstance(bundle);

        fragmentList.add(mFragment1);

        // The adapter is set only when the list holds exactly one fragment, which it always does
        // here.
        if (fragmentList.size() == 1) {
            mPager.setAdapter(new MyFragmentPagerAdapter(
                    getSupportFragmentManager(), fragmentList));
        }
    }

    /**
     * Opens the question form with no extras; the visit card is chosen on that screen.
     */
    public void askQuestion(View view) {
        Intent intent = new Intent();
        intent.setClass(this, AddAskActivity.class);
        this.startActivity(intent);
    }

    /**
     * Doctor search is reached through IntentUtils.gotoFindDoctor.
     */
    public void searchDoctor(View view) {
        IntentUtils.gotoFindDoctor(this);
    }
}

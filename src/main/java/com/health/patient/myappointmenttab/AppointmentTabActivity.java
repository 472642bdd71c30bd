/*
 * Reuses the two-tab pager layout with a single tab. The first tab is labelled and selected, the
 * second is hidden, and the pager holds only the pending-appointments fragment.
 */
package com.health.patient.myappointmenttab;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;

import java.util.ArrayList;

/**
 * 预约挂号记录: 待就诊的预约
 */
public class AppointmentTabActivity extends PatientBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        decodeSystemTitle(R.string.my_appointment_title, backClickListener);
        TextView tab = (TextView) findViewById(R.id.tab_first);
        tab.setText(R.string.tab_pending_appointment);
        tab.setSelected(true);
        // With one fragment the pager has no other page to move to, so the first tab's selected
        // state never needs updating.
        findViewById(R.id.tab_second).setVisibility(View.GONE);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // The pager id comes from the com.health.im resource class, the same id the doctor tab
        // screen uses.
        fragments.add(AppointmentpeddingFragment.newInstance());
        ((ViewPager) findViewById(com.health.im.R.id.viewpager)).setAdapter(
                new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }
}

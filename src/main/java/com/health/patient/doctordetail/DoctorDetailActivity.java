/*
 * Shows one doctor: a MyDoctorItemView header, the medal count, skill and introduction text, and a
 * DoctorSchedulingFragment below them. The doctor arrives as a parcelable in the Intent. When the
 * screen is opened from a scan only the guid is known, so a DoctorDetailPresenterImpl fetches the
 * full record and calls refreshDoctor again, overwriting the sparse first fill. Subclasses change
 * only the title, through getTitleRes.
 */
package com.health.patient.doctordetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtario.mvp.medallist.MedalListActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.health.patient.IntentUtils;
import com.health.patient.doctorschedule.DoctorSchedulingFragment;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

/**
 * 医生详情: 医生信息和他的门诊排班
 */
public class DoctorDetailActivity extends PatientBaseActivity implements DoctorDetailView {
    private static final String INTENT_KEY_FROM_SCAN = "from_scan";

    private MyDoctorItemView mHeader;

    /**
     * 只知道医生 id 时 (如扫描医生二维码) 打开详情, 医生信息从后台取
     */
    public static void startFromUserId(Activity activity, String userId, boolean fromScan) {
        // Only the guid is set; every other field stays empty unless fromScan is true, which makes
        // onCreate fetch the rest from the server.
        DoctorInfo doctor = new DoctorInfo();
        doctor.setDoctor_guid(userId);
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtras(IntentUtils.encodeDoctorBundle(doctor));
        intent.putExtra(INTENT_KEY_FROM_SCAN, fromScan);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoctorInfo doctor = getIntent().getParcelableExtra(CommonConstantDef.INTENT_KEY_PARAM_DOCTOR_INFO);
        // Without a doctor nothing can be shown, so the activity finishes before any layout is
        // set, and returning keeps the later lines from dereferencing null.
        if (doctor == null) {
            Logger.e("doctor info is null");
            finish();
            return;
        }
        setContentView(R.layout.activity_doctor_detail);
        decodeSystemTitle(getTitleRes(), backClickListener);
        mHeader = new MyDoctorItemView(this);
        ((ViewGroup) findViewById(R.id.doctor_header)).addView(mHeader);
        refreshDoctor(doctor);
        // After recreation the fragment manager restores the schedule fragment itself, and adding
        // it again would stack a second copy. The fragment gets the doctor as it came in the
        // Intent, not the fetched record.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.doctor_schedule_container, DoctorSchedulingFragment.newInstance(doctor)).commit();
        }
        if (getIntent().getBooleanExtra(INTENT_KEY_FROM_SCAN, false)) {
            // The presenter is not kept in a field; its callbacks reach this activity through the
            // DoctorDetailView interface.
            new DoctorDetailPresenterImpl(this, this).getDoctorInfo(doctor.getDoctor_guid());
        }
    }

    @Override
    public void refreshDoctor(DoctorInfo doctor) {
        mHeader.setDoctor(doctor, null);
        showMedalCount(doctor);
        ((TextView) findViewById(R.id.doctor_skill)).setText(doctor.getSkill());
        ((TextView) findViewById(R.id.doctor_introduction)).setText(doctor.getIntroduction());
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(this).promptServerError(error);
    }

    /**
     * 医生收到的勋章数, 点击打开勋章列表
     */
    private void showMedalCount(final DoctorInfo doctor) {
        TextView medalCount = (TextView) findViewById(R.id.doctor_medal_count);
        // A null or empty medal_count is shown as "0" rather than being passed to the format
        // string.
        medalCount.setText(getString(R.string.doctor_medal_count,
                TextUtils.isEmpty(doctor.getMedal_count()) ? "0" : doctor.getMedal_count()));
        medalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedalListActivity.launch(DoctorDetailActivity.this, doctor.getDoctor_guid());
            }
        });
    }

    protected int getTitleRes() {
        return R.string.doctor_detail_title;
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }
}

/*
 * Shows one hospital's introduction, first from the HospitalInfo passed in the intent extra
 * "hospital_info" and then from fresh data fetched by HosIntroductionPresenterImpl. onCreate draws
 * the cached info straight away and then asks the presenter for the hospital's details. The
 * presenter reports back through the HosIntroductionView callbacks: progress show and hide, an
 * error string, or the raw result. refreshIntroduction merges four fields of that result into the
 * shared mInfo, redraws the views and saves the merged object through
 * HospitalInfo.updateHospitalIntroduction.
 */
package com.health.patient.hosintroduction;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.JustifyTextView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

public class HosIntroductionActivity extends PatientBaseActivity implements HosIntroductionView{

    private HosIntroductionPresenter mPresenter;

    private ImageView iv_icon;
    private TextView tv_name;
    private TextView tv_grade_name;
    private JustifyTextView tv_introduction;

    /**
     * The hospital on screen. It is set once from the intent and later changed in place by
     * refreshIntroduction, so the redraw and the saved copy both use this same object.
     */
    private HospitalInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_introduction);
        Bundle bd = getIntent().getExtras();
        if (null != bd) {
            mInfo = bd.getParcelable("hospital_info");
        }
        // With no extras, or no parcel under "hospital_info", the screen closes before any view
        // lookup or presenter is created, so no request is sent.
        if (null == mInfo) {
            Logger.e("intent user is null");
            finish();
        } else {
            // initView must run before refreshUI, which writes to the looked-up views. The cached
            // info is drawn before the request starts, so the old values stay visible while
            // loading.
            initTitle();
            initView();
            refreshUI();
            mPresenter = new HosIntroductionPresenterImpl(this, this);
            String hos_guid = mInfo.getGuid();
            // The request key is getGuid() when it is non-empty, otherwise getHospital_guid(). For
            // example, a guid of "" with a hospital_guid set sends the hospital_guid.
            mPresenter.getHosIntroduction(StringUtil.isEmpty(hos_guid) ? mInfo.getHospital_guid() : hos_guid);
        }


    }

    private void initTitle() {
        decodeSystemTitle(R.string.galberex_title_hospital_intro, backClickListener);
    }

    private void initView() {
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_name = (TextView) findViewById(com.health.im.R.id.tv_name);
        tv_grade_name = (TextView) findViewById(R.id.tv_grade_name);
        tv_introduction = (JustifyTextView) findViewById(R.id.tv_introduction);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    private void refreshUI() {
        loadHeaderImage(mInfo.getIcon());
        tv_name.setText(mInfo.getName());
        tv_grade_name.setText(mInfo.getGrade_name());
        // A null or empty introduction is shown as "" rather than passing the raw value to the
        // view.
        if (StringUtil.isEmpty(mInfo.getIntroduction())) {
            tv_introduction.setText("");
        } else {
            tv_introduction.setText(mInfo.getIntroduction());
        }
    }

    private void loadHeaderImage(String url) {
        // With no icon URL, a bundled placeholder drawable is shown; otherwise ImageUtils loads
        // the URL into the view.
        if (StringUtil.isEmpty(url)) {
            iv_icon.setImageResource(com.health.im.R.drawable.icon_navigation_holder);
        } else {
            ImageUtils.setHisAvatar(url, iv_icon);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String error) {
        // A failed request only shows a toast; mInfo and the views keep their current values.
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshIntroduction(String result) {
        // A null data object leaves the screen unchanged. Only the introduction, icon, grade name
        // and name are copied, so both guids in mInfo are kept for later saves.
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        if (null != data) {
            HospitalInfo info = JSonUtils.parseObjectWithoutException(data.toJSONString(), HospitalInfo.class);
            mInfo.setIntroduction(info.getIntroduction());
            mInfo.setIcon(info.getIcon());
            mInfo.setGrade_name(info.getGrade_name());
            mInfo.setName(info.getName());
            refreshUI();
            HospitalInfo.updateHospitalIntroduction(this, mInfo);
        }
    }
}

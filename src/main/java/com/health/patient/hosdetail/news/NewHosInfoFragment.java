/*
 * Shows a hospital's image, name and telephone at the top of the detail page. onCreateView looks
 * up the three views, then has a new HospitalDetailPresenterImpl fetch the hospital for the guid
 * in the arguments. The presenter reports back through this fragment as its HospitalDetailView,
 * and refreshHosDetailInfo fills the views.
 */
package com.health.patient.hosdetail.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.HospitalInfo;
import com.galberex.center.R;
import com.health.patient.hosdetail.HospitalDetailPresenterImpl;
import com.health.patient.hosdetail.HospitalDetailView;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;

/**
 * 医院详情页顶部: 医院图片, 名称和电话
 */
public class NewHosInfoFragment extends BaseFragment implements HospitalDetailView {

    private View mView;
    private ImageView mImage;
    private TextView mName;
    private TextView mTelephone;

    public static Fragment newInstance(String hos_guid) {
        NewHosInfoFragment fragment = new NewHosInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_guid", hos_guid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_new_hos_info, container, false);
        mImage = (ImageView) mView.findViewById(R.id.hos_info_image);
        mName = (TextView) mView.findViewById(R.id.hos_info_name);
        mTelephone = (TextView) mView.findViewById(R.id.hos_info_telephone);
        // The views are bound before the request is sent, so the response always finds them set.
        // The fetch repeats whenever the view is recreated.
        new HospitalDetailPresenterImpl(mActivity, this).getHospital(getArguments().getString("hospital_guid"));
        return mView;
    }

    @Override
    public void showProgress() {
        showLoadingView(mView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    @Override
    public void refreshHosDepartment(String result) {
    }

    @Override
    public void refreshHosDetailInfo(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // The data object is re-serialised and mapped onto HospitalInfo; a missing data object or
        // a failed parse leaves the views as they were.
        HospitalInfo info = data == null ? null : JSonUtils.parseObjectWithoutException(data.toJSONString(), HospitalInfo.class);
        if (info != null) {
            // Loading the image from its URL is left to ImageUtils; a null name or telephone
            // passed to setText shows as empty text.
            ImageUtils.setHospitalImage(info.getImage(), mImage);
            mName.setText(info.getName());
            mTelephone.setText(info.getTelephone());
        }
    }
}

/*
 * Shows the payment channels handed in by the caller and, when one is tapped, requests a payment
 * voucher for it and returns that voucher to the caller. Row taps arrive as PaymentChannelEvent,
 * go through the presenter and interactor, and come back as refreshPaymentChannelsSuccess or
 * refreshPaymentChannelsFailure. On success the parsed PaymentVoucherModel is returned under the
 * key charge with RESULT_OK. A tap on the outer panel closes the screen with no result set.
 */
package com.health.patient.paymentchannels.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.presenter.PaymentChannelsPresenter;
import com.health.patient.paymentchannels.presenter.PaymentChannelsPresenterImpl;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;

public class PaymentChannelsActivity extends PatientBaseActivity implements PaymentChannelsView {

    private static final String TAG = PaymentChannelsActivity.class.getSimpleName();

    private static final int REQUEST_CODE_PAYMENT = 1;

    @Bind(R.id.payment_channels)
    ListView payment_channels;

    private String doctor_guid;
    private String description;
    private String telephone;
    private String order_id;
    private ArrayList<ChannelList> mChannelList;

    private PaymentChannelAdapter mPaymentChannelAdapter;

    private PaymentChannelsPresenter mPresenter;
    PaymentVoucherModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up payment_channels in it,
        // and the extras must be read before initView hands mChannelList to the adapter.
        setContentView(R.layout.activity_payment_channels);

        ButterKnife.bind(this);

        analysisBundle();

        initView();
        mPresenter = new PaymentChannelsPresenterImpl(this, this);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PaymentChannelEvent) {
            PaymentChannelEvent pce = (PaymentChannelEvent) event;
            ChannelList channel = pce.mChannel;
            // Each tap starts a new request with the stored caller values and the id of the tapped
            // channel.
            mPresenter.getPaymentVoucher(doctor_guid, description, telephone, channel.getChannelId(), order_id);
        } else {
            super.onEventMainThread(event);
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
    public void refreshPaymentChannelsSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // If the response has no data object, nothing happens: there is no result and no toast,
        // and the screen stays open.
        if (null != data) {
            mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentVoucherModel.class);
            if (mModel == null) {
                Log.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);
                return;
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // A caller must read the voucher under the key charge; finishing right after setResult
            // delivers RESULT_OK with this intent.
            bundle.putSerializable("charge", mModel);
            intent.putExtras(bundle);

            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void refreshPaymentChannelsFailure(String error) {
        // On failure the screen stays open, so the user can tap another channel.
        ToastUtil.getInstance(PaymentChannelsActivity.this).makeText(error);
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");

        } else {
            // Callers must use these exact prefixed keys. A missing key leaves its field null, and
            // with no extras at all every field stays null.
            doctor_guid = bundle.getString("PaymentChannelsActivity:doctor_guid");
            description = bundle.getString("PaymentChannelsActivity:description");
            telephone = bundle.getString("PaymentChannelsActivity:telephone");
            order_id = bundle.getString("PaymentChannelsActivity:order_id");
            mChannelList = (ArrayList<ChannelList>) bundle.getSerializable("PaymentChannelsActivity:channel_list");
        }

    }

    private void initView() {
        mPaymentChannelAdapter = new PaymentChannelAdapter(this);
        payment_channels.setAdapter(mPaymentChannelAdapter);
        mPaymentChannelAdapter.alertData(mChannelList);

        RelativeLayout payment_channels_panel = (RelativeLayout) findViewById(R.id.payment_channels_panel);
        payment_channels_panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult returns RESULT_CANCELED with no data to the caller.
                finish();
            }
        });
    }

}

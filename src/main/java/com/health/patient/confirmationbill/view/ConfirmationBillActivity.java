/*
 * Shows the confirmation bill for one consultation order and runs its payment flow. onCreate reads
 * the order id and doctor guid from the extras, prepares the list and asks the presenter for the
 * bill. The presenter calls back into showProgress, hideProgress and the refresh methods, and a
 * successful response becomes a single card built with ConfirmationProvider. Tapping the card's
 * payment view checks the phone field and opens the payment channel screen with request code 1.
 * The charge it returns starts the Ping++ payment screen with request code 2, and that result
 * either sends the patient to their orders or shows one of the dialogs.
 */
package com.health.patient.confirmationbill.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.health.patient.confirmationbill.model.ConfirmationBill;
import com.health.patient.confirmationbill.model.ConfirmationProvider;
import com.health.patient.confirmationbill.presenter.ConfirmationBillPresenter;
import com.health.patient.confirmationbill.presenter.ConfirmationBillPresenterImpl;
import com.health.patient.paymentchannels.model.Charge;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.seldavio.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationBillActivity extends PatientBaseActivity implements ConfirmationBillView {
    private static final String TAG = ConfirmationBillActivity.class.getSimpleName();

    @Bind(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    /**
     * Both stay null when the activity is started without extras. orderId is later replaced by the
     * order number from the returned charge.
     */
    private String doctor_guid, orderId;
    private ConfirmationBill mModel;
    private ConfirmationBillPresenter mPresenter;
    /**
     * The three dialogs are built on first use and reused afterwards.
     */
    private Dialog mPaymengPromptDialog;
    private Dialog mChargeInvalidDialog;
    private Dialog mwWXInvalidDialog = null;
    private MaterialListView mListView;
    private List<Card> mCardList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation_bill);
        ButterKnife.bind(this);
        // Order matters here. The ids must be read before sync sends them, initView and initData
        // must set mListView and mCardList before a response can reach loadCards, and the
        // presenter must exist before sync.
        analysisBundle();
        initTitle();
        initView();
        initData();
        mPresenter = new ConfirmationBillPresenterImpl(this, this);
        sync();
    }


    private void sync() {
        mPresenter.getConfirmationBill(orderId, doctor_guid);
    }

    /**
     * Built as a field initializer, so it exists before onCreate runs and can be attached to the
     * card in buildCards.
     */
    private ViewAction mAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    ConfirmationProvider provider = (ConfirmationProvider) card.getProvider();
                    ConfirmationBill confirmation_bill = provider.getConfirmationBill();
                    if (provider != null) {
                        // An empty phone field, or one that render never stored, blocks payment
                        // with a toast.
                        if (TextUtils.isEmpty(provider.getPhone())) {
                            ToastUtil.getInstance(ConfirmationBillActivity.this).makeText(R.string
                                    .confirmation_bill_hit_phone);
                        } else {
                            // Phone and symptom text come from the card's edit fields, so the
                            // patient's edits, not the fetched values, go to the payment channel
                            // screen.
                            String mobile = provider.getPatientMobile();
                            String description = provider.getSymptomDescription();
                            Intent intent = new Intent(ConfirmationBillActivity.this, PaymentChannelsActivity.class);
                            Bundle bd = new Bundle();
                            bd.putString("PaymentChannelsActivity:doctor_guid", doctor_guid);
                            bd.putString("PaymentChannelsActivity:description", description);
                            bd.putString("PaymentChannelsActivity:telephone", mobile);
                            bd.putString("PaymentChannelsActivity:order_id", orderId);
                            bd.putSerializable("PaymentChannelsActivity:channel_list", confirmation_bill
                                    .getChannel_list());
                            intent.putExtras(bd);
                            // Request code 1 is matched in onActivityResult to read the returned
                            // charge.
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as backing out of either screen, is only logged
        // and leaves the bill screen as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    PaymentVoucherModel model = (PaymentVoucherModel) data.getExtras().getSerializable("charge");
                    // A missing voucher or an empty charge shows the payment prompt dialog instead
                    // of starting payment.
                    if (model == null || TextUtils.isEmpty(model.getCharge())) {
                        showPaymengPrompt();
                        Logger.e("Failed to obtain payment document");
                    } else {
                        Logger.d(TAG, "Call PING payment interface");
                        // The charge JSON is parsed only to copy its order number into orderId;
                        // the original string is what goes to the payment screen.
                        JSONObject body = JSONObject.parseObject(model.getCharge());
                        Charge charge = JSonUtils.parseObjectWithoutException(body.toJSONString(), Charge.class);
                        orderId = charge.getOrder_no();
                        Logger.d(TAG, "charge: " + model.getCharge() + ", order_id: " + orderId);
                        if (TextUtils.isEmpty(model.getCharge())) {
                            showChargeInvalidDialog();
                        } else {
                            Intent intent = new Intent(this, PaymentActivity.class);
                            // The Ping++ PaymentActivity takes the charge JSON under this key, and
                            // its result comes back with request code 2.
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", model.getCharge());
                            startActivityForResult(intent, 2);
                        }
                    }

                    break;
                case 2:
                    //支付页面返回处理
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg");
                    int extraMsg = data.getExtras().getInt("extra_msg");
                    Logger.d(TAG, "PING++ payment message: result: " + result + ", errorMsg: " + errorMsg + ", " +
                            "extraMsg:" + " " + extraMsg);
                    // The pay_result string picks the outcome. success opens my orders and closes
                    // this screen, invalid shows the dialog built from
                    // wx_app_not_installed_prompt, and any other value shows the payment prompt.
                    if (TextUtils.equals("success", result)) {
                        IntentUtils.gotoMyOrderActivity(this);
                        finish();
                    } else if (TextUtils.equals("invalid", result)) {
                        showWXInvalidDialog();
                    } else {
                        showPaymengPrompt();
                    }
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }

    @Override
    public void showProgress() {
        this.showLoadingView();
    }


    @Override
    public void hideProgress() {
        // Also ends the pull-to-refresh indicator, since the presenter calls this on both success
        // and failure.
        this.dismissLoadingView();
        mPullToRefreshMaterialListView.onRefreshComplete();
    }

    @Override
    public void refreshConfirmationBillSuccess(String result) {
        // The response must be a JSON object. When its data member is missing, nothing is shown
        // and no message is given; a data object that fails to map is only logged.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), ConfirmationBill.class);
            if (mModel == null) {
                Log.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);
            } else {
                loadCards();
            }
        }
    }

    @Override
    public void refreshConfirmationBillFailure(String error) {
        // The error text from the request is shown as a toast, and any cards already in the list
        // stay there.
        mPullToRefreshMaterialListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the ids stay null, and the bill request is still sent with them.
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            return;
        }
        orderId = bundle.getString("ConfirmationBillActivity:orderId");
        doctor_guid = bundle.getString("ConfirmationBillActivity:doctor_guid");
    }


    /**
     * 支付凭证生成失败弹出提示
     */
    public void showPaymengPrompt() {
        // Built once. Its first listener dismisses the dialog, opens my orders and finishes this
        // screen; its second only dismisses, so the patient stays on the bill and can tap payment
        // again.
        if (mPaymengPromptDialog == null) {
            mPaymengPromptDialog = MyDialogFactory
                    .getDialogFactory()
                    .showCommonDialog(this,
                            getString(com.health.im.R.string.prompt),
                            getString(R.string.dailog_payment_msg),
                            getString(com.evtario.appbase.R.string.common_cancel),
                            getString(R.string.dailog_btn_retry),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPaymengPromptDialog.dismiss();
                                    IntentUtils.gotoMyOrderActivity(ConfirmationBillActivity.this);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPaymengPromptDialog.dismiss();
                                }
                            }, 0,
                            com.health.im.R.color.primary);
        }
        mPaymengPromptDialog.show();
    }


    private void showWXInvalidDialog() {
        // Reused if already built. Its only listener opens my orders and closes this screen, so an
        // invalid result ends the payment attempt here.
        if (mwWXInvalidDialog != null) {
            mwWXInvalidDialog.show();
            return;
        }
        final String title = getString(com.seldafen.R.string.common_dialog_title);
        final String message = getString(R.string.wx_app_not_installed_prompt);
        final String btnStr = getString(com.xbcx.library.R.string.dialog_i_know);

        mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mwWXInvalidDialog.dismiss();
                        IntentUtils.gotoMyOrderActivity(ConfirmationBillActivity.this);
                        finish();
                    }
                }, null);
    }

    /**
     * 支付凭证无效
     */
    private void showChargeInvalidDialog() {
        // Reused if already built. Its button only dismisses the dialog and leaves the bill screen
        // open.
        if (mChargeInvalidDialog != null) {
            mChargeInvalidDialog.show();
            return;
        }
        final String title = getString(com.seldafen.R.string.common_dialog_title);
        final String message = getString(R.string.dailog_chager_invalid_msg);
        final String btnStr = getString(R.string.dailog_chager_invalid_btn);

        mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChargeInvalidDialog.dismiss();
                    }
                }, null);

    }

    private void initTitle() {
        decodeSystemTitle(R.string.confirmation_bill_title, backClickListener);
    }

    private void initView() {
        // Cards go into the refreshable view inside the pull-to-refresh wrapper. Both refresh
        // callbacks are empty, so pulling sends no request, and the indicator is ended only by
        // hideProgress or the failure handler.
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
    }

    private void initData() {
        mCardList = new ArrayList<>();
    }

    // Builds and display all the cards
    private void loadCards() {
        mListView.getAdapter().clearAll();

        // Clean up the old cards, otherwise we would have duplicates
        mCardList.clear();
        buildCards();
        // The adapter then holds only the cards that buildCards produced, which is at most one.
        mListView.getAdapter().addAll(mCardList);
    }

    private void buildCards() {
        if (mModel == null) {
            return;
        }
        // The card's provider holds mModel, and mAction is bound to the payment view id, so
        // tapping that view calls onActionClicked with this card.
        Card card = new Card.Builder(this)
                .setTag("CONFIRMATION_BILL")
                .withProvider(new ConfirmationProvider())
                .setLayout(R.layout.activity_confirmation_bill_card)
                .setConfirmationBill(mModel)
                .addAction(com.health.im.R.id.payment, mAction)
                .endConfig()
                .build();

        mCardList.add(card);
    }
}

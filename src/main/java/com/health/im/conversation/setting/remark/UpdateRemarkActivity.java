/*
 * Screen that edits a patient's remark. It reads the current remark and patient guid from the
 * intent extras, fills an edit box, and on Save sends the text through UpdateRemarkPresenter. Save
 * stays disabled while a request is pending. On success it posts an UpdateRemarkEvent with the
 * edited text and closes. On failure it re-enables Save and shows the message as a toast. An empty
 * or absent guid closes the screen during init.
 */
package com.health.im.conversation.setting.remark;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.health.im.BaseActivity;
import com.health.im.R;
import com.health.im.conversation.setting.remark.mvp.UpdateRemarkPresenter;
import com.health.im.conversation.setting.remark.mvp.UpdateRemarkPresenterImpl;
import com.health.im.conversation.setting.remark.mvp.UpdateRemarkView;
import com.health.im.event.UpdateRemarkEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.SystemTitle;

public class UpdateRemarkActivity extends BaseActivity implements UpdateRemarkView {

    private static final String TAG = UpdateRemarkActivity.class.getSimpleName();

    public static final String INTENT_KEY_REMARK = "remark";

    public static final String INTENT_KEY_PATINET_GUID = "patient_guid";

    private String mPatientGuid;

    private SystemTitle mSystemTitle;

    private EditText mEditRemarkView;

    private String mRemark;

    private UpdateRemarkPresenter mUpdateRemarkPresenter;

    private View.OnClickListener mSaveBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the patient guid and the remark text carry data. Every other friend-option
            // field is an empty string and the acquaintance time is -1, under the operation
            // "doctor_add_patient_remark".
            mUpdateRemarkPresenter.updateRemark("doctor_add_patient_remark", "", "", "", "", "", "", mPatientGuid, "", -1, mEditRemarkView.getText().toString());
            // Disabling Save blocks a second tap from sending a duplicate request.
            // onUpdateRemarkSuccess and setHttpException turn it back on.
            mSystemTitle.setRightBtnEnable(false);
            SystemFunction.hideKeyBoard(UpdateRemarkActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_remark);
        init();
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
    public void onUpdateRemarkSuccess(String result) {
        // The event carries the text in the edit box at this moment, not the server's result
        // string, so listeners receive what the user typed.
        postEventBus(new UpdateRemarkEvent(mEditRemarkView.getText().toString()));
        mSystemTitle.setRightBtnEnable(true);
        finish();
    }

    @Override
    public void setHttpException(String msg) {
        mSystemTitle.setRightBtnEnable(true);
        ToastUtil.getInstance(UpdateRemarkActivity.this).makeText(msg);
    }

    private void init() {
        mEditRemarkView = (EditText) findViewById(R.id.edit_remark);

        Bundle bundle = getIntent().getExtras();
        // Both keys default to "", so a missing remark shows an empty box and a missing guid falls
        // into the empty check below.
        mRemark = bundle.getString(INTENT_KEY_REMARK, "");
        mPatientGuid = bundle.getString(INTENT_KEY_PATINET_GUID, "");

        // When the guid is empty, initTitle and initView are skipped, so mSystemTitle and
        // mUpdateRemarkPresenter stay null and no Save listener is attached.
        if (TextUtils.isEmpty(mPatientGuid)) {
            Logger.e(TAG, "mPatientGuid is empty!");
            finish();
        } else {
            initTitle();
            initView();
        }
    }

    private void initTitle() {
        mSystemTitle = (SystemTitle) findViewById(R.id.system_title);
        // If the layout has no system_title view, the back, title and save buttons are simply not
        // set up.
        if (mSystemTitle != null) {
            mSystemTitle.setLeftBtn(getString(R.string.back), backClickListener);
            mSystemTitle.setTitle(getString(R.string.label_remark_information));
            mSystemTitle.setRightBtn(getString(R.string.save), mSaveBtnClickListener);
            mSystemTitle.setRightBtnEnable(true);
        }
    }

    private void initView() {
        mEditRemarkView.setText(mRemark);
        // Places the cursor after the prefilled remark so that typing appends to it.
        UiUtils.moveCursorEndForEditText(mEditRemarkView);
        // The presenter is created only after the guid has passed the check, and the activity
        // serves as both the context and the view.
        mUpdateRemarkPresenter = new UpdateRemarkPresenterImpl(UpdateRemarkActivity.this, UpdateRemarkActivity.this);
    }
}

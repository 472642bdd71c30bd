/*
 * Screen where the user writes a question for a chosen visit card. Typing updates a
 * remaining-characters hint and the send button, which needs both text and a card; the card
 * arrives as a SelectVisitCardEvent after selectVisit opens the card list. addAsk escapes the text
 * with StringUtil.string2Json and passes it to the presenter. The presenter calls back to show
 * progress, to report a failure (which saves the text as a draft in SharedPreferences), or to
 * report success (which clears the draft and opens the question list).
 */
package com.health.patient.askdoctor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.health.patient.myask.MyAskListActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class AddAskActivity extends PatientBaseActivity implements TextWatcher, AddAskContact.AddAskView {

    /**
     * Private preferences file and key that hold the unsent question text between visits.
     */
    private static final String SHARED_PREFERENCES = "pre_ask_content";
    private static final String PRE_KEY_CONTENT = "pre_key_ask_content";

    @Bind(R.id.ask_content)
    EditText mEditText;  //反馈内容

    @Bind(R.id.ask_content_limit)
    TextView mLimitTV;  //输入字数提示

    @Bind(com.health.im.R.id.loading_rl)
    View mLoading;  //提交状态

    @Bind(R.id.tv_visit)
    TextView mVisitorTV;

    @Bind(com.health.im.R.id.btn_send)
    TextView mSendButton;

    private String mLimitContent;  //字数提示语
    private int mLimitNum;

    private RegistrationCard mRegistrationCard; //就诊人

    private Dialog nullFeedbackDialog;  //空反馈的dialog
    private Dialog alertDialog;

    private AddAskContact.AddAskPresenter mAddAskPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ask);
        ButterKnife.bind(this);
        initTitle();

        mEditText.addTextChangedListener(this);
        // The limit is parsed from a string resource, so that resource must hold a plain integer
        // or Integer.valueOf throws.
        mLimitNum = Integer.valueOf(getString(R.string.feedback_content_word_limit));
        mLimitContent = String.format(getString(R.string.feedback_content_words_hint),
                mLimitNum);
        mLimitTV.setText(mLimitContent);

        // The button starts disabled; refreshButton turns it on once a card is chosen and the text
        // is not empty.
        mSendButton.setEnabled(false);
        mSendButton.requestFocus();

        // The watcher is already attached, so setting the saved draft fires afterTextChanged and
        // updates the hint. The button stays off because no card is chosen yet.
        loadPreContent();

        mAddAskPresenter = new AddAskPresenterImpl(this, this);

    }

    private void loadPreContent() {
        SharedPreferences preferences = getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);

        mEditText.setText(preferences.getString(PRE_KEY_CONTENT, ""));
    }

    /**
     * 绘制标题
     */
    private void initTitle() {
        decodeSystemTitle(R.string.title_add_ask, backClickListener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int inputCount = mEditText.getText().length();
        if (inputCount == 0) {
            mLimitTV.setText(mLimitContent);
        } else {
            // The hint shows characters left; with a limit of 200 and 15 characters typed, it is
            // formatted with 185.
            mLimitTV.setText(String.format(getString(R.string.feedback_content_words_hint), mLimitNum - inputCount));
        }

        refreshButton();
    }

    /**
     * 添加问题
     */
    public void addAsk(View view) {
        // An empty question shows a dialog instead of sending; the dialog is built on first use
        // and reused after that.
        if (mEditText.getText().length() == 0) {
            if (nullFeedbackDialog == null) {
                nullFeedbackDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                        getString(R.string.feedback_dialog_commit_success), null,
                        getString(R.string.feedback_dialog_know), null,
                        new View.OnClickListener() {
                            //点击关闭dialog
                            @Override
                            public void onClick(View v) {
                                nullFeedbackDialog.dismiss();
                            }
                        }, 0, com.seldafen.R.color.text_enable_color);
            }
            nullFeedbackDialog.show();
        } else {
            // Nothing is sent until a visit card has been chosen; its card id identifies the
            // visitor in the request.
            if (mRegistrationCard != null) {
                // Any exception from the JSON conversion shows the invalid-content dialog, and
                // nothing is sent.
                try {
                    String content = getContent();
                    mAddAskPresenter.addAsk(mRegistrationCard.getCard_id(),
                            content);
                } catch (Exception e) {
                    e.printStackTrace();
                    showInvalidContentMessage();
                }
            }
        }
    }

    private void showInvalidContentMessage() {
        // Built once and kept, so repeated failures reuse the same dialog.
        if (alertDialog == null) {
            alertDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    getString(R.string.prompt_dialog_invalid_json), null,
                    getString(R.string.feedback_dialog_know), null,
                    new View.OnClickListener() {
                        //点击关闭dialog
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    }, 0, com.seldafen.R.color.text_enable_color);
        }
        alertDialog.show();
    }

    private String getContent() {
        String inputContent = mEditText.getText().toString();
        return StringUtil.string2Json(inputContent);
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
        // The text is saved as a draft before the error toast, so a failed question is restored
        // the next time the screen opens.
        saveInputContent();
        ToastUtil.getInstance(this).promptServerError(error);
    }

    @Override
    public void saveInputContent() {
        // Empty text is not saved, so any earlier draft stays as it is.
        if (mEditText.getText().length() == 0) return;
        SharedPreferences preferences = getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PRE_KEY_CONTENT, mEditText.getText().toString());
        editor.commit();
    }

    @Override
    public void navigateToMyAskListActivity() {
        // On success the draft is cleared first, then a toast shows, the question list opens and
        // this screen finishes.
        clearInputContent();
        Toast.makeText(this, R.string.feedback_toast_commit_success, Toast.LENGTH_SHORT).show();
        startActivityBase(MyAskListActivity.class, null);//跳转到提问列表
        finish();
    }

    @Override
    public void clearInputContent() {
        SharedPreferences preferences = getSharedPreferences(
                SHARED_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Under SharedPreferences rules, putting null removes the key, so the next loadPreContent
        // falls back to "".
        editor.putString(PRE_KEY_CONTENT, null);
        editor.commit();
    }

    /**
     * Opens the card list in selection mode and passes the current card, if any; the choice comes
     * back through onEventMainThread.
     */
    public void selectVisit(View v) {
        Bundle bd = new Bundle();
        bd.putString("from_type", "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        if (mRegistrationCard != null) {
            bd.putParcelable("registerCard_info", mRegistrationCard);
        }
        startActivityBase(RegistrationCardListActivity.class, bd);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only a SelectVisitCardEvent carrying a RegistrationCard changes the card; every other
        // event goes to the base class.
        if (event instanceof SelectVisitCardEvent) {
            Object obj = ((SelectVisitCardEvent) event).mCard;
            if (obj != null && obj instanceof RegistrationCard) {
                mRegistrationCard = (RegistrationCard) obj;
                refreshVisit();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    private void refreshVisit() {
        mVisitorTV.setText(BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard));
        refreshButton();
    }

    private void refreshButton() {
        // The send button is enabled only with a chosen card and non-empty text; this runs after
        // every text change and card change.
        if (mRegistrationCard != null && !TextUtils.isEmpty(mEditText.getText().toString())) {
            mSendButton.setEnabled(true);
        } else {
            mSendButton.setEnabled(false);
        }
    }
}

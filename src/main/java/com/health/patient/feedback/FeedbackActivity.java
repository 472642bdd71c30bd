/*
 * Runs the feedback form, where the user enters feedback text and optional contact details. Each
 * edit updates a counter of remaining characters. Submitting converts both fields with
 * StringUtil.string2Json and passes them to FeedbackPresenterImp, which reports back through
 * feedbackSuccess() or feedbackFailure(). The draft is saved in shared preferences on failure,
 * cleared on success and restored in onCreate(). At startup, ContactGroupPresenterImp is asked for
 * contact-group data, and updateContactGroup() turns that data into a clickable link.
 */
package com.health.patient.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class FeedbackActivity extends PatientBaseActivity implements TextWatcher, FeedbackView, ContactGroupView {
    /**
     * onCreate(), feedbackSuccess() and feedbackFailure() all use this preferences file and these
     * two keys, so the saved draft moves between them.
     */
    private static final String SHARED_PREFERENCES = "pre_feedback";
    private static final String PRE_KEY_CONTENT = "pre_key_content";
    private static final String PRE_KEY_CONTACT = "pre_key_contact";
    private EditText mFeedback, mContact;
    private TextView mFeedbackLimit, mLink;
    /**
     * Parsed from a string resource with Integer.valueOf, which throws NumberFormatException if
     * the resource is not a whole number.
     */
    private int FeedbackLimit;
    private View mLoading;
    private FeedbackPresenter mFeedbackPresenter;
    private ContactGroupPresenter mContactGroupPresenter;
    /**
     * The hint for an empty box, built once with the full limit.
     */
    private String FeedbackLimitContent;
    private Dialog nullFeedbackDialog;
    private Dialog alertDialog;
    private Dialog feedbackFailureDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initTitle();
        mFeedback = (EditText) findViewById(R.id.feedback_content);
        // The watcher is registered before the draft is restored below, so restoring it through
        // setText fires afterTextChanged and the counter matches the restored length.
        mFeedback.addTextChangedListener(this);
        mFeedbackLimit = (TextView) findViewById(R.id.feedback_content_limit);
        FeedbackLimit = Integer.valueOf(getString(R.string.feedback_content_word_limit));
        FeedbackLimitContent = String.format(getString(R.string.feedback_content_words_hint), FeedbackLimit);
        mFeedbackLimit.setText(FeedbackLimitContent);
        mContact = (EditText) findViewById(R.id.feedback_replay_contact);
        mLoading = findViewById(com.health.im.R.id.loading_rl);
        mLink = (TextView) findViewById(R.id.feedback_link);
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE);
        mFeedback.setText(preferences.getString(PRE_KEY_CONTENT, ""));
        // The contact field is filled only when a non-empty contact was saved.
        if (!TextUtils.isEmpty(preferences.getString(PRE_KEY_CONTACT, ""))) {
            mContact.setText(preferences.getString(PRE_KEY_CONTACT, ""));
        }
        mFeedbackPresenter = new FeedbackPresenterImp(this, this);
        mContactGroupPresenter = new ContactGroupPresenterImp(this, this);
        // The response arrives later through updateContactGroup().
        mContactGroupPresenter.getContactGroup();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.feedback_title, backClickListener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count comes from mFeedback, the only field that has this watcher. With a limit of
        // 200 and 15 characters typed, the counter shows 185.
        int inputCount = mFeedback.getText().length();
        if (inputCount == 0) {
            mFeedbackLimit.setText(FeedbackLimitContent);
        } else {
            mFeedbackLimit.setText(String.format(getString(R.string.feedback_content_words_hint), FeedbackLimit - inputCount));
        }
    }

    /**
     * 提交反馈
     */
    public void feedback(View view) {
        // Empty feedback is never sent; it only shows a dialog. The dialog is created on first use
        // and reused after that.
        if (mFeedback.getText().length() == 0) {
            if (nullFeedbackDialog == null) {
                nullFeedbackDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, getString(R.string.feedback_dialog_commit_success), null, getString(R.string.feedback_dialog_know), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nullFeedbackDialog.dismiss();
                    }
                }, 0, com.seldafen.R.color.text_enable_color);
            }
            nullFeedbackDialog.show();
        } else {
            // Any exception from the conversions or from the presenter call shows the
            // invalid-content dialog instead of sending.
            try {
                String content = getContent();
                String recipient = getRecipient();
                mFeedbackPresenter.feedback(content, recipient);
            } catch (Exception e) {
                e.printStackTrace();
                showInvalidContentMessage();
            }


        }
    }

    private void showInvalidContentMessage() {
        if (alertDialog == null) {
            alertDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, getString(R.string.prompt_dialog_invalid_json), null, getString(R.string.feedback_dialog_know), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            }, 0, com.seldafen.R.color.text_enable_color);
        }
        alertDialog.show();
    }

    private String getContent() {
        String input = mFeedback.getText().toString();
        // Converts the text with StringUtil.string2Json before it goes to the presenter;
        // getRecipient does the same for the contact field.
        return StringUtil.string2Json(input);
    }

    private String getRecipient() {
        String input = mContact.getText().toString();
        return StringUtil.string2Json(input);
    }


    @Override
    public void showProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void feedbackSuccess() {
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null value removes the key, so the next onCreate restores an empty string for both
        // fields.
        editor.putString(PRE_KEY_CONTENT, null);
        editor.putString(PRE_KEY_CONTACT, null);
        editor.commit();
        Toast.makeText(this, R.string.feedback_toast_commit_success, Toast.LENGTH_SHORT).show();
        // Closes the screen after a successful submit.
        finish();
    }

    @Override
    public void feedbackFailure() {
        // The draft is saved only when at least one field has text; when both are empty, the
        // stored values stay as they were.
        if (mFeedback.getText().length() != 0 || mContact.getText().length() != 0) {
            SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PRE_KEY_CONTENT, mFeedback.getText().toString());
            editor.putString(PRE_KEY_CONTACT, mContact.getText().toString());
            editor.commit();
        }
        if (feedbackFailureDialog == null) {
            feedbackFailureDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, getString(R.string.feedback_dialog_commit_failure), null, getString(R.string.feedback_dialog_know), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedbackFailureDialog.dismiss();
                }
            }, 0, com.seldafen.R.color.text_enable_color);
        }
        feedbackFailureDialog.show();
    }

    @Override
    public void updateContactGroup(String jsonData) {
        // Expects a JSON object with a "data" object that holds "txt", "url" and "key"; the link
        // target is url followed by key.
        JSONObject json = JSONObject.parseObject(jsonData);
        JSONObject data = json.getJSONObject("data");
        String txt = data.getString("txt");
        final String url = data.getString("url");
        final String key = data.getString("key");
        // The link text must be wrapped in exactly two '#' marks. For "Join #group# now", start is
        // 5 and end is 11 - 1 = 10. After the marks are removed, the text is "Join group now", and
        // the span range 5 to 10 covers exactly "group".
        if (txt.contains("#")) {
            int start = txt.indexOf("#");
            int end = txt.lastIndexOf("#") - 1;
            txt = txt.replaceAll("#", "");
            SpannableString spanText = new SpannableString(txt);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#343434")), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickable = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    // The intent carries only data and no action. If no activity accepts it, the
                    // exception is caught and a toast is shown instead.
                    intent.setData(Uri.parse(url + key));
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtil.getInstance(mContext).makeText(com.health.im.R.string.qq_not_ready);
                    }
                }
            };
            spanText.setSpan(clickable, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mLink.setText(spanText);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps in the TextView.
            mLink.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}

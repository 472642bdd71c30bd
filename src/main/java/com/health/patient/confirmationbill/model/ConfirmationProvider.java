/*
 * Fills the confirmation card's layout from a ConfirmationBill and then serves as the source of
 * what the patient typed. The activity's card builder passes the bill in through
 * setConfirmationBill. render binds doctor, department, fee and payment text, prefills the phone
 * and symptom fields and starts a remaining-characters counter for the symptom field. render also
 * stores the two edit fields, so the getters that the payment action calls read current input only
 * after render has run; before that they return empty or null.
 */
package com.health.patient.confirmationbill.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.im.R;
import com.seldavio.utils.ImageUtils;

public class ConfirmationProvider extends CardProvider<ConfirmationProvider> {
    private ConfirmationBill mConfirmationBill;
    private String mPhone;
    /**
     * Set only inside render when a bill is present; until then the input getters fall back to
     * their defaults.
     */
    private TextView phone_number;
    private TextView symptom;

    public String getPatientMobile() {
        String mobile = "";
        if (phone_number != null) {
            mobile = phone_number.getText().toString().trim();
        }
        return mobile;
    }

    public String getSymptomDescription() {
        String description = "";
        if (symptom != null) {
            description = symptom.getText().toString().trim();
        }
        return description;
    }

    public ConfirmationBill getConfirmationBill() {
        return mConfirmationBill;
    }

    /**
     * Returns this so the call can sit in the card builder chain between setLayout and addAction.
     */
    public ConfirmationProvider setConfirmationBill(ConfirmationBill confirmation_bill) {
        this.mConfirmationBill = confirmation_bill;
        return this;
    }

    /**
     * Reads the same text as getPatientMobile, but returns null instead of an empty string when
     * render has not stored the field. The payment action only tests it with TextUtils.isEmpty,
     * which treats both alike.
     */
    public String getPhone() {
        String phone = null;
        if (phone_number != null) {
            phone = phone_number.getText().toString().trim();
        }
        return phone;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // With no bill nothing is bound and the edit fields stay unset, so the payment action will
        // show its phone prompt toast.
        if (mConfirmationBill != null) {
            final Context context = view.getContext();
            // Avatar
            ImageView avater = (ImageView) view.findViewById(R.id.avatar);
            ImageUtils.setRoundAvatar(mConfirmationBill.getAvatar(), avater,
                    com.evtario.appbase.R.drawable.pro_default_160);

            // Doctors name
            TextView name = (TextView) view.findViewById(com.xbcx.library.R.id.name);
            // Each text view is written only when its value is non-empty, so the layout's own text
            // stays for missing values.
            if (!TextUtils.isEmpty(mConfirmationBill.getDoctor_name())) {
                name.setText(mConfirmationBill.getDoctor_name());
            }

            TextView department = (TextView) view.findViewById(com.galberex.center.R.id.department);
            if (!TextUtils.isEmpty(mConfirmationBill.getDepartment_name())) {
                department.setText(mConfirmationBill.getDepartment_name());
            }
            // Confirmation bill payment
            TextView cost = (TextView) view.findViewById(com.galberex.center.R.id.cost);
            if (!TextUtils.isEmpty(mConfirmationBill.getConsult_fee_desc())) {
                cost.setText(String
                        .format(context.getString(com.galberex.center.R.string.confirmation_cost),
                                mConfirmationBill.getConsult_fee_desc()));
            }

            // Kept as an EditText so later reads return what the patient edited, not the server
            // value.
            phone_number = (EditText) view.findViewById(com.galberex.center.R.id.phone_number);
            if (!TextUtils.isEmpty(mConfirmationBill.getPatient_mobile())) {

                phone_number.setText(mConfirmationBill.getPatient_mobile());
            }

            symptom = (EditText) view.findViewById(com.galberex.center.R.id.symptom);
            if (TextUtils.isEmpty(mConfirmationBill.getPatient_mobile())) {
                phone_number.setText(mConfirmationBill.getPatient_mobile());
            }

            final TextView symptom_limit = (TextView) view.findViewById(com.galberex.center.R.id.symptom_limit);
            // The limit comes from a string resource parsed with Integer.valueOf, so the resource
            // must hold a plain integer or render throws NumberFormatException. A prefilled
            // description uses up part of it: with a limit of 500 and a stored 120-character
            // description, the hint starts at 380.
            int limit = (Integer.valueOf(context.getString(com.galberex.center.R.string.feedback_content_word_limit)));
            if (!TextUtils.isEmpty(mConfirmationBill.getSymptom_desc())) {
                symptom.setText(mConfirmationBill.getSymptom_desc());
                limit -= mConfirmationBill.getSymptom_desc().length();
            }
            String default_limit = String.format(context.getString(com.galberex.center.R.string.feedback_content_words_hint), String.valueOf
                    (limit));
            symptom_limit.setText(default_limit);
            // Hint for an empty field: the whole limit is left.
            final String finalDefault_limit = String.format(context.getString(com.galberex.center.R.string.feedback_content_words_hint),
                    context.getString(com.galberex.center.R.string.feedback_content_word_limit));
            // Recomputes the hint from the full field length after every edit. Nothing here stops
            // typing past the limit, so the shown count can go below zero: 505 characters against
            // 500 gives -5.
            symptom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Counts against the limit of the first count; example: a limit of 500 and 45 characters typed shows 455.
                    int inputCount = symptom.getText().length();
                    // An emptied field shows the pre-built full-limit text rather than a computed
                    // number.
                    if (inputCount == 0) {
                        symptom_limit.setText(finalDefault_limit);
                    } else {
                        symptom_limit.setText(String.format(context.getString(com.galberex.center.R.string.feedback_content_words_hint),
                                (Integer.valueOf(context.getString(com.galberex.center.R.string.feedback_content_word_limit)) - inputCount)));
                    }
                }
            });
            // The pay view gets the raw consult_fee, while the cost line above uses the formatted
            // consult_fee_desc.
            TextView pay = (TextView) view.findViewById(com.galberex.center.R.id.pay);
            if (!TextUtils.isEmpty(mConfirmationBill.getConsult_fee())) {
                pay.setText(mConfirmationBill.getConsult_fee());
            }
            TextView payment_explain = (TextView) view.findViewById(com.galberex.center.R.id.payment_explain);
            if (!TextUtils.isEmpty(mConfirmationBill.getPayment_desc())) {
                payment_explain.setText(mConfirmationBill.getPayment_desc());
            }

        }
    }
}

/*
 * Lets the user look up a hospitalization bill by hospitalization number and mobile number, inside
 * a QueryHospitalizationBillActivity. It reuses the serial-number field of its layout for the
 * mobile number: it sets that field's title and hint to the mobile strings and shows a reminder
 * text taken from preferences. Both fields start with the values stored for the last login
 * account. A query tap reports statistics, then either asks the host to show a verification dialog
 * or calls the host's query with mode "4".
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.UiUtils;

import java.lang.ref.WeakReference;

public class FindBillByHospitalizationAndMobileFragment extends BaseFragment {

    private static final String TAG = FindBillByHospitalizationAndMobileFragment.class.getSimpleName();

    private EditText serial_no;
    private EditText hospitalization_no;

    /**
     * Title above the reused serial field. It is relabeled so the field reads as the mobile
     * number.
     */
    private TextView serial_no_title;

    private TextView query;

    private String mHospitalizationNo;
    private String SerialNo;

    /**
     * The host activity, held weakly. It is assigned only when the host is a
     * QueryHospitalizationBillActivity.
     */
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;

    /**
     * Time of the previous query tap in milliseconds, 0 before the first tap. It is passed to
     * statistics before being replaced.
     */
    private long mLastTime;
    private TextView reminder;

    static FindBillByHospitalizationAndMobileFragment newInstance() {
        return new FindBillByHospitalizationAndMobileFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof QueryHospitalizationBillActivity) {
            mActivityWeakReference = new WeakReference<QueryHospitalizationBillActivity>((QueryHospitalizationBillActivity) activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_bill_hospitalization_by_mobile, container, false);

        hospitalization_no = (EditText) view.findViewById(R.id.hospitalization_no);
        // A stored hospitalization number is filled in only when non-empty, with the cursor moved
        // to the end.
        String number = AppSharedPreferencesHelper.getHospitalizationNumber(IntentUtils.getLastLoginAccount());
        if (!TextUtils.isEmpty(number)) {
            hospitalization_no.setText(number);
            UiUtils.moveCursorEndForEditText(hospitalization_no);
        }

        serial_no_title = (TextView) view.findViewById(R.id.serial_no_title);
        serial_no_title.setText(R.string.mobile);
        serial_no = (EditText) view.findViewById(R.id.serial_no);
        serial_no.setHint(R.string.mobile_hit);
        // The mobile field starts with the value from getSerialNumbe for the last login account.
        serial_no.setText(AppSharedPreferencesHelper.getSerialNumbe(IntentUtils.getLastLoginAccount()));

        reminder = (TextView) view.findViewById(R.id.reminder);
        // The reminder text comes from preferences and is not tied to the account.
        reminder.setText(AppSharedPreferencesHelper.getInPatientBillReminder());

        query = (TextView) view.findViewById(com.health.im.R.id.query);
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();

                // A collected host makes the tap a no-op after the statistics report.
                QueryHospitalizationBillActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    mHospitalizationNo = hospitalization_no.getText().toString().trim();
                    SerialNo = serial_no.getText().toString().trim();
                    // Empty input, after trimming, shows the host's verification dialog with the
                    // hospitalization-and-mobile message and sends no query.
                    if (!verificationInput(mHospitalizationNo, SerialNo)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_hospitalization_mobile));
                    } else {
                        // Mode "4" sends the hospitalization number third and the mobile number
                        // fifth, with null for the card id and the serial number.
                        activity.query("4", null, mHospitalizationNo, null, SerialNo);
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Accepts any two non-empty strings; format and length are not checked here. For example, "1"
     * and "x" pass, while "" fails.
     */
    private boolean verificationInput(String hospitalization_no, String serial_no) {

        if (TextUtils.isEmpty(hospitalization_no) || TextUtils.isEmpty(serial_no))
            return false;

        return true;
    }
}

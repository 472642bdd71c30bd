/*
 * Lets the user look up a hospitalization bill by hospitalization number alone, inside a
 * QueryHospitalizationBillActivity. It uses the same layout as the serial-number variant but hides
 * the serial panel. Fields are filled from preferences for the last login account. A query tap
 * reports statistics, checks only that the hospitalization number is non-empty, and then either
 * shows the host's verification dialog or calls the host's query with mode "3".
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.UiUtils;

import java.lang.ref.WeakReference;

public class FindBillByHospitalizationNoFragment extends BaseFragment {

    private static final String TAG = FindBillByHospitalizationNoFragment.class.getSimpleName();

    private EditText serial_no;
    private EditText hospitalization_no;

    private TextView query;

    private RelativeLayout serial_no_panel;

    private String mHospitalizationNo;
    private String SerialNo;

    /**
     * The host activity, held weakly. It is assigned only when the attaching activity is a
     * QueryHospitalizationBillActivity.
     */
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;

    /**
     * Time of the previous query tap in milliseconds, 0 before the first tap. It is passed to
     * statistics before being updated.
     */
    private long mLastTime;

    static FindBillByHospitalizationNoFragment newInstance() {
        return new FindBillByHospitalizationNoFragment();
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
        View view = inflater.inflate(R.layout.fragment_find_bill_hospitalization, container, false);

        hospitalization_no = (EditText) view.findViewById(R.id.hospitalization_no);
        serial_no_panel = (RelativeLayout) view.findViewById(R.id.serial_no_panel);
        // The serial panel is hidden, so the user sees only the hospitalization number field.
        serial_no_panel.setVisibility(View.GONE);
        // A stored hospitalization number is filled in only when non-empty, and the cursor is
        // moved to its end.
        String number = AppSharedPreferencesHelper.getHospitalizationNumber(IntentUtils.getLastLoginAccount());
        if (!TextUtils.isEmpty(number)) {
            hospitalization_no.setText(number);
            UiUtils.moveCursorEndForEditText(hospitalization_no);
        }

        serial_no = (EditText) view.findViewById(R.id.serial_no);
        serial_no.setText(AppSharedPreferencesHelper.getSerialNumbe(IntentUtils.getLastLoginAccount()));

        query = (TextView) view.findViewById(com.health.im.R.id.query);
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();

                // If the host is gone, the tap does nothing after the statistics report.
                QueryHospitalizationBillActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    mHospitalizationNo = hospitalization_no.getText().toString().trim();
                    SerialNo = serial_no.getText().toString().trim();
                    // The one-argument check is used, so only an empty hospitalization number,
                    // after trimming, brings up the dialog.
                    if (!verificationInput(mHospitalizationNo)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_hospitalization_no));
                    } else {
                        // Mode "3" sends only the hospitalization number, in the third position;
                        // the other three arguments are null.
                        activity.query("3", null, mHospitalizationNo,  null, null);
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
     * Two-argument check: both values must be non-empty and exactly eight ASCII letters or digits.
     * For example, "12345678" passes and "1234567" fails.
     */
    private boolean verificationInput(String hospitalization_no, String serial_no) {

        if (TextUtils.isEmpty(hospitalization_no) || TextUtils.isEmpty(serial_no))
            return false;

        String regex = "^[A-Za-z0-9]{8}$";

        if (hospitalization_no.matches(regex) && serial_no.matches(regex))
            return true;

        return false;
    }

    /**
     * One-argument check: true for any non-empty string, false for null or "".
     */
    private boolean verificationInput(String hospitalization_no) {

        if (TextUtils.isEmpty(hospitalization_no))
            return false;

        return true;
    }
}

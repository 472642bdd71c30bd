/*
 * Lets the user look up a hospitalization bill by registration (visiting) card, inside a
 * QueryHospitalizationBillActivity. Once the host activity is created, DefaultRegistrationCardImpl
 * fetches the default card, and a successful reply fills the patient name and mCardId. Tapping the
 * input panel opens RegistrationCardListActivity; the chosen card comes back as a
 * SelectVisitCardEvent in onEventMainThread, which overwrites the name and id. A query tap needs a
 * non-empty mCardId and then calls the host's query with mode "1"; otherwise the host shows a
 * verification dialog.
 */
package com.health.patient.hospitalizationbills;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import java.lang.ref.WeakReference;

public class FindBillByVisitingCardFragment extends BaseFragment implements DefaultRegistrationCardView {

    private static final String TAG = FindBillByVisitingCardFragment.class.getSimpleName();

    private EditText patient;

    private TextView query;
    private LinearLayout mInputPanel;
    /**
     * The inflated layout. It is also the view the loading indicator is shown over.
     */
    private View mRootView;

    /**
     * Id of the currently chosen card. It is null until either the default-card reply or a
     * selection event supplies one, and the query is blocked while it is empty.
     */
    private String mCardId;

    private DefaultRegistrationCardPresenter mDefaultRegistrationCardPresenter;

    /**
     * The host activity, held weakly. It is assigned only when the attaching activity is a
     * QueryHospitalizationBillActivity.
     */
    private WeakReference<QueryHospitalizationBillActivity> mActivityWeakReference;

    /**
     * Time of the previous query tap in milliseconds, 0 before the first tap. It is reported to
     * statistics before being updated.
     */
    private long mLastTime;

    static FindBillByVisitingCardFragment newInstance() {
        return new FindBillByVisitingCardFragment();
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
        mRootView = inflater.inflate(R.layout.fragment_find_bill_visiting, container, false);

        mRootView.findViewById(R.id.input_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 就诊卡列表
                Bundle bundle = new Bundle();
                // The "from_type" extra tells the card list that it was opened from the bill
                // screen.
                bundle.putString("from_type", "from_my_bill");
                Intent intent = new Intent(getActivity(), RegistrationCardListActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        patient = (EditText) mRootView.findViewById(R.id.patient);

        query = (TextView) mRootView.findViewById(com.health.im.R.id.query);
        query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.reportMedicalBillQuery(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();

                QueryHospitalizationBillActivity activity = mActivityWeakReference.get();
                if (activity != null) {
                    // Only mCardId is checked; the name shown in the patient field plays no part
                    // in the query.
                    if (TextUtils.isEmpty(mCardId)) {
                        activity.showVerificationDialog(getString(R.string.dialog_verification_content_by_visiting));
                    } else {
                        // Mode "1" sends the card id second and empty strings, not nulls, for the
                        // other three fields.
                        activity.query("1", mCardId, "", "", "");
                    }
                }
            }
        });

        // The presenter is created here, because onActivityCreated uses it and runs after
        // onCreateView.
        mDefaultRegistrationCardPresenter = new DefaultRegistrationCardImpl(getActivity(), this);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The default card is requested each time the host activity is created. A later user
        // selection replaces it, but if the reply arrives after a selection, it overwrites that
        // selection.
        mDefaultRegistrationCardPresenter.getDefaultRegistrationCard();
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only SelectVisitCardEvent is handled here; every other event goes to the base class.
        if (event instanceof SelectVisitCardEvent) {
            RegistrationCard card = ((SelectVisitCardEvent) event).mCard;
            if (card == null) {
                return;
            }
            if (card != null) {
                // A card with an empty name leaves both the patient field and mCardId unchanged,
                // so the previous card stays selected.
                if (!TextUtils.isEmpty(card.getName())) {
                    patient.setText(card.getName());
                    mCardId = card.getCard_id();
                }

                // A card without a card number still becomes selected when it has a name, but the
                // host also shows a warning dialog.
                if (TextUtils.isEmpty(card.getCard_no())) {
                    QueryHospitalizationBillActivity activity = mActivityWeakReference.get();
                    if (activity != null) {
                        activity.showVerificationDialog(getString(R.string.dialog_hospitalization_no_visiting));
                    }
                }
            }

        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void showProgress() {
        // The loading view is shown over this fragment's root rather than the whole activity.
        showLoadingView(mRootView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshDefaultRegistrationCardSuccess(String result) {
        // The reply is parsed as JSON and its "data" object is read. A missing "data", or a parse
        // that gives null, leaves the field and mCardId as they were.
        JSONObject obj = JSONObject.parseObject(result);
        JSONObject data = obj.getJSONObject("data");

        if (null != data) {
            RegistrationCard item = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCard.class);
            if (item != null) {
                mCardId = item.getCard_id();
                patient.setText(item.getName());
            }
        }
    }

    @Override
    public void refreshDefaultRegistrationCardFailure(String resultMessage) {
        // A failed default-card request only shows a toast; the user can still pick a card from
        // the list.
        ToastUtil.getInstance(getActivity()).makeText(resultMessage);
    }
}

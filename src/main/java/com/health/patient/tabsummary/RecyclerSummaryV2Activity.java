/*
 * Adds a "top doctors" card to the list-card home page inherited from RecyclerSummaryActivity, on
 * top of the base page's first-page sync. syncData asks DoctorTop5Presenter for the doctor list
 * until one non-empty list has arrived, and refreshDoctorTop5 receives it. The first non-empty
 * list is turned into a single card with a doctor adapter, a header action that opens doctor
 * search, and a row click that opens the doctor's detail page. mHasTopDoctors is the shared flag
 * that stops both the repeat requests and a second card.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.doctortop.DoctorTop5Presenter;
import com.health.patient.doctortop.DoctorTop5PresenterImpl;
import com.health.patient.doctortop.DoctorTop5View;
import com.health.patient.mydoctor.MyDoctorAdapter;
import com.health.patient.mydoctor.MyDoctorItemView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.ArrayList;

public class RecyclerSummaryV2Activity extends RecyclerSummaryActivity implements DoctorTop5View {
    private static final String TAG = RecyclerSummaryV2Activity.class.getSimpleName();

    /**
     * Built in onCreate before the base class starts, so syncData can always call it.
     */
    private DoctorTop5Presenter mDoctorTop5Presenter;
    /**
     * Becomes true only after a non-empty list was turned into a card, and stays true for the life
     * of the activity.
     */
    private boolean mHasTopDoctors;

    /**
     * Header action attached to the card's action_ll view; it opens the doctor search screen.
     */
    private Action action = new ViewAction(this).setListener(new
                                                                     OnActionClickListener() {

                                                                         @Override
                                                                         public void onActionClicked(View view, Card card) {
                                                                             gotoSearchDoctorUI();
                                                                         }
                                                                     });

    private AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows that are doctor item views open a detail page; any other view is just
            // logged.
            if (MyDoctorItemView.class.isInstance(view)) {
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();

                // The click report carries the time of the previous click, and the timestamp is
                // refreshed afterwards so the next report measures from this click.
                StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryV2Activity.this, "StarDoctor_Avatar", mLastTime);
                mLastTime = System.currentTimeMillis();

                Bundle bd = IntentUtils.encodeDoctorBundle(item);
                Intent intent = new Intent();
                intent.putExtras(bd);
                intent.setClass(RecyclerSummaryV2Activity.this, DoctorDetailActivity.class);
                startActivity(intent);
            } else {
                Logger.d(TAG, "do nothing");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the presenter already exists if the base class's creation
        // triggers the overridden syncData.
        mDoctorTop5Presenter = new DoctorTop5PresenterImpl(this, this);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void syncData() {
        if (StringUtil.isEmpty(mHos_guid)) {
            Logger.e("hospital_guid is null");
            return;
        }

        presenter.getPatientFirstPage(mHos_guid);

        // The top-doctor request is repeated on every sync until a usable list has arrived, then
        // skipped.
        if (!mHasTopDoctors) {
            mDoctorTop5Presenter.getDoctorTop5();
        }
    }

    @Override
    public void refreshDoctorTop5(ArrayList<DoctorInfo> doctorList) {
        // A null or empty list leaves mHasTopDoctors false, so the next sync asks again; once the
        // card exists, later lists are ignored.
        if (mHasTopDoctors || doctorList == null || doctorList.size() < 1) {
            // only load top doctor the first time
            return;
        }

        mHasTopDoctors = true;

        MyDoctorAdapter mDoctorAdapter = new MyDoctorAdapter(RecyclerSummaryV2Activity.this);
        mDoctorAdapter.alertData(doctorList);
        mDoctorAdapter.setFromType(6);

        Card card = new Card.Builder(this)
                .setTag("LIST_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_layout)
                .setTitle(com.galberex.center.R.string.label_top_doctor)
                .setTitleResourceColor(R.color.index_bar_color)
                .setSubtitle(com.galberex.center.R.string.label_find_doctor)
                .setSubtitleResourceColor(com.seldafen.R.color.black_dark)
                .setAdapter(mDoctorAdapter)
                .addAction(R.id.action_ll, action)
                .setOnItemClickListener(onDoctorItemClickListener)
                .endConfig()
                .build();

        // The card is appended after the existing cards, and the list adapter is cleared and
        // refilled from mCardViews so it shows the full set. For example, two existing cards
        // become three, with the top-doctor card last.
        mCardViews.add(card);
        mListView.getAdapter().clearAll();
        mListView.getAdapter().addAll(mCardViews);
    }
}

/*
 * Lists the user's visiting cards, fetched with the stored token. In select mode, set when
 * from_type is one of two constants, tapping a row posts that card in a SelectVisitCardEvent and
 * closes the screen; otherwise taps do nothing. A card passed in the intent marks the row with the
 * same card_id as current. An empty list, missing data or a failed request hides the list and
 * shows the status view, with the failure message when there is one.
 */
package com.health.patient.mycardlist.newversion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.http.HttpRequestListener;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.List;

/**
 * 就诊卡 (就诊人) 列表. from_type 为 "selectvisittype" 或 "from_my_bill" 时点击一张卡发出
 * SelectVisitCardEvent 并关闭; 没有 from_type 时只是列表
 */
public class RegistrationCardListActivity extends PatientBaseActivity {

    public static final String FROM_TYPE_SELECT_VISIT = "selectvisittype";
    public static final String FROM_TYPE_MY_BILL = "from_my_bill";

    private ListView mListView;
    private PageNullOrErrorView mStatusView;
    private CardAdapter mAdapter;
    private boolean mSelectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_card_list);
        String fromType = getIntent().getStringExtra("from_type");
        // equals is called on the constants, so a missing extra (null) simply gives false and a
        // plain list.
        mSelectMode = FROM_TYPE_SELECT_VISIT.equals(fromType) || FROM_TYPE_MY_BILL.equals(fromType);
        decodeSystemTitle(mSelectMode ? R.string.registration_card_select_title
                : R.string.registration_card_list_title, backClickListener);

        mListView = (ListView) findViewById(R.id.registration_card_list);
        mStatusView = (PageNullOrErrorView) findViewById(R.id.registration_card_status);
        RegistrationCard current = getIntent().getParcelableExtra("registerCard_info");
        // A null card or a null id means no row shows the current marker.
        mAdapter = new CardAdapter(this, current == null ? null : current.getCard_id());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSelectMode) {
                    // The event carries the card object at the tapped position in the adapter's
                    // list.
                    postEventBus(new SelectVisitCardEvent(mAdapter.getItem(position)));
                    finish();
                }
            }
        });
        loadCards();
    }

    private void loadCards() {
        showLoadingView();
        new EvtarioHttpRequestUtil(this).getRegistrationCardList(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String content) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(content);
                        // Null data or a missing card_list yields null. Otherwise the array is
                        // serialized again and parsed into RegistrationCard objects.
                        List<RegistrationCard> cards = data == null || data.getJSONArray("card_list") == null ? null
                                : JSON.parseArray(data.getJSONArray("card_list").toJSONString(), RegistrationCard.class);
                        // Empty and failed loads both go through showStatus: with a null message
                        // here, and with the failure text in onFailure.
                        if (cards == null || cards.isEmpty()) {
                            showStatus(null);
                        } else {
                            PageNullOrErrorView.hide(mStatusView, mListView);
                            mAdapter.alertData(cards);
                        }
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        showStatus(msg);
                        return true;
                    }
                });
    }

    /**
     * The list is hidden here; the status view receives msg, which is null for the empty case.
     */
    private void showStatus(String msg) {
        mListView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseNullDataView(mStatusView, msg);
    }

    /**
     * Static nested adapter: it reads nothing from the activity except what is passed in, namely
     * the context and the current card id.
     */
    private static class CardAdapter extends MyBaseAdapter<RegistrationCard> {
        private final String mCurrentCardId;

        CardAdapter(PatientBaseActivity context, String currentCardId) {
            super(context);
            mCurrentCardId = currentCardId;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public RegistrationCard getItem(int position) {
            return mList.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused. Every text and the marker visibility are set
            // on each call, so a recycled row never keeps another card's values.
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.registration_card_item, null);
            }
            RegistrationCard card = getItem(position);
            ((TextView) convertView.findViewById(R.id.registration_card_name)).setText(card.getName());
            ((TextView) convertView.findViewById(R.id.registration_card_telephone)).setText(card.getTelephone());
            ((TextView) convertView.findViewById(R.id.registration_card_no)).setText(
                    mContext.getString(R.string.registration_card_no, card.getCard_no()));
            // The marker shows only when a current id exists and equals this card's id. Example:
            // current "A" marks the row with card_id "A" and hides the marker on all other rows.
            convertView.findViewById(R.id.registration_card_current).setVisibility(
                    !TextUtils.isEmpty(mCurrentCardId) && mCurrentCardId.equals(card.getCard_id())
                            ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}

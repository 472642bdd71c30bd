/*
 * Shows the in-hospital helper screen, with a grid of feature shortcuts on top and a common-list
 * fragment below it. onCreate binds the views and fills the grid from the locally refreshed items
 * stored under "zhuyuanzhushou". It adds the list fragment only on first creation. Tapping a grid
 * item reports a click statistic that carries the previous click time, records the current time,
 * and hands the item to the inherited page navigation.
 */
package com.health.patient.hosdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.health.patient.commonlistissued.CommonListIssuedFragment;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.tabsummary.MySummaryAdapter;
import com.health.patient.tabsummary.MySummaryItemView;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.statistics.StatisticsUtils;
import com.galberex.center.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class HospitalHelperActivity extends NavigationActivity {
    private static final String TAG = HospitalHelperActivity.class.getSimpleName();

    protected int mPage = 1;

    @Bind(R.id.top_gridview)
    ExpandableHeightGridView mTopFirstPageItemGv;

    private MySummaryAdapter mTopGridAdapter;

    /**
     * Category id given to the list fragment so it loads this screen's content.
     */
    private static final String ID_ZHUYUANZHUSHOU = "10";
    /**
     * Time of the last reported grid click; it stays 0 until the first click and is sent with the
     * next report.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_helper);
        ButterKnife.bind(this);
        initTitle();

        mTopGridAdapter = new MySummaryAdapter(this);
        mTopFirstPageItemGv.setAdapter(mTopGridAdapter);
        mTopFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);

        // The adapter must be set before this call, because the refresh writes straight into it.
        refreshTopPageItem();

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.commonlist, CommonListIssuedFragment.newInstance(ID_ZHUYUANZHUSHOU,
                    CommonConstantDef.COMMONLIST_ISSUED_TYPE_3));

            transaction.commit();
        }
    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.title_hospital_helper), backClickListener);
    }

    private void refreshTopPageItem() {
        List<FirstPageItemListModel> top_modelList = getRefreshedItem("zhuyuanzhushou");
        List<FirstPageItemInfo> topItemList = new ArrayList<>();
        // Flattens every model's item array into one list in order; for example, models holding 2
        // and 3 items give a grid of 5 cells, and an empty model list leaves the grid empty.
        for (FirstPageItemListModel model : top_modelList) {
            topItemList.addAll(model.getFirst_page_array());
        }
        mTopGridAdapter.alertData(topItemList);

    }

    private AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only MySummaryItemView cells carry an item, so taps on any other view are ignored.
            if (MySummaryItemView.class.isInstance(view)) {
                MySummaryItemView itemView = (MySummaryItemView) view;
                if (itemView.getItem() != null) {
                    StatisticsUtils.reportSummaryClickEvent(HospitalHelperActivity.this, itemView.getItem().getFuncionid(),
                            mLastTime);
                    // The time is recorded after the report, so each report carries the time of
                    // the click before it.
                    mLastTime = System.currentTimeMillis();
                    doPageNavigation(itemView.getItem());
                } else {
                    Logger.d(TAG, "set mLoginItem null");
                }
            }
        }
    };

}

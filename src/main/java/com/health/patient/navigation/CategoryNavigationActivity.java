/*
 * Shows a sub-category as a grid. It joins the item groups returned by getPageItem into one flat
 * list in their order, fills a MySummaryAdapter on the grid with it, and passes a tapped cell's
 * item to doPageNavigation. The title comes from getNavTitle.
 */
package com.health.patient.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.galberex.center.R;
import com.health.patient.tabsummary.MySummaryAdapter;
import com.health.patient.tabsummary.MySummaryItemView;

import java.util.ArrayList;

/**
 * 子分类页: 首页未识别的功能 id 为分类名, 以宫格列出该分类的功能 (NAVIGATION_DATA, NAVIGATION_TITLE)
 */
public class CategoryNavigationActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_navigation);
        decodeSystemTitle(getNavTitle(), backClickListener);
        ArrayList<FirstPageItemInfo> items = new ArrayList<FirstPageItemInfo>();
        // Groups are joined in the order given, so the grid shows the first group's items, then
        // the second group's, and so on.
        for (FirstPageItemListModel model : getPageItem()) {
            items.addAll(model.getFirst_page_array());
        }
        MySummaryAdapter adapter = new MySummaryAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.top_gridview);
        gridView.setAdapter(adapter);
        adapter.alertData(items);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on every grid cell being a MySummaryItemView, which holds the
                // item it shows.
                doPageNavigation(((MySummaryItemView) view).getItem());
            }
        });
    }
}

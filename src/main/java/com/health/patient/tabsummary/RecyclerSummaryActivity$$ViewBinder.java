/*
 * Finds the three views the activity's layout must contain, by id, and stores them in its fields.
 * ButterKnife's findRequiredView fails with the quoted field name if an id is absent, and the list
 * and title views are cast to their field types. unbind clears the same three fields.
 */
package com.health.patient.tabsummary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.galberex.center.R;

public class RecyclerSummaryActivity$$ViewBinder<T extends com.health.patient.tabsummary.RecyclerSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    // The prompt id comes from the library's R class rather than the app's, matching the
    // activity's @Bind on that field.
    view = finder.findRequiredView(source, com.xbcx.library.R.id.no_network_prompt, "field 'mNetworkPromptLayout'");
    target.mNetworkPromptLayout = view;
    view = finder.findRequiredView(source, R.id.main_page_title, "field 'mTitleView'");
    target.mTitleView = finder.castView(view, R.id.main_page_title, "field 'mTitleView'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshRecycleView = null;
    target.mNetworkPromptLayout = null;
    target.mTitleView = null;
  }
}

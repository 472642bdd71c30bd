/*
 * Puts the detail screen's pull-to-refresh list and its page status view into the activity's
 * fields when the layout is bound, and sets both to null on unbind.
 */
package com.health.patient.hosdetail.news;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

public class HosDetailV3Activity$$ViewBinder<T extends HosDetailV3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.material_listview, "field 'mPullToRefreshRecycleView'");
    // The status view id comes from the com.seldafen resource package rather than the app's own R,
    // so the layout has to include that library view.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
    target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefreshRecycleView = null;
    target.promptView = null;
  }
}

/*
 * ButterKnife binder for the fragment that looks up the pull-to-refresh list and the page status
 * view in the inflated layout and assigns them. unbind sets both fields back to null.
 */
package com.health.patient.commonlistissued;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.center.R;

public class CommonListIssuedFragment$$ViewBinder<T extends CommonListIssuedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonlist, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.commonlist, "field 'mPullRefreshListView'");
    // The status view id comes from the com.seldafen library's resources, not the app's R.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'page_status_view'");
    target.page_status_view = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'page_status_view'");
  }

  @Override
  public void unbind(T target) {
    target.mPullRefreshListView = null;
    target.page_status_view = null;
  }
}

/*
 * Binds the activity's two annotated views. For each id it looks up the view in the source, fails
 * with the quoted field description if the view is absent, casts it to the field's type and
 * assigns it; unbind sets both fields back to null.
 */
package com.health.patient.consultation.view;

import android.view.View;

import butterknife.ButterKnife;

import com.seldafen.R;

public class ConsultationActivity$$ViewBinder<T extends ConsultationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, com.health.im.R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, com.health.im.R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
  }

  @Override public void unbind(T target) {
    target.mPageNullOrErrorView = null;
    target.mPullToRefreshMaterialListView = null;
  }
}

/*
 * ButterKnife binder that finds the pull-to-refresh material list in the source and assigns it to
 * the activity's field; unbind sets that field back to null.
 */
package com.health.patient.commitcomment.view;

import android.view.View;

import butterknife.ButterKnife;

import com.health.im.R;

public class CommitCommentActivity$$ViewBinder<T extends CommitCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id. The id
    // comes from com.health.im.R.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefreshMaterialListView = null;
  }
}

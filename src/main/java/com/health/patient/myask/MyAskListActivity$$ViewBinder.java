/*
 * ButterKnife view binder for MyAskListActivity. bind finds each required view in source by id,
 * casts it to the field's type and assigns it to the activity's @Bind fields. unbind sets the same
 * five fields back to null.
 */
package com.health.patient.myask;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.center.R;

public class MyAskListActivity$$ViewBinder<T extends MyAskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
    target.mPullToRefreshRecycleView = finder.castView(view, R.id.order_list_view, "field 'mPullToRefreshRecycleView'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.empty_view_include, "field 'mEmptyView'");
    // No cast is needed because mEmptyView is declared as a plain View.
    target.mEmptyView = view;
    view = finder.findRequiredView(source, R.id.none_tv, "field 'mEmptyPromptTextView'");
    target.mEmptyPromptTextView = finder.castView(view, R.id.none_tv, "field 'mEmptyPromptTextView'");
    view = finder.findRequiredView(source, R.id.none_iv, "field 'mEmptyPromptImageView'");
    target.mEmptyPromptImageView = finder.castView(view, R.id.none_iv, "field 'mEmptyPromptImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mPullToRefreshRecycleView = null;
    target.mPageNullOrErrorView = null;
    target.mEmptyView = null;
    target.mEmptyPromptTextView = null;
    target.mEmptyPromptImageView = null;
  }
}

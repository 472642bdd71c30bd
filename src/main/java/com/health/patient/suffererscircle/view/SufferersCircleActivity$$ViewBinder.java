/*
 * Wires SufferersCircleActivity's list, guide prompt, status view and empty-page widgets to views
 * in its content layout, and nulls them again on unbind.
 */
package com.health.patient.suffererscircle.view;

import android.view.View;

import butterknife.ButterKnife;

import com.health.im.R;

public class SufferersCircleActivity$$ViewBinder<T extends com.health.patient.suffererscircle.view.SufferersCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so binding fails with the quoted field name if the layout
    // lacks one of these ids. The ids come from several R classes, and all of them must be present
    // in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.prompt, "field 'prompt'");
    target.prompt = finder.castView(view, com.galberex.center.R.id.prompt, "field 'prompt'");
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.null_page, "field 'mNullPage'");
    // mNullPage is declared as a plain View, so the found view is stored without a cast.
    target.mNullPage = view;
    view = finder.findRequiredView(source, com.seldafen.R.id.title, "field 'mNullPageTitle'");
    target.mNullPageTitle = finder.castView(view, com.seldafen.R.id.title, "field 'mNullPageTitle'");
    view = finder.findRequiredView(source, com.seldafen.R.id.icon, "field 'mNullPageIcon'");
    target.mNullPageIcon = finder.castView(view, com.seldafen.R.id.icon, "field 'mNullPageIcon'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.content, "field 'mNullPageContent'");
    target.mNullPageContent = finder.castView(view, com.galberex.center.R.id.content, "field 'mNullPageContent'");
  }

  /**
   * All seven fields are cleared here, so any later use of them hits null.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshMaterialListView = null;
    target.prompt = null;
    target.mPageNullOrErrorView = null;
    target.mNullPage = null;
    target.mNullPageTitle = null;
    target.mNullPageIcon = null;
    target.mNullPageContent = null;
  }
}

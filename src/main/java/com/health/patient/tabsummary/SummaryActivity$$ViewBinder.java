/*
 * Connects the four @Bind fields of SummaryActivity to their views and clears them again. Each
 * view is looked up by id in the source and cast to the field's type. The quoted field name is
 * passed along for error messages. unbind resets the same four fields to null.
 */
package com.health.patient.tabsummary;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.galberex.center.R;
import com.seldafen.widget.ExpandableHeightGridView;

public class SummaryActivity$$ViewBinder<T extends com.health.patient.tabsummary.SummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView requires the id to exist in the bound layout, so a layout without one of
    // these ids fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = finder.castView(view, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    target.mTopFirstPageItemGv = finder.castView(view, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    view = finder.findRequiredView(source, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    target.mFirstPageItemGv = finder.castView(view, R.id.ptr_gridview, "field 'mFirstPageItemGv'");
    view = finder.findRequiredView(source, R.id.hospital_image, "field 'hospital_image'");
    target.hospital_image = finder.castView(view, R.id.hospital_image, "field 'hospital_image'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.mPullRefreshScrollView = null;
    target.mTopFirstPageItemGv = null;
    target.mFirstPageItemGv = null;
    target.hospital_image = null;
  }
}

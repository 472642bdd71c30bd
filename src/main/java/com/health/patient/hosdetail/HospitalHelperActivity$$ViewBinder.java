/*
 * Puts the helper screen's grid view into the activity's mTopFirstPageItemGv field when the layout
 * is bound, and sets that field back to null on unbind so the activity stops holding the view.
 */
package com.health.patient.hosdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.center.R;
import com.seldafen.widget.ExpandableHeightGridView;

public class HospitalHelperActivity$$ViewBinder<T extends HospitalHelperActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes a layout without top_gridview fail at bind time, and the quoted
    // field name labels that failure.
    view = finder.findRequiredView(source, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
    target.mTopFirstPageItemGv = finder.castView(view, R.id.top_gridview, "field 'mTopFirstPageItemGv'");
  }

  @Override
  public void unbind(T target) {
    target.mTopFirstPageItemGv = null;
  }
}

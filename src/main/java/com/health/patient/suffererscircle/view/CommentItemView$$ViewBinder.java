/*
 * Attaches CommentItemView's four widget fields to views found by id in the given source, and
 * clears them again on unbind.
 */
package com.health.patient.suffererscircle.view;

import android.view.View;

import butterknife.ButterKnife;

import com.health.im.R;

public class CommentItemView$$ViewBinder<T extends com.health.patient.suffererscircle.view.CommentItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is missing from the
    // inflated layout, so every id here must exist in the item layout. The target's fields are
    // package-visible so that this class, in the same package, can assign them.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, com.galberex.center.R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.comment, "field 'comment'");
    target.comment = finder.castView(view, com.galberex.center.R.id.comment, "field 'comment'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.date, "field 'date'");
    target.date = finder.castView(view, com.galberex.center.R.id.date, "field 'date'");
  }

  /**
   * Nulling the fields stops the target from holding the inflated widgets.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.mobile = null;
    target.comment = null;
    target.date = null;
  }
}

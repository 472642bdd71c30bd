/*
 * Binds the three group views of DiscussionGroupActivity by id, with findRequiredView raising an
 * error when a view is absent from the layout, and unbind clears the same fields.
 */
package com.health.patient.discussiongroup;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.center.R;

public class DiscussionGroupActivity$$ViewBinder<T extends DiscussionGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discussion_group_icon, "field 'discussion_group_icon'");
    target.discussion_group_icon = finder.castView(view, R.id.discussion_group_icon, "field 'discussion_group_icon'");
    view = finder.findRequiredView(source, R.id.discussion_group_name, "field 'discussion_group_name'");
    target.discussion_group_name = finder.castView(view, R.id.discussion_group_name, "field 'discussion_group_name'");
    view = finder.findRequiredView(source, R.id.discussion_group_count, "field 'discussion_group_count'");
    target.discussion_group_count = finder.castView(view, R.id.discussion_group_count, "field 'discussion_group_count'");
  }

  /**
   * Nulls the same three fields so the activity keeps no view references after unbinding; bind
   * must run again before they are used.
   */
  @Override public void unbind(T target) {
    target.discussion_group_icon = null;
    target.discussion_group_name = null;
    target.discussion_group_count = null;
  }
}

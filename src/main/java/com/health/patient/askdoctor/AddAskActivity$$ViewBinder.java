/*
 * Binds the five view fields of AddAskActivity for ButterKnife. bind looks up each required view
 * by id in the source and casts it into the target's field; unbind nulls those same fields.
 */
package com.health.patient.askdoctor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.center.R;

public class AddAskActivity$$ViewBinder<T extends AddAskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.ask_content, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.ask_content, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.ask_content_limit, "field 'mLimitTV'");
    target.mLimitTV = finder.castView(view, R.id.ask_content_limit, "field 'mLimitTV'");
    // Loading and send views use ids from the com.health.im R class; mLoading is a plain View, so
    // it needs no cast.
    view = finder.findRequiredView(source, com.health.im.R.id.loading_rl, "field 'mLoading'");
    target.mLoading = view;
    view = finder.findRequiredView(source, R.id.tv_visit, "field 'mVisitorTV'");
    target.mVisitorTV = finder.castView(view, R.id.tv_visit, "field 'mVisitorTV'");
    view = finder.findRequiredView(source, com.health.im.R.id.btn_send, "field 'mSendButton'");
    target.mSendButton = finder.castView(view, com.health.im.R.id.btn_send, "field 'mSendButton'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references so the target no longer holds the views.
    target.mEditText = null;
    target.mLimitTV = null;
    target.mLoading = null;
    target.mVisitorTV = null;
    target.mSendButton = null;
  }
}

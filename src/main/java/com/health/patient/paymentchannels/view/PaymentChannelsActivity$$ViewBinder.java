/*
 * Binds the ListView with id payment_channels into the activity's payment_channels field on bind
 * and clears it on unbind; findRequiredView fails when the layout lacks that id.
 */
package com.health.patient.paymentchannels.view;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galberex.center.R;

public class PaymentChannelsActivity$$ViewBinder<T extends PaymentChannelsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.payment_channels, "field 'payment_channels'");
    target.payment_channels = finder.castView(view, R.id.payment_channels, "field 'payment_channels'");
  }

  @Override public void unbind(T target) {
    target.payment_channels = null;
  }
}

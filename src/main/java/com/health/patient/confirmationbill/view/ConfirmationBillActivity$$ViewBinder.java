/*
 * Binds the activity's pull-to-refresh list field to the view with id
 * pull_to_refresh_material_list_view and clears the field on unbind.
 */
package com.health.patient.confirmationbill.view;

import android.view.View;

import butterknife.ButterKnife;

import com.health.im.R;

public class ConfirmationBillActivity$$ViewBinder<T extends ConfirmationBillActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // findRequiredView fails the bind with an exception naming the field if the layout lacks
      // this id.
      View view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
      target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view, "field 'mPullToRefreshMaterialListView'");
   }

   @Override
   public void unbind(T target) {
      target.mPullToRefreshMaterialListView = null;
   }
}

/*
 * Connects HospitalizationInfoActivity's four annotated view fields to its layout for ButterKnife.
 * bind looks each id up in the source with findRequiredView, then casts it to the field's type and
 * stores it on the target. unbind sets the same four fields back to null. Every lookup is
 * required, so a layout missing any of these ids fails during binding instead of leaving a null
 * field.
 */
package com.health.patient.hospitalizationbills;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galberex.center.R;
import com.seldafen.widget.SystemTitle;

public class HospitalizationInfoActivity$$ViewBinder<T extends HospitalizationInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_title, "field 'system_title'");
    target.system_title = finder.castView(view, R.id.system_title, "field 'system_title'");
    view = finder.findRequiredView(source, R.id.btn_hospital_bill, "field 'btn_hospital_bill'");
    target.btn_hospital_bill = finder.castView(view, R.id.btn_hospital_bill, "field 'btn_hospital_bill'");
    view = finder.findRequiredView(source, R.id.btn_hospital_report, "field 'btn_hospital_report'");
    target.btn_hospital_report = finder.castView(view, R.id.btn_hospital_report, "field 'btn_hospital_report'");
    view = finder.findRequiredView(source, R.id.hospital_info_list, "field 'hospital_info_list'");
    target.hospital_info_list = finder.castView(view, R.id.hospital_info_list, "field 'hospital_info_list'");
  }

  @Override public void unbind(T target) {
    target.system_title = null;
    target.btn_hospital_bill = null;
    target.btn_hospital_report = null;
    target.hospital_info_list = null;
  }
}

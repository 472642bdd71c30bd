/*
 * Binds six fields of MyAttentionDoctorFragment to views found by id in the inflated layout, and
 * unbind clears those same fields again. ButterKnife's findRequiredView throws when an id is
 * missing from the layout, so the layout must contain every one of these views.
 */
package com.health.patient.mydoctor;

import android.view.View;

import butterknife.ButterKnife;

import com.galberex.center.R;

public class MyAttentionDoctorFragment$$ViewBinder<T extends MyAttentionDoctorFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_my_doctor, "field 'mPullRefreshListView'");
        target.mPullRefreshListView = finder.castView(view, R.id.lv_my_doctor, "field 'mPullRefreshListView'");
        // The prompt view and the search box ids come from com.seldafen.R, not the app's R.
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
        target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
        // The no-data container is stored as a plain View, so no cast is done for it.
        view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mNullDataView'");
        target.mNullDataView = view;
        view = finder.findRequiredView(source, R.id.add_btn, "field 'mAttentionTextView'");
        target.mAttentionTextView = finder.castView(view, R.id.add_btn, "field 'mAttentionTextView'");
        view = finder.findRequiredView(source, com.seldafen.R.id.search_ex_edit_text, "field 'searchInput_text'");
        target.searchInput_text = finder.castView(view, com.seldafen.R.id.search_ex_edit_text, "field 'searchInput_text'");
        view = finder.findRequiredView(source, R.id.none_tv, "field 'none_tv'");
        target.none_tv = finder.castView(view, R.id.none_tv, "field 'none_tv'");
    }

    @Override public void unbind(T target) {
        // Clearing every bound field means the fragment holds no views once it has been unbound.
        target.mPullRefreshListView = null;
        target.promptView = null;
        target.mNullDataView = null;
        target.mAttentionTextView = null;
        target.searchInput_text = null;
        target.none_tv = null;
    }
}

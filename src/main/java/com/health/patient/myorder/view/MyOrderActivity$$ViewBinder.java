/*
 * Finds the six views the order screen uses and stores them in its fields. The activity's
 * ButterKnife.bind call in onCreate runs bind before any field is read, and unbind sets all six
 * back to null.
 */
package com.health.patient.myorder.view;

import android.view.View;

import butterknife.ButterKnife;

import com.health.im.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;


        // Each lookup is required: a missing id fails here with a message that names the field,
        // instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.pull_to_refresh_material_list_view,"field 'mPullToRefreshMaterialListView'");
        target.mPullToRefreshMaterialListView = finder.castView(view, R.id.pull_to_refresh_material_list_view,"field 'mPullToRefreshMaterialListView'");
        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view,"field 'mPageNullOrErrorView'");
        target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view,"field 'mPageNullOrErrorView'");

        view = finder.findRequiredView(source, R.id.null_page,"field 'mNullPage'");
        // Kept as a plain View with no cast, since the screen only shows or hides it.
        target.mNullPage = view;
        // The title, icon and content ids come from resource classes of other modules but are all
        // looked up from the same source.
        view = finder.findRequiredView(source, com.seldafen.R.id.title,"field 'mNullPageTitle'");
        target.mNullPageTitle = finder.castView(view, com.seldafen.R.id.title,"field 'mNullPageTitle'");
        view = finder.findRequiredView(source, com.seldafen.R.id.icon,"field 'mNullPageIcon'");
        target.mNullPageIcon = finder.castView(view, com.seldafen.R.id.icon,"field 'mNullPageIcon'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.content,"field 'mNullPageContent'");
        target.mNullPageContent = finder.castView(view, com.galberex.center.R.id.content,"field 'mNullPageContent'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshMaterialListView = null;
        target.mPageNullOrErrorView = null;

        target.mNullPage = null;
        target.mNullPageTitle = null;
        target.mNullPageIcon = null;
        target.mNullPageContent = null;
    }
}

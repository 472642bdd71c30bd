/*
 * Connects TijianInfoActivity's annotated fields to views in a source: bind looks up the grid, the
 * floating button and the page status view by id, assigns them, and routes the button's clicks to
 * onFabButtonClicked through a debouncing listener. unbind clears the three references so the
 * activity no longer holds the views.
 */
package com.health.patient.tijianinfo;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.health.im.R;
import com.evtario.appbase.view.PageNullOrErrorView;

public class TijianInfoActivity$$ViewBinder<T extends TijianInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if the id is absent, so each string
        // names the field it feeds.
        view = finder.findRequiredView(source, R.id.card_grid_view, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.card_grid_view, "field 'mGridView'");
        view = finder.findRequiredView(source, com.galberex.center.R.id.fabBtn,
                "field 'mFabButton' and method 'onFabButtonClicked'");
        target.mFabButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabButtonClicked();
            }
        });

        view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'promptView'");
        target.promptView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'promptView'");
    }

    @Override
    public void unbind(T target) {
        target.mGridView = null;
        target.mFabButton = null;
        target.promptView = null;
    }
}

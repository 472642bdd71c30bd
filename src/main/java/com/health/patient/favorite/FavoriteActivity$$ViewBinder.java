/*
 * Binds the five views of FavoriteActivity's layout to its annotated fields and clears them again.
 * bind asks the ButterKnife Finder for each required id in the source and casts the view to the
 * field's type; findRequiredView fails rather than leaving a field null when the id is not in the
 * layout. unbind nulls the same five fields. Two ids come from one resource class and three from
 * another, matching the ids in the activity's @Bind annotations.
 */
package com.health.patient.favorite;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.seldafen.R;
import com.seldafen.widget.ExEditText;

public class FavoriteActivity$$ViewBinder<T extends com.health.patient.favorite.FavoriteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_favorite, "field 'search_favorite'");
    target.search_favorite = finder.castView(view, R.id.search_favorite, "field 'search_favorite'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.prompt_panel, "field 'prompt_panel'");
    target.prompt_panel = finder.castView(view, com.galberex.center.R.id.prompt_panel, "field 'prompt_panel'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.prompt, "field 'prompt'");
    target.prompt = finder.castView(view, com.galberex.center.R.id.prompt, "field 'prompt'");
    view = finder.findRequiredView(source, com.galberex.center.R.id.favorites, "field 'favorites'");
    target.favorites = finder.castView(view, com.galberex.center.R.id.favorites, "field 'favorites'");
  }

  /**
   * Only drops the references set in bind; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.search_favorite = null;
    target.search = null;
    target.prompt_panel = null;
    target.prompt = null;
    target.favorites = null;
  }
}

/*
 * View contract for favourites: progress toggling plus separate success and failure refreshes for
 * query and for delete.
 */
package com.health.patient.favorite;

public interface FavoriteView {
    void showProgress();

    void hideProgress();

    void refreshFavoriteSuccess(String result);

    void refreshFavoriteFailure(String error);

    void refreshDeleteFavoriteSuccess(String result);

    void refreshDeleteFavoriteFailure(String error);
}

/*
 * Screen-side favourites query and deletion, each with optional progress display.
 */
package com.health.patient.favorite;

public interface FavoritePresenter {
    void queryFavorate(String keyword, int page_no, int page_size, boolean display_progress);

    void deleteFavorate(int favorate_id, boolean display_progress);
}

/*
 * Queries favourites by keyword and page, and deletes one by its integer id.
 */
package com.health.patient.favorite;

public interface FavoriteInteractor {
    void queryFavorate(String keyword, int page_no, int page_size, OnQueryFavoriteListener listener);

    void deleteFavorate(int id, OnDeleteFavoriteListener listener);
}

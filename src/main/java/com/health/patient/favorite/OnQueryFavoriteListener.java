/*
 * Query callback: success receives the response content and failure a toast message.
 */
package com.health.patient.favorite;

public interface OnQueryFavoriteListener {
    void onQueryFavoriteSuccess(String respond_content);

    void onQueryFavoriteFailure(String toastMessage);
}

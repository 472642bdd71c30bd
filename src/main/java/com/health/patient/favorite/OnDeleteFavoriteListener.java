/*
 * Delete callback: success receives the response content and failure a toast message.
 */
package com.health.patient.favorite;

public interface OnDeleteFavoriteListener {
    void onDeleteFavoriteSuccess(String respond_content);

    void onDeleteFavoriteFailure(String toastMessage);
}

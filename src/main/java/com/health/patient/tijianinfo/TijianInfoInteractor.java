/*
 * Fetches tijian info and reports the result to the listener.
 */
package com.health.patient.tijianinfo;

public interface TijianInfoInteractor {
    void tijianInfo(OnGetTijianInfoListener listener);
}

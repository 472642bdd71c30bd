/*
 * Loads tijian info, parses a server reply string and responds to item clicks.
 */
package com.health.patient.tijianinfo;

import android.view.View;

public interface TijianInfoPresenter {
    void getTijianInfo();

    void parseServerResult(String result);

    void responseItemClick(View view);
}

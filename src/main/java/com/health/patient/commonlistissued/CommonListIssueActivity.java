/*
 * Hosts a CommonListIssuedFragment for one level of a list. It reads the title, id path and type
 * from the intent extras, sets the title, and on first creation adds the fragment to the
 * commonlist container. Without extras only the empty layout is shown.
 */
package com.health.patient.commonlistissued;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;

public class CommonListIssueActivity extends PatientBaseActivity {

    private static final String TAG = CommonListIssueActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonlist_issued);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            String title = bd.getString("commonlistissued:title");
            String id_path = bd.getString("commonlistissued:idpath");
            // getInt returns 0 when the type extra is missing.
            int type = bd.getInt("commonlistissued:type");
            Logger.d(TAG, "title: " + title + ", id_path: " + id_path + ", type: " + type);
            initTitle(title);

            // A recreated screen gets its list fragment back from the saved state.
            if (savedInstanceState == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.commonlist, CommonListIssuedFragment.newInstance(id_path, type));
                transaction.commit();
            }
        }
    }

    /**
     * A null or empty title leaves the screen's default title in place.
     */
    private void initTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            decodeSystemTitle(title, backClickListener);
        }
    }
}

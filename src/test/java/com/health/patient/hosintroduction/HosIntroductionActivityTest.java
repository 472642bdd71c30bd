/*
 * Opens the hospital introduction screen with a HospitalInfo carrying guid hos001 and a local
 * name, then waits for the backend's introduction text. It checks that the shown name and grade
 * come from the backend rather than from the intent. Finally it reads the hospital detail table
 * through DBManager to confirm that the same introduction was stored under that guid.
 */
package com.health.patient.hosintroduction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.db.DBManager;
import com.evtario.patientbase.db.HospitalDetailDB;
import com.galberex.center.R;
import com.health.patient.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HosIntroductionActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void showsAndStoresTheBackendIntroduction() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid("hos001");
        // This local name differs from the backend's name, so the tv_name assertion shows which of
        // the two sources is displayed.
        info.setName("鲁中医院");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HosIntroductionActivity.class)
                .putExtra("hospital_info", info);
        HosIntroductionActivity activity = Robolectric.buildActivity(HosIntroductionActivity.class, intent).setup().get();
        TextView introduction = (TextView) activity.findViewById(R.id.tv_introduction);
        // Waits on a prefix only; the full text is compared against the stored database row below.
        assertTrue(TestBackend.waitUntil(() -> introduction.getText().toString().startsWith("鲁中示范医院始建于1950年")));
        assertEquals("鲁中示范医院", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("三级甲等", ((TextView) activity.findViewById(R.id.tv_grade_name)).getText().toString());

        // Queries with the guid as a bound argument; moveToFirst returns false, failing the test,
        // when no row was stored.
        Cursor stored = DBManager.getInstance(activity).queryBySeletion(HospitalDetailDB.TABLE.getTableName(),
                "hospital_guid=?", new String[] {"hos001"});
        assertTrue(stored.moveToFirst());
        // getColumnIndex returns -1 for a missing column, which makes getString fail.
        assertEquals(introduction.getText().toString(), stored.getString(stored.getColumnIndex("hospital_introduction")));
        stored.close();
    }
}

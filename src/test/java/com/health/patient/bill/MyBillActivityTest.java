/*
 * Checks that the bill screen for a signed-in patient loads the bills of the default visit card
 * from the test backend and shows that card's patient name.
 */
package com.health.patient.bill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {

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
    public void showsTheBillsOfTheDefaultVisitCard() {
        TestSignIn.signIn();
        MyBillActivity activity = Robolectric.buildActivity(MyBillActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.bill_list);
        // The seed holds three bills for the default card, and the wait ends once all of them are
        // in the adapter.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 3));
        assertEquals("张明", ((TextView) activity.findViewById(R.id.patient)).getText().toString());
        // Each item is a single formatted string of date, item and amount with two decimals,
        // separated by two spaces.
        assertEquals("2024-02-10  血脂检查  ¥48.00", list.getAdapter().getItem(1));
    }
}

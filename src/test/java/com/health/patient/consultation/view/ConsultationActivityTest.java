/*
 * Checks the doctor list and its dial button for a user who is not signed in. setUp starts only
 * the backend, so dialing has to go through login first. After TestSignIn completes the login
 * intent, the screen goes on to start the bill for the doctor that was dialed, with an empty order
 * id.
 */
package com.health.patient.consultation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.confirmationbill.view.ConfirmationBillActivity;
import com.health.patient.login.LoginActivity;
import com.peldavan.materialList.view.MaterialListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ConsultationActivityTest {

    private BackendServer mServer;
    /**
     * Kept in a field so that tearDown can destroy the screen before stopping the backend.
     */
    private ActivityController<ConsultationActivity> mController;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        mController.destroy();
        mServer.stop();
    }

    @Test
    public void dialWhenSignedOutSignsInThenOpensTheBillForThatDoctor() {
        mController = Robolectric.buildActivity(ConsultationActivity.class).setup();
        ConsultationActivity activity = mController.get();
        MaterialListView list = (MaterialListView) activity.mPullToRefreshMaterialListView.getRefreshableView();
        // The list fills asynchronously; three cards come back for this backend.
        assertTrue(TestBackend.waitUntil(() -> list.getChildCount() == 3));

        View first = list.getChildAt(0);
        assertEquals("李华", ((TextView) first.findViewById(R.id.name)).getText().toString());
        // The first doctor shows the recommended mark and a skill line; the third has neither, and
        // both views are hidden with GONE rather than left empty.
        assertEquals(View.VISIBLE, first.findViewById(R.id.recommended).getVisibility());
        assertEquals("冠心病、高血压的诊治", ((TextView) first.findViewById(R.id.skill)).getText().toString());
        View third = list.getChildAt(2);
        assertEquals(View.GONE, third.findViewById(R.id.recommended).getVisibility());
        assertEquals(View.GONE, third.findViewById(R.id.skill).getVisibility());

        // Dialing while signed out starts login instead of the bill.
        first.findViewById(R.id.dial).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        // The login intent is resolved through the package manager rather than read from its
        // component.
        assertEquals(LoginActivity.class.getName(),
                activity.getPackageManager().resolveActivity(login, 0).activityInfo.name);
        // Signing in through that login intent lets the consultation screen carry on and start the
        // bill.
        TestSignIn.signIn(login);

        Intent bill = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmationBillActivity.class.getName(), bill.getComponent().getClassName());
        // The doctor's guid is passed on, and the order id is empty, so the bill starts without an
        // existing order.
        assertEquals("con001", bill.getStringExtra("ConfirmationBillActivity:doctor_guid"));
        assertEquals("", bill.getStringExtra("ConfirmationBillActivity:orderId"));
    }
}

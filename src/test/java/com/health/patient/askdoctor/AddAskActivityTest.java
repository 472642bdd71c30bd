/*
 * Checks the question form end to end for a signed-in patient. The patient types content, picks a
 * visit card in the card list the form opens, and sends. The test then checks the toast, the next
 * screen and the question stored on the backend. The card list is built separately from the intent
 * the form started, and picking a row there fills the form's visit field, so the form has to stay
 * alive while the row is clicked.
 */
package com.health.patient.askdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galberex.center.R;
import com.health.patient.TestBackend;
import com.health.patient.TestSignIn;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.myask.MyAskListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AddAskActivityTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
        // Signs in before each test because the card list and the question both belong to the
        // signed-in patient.
        TestSignIn.signIn();
    }

    @After
    public void tearDown() {
        mServer.stop();
    }

    @Test
    public void questionWithAPickedCardIsSentAndOpensMyQuestions() {
        AddAskActivity activity = Robolectric.buildActivity(AddAskActivity.class).setup().get();
        TextView send = (TextView) activity.findViewById(com.health.im.R.id.btn_send);
        ((TextView) activity.findViewById(R.id.ask_content)).setText("晚上睡不好怎么办");
        // The counter shows the characters left: 8 characters typed leaves 492, so the limit is
        // 500.
        assertEquals("还可以输入492字", ((TextView) activity.findViewById(R.id.ask_content_limit)).getText().toString());
        // Content alone does not enable sending; a visit card must also be picked.
        assertFalse(send.isEnabled());

        activity.findViewById(R.id.add_ask_select_visit).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationCardListActivity.class.getName(), pick.getComponent().getClassName());
        // The selectvisittype extra marks the card list as opened for picking a visit.
        assertEquals("selectvisittype", pick.getStringExtra("from_type"));
        RegistrationCardListActivity cards = Robolectric.buildActivity(RegistrationCardListActivity.class, pick)
                .setup().get();
        ListView list = (ListView) cards.findViewById(R.id.registration_card_list);
        // The seed has two cards for this patient, and row 1 is the second one, card002.
        assertTrue(TestBackend.waitUntil(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The visit field shows the card holder's name and phone number, separated by four spaces.
        assertEquals("张小雨    13800000001", ((TextView) activity.findViewById(R.id.tv_visit)).getText().toString());
        assertTrue(send.isEnabled());

        send.performClick();
        // Sending closes the form, shows a success toast and opens the patient's question list.
        assertTrue(TestBackend.waitUntil(activity::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MyAskListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The backend stores the new question first in its asks array, together with the picked
        // card id and the typed content.
        assertEquals("card002", mServer.array("asks").getJSONObject(0).getString("card_id"));
        assertEquals("晚上睡不好怎么办", mServer.array("asks").getJSONObject(0).getString("content"));
    }
}

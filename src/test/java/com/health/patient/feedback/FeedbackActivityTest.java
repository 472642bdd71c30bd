/*
 * Drives the feedback screen under Robolectric against a local backend that is started fresh
 * before each test and stopped after it. One test checks the join-group link and its clickable
 * number, the empty-content dialog and the remaining-character counter, then checks that a
 * submitted entry lands in the backend's feedbacks array. The other test stops the server before
 * submitting and checks that a freshly built screen comes back holding the unsent text.
 */
package com.health.patient.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.patient.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /**
     * Backend shared by setUp, the tests and tearDown. Tests read stored records from it, or stop
     * it to force a failed send.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = TestBackend.start();
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that has already stopped the server itself.
        mServer.stop();
    }

    @Test
    public void sentFeedbackReachesTheBackend() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView link = (TextView) activity.findViewById(R.id.feedback_link);
        // The link text is filled in asynchronously, so the test waits for non-empty text before
        // comparing it.
        assertTrue(TestBackend.waitUntil(() -> link.getText().length() > 0));
        assertEquals("加入患者交流群123456789，与医生和病友交流", link.getText().toString());
        Spanned text = (Spanned) link.getText();
        // Takes the first clickable span; the next assertion requires it to cover exactly the
        // number inside the sentence.
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("123456789", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());

        activity.findViewById(R.id.feedback_submit).performClick();
        // Submitting with empty content shows the app's dialog instead of sending anything.
        assertEquals("请先填写内容", messageOf(ShadowDialog.getLatestDialog()));

        ((TextView) activity.findViewById(R.id.feedback_content)).setText("希望增加\"夜间\"门诊");
        // 希望增加"夜间"门诊 is 10 characters counting both quote marks, so 490 left means a 500-character
        // limit (500 − 10 = 490).
        assertEquals("还可以输入490字", ((TextView) activity.findViewById(R.id.feedback_content_limit)).getText().toString());
        ((TextView) activity.findViewById(R.id.feedback_replay_contact)).setText("13800000001");
        activity.findViewById(R.id.feedback_submit).performClick();
        // A successful send finishes the activity, so waiting on isFinishing also waits for the
        // request to complete.
        assertTrue(TestBackend.waitUntil(activity::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The quote marks in the content must come through the JSON round trip unchanged.
        JSONObject stored = mServer.array("feedbacks").getJSONObject(0);
        assertEquals("希望增加\"夜间\"门诊", stored.getString("content"));
        assertEquals("13800000001", stored.getString("contact"));
    }

    @Test
    public void failedSendKeepsTheDraftForNextTime() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.feedback_content)).setText("挂号页面打不开");
        // Stopping the server before the click makes the send fail.
        mServer.stop();
        activity.findViewById(R.id.feedback_submit).performClick();
        assertTrue(TestBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && "提交失败，请稍后再试".equals(messageOf(ShadowDialog.getLatestDialog()))));

        // A second, separate activity instance shows the failed content, so the draft outlives the
        // first instance.
        FeedbackActivity next = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("挂号页面打不开", ((TextView) next.findViewById(R.id.feedback_content)).getText().toString());
    }

    private static String messageOf(Dialog dialog) {
        // Reads the tv_msg TextView inside the dialog's layout; the cast fails if that id names
        // another view type.
        return ((TextView) dialog.findViewById(com.seldafen.R.id.tv_msg)).getText().toString();
    }
}

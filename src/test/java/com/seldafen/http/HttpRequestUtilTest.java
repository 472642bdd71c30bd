/*
 * Robolectric tests drive the app's HTTP helpers against a local backend and record what reaches
 * an HttpRequestListener. Each test fires one request, polls until the listener has been called,
 * and then checks whether a success body or a failure code and message arrived. The cases are a
 * success reply whose data matches the server's system config, an unknown action path answered
 * with the server's no-such-path code, and a port with nothing listening, which arrives as failure
 * code -1.
 */
package com.seldafen.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.TestBackend;
import com.seldavio.http.EvtarioHttpRequestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {

    private final Context mContext = RuntimeEnvironment.getApplication();
    private final RecordingListener mListener = new RecordingListener();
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
    public void successEnvelopeReachesOnSuccessWithTheBody() {
        new EvtarioHttpRequestUtil(mContext).doSystemConfig(false, mListener);

        assertTrue(TestBackend.waitUntil(() -> mListener.mCalls > 0));
        // Exactly one callback is expected, so a request must not reach both onSuccess and
        // onFailure.
        assertEquals(1, mListener.mCalls);
        JSONObject config = EvtarioHttpRequestUtil.parseDataObject(mListener.mContent);
        // The expected version is read from the server's own state, so the test does not depend on
        // a fixed seeded value.
        assertEquals(mServer.state().getJSONObject("system_config").getIntValue("android_version"),
                config.getIntValue("android_version"));
    }

    @Test
    public void nonZeroCodeReachesOnFailureWithCodeAndMessage() {
        new HttpRequestUtil(mContext).post("common/no_such_action", mListener);

        assertTrue(TestBackend.waitUntil(() -> mListener.mCalls > 0));
        assertNull(mListener.mContent);
        assertEquals(BackendServer.CODE_NO_SUCH_PATH, mListener.mFailureCode);
        assertEquals("接口不存在: common/no_such_action", mListener.mFailureMsg);
    }

    @Test
    public void unreachableServerReachesOnFailure() throws Exception {
        // Port 0 asks the OS for a free loopback port; closing the socket leaves a port that
        // refuses connections, so the request fails at connect time.
        ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        int closedPort = socket.getLocalPort();
        socket.close();
        TestBackend.pointAppAt("http://127.0.0.1:" + closedPort + "/");

        new EvtarioHttpRequestUtil(mContext).doSystemConfig(false, mListener);

        assertTrue(TestBackend.waitUntil(() -> mListener.mCalls > 0));
        assertNull(mListener.mContent);
        assertEquals(-1, mListener.mFailureCode);
        assertTrue(mListener.mFailureMsg.length() > 0);
    }

    /**
     * Counts every callback and keeps the last body or failure; mContent stays null when only
     * onFailure ran, which the failure tests check.
     */
    private static class RecordingListener extends HttpRequestListener {
        int mCalls;
        String mContent;
        int mFailureCode;
        String mFailureMsg;

        @Override
        public void onSuccess(String content) {
            mCalls++;
            mContent = content;
        }

        @Override
        public boolean onFailure(int type, String msg) {
            mCalls++;
            mFailureCode = type;
            mFailureMsg = msg;
            return true;
        }
    }
}

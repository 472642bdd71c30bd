/*
 * Sends URL-encoded form POSTs on a shared daemon thread pool, reads code and msg from the JSON
 * reply and calls the listener on the main thread. Every request joins a shared pending list
 * tagged with its Context; the callback runs only if the request is still listed, so
 * cancelPendingRequests drops results for a Context while the network call goes on. Code 0 goes to
 * onSuccess with the whole body; any other code, or -1 after an I/O or parse error, goes to
 * onFailure and is logged when that returns false.
 */
package com.seldafen.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 以表单 POST 到 SystemFunction.getEvtarioHost() + path, 结果 {"code":0,"msg":"","data":{...}} 在主线程回调
 */
public class HttpRequestUtil {
    private static final String TAG = HttpRequestUtil.class.getSimpleName();

    private static final int ERROR_CODE = -1;
    private static final int TIMEOUT = 15 * 1000;

    /**
     * Cached pool: threads are made on demand and reused; all are daemon threads named TAG.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Shared by all instances and touched from caller and main threads, so every access locks on
     * the list itself.
     */
    private static final List<PendingRequest> PENDING_REQUESTS = new ArrayList<PendingRequest>();

    protected final Context mContext;

    public HttpRequestUtil(Context context) {
        mContext = context;
    }

    /**
     * 丢弃 tag 的所有未返回请求的结果
     */
    public static void cancelPendingRequests(Context tag) {
        synchronized (PENDING_REQUESTS) {
            Iterator<PendingRequest> iterator = PENDING_REQUESTS.iterator();
            while (iterator.hasNext()) {
                // Tags match by identity, so only requests made with this very Context object are
                // dropped.
                if (iterator.next().mTag == tag) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * @param fields 表单字段名和值交替排列, 值为 null 的字段不发送
     */
    protected void post(String path, HttpRequestListener listener, String... fields) {
        post(path, false, listener, fields);
    }

    protected void post(String path, boolean needLoadingView, final HttpRequestListener listener, final String... fields) {
        final String url = SystemFunction.getEvtarioHost() + path;
        // Listed before the work starts, so a cancel issued right after post already covers it.
        final PendingRequest request = new PendingRequest(mContext);
        synchronized (PENDING_REQUESTS) {
            PENDING_REQUESTS.add(request);
        }
        // A dialog only when asked for and the context is a non-finishing Activity; otherwise
        // null.
        final ProgressDialog loadingView = needLoadingView && mContext instanceof Activity
                && !((Activity) mContext).isFinishing()
                ? ProgressDialog.show(mContext, null, mContext.getString(R.string.http_loading)) : null;
        Logger.d(TAG, "post " + url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                int code;
                String msg;
                try {
                    body = doPost(url, fields);
                    // Malformed JSON throws a runtime exception, caught below with network errors
                    // and turned into code -1 with the generic failure message.
                    JSONObject json = JSONObject.parseObject(body);
                    // getIntValue gives 0 when code is absent, so such a reply counts as success.
                    code = json.getIntValue("code");
                    msg = json.getString("msg");
                } catch (IOException | RuntimeException e) {
                    Logger.w(TAG, url + ": " + e);
                    code = ERROR_CODE;
                    msg = mContext.getString(R.string.http_request_failed);
                }
                final String content = body;
                final int resultCode = code;
                final String resultMsg = msg;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the cancel check, so a cancelled request still closes
                        // its dialog.
                        if (loadingView != null && loadingView.isShowing()) {
                            loadingView.dismiss();
                        }
                        synchronized (PENDING_REQUESTS) {
                            // Removal also makes each request call back at most once; false means
                            // it was cancelled.
                            if (!PENDING_REQUESTS.remove(request)) {
                                return;
                            }
                        }
                        if (resultCode == 0) {
                            listener.onSuccess(content);
                        } else if (!listener.onFailure(resultCode, resultMsg)) {
                            Logger.w(TAG, "unhandled failure " + resultCode + ": " + resultMsg);
                        }
                    }
                });
            }
        });
    }

    private static String doPost(String url, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // Fields come in name, value pairs: for "a","1","b",null,"c" only a=1 is sent, b dropped
        // for its null value and c for lacking one.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(fields[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
        }
        byte[] bytes = form.toString().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Declares the exact Content-Length, so the body streams without being buffered first.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // Any status other than 200, even another 2xx, ends as code -1 through this
            // IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                result.write(buffer, 0, count);
            }
            in.close();
            return result.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }

    /**
     * Equality is identity, so remove in the callback finds exactly the object post added.
     */
    private static class PendingRequest {
        private final Context mTag;

        PendingRequest(Context tag) {
            mTag = tag;
        }
    }
}

/*
 * Downloads an update package on the IntentService worker thread, then opens the system installer
 * on it or shows a failure toast on the main thread. onHandleIntent builds the target file name
 * from the intent extras, raises the upgrade flag in AppSharedPreferencesHelper for the length of
 * the download and resolves the address against the server host; download does the HTTP transfer
 * into the file.
 */
package com.seldafen.upgrade;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到 CommonConstantDef.DOWNLOAD_APK_FILE_PATH, 下载完交给系统安装.
 * 下载期间 AppSharedPreferencesHelper.isUpgrade 为 true. 相对地址以当前服务器地址为基准
 */
public class UpgradeService extends IntentService {
    private static final String TAG = UpgradeService.class.getSimpleName();
    /**
     * Milliseconds, used as both the connect timeout and the per-read timeout.
     */
    private static final int TIMEOUT = 15 * 1000;

    public static final String EXTRA_UPGRADE_URL = "UpgradeService:UPGRADE_URL";
    public static final String EXTRA_PACKAGE_NAME = "UpgradeService:PACKAGE_NAME";
    public static final String EXTRA_NEWEST_VERSION_CODE = "UpgradeService:NEWEST_VERSION_CODE";

    public UpgradeService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(EXTRA_UPGRADE_URL);
        // The name is package name, underscore, version code and .apk: extras "p" and 12 give
        // p_12.apk, and a missing version code gives 0.
        File apk = new File(CommonConstantDef.DOWNLOAD_APK_FILE_PATH, intent.getStringExtra(EXTRA_PACKAGE_NAME)
                + "_" + intent.getIntExtra(EXTRA_NEWEST_VERSION_CODE, 0) + ".apk");
        AppSharedPreferencesHelper.setUpgrade(this, true);
        boolean downloaded = false;
        try {
            // An absolute url replaces the host base while a relative one is resolved against it;
            // a malformed address throws MalformedURLException, an IOException, so it is caught
            // below as well.
            download(new URL(new URL(SystemFunction.getEvtarioHost()), url), apk);
            downloaded = true;
        } catch (IOException e) {
            Logger.w(TAG, "download " + url + ": " + e);
        }
        // Cleared after an attempt that ends normally or with an IOException, so the flag covers
        // the download only.
        AppSharedPreferencesHelper.setUpgrade(this, false);
        if (downloaded) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            // Needed because the activity is started from a Service context, which has no task of
            // its own.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        } else {
            // Toasts need a Looper thread and the IntentService worker thread has none, so the
            // toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.getInstance(UpgradeService.this).makeText(R.string.toast_upgrade_failed);
                }
            });
        }
    }

    private static void download(URL url, File target) throws IOException {
        target.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status other than 200 becomes an IOException, so the caller reports the download
            // as failed.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}

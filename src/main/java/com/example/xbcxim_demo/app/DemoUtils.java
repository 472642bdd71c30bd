/*
 * Classifies files by extension and builds an intent to open one. getExtention takes the extension
 * from a path, and FileType.gettype maps a lowercase extension to a type carrying a MIME type.
 * getOpentFileIntent wraps a file and that MIME type in an ACTION_VIEW intent, returned only if
 * some installed activity can handle it.
 */
package com.example.xbcxim_demo.app;

import android.content.Intent;
import android.net.Uri;

import com.seldafen.app.BaseApplication;

import java.io.File;

public class DemoUtils {

    /**
     * 文件类型及打开它的 MIME 类型
     */
    public enum FileType {
        APK("application/vnd.android.package-archive"),
        AUDIO("audio/*"),
        IMAGE("image/*"),
        VIDEO("video/*"),
        TEXT("text/plain"),
        PDF("application/pdf"),
        WORD("application/msword"),
        EXCEL("application/vnd.ms-excel"),
        PPT("application/vnd.ms-powerpoint"),
        OTHER("*/*");

        private final String mMimeType;

        FileType(String mimeType) {
            mMimeType = mimeType;
        }

        /**
         * ext: 小写的扩展名
         */
        public static FileType gettype(String ext) {
            // Matching is exact, so an uppercase "PDF" falls through to OTHER unless the caller
            // lowercases it first.
            if ("apk".equals(ext)) {
                return APK;
            } else if ("mp3".equals(ext) || "amr".equals(ext) || "wav".equals(ext) || "m4a".equals(ext)) {
                return AUDIO;
            } else if ("jpg".equals(ext) || "jpeg".equals(ext) || "png".equals(ext) || "gif".equals(ext)
                    || "bmp".equals(ext)) {
                return IMAGE;
            } else if ("mp4".equals(ext) || "3gp".equals(ext) || "avi".equals(ext)) {
                return VIDEO;
            } else if ("txt".equals(ext) || "log".equals(ext)) {
                return TEXT;
            } else if ("pdf".equals(ext)) {
                return PDF;
            } else if ("doc".equals(ext) || "docx".equals(ext)) {
                return WORD;
            } else if ("xls".equals(ext) || "xlsx".equals(ext)) {
                return EXCEL;
            } else if ("ppt".equals(ext) || "pptx".equals(ext)) {
                return PPT;
            }
            return OTHER;
        }
    }

    /**
     * 文件名的扩展名 (不含点), 没有时为 ""
     */
    public static String getExtention(String name) {
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name. Examples: "a/b.tar.gz" gives
        // "gz", "dir.v2/file" gives "", and "name." gives "".
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot + 1);
    }

    /**
     * 打开文件的 Intent; 没有应用能打开时为 null
     */
    public static Intent getOpentFileIntent(FileType type, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK allows the intent to be started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(path)), type.mMimeType);
        // Null when no installed activity matches the data and MIME type, so callers can skip
        // startActivity instead of failing.
        if (BaseApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return null;
        }
        return intent;
    }
}

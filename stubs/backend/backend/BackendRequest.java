/*
 * Part of the backend stand-in (test scope): one form POST to a path, with helpers that answer
 * a non-zero code (BackendServer.Failure) for bad input or a missing/unknown token.
 */
package backend;

import com.alibaba.fastjson.JSONArray;

import java.util.List;
import java.util.Map;

public class BackendRequest {

    private final BackendServer mServer;
    private final String mPath;
    private final Map<String, String> mForm;

    BackendRequest(BackendServer server, String path, Map<String, String> form) {
        mServer = server;
        mPath = path;
        mForm = form;
    }

    public BackendServer server() {
        return mServer;
    }

    public String path() {
        return mPath;
    }

    /** The form field, or null when it was not sent. */
    public String get(String name) {
        return mForm.get(name);
    }

    /** The form field; missing or empty answers CODE_BAD_INPUT. */
    public String require(String name) {
        String value = mForm.get(name);
        if (value == null || value.isEmpty()) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "缺少参数: " + name);
        }
        return value;
    }

    /** The form field as a number, defaultValue when not sent; not a number answers CODE_BAD_INPUT. */
    public int getInt(String name, int defaultValue) {
        String value = mForm.get(name);
        if (value == null || value.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure(BackendServer.CODE_BAD_INPUT, "参数错误: " + name);
        }
    }

    /** The uid of the request's token; a missing or unknown token answers CODE_NOT_LOGGED_IN. */
    public String requireUid() {
        String uid = mServer.uidOfToken(mForm.get("token"));
        if (uid == null) {
            throw new BackendServer.Failure(BackendServer.CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return uid;
    }

    /** The requested 1-based page of rows: page_no (or page_index) and page_size, 1 and 20 when not sent. */
    public JSONArray page(List<?> rows) {
        String pageField = mForm.containsKey("page_no") ? "page_no" : "page_index";
        return BackendServer.page(rows, getInt(pageField, 1), getInt("page_size", 20));
    }
}

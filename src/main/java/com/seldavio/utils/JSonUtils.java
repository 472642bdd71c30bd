/*
 * Wraps fastjson parsing so that bad input is logged and returned as null instead of thrown.
 */
package com.seldavio.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.seldafen.util.Logger;

/**
 * fastjson 解析, 输入无效时返回 null 而不抛异常
 */
public class JSonUtils {
    private static final String TAG = JSonUtils.class.getSimpleName();

    public static JSONObject parseObjectWithoutException(String text) {
        try {
            // Any exception, not just a parse error, is caught and logged with its message.
            return JSON.parseObject(text);
        } catch (Exception e) {
            Logger.e(TAG, "parseObject: " + e.getMessage());
            return null;
        }
    }

    public static <T> T parseObjectWithoutException(String text, Class<T> clazz) {
        try {
            // The typed form also logs the target class's simple name.
            return JSON.parseObject(text, clazz);
        } catch (Exception e) {
            Logger.e(TAG, "parseObject " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }
}

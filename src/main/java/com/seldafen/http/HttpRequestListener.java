package com.seldafen.http;

/**
 * 网络请求结果回调, 在主线程调用
 */
public abstract class HttpRequestListener {

    /**
     * @param content 服务器返回的整个 json 串
     */
    public abstract void onSuccess(String content);

    /**
     * @param type 服务器返回的 code, 网络或解析错误时为 -1
     * @return true 已处理
     */
    public boolean onFailure(int type, String msg) {
        return false;
    }
}

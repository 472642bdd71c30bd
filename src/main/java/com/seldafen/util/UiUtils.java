/*
 * Static UI helpers: cursor placement, default avatar resources, dialing, chained Intent extras
 * for the scan screen, and handing push messages to the app's push service.
 */
package com.seldafen.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.messagecenter.bean.PushMessage;

public class UiUtils {
    /**
     * 扫码界面的 intent 参数
     */
    public static final String EXTRA_REQUEST_TYPE = "request_type";
    public static final String EXTRA_MISSING_KEYWORD_ERROR = "missing_keyword_error";
    public static final String EXTRA_KEYWORD_NAME = "keyword_name";
    public static final String EXTRA_KEYWORD_VALUE = "keyword_value";
    public static final String EXTRA_DESCRIPTION = "description";

    public static void moveCursorEndForEditText(EditText editText) {
        // A selection at the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    public static int getDefaultAvatarForDoctor() {
        // Comes from the R class of another module, unlike the other avatars.
        return com.evtario.appbase.R.drawable.pro_default_160;
    }

    public static int getDefaultAvatarForPatient() {
        return R.drawable.default_avatar_patient;
    }

    public static int getDefaultAvatarForOfficeAssistant() {
        return R.drawable.default_avatar_office_assistant;
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void emitCalling(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * Each setter returns the Intent from putExtra, so calls can be chained on one Intent.
     */
    public static Intent setRequestType(Intent intent, String requestType) {
        return intent.putExtra(EXTRA_REQUEST_TYPE, requestType);
    }

    public static Intent setMissingKeywordError(Intent intent, String error) {
        return intent.putExtra(EXTRA_MISSING_KEYWORD_ERROR, error);
    }

    public static Intent setKeyword(Intent intent, String name, String value) {
        return intent.putExtra(EXTRA_KEYWORD_NAME, name).putExtra(EXTRA_KEYWORD_VALUE, value);
    }

    public static Intent setDescription(Intent intent, String description) {
        return intent.putExtra(EXTRA_DESCRIPTION, description);
    }

    /**
     * 交给应用里处理 ACTION_PUSH_MSG 的 IPushMsgService 子类: 保存并通知
     */
    public static void handlePushMessage(Context context, PushMessage message) {
        // setPackage makes the service Intent explicit to this app, which Android requires for
        // startService on current releases.
        Intent intent = new Intent(CommonConstantDef.ACTION_PUSH_MSG).setPackage(context.getPackageName());
        // The message travels as a Serializable extra, so PushMessage and the objects it holds
        // must be serializable.
        intent.putExtra(CommonConstantDef.BUNDLE_EXTRA_CENTER_MESSAGE_PUSH_MESSAGE, message);
        context.startService(intent);
    }
}

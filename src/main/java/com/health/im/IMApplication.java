/*
 * Application base for the IM layer. getInstance casts the shared BaseApplication instance, so the
 * running application must be an IMApplication subclass, and that subclass must supply the
 * member-picker screen.
 */
package com.health.im;

import android.app.Activity;

import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.app.BaseApplication;

/**
 * IM 层的 application
 */
public abstract class IMApplication extends BaseApplication {

    /** 单聊设置中添加成员: 选择成员界面的请求码, 添加成功时返回 RESULT_OK */
    public static final int REQUEST_CODE_SELECT_GROUP_MEMBER = 3;

    public static IMApplication getInstance() {
        return (IMApplication) BaseApplication.getInstance();
    }

    /**
     * 打开选择群成员界面 (startActivityForResult, REQUEST_CODE_SELECT_GROUP_MEMBER), member 为已选的成员
     */
    public abstract void gotoSelectGroupMember(Activity activity, GroupChatMember member);
}

/*
 * Checks the server configuration for a newer app build and, when one exists, shows an upgrade
 * dialog that hands the download to UpgradeService; on builds where SystemFunction.checkHackFlag
 * is set it also offers a server-environment chooser. checkUp drives the upgrade path: it fetches
 * the system config, parses its "data" object into TargetVersion, compares that against the
 * version code captured at construction, and then shows either the dialog or a latest-version
 * toast. The environment path starts either from a toggle view clicked three times or from
 * showEnvChooser. The user picks a radio button, the choice is persisted through
 * AppSharedPreferencesHelper and SystemFunction, and the result is reported through
 * OnEnvChooseListener. One MessageDialog and one environment dialog are created lazily for each
 * instance and reused on later calls, and cancel makes a late config response be ignored.
 */
package com.seldavio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.upgrade.UpgradeService;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.Utils;
import com.seldafen.view.MessageDialog;
import com.seldafen.widget.MyDialogFactory;

/**
 * 检测软件升级
 */
public class UpdateUtil {
    private static final String TAG = UpdateUtil.class.getSimpleName();
    private static final int ENABLED_DEV_COUNT = 3;// 启用开发者模式的触发次数。

    /**
     * Radio button view IDs double as environment identifiers: they are compared with the checked
     * ID, passed to RadioGroup.check and persisted as the last chosen index, so the stored value
     * is a resource ID rather than 0, 1 or 2.
     */
    private static final int INDEX_TESTING_ENV = R.id.btn_0, INDEX_RELEASE_ENV = R.id.btn_1, INDEX_CUSTOMIZE_ENV = R.id.btn_2;

    /**
     * Used as the Context for toasts, dialogs and the service, and as the Activity whose
     * isFinishing gates the latest-version toast and the toggle clicks.
     */
    private Activity mContext;
    private Toast mUpgradingToast;
    private Toast mLatestVersionToast;
    private MessageDialog mMessageDialog;
    /**
     * Installed version code, read once in the constructor; every comparison against server
     * versions and the CURRENT_VERSION_CODE extra use this value.
     */
    private int versionCode;
    /**
     * Kept modulo ENABLED_DEV_COUNT, so it stays in 0..2 and returns to 0 on each third click.
     */
    private int mClickCount = 0;
    /**
     * Result of SystemFunction.checkHackFlag; when false the toggle view gets no click listener
     * and showEnvChooser skips the dialog.
     */
    private boolean mHackBuild;
    /**
     * Set by cancel and never cleared; it is checked only when the config response arrives, so a
     * response that lands after cancel neither parses the version nor shows a dialog.
     */
    private boolean isCancel;
    /**
     * Last parsed server version info, replaced on each response that reaches parsing; null when
     * the response had no data object.
     */
    private TargetVersion targetVersion;

    /**
     * Both toasts are created on first use and the same instance is reused afterwards, which lets
     * dismissToasts cancel whichever one is on screen.
     */
    private void showUpgradingToast() {
        if (mUpgradingToast == null) {
            mUpgradingToast = Toast.makeText(mContext, R.string.toast_upgrade,
                    Toast.LENGTH_SHORT);
        }
        mUpgradingToast.show();
    }

    private void showLatestVersionToast() {
        if (mLatestVersionToast == null) {
            mLatestVersionToast = Toast.makeText(mContext,
                    R.string.prompt_is_latest_version, Toast.LENGTH_SHORT);
        }
        mLatestVersionToast.show();
    }

    private void dismissToasts() {
        if (mUpgradingToast != null) {
            mUpgradingToast.cancel();
        }
        if (mLatestVersionToast != null) {
            mLatestVersionToast.cancel();
        }
    }

    /**
     * Base constructor; the other two delegate here and then wire the developer toggle.
     */
    public UpdateUtil(Activity context) {
        mContext = context;
        versionCode = Utils.getVersionCode(mContext);
        isCancel = false;
        mHackBuild = SystemFunction.checkHackFlag(context);
    }

    public UpdateUtil(Activity activity, View toggleView) {
        this(activity, toggleView, null);
    }

    /**
     * The listener may be null; the environment callbacks check for that before calling it.
     */
    public UpdateUtil(Activity activity, View toggleView, OnEnvChooseListener listener) {
        this(activity);
        installDevelopingMode(toggleView, listener);
    }

    /**
     * 检测软件升级
     *
     * @param needLoaddingView true 显示加载界面
     * @param showResult       false 不显示
     */
    public void checkUp(boolean needLoaddingView, final boolean showResult) {
        // Nothing happens unless this network check returns true.
        if (Utils.checkShowInvalidNetworkMsg(mContext)) {
            // When the upgrade flag is already set in preferences, only a toast is shown and no
            // request is sent.
            if (AppSharedPreferencesHelper.isUpgrade(mContext)) {
                showUpgradingToast();
            } else {
                HttpRequestListener httpRequestListener = new HttpRequestListener() {
                    @Override
                    public void onSuccess(String content) {
                        // The configuration is parsed before the cancel check, so settings from
                        // the response are still applied after cancel.
                        EvtarioHttpRequestUtil.parseConfiguration(content);
                        if (!isCancel) {
                            parseTargetVersion(content, showResult);
                        }
                    }
                };
                EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(mContext);
                // needLoaddingView is forwarded unchanged to doSystemConfig.
                request.doSystemConfig(needLoaddingView, httpRequestListener);
            }
        }
    }

    /**
     * Returns true when the server version is higher than the installed one and the upgrade dialog
     * was shown. A null target returns false and shows nothing, not even the toast. Example:
     * installed 120, server 121 gives the dialog; server 120 gives the toast only when showResult
     * is true.
     */
    private boolean parseTargetVersion(TargetVersion targetVersion, boolean showResult) {
        boolean upgrade = false;
        if (targetVersion != null) {
            if (targetVersion.hasNewVersion(versionCode)) {
                showUpdateDialog(targetVersion);
                upgrade = true;
            } else {
                showLatestVersionPrompt(showResult);
            }
        }
        return upgrade;
    }

    private void parseTargetVersion(String content, boolean showResult) {
        try {
            // A null parse result or a missing data object leaves targetVersion null, which makes
            // the overload above do nothing.
            JSONObject jsonObject = JSonUtils.parseObjectWithoutException(content);
            JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
            targetVersion = data == null ? null : TargetVersion.from(data);
            parseTargetVersion(targetVersion, showResult);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Both branches treat index 0, the upgrade button, as the trigger for the download. A forced
     * upgrade passes focus true, so auto-close is off and only the upgrade button is offered.
     * Otherwise a cancel button sits at index 1, and the listener ignores it.
     */
    private void showUpdateDialog(final TargetVersion targetVersion) {
        if (targetVersion != null) {
            if (targetVersion.forceUpgrade(versionCode)) {
                showMessageDialog(targetVersion.getAndroid_upgrade_title(),
                        targetVersion.getAndroid_upgrade_content(), new BaseActivity.OnMessageDialogBtnClickListener() {
                            @Override
                            public void onClick(int index, String text) {
                                switch (index) {
                                    case 0:
                                        upgrade(targetVersion);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, true, R.string.dialog_action_upgrade);
            } else {
                showMessageDialog(targetVersion.getAndroid_upgrade_title(),
                        targetVersion.getAndroid_upgrade_content(), new BaseActivity.OnMessageDialogBtnClickListener() {
                            @Override
                            public void onClick(int index, String text) {
                                switch (index) {
                                    case 0:
                                        upgrade(targetVersion);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, false, R.string.dialog_action_upgrade,
                        R.string.dialog_action_cancel);
            }
        }
    }

    /**
     * Shows the developer-build prompt only when the server's dev version is above the installed
     * one. The message is a fixed prompt string followed by the server's dev content, and index 0
     * makes the same upgrade call as the release dialog.
     */
    private void showNewDevelopingVersionDialog(final TargetVersion targetVersion) {
        if (targetVersion != null && targetVersion.hasNewDevelopingVersion(versionCode)) {
            showMessageDialog(targetVersion.getAndroid_dev_upgrade_title(), mContext.getString(R
                    .string.prompt_is_latest_with_new_developing_version) + targetVersion
                    .getAndroid_dev_upgrade_content(), new BaseActivity.OnMessageDialogBtnClickListener() {
                @Override
                public void onClick(int index, String text) {
                    switch (index) {
                        case 0:
                            upgrade(targetVersion);
                            break;
                        default:
                            break;
                    }
                }
            }, false, R.string.dialog_action_upgrade, R.string.dialog_action_cancel);
        }
    }

    /**
     * Silent checks, where showResult is false, never toast; a null or finishing Activity also
     * suppresses the toast.
     */
    private void showLatestVersionPrompt(boolean showResult) {
        if (showResult) {
            // 判断Activity是否destroy
            if (mContext == null || mContext.isFinishing()) {
                return;
            }
            showLatestVersionToast();
        }
    }

    /**
     * Marks the instance cancelled and hides any visible toast; a request already in flight is not
     * stopped, only its result is ignored.
     */
    public void cancel() {
        isCancel = true;
        dismissToasts();
    }

    /**
     * Reuses one MessageDialog per instance and clears its old buttons and text each time, so a
     * second call replaces the first prompt rather than adding a dialog. focus true turns
     * auto-close off. Buttons are added in actionIds order, the first marked as default, and each
     * click reports its position and label; for example (upgrade, cancel) reports 0 for upgrade
     * and 1 for cancel.
     */
    public void showMessageDialog(String title, String content, final BaseActivity.OnMessageDialogBtnClickListener listener, boolean focus, final int... actionIds) {
        if (mMessageDialog == null) {
            mMessageDialog = new MessageDialog(mContext);
            // Back-press cancel is disabled once, when the dialog is created, and callers have no
            // parameter to change it.
            mMessageDialog.setCancelable(false);
        }
        mMessageDialog.setAutoClosed(!focus);
        mMessageDialog.removeAllButton();
        mMessageDialog.setMsgTitle(title);
        mMessageDialog.setMsgContent(content);
        for (int i = 0; i < actionIds.length; i++) {
            final String text = mContext.getString(actionIds[i]);
            // Copied into finals so each button's listener keeps its own position and label
            // instead of the loop variable.
            final int index = i;
            boolean defaultBtn = index == 0;
            mMessageDialog.addButton(text, defaultBtn, new MessageDialog.ClickListenerInterface() {
                @Override
                public void doClick() {
                    if (listener != null) {
                        listener.onClick(index, text);
                    }
                }
            });
        }

        mMessageDialog.show();
    }

    /**
     * Does nothing unless this is a hack-flag build and a toggle view was given.
     */
    private void installDevelopingMode(View toggleView, final OnEnvChooseListener listener) {
        if (mHackBuild && toggleView != null) {
            toggleView.setClickable(true);
            toggleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mContext.isFinishing()) {
                        mClickCount++;
                        // With a limit of 3, clicks take the count to 1, then 2, then 3 % 3 = 0,
                        // which opens the chooser and starts the next cycle from 0.
                        mClickCount = mClickCount % ENABLED_DEV_COUNT;
                        if (mClickCount == 0) {
                            showChangeAPPEnv(listener);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts UpgradeService with the release download URL, this package's name, the installed
     * version code and the server's release version code.
     */
    private void upgrade(TargetVersion target) {
        Intent intent = new Intent(mContext, UpgradeService.class);
        Bundle bundle = new Bundle();
        bundle.putString(UpgradeService.EXTRA_UPGRADE_URL, target.getAndroid_download_url());
        bundle.putString(UpgradeService.EXTRA_PACKAGE_NAME, mContext.getPackageName());
        // Put under a literal key rather than an UpgradeService constant, so the service side has
        // to read this same string.
        bundle.putInt("UpgradeService:CURRENT_VERSION_CODE", versionCode);
        bundle.putInt(UpgradeService.EXTRA_NEWEST_VERSION_CODE, target.getAndroid_version());
        intent.putExtras(bundle);
        mContext.startService(intent);
    }

    /**
     * Server-side upgrade and group settings, filled from the response's data object. Fields left
     * out of the JSON stay 0 or null, and a 0 version never counts as newer than a positive
     * installed code.
     */
    private static class TargetVersion {

        //服务器升级信息

        private static final int DEFAULT_GOUP_RECEPIENT_SIZE = 200;

        private String name;//版本名称
        private int android_version;//安装包版本
        private String android_download_url;//安装包下载
        private int android_force_upgrade;//是否强制升级
        private String android_upgrade_title;//升级标题
        private String android_upgrade_content;//升级文案
        private int android_dev_version;//开发版安装包版本
        private String android_dev_download_url;//开发版安装下载
        private String android_dev_upgrade_title;//开发版升级标题
        private String android_dev_upgrade_content;//开发版升级文案
        private boolean ENABLE_XBKP;

        private int GROUP_MESSAGE_RECEIVER_SIZE_LIMIT;//最大群聊人数;

        public String getAndroid_upgrade_title() {
            return android_upgrade_title;
        }

        public void setAndroid_upgrade_title(String android_upgrade_title) {
            this.android_upgrade_title = android_upgrade_title;
        }

        public String getAndroid_upgrade_content() {
            return android_upgrade_content;
        }

        public void setAndroid_upgrade_content(String android_upgrade_content) {
            this.android_upgrade_content = android_upgrade_content;
        }

        public int getAndroid_dev_version() {
            return android_dev_version;
        }

        public void setAndroid_dev_version(int android_dev_version) {
            this.android_dev_version = android_dev_version;
        }

        public String getAndroid_dev_download_url() {
            return android_dev_download_url;
        }

        public void setAndroid_dev_download_url(String android_dev_download_url) {
            this.android_dev_download_url = android_dev_download_url;
        }

        public boolean isENABLE_XBKP() {
            return ENABLE_XBKP;
        }

        public void setENABLE_XBKP(boolean ENABLE_XBKP) {
            this.ENABLE_XBKP = ENABLE_XBKP;
        }

        public String getAndroid_dev_upgrade_content() {
            return android_dev_upgrade_content;
        }

        public void setAndroid_dev_upgrade_content(String android_dev_upgrade_content) {
            this.android_dev_upgrade_content = android_dev_upgrade_content;
        }

        public String getAndroid_dev_upgrade_title() {
            return android_dev_upgrade_title;
        }

        public void setAndroid_dev_upgrade_title(String android_dev_upgrade_title) {
            this.android_dev_upgrade_title = android_dev_upgrade_title;
        }

        /**
         * A failed parse yields an all-default instance instead of null. As a side effect, the
         * group-size limit is pushed to SystemFunction on every parse, defaulting to 200 when the
         * server omits it.
         */
        private static TargetVersion from(JSONObject content) {
            TargetVersion targetVersion = JSonUtils.parseObjectWithoutException(content.toJSONString(), TargetVersion.class);
            if (targetVersion == null) {
                targetVersion = new TargetVersion();
            }
            SystemFunction.setGroupSize(targetVersion.getGROUP_MESSAGE_RECEIVER_SIZE_LIMIT());
            return targetVersion;
        }

        /**
         * 判断是否有新的线上版本
         */
        public boolean hasNewVersion(int current) {
            return getAndroid_version() > current;
        }

        public boolean hasNewDevelopingVersion(int current) {
            return getAndroid_dev_version() > current;
        }

        /**
         * Forced when the server's force threshold exceeds the installed version, and never when
         * the installed code is 0. Example: installed 120 with android_force_upgrade 125 forces;
         * 120 or 0 does not.
         */
        public boolean forceUpgrade(int current) {
            return getAndroid_force_upgrade() > current && current != 0;
        }

        /**
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * @param name the name to set
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * @return the android_version
         */
        public int getAndroid_version() {
            return android_version;
        }

        /**
         * @param android_version the android_version to set
         */
        public void setAndroid_version(int android_version) {
            this.android_version = android_version;
        }

        /**
         * @return the android_force_upgrade
         */
        public int getAndroid_force_upgrade() {
            return android_force_upgrade;
        }

        /**
         * @param android_force_upgrade the android_force_upgrade to set
         */
        public void setAndroid_force_upgrade(int android_force_upgrade) {
            this.android_force_upgrade = android_force_upgrade;
        }

        /**
         * @return the android_download_url
         */
        public String getAndroid_download_url() {
            return android_download_url;
        }

        /**
         * @param android_download_url the android_download_url to set
         */
        public void setAndroid_download_url(String android_download_url) {
            this.android_download_url = android_download_url;
        }

        public int getGROUP_MESSAGE_RECEIVER_SIZE_LIMIT() {
            // 0 means the server sent no limit, so the default of 200 applies; any other value,
            // including a negative one, passes through.
            return GROUP_MESSAGE_RECEIVER_SIZE_LIMIT == 0 ? DEFAULT_GOUP_RECEPIENT_SIZE : GROUP_MESSAGE_RECEIVER_SIZE_LIMIT;
        }

        public void setGROUP_MESSAGE_RECEIVER_SIZE_LIMIT(int GROUP_MESSAGE_RECEIVER_SIZE_LIMIT) {
            this.GROUP_MESSAGE_RECEIVER_SIZE_LIMIT = GROUP_MESSAGE_RECEIVER_SIZE_LIMIT;
        }

    }

    /**
     * 选择环境的回调
     */
    public interface OnEnvChooseListener {
        /**
         * Called only when a confirmed environment differs from the last saved one, and before
         * onEnvChoose.
         */
        void doLogout();

        /**
         * Called after every dialog outcome: the right button, a confirm with no change, or a real
         * change.
         */
        void onEnvChoose();
    }

    private Dialog mChangeAppEnvDialog;

    /**
     * Builds an instance only to read the hack flag. Non-hack builds skip the dialog and call
     * onEnvChoose at once, so the listener must be non-null here, unlike the other entry points.
     */
    public static void showEnvChooser(Activity activity, OnEnvChooseListener listener) {
        UpdateUtil utils = new UpdateUtil(activity);
        if (utils.mHackBuild) {
            utils.showChangeAPPEnv(listener);
        } else {
            listener.onEnvChoose();
        }
    }

    /**
     * Reports the environment currently in effect: the custom URL flag takes priority over the
     * developing flag, and release is the fallback.
     */
    private int getChooseOptionIndex() {
        return AppSharedPreferencesHelper.isEnableBackStageTestUrl() ? INDEX_CUSTOMIZE_ENV :
                SystemFunction.isDevelopingEnv() ? INDEX_TESTING_ENV : INDEX_RELEASE_ENV;
    }

    /**
     * Only the custom option leaves the address field editable, prefilled with the saved custom
     * URL; the other two show their fixed host read-only.
     */
    private void setUrlBySelectedIndex(TextView url, int selected) {
        if (selected == INDEX_CUSTOMIZE_ENV) {
            url.setEnabled(true);
            url.setText(AppSharedPreferencesHelper.getBackStageTestServerURL());
        } else {
            url.setEnabled(false);
            url.setText(SystemFunction.getEvtarioHost(INDEX_TESTING_ENV == selected));
        }
    }

    private void doChooseCallback(OnEnvChooseListener listener) {
        if (listener != null) {
            listener.onEnvChoose();
        }
    }

    private void doLogoutCallBack(OnEnvChooseListener listener) {
        if (listener != null) {
            listener.doLogout();
        }
    }

    /**
     * The dialog and its listeners are built only on the first call and then reused, so the
     * listener captured here stays in use for later calls on the same instance. On building, the
     * last saved choice is reapplied to preferences and SystemFunction with the saved custom URL
     * and checked. If that saved ID is not a button in this group, the testing option is checked
     * instead.
     */
    private void showChangeAPPEnv(final OnEnvChooseListener listener) {
        if (mChangeAppEnvDialog == null) {
            final View convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_chang_env, null);
            mChangeAppEnvDialog = MyDialogFactory.getDialogFactory().showCommonViewDialog(mContext, convertView, R.style.commonDialog);
            mChangeAppEnvDialog.setCanceledOnTouchOutside(false);
            mChangeAppEnvDialog.setCancelable(false);
            final EditText url = (EditText) convertView.findViewById(R.id.address);
            int saved = getLastSavedIndex();
            applySelectedIndex(saved, AppSharedPreferencesHelper.getBackStageTestServerURL());
            int selected = saved;
            final RadioGroup radioGroup = ButterKnife.findById(convertView, R.id.env_ratio_group);
            if (radioGroup.findViewById(selected) == null) {
                selected = INDEX_TESTING_ENV;
            }
            radioGroup.check(selected);
            setUrlBySelectedIndex(url, selected);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    setUrlBySelectedIndex(url, checkedId);
                }
            });
            // The right button dismisses the dialog without applying anything, but still reports
            // onEnvChoose.
            convertView.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChangeAppEnvDialog.dismiss();
                    doChooseCallback(listener);
                }
            });
            TextView determine = (TextView) convertView.findViewById(R.id.btn_left);
            determine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mChangeAppEnvDialog.dismiss();
                    // The before value comes from the live settings, not the saved index, so the
                    // comparison reflects what is in effect now.
                    int selectedBefore = getChooseOptionIndex();
                    int selected = radioGroup.getCheckedRadioButtonId();
                    doApplyIndexChanged(selectedBefore, selected, url.getText().toString().trim(), listener);
                }
            });
        }
        if (!mChangeAppEnvDialog.isShowing()) {
            mChangeAppEnvDialog.show();
        }

    }

    /**
     * With the same option and, for custom, the same URL, only onEnvChoose runs and nothing is
     * saved or killed. Otherwise the choice is applied and background processes are killed.
     * doLogout runs if the saved index differs, then onEnvChoose. The new index is saved last, so
     * the comparison still sees the old one. Example: saved release, confirm testing: apply, kill,
     * logout, choose, save.
     */
    private void doApplyIndexChanged(int selectedBefore, int selected, String url, final OnEnvChooseListener listener) {
        if (selectedBefore == selected) {
            // A changed custom URL falls through to the apply path with only a debug log here;
            // editing it while staying custom applies and kills but does not log out.
            if (selected == INDEX_CUSTOMIZE_ENV && !TextUtils.equals(url, AppSharedPreferencesHelper.getBackStageTestServerURL())) {
                Logger.d("url: " + url + ", save url: " + AppSharedPreferencesHelper.getBackStageTestServerURL());
            } else {
                doChooseCallback(listener);
                return;
            }
        }
        applySelectedIndex(selected, url);
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // restartPackage is used only on versions below FROYO; newer ones use
        // killBackgroundProcesses.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            am.restartPackage(mContext.getPackageName());
        } else {
            am.killBackgroundProcesses(mContext.getPackageName());
        }
        int last = getLastSavedIndex();
        if (last != selected) {
            doLogoutCallBack(listener);
        }
        doChooseCallback(listener);
        setLastSavedIndex(selected);
    }

    /**
     * The custom option stores the URL and enables it but leaves the developing flag unchanged.
     * The other two clear the custom flag, and only testing sets the developing flag to true.
     */
    private void applySelectedIndex(int selectedIndex, String url) {
        if (selectedIndex == INDEX_CUSTOMIZE_ENV) {
            AppSharedPreferencesHelper.setEnableBackStageTestUrl(mContext, true);
            AppSharedPreferencesHelper.setBackStageTestServerURL(mContext, url);
            SystemFunction.setBackStageTestUrl(url);
        } else {
            AppSharedPreferencesHelper.setEnableBackStageTestUrl(mContext, false);
            if (selectedIndex == INDEX_TESTING_ENV) {
                SystemFunction.setDevelopingEnv(true);
            } else {
                SystemFunction.setDevelopingEnv(false);
            }
        }
    }

    /**
     * The stored value is the radio button resource ID, not a position.
     */
    private int getLastSavedIndex() {
        return AppSharedPreferencesHelper.getChooseEnvIndex();
    }

    private void setLastSavedIndex(int lastSavedIndex) {
        AppSharedPreferencesHelper.setChooseEnvIndex(mContext, lastSavedIndex);
    }
}

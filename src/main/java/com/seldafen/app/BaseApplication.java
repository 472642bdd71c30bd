/*
 * Sets up process-wide services when the application starts and watches connectivity for its whole
 * lifetime. onCreate stores this object as the static instance, runs a debug-flag check,
 * initialises the image loader and shared preferences, then registers a receiver for connectivity
 * broadcasts. That receiver reads the active network state and posts a connected or disconnected
 * event on the event bus. onTerminate unregisters the receiver and cancels pending HTTP requests
 * tied to this context. Subclasses must supply the app token, and may override the remaining
 * hooks, whose bodies here are empty.
 */
package com.seldafen.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

import com.seldavio.utils.ImageUtils;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.http.HttpRequestUtil;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.SharedPrefUtil;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;

/**
 * application class
 */
public abstract class BaseApplication extends Application {
    private final static String TAG = BaseApplication.class.getSimpleName();
    
    /**
     * Static lists shared by the whole process; nothing in this class adds to or clears them.
     */
    public static ArrayList<String> DO_NOT_DISTURB_IDS = new ArrayList<String>();
    public static ArrayList<String> mAllSendMsgIds = new ArrayList<String>();
    public static ArrayList<String> ALL_AT_ME_GROUP = new ArrayList<String>();
    
    /**
     * Set at the start of onCreate; getInstance returns null before that runs.
     */
    private static BaseApplication mInstance = null;

    private ConnectionChangeReceiver mNetworkStateReceiver;
    private State mCurrentNetWorkState;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs first so that getInstance already returns this object to anything the later setup
        // steps call.
        setApplication();
        checkInitDebugTools();
        initImageLoader();

        SharedPrefUtil.init(getApplicationContext());
        
        IntentFilter intentFileter = new IntentFilter();
        intentFileter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkStateReceiver = new ConnectionChangeReceiver();
        // Stays registered until onTerminate unregisters it.
        registerReceiver(mNetworkStateReceiver, intentFileter);
    }
    
    public abstract String getAppToken();

    @Override
    public void onTerminate() {
        unregisterReceiver(mNetworkStateReceiver);
        HttpRequestUtil.cancelPendingRequests(this);
        
        super.onTerminate();
    }
    
    @SuppressLint("NewApi")
    private void initImageLoader() {
        ImageUtils.initImageLoader(this);
    }
    
    private void setApplication() {
        mInstance = this;
    }
    
    public static BaseApplication getInstance() {
        return mInstance;
    }
    
    private void checkInitDebugTools() {
        // Only logs when the check returns false; otherwise nothing happens here.
        if (!SystemFunction.checkHackFlag(this)) {
            Log.v(TAG, "checkInitDebugTools, disabled with release version");
        }
    }
    
    /**
     * 网络状态发生变化消息接收器
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The state is queried on each broadcast rather than read from the intent, so the
                // event reflects the currently active network.
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mNetWorkInfo = connectMgr.getActiveNetworkInfo();
                if (mNetWorkInfo != null) {
                    mCurrentNetWorkState = mNetWorkInfo.getState();
                } else {
                    // No active network counts as disconnected, so a false event is posted.
                    mCurrentNetWorkState = State.DISCONNECTED;
                }

                // Only CONNECTED gives true; states such as CONNECTING or SUSPENDED post false.
                if (State.CONNECTED == mCurrentNetWorkState) {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(true));
                } else {
                    EventBusUtils.postEventBus(new NetWorkChangedEvent(false));
                }
            } catch (Exception e) {
                // Failures are printed and logged and go no further, so no exception leaves
                // onReceive.
                e.printStackTrace();
                Logger.i("ConnectionChangeReceiver, meet exception : " + e.getMessage());
            }
        }
    }
    
    /**
     * Default returns a new empty list on every call.
     */
    public ArrayList<String> getActivityConfigs(Context context, String curActivityName) {
        return new ArrayList<String>();
    }
    
    /**
     * XBIM 初始化配置信息
     */
    public void initXBIMConfig() {}
    
    /**
     * Navigation and draft hooks do nothing by default, so calling them on a subclass that does
     * not override them has no effect.
     */
    public void gotoResendSelectPeople(Activity activity, String fromToId){}
    public void gotoResendSelectOtherPeople(Activity activity, String fromToId){}
    public void gotoAppointmentDetailActivity(Activity activity, String recordId){}
    public void toWebViewActivity(String title, String url){}
    public void saveMessageDraft(String chatId, String message){}
    /**
     * Default draft is the empty string, and the group member count defaults to zero.
     */
    public String getMessageDraft(String chatId){return "";}
    public int getGRoupMemberCount(String groupxbid) {return 0;}
    public void updateGroupMemberCount(String groupxbid,int count) {}
}

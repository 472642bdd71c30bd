/*
 * Static helpers for an Android app: device and screen queries, SMS sending, storage paths,
 * debug-flag checks, and the URLs the app talks to. All state lives in static fields shared by
 * every caller: the development flag, a customized app id, the backstage test URL, the photo
 * prefixes, and the app id, H5 channel and share id cached by initAppEnvByAppId. Set the
 * development flag and any customized app id first. Then call initAppEnvByAppId. The navigation
 * URL getters only work after that, because getRuntimeNavigationUrl reads the channel it sets.
 */
package com.seldafen.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.common.CommonConstantDef;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemFunction {

	private static final String TAG = SystemFunction.class.getSimpleName();
	
	/**
	 * Cache for getDeviceId; filled on the first call and returned unchanged afterwards, whatever
	 * context is passed.
	 */
	private static String deviceId = null;

	/**
	 * Chooses between development and production hosts in getHost, getAPIHost, getEvtarioHost, the
	 * photo prefix and navigation URL rewriting; false until setDevelopingEnv is called.
	 */
	private static boolean DEVELOPING_ENV = false;

	/**
	 * Name of the marker file that checkDebugFlag looks for inside the root folder returned by
	 * getEvtarioPath.
	 */
	private static final String HACK_FILE_NAME = ".hack";
	
	private static final String EVTARIO_ROOT_FOLDER = "evtario";
	private static final String EVTARIO_URL = "https://api.clinic-portal.example/";
	/**
	 * Not final: setEvtarioPhotoPrefix overwrites this or the test prefix, depending on the
	 * development flag at the moment of the call.
	 */
	private static String EVTARIO_PHOTO_URL = "https://photo-bucket.oss-cn-qingdao.aliyuncs.com/";
	private static final String EVTARIO_URL_TEST = "https://test.clinic-portal.example/";
	private static final String EVTARIO_URL_IP = "https://203.0.113.10/";
	private static final String EVTARIO_URL_TEST_IP = "https://203.0.113.20/";
	private static String EVTARIO_PHOTO_URL_TEST = "https://photo-bucket.oss-cn-qingdao.aliyuncs.com/";
	
	/**
	 * Null until setBackStageTestUrl runs; getEvtarioHost returns it as is when the
	 * shared-preference switch is on.
	 */
	private static String EVTARIO_BACKSTAGE_URL_TEST;

	/**
	 * Stored and returned only; its default of 200 holds until setGroupSize is called.
	 */
	private static int mGroupSize = 200;
	
	/**
	 * Each host ends with a slash, so callers append paths without one, and
	 * getRuntimeNavigationUrl matches on these exact strings when it swaps hosts.
	 */
	private static final String API_HOST = "api.clinic-portal.example/";
	private static final String NAVIGATION_HOST = "app.clinic-portal.example/";
	private static final String DEV_API_HOST = "test.clinic-portal.example/";
	private static final String DEV_NAVIGATION_HOST = "fe-beta1.clinic-portal.example/";

	public static String getSystemtime() {
		// The pattern embeds literal year, month, day, hour, minute and second labels, plus the
		// weekday name of the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy年MM月dd日 HH时mm分ss秒 E");
		return sdf.format(new Date());
	}

	public static int getSystemVolume(Context context) {

		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		// Returns the current volume index of the music stream. This is a step count, not a
		// percentage.
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static boolean isOnLineMedia(String filepath) {

		boolean resultTrue = false;
		if (filepath != null) {
			String lcfilepath = filepath.toLowerCase();
			if (lcfilepath.startsWith("http://")
					|| lcfilepath.startsWith("rtsp://")
					|| lcfilepath.startsWith("https://"))
				resultTrue = true;
		}
		return resultTrue;
	}

	public static int[] getDisplay(Activity context) {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		// Pixel sizes of the default display, in the order width then height.
		int[] display = { metric.widthPixels, metric.heightPixels };
		return display;
	}

	/**
	 * 加载消息数量的常量
	 */
	public static int[] getConstantForLoadMore(Context context) {
		// Both entries stay 0 when the package lookup fails. The two metadata values are read as
		// strings and must parse as integers.
		int[] params = new int[2];
		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (ai != null) {
				Bundle bundle = ai.metaData;
				params[0] = Integer.parseInt(bundle
						.getString("numberOfFirstLoadMsg"));
				params[1] = Integer.parseInt(bundle
						.getString("numberOfLoadMoreMsg"));
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * 释放图片的内存
	 * 
	 * @param view
	 */
	public static void unbindDrawables(View view) {
		// Detaching the callback lets the background drawable stop referencing this view.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			// Children are handled depth-first before removeAllViews runs, so every descendant's
			// background is detached while the tree is still reachable.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			// Some ViewGroups, such as AdapterView subclasses, throw UnsupportedOperationException
			// from removeAllViews; the exception is swallowed so the walk still completes.
			try {
				((ViewGroup) view).removeAllViews();
			} catch (UnsupportedOperationException e) {

			}
		}
	}
	/**
	 * 获取状态栏的高度
	 * @param context
	 * @return
	 */
	public static int  getStatusBarHeiht(Context context){
		int x = 0, sbar = 0; 
	    try {  
	        // Looks up the resource id through reflection on the platform's internal dimension
	        // class. Any failure leaves the result at 0.
	        Class<?> c = Class.forName("com.android.internal.R$dimen");  
	        Object obj = c.newInstance();  
	        Field field = c.getField("status_bar_height");  
	        x = Integer.parseInt(field.get(obj).toString());  
	        sbar = context.getApplicationContext().getResources().getDimensionPixelSize(x);
	    } catch (Exception e1) {  
	        e1.printStackTrace();  
	    } 
	    return sbar;
	}
	
	public static String getPath(Uri _uri, Context context) {
		Cursor cursor = context.getContentResolver().query(_uri,
				new String[] { MediaStore.Images.ImageColumns.DATA }, null,
				null, null);
		// When the query returns no cursor or no row, the URI's own path is returned instead.
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					// Only column 0 of the first row is used, which is the single DATA column
					// requested.
					return cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		return _uri.getPath();
	}

	/** 是否是小米系统 
	 * */
	public static boolean isMINUSystem() {
		// Upper-casing both values makes the brand equality and the two fingerprint substring
		// checks case-insensitive; any one match returns true.
		return "XIAOMI".equals(android.os.Build.BRAND.toUpperCase())
				|| android.os.Build.FINGERPRINT.toUpperCase().contains("XIAOMI")
				|| android.os.Build.FINGERPRINT.toUpperCase().contains("MIUI") ? true
				: false;
	}

	/**
	 * 判断目标Activity是否是当前Activity
	 * @param context
	 * @param className
	 * 目标Activity
	 * @return true：处于当前界面<br>
	 *         false：不是当前界面
	 */
	public static boolean isTargetActivityRunning(Context context,
			String className) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is fetched; an empty list means no activity is known to be on top.
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		String topClassName = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity.getClassName();

		// Called on className, so a null className throws, while a null topClassName simply gives
		// false.
		return className.equals(topClassName);
	}
	/***
	 * 判断app是否退出到了后台
	 * @param context
	 * @return
	 */
	public static boolean isApplicationBroughtToBackground(final Context context) {
	    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
	    if (!tasks.isEmpty()) {
	        ComponentName topActivity = tasks.get(0).topActivity;
	        // The app counts as backgrounded only when another package owns the top activity. An
	        // empty task list also gives false.
	        if (!topActivity.getPackageName().equals(context.getPackageName())) {
	            return true;
	        }
	    }
	    return false;
	}
	
        

    /**
     * 发送短信
     *
     * @param mobile
     * @param content
     */
	public static void inviteFriendsBySMS(Context context, String mobile,
			String content) {
		// Null or empty numbers do nothing. Otherwise the system SMS composer opens with the
		// number and text filled in, and nothing is sent directly.
		if (null != mobile && mobile.length() > 0) {
			try {
				Intent smsintent = new Intent(Intent.ACTION_SENDTO,
						Uri.parse("smsto:" + mobile));
				// A new-task flag is needed when the context passed in is not an Activity.
				// Failures such as having no SMS app are caught and printed.
				smsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				smsintent.putExtra("sms_body", content);
				context.startActivity(smsintent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sizes come from the default display of the activity's window manager, as in getDisplay.
	 */
	public static int getScreenWidth(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		return display.getWidth();
	}
	
	public static int getScreenHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		return display.getHeight();
	}

	/**
	 * Returns the whole task record, not just the activity, so callers read topActivity or
	 * baseActivity themselves.
	 */
	public static ActivityManager.RunningTaskInfo getCurrentActivity(Context context) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Null when no running task is returned.
		List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
		return tasks.isEmpty() ? null : tasks.get(0);
	}

	/**
	 * 获取内存状态
	 * 
	 * @return
	 */
	public static boolean isDeviceMemoryOK() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();

		// Multiplies block size by free blocks on the data partition. For example, 4096 bytes
		// times 300 blocks is 1,228,800 bytes, which is above the 1,048,576-byte threshold, so the
		// result is true.
		return blockSize * availableBlocks > 1024 * 1024;
	}

	/**
	 * 用默认短信管理器发送短信，内容过长时拆分为多条发送
	 * 需要权限：android.permission.SEND_SMS
	 */
	public static void sendSMS(String phoneNumber, String message) {
		// Sends without any UI. The null intents mean no sent or delivered callbacks are received.
		SmsManager sms = SmsManager.getDefault();

		// 判断参数是否有空值的情况
		if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(message)) {
			try {
				// 当短信超过70个字，则会自动拆分短信
				ArrayList<String> texts = sms.divideMessage(message);
				sms.sendMultipartTextMessage(phoneNumber, null, texts, null,
						null);

			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * When non-empty, this overrides the app id read from manifest metadata in parseAppIdentifier.
	 */
	private static String CUSTOMIZED_APP_ID;
	private static final String APP_IDENTIFIER_DEFAULT = "0";
	
	/**
	 * These three are written only by initAppEnvByAppId. Before that they stay 0, null and null.
	 */
	private static int APP_ID;
	private static String H5_PATIENT_CHANNEL;
	private static String WEIXIN_SHARE_ID;

	public static void setCustomizedAppId(String appId) {
		CUSTOMIZED_APP_ID = appId;
	}

	public static String parseAppIdentifier(Context context, String key) {
		// A customized id is returned untouched. Otherwise the metadata lookup below decides,
		// falling back to "0".
		String result = TextUtils.isEmpty(CUSTOMIZED_APP_ID) ? APP_IDENTIFIER_DEFAULT
				: CUSTOMIZED_APP_ID;

		if (TextUtils.isEmpty(CUSTOMIZED_APP_ID)) {

			try {
				ApplicationInfo ai = context.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				if (ai != null && ai.metaData != null) {
					// Bundle.getInt returns 0 for a missing key, so an app without the metadata
					// entry reports "0". An entry of 6 gives "6".
					int appId = ai.metaData.getInt(key);
					result = String.valueOf(appId);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				result = APP_IDENTIFIER_DEFAULT;
			}
		}
		return result;
	}

	public static boolean isOsLaterThanHoneyComb() {
		// Uses greater-or-equal, so Honeycomb itself also returns true.
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	public static boolean isChatWithoutAppointment(Context context) {

		// Each call reads the manifest again through parseAppIdentifier; nothing is cached here.
		String appid = parseAppIdentifier(context, "app");

		// This is the exact negation of isChatWithOutSendMedal and isChatWithOutSendReport, which
		// both test the same two ids.
		return !CommonConstantDef.APP_VALUE_TAOGU_PATIENT.equalsIgnoreCase(appid)
				&& !CommonConstantDef.APP_ID_TAOGU_DOCTOR.equalsIgnoreCase(appid);
	}

	/*
	 * 应用 2、3 不发送勋章
	 */
	public static boolean isChatWithOutSendMedal(Context context) {

		String appid = parseAppIdentifier(context, "app");

		return CommonConstantDef.APP_VALUE_TAOGU_PATIENT.equalsIgnoreCase(appid)
				|| CommonConstantDef.APP_ID_TAOGU_DOCTOR.equalsIgnoreCase(appid);
	}

	/**
	 * 应用 2、3 不发送报告
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isChatWithOutSendReport(Context context) {

		String appid = parseAppIdentifier(context, "app");

		return CommonConstantDef.APP_VALUE_TAOGU_PATIENT.equalsIgnoreCase(appid)
				|| CommonConstantDef.APP_ID_TAOGU_DOCTOR.equalsIgnoreCase(appid);
	}

	/**
	 * 是否是开发环境
	 * 
	 * @return
	 */
	public static boolean isDevelopingEnv() {
		return DEVELOPING_ENV;
	}

	/**
	 * 设置开发环境的标志
	 */
	public static void setDevelopingEnv(boolean isDeveloping) {
		DEVELOPING_ENV = isDeveloping;
	}

	public static String getRuntimeNavigationUrl(String targetUrl){
		if(targetUrl != null){
			// Every navigation URL constant below contains "galberex" as its channel segment, and
			// each occurrence is replaced by the channel chosen in initAppEnvByAppId. For app id
			// 6, ".../project/galberex/register/flow.html" becomes
			// ".../project/shangqiu/register/flow.html". H5_PATIENT_CHANNEL must be set before
			// this runs.
			targetUrl = targetUrl.replace("galberex", H5_PATIENT_CHANNEL);
			// The host swap runs after the channel substitution and only in development mode,
			// matching the navigation host constant exactly.
			if(isDevelopingEnv()){
				targetUrl = targetUrl.replace(NAVIGATION_HOST, DEV_NAVIGATION_HOST);
			}
		}
		
		return targetUrl;	
	}

	/**
	 * Builds the navigation base as the scheme plus the selected host, with its trailing slash.
	 */
	public static String getHost(){
		String url = "https://";
		if(isDevelopingEnv()){
			url += DEV_NAVIGATION_HOST;
		}else{
			url += NAVIGATION_HOST;
		}

		return url;
	}
	
	/**
	 * Same shape as getHost, but it picks between the API hosts.
	 */
	public static String getAPIHost() {
		String url = "https://";
		if (isDevelopingEnv()) {
			url += DEV_API_HOST;
		} else {
			url += API_HOST;
		}

		return url;
	}

	private static final String URL_CURRENT_APPOINTMENT_NOTICE = "https://app.clinic-portal.example/app/html/project/galberex/register/daliy.html";
	public static String getCurrentAppointNoticeUrl(){//当日预约挂号须知

		return getRuntimeNavigationUrl(URL_CURRENT_APPOINTMENT_NOTICE);
	}

	private static final String URL_APPOINTMENT_NOTICE = "https://app.clinic-portal.example/app/html/project/galberex/register/flow.html";
	public static String getAppointNoticeUrl(){//预约挂号流程
		
		return getRuntimeNavigationUrl(URL_APPOINTMENT_NOTICE);
	}
	
	private static final String URL_SATISFACTION = "https://app.clinic-portal.example/app/html/project/galberex/evaluation/list.html?depoly=android";
	public static String getSatisfactionUrl() {//满意度列表

		return getRuntimeNavigationUrl(URL_SATISFACTION);
	}
	
	private static final String URL_CARD_PROMPT = "https://app.clinic-portal.example/app/html/project/galberex/register/card_tips.html";
	public static String getCardPromptUrl() { // 卡片说明

		return getRuntimeNavigationUrl(URL_CARD_PROMPT);
	}

	/**
	 * Unlike the other URL constants, this one has no channel segment, so only the development
	 * host swap can change it.
	 */
	private static final String URL_SEARCH = "https://app.clinic-portal.example/wechat/static/search/search.html";
	public static String getSearchUrl() {

		return getRuntimeNavigationUrl(URL_SEARCH);
	}

	private static final String URL_INPATIENT_DETAIL = "https://app.clinic-portal.example/app/html/project/galberex/report/inPatientDetail.html";
	public static String getInpatientDetailUrl() {

		return getRuntimeNavigationUrl(URL_INPATIENT_DETAIL);
	}

	/**
	 * Must be set before the shared-preference switch is enabled, or getEvtarioHost returns null
	 * and getUploadFileUrl builds a URL starting with "null".
	 */
	public static void setBackStageTestUrl(String customizedBackstageUrl) {
		EVTARIO_BACKSTAGE_URL_TEST = customizedBackstageUrl;
	}

	public static String getBackStageTestUrl() {
		return EVTARIO_BACKSTAGE_URL_TEST;
	}

	/**
	 * 获取defaultHost/用url路径
	 * 
	 * @return
	 */
	public static String getEvtarioHost() {

		String customizedBackstageUrl = getBackStageTestUrl();

		// The preference switch takes priority over the development flag. Only when the switch is
		// off does the boolean overload choose the test or production URL.
		return AppSharedPreferencesHelper.isEnableBackStageTestUrl() ? customizedBackstageUrl
				: getEvtarioHost(isDevelopingEnv());

	}

	/**
	 * 获取defaultHost/用url路径
	 * 
	 * @return
	 */
	public static String getEvtarioHost(boolean isDevelopingEnv) {

		// Lets callers ask for either host without changing the shared flag.
		return isDevelopingEnv ? EVTARIO_URL_TEST : EVTARIO_URL;
	}

	public static String getEvtarioPhotoPrefix() {
		return isDevelopingEnv() ? EVTARIO_PHOTO_URL_TEST : EVTARIO_PHOTO_URL;
	}
	
	/**
	 * Only the prefix for the current mode is changed. If the development flag is switched later,
	 * getEvtarioPhotoPrefix returns the other, unchanged prefix.
	 */
	public static void setEvtarioPhotoPrefix(String url) {
		if (isDevelopingEnv()) {
			EVTARIO_PHOTO_URL_TEST = url;
		} else {
			EVTARIO_PHOTO_URL = url;
		}

	}
	/**
	 * 图片/文件上传接口
	 * 
	 * @return
	 */
	public static String getUploadFileUrl() {

		// Appends the upload path directly, relying on the host ending with a slash.
		return getEvtarioHost() + "common/perform_upload_file";
	}

	public static boolean checkCameraDevice(Context context) {
		return context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);
	}

	public static void setGroupSize(int size) {
		mGroupSize = size;
	}

	public static int getGroupSize() {
		return mGroupSize;
	}

	public static String getVersionName(Context context) {
		// Stays "0.0.0" if the package lookup throws. It can still become null, because the
		// package's versionName may be null, which checkDebugVersionFlag guards against.
		String versionName = "0.0.0";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pinfo = pm.getPackageInfo(context.getPackageName(),
					0);
			versionName = pinfo.versionName;
		} catch (Exception e) {
			// ignore
		}

		return versionName;
	}
	/**
	 * 调试文件调试标志
	 * 调试信息标志
	 * @return
	 */
	public static boolean checkHackFlag(Context context){
		// Short-circuits, so the marker file, and the root folder that getEvtarioPath creates, are
		// touched only when the version name has no debug letter.
		return checkDebugVersionFlag(context) || checkDebugFlag(HACK_FILE_NAME);
	}
	
	/**
	 * 调试版本标志
	 * P
	 * @param context
	 * @return
	 */
	public static boolean checkDebugVersionFlag(Context context){
		boolean useDebug = false;
		
		String versionName = getVersionName(context);
		if(versionName != null){
			final String debugFlag = "p";
			versionName = versionName.toLowerCase();
			
			// Any "p" anywhere in the lower-cased version name counts. "2.1.0P" gives true, while
			// the fallback "0.0.0" gives false.
			useDebug = versionName.contains(debugFlag);
		}

		return useDebug;
	}
	/**
	 * 调试文件调试标志
	 * .hack
	 * @return
	 */
	public static boolean checkDebugHackFlag(){
		return checkDebugFlag(HACK_FILE_NAME);
	}
	private static boolean checkDebugFlag(String fileName){
		// getEvtarioPath creates the root folder as a side effect of this check.
		String path = getEvtarioPath() + File.separator + fileName;
		File file = new File(path);
		
		// Only existence is checked. An empty file or a directory with the marker name also
		// enables the flag.
		return file.exists();
	}
	/***
	 * 获取SD卡路径
	 * 
	 * @return
	 */
    public static String getSdcardPath() {
        String path = Environment.getExternalStorageDirectory().getPath();
        // When external storage is not mounted, a relative "sdcard-ext" path is used only if it
        // exists and is writable. Otherwise the external directory path is still returned.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File f = new File("sdcard-ext");
            if (f.exists() && f.canWrite()) {
                path = f.getPath();
            }
        }
        return path;
    }
	public static String getEvtarioPath(){
		String sdCardPath = getSdcardPath();
		String path = sdCardPath + File.separator + EVTARIO_ROOT_FOLDER;

		File file = new File(path);
		if (!file.exists()) {
			// mkdir makes only the last level and its result is ignored, so the returned path may
			// not exist if the parent is missing.
			file.mkdir();
		}
		return path;		
	}

	/**
	 * 隐藏键盘
	 * @param mActivity
	 */
	public static void hideKeyBoard(Activity mActivity) { 
        //隐藏软键盘 
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
        // Hiding needs a focused view with a window token. With no focus, nothing happens.
        if(imm.isActive()){   
        	if(mActivity.getCurrentFocus() != null && mActivity.getCurrentFocus().getWindowToken() != null){
        		imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),  
                        InputMethodManager.HIDE_NOT_ALWAYS);  
        	} 
        }   
    }   
	
	public  static String getDeviceId(Context context){
		// Built once per process from telephony, Wi-Fi and secure-settings values as one string of
		// labelled entries. Any value the platform withholds appears as "null" inside it.
		if(deviceId == null){
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			
			StringBuilder sb = new StringBuilder();
			// sim卡info
			sb.append("/nDeviceId(IMEI) = " + tm.getDeviceId());
			sb.append("/nDeviceSoftwareVersion = " + tm.getDeviceSoftwareVersion());
			sb.append("/nLine1Number = " + tm.getLine1Number());
			sb.append("/nNetworkCountryIso = " + tm.getNetworkCountryIso());
			sb.append("/nNetworkOperator = " + tm.getNetworkOperator());
			sb.append("/nNetworkOperatorName = " + tm.getNetworkOperatorName());
			sb.append("/nNetworkType = " + tm.getNetworkType());
			sb.append("/nPhoneType = " + tm.getPhoneType());
			sb.append("/nSimCountryIso = " + tm.getSimCountryIso());
			sb.append("/nSimOperator = " + tm.getSimOperator());
			sb.append("/nSimOperatorName = " + tm.getSimOperatorName());
			sb.append("/nSimSerialNumber = " + tm.getSimSerialNumber());
			sb.append("/nSimState = " + tm.getSimState());
			sb.append("/nSubscriberId(IMSI) = " + tm.getSubscriberId());
			sb.append("/nVoiceMailNumber = " + tm.getVoiceMailNumber());
			
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			
			if (info != null) {
				sb.append("/nMacAddress = " + info.getMacAddress());
			}

			String androidId = Settings.Secure.getString(
					context.getContentResolver(), Settings.Secure.ANDROID_ID);
			sb.append("/nAndroidId = " + androidId);

			// The cached string is independent of the builder, so clearing the builder afterwards
			// does not affect it.
			deviceId = sb.toString();
			
			sb.setLength(0);
		}
		
		return deviceId;
	}
	
	/**
	 * Each suffix is appended to the running package name by the launcher methods below.
	 */
	private static final String TAOGU_INTENT_ACTION_LOGIN = "taogu.intent.login";
	private static final String TAOGU_INTENT_ACTION_PAYMENT = "taogu.intent.payment";
	private static final String TAOGU_INTENT_ACTION_WEBVIEW = "taogu.intent.webview";
	private static final String TAOGU_INTENT_ACTION_APPOINTMENT_DETAIL = "taogu.intent.appointment.detail";
	private static final String TAOGU_INTENT_ACTION_FAVORITE = "taogu.intent.favorite";
	private static String TAOGU_INTENT_PATIENT_SEND = "taogu.intent.patient_resend";

	
	public static String launcherLoginAction(Context context) {
		// With package "com.seldafen", the action is "com.seldafen." followed by the login suffix,
		// so the same suffix gives a distinct action for each installed package.
		return context.getPackageName() + "."
				+ TAOGU_INTENT_ACTION_LOGIN;
	}
	
	public static String launcherPaymentAction(Context context) {
		return context.getPackageName() + "."
				+ TAOGU_INTENT_ACTION_PAYMENT;
	}
	
	public static String launcherWebAction(Context context) {
		return context.getPackageName() + "."
				+ TAOGU_INTENT_ACTION_WEBVIEW;
	}
	
	public static String launcherResendOtherPeopleListActivity(Context context) {
		return context.getPackageName() + "."
				+ TAOGU_INTENT_PATIENT_SEND;
	}
	
	public static String launcherAppointmentAction(Context context) {
		return context.getPackageName() + "."
				+ TAOGU_INTENT_ACTION_APPOINTMENT_DETAIL;
	}
	
	public static String launcherFavoriteAction(Context context) {
		return context.getPackageName() + "."
				+ TAOGU_INTENT_ACTION_FAVORITE;
	}

	private static final String DEFAULT_H5_PATIENT_CHANNEL = "galberex";
	
	/**
	 * Returns null when the metadata bundle or key is missing, but returns "0" when the package
	 * lookup itself fails.
	 */
	private static String parseWeixinShareId(Context context, String key) {
		
		String result = null;

		try {
			ApplicationInfo ai = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (ai != null && ai.metaData != null) {
				result  = ai.metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			result = APP_IDENTIFIER_DEFAULT;
		}
		
		return result;
	}
	
 
	public static void initAppEnvByAppId(Context context){
		
		// The app id string, whether customized or from metadata, must parse as an integer.
		// Otherwise NumberFormatException propagates and none of the three fields are set.
		APP_ID = Integer.valueOf(parseAppIdentifier(context, "app"));
		WEIXIN_SHARE_ID = parseWeixinShareId(context, CommonConstantDef.WEIXIN_SHARE_ID);
		
		Logger.d(TAG, "app_id: "+ APP_ID + ", share id: " + WEIXIN_SHARE_ID);
		
		// 按应用id选择H5页面的渠道
		switch(APP_ID){
		case 6:
			H5_PATIENT_CHANNEL = "shangqiu";
			break;		
		case 10:
			H5_PATIENT_CHANNEL = "kaifeng";
			break;	
		case 4:
			H5_PATIENT_CHANNEL = "galberex";
			break;	
			
		case 15:
			H5_PATIENT_CHANNEL = "luzhong";
			break;			

		case 11:
			H5_PATIENT_CHANNEL = "boai";
			break;		
			
		case 16:
			H5_PATIENT_CHANNEL = "tangshan";
			break;	
			
		case 20:
			H5_PATIENT_CHANNEL = "neijiang";
			break;		

		case 27:
			H5_PATIENT_CHANNEL = "tianjinnankai";
			break;		

		case 28:
			H5_PATIENT_CHANNEL = "xuchang";
			break;			

		case 29:
			H5_PATIENT_CHANNEL = "xiangtan";
			break;		

		case 30:
			H5_PATIENT_CHANNEL = "zhumadiancentral";
			break;

		case 31:
			H5_PATIENT_CHANNEL = "zhengzhoufuyou";
			break;

		case 33:
			H5_PATIENT_CHANNEL = "tianjinchangzheng";
			break;
			
		case 34:
			H5_PATIENT_CHANNEL = "zhumadiansecond";
			break;
			
		case 35:
			H5_PATIENT_CHANNEL = "hubeixinhua";
			break;
			
		case 36:
			H5_PATIENT_CHANNEL = "tianjinanding";
			break;
			
		default:
			H5_PATIENT_CHANNEL = DEFAULT_H5_PATIENT_CHANNEL;
			break;
		}		
	}
	
	
	/**
	 * Returns 0 until initAppEnvByAppId has run.
	 */
	public static int getAppId(){
		return APP_ID;
	}
	
	/**
	 * Null before initAppEnvByAppId. That same value is what getRuntimeNavigationUrl substitutes
	 * into URLs.
	 */
	public static String getH5PatientChannel(){		
		return H5_PATIENT_CHANNEL;
	}
	
	public static String getWeixinShareId(){
		return WEIXIN_SHARE_ID;
	}
	
}

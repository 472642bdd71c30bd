/*
 * Shows a page of navigation items and carries out the navigation requests that a presenter sends
 * back to it. onCreate fills one reusable item list from the launching intent's extras and then
 * builds the presenter, passing itself as both views and as the context. Subclasses hand a clicked
 * item to doPageNavigation or a type string to gotoItemTarget, and the presenter answers by
 * calling the navigateTo methods here. Location navigation makes a round trip: checkGPSStatus, a
 * hospital position lookup in the presenter, then onGetLocalPositionSuccess, which feeds the
 * device and hospital coordinates back to the presenter.
 */
package com.health.patient.navigation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.baidu.location.BDLocation;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.about.AboutActivity;
import com.health.patient.askdoctor.AskDoctorListActivity;
import com.health.patient.bill.MyBillActivity;
import com.health.patient.favorite.FavoriteActivity;
import com.health.patient.feedback.FeedbackActivity;
import com.health.patient.hosdetail.HospitalHelperActivity;
import com.health.patient.hospitalizationbills.QueryHospitalizationBillActivity;
import com.health.patient.myappointmenttab.AppointmentTabActivity;
import com.health.patient.myask.MyAskListActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.mycurrentappointment.CurrentAppointmentTabActivity;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.tijianinfo.TijianInfoActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.WebViewActivity;
import com.evtario.statistics.StatisticsUtils;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;

public class NavigationActivity extends PatientBaseActivity implements
								NavigationContract.View,
								CheckRegistrableContract.View {
	private static final String TAG = NavigationActivity.class.getSimpleName();
	private Dialog mGPSPromptDialog;
	private String mNavigateTitle;
	/**
	 * Subclasses share this one list instance: every loader below clears and refills it in place
	 * and returns it, so a reference taken earlier sees the new contents.
	 */
	private ArrayList<FirstPageItemListModel> mPageItems = new ArrayList<FirstPageItemListModel>();


	private NavigationContract.UserActionsListener mNavigationPresenter;
	private Dialog mAppointmentDialog;

	protected String getNavTitle() {
		return mNavigateTitle;
	}

	protected ArrayList<FirstPageItemListModel> getPageItem() {
		return mPageItems;
	}

	/**
	 * Replaces the current items with the card-view set from PatientUtil; a null result leaves the
	 * list empty.
	 */
	protected ArrayList<FirstPageItemListModel> getCardViewItem() {
		setIncomingData(PatientUtil
				.loadCardViewPageItem(this, "cardview"));
		return mPageItems;
	}

	protected ArrayList<FirstPageItemListModel> getTopRefreshedItem() {
		return getRefreshedItem("tophomepage");
	}

	protected ArrayList<FirstPageItemListModel> getRefreshedItem() {
		return getRefreshedItem("homepage");
	}

	/**
	 * Both overloads above come through here, with "tophomepage" and "homepage" as the category
	 * keys; the returned list is the same mPageItems object, not a copy.
	 */
	protected ArrayList<FirstPageItemListModel> getRefreshedItem(String category) {
		setIncomingData(PatientUtil.loadPageItem(this,
				category));
		return mPageItems;
	}

	/**
	 * Clearing first means a null input gives an empty list instead of keeping stale items.
	 */
	private void setIncomingData(ArrayList<FirstPageItemListModel> items) {
		mPageItems.clear();
		if (items != null) {
			mPageItems.addAll(items);
		}
	}

	
	/**
	 * The extras are optional: without them the list stays empty and the title stays null. The
	 * presenter is created last and unconditionally, so every method backed by the presenter works
	 * even when no extras arrived; calling them before onCreate would hit a null presenter.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			setIncomingData((ArrayList<FirstPageItemListModel>) bundle
					.getSerializable("NAVIGATION_DATA"));
			mNavigateTitle = bundle.getString("NAVIGATION_TITLE");
			Log.d(TAG, "onCreate, item size = " + mPageItems.size());
		}
		
		mNavigationPresenter = new NavigationPresenterImpl(this, this, this);
	}


	
	public boolean gotoSubCategory(String category, String title) {
		return IntentUtils.gotoCategoryNavigationActivity(this, category, title);
	}

	
	public void openLocationUrl(String locationUrl) {
		Intent intent = new Intent(this, WebViewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", locationUrl);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	
	/**
	 * The dialog is built once and then reused, so later calls only show it again. Its confirm
	 * button dismisses it and opens the system location settings.
	 */
	public void showGpsPromptUi() {
		if (mGPSPromptDialog != null) {
			mGPSPromptDialog.show();
		} else {
			mGPSPromptDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(
							mContext,
							getString(R.string.dialog_gps_content),
							getString(com.evtario.appbase.R.string.common_cancel),
							getString(R.string.dialog_btn_setting),
							null,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mGPSPromptDialog.dismiss();
									showGpsSettingUi();
								}
							}, 0,com.seldafen.R.color.text_enable_color);
		}

	}
	
	public void navigateToHospitalProfile() {
	}
	
	public void navigateToAdvisory() {
	}

	public void gotoMyOrder() {
		
		IntentUtils.gotoMyOrderActivity(this);
	}
	/**
	 * Opens the system location source settings in a new task; when no activity handles that
	 * action, the exception is caught and the call does nothing.
	 */
	private void showGpsSettingUi() {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {

		}
	}

	protected void doPageNavigation(FirstPageItemInfo itemInfo) {
		mNavigationPresenter.doPageNavigation(itemInfo);
	}

	protected boolean gotoItemTarget(String type) {
		return mNavigationPresenter.gotoItemTarget(type);
	}

	
	public void showProgress() {
		this.showLoadingView();
	}

	
	public void hideProgress() {
		this.dismissLoadingView();
	}

	
	/**
	 * The prompt is shown as a toast only when it is non-empty; the method always goes on to the
	 * appointment doctor picker, tagged from_current_appointment.
	 */
	public void navigateToCurrentAppointment(String prompt) {
		if (!TextUtils.isEmpty(prompt)) {
			ToastUtil.getInstance(this).makeText(prompt);
		}
		IntentUtils.pickDoctorForAppointment(this,
				"from_current_appointment");
	}

	
	/**
	 * Uses the same create-once, show-again pattern as the GPS dialog. Confirming goes back
	 * through gotoItemTarget with "yuyueguahao", which the presenter maps to
	 * navigateToAppointment.
	 */
	public void showOfflineAppointment() {

		if (mAppointmentDialog != null) {
			mAppointmentDialog.show();
		} else {
			mAppointmentDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(
							mContext,
							getString(R.string.dialog_msg_appointment_offline),
							getString(com.evtario.appbase.R.string.common_cancel),
							getString(R.string.dialog_btn_appointment),
							null,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mAppointmentDialog.dismiss();
									gotoItemTarget("yuyueguahao");
								}
							}, 0,com.seldafen.R.color.text_enable_color);
		}
	}


	
	public void setHttpException(String error) {
		ToastUtil.getInstance(this).promptServerError(error);
	}

	
	/**
	 * The presenter calls this once a device fix arrives. The fix supplies the start coordinates
	 * as doubles, and the hospital coordinates are passed on unchanged as strings;
	 * handleLocationNavigation builds and opens a URL only if a web item that needs parameters is
	 * pending.
	 */
	public void onGetLocalPositionSuccess(BDLocation location,
			String latitude, String longitude) {
		double latiOrigin = location.getLatitude();
		double longiOrigin = location.getLongitude();
		mNavigationPresenter.handleLocationNavigation(latiOrigin, longiOrigin,
				latitude, longitude);

	}

	
	public void navigateToZiWoZhenDuan() {
		String url = SystemFunction.getSearchUrl();
		String title = getString(R.string.first_page_title_ziwozhenduan);
		PatientUiUtils.gotoWebViewActivity(this, title, url);
	}

	
	public void navigateToCustomerServiceChat() {
		String xbkpUser = AppSharedPreferencesHelper
				.getOnLineCustomerServiceXbkpUser();
		ActivityType.launchChatActivity(this, ActivityType.SingleChat, xbkpUser,
				AppSharedPreferencesHelper.getKnownNickName(xbkpUser));
	}

	
	/**
	 * The target activities read from_type and the other extras below. The two
	 * hospitalization-bill entries open the same activity and differ only in their from_type
	 * string.
	 */
	public void navigateToDoctorList() {
		Bundle bd = new Bundle();
		bd.putInt("from_type",
				3);
		startActivityBase(DoctorListTabActivity.class, bd);
	}

	
	public void navigateToAskDoctor() {
		Bundle bd = new Bundle();
		startActivityBase(AskDoctorListActivity.class, bd);
	}

	
	public void navigateToMyAskList() {
		Bundle bd = new Bundle();
		startActivityBase(MyAskListActivity.class, bd);
	}

	
	public void navigateToAppointment() {
		IntentUtils.pickDoctorForAppointment(this,
				"from_appointment");
	}

	
	/**
	 * This entry needs a login: when checkIsLoging returns false nothing starts. The same check
	 * guards the current appointment, registration card and satisfaction entries.
	 */
	public void navigateToMyAppointment() {
		if (PatientUtil.checkIsLoging(this)) {
			startActivityBase(AppointmentTabActivity.class, null);
		}
	}

	
	/**
	 * Reads the GPS and network provider switches and lets the presenter decide. It returns false
	 * and shows the GPS prompt only when both are off, so, for example, GPS off with network on
	 * still returns true.
	 */
	public boolean checkGPSStatus() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean isGpsStatus = lm
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkingStatus = lm
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return mNavigationPresenter.checkGpsStatus(isGpsStatus,
				isNetworkingStatus);
	}

	
	public void navigateToMyBill() {
		startActivityBase(MyBillActivity.class, null);
	}

	
	public void navigateToQueryHospitalBill() {
		Bundle bundle = new Bundle();
		bundle.putString("from_type",
				"inpatient_bill");
		startActivityBase(QueryHospitalizationBillActivity.class, bundle);
	}

	
	public void navigateToPayment() {
		IntentUtils.gotoPayment(this);
	}

	
	public void navigateToQueryHospitalReport() {
		Bundle bundle = new Bundle();
		bundle.putString("from_type",
				"inpatient_detail");
		startActivityBase(QueryHospitalizationBillActivity.class, bundle);
	}

	
	public void navigateToHealthArchive() {
		Bundle bundle = new Bundle();
		bundle.putInt("page_mode",
				0);
		startActivityBase(FavoriteActivity.class, bundle);
	}

	
	public void navigateToHospitalHelper() {
		startActivityBase(HospitalHelperActivity.class, null);
	}

	
	public void navigateToTijianInfo() {
		startActivityBase(TijianInfoActivity.class, null);
	}

	
	public void navigateToHosDetail() {
		
	}

	
	public void navigateToMyCurrentAppointment() {
		if (PatientUtil.checkIsLoging(this)) {
			startActivityBase(CurrentAppointmentTabActivity.class, null);
		}
	}

	@Override
	public void navigateToMyRegistrationCardList() {
		if(PatientUtil.checkIsLoging(this)){
			startActivityBase(RegistrationCardListActivity.class, null);
		}
	}

	/**
	 * The satisfaction and feedback entries share this value. Each reports the previous entry time
	 * to statistics (0 before the first entry) and then stores the current time, so it always
	 * holds the time of whichever of the two was entered last.
	 */
	private long mLastTime;
	@Override
	public void navigateToSatisfaction() {
		StatisticsUtils.reportEnterSatisfactionEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		// The statistics report and the timestamp update happen before this check, so they occur
		// even when the user is not logged in and no page opens.
		if(PatientUtil.checkIsLoging(this)){
			String targetUrl = SystemFunction.getSatisfactionUrl();
			PatientUiUtils.gotoWebViewActivity(NavigationActivity.this, getString(R.string.label_satisfaction), targetUrl);
		}
	}

	@Override
	public void navigateToFeedback() {
		StatisticsUtils.reportEnterFeedbackEvent(this, mLastTime);
		mLastTime = System.currentTimeMillis();
		startActivityBase(FeedbackActivity.class, null);
	}

	@Override
	public void navigateToAbout() {
		startActivityBase(AboutActivity.class, null);
	}

	
	public void navigateToConsultation() {
		IntentUtils.gotoConsultation(this);
	}

	
	public boolean isLoginState() {
		return PatientUtil.checkIsLoging(this);
	}

	@Override
	public void openLinkUrl(String title, String targetUrl) {
		PatientUiUtils.gotoWebViewActivity(NavigationActivity.this, title, targetUrl);
	}

	/**
	 * The answer comes from the item the presenter has stored for parameter filling, not from the
	 * items in mPageItems.
	 */
	protected boolean isItemSkipLogin() {
		return mNavigationPresenter.isItemSkipLogin();
	}
	
}

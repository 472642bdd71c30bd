/*
 * Pairs the two sides of the navigation screen. The presenter calls View to show dialogs, progress
 * and target screens, and the activity calls UserActionsListener with clicked items, type strings
 * and location results.
 */
package com.health.patient.navigation;

import com.baidu.location.BDLocation;
import com.evtario.appbase.bean.FirstPageItemInfo;

public class NavigationContract {
	public interface View {
		boolean gotoSubCategory(String category, String title);

		void openLocationUrl(String locationUrl);

		
		void showGpsPromptUi();

		void navigateToHospitalProfile();

		void navigateToAdvisory();

		void gotoMyOrder();

		
		void showProgress();

		
		void hideProgress();


		
		/**
		 * Receives the device fix together with the hospital coordinates, as strings, from the
		 * position lookup.
		 */
		void onGetLocalPositionSuccess(BDLocation location, String hosLatitude,
				String hostLongitude);

		void navigateToZiWoZhenDuan();

		void navigateToCustomerServiceChat();

		void navigateToDoctorList();

		void navigateToAskDoctor();

		void navigateToMyAskList();

		void navigateToAppointment();

		void navigateToMyAppointment();


		
		boolean checkGPSStatus();

		void openLinkUrl(String title, String targetUrl);

		void navigateToMyBill();

		void navigateToQueryHospitalBill();

		void navigateToPayment();

		void navigateToQueryHospitalReport();

		void navigateToHealthArchive();

		void navigateToHospitalHelper();

		void navigateToTijianInfo();

		void navigateToHosDetail();

		// 我的就诊人
		void navigateToMyRegistrationCardList();

		void navigateToMyCurrentAppointment();

		void navigateToSatisfaction();

		void navigateToFeedback();

		void navigateToAbout();

		void navigateToConsultation();

		boolean isLoginState();
	}

	public interface UserActionsListener {

		

		void doPageNavigation(FirstPageItemInfo itemInfo);

		/**
		 * Returns true when the type was handled, including when only the GPS prompt was shown;
		 * false lets the caller fall back to a sub-category page.
		 */
		boolean gotoItemTarget(String type);

		void handleLocationNavigation(double latiOrigin, double longiOrigin,
				String latitude, String longitude);

		
		boolean checkGpsStatus(boolean isGpsStatus, boolean isNetworkingStatus);

		boolean isItemSkipLogin();
	}
}

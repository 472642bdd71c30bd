/*
 * Shows one doctor schedule slot for either same-day registration or a future appointment, lets
 * the patient choose a visit card, then sends them to payment or creates the appointment. onCreate
 * reads the doctor, the schedule and an optional time slot from the intent extras, fills the
 * views, and asks the default-card presenter for a card using the doctor's user guid. A card
 * arrives either from that presenter in getDefaultAppointmentFinish or from the card list screen
 * as a SelectVisitCardEvent. Both paths store mRegistrationCard and call refreshVisit, which is
 * the only code that enables the next button. The create-appointment presenter reports back
 * through createAppointmentFinish, and both presenters use showProgress, hideProgress and
 * setHttpException.
 */
package com.health.patient.doctorscheduleinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.appointmentdetail.ScheduleAppointmentSuccessActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorScheduleTime;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenter;
import com.evtario.patientbase.createappointment.CreateAppointmentPresenterImpl;
import com.evtario.patientbase.createappointment.CreateAppointmentView;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenter;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenterImpl;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardView;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DoctorScheduleInfoActivity extends PatientBaseActivity implements GetAppointmentDefaultCardView,
		CreateAppointmentView {
	private final static String TAG = DoctorScheduleInfoActivity.class.getSimpleName();
	/**
	 * Optional time slot; when null, the time text holds only the schedule date and the
	 * appointment is created with null start, end and slot values.
	 */
	private DoctorScheduleTime mDoctorScheduleTime;
	private DoctorInfo mInfo;
	/**
	 * Its isCurrent flag picks the mode for the whole screen: true means register and pay now,
	 * false means book an appointment.
	 */
	private DoctorSchedule mScheduleInfo;
	private TextView tv_time_desc;
	private TextView tv_schedule_doctor_desc;
	private TextView tv_time;
	private TextView tv_fee;
	private TextView tv_cost;
	private ImageView iv_person_picture;
	private TextView tv_doctor_name;
	private TextView tv_doctor_title;
	private TextView tv_doctor_hos;
	private TextView tv_doctor_type;
	private TextView tv_visit;
	private TextView next_btn;

	private CreateAppointmentPresenter mCreateAppointmentPresenter;
	private GetAppointmentDefaultCardPresenter mPresenter;
	/**
	 * Card used for payment or the appointment; it stays null until the default-card response or a
	 * SelectVisitCardEvent sets it.
	 */
	private RegistrationCard mRegistrationCard;
	private Dialog mAppointmentDialog;
	/**
	 * Starts at -1, meaning no count is known yet; the server's total_number overwrites it, and a
	 * selection event raises it to at least 1.
	 */
	private int mTotalNumber = -1;
	/**
	 * Set once the user picks a card, so that a later default-card response cannot replace that
	 * choice.
	 */
	private boolean isAreadySelectCard = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bd = getIntent().getExtras();
		if (null != bd) {
			mInfo = bd.getParcelable("doctor_info");
			mScheduleInfo = bd.getParcelable("schedule_info");
			mDoctorScheduleTime = bd.getParcelable("schedule_time_info");
			// Finishing and returning here, before setContentView, keeps the rest of setup from
			// running without the doctor and schedule.
			if (mInfo == null || mScheduleInfo == null) {
				Logger.e("doctor info or schedule info is null");
				this.finish();
				return;
			}
		}
		setContentView(R.layout.activity_doctor_schedule_info);

		initTitle();
		initView();
		refreshUI();
		// Presenters are created after the views exist because their callbacks write to those
		// views.
		mPresenter = new GetAppointmentDefaultCardPresenterImpl(this, this);
		mCreateAppointmentPresenter = new CreateAppointmentPresenterImpl(this, this);
		// With an empty doctor guid no default card is requested, so the button stays disabled
		// until the user picks a card by hand.
		if (!StringUtil.isEmpty(mInfo.getUserGuid())) {
			mPresenter.registerAppointmentDefaultCardGet(mInfo.getUserGuid());
		}

	}

	private void initTitle() {
		decodeSystemTitle(R.string.title_schedule_info, backClickListener);
	}

	private void initView() {
		tv_time_desc = (TextView) findViewById(R.id.tv_time_desc);
		tv_schedule_doctor_desc = (TextView) findViewById(R.id.tv_schedule_doctor_desc);
		tv_doctor_type = (TextView) findViewById(R.id.tv_doctor_type);
		tv_fee = (TextView) findViewById(R.id.tv_fee);
		tv_cost = (TextView) findViewById(R.id.tv_cost);
		tv_time = (TextView) findViewById(R.id.tv_time);

		iv_person_picture = (ImageView) findViewById(R.id.iv_person_picture);
		tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
		tv_doctor_title = (TextView) findViewById(R.id.tv_doctor_title);
		tv_doctor_hos = (TextView) findViewById(R.id.tv_doctor_hos);
		tv_visit = (TextView) findViewById(R.id.tv_visit);
		next_btn = (TextView) findViewById(com.seldafen.R.id.next_btn);
		// Disabled until refreshVisit accepts a card, so a click cannot reach code that reads
		// mRegistrationCard while it is still null.
		next_btn.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void refreshUI() {
		if (mScheduleInfo.isCurrent()) {
			tv_time_desc.setText(R.string.register_time_label);
			tv_schedule_doctor_desc.setText(R.string.register_doctor_label);

			tv_fee.setVisibility(View.VISIBLE);
			tv_cost.setVisibility(View.VISIBLE);

			String cost = mScheduleInfo.getRegCost();
			String number;
			// Cost is shown with two decimals, e.g. "15" becomes "15.00"; if parsing throws for
			// any reason, null included, the raw cost string is shown instead.
			try {
				DecimalFormat fnum = new DecimalFormat("0.00");
				number = fnum.format(Float.parseFloat(cost));
			} catch (Exception e) {
				number = cost;
			}
			tv_cost.setText("¥ " + number);

			next_btn.setText(R.string.btn_register);
		} else {// 预约
			tv_time_desc.setText(R.string.schedule_time_label);
			tv_schedule_doctor_desc.setText(R.string.schedule_doctor_label);

			tv_fee.setVisibility(View.GONE);
			tv_cost.setVisibility(View.GONE);

			next_btn.setText(R.string.btn_commit_appointment);
		}

		if (mDoctorScheduleTime != null) {
			// E.g. a date text followed by " 08:00-08:30" when a slot is known.
			tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo) + " "
					+ mDoctorScheduleTime.getStartTime() + "-" + mDoctorScheduleTime.getEndTime());

		} else {
			tv_time.setText(BasePatientUtil.getScheduleTime(mScheduleInfo));
		}
		loadHeaderImage(mInfo.getAvatar());

		tv_doctor_name.setText(mInfo.getDoctor_name());
		StringBuilder titleinfo = new StringBuilder();
		if (!StringUtil.isEmpty(mInfo.getTitle())) {
			titleinfo.append(mInfo.getTitle());

		}
		if (!StringUtil.isEmpty(mInfo.getDepartment_name())) {
			titleinfo.append(" ").append(mInfo.getDepartment_name());

		}

		// The title view is hidden outright when there is no title, while the department and type
		// views are only blanked.
		if (StringUtil.isEmpty(mInfo.getTitle())) {
			tv_doctor_title.setVisibility(View.GONE);
		} else {
			tv_doctor_title.setText(mInfo.getTitle());
		}
		if (!StringUtil.isEmpty(mInfo.getDepartment_name())) {
			tv_doctor_hos.setText(mInfo.getDepartment_name());
		} else {
			tv_doctor_hos.setText("");
		}
		if (!StringUtil.isEmpty(mScheduleInfo.getRegClass())) {
			tv_doctor_type.setText(mScheduleInfo.getRegClass());
		} else {
			tv_doctor_type.setText("");
		}
	}

	private void loadHeaderImage(String url) {
		if (StringUtil.isEmpty(url)) {
			iv_person_picture.setImageResource(com.evtario.appbase.R.drawable.pro_default_160);
		} else {
			// Half of the header size is passed as the corner radius, so a 120 px header gets 60
			// px and the avatar draws as a circle.
			int pix = mContext.getResources().getDimensionPixelSize(R.dimen.round_detail_header_size) / 2;
			ImageUtils.setRoundAvatar(url, iv_person_picture,
					com.evtario.appbase.R.drawable.pro_default_160, pix);
		}
	}

	/**
	 * Registration mode goes straight to the cashier with the card id, schedule id, cost, card
	 * balance and schedule date; appointment mode asks for confirmation first.
	 */
	public void scheduleClick(View v) {
		if (mScheduleInfo.isCurrent()) {
			IntentUtils.gotoCashierActivity(this, mRegistrationCard.getCard_id(),
					mScheduleInfo.getInfoId(), "1", mScheduleInfo.getRegCost(),
					mRegistrationCard.getCard_money(), BasePatientUtil.getScheduleTime(mScheduleInfo));
		} else {
			showAppointmentDialog();
		}
	}

	private void showAppointmentDialog() {
		// The dialog is kept in a field so that both button listeners can dismiss it.
		mAppointmentDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
				this,
				ViewUtil.createListView(this, getString(R.string.title_schedule_info), null,
						getAppointmentMsg(), ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT),
				getString(R.string.dailog_btn_cancle), getString(R.string.dailog_btn_commit),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mAppointmentDialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog is dismissed before the request, and the result comes back
						// later through createAppointmentFinish.
						mAppointmentDialog.dismiss();
						String startTime = null;
						String endTime = null;
						String timeSlot = null;
						// Without a time slot, start, end and slot are all sent as null.
						if (mDoctorScheduleTime != null) {
							startTime = mDoctorScheduleTime.getStartTime();
							endTime = mDoctorScheduleTime.getEndTime();
							timeSlot = mDoctorScheduleTime.getTimeSlotSeq();
						}
						mCreateAppointmentPresenter.registerAppointmentCreate(
								mScheduleInfo.getDeptIdFromHIS(), mInfo.getUserGuid(),
								mRegistrationCard.getCard_id(), mScheduleInfo.getRegDate(),
								String.valueOf(mScheduleInfo.getRegTimeType()), startTime, endTime,
								timeSlot, mScheduleInfo.getInfoId(), "");
					}
				}, 0, 0);
	}

	/**
	 * Builds four lines in a fixed order (time, department, doctor, visitor), each made by filling
	 * the json_formate string with a title and a value; the time value puts the slot on a second
	 * line.
	 */
	private ArrayList<String> getAppointmentMsg() {
		ArrayList<String> list = new ArrayList<String>();
		String title;
		String value;
		String item;
		title = getString(R.string.schedule_time_label);
		if (mDoctorScheduleTime != null) {
			value = BasePatientUtil.getScheduleTime(mScheduleInfo) + " \n"
					+ mDoctorScheduleTime.getStartTime() + "-" + mDoctorScheduleTime.getEndTime();
		} else {
			value = BasePatientUtil.getScheduleTime(mScheduleInfo);
		}
		item = String.format(getString(R.string.json_formate), title, value);
		list.add(item);

		title = getString(R.string.reservation_department);
		if (!StringUtil.isEmpty(mInfo.getDepartment_name())) {
			value = mInfo.getDepartment_name();
		} else {
			value = "";
		}
		item = String.format(getString(R.string.json_formate), title, value);
		list.add(item);

		title = getString(R.string.schedule_doctor_label);
		value = mInfo.getDoctor_name();
		item = String.format(getString(R.string.json_formate), title, value);
		list.add(item);

		title = getString(R.string.schedule_visit_label);
		value = mRegistrationCard.getName();
		item = String.format(getString(R.string.json_formate), title, value);
		list.add(item);

		return list;
	}

	/**
	 * Opens the card list in selection mode; the current card, if any, is passed along, and the
	 * chosen card returns as a SelectVisitCardEvent.
	 */
	public void selectVisit(View v) {
		Bundle bd = new Bundle();
		bd.putString("from_type", "selectvisittype");
		bd.putBoolean("is_start_from_appoint", true);
		if (mRegistrationCard != null) {
			bd.putParcelable("registerCard_info", mRegistrationCard);
		}
		startActivityBase(RegistrationCardListActivity.class, bd);
	}

	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof SelectVisitCardEvent) {
			if (mTotalNumber < 1) {
				mTotalNumber = 1;
			}
			Object dataModel = ((SelectVisitCardEvent) event).mCard;
			if (null != dataModel && dataModel instanceof RegistrationCard) {
				mRegistrationCard = (RegistrationCard) dataModel;
				isAreadySelectCard = true;
				refreshVisit();
				return;
			}
		} else {
			super.onEventMainThread(event);
		}
	}

	/**
	 * In registration mode the card must have a card number, since payment needs it; a card
	 * without one keeps the button disabled and shows a toast. In appointment mode any card
	 * enables the button.
	 */
	private void refreshVisit() {
		tv_visit.setText(BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard));
		if (mScheduleInfo.isCurrent()) {
			if (!TextUtils.isEmpty(mRegistrationCard.getCard_no())) {
				next_btn.setEnabled(true);
			} else {
				next_btn.setEnabled(false);
				ToastUtil.getInstance(this).makeText(R.string.toast_just_support_card);
			}
		} else {
			next_btn.setEnabled(true);
		}

	}

	@Override
	public void showProgress() {
		showLoadingView();
	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
	}

	@Override
	public void createAppointmentFinish(String result) {
		String appointment_guid = JSONObject.parseObject(result).getJSONObject("data")
				.getString("appointment_guid");
		if (StringUtil.isEmpty(appointment_guid)) {
			ToastUtil.getInstance(this).makeText("预约创建失败");

		} else {
			// The success screen gets the raw response plus card, doctor and schedule, with
			// appointment_info explicitly null.
			Bundle bd = new Bundle();
			bd.putString("create_appointment_result", result);
			bd.putParcelable("registerCard_info", mRegistrationCard);
			bd.putParcelable("doctor_info", mInfo);
			bd.putParcelable("schedule_info", mScheduleInfo);
			bd.putParcelable("appointment_info", null);
			startActivityBase(ScheduleAppointmentSuccessActivity.class, bd);
		}

	}

	@Override
	public void getDefaultAppointmentFinish(String result) {
		// A response without data changes nothing. A total_number of 0 only logs, and a card
		// without a card_id is logged as invalid.
		JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
		if (data != null) {
			RegistrationCard cardInfo = JSonUtils.parseObjectWithoutException(data.toJSONString(),
					RegistrationCard.class);
			mTotalNumber = data.getIntValue("total_number");
			if (mTotalNumber == 0) {
				Logger.d("mTotalNumber is 0 means no actual patient data.");
			} else if (cardInfo != null && !StringUtil.isEmpty(cardInfo.getCard_id())) {
				// Once a card has come in through SelectVisitCardEvent, that card stays: the
				// default card neither replaces it nor changes the visit text and button state.
				if (isAreadySelectCard) {
					Logger.d("user is already select card, no need refresh visit after response from server");
				} else {
					mRegistrationCard = cardInfo;
					refreshVisit();
				}
			} else {
				Log.e(TAG, "getDefaultAppointmentFinish, invalid register card result = " + result);
			}
		}
	}

	@Override
	public void setHttpException(String error) {
		// HTTP errors from either presenter end up here as a server-error toast, and no state is
		// changed.
		ToastUtil.getInstance(this).promptServerError(error);
	}
}

/*
 * Draws one schedule row with a time line, an info line and an optional booking button. It
 * inflates fragment_schedule_item, caches the child views and fills them in setUI from the bound
 * DoctorSchedule and three flags fixed at construction. When an entry is available, a tap on the
 * button posts a DoctorScheduleAppointmentEvent on the default EventBus.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * Rebinding a new entry through setDoctorSchedule reruns setUI on the cached children without
 * inflating again.
 */
public class DoctorScheduleItemView extends SNSItemView {


    private TextView schedule_time;
    private TextView schedule_info;
    private TextView schedule_btn;
    private View schedule_divider;
    private RelativeLayout schedule_layout;
    private TextView signal_source;
    private DoctorSchedule mDoctorSchedule;

    /**
     * These flags come only from the five-argument constructor; the one-argument constructor
     * leaves all three false.
     */
    boolean mShowAppointmentButton = false;
    boolean mShowFeeInfo = false;
    boolean mShowCountInfo = false;

    public DoctorScheduleItemView(Context context) {
        super(context);
    }

    /**
     * The flags are stored before init() runs because init() calls setUI, which reads them.
     */
    public DoctorScheduleItemView(Context context, DoctorSchedule info, boolean showAppointmentButton, boolean showFeeInfo, boolean showCountInfo) {
        super(context);

        mShowAppointmentButton = showAppointmentButton;
        mShowFeeInfo = showFeeInfo;
        mShowCountInfo = showCountInfo;

        mDoctorSchedule = info;
        init();

    }

    /**
     * Only refreshes the cached children; it relies on init() having already inflated them for an
     * earlier non-null entry.
     */
    public void setDoctorSchedule(DoctorSchedule info) {
        mDoctorSchedule = info;
        setUI();
    }

    public DoctorSchedule getDoctorSchedule() {
        return mDoctorSchedule;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Builds the layout again when the view is created from XML, so the row state is rebuilt
        // from the current entry.
        init();
    }

    private void init() {
        // Clears any earlier inflation, so repeated calls leave exactly one layout attached.
        removeAllViews();
        // With no entry, nothing is inflated and the child fields stay unset.
        if (mDoctorSchedule != null) {
            LayoutInflater factory = LayoutInflater.from(mContext);
            View convertView = factory.inflate(R.layout.fragment_schedule_item, null);
            this.addView(convertView);
            schedule_time = (TextView) convertView.findViewById(R.id.schedule_time);
            schedule_info = (TextView) convertView.findViewById(R.id.schedule_info);
            schedule_btn = (TextView) convertView.findViewById(R.id.schedule_btn);
            schedule_divider = convertView.findViewById(R.id.schedule_divider);
            schedule_layout = (RelativeLayout) convertView.findViewById(R.id.schedule_layout);
            signal_source = (TextView) convertView.findViewById(R.id.signal_source);
            setUI();
        }
    }


    /**
     * Shows a divider when the department id is null; otherwise it fills the time and info lines
     * and sets up the button for the flag combination.
     */
    public void setUI() {
        if (mDoctorSchedule != null) {
            if (mDoctorSchedule.getDeptIdFromHIS() == null) {
                schedule_divider.setVisibility(View.VISIBLE);
                schedule_layout.setVisibility(View.GONE);
            } else {
                schedule_divider.setVisibility(View.GONE);
                schedule_layout.setVisibility(View.VISIBLE);
                schedule_time.setText(DoctorScheduleUtil.getScheduleTime(mDoctorSchedule));

                schedule_info.setVisibility(View.VISIBLE);
                // This branch ignores mShowFeeInfo and mShowCountInfo and always hides the button.
                if (!mShowAppointmentButton) {
                    // The class text is shown only when regServiceType is non-empty. Otherwise
                    // schedule_info is cleared.
                    if(!StringUtil.isEmpty(mDoctorSchedule.getRegServiceType())){
                        schedule_info.setText(mDoctorSchedule.getRegClass());
                    } else {
                        schedule_info.setText("");
                    }
                    schedule_btn.setVisibility(View.GONE);
                } else {
                    // The fee text from getScheduleInfo replaces the plain class text here.
                    if(mShowFeeInfo) {
                        String money = DoctorScheduleUtil.getScheduleInfo(mContext,mDoctorSchedule);
                        // A string longer than nine characters gets its characters from index 9 to
                        // the end coloured red. For a 14-character string, indices 9 to 13 are
                        // red. A string of nine or fewer characters is set plain.
                        if(!TextUtils.isEmpty(money) && money.length()>9){
                            SpannableString style = new SpannableString(money);
                            int length = money.length();
                            style.setSpan(new ForegroundColorSpan(Color.RED), 9, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            schedule_info.setText(style);
                        }else {
                            schedule_info.setText(money);
                        }
                    } else {
                        if(!StringUtil.isEmpty(mDoctorSchedule.getRegServiceType())){
                            schedule_info.setText(mDoctorSchedule.getRegClass());
                        } else {
                            schedule_info.setText("");
                        }
                    }

                    if (mShowAppointmentButton) {
                        schedule_btn.setVisibility(View.VISIBLE);
                        //预约按钮是否禁用
                        if (mDoctorSchedule.isAvailable()) {
                            schedule_btn.setEnabled(true);
                            schedule_btn.setClickable(true);
                            // The listener reads mDoctorSchedule when tapped, not at bind time, so
                            // on a recycled row it posts whatever entry is bound then.
                            schedule_btn.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The tap posts nothing for a divider entry.
                                    if (null != mDoctorSchedule && mDoctorSchedule.getDeptIdFromHIS() != null) {
                                        //预约挂号
                                        EventBus.getDefault().post(new DoctorScheduleAppointmentEvent(mDoctorSchedule));
                                    }
                                }
                            });
                        } else {
                            schedule_btn.setEnabled(false);
                            schedule_btn.setClickable(false);
                            // Both branches of the next check set the button text colour again, so
                            // this colour does not last past this call.
                            schedule_btn.setTextColor(getResources().getColor(R.color.btn_enable_color));
                        }
                        // A current entry shows the register label and hides the slot-count line.
                        // Other entries show the schedule label and may show the count.
                        if (mDoctorSchedule.isCurrent()) {
                            schedule_btn.setBackgroundResource(R.drawable.attention_bg);
                            schedule_btn.setTextColor(getResources().getColor(R.color.white));
                            schedule_btn.setText(R.string.register_label);
                            signal_source.setVisibility(View.GONE);
                        } else {
                            signal_source.setVisibility(View.VISIBLE);
                            schedule_btn.setBackgroundResource(R.drawable.hos_detail_call_bg);
                            schedule_btn.setTextColor(getResources().getColor(R.color.primary));
                            schedule_btn.setText(R.string.schedule_label);

                            // With count display on, the slot number is formatted into
                            // signal_source_count. A count of 0 disables the button and greys it
                            // with the reservation-disabled text, even when the entry is marked
                            // available.
                            if (mShowCountInfo) {
                                int regNum = mDoctorSchedule.getRegNum();
                                signal_source.setText(String.format(getResources().getString(R.string.signal_source_count), regNum));
                                if(regNum==0){
                                    schedule_btn.setEnabled(false);
                                    schedule_btn.setText(getResources().getString(R.string.reservation_state_disable));
                                    schedule_btn.setTextColor(getResources().getColor(R.color.gray));
                                    schedule_btn.setBackgroundResource(R.drawable.btn_grey_bg);
                                }
                            }
                        }
                    } else {
                        schedule_btn.setVisibility(View.GONE);
                    }
                }


            }
        } else {
            Logger.e("mUser is null");
        }
    }
}

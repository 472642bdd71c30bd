/*
 * Shows one doctor row. The constructor inflates the layout into this view and looks up the four
 * child views once; setDoctor then rebinds them for each doctor, so the adapter can recycle the
 * view. The name gets a colour span over the first place the filter string appears, and the
 * department line adds the hospital after it when one is given.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldavio.utils.ImageUtils;

/**
 * 医生列表的一行: 头像, 姓名 (搜索词高亮), 职称, 科室和医院
 */
public class MyDoctorItemView extends SNSItemView {
    private final ImageView mAvatarView;
    private final TextView mNameView;
    private final TextView mTitleView;
    private final TextView mDepartmentView;
    /**
     * Holds the doctor bound last, so callers holding the row view can get back to its data
     * through getDoctor.
     */
    private DoctorInfo mDoctor;

    public MyDoctorItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.my_doctor_item, this);
        mAvatarView = (ImageView) findViewById(R.id.doctor_avatar);
        mNameView = (TextView) findViewById(R.id.doctor_name);
        mTitleView = (TextView) findViewById(R.id.doctor_title);
        mDepartmentView = (TextView) findViewById(R.id.doctor_department);
    }

    public void setDoctor(DoctorInfo doctor, String filterStr) {
        mDoctor = doctor;
        ImageUtils.setRoundAvatar(doctor.getAvatar(), mAvatarView, R.drawable.default_doctor_icon);
        // A null name becomes an empty string, so the SpannableString and indexOf below always
        // have text to work on.
        String name = doctor.getDoctor_name() == null ? "" : doctor.getDoctor_name();
        SpannableString text = new SpannableString(name);
        // The match is case-sensitive and only the first one counts; for example, name "Li Wei"
        // with filter "Wei" gives start 3, and the span covers 3 to 6. A null or empty filter
        // gives -1, so no span is set.
        int start = TextUtils.isEmpty(filterStr) ? -1 : name.indexOf(filterStr);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(getResources().getColor(com.health.im.R.color.primary)),
                    start, start + filterStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mNameView.setText(text);
        mTitleView.setText(doctor.getTitle());
        // Only the hospital is checked. With one, the line reads department, two spaces, then
        // hospital; without one, it reads department alone.
        mDepartmentView.setText(TextUtils.isEmpty(doctor.getHospital_name()) ? doctor.getDepartment_name()
                : doctor.getDepartment_name() + "  " + doctor.getHospital_name());
    }

    public DoctorInfo getDoctor() {
        return mDoctor;
    }
}

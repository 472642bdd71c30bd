/*
 * Draws one order row from an InfoListModel and turns its two buttons into EventBus events. init
 * inflates the row layout, caches its child views, attaches the button listeners and calls setUI.
 * setUI maps the model's type, status and text fields onto labels, visibility, colors and the
 * avatar. MyOrderAdapter reuses rows by calling setInfoListModel, which swaps in the new model and
 * redraws.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.event.ContactDoctorEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

public class MyOrderItemView extends SNSItemView {

    /**
     * Read by setUI and, at click time, by the button listeners, so a rebound row posts its new
     * model.
     */
    private InfoListModel mInfoListModel;

    private Button tag;
    private TextView tag_status;
    private TextView name;
    private TextView department;
    private TextView mPatientTelephoneView;
    private TextView cost;
    private TextView opertion;
    private TextView contact_doctor;
    private ImageView avatar;

    /**
     * Leaves the row empty; views come only from init, which onFinishInflate calls.
     */
    public MyOrderItemView(Context context) {
        super(context);
    }

    /**
     * Builds the row at once for the given model; the adapter uses this for new rows.
     */
    public MyOrderItemView(Context context, InfoListModel infoListModel) {
        super(context);
        mInfoListModel = infoListModel;
        init();
    }

    /**
     * Redraws without inflating again, so init must already have set the view fields.
     */
    public void setInfoListModel(InfoListModel mInfoListModel) {
        this.mInfoListModel = mInfoListModel;
        setUI();
    }

    public InfoListModel getInfoListModel() {
        return mInfoListModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {

        // Clearing first stops a second init, such as one from onFinishInflate, from stacking a
        // second copy of the layout.
        removeAllViews();
        // Inflated without a parent and then added, so the layout root's own layout params are not
        // applied.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_my_order_item, null);
        addView(convertView);

        tag = (Button) convertView.findViewById(R.id.tag);
        tag_status = (TextView) convertView.findViewById(R.id.tag_status);
        name = (TextView) convertView.findViewById(com.xbcx.library.R.id.name);
        department = (TextView) convertView.findViewById(R.id.department);
        mPatientTelephoneView = (TextView) convertView.findViewById(R.id.patient_telephone);
        cost = (TextView) convertView.findViewById(R.id.cost);

        opertion = (TextView) convertView.findViewById(R.id.opertion);
        contact_doctor = (TextView) convertView.findViewById(R.id.contact_doctor);
        avatar = (ImageView) convertView.findViewById(com.health.im.R.id.avatar);

        // opertion posts an AppointmentEvent, which the activity turns into the bill screen;
        // contact_doctor posts a ContactDoctorEvent for chat.
        opertion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AppointmentEvent(mInfoListModel));
            }
        });
        contact_doctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ContactDoctorEvent(mInfoListModel));
            }
        });

        setUI();
    }

    /**
     * Each text view is either set or hidden on every call, so a reused row drops values from its
     * previous model.
     */
    public void setUI(){

        if(mInfoListModel != null){
            // Only type 1 has a label. Other types show none, also on a recycled row.
            switch (mInfoListModel.getType()){
                case 1:
                    tag.setText(R.string.my_order_consultation);
                    break;
                default:
                    tag.setText(null);
                    break;
            }

            if(!TextUtils.isEmpty(mInfoListModel.getStatusText())){
                tag_status.setVisibility(View.VISIBLE);
                tag_status.setText(mInfoListModel.getStatusText());
            } else {
                // INVISIBLE rather than GONE keeps the row's spacing the same whether or not the
                // text is present.
                tag_status.setVisibility(View.INVISIBLE);
            }

            // An empty avatar url sets the default drawable as background. Otherwise ImageUtils
            // loads a round avatar with the same default.
            if(TextUtils.isEmpty(mInfoListModel.getAvatar())){
                avatar.setBackgroundResource(com.evtario.appbase.R.drawable.pro_default_160);
            } else {
                ImageUtils.setRoundAvatar(mInfoListModel.getAvatar(), avatar, com.evtario.appbase.R.drawable.pro_default_160);
            }

            if(!TextUtils.isEmpty(mInfoListModel.getDoctorName())){
                //医生
                name.setVisibility(View.VISIBLE);
                // String.format fills the resource's placeholder with the name; the department,
                // phone and cost lines below follow the same pattern.
                name.setText(String.format(mContext.getString(R.string.my_order_doctor), mInfoListModel.getDoctorName()));
            } else {
                name.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(mInfoListModel.getDepartmentName())){
                //科室
                department.setVisibility(View.VISIBLE);
                department.setText(String.format(mContext.getString(R.string.my_order_department), mInfoListModel.getDepartmentName()));
            } else {
                department.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(mInfoListModel.getPatientTelephone())){
                //患者电话
                mPatientTelephoneView.setVisibility(View.VISIBLE);
                mPatientTelephoneView.setText(String.format(mContext.getString(R.string.my_order_patient_telephone), mInfoListModel.getPatientTelephone()));
            } else {
                mPatientTelephoneView.setVisibility(View.INVISIBLE);
            }

            if(!TextUtils.isEmpty(mInfoListModel.getCost())){
                //费用
                cost.setVisibility(View.VISIBLE);
                cost.setText(String.format(mContext.getString(R.string.my_order_cost), mInfoListModel.getCost()));
            } else {
                cost.setVisibility(View.INVISIBLE);
            }

            // Status 0 hides the contact button, colors the status text confirmation_bill_red and
            // labels the action for payment. Statuses 1 to 5 show contact and use red_dark. Any
            // other status matches no case and leaves the colors, label and contact visibility as
            // the view last had them, for example from a reused row's earlier model.
            switch (mInfoListModel.getStatus()){
                case 0:
                    contact_doctor.setVisibility(View.INVISIBLE);
                    tag_status.setTextColor(mContext.getResources().getColor(com.health.im.R.color.confirmation_bill_red));
                    opertion.setText(mContext.getText(R.string.goto_pay));
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    contact_doctor.setVisibility(View.VISIBLE);
                    tag_status.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.red_dark));
                    opertion.setText(mContext.getText(R.string.my_order_appointment));
                    break;
            }
        } else {
            // A null model is only logged; the views keep whatever they last showed.
            Logger.e("mUser is null");
        }
    }

}

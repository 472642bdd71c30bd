/*
 * Draws one payment channel row with its logo and name, and posts a PaymentChannelEvent on the
 * default EventBus when the row is tapped. init builds the row, either from the constructor that
 * takes a channel or after XML inflation, and setUI redraws it from mChannel whenever the channel
 * changes.
 */
package com.health.patient.paymentchannels.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;
import com.seldavio.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

public class PaymentChannelItemView extends SNSItemView {
    private ChannelList mChannel;
    private View mConvertView;
    private ImageView channel_logo;
    private TextView channel;

    /**
     * This constructor builds no row; content appears only if onFinishInflate later runs init.
     */
    public PaymentChannelItemView(Context context) {
        super(context);
    }

    public PaymentChannelItemView(Context context, ChannelList info) {
        super(context);
        mChannel = info;
        init();
    }

    public void setPaymentChannel(ChannelList info) {
        mChannel = info;
        setUI();
    }

    public ChannelList getPaymentChannel() {
        return mChannel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clearing first stops a second init call, such as constructor and then inflation, from
        // stacking two rows.
        removeAllViews();
        mConvertView = LayoutInflater.from(mContext).inflate(R.layout.activity_payment_channel_item, null);
        mConvertView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources()
                .getDimensionPixelSize(R.dimen.schedule_item_height)));
        mConvertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mChannel is read at tap time, so after a recycled row is rebound the event
                // carries the new channel, which may be null.
                EventBus.getDefault().post(new PaymentChannelEvent(mChannel));
            }
        });
        addView(mConvertView);
        channel_logo = (ImageView) mConvertView.findViewById(R.id.channel_logo);
        channel = (TextView) mConvertView.findViewById(R.id.channel);
        setUI();
    }

    public void setUI() {
        if (mChannel != null) {
            ImageUtils.setHospitalImage(mChannel.getIconURL(), channel_logo);
            // An empty or null name shows no name, also on a recycled row.
            if (!TextUtils.isEmpty(mChannel.getName())) {
                channel.setText(mChannel.getName());
            } else {
                channel.setText(null);
            }
        } else {
            // With no channel, the logo and text from the previous binding stay on screen.
            Logger.e("mUser is null");
        }
    }
}

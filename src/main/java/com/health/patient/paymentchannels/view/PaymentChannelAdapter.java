/*
 * Feeds ChannelList items to a list as PaymentChannelItemView rows: it builds a row once and
 * rebinds recycled rows to the item at each position.
 */
package com.health.patient.paymentchannels.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.confirmationbill.model.ChannelList;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;

public class PaymentChannelAdapter extends MyBaseAdapter<ChannelList> {

    public PaymentChannelAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelList info = getItem(position);
        // A recycled row keeps its holder in the tag, so rebinding only swaps the channel and
        // redraws it. Any other kind of view goes to the else branch and is replaced.
        if (convertView != null && convertView instanceof PaymentChannelItemView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.view.setPaymentChannel(info);
        } else {
            PaymentChannelItemView FView = new PaymentChannelItemView(mContext, info);
            ViewHolder holder = new ViewHolder();
            FView.setTag(holder);
            holder.view = FView;
            convertView = FView;
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public ChannelList getItem(int position) {
        // A position at or past the end, or a missing list, gives null, which the row view logs
        // instead of drawing.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    /**
     * Replaces the contents instead of the list reference, then notifies the ListView so every row
     * is redrawn.
     */
    public void alertData(ArrayList<ChannelList> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        PaymentChannelItemView view;
    }

}

/*
 * List adapter for the order rows inside the screen's single card. Each position builds or reuses
 * one MyOrderItemView, and alertData replaces all rows with the activity's accumulated list.
 */
package com.health.patient.myorder.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.myorder.model.InfoListModel;
import com.peldavan.materialList.card.adapter.RecyclerViewHolder;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;

public class MyOrderAdapter extends MyBaseAdapter<InfoListModel> {

    public MyOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        InfoListModel info = getItem(i);
        // Reuses a recycled row only if it is a MyOrderItemView, rebinding it to this position's
        // model; anything else gets a new row.
        if (view != null && view instanceof MyOrderItemView) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.view.setInfoListModel(info);
        } else {
            MyOrderItemView itemView = new MyOrderItemView(mContext, info);
            ViewHolder holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            holder.view = itemView;
            view = itemView;
        }
        return view;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public InfoListModel getItem(int i) {
        // An index past the end, or a null list, gives null, which the row view only logs.
        return (mList == null || i >= mList.size()) ? null : mList.get(i);
    }

    public static class ViewHolder extends RecyclerViewHolder {
        MyOrderItemView view;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Clears the rows, copies in the given list in order, then notifies the list to redraw.
     */
    public void alertData(ArrayList<InfoListModel> infoListModels){
        mList.clear();
        mList.addAll(infoListModels);
        notifyDataSetChanged();
    }

}

/*
 * Supplies TijianInfoItemView cells for the grid, reusing a recycled cell's view and holder when
 * possible, and gives alternating cells a background from the holder's colorResId. alertData
 * replaces the list and notifies the grid.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.CommonList;
import com.seldafen.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

/**
 * 健康体检的适配器
 */
public class TijianInfoAdapter extends MyBaseAdapter<CommonList> {

    public TijianInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommonList item = getItem(position);

        ViewHolder holder = null;
        TijianInfoItemView FView = null;

        if (convertView != null && convertView instanceof TijianInfoItemView) {
            holder = (ViewHolder)convertView.getTag();
            FView = holder.view;
            FView.setItem(item);
        } else {
            FView = new TijianInfoItemView(mContext, item);
            holder = new ViewHolder();
            FView.setTag(holder);
            holder.view = FView;
            convertView = FView;
        }
        // Every run of four positions flips the pattern: positions 1 and 3 get the colour, then 4
        // and 6, then 9 and 11, which gives a checkerboard when the grid has four columns.
        int column = position / 4;
        if((position + column) % 2 >0) {
            holder.view.setViewBackground(holder.colorResId);
        } else {
            // A recycled cell may carry the other colour's background.
            holder.view.setViewBackground(0);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return (mList == null ? 0 : mList.size());
    }

    @Override
    public CommonList getItem(int position) {
        // Positions past the end yield null, which TijianInfoItemView accepts and logs.
        return (mList != null && position < mList.size()) ? mList.get(position) : null;
    }

    public void alertData(List<CommonList> list) {
        // The list is cleared first so a reload replaces the rows rather than appending to them.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private static class ViewHolder{
        TijianInfoItemView view;
        int colorResId = R.drawable.square_cell_bg_2;
    }
}

/*
 * Adapts a list of favorites to the list view, building a FavoriteItemView for a new row and
 * rebinding a recycled row to the item at its position. The type given to the two-argument
 * constructor is passed to every new item view; with the one-argument constructor it stays 0.
 * alertData replaces the adapter's contents with the given list's items and redraws.
 */
package com.health.patient.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.favorite.bean.Favorite;
import com.seldafen.app.MyBaseAdapter;

import java.util.ArrayList;

public class FavoriteAdapter extends MyBaseAdapter<Favorite> {

    private int mType;

    public FavoriteAdapter(Context context) {
        super(context);
    }

    public FavoriteAdapter(Context context, int type) {
        this(context);
        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Favorite favorite = getItem(position);
        // A recycled view that is not a FavoriteItemView is replaced, so the tag cast below only
        // ever happens on this adapter's own rows.
        if (convertView == null || !(convertView instanceof FavoriteItemView)) {
            FavoriteItemView FView = new FavoriteItemView(mContext, favorite, mType);
            ViewHolder holder = new ViewHolder();
            FView.setTag(holder);
            holder.view = FView;
            convertView = FView;

        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.view.setFavorite(favorite);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Favorite getItem(int position) {
        // Positions out of range give null, e.g. position 5 of a 5-item list.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(ArrayList<Favorite> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        FavoriteItemView view;
    }
}

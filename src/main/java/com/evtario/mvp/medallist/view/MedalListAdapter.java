package com.evtario.mvp.medallist.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class MedalListAdapter extends MedalListBaseAdapter {


    public MedalListAdapter(Context context) {
        super(context);
    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedalViewHolder(new MedalListItemView(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MedalViewHolder)holder).medalListItemView.setMedalInfo(mMedalInfoList.get(position));
    }

    private static class MedalViewHolder extends RecyclerView.ViewHolder {
        MedalListItemView medalListItemView;
        public MedalViewHolder(MedalListItemView itemView) {
            super(itemView);
            medalListItemView = itemView;
        }
    }
}

package com.evtario.mvp.medallist.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.evtario.appbase.bean.MedalInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class MedalListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected ArrayList<MedalInfo> mMedalInfoList;

    public MedalListBaseAdapter(Context context) {
        mContext = context;
        mMedalInfoList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mMedalInfoList.size();
    }

    public void setData(List<MedalInfo> medalInfoList) {
        if (medalInfoList != null && !medalInfoList.isEmpty()) {
            mMedalInfoList.clear();
            mMedalInfoList.addAll(medalInfoList);
        } else mMedalInfoList.clear();
        notifyDataSetChanged();
    }
}

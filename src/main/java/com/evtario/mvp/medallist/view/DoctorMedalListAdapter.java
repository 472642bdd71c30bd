package com.evtario.mvp.medallist.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.MedalInfo;

public class DoctorMedalListAdapter extends MedalListBaseAdapter {
    public DoctorMedalListAdapter(Context context) {
        super(context);
    }

    @Override
    public MedalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MedalViewHolder(new MedalListItemViewWithRightArrow(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MedalListItemViewWithRightArrow)holder.itemView).setMedalInfo(mMedalInfoList.get(position));
        if (mOnItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(mOnClickListener);
        }
    }

    private static class MedalViewHolder extends RecyclerView.ViewHolder {
        public MedalViewHolder(MedalListBaseItemView itemView) {
            super(itemView);
        }
    }

    /**
     * 点击事件编写
     */
    private OnItemClickListener mOnItemClickListener;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            mOnItemClickListener.onItemClick(v, position);
        }
    };

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View item, int position);
    }

    public MedalInfo getItem(int position) {
        return mMedalInfoList != null && position < mMedalInfoList.size() ? mMedalInfoList.get(position) : null;
    }
}

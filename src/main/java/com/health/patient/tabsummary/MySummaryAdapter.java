/*
 * Supplies the first-page list with one MySummaryItemView per FirstPageItemInfo. getView reuses a
 * recycled row only when it is a MySummaryItemView. It reaches that row through a ViewHolder
 * stored as the row's tag and rebinds it to the new item; any other row is replaced by a new view.
 * alertData replaces the whole backing list in place and asks the list to redraw.
 */
package com.health.patient.tabsummary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MySummaryAdapter extends MyBaseAdapter<FirstPageItemInfo> {


    public MySummaryAdapter(Context ct) {
        super(ct);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstPageItemInfo item = getItem(position);
        // A recycled row of another class cannot be rebound, so a fresh view is made instead of
        // casting it.
        if (convertView == null || !(convertView instanceof MySummaryItemView)) {
            MySummaryItemView FView = new MySummaryItemView(mContext, item);
            // The holder just keeps a typed reference to the row itself, read back from the tag
            // when the row is reused.
            ViewHolder holder = new ViewHolder();
            FView.setTag(holder);
            holder.view = FView;
            convertView = FView;
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // setItem rebuilds the row, so a reused row takes the height of its new item's cell type.
            holder.view.setItem(item);
        }
        return convertView;

    }

    @Override
    public int getCount() {
        // A null backing list reports zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public FirstPageItemInfo getItem(int position) {
        // Out-of-range positions and a null list give null; e.g. with 5 items, position 5 returns
        // null rather than throwing.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(List<FirstPageItemInfo> list) {
        // The list is emptied and refilled in place, so the adapter keeps the same list object;
        // notifyDataSetChanged then makes the list call getView again.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private AlphaAnimation alphaAni;
    private TranslateAnimation taLeft;
    private TranslateAnimation taRight;
    private TranslateAnimation taTop;
    private TranslateAnimation taBlow;
    private TranslateAnimation taRightBlow;
    private TranslateAnimation taLeftBlow;
    private TranslateAnimation taRightTop;
    private TranslateAnimation taLeftTop;

    private long mAni_Duration = 1000;

    private void initAnima() {
        alphaAni = new AlphaAnimation(0f, 1f);
        taLeft = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        taRight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        taTop = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        taBlow = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

        taRightBlow = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        taLeftBlow = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        taRightTop = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        taLeftTop = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);

        taLeft.setDuration(mAni_Duration);
        taRight.setDuration(mAni_Duration);
        taTop.setDuration(mAni_Duration);
        taBlow.setDuration(mAni_Duration);
        taRightBlow.setDuration(mAni_Duration);
        taLeftBlow.setDuration(mAni_Duration);
        taRightTop.setDuration(mAni_Duration);
        taLeftTop.setDuration(mAni_Duration);

        alphaAni.setDuration(2000);
    }

    /**
     * Tag object for each row; its single field is the row view itself.
     */
    private static class ViewHolder {
        MySummaryItemView view;
    }
}

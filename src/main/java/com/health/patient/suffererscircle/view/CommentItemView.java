/*
 * Renders one comment row: avatar, mobile, text and a relative update time. Both constructors lead
 * to init, which replaces all children with a freshly inflated item layout, binds the widgets and
 * fills them through setUI. setCommentModel swaps the model and refills the same widgets without
 * inflating again.
 */
package com.health.patient.suffererscircle.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.health.im.R;
import com.health.patient.suffererscircle.model.Comment;
import com.seldavio.utils.ImageUtils;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.DateUtil;
import com.seldafen.util.Logger;

public class CommentItemView extends SNSItemView{
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(com.galberex.center.R.id.mobile)
    TextView mobile;
    @Bind(com.galberex.center.R.id.comment)
    TextView comment;
    @Bind(com.galberex.center.R.id.date)
    TextView date;

    private Comment mModel;

    /**
     * Used when inflated from XML. init then runs from onFinishInflate with no model yet, so setUI
     * only logs until setCommentModel is called.
     */
    public CommentItemView(Context context) {
        super(context);
    }

    public CommentItemView(Context context, Comment model) {
        super(context);
        mModel = model;
        init();
    }

    public void setCommentModel(Comment model) {
        mModel = model;
        setUI();
    }

    public Comment getComment(){
        return mModel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clearing first keeps repeated init calls from stacking item layouts.
        removeAllViews();
        View v = LayoutInflater.from(mContext).inflate(com.galberex.center.R.layout.activity_commit_comment_item, null);
        addView(v);
        // Binding must follow addView, because the widgets are looked up inside the layout that
        // was just added.
        ButterKnife.bind(this);
        setUI();
    }

    public void setUI(){
        if (mModel!=null)
        {
            if (TextUtils.isEmpty(mModel.getAvatar())) {
                avatar.setBackgroundResource(com.evtario.appbase.R.drawable.pro_default_160);
            }else{
                ImageUtils.setRoundAvatar(mModel.getAvatar(),avatar, com.evtario.appbase.R.drawable.pro_default_160);
            }

            // Empty fields are written as empty text rather than skipped, so a reused row does not
            // keep a previous comment's values.
            if (TextUtils.isEmpty(mModel.getMobile())) {
                mobile.setText("");
            }else {
                mobile.setText(mModel.getMobile());
            }
            if (TextUtils.isEmpty(mModel.getContent())) {
                comment.setText("");
            }else {
                comment.setText(mModel.getContent());
            }

            if (TextUtils.isEmpty(mModel.getUpdateTime())) {
                date.setText("");
            } else {
                // day is the distance from now as returned by DateUtil. A value of -1 or more than
                // 10 shows the raw update time, 0 shows the today string, and, for example, 3 is
                // formatted into the distance string as 3.
                int day = DateUtil.displayDistanceNow(mModel.getUpdateTime());
                if (day == -1 || day > 10) {
                    date.setText(mModel.getUpdateTime());
                } else {
                    String timeDesc;
                    if (day == 0) {
                        timeDesc = mContext.getString(com.galberex.center.R.string.favoirte_time_today);
                    } else {
                        timeDesc = String.format(mContext.getString(com.galberex.center.R.string.favoirte_time_distance_today), day);
                    }
                    date.setText(timeDesc);
                }
            }
        }
        else
            Logger.e("mUser is null");
    }
}

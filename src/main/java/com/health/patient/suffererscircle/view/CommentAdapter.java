/*
 * Binds the base adapter's comment list to rows. A recycled CommentItemView is given the new
 * comment; otherwise a new view is built with the comment passed to its constructor.
 */
package com.health.patient.suffererscircle.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.suffererscircle.model.Comment;
import com.seldafen.app.MyBaseAdapter;

/**
 * 患者评论列表, 每行一个 CommentItemView
 */
public class CommentAdapter extends MyBaseAdapter<Comment> {

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Comment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comment comment = getItem(position);
        // A convertView of any other type, or null, is ignored and a new row is made.
        if (convertView instanceof CommentItemView) {
            ((CommentItemView) convertView).setCommentModel(comment);
            return convertView;
        }
        return new CommentItemView(mContext, comment);
    }
}

/*
 * Shows images from URLs in ImageViews through Picasso. A drawable resource is shown while
 * loading, on error and when the URL is empty.
 */
package com.seldavio.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 网络图片加载 (Picasso); 加载中和加载失败显示默认图, 地址为空时直接显示默认图
 */
public class ImageUtils {

    public static void initImageLoader(Context context) {
        // Picasso.with returns the shared instance and creates it on the first call; the result is
        // dropped, so this only builds it early.
        Picasso.with(context);
    }

    public static void setImage(String url, ImageView imageView, int defaultResId) {
        // A null or empty URL skips Picasso and sets the default drawable at once.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        Picasso.with(imageView.getContext()).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId) {
        setImage(url, imageView, defaultResId);
    }

    public static void setRoundAvatar(String url, ImageView imageView, int defaultResId, int roundPix) {
        setImage(url, imageView, defaultResId);
    }

    public static void setHospitalImage(String url, ImageView imageView) {
        setImage(url, imageView, com.health.im.R.drawable.icon_navigation_holder);
    }

    public static void setHisAvatar(String url, ImageView imageView) {
        setImage(url, imageView, com.health.im.R.drawable.icon_navigation_holder);
    }
}

/*
 * Configures and renders one card. Card.Builder.withProvider stores the builder and context here
 * and runs onCreated; chained setters then fill the fields, endConfig hands back the builder, and
 * the Card constructor links the card back through setCard. Text and image setters call
 * notifyDataSetChanged, which does nothing until that card exists and afterwards makes the card
 * notify its observers; the layout, colour and action setters never notify. render writes the
 * stored values into whatever view it is handed.
 */
package com.peldavan.materialList.card;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldavio.utils.ImageUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a card's layout, content and actions and binds them into the card's view. The content goes
 * into the layout's views with the ids title, subtitle, description (TextView) and image
 * (ImageView), where present and set; each action goes to the view with its id.
 */
public class CardProvider<T extends CardProvider> {

    /**
     * Null until setBuilder runs, so the string-resource overloads of setTitle and setSubtitle
     * only work after withProvider.
     */
    private Context mContext;
    private Card.Builder mBuilder;
    /**
     * Null until the Card is built, so setters called during chaining change fields without
     * notifying anyone.
     */
    private Card mCard;

    /**
     * Stays 0 until setLayout is called.
     */
    private int mLayoutId;
    private String mTitle;
    private String mSubtitle;
    private String mDescription;
    private String mDrawableUrl;
    /**
     * The three colour fields hold colour resource ids; 0 means the view keeps its own text
     * colour.
     */
    private int mTitleColor;
    private int mSubtitleColor;
    private int mDescriptionColor;
    /**
     * Insertion order is kept, so actions render in the order they were added. Each view id holds
     * one action, and a second addAction for the same id replaces the first.
     */
    private final Map<Integer, Action> mActions = new LinkedHashMap<>();

    void setBuilder(Card.Builder builder, Context context) {
        mBuilder = builder;
        mContext = context;
        // onCreated runs after the builder and context are stored, so a subclass can already use
        // the context there.
        onCreated();
    }

    void setCard(Card card) {
        mCard = card;
    }

    /**
     * Called when the provider joins its Card.Builder, before the chained setters.
     */
    protected void onCreated() {
    }

    /**
     * Re-renders the card if a list shows it.
     */
    protected void notifyDataSetChanged() {
        if (mCard != null) {
            mCard.notifyDataSetChanged();
        }
    }

    /**
     * The unchecked cast relies on T being the subclass itself, as in a provider declared extends
     * CardProvider<ThatProvider>, so chained setters keep returning the subclass type.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public int getLayout() {
        return mLayoutId;
    }

    public T setLayout(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
        return self();
    }

    public T setTitle(String title) {
        mTitle = title;
        notifyDataSetChanged();
        return self();
    }

    public T setTitle(@StringRes int title) {
        return setTitle(mContext.getString(title));
    }

    /**
     * Does not notify; the new colour only shows on the next render.
     */
    public T setTitleResourceColor(@ColorRes int color) {
        mTitleColor = color;
        return self();
    }

    public T setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        notifyDataSetChanged();
        return self();
    }

    public T setSubtitle(@StringRes int subtitle) {
        return setSubtitle(mContext.getString(subtitle));
    }

    public T setSubtitleResourceColor(@ColorRes int color) {
        mSubtitleColor = color;
        return self();
    }

    public T setDescription(String description) {
        mDescription = description;
        notifyDataSetChanged();
        return self();
    }

    public T setDescriptionResourceColor(@ColorRes int color) {
        mDescriptionColor = color;
        return self();
    }

    /**
     * The URL of the image shown in the card's image view.
     */
    public T setDrawable(String url) {
        mDrawableUrl = url;
        notifyDataSetChanged();
        return self();
    }

    /**
     * Does not notify; the action is bound on the next render.
     */
    public T addAction(@IdRes int viewId, Action action) {
        mActions.put(viewId, action);
        return self();
    }

    /**
     * Returns null when the provider was never attached through withProvider.
     */
    public Card.Builder endConfig() {
        return mBuilder;
    }

    /**
     * Each value is bound only where the layout has a view with the matching id and the value is
     * set. For example, a layout with title and image but no subtitle gets the title and the
     * picture, while a set subtitle is skipped. A null value leaves the view as it was.
     */
    public void render(@NonNull View view, @NonNull Card card) {
        bindText(view, R.id.title, mTitle, mTitleColor);
        bindText(view, R.id.subtitle, mSubtitle, mSubtitleColor);
        bindText(view, R.id.description, mDescription, mDescriptionColor);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        // With a null URL the image view is not touched at all.
        if (image != null && mDrawableUrl != null) {
            ImageUtils.setImage(mDrawableUrl, image, R.drawable.icon_navigation_holder);
        }
        for (Map.Entry<Integer, Action> entry : mActions.entrySet()) {
            View actionView = view.findViewById(entry.getKey());
            // An action whose id is not in this layout is skipped without error.
            if (actionView != null) {
                entry.getValue().onRender(actionView, card);
            }
        }
    }

    private static void bindText(View view, @IdRes int id, String text, @ColorRes int color) {
        TextView textView = (TextView) view.findViewById(id);
        // Returning here also skips the colour, so a colour set without its text is never applied.
        if (textView == null || text == null) {
            return;
        }
        textView.setText(text);
        // 0 is the unset marker, so the view's own colour stays; any other value is resolved as a
        // colour resource.
        if (color != 0) {
            textView.setTextColor(view.getResources().getColor(color));
        }
    }
}

/*
 * Builds a titled, non-refreshing list whose rows come from strings shaped like "key":"value",
 * each shown as a title and content pair. createListView inflates the outer layout, hides empty
 * headings, turns off pull-to-refresh and attaches a ListAdapter. For a new row the adapter
 * creates an ItemView; for a reused row it finds the ItemView through the ViewHolder tag and
 * passes it the new string. ItemView splits each string into title and content, and both-sides
 * alignment moves the content to the right.
 */
package com.evtario.appbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtario.appbase.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.app.SNSItemView;

import java.util.ArrayList;

public class ViewUtil {

    /**
     * Stored as the row's tag, so a reused convertView leads straight back to its ItemView.
     */
    static class ViewHolder {
        ItemView view;
    }

    /**
     * One list row: the title and content TextViews from R.layout.item, both filled from a single
     * string.
     */
    static class ItemView extends SNSItemView {

        public ItemView(Context context) {
            super(context);
        }
        private TextView mTitleTextView;
        private TextView mContentTextView;
        /**
         * Holds the string after quotes and braces are stripped when it contained a colon;
         * otherwise it holds the string as given.
         */
        private String mTitleAndContent;
        private ItemAlignmentType mItemAlignmentType;
        private String mTitle;
        private String mContent;

        /**
         * Parsing happens before init(), so setUI() already has mTitle and mContent. For example,
         * {"name":"Bob"} becomes name:Bob, which gives title name and content Bob. A string with
         * no colon leaves both null, and both TextViews are cleared.
         */
        public ItemView(Context context, String title_and_content, ItemAlignmentType type) {
            this(context);
            mTitleAndContent = title_and_content;
            mItemAlignmentType = type;
            // Strip quotes and braces, then split at the first colon into title and content
            if (!TextUtils.isEmpty(mTitleAndContent)
                    && mTitleAndContent.contains(":")) {
                mTitleAndContent = mTitleAndContent.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "");
                // The limit of 2 keeps any later colons in the content: a:b:c gives title a and
                // content b:c.
                String[] arrays = mTitleAndContent.split(":", 2);
                mTitle = arrays[0];
                mContent = arrays[1];
            }
            init();
        }

        /**
         * A row inflated from XML has no alignment type set, so the layout's own gravities stay in
         * place.
         */
        @Override
        protected void onFinishInflate() {
            super.onFinishInflate();
            init();
        }

        /**
         * Removes earlier children before inflating, so calling it from both the constructor and
         * onFinishInflate does not stack two layouts.
         */
        private void init() {
            removeAllViews();
            View view = LayoutInflater
                    .from(mContext)
                    .inflate(
                            R.layout.item,
                            null);

            mTitleTextView = (TextView) view
                    .findViewById(R.id.title);

            mContentTextView = (TextView) view
                    .findViewById(R.id.content);

            // Any other value, including null, keeps the gravities defined in the layout.
            if (ItemAlignmentType.ALIGNMENT_BOTH_SIDES == mItemAlignmentType) {
                mTitleTextView.setGravity(Gravity.LEFT);
                mContentTextView.setGravity(Gravity.RIGHT);
            }
            addView(view);

            setUI();
        }

        private void setUI() {
            // Empty or null values clear the TextView, so a recycled row drops the earlier text.
            if (!TextUtils.isEmpty(mTitle)) {
                mTitleTextView.setText(mTitle);
            } else {
                mTitleTextView.setText("");
            }
            if (!TextUtils.isEmpty(mContent)) {
                mContentTextView.setText(mContent);
            } else {
                mContentTextView.setText("");
            }
        }

        /**
         * Reused rows come through here: title and content are reset first, so a string without a
         * colon clears both. The text is then refreshed without inflating the layout again.
         */
        public void setmTitleAndContent(String title_and_content) {
            mTitleAndContent = title_and_content;
            mTitle = null;
            mContent = null;
            if (!TextUtils.isEmpty(mTitleAndContent)
                    && mTitleAndContent.contains(":")) {
                mTitleAndContent = mTitleAndContent.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "");
                String[] arrays = mTitleAndContent.split(":", 2);
                mTitle = arrays[0];
                mContent = arrays[1];
            }
            setUI();
        }
    }

    /**
     * Feeds the string list to the ListView. A null list counts as empty.
     */
    static class ListAdapter extends MyBaseAdapter<String> {

        private ItemAlignmentType mItemAlignmentType;

        /**
         * Leaves the alignment type null, so rows keep the layout gravities.
         */
        public ListAdapter(Context context) {
            super(context);
        }

        public ListAdapter(Context context, ArrayList<String> contents, ItemAlignmentType type) {
            super(context);
            mList = contents;
            mItemAlignmentType = type;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public String getItem(int position) {
            // Returns null when the list is null or the position is at or past its end.
            return (mList != null && position < mList.size()) ? mList.get(position)
                    : null;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {


            String title_and_content = getItem(position);

            // A new row is parsed through the constructor; a reused row keeps its inflated layout
            // and only gets new text.
            if (convertView == null) {
                ItemView item = new ItemView(mContext, title_and_content, mItemAlignmentType);
                ViewHolder holder = new ViewHolder();
                item.setTag(holder);
                holder.view = item;
                convertView = item;
            } else {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                holder.view.setmTitleAndContent(title_and_content);
            }
            return convertView;
        }
    }

    /**
     * Returns null and inflates nothing when items is null. An empty or null title hides its
     * TextView. The adapter keeps the passed list reference as its backing list.
     */
    public static View createListView(
            Context context,
            String mainTitle,
            String subTitle,
            ArrayList<String> items,
            ItemAlignmentType type) {
        View view = null;
        if (items != null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.create_list_view,
                    null);

            TextView main_title = (TextView) view
                    .findViewById(R.id.main_title);

            if (!TextUtils.isEmpty(mainTitle)) {
                main_title.setText(mainTitle);
            } else {
                main_title.setVisibility(View.GONE);
            }

            TextView sub_title = (TextView) view
                    .findViewById(R.id.sub_title);

            if (!TextUtils.isEmpty(subTitle)) {
                sub_title.setText(subTitle);
            } else {
                sub_title.setVisibility(View.GONE);
            }

            PullToRefreshListView plv = (PullToRefreshListView) view
                    .findViewById(R.id.list);

            // Pull-to-refresh is turned off; the widget is used only as a plain list through its
            // inner ListView.
            plv.setMode(PullToRefreshBase.Mode.DISABLED);

            ListView lv = plv.getRefreshableView();

            ListAdapter adapter = new ListAdapter(context, items, type);

            lv.setAdapter(adapter);
        }
        return view;
    }

    /**
     * ALIGNMENT_LEFT changes no gravity; ItemView.init checks only for ALIGNMENT_BOTH_SIDES.
     */
    public enum ItemAlignmentType {
        ALIGNMENT_LEFT,
        ALIGNMENT_BOTH_SIDES
    }
}

/*
 * Builds list-row views for common list entries in four layouts, chosen by an integer type through
 * a static factory. The data constructor stores the entry and type, then runs init, which clears
 * children, lets the subclass inflate its layout into mRootView and find its widgets, and calls
 * setUI to bind the entry. setCommonList rebinds a new entry onto the same widgets. Each setUI
 * fills only fields whose source text is non-empty and colors text by the entry's read flag, while
 * refreshReadStatus marks the entry read and switches to the read color without a full rebind.
 */
package com.health.patient.commonlistissued;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.bean.CommonList;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

/**
 * 常用列表分类
 */
public abstract class CommonListItemView extends SNSItemView{

    /**
     * Created in the data constructor from mContext; subclasses use it in inflaterLayout.
     */
    protected LayoutInflater mLayoutInflater;
    /**
     * Stored exactly as passed, even when the factory fell back to type 1 for an unknown value.
     */
    protected int mCommonListViewType;
    /**
     * The inflated row layout, set by each subclass in inflaterLayout and, after init, this view's
     * only child.
     */
    protected LinearLayout mRootView;
    /**
     * Shared entry object, not a copy: refreshReadStatus writes the read flag back into it, so a
     * later setUI on the same entry keeps the read color.
     */
    protected CommonList mCommonList;

    public CommonListItemView(Context context) {
        super(context);
    }

    /**
     * Order matters: the entry and inflater must be set before init, because init calls
     * inflaterLayout and setUI, which read them.
     */
    public CommonListItemView(Context context, CommonList common_list, int common_list_view_type){
        super(context);
        this.mCommonList = common_list;
        this.mCommonListViewType = common_list_view_type;
        mLayoutInflater = LayoutInflater.from(mContext);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    public void init(){
        // Clearing first keeps repeated init calls from stacking a second row layout in this
        // container.
        this.removeAllViews();
        // Inflation must come first, since setUI writes to the widget fields that inflaterLayout
        // assigns.
        inflaterLayout();
        setUI();
    }

    /**
     * Subclasses must inflate their layout into mRootView, look up every widget that setUI and
     * refreshReadStatus touch, and add mRootView to this view.
     */
    public abstract void inflaterLayout();

    /**
     * Rebinds the existing widgets without re-inflating; because setUI skips empty values, a field
     * that is empty in the new entry keeps the text and color left by the previous one.
     */
    public void setCommonList(CommonList common_list){
        this.mCommonList = common_list;
        setUI();
    }

    public CommonList getCommonList(){
        return mCommonList;
    }

    /**
     * Marks the entry read in place and switches its visible text to the read color; unlike setUI,
     * implementations do not check mCommonList for null.
     */
    public abstract void refreshReadStatus();

    @Override
    public LinearLayout getRootView(){
        return mRootView;
    }

    /**
     * Binds mCommonList to the widgets; each subclass fills only fields whose source text is
     * non-empty and picks colors from getAlready_read.
     */
    public abstract void setUI();

    /**
     * Maps the type to a layout class: 1 to 4 pick the matching class, and any other value, such
     * as 7, falls back to type 1 while still passing 7 on, so the view stores 7 as its type.
     */
    public static CommonListItemView getCommonListItemView(Context context, int common_list_view_type, CommonList common_list){
        CommonListItemView commonListItemView = null;
        switch (common_list_view_type) {
            case 1 :
                commonListItemView = new CommonListItemViewType1(context, common_list, common_list_view_type);
                break;
            case 2 :
                commonListItemView = new CommonListItemViewType2(context, common_list, common_list_view_type);
                break;
            case 3 :
                commonListItemView = new CommonListItemViewType3(context, common_list, common_list_view_type);
                break;
            case 4 :
                commonListItemView = new CommonListItemViewType4(context, common_list, common_list_view_type);
                break;
            default : commonListItemView = new CommonListItemViewType1(context, common_list, common_list_view_type);
                break;
        }
        return commonListItemView;
    }

    /**
     * Row with a round avatar icon and a title.
     */
    public static class CommonListItemViewType1 extends CommonListItemView{

        private ImageView item_icon;
        private TextView item_title;

        public CommonListItemViewType1(Context context, CommonList common_list, int common_list_view_type){
            super(context, common_list, common_list_view_type);
        }

        @Override
        public void inflaterLayout(){
            // With a null parent the root element's layout_ attributes from the XML are not
            // applied; addView below attaches it with this container's default layout parameters.
            mRootView = (LinearLayout)mLayoutInflater.inflate(R.layout.common_list_issued_type_1, null);
            item_icon = (ImageView) mRootView.findViewById(R.id.item_icon);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
            addView(mRootView);
        }

        @Override
        public void refreshReadStatus() {
            // Only the title is recolored, since this layout has no second text.
            mCommonList.setAlready_read(true);
            item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI(){
            if(mCommonList != null){
                // With an empty icon the image call is skipped, so the ImageView keeps whatever it
                // showed before.
                if(!TextUtils.isEmpty(mCommonList.getIcon())){
                    // The size handed to the avatar loader is half the dimension in pixels; a 96
                    // px dimension gives 48.
                    int imageSize = mContext.getResources().getDimensionPixelSize(com.health.im.R.dimen.mine_info_item_icon_height_width)/2;
                    ImageUtils.setRoundAvatar(mCommonList.getIcon(), item_icon, com.health.im.R.drawable.icon_navigation_holder, imageSize);
                }
                if(!TextUtils.isEmpty(mCommonList.getName())){
                    item_title.setText(mCommonList.getName());
                    // Read entries use the secondary color, unread ones black_dark;
                    // refreshReadStatus applies the same read color later without a rebind.
                    if(mCommonList.getAlready_read()){
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    }else{
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
            }
        }

    }

    /**
     * Row with a title and a creation time, no image.
     */
    public static class CommonListItemViewType2 extends CommonListItemView{

        private TextView item_title;
        private TextView item_time;

        public CommonListItemViewType2(Context context, CommonList common_list, int common_list_view_type){
            super(context, common_list, common_list_view_type);
        }

        @Override
        public void inflaterLayout(){
            mRootView = (LinearLayout)  mLayoutInflater.inflate(R.layout.common_list_issued_type_2, null);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
            item_time = (TextView) mRootView.findViewById(R.id.item_time);
            addView(mRootView);
        }

        @Override
        public void refreshReadStatus() {
            mCommonList.setAlready_read(true);
            item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
            // Both texts switch to the read color, even one that setUI left unset because its
            // value was empty.
            item_time.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI(){
            if(mCommonList != null){
                if(!TextUtils.isEmpty(mCommonList.getName())){
                    item_title.setText(mCommonList.getName());
                    if(mCommonList.getAlready_read()){
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    }else{
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
                // The time shows the create_time string as stored, with no formatting here.
                if(!TextUtils.isEmpty(mCommonList.getCreate_time())){
                    item_time.setText(mCommonList.getCreate_time());
                    if(mCommonList.getAlready_read()){
                        item_time.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    }else{
                        // Unread times use their own color rather than the title's black_dark.
                        item_time.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.commonlist_type_2_font_color));
                    }
                }
            }
        }

    }

    /**
     * Row with an image, a title and a description taken from getDesp.
     */
    public static class CommonListItemViewType3 extends CommonListItemView{

        private ImageView item_icon;
        private TextView item_title;
        private TextView item_sub_title;

        public CommonListItemViewType3(Context context, CommonList common_list, int common_list_view_type){
            super(context, common_list, common_list_view_type);
        }

        @Override
        public void inflaterLayout(){
            mRootView = (LinearLayout) mLayoutInflater.inflate(R.layout.common_list_issued_type_3, null);
            item_icon = (ImageView) mRootView.findViewById(R.id.item_icon);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
            item_sub_title = (TextView) mRootView.findViewById(R.id.item_sub_title);
            addView(mRootView);
        }

        @Override
        public void refreshReadStatus() {
            mCommonList.setAlready_read(true);
            item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
            item_sub_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI(){
            if(mCommonList != null){
                if(!TextUtils.isEmpty(mCommonList.getIcon())){
                    // Unlike type 1, no pixel size or placeholder is passed to the image loader.
                    ImageUtils.setHospitalImage(mCommonList.getIcon(), item_icon);
                }
                if(!TextUtils.isEmpty(mCommonList.getName())){
                    item_title.setText(mCommonList.getName());
                    if(mCommonList.getAlready_read()){
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    }else{
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
                // The description follows the same rule as the title: skipped when empty,
                // secondary color once read.
                if(!TextUtils.isEmpty(mCommonList.getDesp())){
                    item_sub_title.setText(mCommonList.getDesp());
                    if(mCommonList.getAlready_read()){
                        item_sub_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    }else{
                        // Unread descriptions use list_item_major_label instead of black_dark.
                        item_sub_title.setTextColor(mContext.getResources().getColor(com.health.im.R.color.list_item_major_label));
                    }
                }
            }
        }

    }

    /**
     * Same widgets, binding and read handling as type 3; only the layout resource,
     * common_list_issued_type_4, differs.
     */
    public static class CommonListItemViewType4 extends CommonListItemView{

        private ImageView item_icon;
        private TextView item_title;
        private TextView item_sub_title;

        public CommonListItemViewType4(Context context, CommonList common_list, int common_list_view_type){
            super(context, common_list, common_list_view_type);
        }

        @Override
        public void inflaterLayout(){
            // The layout must contain item_icon, item_title and item_sub_title, or the lookups
            // below return null.
            mRootView = (LinearLayout) mLayoutInflater.inflate(R.layout.common_list_issued_type_4, null);
            item_icon = (ImageView) mRootView.findViewById(R.id.item_icon);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
            item_sub_title = (TextView) mRootView.findViewById(R.id.item_sub_title);
            addView(mRootView);
        }

        @Override
        public void refreshReadStatus() {
            mCommonList.setAlready_read(true);
            item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
            item_sub_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI(){
            if(mCommonList != null){
                if(!TextUtils.isEmpty(mCommonList.getIcon())){
                    ImageUtils.setHospitalImage(mCommonList.getIcon(), item_icon);
                }
                if(!TextUtils.isEmpty(mCommonList.getName())){
                    item_title.setText(mCommonList.getName());
                    if(mCommonList.getAlready_read()){
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    }else{
                        item_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
                if(!TextUtils.isEmpty(mCommonList.getDesp())){
                    item_sub_title.setText(mCommonList.getDesp());
                    if(mCommonList.getAlready_read()){
                        item_sub_title.setTextColor(mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    }else{
                        item_sub_title.setTextColor(mContext.getResources().getColor(com.health.im.R.color.list_item_major_label));
                    }
                }
            }
        }

    }
}

/*
 * Shows one saved favorite as a list row, filling a row layout from a Favorite. The row is built
 * in init(), which clears this container, inflates the row layout, looks up its child views and
 * then calls setUI(). The data constructor sets the favorite and the type before calling init(),
 * and onFinishInflate() runs init() for instances created from XML. setFavorite() swaps the data
 * and refreshes the same child views without inflating again. The selection marker can appear only
 * when the type passed in is 1.
 */
package com.health.patient.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.health.patient.favorite.bean.Favorite;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.DateUtil;

public class FavoriteItemView extends SNSItemView{
	
	private ImageView	select;// 选择
	private TextView favorite_tag, favorite_name, favorite_time, name,department,time;
	//收藏标签、名称、收藏时间、开单人、开单科室、开单时间
	
	private Favorite mFavorite;			// 数据源
    /**
     * Only the value 1 lets setUI() show the selection marker; the one-argument constructor leaves
     * it at 0, so the marker stays hidden.
     */
    private int mFavoriteType;	
	
	public FavoriteItemView(Context context) {
		super(context);
	}
	
	public FavoriteItemView(Context context,Favorite favorite,int type){
		// Both fields are assigned before init() because init() ends in setUI(), which reads them.
		super(context);
		mFavorite = favorite;
        mFavoriteType = type;
		init();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}
	
	public void init(){
        // Clears earlier children so that a second init() call does not stack a second copy of the
        // row.
        this.removeAllViews();  //reset
		// Inflated with a null parent and then added below, so the row layout becomes this view's
		// single child.
		View view = LayoutInflater.from(mContext).inflate(R.layout.activity_favorite_item, null);
		favorite_tag = (TextView)view.findViewById(R.id.favorite_tag);//收藏标签
        favorite_name = (TextView)view.findViewById(R.id.favorite_name);//收藏名称
        favorite_time = (TextView)view.findViewById(R.id.favorite_time);//收藏时间
		name = (TextView)view.findViewById(com.xbcx.library.R.id.name);//开单人
		department = (TextView)view.findViewById(R.id.department);//开单科室
		time = (TextView)view.findViewById(com.seldafen.R.id.time);//开单时间
		select = (ImageView)view.findViewById(R.id.select);//选择
		this.addView(view);
		setUI();
	}
	
	public void setFavorite(Favorite item){
		mFavorite = item;
		setUI();
	}
	
	public Favorite getFavorite(){
		return mFavorite;
	}
	
	/**
	 * Does nothing while mFavorite is null, which is the case after onFinishInflate(). A field
	 * whose value is empty is left with whatever text it already had.
	 */
	public void setUI(){
		if( mFavorite != null ){
			// Types 1, 2 and 3 each set their own label and background; any other type leaves the
			// tag as it was.
			switch (mFavorite.getTarget_type()) {
                case 1:
                    favorite_tag.setText(R.string.favorite_type_jiancha);
                    favorite_tag.setBackgroundResource(com.seldafen.R.drawable.favorite_jiancha_bg);
                    break;
			case 2:
				favorite_tag.setText(R.string.favorite_type_jianyan);
				favorite_tag.setBackgroundResource(com.seldafen.R.drawable.favorite_jianyan_bg);
				break;
			case 3:
				favorite_tag.setText(R.string.favorite_type_tijian);
				favorite_tag.setBackgroundResource(com.seldafen.R.drawable.favorite_tijian_bg);
				break;
			}//收藏标签
			if(!TextUtils.isEmpty(mFavorite.getTarget_name())){
                favorite_name.setText(mFavorite.getTarget_name());
			}//收藏名称
			if(!TextUtils.isEmpty(mFavorite.getFavorate_create_time())){              //10天以内日期显示n天前
				// A value from 0 to 10 is shown as relative text: 0 shows the "today" string, and
				// 3 is formatted into the "days ago" string. A result of -1 or a result such as 12
				// shows the raw stored time instead.
				int days_change = DateUtil.displayDistanceNow(mFavorite.getFavorate_create_time());
				if(days_change != -1 && days_change <= 10) {
					String time = "";
					if (days_change == 0) {
						time = mContext.getString(R.string.favoirte_time_today);
					} else {
						time = String.format(mContext.getString(R.string.favoirte_time_distance_today), days_change);
					}
					favorite_time.setText(time);
				}else{
					favorite_time.setText(mFavorite.getFavorate_create_time());} //收藏日期
				}
			if(!TextUtils.isEmpty(mFavorite.getPatient_name())){
				name.setText(mFavorite.getPatient_name());
			}//开单人
			if(!TextUtils.isEmpty(mFavorite.getXtype())) {
				department.setText(mFavorite.getXtype());
			}//开单科室
			if(!TextUtils.isEmpty(mFavorite.getTarget_create_time())) {
				time.setText(mFavorite.getTarget_create_time());
			}//开单时间

			// With type 1 the marker follows the favorite's selected flag. Every other type hides
			// it with INVISIBLE, so the row keeps the marker's space.
			if(1 == mFavoriteType){  // 类型为1时才显示选中状态
	            if( mFavorite.isSelected() ){
	            	select.setVisibility(View.VISIBLE);
	            } else {
	            	select.setVisibility(View.INVISIBLE);
	            }
	        }else{
	        	select.setVisibility(View.INVISIBLE);
	        }
		}
		
	}
	
}

/*
 * Lists a department's doctors for normal booking in a pull-to-refresh list and opens
 * DoctorDetailActivity when a row is tapped. The data arrives from outside: refreshData fills or
 * empties the list, setHttpException shows an error page, reloadData shows the list again, and
 * hideProgress ends the pull animation. A pull-down only posts a ReloadAppointmentDoctorEvent on
 * the default EventBus, so ending the refresh depends on hideProgress being called afterwards.
 * onAttach stores the activity used to build the adapter and intents, and onCreateView must run
 * before the data methods touch the views.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class DepartmentDoctorByNormalFragment extends BaseFragment{

	private PageNullOrErrorView nullOrErrorView;
	private Activity mActivity;
	private View doctorView;
	private ListView mListView;
	
	/**
	 * The fragment's own copy of the shown doctors; refreshData replaces its contents instead of
	 * keeping the caller's list.
	 */
	private ArrayList<DoctorInfo> mDoctorList = new ArrayList<DoctorInfo>();
	private MyDoctorAdapter mDoctorAdapter;
	private PullToRefreshListView mPullRefreshListView;
	private String mDepartMentID;
	/**
	 * Defaults to 0 when "from_type" is missing from the arguments.
	 */
	private int mFromType;
	private String date = null;
	
	/**
	 * Reads "department_id" and "from_type" from the bundle in onCreate.
	 */
	static DepartmentDoctorByNormalFragment newInstance(Bundle bd) {
		DepartmentDoctorByNormalFragment newFragment = new DepartmentDoctorByNormalFragment();
		newFragment.setArguments(bd);
		return newFragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// Kept so the adapter and intents can be built from the hosting activity.
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments()!=null){
			mDepartMentID = getArguments().getString("department_id");
			mFromType = getArguments().getInt("from_type");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		doctorView = inflater.inflate(R.layout.activity_my_doctor, container,false);
		
		nullOrErrorView = (PageNullOrErrorView) doctorView.findViewById(com.seldafen.R.id.page_status_view);
		
		mPullRefreshListView = (PullToRefreshListView) doctorView.findViewById(R.id.lv_my_doctor);
		// 设置下拉刷新模式
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The ListView inside the pull wrapper receives the adapter and the click listener.
		mListView = mPullRefreshListView.getRefreshableView();
		
		// set data adapter
		mDoctorAdapter = new MyDoctorAdapter(mActivity);
		// Passed to the adapter before it is attached, so rows render with this from type.
		mDoctorAdapter.setFromType(mFromType);
		mListView.setAdapter(mDoctorAdapter);
		
		// set listener
		mListView.setOnItemClickListener(onDoctorItemClickListener);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// Nothing is fetched here; the spinner runs until hideProgress calls
						// onRefreshComplete.
						EventBus.getDefault().post(new ReloadAppointmentDoctorEvent());
					}

					// Mode.PULL_FROM_START never fires a pull-up, so this stays empty.
					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							
					}
				});
		
		return doctorView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{			
			// Clicks on views that are not MyDoctorItemView are ignored.
			if(MyDoctorItemView.class.isInstance(view))
			{
				MyDoctorItemView itemView = (MyDoctorItemView) view;
				DoctorInfo item = itemView.getDoctor();
				// entries with doctor guid "-1" open no detail page
				if(item !=null && !"-1".equals(item.getDoctor_guid())){
					Bundle bd = IntentUtils.encodeDoctorBundle(item);
					// From types 4 and 5 both reach the detail page as 4.
					if(4 == mFromType || 5 == mFromType){
						bd.putInt("from_type", 4);
					}
					startActivity(DoctorDetailActivity.class, bd);
				}
			}
		}
	};
	
	public void hideProgress(){
		// Safe to call before onCreateView, because the list may not exist yet.
		if(mPullRefreshListView != null)
			mPullRefreshListView.onRefreshComplete();
	}
	
	/**
	 * Explicit Intent from mActivity; bundle extras are added only when present.
	 */
	private void startActivity(Class<?> cls,Bundle bundle){
		Intent intent = new Intent();
		if(bundle != null)
			intent.putExtras(bundle);
		
		intent.setClass(mActivity, cls);
		startActivity(intent);
	}
	
//--------------------------------数据处理方法---------------------------------------------------
	
	public void refreshData(ArrayList<DoctorInfo> doctorList) {	
		// Null input counts as zero doctors and shows the empty page.
		int dataSize = (doctorList == null) ? 0 : doctorList.size();
		
		if(dataSize > 0) {
			// Example: a list of 2 doctors hides the status view, replaces the old rows and
			// redraws the adapter.
			PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
			mDoctorList.clear();
			mDoctorList.addAll(doctorList);
			mDoctorAdapter.alertData(mDoctorList);
		}else{
			// The older rows are neither cleared nor shown; the whole list view is hidden behind
			// the empty message.
			PageNullOrErrorView.showResponseNullDataView(nullOrErrorView,getString(R.string.null_doctors_list));
			mPullRefreshListView.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Empties the rows only; visibility of the list and status view is left as it was.
	 */
	public void clearData() {
		mDoctorList.clear();
		mDoctorAdapter.alertData(mDoctorList);
	}
	
	public void setHttpException(String error){
		// A generic error page; the error text is not displayed.
		PageNullOrErrorView.showResponseErrorView(nullOrErrorView);
		if(mPullRefreshListView!=null){
			mPullRefreshListView.setVisibility(View.GONE);
		}
	}
	
	public void reloadData(){
		// Shows the list again without changing its rows.
		PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
	}
	
}

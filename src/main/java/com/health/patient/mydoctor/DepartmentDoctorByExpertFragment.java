/*
 * Displays one department's doctors in a pull-to-refresh list whose content is pushed in from
 * outside through refreshData, clearData, setHttpException, reloadData and hideProgress. A
 * pull-down does not load anything here; it posts a ReloadAppointmentDoctorEvent on the default
 * EventBus and leaves the reload to whoever handles it. Tapping a doctor row opens
 * DoctorDetailActivity. When the activity configs for "DoctorListFragment" contain "problem", an
 * animated button opens ExpertSchedulingActivity. onAttach must run before onCreate, and
 * onCreateView before the data methods, because those use mActivity, the adapter and the views
 * without checks.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.expertScheduling.ExpertSchedulingActivity;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDoctorByExpertFragment extends BaseFragment{

	private PageNullOrErrorView nullOrErrorView;
	private Activity mActivity;
	private View doctorView;
	private ListView mListView;
	
	/**
	 * Owned by the fragment: refreshData copies the caller's items into it, so the adapter never
	 * holds the caller's list.
	 */
	private ArrayList<DoctorInfo> mDoctorList = new ArrayList<DoctorInfo>();
	private MyDoctorAdapter mDoctorAdapter;
	private PullToRefreshListView mPullRefreshListView;
	private String mDepartMentID;
	private List<String> mActivityConfigs;
	/**
	 * Stays 0 when arguments lack "from_type", since Bundle.getInt defaults to 0.
	 */
	private int mFromType;
	
	/**
	 * The bundle should carry "department_id" and "from_type"; "intent_title" is read later, when
	 * the scheduling button is clicked.
	 */
	static DepartmentDoctorByExpertFragment newInstance(Bundle bd) {
		DepartmentDoctorByExpertFragment newFragment = new DepartmentDoctorByExpertFragment();
		newFragment.setArguments(bd);
		return newFragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		// Stored before super so onCreate can pass it to PatientUtil.getActivityConfigs.
		this.mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getArguments()!=null){
			mDepartMentID = getArguments().getString("department_id");
			mFromType = getArguments().getInt("from_type");
			mActivityConfigs = PatientUtil.getActivityConfigs(mActivity, "DoctorListFragment");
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
		// The inner ListView, not the wrapper, holds the adapter and the item click listener.
		mListView = mPullRefreshListView.getRefreshableView();
		
		// set data adapter
		mDoctorAdapter = new MyDoctorAdapter(mActivity);
		// Set before the adapter is attached, so the first rows are already built with the
		// caller's from type.
		mDoctorAdapter.setFromType(mFromType);
		mListView.setAdapter(mDoctorAdapter);
		
		// set listener
		mListView.setOnItemClickListener(onDoctorItemClickListener);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						// The refresh indicator keeps spinning until hideProgress calls
						// onRefreshComplete after the reload finishes.
						EventBus.getDefault().post(new ReloadAppointmentDoctorEvent());
					}

					// With Mode.PULL_FROM_START a pull-up is never triggered, so this stays empty.
					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							
					}
				});
		
		ImageView expertSchedulingView = (ImageView) doctorView.findViewById(R.id.btn_expert_scheduling);
		
		// The button is shown only when the activity config list contains "problem"; otherwise it
		// is removed from layout.
		if(mActivityConfigs.contains("problem")){
			expertSchedulingView.setVisibility(View.VISIBLE);
			expertSchedulingView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Bundle bd = new Bundle();
					bd.putString("department_id", mDepartMentID);
					// Read from the fragment's arguments at click time, not cached in onCreate.
					bd.putString("intent_title", getArguments().getString("intent_title"));
					startActivity(ExpertSchedulingActivity.class, bd);
				}
			});
			Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.list_anim);
			expertSchedulingView.startAnimation(animation);
		} else {
			expertSchedulingView.setVisibility(View.GONE);
		}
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
			// Only rows that are MyDoctorItemView carry a doctor; clicks on any other view do
			// nothing.
			if(MyDoctorItemView.class.isInstance(view))
			{
				MyDoctorItemView itemView = (MyDoctorItemView) view;
				DoctorInfo item = itemView.getDoctor();
				Bundle bd = IntentUtils.encodeDoctorBundle(item);
				// From types 4 and 5 both reach the detail page as 4, e.g. 5 becomes 4; other
				// values keep whatever encodeDoctorBundle wrote.
				if(4 == mFromType || 5 == mFromType){
					bd.putInt("from_type", 4);
				}
				startActivity(DoctorDetailActivity.class, bd);
				
			}
		}
	};
	
	public void hideProgress(){
		// The null check lets the event handler call this before onCreateView has run.
		if(mPullRefreshListView != null)
			mPullRefreshListView.onRefreshComplete();
	}
	
	/**
	 * Builds an explicit Intent with mActivity as context; a null bundle just starts the activity
	 * without extras.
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
		// A null list is treated the same as an empty one.
		int dataSize = (doctorList == null) ? 0 : doctorList.size();
		
		if(dataSize > 0) {
			PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
			mDoctorList.clear();
			mDoctorList.addAll(doctorList);
			// Example: 3 incoming doctors replace the previous contents, and the adapter is handed
			// the fragment's own list.
			mDoctorAdapter.alertData(mDoctorList);
		}else{
			// On empty data, the previous rows stay in mDoctorList and the adapter but are hidden
			// along with the list.
			PageNullOrErrorView.showResponseNullDataView(nullOrErrorView,getString(R.string.null_doctors_list));
			mPullRefreshListView.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Empties the adapter but changes no visibility, so a hidden list stays hidden.
	 */
	public void clearData() {
		mDoctorList.clear();
		mDoctorAdapter.alertData(mDoctorList);
	}
	
	public void setHttpException(String error){
		// The error argument is not shown; only a generic error view appears.
		PageNullOrErrorView.showResponseErrorView(nullOrErrorView);
		if(mPullRefreshListView!=null){
			mPullRefreshListView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Restores the list and hides the status view without touching the data, e.g. before a new
	 * load is requested.
	 */
	public void reloadData(){
		PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
	}
	
}

package com.evtario.mvp.medallist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.MedalInfo;
import com.evtario.appbase.bean.MedalInfoList;
import com.evtario.appbase.view.DividerItemDecoration;
import com.evtario.mvp.medallist.view.MedalListBaseAdapter;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;

public abstract class MedalListBaseActivity extends BaseActivity implements GetDoctorMedalListView {

	public static final String INTENT_PARAMS_KEY_DOCTOR_GUID = "doctor_guid";
	private static final String TAG = MedalListBaseActivity.class.getSimpleName();
	private RecyclerView mMedalRecyclerView;

	protected MedalListBaseAdapter mMedalListAdapter;
	private GetDoctorMedalListPresenter mMedalListPresenter;
	private View mNetworkExceptionView;
	private TextView medal_list_count;
	private View medal_list_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medal_list);
		initTitle();
		initView();
		mMedalListPresenter = new GetDoctorMedalListPresenterImpl(this, this);
		Intent intent = getIntent();
		if (intent != null) {
			String doctorGuid = intent.getStringExtra(INTENT_PARAMS_KEY_DOCTOR_GUID);
			mMedalListPresenter.getDoctorMedalList(doctorGuid);
			medal_list_ll.setVisibility(View.GONE);
		}
	}

	private void initTitle() {
		decodeSystemTitle(R.string.title_medal_list, backClickListener);
	}

	private void initView() {
		medal_list_ll = findViewById(R.id.medal_list_ll);
		medal_list_count = (TextView)findViewById(R.id.medal_list_count);
		mMedalRecyclerView = (RecyclerView) findViewById(R.id.medal_recycler_view);
		mNetworkExceptionView = findViewById(R.id.network_exception_view);
		initRecyclerView();
	}

	private void initRecyclerView() {
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mMedalRecyclerView.setLayoutManager(linearLayoutManager);
		initAdapter();
		mMedalRecyclerView.setAdapter(mMedalListAdapter);
		mMedalRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void showProgress() {
		showLoadingView();
	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
	}

	@Override
	public void refreshMedalList(String response) {
		mNetworkExceptionView.setVisibility(View.GONE);
		medal_list_ll.setVisibility(View.INVISIBLE);
		JSONObject obj = JSONObject.parseObject(response);
		JSONObject data = obj.getJSONObject("data");
		if (data == null) {
			Logger.e(TAG, "data is null.");
		}else {
            MedalInfoList medalInfoList = JSonUtils.parseObjectWithoutException(data.toJSONString(),
                    MedalInfoList.class);
            if (medalInfoList != null) {
                ArrayList<MedalInfo> medal_array = medalInfoList.getMedal_info();
                mMedalListAdapter.setData(medal_array);
                medal_list_ll.setVisibility(View.VISIBLE);
                medal_list_count.setText(getString(R.string.medal_list_header, medal_array == null ? 0 : medal_array.size()));
            }
        }
	}

	protected abstract void initAdapter();

	@Override
	public void setHttpException(String response) {
		ToastUtil.getInstance(this).promptServerError(response);
		mNetworkExceptionView.setVisibility(View.VISIBLE);
		medal_list_ll.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		backEvent();
	}
}

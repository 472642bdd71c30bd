/*
 * Lists a hospital's departments by name and opens DoctorListTabActivity for the one tapped.
 * onCreateView reads hospital_guid from the arguments and asks a new HospitalDetailPresenterImpl
 * for the departments. The fragment acts as the presenter's view, so refreshHosDepartment receives
 * the response and rebuilds the list. mDepartments holds the parsed array, and the adapter's names
 * are built from it in the same order, which lets a row position index straight back into it.
 */
package com.health.patient.hosdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galberex.center.R;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.mydoctor.MyAppointmentDoctorFragment;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.ArrayList;

/**
 * 医院的科室; 点击科室打开该科室的专家和普通医生
 */
public class HosDepartmentFragment extends BaseFragment implements HospitalDetailView {

    private View mView;
    private ListView mListView;
    /**
     * Starts empty rather than null and is replaced only when a response carries department_array,
     * so it matches the names in the adapter.
     */
    private JSONArray mDepartments = new JSONArray();
    private String mHosGuid;

    public static Fragment newInstance(String hos_guid, String from_type) {
        HosDepartmentFragment fragment = new HosDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_guid", hos_guid);
        bundle.putString("from_type", from_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_hos_department, container, false);
        mListView = (ListView) mView.findViewById(R.id.hos_department_list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoDepartmentDoctors(mDepartments.getJSONObject(position));
            }
        });
        mHosGuid = getArguments().getString("hospital_guid");
        // Runs every time the view is created, so coming back from the back stack fetches the
        // departments again.
        new HospitalDetailPresenterImpl(mActivity, this).getHosDepartment(mHosGuid);
        return mView;
    }

    private void gotoDepartmentDoctors(JSONObject department) {
        Intent intent = new Intent(mActivity, DoctorListTabActivity.class);
        // from_type 4 is put as an int. department_name goes out twice, once as the department
        // name extra and once as the screen title.
        intent.putExtra("from_type", 4);
        intent.putExtra(MyAppointmentDoctorFragment.INTENT_PARAM_KEY_HOSPITAL_ID, mHosGuid);
        intent.putExtra(MyAppointmentDoctorFragment.INTENT_PARAM_KEY_DEPARTMENT_ID, department.getString("department_id"));
        intent.putExtra(MyAppointmentDoctorFragment.INTENT_PARAM_KEY_DEPARTMENT_NAME, department.getString("department_name"));
        intent.putExtra("intent_title", department.getString("department_name"));
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        showLoadingView(mView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    @Override
    public void refreshHosDepartment(String result) {
        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
        // A missing data object or a missing array leaves the current list and mDepartments
        // untouched.
        if (data != null && data.getJSONArray("department_array") != null) {
            mDepartments = data.getJSONArray("department_array");
            ArrayList<String> names = new ArrayList<String>();
            for (int i = 0; i < mDepartments.size(); i++) {
                names.add(mDepartments.getJSONObject(i).getString("department_name"));
            }
            // The ArrayAdapter constructor that takes a layout id expects hos_department_item to
            // be a single TextView.
            mListView.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.hos_department_item, names));
        }
    }

    @Override
    public void refreshHosDetailInfo(String result) {
    }
}

/*
 * Lists a department's expert schedule as plain text rows. The title and department_id come from
 * the Intent, one request is sent in onCreate, and each schedule entry becomes one string added to
 * an ArrayAdapter. No progress is shown, and a failure only shows a toast, leaving the empty view
 * visible.
 */
package com.health.patient.expertScheduling;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.appbase.doctorschedule.DoctorScheduleUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.ToastUtil;
import com.seldavio.http.EvtarioHttpRequestUtil;

import java.util.ArrayList;

/**
 * 科室专家排班: 本周每个专家门诊一行 (医生, 时间, 号别)
 */
public class ExpertSchedulingActivity extends PatientBaseActivity {
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_scheduling);
        decodeSystemTitle(getIntent().getStringExtra("intent_title"), backClickListener);
        ListView listView = (ListView) findViewById(R.id.expert_schedule_list);
        // The empty view stays up until the first row is added, and it remains if the response has
        // no rows or the request fails.
        listView.setEmptyView(findViewById(R.id.expert_schedule_empty));
        // A mutable ArrayList is needed because ArrayAdapter.add throws
        // UnsupportedOperationException on an adapter built from a fixed array.
        mAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(mAdapter);
        new EvtarioHttpRequestUtil(this).getExpertScheduling(getIntent().getStringExtra("department_id"),
                AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        JSONArray array = JSONObject.parseObject(result).getJSONObject("data")
                                .getJSONArray("schedule_array");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            DoctorSchedule schedule = item.toJavaObject(DoctorSchedule.class);
                            // doctor_name is read from the raw item, while the time and
                            // registration class come from the DoctorSchedule mapping. The pieces
                            // are joined by two spaces, so a name, time and class give "name  time
                            // class".
                            mAdapter.add(item.getString("doctor_name") + "  "
                                    + DoctorScheduleUtil.getScheduleTime(schedule) + "  " + schedule.getRegClass());
                        }
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        ToastUtil.getInstance(ExpertSchedulingActivity.this).promptServerError(msg);
                        return true;
                    }
                });
    }
}

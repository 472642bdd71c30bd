package com.example.xbcxim_demo.activity;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.health.im.BaseActivity;
import com.health.im.R;
import com.seldafen.util.ToastUtil;

/**
 * 发送我的位置: 显示系统定位服务最近一次的位置, 点击发送后返回 lng, lat 和 location;
 * 没有位置时提示并关闭
 */
public class GetMyLocationMapActivity extends BaseActivity {

    private Location mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_my_location_map);
        decodeSystemTitle(R.string.title_my_location, backClickListener);
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (mLocation == null || location.getTime() > mLocation.getTime())) {
                mLocation = location;
            }
        }
        if (mLocation == null) {
            ToastUtil.getInstance(this).makeText(R.string.location_unavailable);
            finish();
            return;
        }
        ((TextView) findViewById(R.id.my_location_text)).setText(getLocationText());
        findViewById(R.id.my_location_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("lng", mLocation.getLongitude());
                data.putExtra("lat", mLocation.getLatitude());
                data.putExtra("location", getLocationText());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private String getLocationText() {
        return getString(R.string.my_location_format, mLocation.getLatitude(), mLocation.getLongitude());
    }
}

/*
 * Waits for a fix from the Baidu location client and returns it to the caller. The send button
 * stays disabled until onReceiveLocation stores a location, which keeps the click handler and
 * getLocationText from reading a null mLocation. Sending returns RESULT_OK with lng, lat and a
 * formatted text, then finishes.
 */
package com.example.xbcxim_demo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.health.im.BaseActivity;
import com.health.im.R;

/**
 * 发送我的位置: 显示定位服务报告的位置, 点击发送后返回 lng, lat 和 location;
 * 位置到达之前不能发送
 */
public class GetMyLocationMapActivity extends BaseActivity implements BDLocationListener {

    private LocationClient mLocationClient;
    private BDLocation mLocation;
    private TextView mLocationText;
    private View mSendView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_my_location_map);
        decodeSystemTitle(R.string.title_my_location, backClickListener);
        mLocationText = (TextView) findViewById(R.id.my_location_text);
        mLocationText.setText(R.string.location_unavailable);
        mSendView = findViewById(R.id.my_location_send);
        mSendView.setEnabled(false);
        mSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // These extra names must match the keys DemoSingleChatActivity reads.
                data.putExtra("lng", mLocation.getLongitude());
                data.putExtra("lat", mLocation.getLatitude());
                data.putExtra("location", getLocationText());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mLocationClient = new LocationClient(this, new LocationClientOption());
        mLocationClient.registerLocationListener(this);
        // Updates arrive in onReceiveLocation until onDestroy stops the client.
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each update replaces the previous one, so the latest fix is the one that gets sent.
        mLocation = location;
        mLocationText.setText(getLocationText());
        mSendView.setEnabled(true);
    }

    private String getLocationText() {
        // The format string receives latitude first, then longitude.
        return getString(R.string.my_location_format, mLocation.getLatitude(), mLocation.getLongitude());
    }
}

/*
 * About screen. It shows the version name and wires an UpdateUtil to the logo view and the
 * check-update button. The listener passed in lets UpdateUtil clear the current user and, after an
 * environment change, restart the app at MainActivity on a fresh task. The update checker is
 * cancelled in onDestroy.
 */
package com.health.patient.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.MainActivity;
import com.seldafen.util.SystemFunction;
import com.seldavio.utils.UpdateUtil;

/**
 * 关于: 版本号, 检查更新; 调试版连点三次图标打开服务器环境选择
 */
public class AboutActivity extends PatientBaseActivity {

    private UpdateUtil mUpdateUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        decodeSystemTitle(R.string.about_title, backClickListener);
        TextView version = (TextView) findViewById(R.id.about_version);
        version.setText(getString(R.string.about_version, SystemFunction.getVersionName(this)));
        mUpdateUtil = new UpdateUtil(this, findViewById(R.id.about_logo), new UpdateUtil.OnEnvChooseListener() {
            @Override
            public void doLogout() {
                AppSharedPreferencesHelper.clearCurrentUser(AboutActivity.this);
            }

            @Override
            public void onEnvChoose() {
                Intent intent = new Intent(AboutActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the app
                // restarts at MainActivity under the chosen environment.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
        findViewById(R.id.about_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manual check with both flags true, unlike the startup check in MainActivity,
                // which passes both false.
                mUpdateUtil.checkUp(true, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mUpdateUtil.cancel();
        super.onDestroy();
    }
}

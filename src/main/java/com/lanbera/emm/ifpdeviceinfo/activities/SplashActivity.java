/*
 * Shows a splash layout and, one second after each resume, routes the user onward. With a network
 * it opens RegisterActivity when no device status is cached and SchoolCodeActivity otherwise;
 * without one it shows the no-network dialog. Pausing cancels the pending step.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;
import com.lanbera.emm.ifpdeviceinfo.utils.DialogueUtil;
import com.lanbera.emm.ifpdeviceinfo.utils.WifiUtil;

public class SplashActivity extends AppCompatActivity {
    /**
     * Created on the main thread, so the delayed check runs on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
    }

    private void gotoOtherActivity() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
               if(WifiUtil.isNetworkConnected(SplashActivity.this)){
                    String deviceStatus= Cache.getRunVaule(SplashActivity.this,Constants.DEVICE_STATUS);
                    // With nothing cached under DEVICE_STATUS, the user is sent to registration.
                    if(deviceStatus==null){
                        startActivity(new Intent(SplashActivity.this, RegisterActivity.class));
                    }else{
                        startActivity(new Intent(SplashActivity.this, SchoolCodeActivity.class));
                    }
                }

                else{
                    DialogueUtil.noWifiDialogue(SplashActivity.this);


                }
            }
        }, 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gotoOtherActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending route, so leaving within the second does not open another screen.
        // The next onResume schedules it again.
        handler.removeCallbacksAndMessages(null);
    }
}

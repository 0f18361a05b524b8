/*
 * Entry screen that sets up ads and a connectivity receiver, then routes on. MobileAds is
 * initialised first, before any ad screen can request a video. The target is AdAct when a stored
 * ad wait began less than maxTimeAd ago. Otherwise, including when no wait is stored, it goes to
 * StoryPageAct.
 */
package com.app.tales.Activity;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.app.tales.Process.ProcessServices;
import com.app.tales.R;
import com.app.tales.Service.InternetCheck;
import com.google.android.gms.ads.MobileAds;

import java.util.Date;

public class SplashScreenAct extends TalesAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_relative);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the application, so it outlives this screen and keeps none of it.
        getApplicationContext().registerReceiver(new InternetCheck(), filter);


        Date timeAd = ProcessServices.getTimerAd(this);
        Long timeNow = new Date().getTime();

        if (timeAd != null && timeNow - timeAd.getTime() < ProcessServices.maxTimeAd)
            startActivityClearTask(AdAct.class);
        else
            startActivityClearTask(StoryPageAct.class);
    }
}

package com.app.tales.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.tales.Activity.StoryPageAct;
import com.app.tales.Process.ProcessServices;

/**
 * Keeps ProcessServices.isOnline up to date on each connectivity change and lets the registered
 * story list show or hide its warning.
 */
public class InternetCheck extends BroadcastReceiver {

    /**
     * Set by the list screen. While it is null, only isOnline is updated.
     */
    public static StoryPageAct storyPageAct;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network counts as offline, and so does a network that is not connected.
        ProcessServices.isOnline = info != null && info.isConnected();

        if (storyPageAct != null) {
            storyPageAct.evaluateInternetConnection();
        }
    }
}

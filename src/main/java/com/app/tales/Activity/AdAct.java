/*
 * Shows a waiting screen that counts down the rest of a stored ad wait and offers a rewarded video
 * to end it early. onCreate binds the layout, attaches this activity as the ad listener, starts
 * loading the ad, wires the button and starts the countdown. The timer's onFinish, the reward
 * callback and the video-closed callback all lead to finishTime. finishTime leaves to the previous
 * screen or to the story pages, depending on the launch extra.
 */
package com.app.tales.Activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import br.com.galvira.commons.android.MLFormatter;

import com.app.tales.Process.ProcessServices;
import com.app.tales.R;
import com.app.tales.databinding.TimesupBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Date;

public class AdAct extends TalesAct implements RewardedVideoAdListener  {

    private RewardedVideoAd mAd;
    TimesupBinding _binding;
    CountDownTimer _cdt;
    /**
     * Set from the "isFromStoryDetail" launch extra; defaults to false when the extra is absent.
     */
    boolean _isFromStoryDetail;
    /**
     * Guard flag: stays true after the first finishTime, so later calls return at once.
     */
    boolean _isTimeFinished;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _binding = DataBindingUtil.setContentView(this, R.layout.timesup);

        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);

        _isFromStoryDetail = getIntent().getBooleanExtra("isFromStoryDetail",false);

        loadRewardedVideoAd();
        registerInteraction();

        initCountDown();
    }

    @Override
    public void onResume() {
        // The ad is resumed and paused in step with the activity lifecycle.
        mAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mAd.pause(this);
        super.onPause();
    }

    @Override
    public void onBackPressed(){
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops onFinish from calling finishTime after the screen is gone.
        _cdt.cancel();
        mAd.destroy(this);
        super.onDestroy();
    }


    private void loadRewardedVideoAd() {
        // Loading is asynchronous; the result comes back through onRewardedVideoAdLoaded or
        // onRewardedVideoAdFailedToLoad.
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    private void finishTime(){

        // The reward and the close both end the wait; only the first leaves the screen.
        if(_isTimeFinished) return;
        _isTimeFinished = true;
        _cdt.cancel();
        ProcessServices.cancelCountDown(this);

        // Launched from story detail: finish returns to that screen; otherwise a fresh story page
        // is started.
        if(_isFromStoryDetail)
            finish();
        else
            startActivityClearTask(StoryPageAct.class);
    }

    private String stopWatchFormat(double sec){

        // Splits whole seconds into minutes and seconds, for example 125 seconds gives 2 and 5 to
        // the format string.
        return MLFormatter.withRes(this,R.string.format_crono,(int)sec/60,(int)sec%60);
    }

    private void initCountDown(){

        Long timerLeft = ProcessServices.getTimerAd(this).getTime();
        Long now = new Date().getTime();

        // Elapsed time since the stored start; the timer below runs for the remainder of maxTimeAd
        // (45 minutes). Example: started 10 minutes ago gives 600,000 ms elapsed and a
        // 35-minute countdown.
        timerLeft = now - timerLeft;

        // 45-minute wait, counted from the stored start time
        _cdt = new CountDownTimer(ProcessServices.maxTimeAd - timerLeft, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // Integer division runs before the widening to double, so sec is always whole. For
                // example, 125,900 ms becomes 125.
                double sec = millisUntilFinished/1000;
                _binding.txtAdCountDown.setText(stopWatchFormat(sec));
            }

            @Override
            public void onFinish() {

                finishTime();
            }
        };
        _cdt.start();
    }

    private void registerInteraction(){

        // The ad is shown only after it has finished loading; a tap before that gives a toast
        // instead.
        _binding.btnAdSpeedTime.setOnClickListener(v -> {
            if (mAd.isLoaded()) {
                mAd.show();
            }else{
                uiToast("Ad not loaded yet",false);
            }

        });
    }


    @Override
    public void onRewardedVideoAdLoaded() {

        // The speed-up button is made visible only once an ad is ready.
        _binding.btnAdSpeedTime.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRewardedVideoAdOpened() {


    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Closing the video ends the wait even without a reward, so both close and reward paths
        // release the user, once.
        finishTime();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        finishTime();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }
}

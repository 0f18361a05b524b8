/*
 * Main menu screen with a header back button and two entries into the story pages. Stories opens
 * them through startActivityClearTask. Archive opens them with the "archive" extra set to true, on
 * top of the menu. On every resume it reads the stored ad wait and jumps to AdAct while less than
 * maxTimeAd has passed since that start.
 */
package com.app.tales.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.app.tales.Process.ProcessServices;
import com.app.tales.R;
import com.app.tales.Service.HeaderManager;
import com.app.tales.databinding.MenuBinding;

import java.util.Date;

public class MenuAct extends TalesAct {

    MenuBinding _binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _binding = DataBindingUtil.setContentView(this, R.layout.menu);

        HeaderManager hm = new HeaderManager(this, _binding.menuHeader);
        hm.initBackButton();

        registerInteraction();
    }

    @Override
    protected void onResume(){
        super.onResume();

        Date timeAd = ProcessServices.getTimerAd(this);
        Long timeNow = new Date().getTime();

        // A null stored time means no wait is running, so the menu stays.
        if(timeAd != null && timeNow - timeAd.getTime() < ProcessServices.maxTimeAd)
            startActivityClearTask(AdAct.class);

    }

    private void registerInteraction(){

        _binding.btnStories.setOnClickListener(v -> {
            startActivityClearTask(StoryPageAct.class);
        });

        _binding.btnArchive.setOnClickListener(v -> {
            Intent i = new Intent(this, StoryPageAct.class);
            i.putExtra("archive", true);
            startActivity(i);
        });
    }
}

/*
 * Installs the activity's toolbar as its support action bar with the title hidden, then lets the
 * caller choose the navigation button: a menu icon that opens MenuAct, or a back icon that
 * finishes the activity. The constructor must run first, because both init methods use the action
 * bar it installs. Each init method returns this, so calls can be chained.
 */
package com.app.tales.Service;

import android.support.v7.widget.Toolbar;
import android.view.View;

import br.com.galvira.commons.android.MLActivity;

import com.app.tales.Activity.MenuAct;
import com.app.tales.R;
import com.app.tales.databinding.HeaderBinding;

public class HeaderManager {
    private MLActivity _act;
    private Toolbar _toolbar;

    public HeaderManager( MLActivity act, HeaderBinding headerBinding ) {
        this._act = act;
        this._toolbar = headerBinding.myToolbar;

        act.setSupportActionBar( _toolbar );
        // getSupportActionBar depends on the setSupportActionBar call above having already run.
        _act.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public HeaderManager initMenu(){
        _toolbar.setNavigationIcon(R.drawable.menu);
        registerMenuInteraction();
        return this;
    }

    /**
     * If both init methods are called, the one that runs last decides the behaviour, because each
     * replaces the navigation icon and its click listener.
     */
    public HeaderManager initBackButton(){
        _act.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        _act.getSupportActionBar().setDisplayShowHomeEnabled(true);
        _toolbar.setNavigationIcon(R.drawable.back);
        _toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _act.finish();
            }
        } );
        return this;
    }

    private void registerMenuInteraction(){
        _toolbar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _act.startActivity( MenuAct.class );
            }
        } );
    }
}

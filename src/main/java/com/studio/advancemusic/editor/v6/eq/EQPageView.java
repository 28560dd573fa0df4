/*
 * A frame layout whose constructor passes itself to the application component for injection;
 * skinManager is null until that call returns.
 */
package com.studio.advancemusic.editor.v6.eq;

import android.content.Context;
import android.widget.FrameLayout;

import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

/**
 * The equalizer page; EQPageViewMembersInjector sets its skin manager.
 */
public class EQPageView extends FrameLayout {

    SkinManager skinManager;

    public EQPageView(Context context) {
        super(context);
        EdjingApp.getInstance(context).getAppComponent().injectEqView(this);
    }
}

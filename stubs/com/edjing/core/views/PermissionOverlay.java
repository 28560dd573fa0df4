package com.edjing.core.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's core library (not served): the screen shown over the loading screen
 * while a permission is denied, with a button that asks for it again.
 */
public class PermissionOverlay extends LinearLayout {

    public interface Callback {
        void onRequestPermissions();
    }

    public PermissionOverlay(Context context, final Callback callback) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setClickable(true);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText("Access to your music is needed to mix it.");
        Button allow = new Button(context);
        allow.setText("Allow");
        allow.setOnClickListener(v -> callback.onRequestPermissions());
        addView(message);
        addView(allow);
    }
}

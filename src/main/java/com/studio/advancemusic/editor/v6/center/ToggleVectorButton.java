package com.studio.advancemusic.editor.v6.center;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.studio.advancemusic.editor.R;

/**
 * A checkable image button: one image when off, another when on, each with its colour filter,
 * and the pressed colour while pressed. A click flips it before the click listener runs.
 */
public class ToggleVectorButton extends AppCompatImageButton implements Checkable {

    private final Drawable imageOff;
    private final Drawable imageOn;
    private boolean checked;
    private int pressedColor;

    public ToggleVectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageOff = ContextCompat.getDrawable(context, R.drawable.toggle_vector_off).mutate();
        imageOn = ContextCompat.getDrawable(context, R.drawable.toggle_vector_on).mutate();
        setImageDrawable(imageOff);
    }

    public Drawable getImageOff() {
        return imageOff;
    }

    public Drawable getImageOn() {
        return imageOn;
    }

    public void setColorFilterOff(int color) {
        imageOff.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setColorFilterOn(int color) {
        imageOn.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setPressedColor(int color) {
        pressedColor = color;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setImageDrawable(checked ? imageOn : imageOff);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed() && pressedColor != 0) {
            setColorFilter(pressedColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}

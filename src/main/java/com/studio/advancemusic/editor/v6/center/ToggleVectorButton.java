/*
 * A two-state image button that swaps between two drawables and tints each one itself rather than
 * the view. The colour setters store the off and on colours and tint at once, and
 * drawableStateChanged re-tints both images on every state change, using the pressed colour while
 * pressed if one is set. A click toggles the state first, so the click listener sees the new
 * value.
 */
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
    private int colorOff;
    private int colorOn;

    public ToggleVectorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate gives these images their own state, so the colour filters set here do not reach
        // other users of the same drawable resource.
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
        colorOff = color;
        tint(imageOff, color);
    }

    public void setColorFilterOn(int color) {
        colorOn = color;
        tint(imageOn, color);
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
        // Toggling before super.performClick means click listeners read the flipped isChecked.
        toggle();
        return super.performClick();
    }

    /**
     * Tints the images themselves: the image view's own colour filter would be copied onto them
     * and, once cleared, wipe their off and on colours.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (imageOff != null) { // the view's constructor runs this before the images exist
            // A pressed colour of 0 counts as none, so pressing then keeps the off and on colours.
            boolean pressed = isPressed() && pressedColor != 0;
            tint(imageOff, pressed ? pressedColor : colorOff);
            tint(imageOn, pressed ? pressedColor : colorOn);
        }
    }

    private static void tint(Drawable image, int color) {
        // Colour 0 clears the filter instead of tinting with a transparent colour.
        if (color != 0) {
            image.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            image.clearColorFilter();
        }
    }
}

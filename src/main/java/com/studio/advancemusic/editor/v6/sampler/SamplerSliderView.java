/*
 * A SeekBar that maps progress from 0 to 100 onto a volume from 0 to 1 and sends only user drags,
 * or sets that ask for it, to a single listener. It starts at full volume.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The sampler's volume slider, from 0 to 1. The listener hears the user's moves.
 */
public class SamplerSliderView extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private OnSliderValueChangeListener listener;

    public interface OnSliderValueChangeListener {
        void onVolumeChanged(float volume);
    }

    public SamplerSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        setProgress(100);
        setOnSeekBarChangeListener(this);
    }

    public void setOnSliderValueChangeListener(OnSliderValueChangeListener listener) {
        this.listener = listener;
    }

    public void setSliderValue(float value, boolean notify) {
        // A value of 0.5 becomes progress 50, and the listener then gets the unrounded 0.5;
        // setProgress does not notify on its own, because its change arrives with fromUser false.
        setProgress(Math.round(value * 100));
        if (notify && listener != null) {
            listener.onVolumeChanged(value);
        }
    }

    public void applySkin(SkinPalette skin, int position) {
        // Skin key 1 colours position 0, and key 2 colours every other position.
        int color = ContextCompat.getColor(getContext(), skin.getResource(position == 0 ? 1 : 2));
        setProgressTintList(ColorStateList.valueOf(color));
        setThumbTintList(ColorStateList.valueOf(color));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code arrive here with fromUser false and are dropped, so only
        // setSliderValue decides whether a programmatic change is reported.
        if (fromUser && listener != null) {
            listener.onVolumeChanged(progress / 100f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

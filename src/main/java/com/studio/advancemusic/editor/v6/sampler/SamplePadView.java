/*
 * Draws one sampler pad as a styled text view. Its background shows the pad's colour in a pressed
 * or released state. A touch-down inside the view presses the pad and asks the presenter to play
 * the pad's sample at its slot. setPresenter must be called before the first touch, because
 * ACTION_DOWN uses the presenter directly.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import com.edjing.core.style.TextViewStyler;
import com.edjing.core.utils.Preconditions;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.v6.store.SamplePackPad;

public class SamplePadView extends AppCompatTextView {
    /**
     * Holds bounds in view coordinates, starting at zero and reset on every measure.
     * MotionEvent.getX and getY are relative to this view, so they can be tested against it
     * directly.
     */
    private final Rect bounds = new Rect();
    /**
     * Holds the last state drawn by updateState, so a repeat of the same state can be skipped.
     */
    private boolean pressed = false;
    private SamplePackPad sample;
    private final int slot;

    private SamplerPresenter presenter;

    public SamplePadView(Context context, SamplePackPad sample, int slot) {
        super(context);
        Preconditions.checkNotNull(sample);
        this.sample = sample;
        this.slot = slot;
        setupView();
    }

    private void setupView() {
        setClickable(true);
        setGravity(Gravity.CENTER);
        setTextColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.sampler_text_pad));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sampler_pad_text_size));
        TextViewStyler.getInstance().applyStyle(this);
        setText(sample.getName());
        updateState(false, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) return false;
        // Casting to int truncates, so in a 100-pixel-wide pad a touch at x = 99.7 is tested as 99
        // and counts as inside. A touch at exactly 100 is outside, because Rect.contains excludes
        // the right and bottom edges.
        if (bounds.contains((int) event.getX(), (int) event.getY())) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    updateState(true, false);
                    presenter.playSample(sample, slot);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return true;
                case MotionEvent.ACTION_UP:
                    updateState(false, false);
                    return true;
                default:
                    break;
            }
        } else {
            // A touch that slides off the pad only restores the released background. Nothing is
            // sent to the presenter.
            if (pressed) updateState(false, false);
        }
        return super.onTouchEvent(event);
    }

    public void setPresenter(SamplerPresenter presenter) {
        this.presenter = presenter;
    }

    public void updateState(boolean pressed, boolean force) {
        if (!force && this.pressed == pressed)
            return;
        // Only the four listed colour names choose a background. Any other name keeps the current
        // background, while the pressed flag is still updated.
        switch (sample.getColor()) {
            case "blue":
                setBackgroundResource(pressed ? R.drawable.pad_on_1 : R.drawable.pad_off_1);
                break;
            case "orange":
                setBackgroundResource(pressed ? R.drawable.pad_on_4 : R.drawable.pad_off_4);
                break;
            case "red":
                setBackgroundResource(pressed ? R.drawable.pad_on_2 : R.drawable.pad_off_2);
                break;
            case "green":
                setBackgroundResource(pressed ? R.drawable.pad_on_3 : R.drawable.pad_off_3);
                break;
            default:
                break;
        }
        this.pressed = pressed;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        // Disabled pads stay visible at one fifth opacity, and onTouchEvent returns false for them
        // before anything else.
        setAlpha(clickable ? 1f : 0.2f);
    }

    /**
     * Forcing the redraw clears any pressed look left from the previous sample.
     */
    public void setSample(SamplePackPad sample) {
        Preconditions.checkNotNull(sample);
        this.sample = sample;
        setText(this.sample.getName());
        updateState(false, true);
    }
}

/*
 * Builds the sampler panel view for one deck position taken from a SamplerPresenter. It sizes its
 * children by resource ratios of its padded area and mirrors the pads and next-page button
 * depending on whether the position is 0. User actions on the title, pads, next-page button,
 * volume slider and crossfader toggle go to the presenter. Fader and skin callbacks push state
 * back in; both are registered on attach and removed on detach. A main-thread handler loops a
 * background transition on the next-page button and title until they are tapped, and shared
 * preferences remember when the title hint is dismissed.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.djit.android.sdk.soundsystem.library.event.SSSamplerObserver;
import com.djit.android.sdk.soundsystem.library.sampler.SSSampler;
import com.djit.android.sdk.soundsystem.library.sampler.SSSamplerControllerCallbackManager;
import com.edjing.core.style.TextViewStyler;
import com.edjing.core.ui.ToggleImageButton;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.skin.SkinManager;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

import javax.inject.Inject;

/**
 * SamplerPanel
 * Display a sampler panel with pads and a volume slider by applying a sampler presenter
 */
public class SamplerPanel extends ViewGroup implements SSSamplerObserver.FaderListener,
        SamplerSliderView.OnSliderValueChangeListener, SkinManager.OnSkinChangedListener {

    /**
     * Shared preferences constant
     */
    private static final String SHARED_PREFERENCES_DISPLAY_ANIMATION_SAMPLER_PANEL = "SamplerPanel.key.PLAY_ANIMATION_SAMPLE_TITLE";

    /**
     * Play button animation constants
     */
    private static final int DURATION_PLAY_BUTTON_ANIMATION = 500;

    /**
     * Ratio for vertical size
     */
    private float vertTitleRatio;
    /**
     * Each ratio is a float read by getRatio and multiplied by the padded height in onMeasure or
     * onLayout; for example, 0.2 of a 500 px high area gives 100 px, with the cast truncating any
     * fraction.
     */
    private float vertPadRatio;
    private float vertPaddingRatio;
    private float vertBtnPageRatio;
    private float vertSliderRatio;
    private float vertCrossfaderRatio;

    /**
     * Ratio horizontal size
     */
    private float horzTitleRatio;
    /**
     * Horizontal ratios are multiplied by the padded width; horzRightElmtRatio sets the width of
     * both the next-page button and the volume slider, so those two always share one column width.
     */
    private float horzPadRatio;
    private float horzPaddingRatio;
    private float horzRightElmtRatio;

    /**
     * Text for loading sample
     */
    private String loadingText;

    /**
     * Display all views
     * Handle all action from user (pad clicks, volume slide)
     */
    private SamplerPresenter presenter;

    /**
     * Display all pads
     */
    private PadContainerLayout padContainer;

    /**
     * Display title of panel
     */
    private TextView titleView;

    /**
     * Container of the title view
     */
    private ViewGroup titleContainer;

    /**
     * Progress bar when a sound is loading
     */
    private ProgressBar progressBar;

    /**
     * Slider to control sampler's panel volume
     */
    private SamplerSliderView volumeSlider;

    /**
     * Button to change between other pads
     */
    private ImageView nextPageButton;

    /**
     * View that link to crossfader
     */
    private View crossfaderLink;

    /**
     * Runnable for the animation of the next page button and the title
     */
    private Runnable animationRunnable;

    /**
     * Expand icon shown next to the title
     */
    private Drawable expandIcon;

    /**
     * Tell if application is on tablet
     */
    private boolean isTablet;

    /**
     * Handler of animations
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Current skin
     */
    private SkinPalette currentSkin;

    /**
     * Res id of selected button animation background
     */
    private int playButtonResId;

    /**
     * Background resource of the next page button
     */
    private int nextButtonBgResId;

    /**
     * Bounds to layout this panel relatively
     */
    private Rect bounds;

    /**
     * SoundSystem callback manager used to observe the sampler fader
     */
    private SSSamplerControllerCallbackManager callbackManager;

    /**
     * Flag play next page button animation
     */
    private boolean nextPageAnimating;

    /**
     * Flag play title animation
     */
    private boolean titleAnimating;

    /**
     * Flag to reverse the animation of pad button
     */
    private boolean transitionToggle;

    /**
     * Filled by the app component call in setup; onAttachedToWindow and onDetachedFromWindow
     * dereference it, so injection must have run before the panel is attached.
     */
    @Inject
    protected SkinManager skinManager;

    /**
     * bounds is allocated once here and refilled on every measure pass, so layout never allocates.
     */
    public SamplerPanel(Context context, SamplerPresenter presenter) {
        super(context);

        bounds = new Rect();

        setup(context, presenter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this panel's measured size, which the bounds computation below reads back through
        // getMeasuredWidth and getMeasuredHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Gives every child a size, including the progress bar, which gets no exact spec below and
        // keeps this measurement for its centring in onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int left = getPaddingLeft();
        int top = getPaddingTop();
        // Reduces to measured width minus right padding; with width 1000, left padding 20 and
        // right padding 30, bounds spans 20 to 970, a width of 950.
        int right = getMeasuredWidth() - getPaddingRight() - getPaddingLeft() + left;
        int bottom = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() + top;
        bounds.set(left, top, right, bottom);

        // The five main children are measured exactly only at runtime; in the layout editor they
        // keep the sizes from measureChildren.
        if (!isInEditMode()) {
            int width = (int) (horzTitleRatio * bounds.width());
            int height = (int) (vertTitleRatio * bounds.height());
            titleContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            width = (int) (horzPadRatio * bounds.width());
            height = (int) (vertPadRatio * bounds.height());
            padContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            width = (int) (horzRightElmtRatio * bounds.width());
            height = (int) (vertBtnPageRatio * bounds.height());
            nextPageButton.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            width = (int) (horzRightElmtRatio * bounds.width());
            height = (int) (vertSliderRatio * bounds.height());
            volumeSlider.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            // The crossfader link takes the full padded width and only a ratio of the height.
            width = bounds.width();
            height = (int) (vertCrossfaderRatio * bounds.height());
            crossfaderLink.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The title sits at the top-left of bounds, and every other row is placed from its bottom
        // edge.
        titleContainer.layout(bounds.left, bounds.top, bounds.left + titleContainer.getMeasuredWidth(),
                bounds.top + titleContainer.getMeasuredHeight());

        // Position 0 puts the next-page column on the left and the pads on the right; any other
        // position mirrors this.
        if (presenter.getPosition() == 0) {
            layoutNextPageOnLeft();
        } else {
            layoutPadsOnLeft();
        }

        int paddingBottom = (int) (vertPaddingRatio * bounds.height());
        // The gap above the link depends on the device: with a padding of 40 px it is 60 px on a
        // tablet and 20 px otherwise. The link then stretches to bounds.bottom, whatever its
        // measured height.
        crossfaderLink.layout(bounds.left, padContainer.getBottom() + (isTablet ? (int) (paddingBottom * 1.5f) : paddingBottom / 2),
                bounds.right, bounds.bottom);

        // A third of the button height is used as padding on every side, so a 90 px button gets 30
        // px and its icon fills the middle third.
        int paddingDrawable = nextPageButton.getMeasuredHeight() / 3;
        nextPageButton.setPadding(paddingDrawable, paddingDrawable, paddingDrawable, paddingDrawable);

        // The progress bar is centred on the pad area using half of its measured size on each
        // side.
        int padCenterX = padContainer.getLeft() + padContainer.getMeasuredWidth() / 2;
        int padCenterY = padContainer.getTop() + padContainer.getMeasuredHeight() / 2;
        int progressWidth = progressBar.getMeasuredWidth() / 2;
        int progressHeight = progressBar.getMeasuredHeight() / 2;
        progressBar.layout(padCenterX - progressWidth, padCenterY - progressHeight,
                padCenterX + progressWidth, padCenterY + progressHeight);
    }

    /**
     * The button goes at the left under the title, and the pads start one horizontal gap to its
     * right and run to bounds.right. The slider goes under the button after one vertical gap.
     */
    private void layoutNextPageOnLeft() {
        int padding = (int) (horzPaddingRatio * bounds.width());
        int bottomPadding = (int) (vertPaddingRatio * bounds.height());

        nextPageButton.layout(bounds.left, titleContainer.getBottom(),
                bounds.left + nextPageButton.getMeasuredWidth(), titleContainer.getBottom() + nextPageButton.getMeasuredHeight());

        padContainer.layout(padding + nextPageButton.getRight(), titleContainer.getBottom(),
                bounds.right, titleContainer.getBottom() + padContainer.getMeasuredHeight());

        volumeSlider.layout(bounds.left, bottomPadding + nextPageButton.getBottom(),
                bounds.left + volumeSlider.getMeasuredWidth(), bottomPadding + nextPageButton.getBottom() + volumeSlider.getMeasuredHeight());
    }

    /**
     * This is the mirror of layoutNextPageOnLeft. The pads take their measured width on the left,
     * and the button and slider start one gap after them, stretching to bounds.right.
     */
    private void layoutPadsOnLeft() {
        int padding = (int) (horzPaddingRatio * bounds.width());
        int bottomPadding = (int) (vertPaddingRatio * bounds.height());

        padContainer.layout(bounds.left, titleContainer.getBottom(),
                bounds.left + padContainer.getMeasuredWidth(), titleContainer.getBottom() + padContainer.getMeasuredHeight());

        nextPageButton.layout(padding + padContainer.getRight(), titleContainer.getBottom(),
                bounds.right, titleContainer.getBottom() + nextPageButton.getMeasuredHeight());

        volumeSlider.layout(nextPageButton.getLeft(), bottomPadding + nextPageButton.getBottom(),
                bounds.right, bottomPadding + nextPageButton.getBottom() + volumeSlider.getMeasuredHeight());
    }

    /**
     * Setup the panel with the presenter
     */
    /* package */ void setup(Context context, SamplerPresenter presenter) {
        // Inflating with attachToRoot true makes the layout's views children of this panel, which
        // the findViewById calls in bindViews need.
        LayoutInflater.from(context).inflate(R.layout.sampler_layout_panel, this, true);

        // Sets skinManager through SamplerPanelMembersInjector.
        EdjingApp.getInstance(context).getAppComponent().injectSamplerPanel(this);

        Resources resources = getResources();

        // for state loading
        loadingText = resources.getString(R.string.loading);
        expandIcon = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_expand_more_black_24px);

        // These starting resources depend only on the position; applySkin later replaces both with
        // skin-specific ids.
        playButtonResId = presenter.getPosition() == 0 ? R.drawable.animation_play_button_deck_a : R.drawable.animation_play_button_deck_b;
        nextButtonBgResId = presenter.getPosition() == 0 ? R.drawable.bg_sampler_button_next_deck_a : R.drawable.bg_sampler_button_next_deck_b;

        // The ratios must be loaded before the first onMeasure reads them.
        getRatio();

        isTablet = resources.getBoolean(R.bool.isTablet);

        // The field must be set before bindViews, whose listeners and pad container use it.
        this.presenter = presenter;

        // Takes the first controller returned for this position; onAttachedToWindow and
        // onDetachedFromWindow use its callback manager to add and remove the fader observer.
        callbackManager = SSSampler.getInstance().getSamplersControllersForId(presenter.getPosition()).get(0)
                .getSSSamplerControllerCallbackManager();

        // Runs last because it needs the presenter and expandIcon set above, and it starts the
        // highlight animation.
        bindViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        callbackManager.addSamplerFaderObserver(this);
        skinManager.addListener(this);

        SkinPalette skin = skinManager.getCurrentSkin();
        // currentSkin starts null, so a non-null skin is applied on the first attach. Later
        // attaches reapply only if the manager's skin object changed while the panel was detached.
        if (currentSkin != skin) {
            applySkin(skin);
            currentSkin = skin;
        }
        // Resumes the highlight that a detach paused, as one chain of posts.
        if (nextPageAnimating || titleAnimating) {
            // Removing before posting keeps exactly one animation chain alive if attach happens
            // more than once.
            handler.removeCallbacks(animationRunnable);
            handler.post(animationRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters exactly what onAttachedToWindow registered, so a detached panel gets no
        // fader or skin callbacks, and pauses the highlight until the next attach.
        callbackManager.removeSamplerFaderObserver(this);
        skinManager.removeListener(this);
        // Stops the chain but leaves both animating flags set, so the next attach can resume it.
        handler.removeCallbacks(animationRunnable);

        super.onDetachedFromWindow();
    }

    /**
     * Reuses one TypedValue and resolves references before reading. Each dimen must hold a float
     * value for getFloat to give a meaningful ratio.
     */
    private void getRatio() {
        TypedValue typedValue = new TypedValue();
        Resources resources = getResources();

        resources.getValue(R.dimen.sampler_panel_ratio_vert_title, typedValue, true);
        vertTitleRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_vert_pad, typedValue, true);
        vertPadRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_vert_padding, typedValue, true);
        vertPaddingRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_vert_btn_page, typedValue, true);
        vertBtnPageRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_vert_slider, typedValue, true);
        vertSliderRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_vert_crossfader, typedValue, true);
        vertCrossfaderRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_horz_title, typedValue, true);
        horzTitleRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_horz_pad, typedValue, true);
        horzPadRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_horz_padding, typedValue, true);
        horzPaddingRatio = typedValue.getFloat();

        resources.getValue(R.dimen.sampler_panel_ratio_horz_right_elmt, typedValue, true);
        horzRightElmtRatio = typedValue.getFloat();
    }

    /**
     * Bind all needed views
     */
    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.sample_panel_progress);

        titleContainer = (ViewGroup) findViewById(R.id.sampler_panel_container_title);
        // The first title tap while the hint plays saves false under the preference key. From then
        // on startTitleAnimation leaves the title still, even on a new panel.
        titleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showFxPanel();
                if (titleAnimating) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    editor.putBoolean(SHARED_PREFERENCES_DISPLAY_ANIMATION_SAMPLER_PANEL, false);
                    editor.apply();
                    stopTitleAnimation();
                }
            }
        });

        titleView = (TextView) findViewById(R.id.sampler_panel_title);
        // The initial title is the position name; showLoading and setSamplerPanelEnable replace it
        // later.
        titleView.setText(presenter.getPositionName());

        // Needs expandIcon, which setup loads before calling bindViews.
        showExpandIcon();

        padContainer = (PadContainerLayout) findViewById(R.id.sampler_panel_pads);
        // The pads receive the presenter and sampler id to route their own taps.
        padContainer.setPresenter(presenter);
        padContainer.setSamplerId(presenter.getPosition());


        nextPageButton = (ImageView) findViewById(R.id.sampler_panel_next_page);
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves to the next page of pads. The first tap also ends this button's
                // highlight, but this is not saved, so a new panel highlights it again.
                padContainer.showNextPage();

                if (nextPageAnimating) {
                    stopNextPageAnimation();
                }
            }
        });

        volumeSlider = (SamplerSliderView) findViewById(R.id.sampler_panel_volume);
        // Slider moves come back through onVolumeChanged.
        volumeSlider.setOnSliderValueChangeListener(this);

        crossfaderLink = findViewById(R.id.sampler_panel_link_crossfader);

        ToggleImageButton crossFaderButton = (ToggleImageButton) findViewById(R.id.sampler_pannel_crossfader_control_btn);
        crossFaderButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Forwards this panel's position with the new checked state of the crossfader
                // toggle.
                presenter.setSampleEnabled(presenter.getPosition(), isChecked);
            }
        });

        TextViewStyler.getInstance().applyStyle((TextView) findViewById(R.id.sampler_pannel_crossfader_control_tv));

        startTitleAnimation();
    }

    /**
     * Tell the view that the Panel is loading
     * Disable all pads and title
     */
    /* package */ void showLoading() {
        // Shows the loading text, blocks title clicks, hides the expand icon and disables the pads
        // with the progress bar over them; setSamplerPanelEnable undoes each of these steps.
        titleView.setText(loadingText);

        titleContainer.setEnabled(false);
        hideExpandIcon();

        progressBar.setVisibility(View.VISIBLE);
        padContainer.disablePads();
    }

    /**
     * Enable pads and title
     */
    /* package */ void setSamplerPanelEnable(String title) {
        titleView.setText(title);
        titleContainer.setEnabled(true);

        showExpandIcon();

        progressBar.setVisibility(View.GONE);
        padContainer.enablePads();
    }

    //////////
    // OBSERVER
    /////////

    @Override
    public void onVolumeChanged(float volume) {
        // Slider changes are forwarded to the presenter, tagged with this panel's position.
        presenter.setVolume(presenter.getPosition(), volume);
    }

    @Override
    public boolean onSamplerFaderChanged(int sampleSlot, float volume) {
        // Fader callbacks arrive for every slot, so only the one matching this panel's position
        // moves its slider.
        if (presenter.getPosition() == sampleSlot) {
            volumeSlider.setSliderValue(volume, false);
        }
        return false;
    }

    //////////
    // Animation
    /////////

    /**
     * Stop the animation of change page pads
     */
    private void stopNextPageAnimation() {
        // Both highlights share one runnable, so the chain is cancelled only when the title has
        // also stopped.
        nextPageAnimating = false;

        if (!titleAnimating) {
            handler.removeCallbacks(animationRunnable);
        }

        // Replaces the transition drawable with the static background.
        nextPageButton.setBackgroundResource(nextButtonBgResId);
    }


    /**
     * Stop the animation of change title panel
     */
    private void stopTitleAnimation() {
        titleAnimating = false;

        if (!nextPageAnimating) {
            handler.removeCallbacks(animationRunnable);
        }

        // The title gets the same static background resource as the next-page button.
        titleContainer.setBackgroundResource(nextButtonBgResId);
    }

    /**
     * Show expand icon near the text view
     */
    private void showExpandIcon() {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandIcon, null);
    }

    /**
     * Hide expand icon near the text view
     */
    private void hideExpandIcon() {
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Start the animation of the next page button and of the title
     */
    private void startTitleAnimation() {
        // Returns only if both highlights already run. If only one is running, it builds new
        // drawables and a new runnable and resets both flags.
        if (nextPageAnimating && titleAnimating) {
            return;
        }

        // Each call creates its own drawable object, so the button and title transitions run
        // independently.
        final TransitionDrawable transitionPadDrawable = (TransitionDrawable) ContextCompat.getDrawable(getContext(), playButtonResId);
        final TransitionDrawable transitionTitleDrawable = (TransitionDrawable) ContextCompat.getDrawable(getContext(), playButtonResId);

        nextPageAnimating = true;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // The title hint defaults to on and stays off once a title tap has saved false.
        titleAnimating = preferences.getBoolean(SHARED_PREFERENCES_DISPLAY_ANIMATION_SAMPLER_PANEL, true);

        // Reset so the first run plays the forward transition.
        transitionToggle = false;

        nextPageButton.setBackground(transitionPadDrawable);
        if (titleAnimating) {
            titleContainer.setBackground(transitionTitleDrawable);
        }

        // The runnable captures this pair of drawables. Starting again replaces it, which is why
        // the stop methods cancel by this field.
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                toggleTransition(transitionPadDrawable, transitionTitleDrawable);
            }
        };

        // The first step runs at once, and each later step reposts itself.
        handler.post(animationRunnable);
    }

    /**
     * Toggle the background transition of the next page button and of the title
     */
    private void toggleTransition(TransitionDrawable transitionPadDrawable, TransitionDrawable transitionTitleDrawable) {
        // Alternates forward and reverse every 500 ms: start at t=0, reverse at t=500, start at
        // t=1000. Only drawables whose flag is on are stepped.
        if (transitionToggle) {
            if (nextPageAnimating) {
                transitionPadDrawable.reverseTransition(DURATION_PLAY_BUTTON_ANIMATION);
            }

            if (titleAnimating) {
                transitionTitleDrawable.reverseTransition(DURATION_PLAY_BUTTON_ANIMATION);
            }


            transitionToggle = false;
        } else {

            if (nextPageAnimating) {
                transitionPadDrawable.startTransition(DURATION_PLAY_BUTTON_ANIMATION);
            }

            if (titleAnimating) {
                transitionTitleDrawable.startTransition(DURATION_PLAY_BUTTON_ANIMATION);
            }


            transitionToggle = true;
        }

        // Reposting only while a flag is on ends the chain by itself once both highlights have
        // stopped.
        if (nextPageAnimating || titleAnimating) {
            handler.postDelayed(animationRunnable, DURATION_PLAY_BUTTON_ANIMATION);
        }
    }

    ////////////////////
    // SKIN MANAGER
    ////////////////////

    @Override
    public void onSkinChanged(SkinPalette newSkin) {
        applySkin(newSkin);
        currentSkin = newSkin;
    }

    private void applySkin(SkinPalette skin) {
        // The background, slider, colour and drawable ids all come from the skin. Colour slot 1 or
        // 2 is chosen by position, just as the play and next-button ids are picked by position
        // below.
        setBackgroundResource(skin.getResource(504));
        volumeSlider.applySkin(skin, presenter.getPosition());

        int colorResId = presenter.getPosition() == 0 ? skin.getResource(1) : skin.getResource(2);
        int color = ContextCompat.getColor(getContext(), colorResId);

        tintProgress(color);
        nextPageButton.setColorFilter(color);
        titleView.setTextColor(color);

        // mutate keeps the colour filter off other drawables that share this icon's state.
        expandIcon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        playButtonResId = skin.getResource(presenter.getPosition() == 0 ? 208 : 209);
        nextButtonBgResId = skin.getResource(presenter.getPosition() == 0 ? 505 : 506);
        // When nothing animates, only the static backgrounds change. Otherwise both highlights are
        // stopped and restarted, so the new skin's transition drawables are used and the title
        // flag is read again from preferences.
        if (!nextPageAnimating && !titleAnimating) {
            nextPageButton.setBackgroundResource(nextButtonBgResId);
            titleContainer.setBackgroundResource(nextButtonBgResId);
        } else {
            stopNextPageAnimation();
            stopTitleAnimation();
            startTitleAnimation();
        }
    }

    /**
     * Tint the progress bar
     * On old devices (API < 21) don't use SRC_IN filter
     */
    @SuppressWarnings("deprecation")
    private void tintProgress(int color) {
        // Below Lollipop the indeterminate drawable is wrapped, tinted and unwrapped; from
        // Lollipop on, a SRC_IN colour filter is set on it directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(drawable, color);
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(drawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }
}

/*
 * Turntable widget for one deck: it inflates the vinyl layout, reads its deck id from styled
 * attributes and binds to the first deck controller for that id. Touches inside the disc circle
 * drive the inherited scratch methods (onTouchStart, onTouchMove, onTouchEnd) while a track is
 * loaded; otherwise they are reported to an OnVinylClickListener. Cover URLs come from a
 * DeckInfoReceiver broadcast or the deck's current track, and loadCover fetches them through Glide
 * into the disc. The receiver is registered in initView and again on each attach, and unregistered
 * on detach. The view measures itself square, and onLayout stacks all layers in that square.
 */
package com.studio.advancemusic.editor.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.djit.android.sdk.soundsystem.library.deck.SSDeckController;
import com.djit.android.sdk.soundsystem.library.deck.SSDeckControllerCallbackManager;
import com.djit.android.sdk.soundsystem.library.ui.vinyl.SSVinylView;
import com.edjing.core.managers.DeckTrackManager;
import com.edjing.core.receivers.DeckInfoReceiver;
import com.edjing.core.ui.CircleImageView;
import com.sdk.android.djit.datamodels.Track;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.Styleables;
import com.studio.advancemusic.editor.config.EdjingApp;

/**
 * {@link VinylView} is a turntable view showing the vinyl of a deck.
 * <p/>
 * It integrates:
 * <ul>
 *     <li>a vinyl scratch controller {@link SSVinylView.SSVinylViewListener};</li>
 *     <li>a broadcastReceiver to update the vinyl cover.</li>
 * </ul>
 */
public class VinylView extends SSVinylView implements SSVinylView.SSVinylViewListener {

    public interface OnVinylClickListener {
        /**
         * Interface definition for a callback to be invoked when a vinyl is clicked.
         *
         * @param view The {@link VinylView} that was clicked.
         * @return True if the callback consumed the click, false otherwise.
         */
        boolean onVinylClick(VinylView view);
    }

    /**
     * Only broadcasts whose deck id equals this view's deckId update coverUrl and deckLevels.
     */
    protected DeckInfoReceiver receiver;

    /**
     * coverUrl is the next image to load, from a broadcast, a track or restored state; coverPath
     * is the last URL taken by loadCover and is the value saved with instance state.
     */
    protected String coverUrl;
    protected String coverPath;

    protected CircleImageView disc;
    protected ImageView vinylRings;

    protected ImageView vinylCenter;

    private OnVinylClickListener onVinylClickListener;

    /**
     * loadCover sets coverLoaded false and sets it true once Glide answers; defaultCover becomes
     * true only on a failed load. Together they decide whether the disc rotates and whether
     * onLayout insets it by coverPadding.
     */
    private boolean coverLoaded;
    private boolean defaultCover;
    private int vinylSize;
    private int coverPadding;
    /**
     * Fraction of vinylSize used to place the centre light; with vinylSize 400 the light spans x
     * 0..286 and y 114..400.
     */
    private final float scaleRatio = 0.715f;

    /**
     * One volume slot per deck, indexed directly by the broadcast deck id, so it covers ids 0 and
     * 1.
     */
    private double[] deckLevels;

    /**
     * Assigned in initView outside edit mode; its isLoaded and isPlaying results choose touch,
     * rotation and refresh behaviour.
     */
    private SSDeckController deckController = null;
    private SSDeckControllerCallbackManager callbackManager = null;

    private ImageView platineCenterLight;

    protected ImageView trayRotator;
    protected FrameLayout vinylContainer;

    private int deckId;

    /**
     * Used as the Glide placeholder and replaced through setDefaultCoverDrawable.
     */
    private int defaultCoverRes = R.drawable.vinyle;

    /**
     * @see SSVinylView#SSVinylView(Context)
     */
    public VinylView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * @see SSVinylView#SSVinylView(Context,AttributeSet)
     */
    public VinylView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * deckId is read first because the receiver filter and the controller lookup below both depend
     * on it.
     */
    protected void initView(Context context, AttributeSet attrs) {
        // ViewGroups skip their own drawing by default; this turns drawing back on.
        setWillNotDraw(false);
        TypedArray stylables = context.getTheme().obtainStyledAttributes(attrs, Styleables.RewardsStyleables.VinylView, 0, 0);
        try {
            // Index 0 of the styled array is the deck id, defaulting to 0 when the attribute is
            // absent.
            deckId = stylables.getInt(0, 0);
        } finally {
            stylables.recycle();
        }

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root attaches the layout children directly to it, so
        // findViewById on either view finds them.
        View view = layoutInflater.inflate(R.layout.vinyl_view, this);

        trayRotator = (ImageView) view.findViewById(R.id.vinyl_view_tray_rotator);
        vinylContainer = (FrameLayout) view.findViewById(R.id.vinyl_view_vinyl_container);
        disc = (CircleImageView) view.findViewById(R.id.vinyl_view_disc);
        vinylRings = (ImageView) view.findViewById(R.id.vinyl_view_rings);
        vinylCenter = (ImageView) view.findViewById(R.id.vinyl_view_vinyl_center);
        platineCenterLight = (ImageView) findViewById(R.id.platine_center_light);

        trayRotator.setImageResource(R.drawable.vinyl_rotator);
        vinylCenter.setImageResource(R.drawable.vinyl_center_left);

        // The disc and the centre are rotated on every refresh, so they get hardware layers; the
        // layout editor skips this.
        if (!isInEditMode()) {
            vinylCenter.setLayerType(LAYER_TYPE_HARDWARE, null);
            disc.setLayerType(LAYER_TYPE_HARDWARE, null);
        }


        deckLevels = new double[2];
        receiver = new DeckInfoReceiver(view.getContext()) {
            @Override
            public void onDeckInfoChanged(int deckId, String title, String subTitle, String coverUrl, double volume,
                                          String artist, boolean headPhoneIsPlug, boolean crossFaderGaugeIsActive) {
                if (VinylView.this.deckId == deckId) {
                    VinylView.this.coverUrl = coverUrl;
                    deckLevels[deckId] = volume;
                }
            }
        };

        DeckInfoReceiver.register(receiver);

        // Inset applied around a real cover in onLayout; a default cover fills the whole square.
        coverPadding = getResources().getDimensionPixelOffset(R.dimen.padding_cover_in_vinyl);

        if (!isInEditMode()) {

            deckController = SSDeck.getInstance().getDeckControllersForId(deckId).get(0);
            callbackManager = deckController.getSSDeckControllerCallbackManager();
            // Deck id and the smoothness, inertia and quick-start factors configure the inherited
            // scratch behaviour.
            setDeckId(deckId);
            setSmoothnessFactor(0.25f);
            setInertiaFactor(0.5f);
            setQuickStartFactor(0.75f);

            // When the deck is loaded, a DOWN inside the circle starts a scratch, a MOVE only
            // continues one that started, an UP always ends and is consumed, and other actions
            // pass through.
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    boolean consumed;
                    float x = event.getX();
                    float y = event.getY();

                    if (deckController.isLoaded()) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                if (isTouchInsideVinyl(x, y)) {
                                    onTouchStart(x, y);
                                    consumed = true;
                                } else {
                                    consumed = false;
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if (mIsStartTouchScratch) {
                                    onTouchMove(x, y);
                                    consumed = true;
                                } else {
                                    consumed = false;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                // onTouchEnd runs on every UP, even when the DOWN landed outside
                                // the circle and no scratch began.
                                onTouchEnd();
                                consumed = true;
                                break;
                            default:
                                consumed = false;
                                break;
                        }
                    } else {
                        // Without a loaded track the touch becomes a click report, but false is
                        // returned so the event still goes on to the view's own handling.
                        if (isTouchInsideVinyl(x, y) && onVinylClickListener != null) {
                            onVinylClickListener.onVinylClick(VinylView.this);
                        }
                        consumed = false;
                    }
                    return consumed;
                }
            });

            // A track already on the deck shows the vinyl at once; otherwise showVinyl makes it
            // visible later.
            if (deckController.isLoaded()) {
                vinylContainer.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The centre is cached in mCentre from the size at the first call and is not recomputed here.
     * With width 400, a touch at (300,300) gives 20000 < 40000 and is inside, while (350,350)
     * gives 45000 and is outside.
     */
    private boolean isTouchInsideVinyl(float x, float y) {
        if (mCentre == null) {
            mCentre = new PointF(getWidth() * 0.5f, getHeight() * 0.5f);
        }
        float dx = x - mCentre.x;
        float dy = y - mCentre.y;
        int radius = getWidth() / 2;

        return (dx * dx + dy * dy) < (radius * radius);
    }

    /**
     * Saves the cover path of the vinyl along with the parent state.
     *
     * @see View#onSaveInstanceState().
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        // The parent state and the cover path travel together in a Bundle, which
        // onRestoreInstanceState unpacks with the same keys.
        Parcelable superState = super.onSaveInstanceState();

        Bundle savedState = new Bundle();
        savedState.putParcelable("Bundle.Keys.BUNDLE_KEY_SAVED_INSTANCE", superState);
        savedState.putString("Bundle.Keys.BUNDLE_KEY_COVER_PATH", coverPath);

        return savedState;
    }

    /**
     * @see View#onRestoreInstanceState(Parcelable).
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // Any non-Bundle state falls to the else branch, which gives the parent an empty
            // state.
            Parcelable parcelable = bundle.getParcelable("Bundle.Keys.BUNDLE_KEY_SAVED_INSTANCE");
            super.onRestoreInstanceState(parcelable);

            coverPath = bundle.getString("Bundle.Keys.BUNDLE_KEY_COVER_PATH");
            // Copying the saved path into coverUrl makes loadCover fetch the same image again;
            // this happens only if a track is loaded.
            coverUrl = coverPath;
            if (deckController.isLoaded()) {
                loadCover();
            }
        } else {
            super.onRestoreInstanceState(BaseSavedState.EMPTY_STATE);
        }
    }

    /**
     * Remove broadcastReceiver as well as the vinyl listener, when the view is detached from
     * the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // After detach no ACTION_UP arrives, so a scratch still in progress is closed here.
        if (mIsStartTouchScratch) {
            onTouchEnd();
        }
        DeckInfoReceiver.unregister(receiver);
        setVinylViewListener(null);
    }

    /**
     * Add broadcastReceiver as well as the vinyl listener when the view is attached to the window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DeckInfoReceiver.register(receiver);
        setVinylViewListener(this);
        // Shows the cover of the track currently on this deck; with no track the current cover is
        // kept.
        updateCoverFromTrack(DeckTrackManager.getInstance(getContext()).getTrackForDeck(deckId));
    }

    /**
     * Load the vinyl cover.
     */
    public void loadCover() {
        // A null coverUrl leaves coverPath as it is, and a change in letter case alone does not
        // replace it.
        if (coverUrl != null && !coverUrl.equalsIgnoreCase(coverPath)) {
            coverPath = coverUrl;
        }
        // Until Glide answers, coverLoaded stays false and updateVinylAngle holds the disc still.
        coverLoaded = false;
        Glide.with(getContext().getApplicationContext())
                .load(coverUrl)
                .asBitmap()
                .placeholder(defaultCoverRes)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        coverLoaded = true;
                        disc.setImageDrawable(new BitmapDrawable(getResources(), resource));
                        defaultCover = false;
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // The error drawable replaces the disc image, and defaultCover makes the
                        // next layout use the full square without padding.
                        coverLoaded = true;
                        defaultCover = true;
                        disc.setImageDrawable(errorDrawable);
                    }
                });
    }


    /**
     * Set the VinylView view size.
     *
     * @param widthMeasureSpec  measure spe for the width.
     * @param heightMeasureSpec measure spec for the size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The square follows the smaller measured side of the tray rotator; a 500x420 rotator
        // gives a 420x420 view.
        vinylSize = Math.min(trayRotator.getMeasuredHeight(), trayRotator.getMeasuredWidth());

        setMeasuredDimension(vinylSize, vinylSize);
    }

    /**
     * Handle vinyl view layout.
     *
     * @param changed if te view has changed.
     * @param left    left size.
     * @param top     top size.
     * @param right   right size.
     * @param bottom  bottom size.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        trayRotator.layout(0, 0, vinylSize, vinylSize);
        vinylContainer.layout(0, 0, vinylSize, vinylSize);
        if (defaultCover) {
            disc.layout(0, 0, vinylSize, vinylSize);
        } else {
            // With vinylSize 420 and a padding of 20, a real cover is laid out from 20 to 400 on
            // both axes.
            disc.layout(coverPadding, coverPadding,
                    vinylSize - coverPadding, vinylSize - coverPadding);
        }
        vinylRings.layout(0, 0, vinylSize, vinylSize);
        vinylCenter.layout(0, 0, vinylSize, vinylSize);
        // The light sits at the bottom-left, scaled by scaleRatio on both sides.
        platineCenterLight.layout(0, (int) (vinylSize * (1 - scaleRatio)),
                (int) (vinylSize * scaleRatio), vinylSize);
    }

    /**
     * Update vinyl disc angle.
     *
     * @param percentProgress rotation angle of the vinyl.
     */
    @Override
    public void updateVinylAngle(float percentProgress) {
        if (deckController.isLoaded()) {
            // A default or still-loading cover is not rotated, while the centre image always turns
            // with the deck.
            if (coverLoaded && !defaultCover) {
                disc.setRotation(percentProgress);
            }
            vinylCenter.setRotation(percentProgress);
        }
    }

    /**
     * Resume the Vinyl.
     */
    public void resumeVinyl() {
        // Vinyl mode used when no preference is stored.
        String vinylMode = String.valueOf(2);

        // The preference is stored as a string and parsed with Integer.valueOf, so a non-numeric
        // value throws NumberFormatException.
        setVinylMode(Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(getResources().getString(R.string.prefKeyVinylMode), vinylMode)));

        // Refresh restarts only if the deck is playing; pauseVinyl likewise stops it only while
        // playing.
        if (deckController.isPlaying()) {
            startRefreshVinyl();
        }
    }

    /**
     * Pause the Vinyl.
     */
    public void pauseVinyl() {
        if (deckController.isPlaying()) {
            stopRefreshVinyl();
        }
    }

    /**
     * Update vinyl drawable.
     *
     * @param resourceID resource id of the drawable to set.
     */
    public void setImageTrayRotator(int resourceID) {
        // Tray and ring images change only under a non-default skin; setImageVinylCenter does not
        // check the skin.
        if (trayRotator != null && !EdjingApp.isUsingDefaultSkin()) {
            trayRotator.setImageResource(resourceID);
        }
    }

    public void setDefaultCoverDrawable(int resId) {
        defaultCoverRes = resId;
        // Applied at once only while the default cover is showing, and reset to upright; otherwise
        // it takes effect as the placeholder of the next loadCover.
        if (defaultCover) {
            disc.setImageResource(defaultCoverRes);
            disc.setRotation(0.0f);
        }

    }

    /**
     * Update vinyl rings drawable.
     *
     * @param resourceID resource id of the drawable to set.
     */
    public void setImageVinylRings(int resourceID) {
        if (vinylRings != null && !EdjingApp.isUsingDefaultSkin()) {
            vinylRings.setImageResource(resourceID);
        }

    }

    /**
     * Update vinyl center drawable.
     *
     * @param resourceID resource id of the drawable to set.
     */
    public void setImageVinylCenter(int resourceID) {
        if (vinylCenter != null) {
            vinylCenter.setImageResource(resourceID);
        }
    }

    /**
     * Change vinyl mode.
     *
     * @param vinylMode mode of the vinyl.
     */
    public void setVinylMode(final int vinylMode) {
        // Forwarded to the deck controller; resumeVinyl calls this with the stored preference.
        deckController.setVinylMode(vinylMode);
    }

    /**
     * Get translation vinyl value.
     *
     * @return translation vinyl value.
     */
    public float getTranslationVinyl() {
        // Reads the container's X translation, the value that setTranslationVinyl writes.
        return vinylContainer.getTranslationX();
    }

    /**
     * Display vinyl.
     */
    public void showVinyl() {
        vinylContainer.setVisibility(VISIBLE);
    }


    /**
     * Set on vinyl click listener.
     *
     * @param onVinylClickListener on vinyl click listener to set.
     */
    public void setOnVinylClickListener(OnVinylClickListener onVinylClickListener) {
        this.onVinylClickListener = onVinylClickListener;
    }

    /**
     * A null track leaves coverUrl and the displayed cover unchanged.
     */
    private void updateCoverFromTrack(Track track) {
        if (track != null) {
            coverUrl = DeckTrackManager.getInstance(getContext()).getCoverUrl(track);
            loadCover();
        }
    }

    public void setTranslationVinyl(float translation) {
        vinylContainer.setTranslationX(translation);
    }
}

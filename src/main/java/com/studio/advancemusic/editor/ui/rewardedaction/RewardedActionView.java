/*
 * Draws a circular track of points toward three gifts and runs the animations that reveal
 * progress, unlock gifts and flip a gift to show an info dialog. setCurrentPoint loads the
 * animators with the old and new values, and playRevealAnimation runs them. The arc animator calls
 * setAngleArc on each frame, which swaps gift icons as the arc crosses each gift's threshold.
 * Children come from the inflated layout and are placed on the circle in onLayout. A click flips
 * the gift and positions its dialog on the next layout pass. Reaching a gift fades the view out
 * and reports the gift's bounds to a GiftReachListener.
 */
package com.studio.advancemusic.editor.ui.rewardedaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.Styleables;
import com.studio.advancemusic.editor.rewards.RewardedManager;

/**
 * A ViewGroup that places its inflated children itself in onLayout and draws the track and lead-in
 * dots in onDraw; it handles clicks for both small gifts and the final container.
 */
public class RewardedActionView extends ViewGroup implements View.OnClickListener {

    /**
     * Background track color used when no attribute sets one.
     */
    private static final int defaultArcColor = Color.parseColor("#dd050505");
    /**
     * Grey tint for the final gift, its wings and its border until finalColorAnimator moves them
     * to white.
     */
    private static final int inactiveColor = Color.parseColor("#999999");
    /**
     * Canvas angles, clockwise from the positive x axis with y growing downward. The first gift is
     * at 205, the second at 270 (straight up) and the final gift at 20. All three lie on the
     * track, which runs from 160 round to 380.
     */
    private static final double gift0AngleRad = Math.toRadians(205),
            gift1AngleRad = Math.toRadians(270),
            finalGiftAngleRad = Math.toRadians(20);

    private Paint arcPaint;
    private Paint progressPaint;
    private Paint dotPaint;
    private Paint activeDotPaint;

    private ObjectAnimator dotAlphaAnimator;
    private ObjectAnimator arcAnimator;
    private ObjectAnimator pointsAnimator;
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator pointsAlphaAnimator;
    private ObjectAnimator finalColorAnimator;
    private ObjectAnimator flipFrontAnimator;
    private ObjectAnimator flipBackAnimator;

    /**
     * The full 220-degree track, rebuilt in onMeasure; progressArc is rebuilt by setAngleArc on
     * every frame.
     */
    private Path backgroundArc;
    private Path progressArc;
    /**
     * Set to 0.4 of the measured height; arcBounds is the circle's bounding square, shifted down
     * by topOffset.
     */
    private float arcRadius;
    private RectF arcBounds;

    /**
     * Radii of the three lead-in dots, smallest first; activeDotRadius is the size of the dot
     * currently pulsing.
     */
    private float[] dotRadii;
    private float activeDotRadius;
    /**
     * Set by setCurrentPoint. It picks the reveal sequence in playRevealAnimation and keeps
     * updateGiftIcon from notifying during an animated reveal.
     */
    private boolean animateProgress;

    private RewardedManager rewardsManager;

    // Views
    private ImageView[] giftViews;
    private FrameLayout finalContainer;
    private ImageView wingsView;
    private GradientDrawable finalBorder;
    private TextView[] giftPointLabels;
    private TextView pointsText;

    // Dialog (View)
    private RelativeLayout dialogBox;
    private TextView dialogTitle, dialogContent;

    // Dialog (Animations)
    private ObjectAnimator dialogFadeInAnimator;
    private ScaleAnimation dialogShowAnimation, dialogHideAnimation;
    private GiftFlipListener flipListener;
    /**
     * Auto-hide posted by showDialog, kept so a click can remove it.
     */
    private Runnable hideDialogRunnable;
    /**
     * Set by selectGift so that onLayout shows the dialog once the children have fresh bounds.
     */
    private boolean pendingDialogLayout;

    // Attributes
    private int labelOffset, topOffset;
    private int strokeWidth;

    /**
     * The target points value, stored before any animation runs, so setAngleArc compares
     * thresholds against the final value and not the animated one.
     */
    private int currentPoint;
    private boolean[] giftUnlocked;
    /**
     * selectedGift is the gift whose dialog is open or flipping (0, 1, or 2 for the final gift);
     * unlockingGift is the index updateGiftIcon changes.
     */
    private int selectedGift, unlockingGift;
    private int centerX, centerY;
    /**
     * At -1 no lead-in dots are drawn; at 0 to 2 that many settled dots are drawn plus one pulsing
     * dot; at 3 all three are drawn settled.
     */
    private int dotStage;
    private GiftReachListener giftListener;

    public RewardedActionView(Context context) {
        super(context);
        initViews(context, null);
    }

    public RewardedActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public RewardedActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // A ViewGroup skips onDraw by default; this turns drawing on so the track and dots appear.
        setWillNotDraw(false);

        // Attributes are read by index into the styleable array, so the indices below must follow
        // its order; the defaults are raw pixels.
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleables.RewardsStyleables.RewardsAction);
        int progressWidth, dotBigSize, dotMedSize, dotSmallSize;
        int progressColor, bgColor;

        try {
            labelOffset = ta.getDimensionPixelOffset(0, 30);
            topOffset = ta.getDimensionPixelOffset(1, 100);
            strokeWidth = ta.getDimensionPixelOffset(3, 10);
            progressWidth = ta.getDimensionPixelOffset(4, 50);
            dotBigSize = ta.getDimensionPixelOffset(5, 15);
            dotMedSize = ta.getDimensionPixelOffset(6, 13);
            dotSmallSize = ta.getDimensionPixelOffset(7, 11);
            bgColor = ta.getColor(8, defaultArcColor);
            progressColor = ta.getColor(9, Color.WHITE);
        } finally {
            // Recycled in finally so the array is released even if a read throws.
            ta.recycle();
        }
        giftViews = new ImageView[3];
        giftPointLabels = new TextView[3];
        giftUnlocked = new boolean[3];
        dotStage = -1;

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(bgColor);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(progressWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Paint.Style.STROKE);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(progressColor);

        activeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeDotPaint.setColor(progressColor);

        final LinearInterpolator linearInterpolator = new LinearInterpolator();

        flipListener = new GiftFlipListener();

        // ObjectAnimator finds each setter by reflection from the property name, so
        // "alphaLittleCircle" calls setAlphaLittleCircle; renaming a setter without its string
        // stops that animation.
        dotAlphaAnimator = ObjectAnimator.ofInt(this, "alphaLittleCircle", 0, 255);
        dotAlphaAnimator.setInterpolator(new LinearInterpolator());
        dotAlphaAnimator.addListener(new DotAnimatorListener());

        // ArgbEvaluator blends the two colors channel by channel, giving a smooth grey-to-white
        // change.
        finalColorAnimator = ObjectAnimator.ofInt(this, "colorFinal", inactiveColor, Color.WHITE);
        finalColorAnimator.setDuration(100);
        finalColorAnimator.setEvaluator(new ArgbEvaluator());
        finalColorAnimator.addListener(new FinalGiftAnimatorListener());

        // The front half turns the gift edge-on, from 0 to 90 degrees; the back half goes from 91
        // to 180. flipListener serves both and tells them apart by identity.
        flipFrontAnimator = ObjectAnimator.ofFloat(this, "giftRotationY", 0f, 90f);
        flipFrontAnimator.setDuration(150);
        flipFrontAnimator.setInterpolator(linearInterpolator);
        flipFrontAnimator.addListener(flipListener);

        flipBackAnimator = ObjectAnimator.ofFloat(this, "giftRotationY", 91f, 180f);
        flipBackAnimator.setDuration(150);
        flipBackAnimator.setInterpolator(linearInterpolator);
        flipBackAnimator.addListener(flipListener);

        // setCurrentPoint replaces the ranges of this animator and pointsAnimator before any
        // reveal.
        arcAnimator = ObjectAnimator.ofInt(this, "angleArc", 0, 0);
        arcAnimator.setDuration(1000L);
        arcAnimator.setInterpolator(linearInterpolator);

        pointsAnimator = ObjectAnimator.ofInt(this, "animCurrentPoint", 0, 0);
        pointsAnimator.setDuration(1000L);
        pointsAnimator.setInterpolator(linearInterpolator);

        pointsAlphaAnimator = ObjectAnimator.ofFloat(this, "alphaCurrentPoint", 0f, 1f);
        pointsAlphaAnimator.setDuration(1000L);
        pointsAlphaAnimator.setInterpolator(linearInterpolator);

        // Animates the view's own alpha; playRevealAnimation sets it back to 1.
        fadeOutAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(150);
        fadeOutAnimator.setInterpolator(linearInterpolator);

        // Smallest first, matching the dot order along the circle at 134, 142 and 150 degrees.
        dotRadii = new float[3];
        dotRadii[0] = dotSmallSize;
        dotRadii[1] = dotMedSize;
        dotRadii[2] = dotBigSize;

        backgroundArc = new Path();
        progressArc = new Path();
        arcBounds = new RectF();
    }

    /**
     * Expects setCurrentPoint to have run, so that the animators hold their ranges.
     */
    public void playRevealAnimation() {
        setAlpha(1f);
        if (animateProgress) {
            // Empties the progress arc so nothing shows before arcAnimator's first frame.
            progressArc.reset();
            if (currentPoint > 0) {
                // Hidden so pointsAlphaAnimator can fade it in; with zero points the text stays
                // visible.
                pointsText.setAlpha(0f);
            }
            activeDotRadius = dotRadii[0];
            AnimatorSet animatorSet = new AnimatorSet();
            // The before() calls start the arc, points and fade-in animators together once the dot
            // animator ends. With an infinite repeat count (zero points) they never start.
            animatorSet.play(dotAlphaAnimator)
                    .before(arcAnimator)
                    .before(pointsAnimator)
                    .before(pointsAlphaAnimator);
            animatorSet.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            // No lead-in pulses here; setCurrentPoint has already set dotStage to 3.
            animatorSet.playTogether(arcAnimator, pointsAnimator);
            animatorSet.start();
        }
    }

    @Override
    protected void onFinishInflate() {
        // Children are looked up by id, so the inflated layout must contain every id below.
        super.onFinishInflate();

        Context context = getContext();
        giftViews[0] = (ImageView) findViewById(R.id.img_gift_0);
        giftViews[1] = (ImageView) findViewById(R.id.img_gift_1);
        // Index 2 is the image inside the final container; clicks for it go to the container.
        giftViews[2] = (ImageView) findViewById(R.id.img_final);
        wingsView = (ImageView) findViewById(R.id.img_wings);
        finalContainer = (FrameLayout) findViewById(R.id.container_final);
        giftPointLabels[0] = (TextView) findViewById(R.id.tv_point_gift_0);
        giftPointLabels[1] = (TextView) findViewById(R.id.tv_point_gift_1);
        giftPointLabels[2] = (TextView) findViewById(R.id.tv_point_gift_2);
        pointsText = (TextView) findViewById(R.id.tv_current_point);
        dialogBox = (RelativeLayout) findViewById(R.id.dialog_box);
        dialogTitle = (TextView) findViewById(R.id.dialog_title);
        dialogContent = (TextView) findViewById(R.id.dialog_content);

        giftViews[0].setOnClickListener(this);
        giftViews[1].setOnClickListener(this);
        finalContainer.setOnClickListener(this);

        dialogFadeInAnimator = ObjectAnimator.ofFloat(dialogBox, "alpha", 0f, 1f);
        dialogFadeInAnimator.setDuration(300);
        dialogFadeInAnimator.setInterpolator(new LinearInterpolator());

        // Both small gifts start with the locked icon; setAngleArc swaps them as points are
        // reached.
        giftViews[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fx_1_no_4));
        giftViews[1].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_fx_1_no_4));
        giftViews[2].setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP);
        wingsView.setColorFilter(inactiveColor, PorterDuff.Mode.SRC_ATOP);

        // The final image's background must be a GradientDrawable, or this cast throws.
        finalBorder = (GradientDrawable) giftViews[2].getBackground();
        finalBorder.setStroke(strokeWidth, inactiveColor);
    }

    /**
     * Maps points to a sweep in degrees. It multiplies by 200 plus the final gift's angle in whole
     * degrees, divides by 50000, then caps the result at the 220-degree track. With a factor of
     * 220, 10000 points gives 44 and 25000 gives 110, because integer division rounds down.
     */
    private int angleForPoints(int points) {
        return Math.min((((200 + (int) Math.toDegrees(finalGiftAngleRad)) * points) / 50000) % 360, 220);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this view's own size first, and the geometry below reads it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();

        centerX = getMeasuredWidth() / 2;
        centerY = height / 2;
        // Example: a height of 1000 gives a radius of 400 and an 800-pixel square, centred
        // horizontally and lowered by topOffset.
        arcRadius = 0.4f * height;
        arcBounds.set(
                centerX - arcRadius, centerY - arcRadius + topOffset,
                centerX + arcRadius, centerY + arcRadius + topOffset);
        backgroundArc.reset();
        // Starts at 160 degrees, left and slightly below centre, and sweeps 220 clockwise over the
        // top to 20 degrees.
        backgroundArc.addArc(arcBounds, 160f, 220f);

        // onLayout reads the measured sizes these calls produce.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Each gift's centre is the point on the circle at its angle; topOffset is added when
        // laying it out so it lands on the shifted track.
        int x = (int) (centerX + arcRadius * Math.cos(gift0AngleRad));
        int y = (int) (centerY + arcRadius * Math.sin(gift0AngleRad));
        int halfW = giftViews[0].getMeasuredWidth() / 2;
        int halfH = giftViews[0].getMeasuredHeight() / 2;

        giftViews[0].layout(x - halfW, y - halfH + topOffset, x + halfW, y + halfH + topOffset);

        halfW = giftPointLabels[0].getMeasuredWidth() / 2;
        halfH = giftPointLabels[0].getMeasuredHeight() / 2;
        // The first label is twice its measured width and is nudged right by half of labelOffset.
        // It is placed from the point without topOffset, so it sits topOffset plus labelOffset
        // above the gift's centre.
        giftPointLabels[0].layout(x - halfW * 2 + labelOffset / 2, y - halfH - labelOffset,
                x + halfW * 2 + labelOffset / 2, y + halfH - labelOffset);

        x = (int) (centerX + arcRadius * Math.cos(gift1AngleRad));
        y = (int) (centerY + arcRadius * Math.sin(gift1AngleRad));
        halfW = giftViews[1].getMeasuredWidth() / 2;
        halfH = giftViews[1].getMeasuredHeight() / 2;

        giftViews[1].layout(x - halfW, y - halfH + topOffset, x + halfW, y + halfH + topOffset);

        halfW = giftPointLabels[1].getMeasuredWidth() / 2;
        halfH = giftPointLabels[1].getMeasuredHeight() / 2;
        // Same vertical placement as the first label, but at its measured width.
        giftPointLabels[1].layout(x - halfW, y - halfH - labelOffset, x + halfW, y + halfH - labelOffset);

        x = (int) (centerX + arcRadius * Math.cos(finalGiftAngleRad));
        y = (int) (centerY + arcRadius * Math.sin(finalGiftAngleRad));
        halfW = finalContainer.getMeasuredWidth() / 2;
        halfH = finalContainer.getMeasuredHeight() / 2;

        finalContainer.layout(x - halfW, y - halfH + topOffset, x + halfW, y + halfH + topOffset);

        halfW = giftPointLabels[2].getMeasuredWidth() / 2;
        halfH = giftPointLabels[2].getMeasuredHeight() / 2;
        // The final gift's label goes below it, six labelOffsets under its centre.
        giftPointLabels[2].layout(x - halfW, y - halfH + topOffset + labelOffset * 6,
                x + halfW, y + halfH + topOffset + labelOffset * 6);

        halfW = pointsText.getMeasuredWidth() / 2;
        halfH = pointsText.getMeasuredHeight() / 2;
        // (int) arcRadius / 5 casts first and then divides: a radius of 400.0 lifts the text 80
        // pixels above the shifted centre.
        pointsText.layout(centerX - halfW, centerY - halfH - (int) arcRadius / 5 + topOffset,
                centerX + halfW, centerY + halfH - (int) arcRadius / 5 + topOffset);

        // showDialog runs here, after the gifts have their bounds, because positionDialog reads
        // them. dialogBox is placed only by positionDialog, and this method leaves it where that
        // call put it.
        if (pendingDialogLayout) {
            showDialog();
            pendingDialogLayout = false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The dots lie just before the track's start at 160 degrees; earlier dots keep their fixed
        // radii while the newest one pulses.
        if (dotStage == 0) drawDot(canvas, 134f, activeDotRadius, activeDotPaint);
        else if (dotStage == 1) {
            drawDot(canvas, 134f, dotRadii[0], dotPaint);
            drawDot(canvas, 142f, activeDotRadius, activeDotPaint);
        } else if (dotStage == 2) {
            drawDot(canvas, 134f, dotRadii[0], dotPaint);
            drawDot(canvas, 142f, dotRadii[1], dotPaint);
            drawDot(canvas, 150f, activeDotRadius, activeDotPaint);
        } else if (dotStage == 3) {
            drawDot(canvas, 134f, dotRadii[0], dotPaint);
            drawDot(canvas, 142f, dotRadii[1], dotPaint);
            drawDot(canvas, 150f, dotRadii[2], dotPaint);
        }

        canvas.drawPath(backgroundArc, arcPaint);
        canvas.drawPath(progressArc, progressPaint);
    }

    private void drawDot(Canvas canvas, float angle, float radius, Paint paint) {
        double angleRad = Math.toRadians(angle);
        float x = centerX + arcRadius * (float) Math.cos(angleRad);
        // topOffset matches the shift applied to arcBounds, so the dots line up with the track.
        float y = centerY + arcRadius * (float) Math.sin(angleRad) + topOffset;
        canvas.drawCircle(x, y, radius, paint);
    }

    @Override
    public void onClick(final View view) {
        // Clicks are ignored while either flip half runs, so a flip always finishes before another
        // starts.
        if (!flipFrontAnimator.isRunning() && !flipBackAnimator.isRunning()) {
            // When the gift is not flipped it shows its icon, so the click flips it and opens its
            // dialog.
            if (!flipListener.isFlipped())
                selectGift(view);
            else {
                hideDialog();

                // The dialog was closed by hand, so the pending ten-second auto-hide is dropped.
                removeCallbacks(hideDialogRunnable);
                if (isWrongGift(view)) {
                    // A different gift opens after 400 ms, past the 300 ms shrink and the two 150
                    // ms flip halves; clicking the same gift only closes the dialog.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            selectGift(view);
                        }
                    }, 400);
                }
            }
        }
    }

    /**
     * True when the clicked view is not the one whose dialog is open, compared by id.
     */
    private boolean isWrongGift(View view) {
        return (selectedGift == 0 && view.getId() != R.id.img_gift_0) ||
                (selectedGift == 1 && view.getId() != R.id.img_gift_1) ||
                (selectedGift == 2 && view.getId() != R.id.container_final);
    }

    /**
     * Fills in the dialog text, then waits for a layout pass: onLayout sees pendingDialogLayout
     * and calls showDialog. Any other id leaves selectedGift and the text unchanged but still
     * requests the dialog.
     */
    private void selectGift(View giftClicked) {
        Resources resources = getResources();
        switch (giftClicked.getId()) {
            case R.id.img_gift_0:
                selectedGift = 0;
                dialogTitle.setText(resources.getString(R.string.rewards_title_dialog_pack_4_fx));
                dialogContent.setText(resources.getString(R.string.rewards_pack_1_content));
                break;
            case R.id.img_gift_1:
                selectedGift = 1;
                dialogTitle.setText(resources.getString(R.string.rewards_title_dialog_pack_4_fx));
                dialogContent.setText(resources.getString(R.string.rewards_pack_2_content));
                break;
            case R.id.container_final:
                selectedGift = 2;
                dialogTitle.setText(resources.getString(R.string.rewards_title_dialog_full_pack));
                dialogContent.setText(resources.getString(R.string.rewards_content_full_pack));
                break;
        }
        requestLayout();
        pendingDialogLayout = true;
    }

    /**
     * The final gift's dialog opens to its left, so it uses the right-hand arrow; the small gifts'
     * dialog opens below them, so they use the top arrow.
     */
    private void showDialog() {
        if (selectedGift == 2) {
            findViewById(R.id.view_arrow_top).setVisibility(INVISIBLE);
            findViewById(R.id.view_arrow_right).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.view_arrow_right).setVisibility(INVISIBLE);
            findViewById(R.id.view_arrow_top).setVisibility(VISIBLE);
        }
        // Animations are rebuilt each time because the pivot depends on the selected gift and on
        // the dialog's measured size.
        createDialogAnimations();
        positionDialog();
        dialogBox.setVisibility(VISIBLE);

        dialogBox.startAnimation(dialogShowAnimation);
        dialogFadeInAnimator.start();
        // Starts the first flip half; GiftFlipListener chains the second half and sets the flipped
        // state.
        flipFrontAnimator.start();
        hideDialogRunnable = new Runnable() {
            @Override
            public void run() {
                hideDialog();
            }
        };
        postDelayed(hideDialogRunnable, 10000L);
    }

    private void createDialogAnimations() {
        Resources resources = getResources();
        int pivotX, pivotY;

        if (selectedGift != 2) {
            // Pivots on the top arrow's centre so the dialog grows out of the arrow; for the final
            // gift, the pivot is the middle of the right edge.
            pivotX = (resources.getDimensionPixelOffset(R.dimen.rewards_arrow_width) / 2)
                    + resources.getDimensionPixelOffset(R.dimen.rewards_arrow_margin_left);
            pivotY = 0;
        } else {
            pivotX = dialogBox.getMeasuredWidth();
            pivotY = dialogBox.getMeasuredHeight() / 2;
        }

        dialogShowAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        dialogShowAnimation.setDuration(300);

        dialogHideAnimation = new ScaleAnimation(1f, 0f, 1f, 0f,
                Animation.ABSOLUTE, pivotX, Animation.ABSOLUTE, pivotY);
        dialogHideAnimation.setDuration(300);
        dialogHideAnimation.setAnimationListener(new DialogHideListener());
    }

    private void hideDialog() {
        // reverse() runs each animator from its end back to its start: the gift turns from 180
        // back to 91, and the dialog fades out while it shrinks.
        flipBackAnimator.reverse();
        dialogFadeInAnimator.reverse();
        // DialogHideListener sets the box to GONE when the shrink ends.
        dialogBox.startAnimation(dialogHideAnimation);
    }

    private void positionDialog() {
        if (selectedGift != 2) {
            // Lines the top arrow's centre up with the gift's horizontal centre and puts the box's
            // top at the gift's bottom.
            int xPos = giftViews[selectedGift].getLeft()
                    - (getResources().getDimensionPixelOffset(R.dimen.rewards_arrow_width) / 2)
                    - getResources().getDimensionPixelOffset(R.dimen.rewards_arrow_margin_left)
                    + giftViews[selectedGift].getMeasuredWidth() / 2;
            dialogBox.layout(
                    xPos, giftViews[selectedGift].getBottom(),
                    xPos + dialogBox.getMeasuredWidth(), giftViews[selectedGift].getBottom()
                            + dialogBox.getMeasuredHeight()
            );
        } else {
            int right = finalContainer.getLeft();
            // The box's right edge meets the container's left edge, and the box is centred
            // vertically on it. Example: container top 300, height 200 and box height 120 give a
            // top of 340.
            int top = finalContainer.getTop() + (finalContainer.getMeasuredHeight() - dialogBox.getMeasuredHeight()) / 2;
            dialogBox.layout(
                    right - dialogBox.getMeasuredWidth(), top,
                    right, top + dialogBox.getMeasuredHeight());
        }
    }

    /**
     * Fades the whole view out in 150 ms; playRevealAnimation makes it opaque again.
     */
    public void fadeOut() {
        fadeOutAnimator.start();
    }

    /**
     * Loads the animators to run from the current value to the new one; nothing changes on screen
     * until playRevealAnimation runs. Example: going from 0 to 30000 with a factor of 220 moves
     * the arc from 0 to 132 degrees, and the text counts from 0 to 30000.
     */
    public void setCurrentPoint(int point, boolean animate) {
        animateProgress = animate;
        pointsAnimator.setIntValues(currentPoint, point);
        int oldAngle = angleForPoints(currentPoint);
        int newAngle = angleForPoints(point);
        arcAnimator.setIntValues(oldAngle, newAngle);
        currentPoint = point;
        if (animate) {
            // With zero points the dots pulse forever at 800 ms. Otherwise there are three passes
            // of 350 ms, one per dot, after which DotAnimatorListener leaves all three settled.
            if (currentPoint == 0) {
                dotAlphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
                dotAlphaAnimator.setDuration(800);
            } else {
                dotAlphaAnimator.setRepeatCount(2);
                dotAlphaAnimator.setDuration(350);
            }
        } else {
            // Shows all three dots settled at once.
            dotStage = 3;
            dotAlphaAnimator.setRepeatCount(3);
            dotAlphaAnimator.setDuration(350);
            invalidate();
        }
    }

    // Animator methods

    @SuppressWarnings("unused")
    public void setColorFinal(int color) {
        // Called by finalColorAnimator from grey to white; it tints the final gift, its wings and
        // its border.
        giftViews[2].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        wingsView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        finalBorder.setStroke(strokeWidth, color);
    }

    @SuppressWarnings("unused")
    public void setAlphaCurrentPoint(float alpha) {
        pointsText.setAlpha(alpha);
    }

    @SuppressWarnings("unused")
    public void setAnimCurrentPoint(int currentPoint) {
        // Called on each frame by pointsAnimator, so the label counts through the values in
        // between.
        pointsText.setText(String.format(getContext().getString(R.string.rewards_nb_points), currentPoint));
    }

    @SuppressWarnings("unused")
    public void setGiftRotationY(float rotationY) {
        // The final gift turns its whole container rather than the image alone.
        if (selectedGift == 2)
            finalContainer.setRotationY(rotationY);
        else giftViews[selectedGift].setRotationY(rotationY);
    }

    @SuppressWarnings("unused")
    public void setAlphaLittleCircle(int alpha) {
        // Only the pulsing dot fades; settled dots use dotPaint, which no animator touches.
        activeDotPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Changes giftViews[unlockingGift], so callers set unlockingGift first. It notifies only in a
     * non-animated reveal and only when showDialog is true.
     */
    private void updateGiftIcon(boolean showDialog, boolean unlocked) {
        if (unlocked) {
            giftViews[unlockingGift].setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_fx_1_4));
        } else {
            giftViews[unlockingGift].setImageDrawable(
                    ContextCompat.getDrawable(getContext(), R.drawable.ic_fx_1_no_4));
        }
        giftUnlocked[unlockingGift] = unlocked;
        if (!animateProgress && showDialog) {
            checkUnlockedGift();
        }
    }

    @SuppressWarnings("unused")
    public void setAngleArc(int angle) {
        progressArc.reset();
        progressArc.addArc(arcBounds, 160f, angle);
        invalidate();
        // A full 220-degree sweep turns the final gift white; FinalGiftAnimatorListener then
        // reports it.
        if (angle == 220) {
            finalColorAnimator.start();
            giftUnlocked[2] = true;
        } else if (!giftUnlocked[1] && angle >= Math.toDegrees(gift1AngleRad) - 165.0 && 25000 <= currentPoint) {
            unlockingGift = 1;
            updateGiftIcon(currentPoint >= 25000 && currentPoint < 50000, true);
        } else if (!giftUnlocked[0] && angle >= Math.toDegrees(gift0AngleRad) - 165.0 && 10000 <= currentPoint) {
            unlockingGift = 0;
            updateGiftIcon(currentPoint >= 10000 && currentPoint < 25000, true);
        } else if (giftUnlocked[1] && angle < Math.toDegrees(gift1AngleRad) - 165.0 && 25000 > currentPoint) {
            unlockingGift = 1;
            updateGiftIcon(false, false);
        } else if (giftUnlocked[0] && angle < Math.toDegrees(gift0AngleRad) - 165.0 && 10000 > currentPoint) {
            unlockingGift = 0;
            updateGiftIcon(false, false);
        }
    }

    /**
     * Steps through the lead-in dots. Start resets to stage 0, and each repeat moves to the next
     * dot, wrapping from 3 to 0. With two repeats the stages run 0, 1, 2, and the end moves 2 to 3
     * so that all three stay drawn.
     */
    private class DotAnimatorListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationStart(Animator animation) {
            dotStage = 0;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (dotStage < 3) {
                if (dotStage == 2) dotStage++;
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            if (dotStage < 3) {
                dotStage++;
                if (dotStage == 3) dotStage = 0;
                // The newly active dot starts at its own size from dotRadii.
                activeDotRadius = dotRadii[dotStage];
            }
        }
    }

    /**
     * Runs a two-phase flip for both opening and closing. Opening: the front half ends with
     * flipped false, swaps in the info icon and starts the back half, whose end sets flipped to
     * true. Closing: the back half is reversed, and its end, with flipped true, restores the icon
     * and reverses the front half, whose end sets flipped back to false.
     */
    private class GiftFlipListener extends AnimatorListenerAdapter {

        private boolean flipped = false;

        @Override
        public void onAnimationEnd(Animator animation) {
            if (flipFrontAnimator == animation) onFlipFrontEnd();
            else if (flipBackAnimator == animation) onFlipBackEnd();
        }

        private void onFlipFrontEnd() {
            if (flipped)
                flipped = false;
            else {
                if (selectedGift < 2) {
                    // The info icon depends on whether the gift is unlocked.
                    int icon = giftUnlocked[selectedGift] ? R.drawable.ic_info_on : R.drawable.ic_info;
                    giftViews[selectedGift].setImageDrawable(ContextCompat.getDrawable(getContext(), icon));
                } else {
                    // Counter-rotates the image inside the container so it is not mirrored once
                    // the container reaches 180.
                    giftViews[selectedGift].setRotationY(180f);
                }
                flipBackAnimator.start();
            }
        }

        private void onFlipBackEnd() {
            if (!flipped)
                flipped = true;
            else {
                if (selectedGift == 2) giftViews[selectedGift].setRotationY(0f);
                else giftViews[selectedGift].setBackgroundResource(0);
                flipFrontAnimator.reverse();

                // Swapped while the gift is edge-on, near 90 degrees, as the front half starts its
                // reverse.
                giftViews[selectedGift].setImageDrawable(createGiftDrawable());
            }
        }

        /**
         * The final gift gets its own drawable; a small gift gets its unlocked or locked icon.
         */
        private Drawable createGiftDrawable() {
            Drawable drawable;
            if (selectedGift == 2) {
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_gift_full_edjing);
            } else {
                int icon;
                if (giftUnlocked[selectedGift]) {
                    icon = R.drawable.ic_fx_1_4;
                } else {
                    icon = R.drawable.ic_fx_1_no_4;
                }
                drawable = ContextCompat.getDrawable(getContext(), icon);
            }
            return drawable;
        }

        public boolean isFlipped() {
            return flipped;
        }
    }

    private class FinalGiftAnimatorListener extends AnimatorListenerAdapter {

        @Override
        public void onAnimationEnd(Animator animation) {
            // Fires once the final gift has turned white; notifyGiftReached drops it unless a
            // reward is pending.
            notifyGiftReached(finalContainer, 2);
        }

    }

    private class DialogHideListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hidden only after the shrink, so the animation stays visible to its end.
            dialogBox.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

    }

    // Point to reach a gift

    private void checkUnlockedGift() {
        // Reports the gift whose band holds currentPoint, and only if that gift is unlocked: 10000
        // to 24999 for the first gift, 25000 to 49999 for the second. Example: 12000 points with
        // the first gift unlocked reports gift 0.
        if (currentPoint >= 10000 && currentPoint < 25000 && giftUnlocked[0]) {
            notifyGiftReached(giftViews[0], 0);
        } else if (currentPoint >= 25000 && currentPoint < 50000 && giftUnlocked[1]) {
            notifyGiftReached(giftViews[1], 1);
        }
    }

    /**
     * Requires a listener, and the final gift also requires a pending reward. Any pending reward
     * is cleared when a gift is reported, so the final gift is not reported again until the
     * manager has another pending reward.
     */
    private void notifyGiftReached(View giftView, int giftId) {
        if (giftListener != null) {
            boolean rewardAvailable = rewardsManager != null && rewardsManager.hasPendingReward();
            if (giftId == 2 && !rewardAvailable) {
                return;
            }

            if (rewardAvailable) rewardsManager.setPendingReward(false);

            fadeOutAnimator.start();

            int top = getTop();
            // Horizontal bounds stay in this view's coordinates; vertical bounds are shifted by
            // this view's top.
            giftListener.onGiftReached(giftView.getLeft(), giftView.getTop() + top,
                    giftView.getRight(), top + giftView.getBottom(), giftId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the reflective setters and the dialog's auto-hide from updating views after the
        // view has been detached.
        removeCallbacks(hideDialogRunnable);
        if (finalColorAnimator.isRunning()) finalColorAnimator.cancel();
        if (pointsAnimator.isRunning()) pointsAnimator.cancel();
        if (flipFrontAnimator.isRunning()) flipFrontAnimator.cancel();
        if (flipBackAnimator.isRunning()) flipBackAnimator.cancel();
        if (pointsAlphaAnimator.isRunning()) pointsAlphaAnimator.cancel();
        if (arcAnimator.isRunning()) arcAnimator.cancel();
        if (dotAlphaAnimator.isRunning()) dotAlphaAnimator.cancel();
    }

    /**
     * Without a listener, notifyGiftReached does nothing.
     */
    public void setGiftReach(GiftReachListener giftReachListener) {
        giftListener = giftReachListener;
    }

    public int getCurrentPoint() {
        return currentPoint;
    }

    /**
     * Without a manager, the final gift is never reported.
     */
    public void setRewardedManager(RewardedManager rewardedManager) {
        this.rewardsManager = rewardedManager;
    }

    /**
     * Receives the reached gift's bounds and its index: 0, 1, or 2 for the final gift.
     */
    public interface GiftReachListener {
        void onGiftReached(int l, int t, int r, int b, int gift);
    }

}

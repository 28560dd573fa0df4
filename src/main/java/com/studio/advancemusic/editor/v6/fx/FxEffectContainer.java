/*
 * Hosts the effect panel for one deck. It is a vertical layout with a title, previous and next
 * arrows, a lock toggle and a hot-cue reset toggle, placed above a container that shows one effect
 * view at a time. Effect views are built lazily for each effect code, cached in fields and
 * recorded in fxCodes. attachEffectView swaps the visible view, calling onRemoved on the old one
 * and onStart on the new one. Attaching to and detaching from the window registers and unregisters
 * the bus, skin and product listeners and starts or stops the cached views, while arrow clicks
 * cycle through fxList, store the new selection through FxDatabaseSeeder and report it to the
 * OnActionListener.
 */
package com.studio.advancemusic.editor.v6.fx;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.djit.android.sdk.soundsystem.library.deck.SSDeckController;
import com.edjing.core.event.EventBus;
import com.edjing.core.style.TextViewStyler;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.center.ToggleVectorButton;
import com.studio.advancemusic.editor.v6.fx.database.FxDatabaseSeeder;
import com.studio.advancemusic.editor.v6.fx.model.FX;
import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.fx.ui.beatgrid.BeatGridFxView;
import com.studio.advancemusic.editor.v6.fx.ui.curve.CvTkFilterView;
import com.studio.advancemusic.editor.v6.fx.ui.curve.DvTkFilterView;
import com.studio.advancemusic.editor.v6.fx.ui.display.FxDisplayView;
import com.studio.advancemusic.editor.v6.fx.ui.filter.AbsorbFilterView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.BlissGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.EchoGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.FlangerGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.GateGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.PhaserGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.ResonatorGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.ReverbGridView;
import com.studio.advancemusic.editor.v6.fx.ui.hotcue.HotCueFxView;
import com.studio.advancemusic.editor.v6.fx.ui.loop.LoopFxView;
import com.studio.advancemusic.editor.v6.fx.ui.menu.FxMenuView;
import com.studio.advancemusic.editor.v6.fx.ui.roll.RollFxView;
import com.studio.advancemusic.editor.v6.fx.ui.roll.RollHoldFxView;
import com.studio.advancemusic.editor.v6.skin.SkinManager;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

import java.util.ArrayList;
import java.util.List;

/**
 * Skin, product and bus callbacks can only arrive between onAttachedToWindow and
 * onDetachedFromWindow, because registration is done there; the hot-cue callback is set once, on
 * the hot-cue view when it is created.
 */
public class FxEffectContainer extends LinearLayout
    implements EventBus.Listener, ProductManager.Listener, HotCueFxView.OnCueStateChangedListener,
    SkinManager.OnSkinChangedListener {

  /**
   * Effect codes whose views were requested through getOrCreateViewForFxCode, in first-request
   * order and without duplicates; a code with no matching branch is removed again, so the attach
   * and detach loops only walk codes backed by a view field.
   */
  private final List<String> fxCodes = new ArrayList<>();
  /**
   * Both managers are filled by FxEffectContainerMembersInjector during initialize and are then
   * used without null checks from onAttachedToWindow on.
   */
  SkinManager skinManager;
  ProductManager fxStateManager;
  protected FxEffectView currentEffectView;
  /**
   * Starts null, then holds the palette last applied or saved at detach; new effect views get it
   * at construction and cached ones through applySkin, and onAttachedToWindow compares it by
   * reference to skip an unchanged skin.
   */
  private SkinPalette skin;
  private Context context;
  private ImageView previousArrow;
  private ImageView nextArrow;
  private TextView titleView;
  /**
   * 0 picks the deck A resources and palette keys, any other value picks deck B; it also selects
   * the deck controller, is passed to every effect view and filters onFxLockReset events.
   */
  private int deckIndex;
  private SSDeckController deckController;
  private ToggleVectorButton lockToggle;
  private ToggleVectorButton resetHotCueToggle;
  /**
   * Set from a resource colour in initialize and replaced by the palette colour in applySkin; it
   * tints the title, its icons and the arrows.
   */
  private int primaryColor;
  /**
   * Height in pixels of the title icons; their width is this times the widthScale given to
   * createSizedIcon.
   */
  private int iconSize;
  private int timerColor;

  /**
   * Holds at most one effect view, added and removed only by attachEffectView.
   */
  private ViewGroup effectContainer;

  /**
   * Its order defines arrow cycling; selectAdjacentFx finds currentFx in it with indexOf, so
   * currentFx is expected to be one of its elements.
   */
  private List<FX> fxList;
  private FX currentFx;

  private OnActionListener actionListener;

  /**
   * One cached view per effect code, built on first request and kept after being swapped out, so
   * switching back to a code reuses the same instance.
   */
  private EchoGridView echoView;
  private FlangerGridView flangerView;
  private GateGridView gateView;
  private PhaserGridView phaserView;
  private BlissGridView blissView;
  private ReverbGridView reverbView;
  private BeatGridFxView beatGridView;
  private HotCueFxView hotCueView;
  private LoopFxView loopView;
  private RollHoldFxView rollHoldView;
  private RollFxView rollView;
  private CvTkFilterView cvTkFilterView;
  private DvTkFilterView dvTkFilterView;
  private AbsorbFilterView absorbFilterView;
  private ResonatorGridView resonatorView;
  private FxDisplayView fxDisplayView;
  private FxMenuView fxMenuView;

  /**
   * Only stores state and wires the header; the first effect view is built and attached when the
   * container is attached to a window.
   */
  public FxEffectContainer(Context context, int deckIndex, List<FX> fxList, FX selectedFx) {
    super(context);

    initialize(context, deckIndex, fxList, selectedFx);
  }

  /**
   * Injection has to come before anything touches skinManager or fxStateManager, and the layout
   * must be inflated into this view before any findViewById call.
   */
  private void initialize(
        Context context, int deckIndex, List<FX> fxList, FX selectedFx) {
    this.context = context;
    this.deckIndex = deckIndex;
    this.fxList = fxList;
    this.currentFx = selectedFx;

    // Orientation
    this.setOrientation(LinearLayout.VERTICAL);

    // Injects
    ((EdjingApp) this.context.getApplicationContext()).getAppComponent().injectFxEffectContainer(this);

    // Inflate layout
    inflate(context, R.layout.platine_center_container_fx_effect, this);

    int itemInfoPadding =
        getResources().getDimensionPixelOffset(R.dimen.platine_center_fx_and_list_container_padding);
    setPadding(itemInfoPadding, itemInfoPadding, itemInfoPadding, itemInfoPadding);
    setBackgroundColor(ContextCompat.getColor(context, android.R.color.black));

    // deck controller
    deckController = SSDeck.getInstance().getDeckControllersForId(this.deckIndex).get(0);

    // Effect container
    effectContainer = (ViewGroup) findViewById(R.id.container_fx_effect);

    // Arrows
    previousArrow = (ImageView) findViewById(R.id.img_arrow_previous);
    nextArrow = (ImageView) findViewById(R.id.img_arrow_next);

    // toggle
    lockToggle = (ToggleVectorButton) findViewById(R.id.platine_fx_grid_view_toggle_unlock);
    resetHotCueToggle =
          (ToggleVectorButton) findViewById(R.id.platine_fx_grid_view_toggle_reset_hotcue);

    // title
    titleView = (TextView) findViewById(R.id.platine_center_container_fx_effect_tv_fx_name);
    TextViewStyler.getInstance().style(titleView);

    // Register listeners
    titleView.setOnClickListener(this.clickListener);
    // All five views share clickListener, which dispatches on the view id.
    previousArrow.setOnClickListener(this.clickListener);
    nextArrow.setOnClickListener(this.clickListener);
    lockToggle.setOnClickListener(this.clickListener);
    resetHotCueToggle.setOnClickListener(this.clickListener);

    // Drawables
    int lockBackground =
          deckIndex == 0
                ? R.drawable.bg_fx_lock_btn_deck_a
                : R.drawable.bg_fx_lock_btn_deck_b;
    // Initial lock background for this deck; applySkin later replaces it with a palette resource.
    lockToggle.setBackgroundResource(lockBackground);

    int primaryColorId =
          deckIndex == 0 ? R.color.primary_color_deck_A : R.color.primary_color_deck_B;
    primaryColor = ContextCompat.getColor(context, primaryColorId);

    // mutate gives each toggle image its own drawable state, so the colour filters set later in
    // applySkin change only these instances and not other users of the same resource.
    lockToggle.getImageOff().getCurrent().mutate();
    lockToggle.getImageOn().getCurrent().mutate();

    resetHotCueToggle.getImageOff().getCurrent().mutate();
    resetHotCueToggle.getImageOn().getCurrent().mutate();

    iconSize = getResources().getDimensionPixelOffset(R.dimen.fx_effect_icon_size);
    timerColor = ContextCompat.getColor(context, R.color.fx_effect_container_timer);

    // Arrows are tinted with the deck colour here; applySkin re-tints them through
    // ImageView.setColorFilter.
    Drawable arrowLeft = createTintedIcon(R.drawable.arrow_left, primaryColor);
    Drawable arrowRight = createTintedIcon(R.drawable.arrow_right, primaryColor);
    previousArrow.setImageDrawable(arrowLeft);
    nextArrow.setImageDrawable(arrowRight);
  }

  /**
   * SRC_ATOP keeps the drawable's alpha shape and replaces its colours with the given colour.
   */
  private Drawable createTintedIcon(int drawableRes, int color) {
    Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, drawableRes);
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    return drawable;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // Register to bus and listeners
    EventBus.getInstance().register(this);
    skinManager.addListener(this);

    SkinPalette skinPalette = skinManager.getCurrentSkin();
    // skin holds the palette saved at detach, so reattaching under the same palette skips
    // applySkin, while a palette change made while detached is applied now; on the first attach
    // skin is null, so any non-null current palette is applied.
    if (skin != skinPalette) {
      applySkin(skinPalette);
    }

    // init
    fxStateManager.addListener(this);
    // Every view created so far gets onStart, matching the onStop loop on detach. The current view
    // is attached afterwards, and attachEffectView starts it only when it is new, so none starts
    // twice.
    for (String fxCode : fxCodes) {
      getOrCreateViewForFxCode(fxCode, context).onStart();
    }
    // attachEffectView starts this view only if it has no parent, which matches the rule in the
    // comment above.
    attachEffectView(getOrCreateViewForFxCode(currentFx.fxId, context));

    if (currentFx != null) {
      updateTitle(currentFx.fxId);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    // Unregister from bus and listeners
    EventBus.getInstance().unregister(this);
    fxStateManager.removeListener(this);
    skinManager.removeListener(this);

    // save skin palette
    skin = skinManager.getCurrentSkin();

    // deinit view
    for (String fxCode : fxCodes) {
      // Uses the lookup rather than getOrCreateViewForFxCode, so stopping never builds a view or
      // reapplies a skin.
      FxEffectView fxView = getViewForFxCode(fxCode);

      if (fxView != null) {
        fxView.onStop();
      }
    }
    super.onDetachedFromWindow();
  }

  /**
   * Acts only when fxCode is the current effect's code. It then shows the upper-cased catalog
   * name, a left icon and a drop-down arrow, and it makes the reset toggle, the lock toggle or
   * neither visible.
   */
  private void updateTitle(String fxCode) {
    if (fxCode.equals(currentFx.fxId)) {

      // text
      titleView.setText(FxCatalog.getName(fxCode).toUpperCase());
      titleView.setTextColor(primaryColor);

      // icon
      boolean activeState = fxStateManager.isFxPackOwned(fxCode);
      int iconRes = FxCatalog.getIconRes(fxCode);
      // With the pack owned, the effect icon is square in the deck colour; without it, a lock icon
      // in the timer colour is drawn 0.7 times as wide as it is tall, so an iconSize of 40 px
      // gives a 28 by 40 px icon.
      Drawable icon =
            activeState
                  ? createSizedIcon(iconRes, primaryColor, iconSize, 1)
                  : createSizedIcon(
                        R.drawable.ic_fx_item_lock,
                        timerColor,
                        iconSize,
                        0.7F);
      Drawable dropIcon = createSizedIcon(R.drawable.ic_expand_more, primaryColor, iconSize, 1);

      // setCompoundDrawables draws each drawable at its own bounds, which is why createSizedIcon
      // sets explicit bounds.
      titleView.setCompoundDrawables(icon, null, dropIcon, null);

      // fx effect which can be toggle
      if ("E".equals(currentFx.fxId)) {
        resetHotCueToggle.setVisibility(View.VISIBLE);
        if (hotCueView != null) {
          resetHotCueToggle.setEnabled(hotCueView.hasCues());
        }
        lockToggle.setVisibility(View.GONE);
      } else {
        // The lock is visible only for codes the catalog marks toggleable, and its checked state
        // is read from the deck controller.
        lockToggle.setVisibility(FxCatalog.isToggleable(fxCode) ? View.VISIBLE : View.GONE);
        lockToggle.setChecked(isFxActiveForCode(currentFx.fxId));
        resetHotCueToggle.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Builds a new drawable from the constant state and mutates it, so the bounds and filter set
   * here stay on this copy. The width is widthScale times height, truncated: a height of 45 with a
   * scale of 0.7 gives 31.5, cast to 31.
   */
  private Drawable createSizedIcon(int iconRes, int color, int height, float widthScale) {
    Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, iconRes);
    Drawable drawableCopy = drawable.getConstantState().newDrawable();
    drawableCopy.setBounds(0, 0, (int) (widthScale * height), height);
    drawableCopy.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    return drawableCopy;
  }

  /**
   * Only swaps the shown view: unlike selectAdjacentFx, it leaves the title, the stored selection
   * and the listener untouched.
   */
  public void setSelectedFx(FX fx) {
    currentFx = fx;
    attachEffectView(getOrCreateViewForFxCode(currentFx.fxId, context));
  }

  /**
   * -1 steps back and 1 steps forward, wrapping at both ends: with 5 effects, -1 from index 0
   * gives 4 and 1 from index 4 gives 0. Any other direction throws.
   */
  private void selectAdjacentFx(int direction) {
    if (direction != -1 && direction != 1) {
      throw new IllegalStateException("You must pass value equal to -1 or 1");
    }

    int index = fxList.indexOf(currentFx);

    if (index == 0 && direction == -1) {
      index = fxList.size() - 1;
    } else if (index == fxList.size() - 1 && direction == 1) {
      index = 0;
    } else {
      index += direction;
    }

    // The old entry is unmarked in storage and on the object before the new one is marked.
    FxDatabaseSeeder.updateFxSelection(context, currentFx.fxId, currentFx.deckId, false);
    currentFx.isSelected = false;

    currentFx = fxList.get(index);
    currentFx.isSelected = true;

    FxDatabaseSeeder.updateFxSelection(context, currentFx.fxId, currentFx.deckId, true);

    // Building the view before updateTitle means that for code E hotCueView exists when the title
    // reads its cues.
    attachEffectView(getOrCreateViewForFxCode(currentFx.fxId, context));

    updateTitle(currentFx.fxId);

    // The listener hears of the change last, after storage, view and title are all updated.
    if (actionListener != null) {
      actionListener.onFxChanged(currentFx);
    }
  }

  /**
   * Reached only from a click on the title.
   */
  private void notifyActionListener() {
    if (actionListener != null) {
      actionListener.onActionRequested();
    }
  }

  /**
   * Lookup only: returns the cached view for a code, or null when the code is unknown or its view
   * has not been built yet; each code must map to the same field as in getOrCreateViewForFxCode.
   */
  private FxEffectView getViewForFxCode(String fxCode) {
    FxEffectView fxEffectView = null;

    if (fxCode.equals("C")) {
      fxEffectView = loopView;
    } else if (fxCode.equals("G")) {
      fxEffectView = rollView;
    } else if (fxCode.equals("J")) {
      fxEffectView = rollHoldView;
    } else if (fxCode.equals("M")) {
      fxEffectView = beatGridView;
    } else if (fxCode.equals("E")) {
      fxEffectView = hotCueView;
    } else if (fxCode.equals("H")) {
      fxEffectView = resonatorView;
    } else if (fxCode.equals("K")) {
      fxEffectView = fxDisplayView;
    } else if (fxCode.equals("O")) {
      fxEffectView = cvTkFilterView;
    } else if (fxCode.equals("B")) {
      fxEffectView = flangerView;
    } else if (fxCode.equals("I")) {
      fxEffectView = gateView;
    } else if (fxCode.equals("L")) {
      fxEffectView = phaserView;
    } else if (fxCode.equals("P")) {
      fxEffectView = dvTkFilterView;
    } else if (fxCode.equals("F")) {
      fxEffectView = absorbFilterView;
    } else if (fxCode.equals("A")) {
      fxEffectView = echoView;
    } else if (fxCode.equals("N")) {
      fxEffectView = blissView;
    } else if (fxCode.equals("Q")) {
      fxEffectView = reverbView;
    } else if (fxCode.equals("D")) {
      fxEffectView = fxMenuView;
    }
    return fxEffectView;
  }

  /**
   * Records the code in fxCodes, then returns the cached view for it after reapplying the current
   * skin, or builds a new one from the deck index and skin; unknown codes are dropped from fxCodes
   * again and give null.
   */
  private FxEffectView getOrCreateViewForFxCode(String fxCode, Context context) {
    FxEffectView fxEffectView = null;
    // The contains check keeps fxCodes free of duplicates, so the attach and detach loops start or
    // stop each view once.
    if (!fxCodes.contains(fxCode)) {
      fxCodes.add(fxCode);
    }

    if (fxCode.equals("C")) {
      if (loopView == null) {
        loopView = new LoopFxView(context, deckIndex, skin);
      } else {
        loopView.applySkin(skin);
      }
      fxEffectView = loopView;
    } else if (fxCode.equals("G")) {
      if (rollView == null) {
        rollView = new RollFxView(context, deckIndex, skin);
      } else {
        rollView.applySkin(skin);
      }
      fxEffectView = rollView;
    } else if (fxCode.equals("J")) {
      if (rollHoldView == null) {
        rollHoldView = new RollHoldFxView(context, deckIndex, skin);
      } else {
        rollHoldView.applySkin(skin);
      }
      fxEffectView = rollHoldView;
    } else if (fxCode.equals("M")) {
      if (beatGridView == null) {
        beatGridView =
              new BeatGridFxView(context, deckIndex, skin);
      } else {
        beatGridView.applySkin(skin);
      }
      fxEffectView = beatGridView;
    } else if (fxCode.equals("E")) {
      if (hotCueView == null) {
        hotCueView = new HotCueFxView(context, deckIndex, skin);
        // The cue listener is set once, on creation; the reset toggle's enabled state below is
        // refreshed on every request for code E.
        hotCueView.setOnCueStateChangedListener(this);
      } else {
        hotCueView.applySkin(skin);
      }

      resetHotCueToggle.setEnabled(hotCueView.hasCues());
      fxEffectView = hotCueView;
    } else if (fxCode.equals("H")) {
      if (resonatorView == null) {
        resonatorView = new ResonatorGridView(context, deckIndex, skin);
      } else {
        resonatorView.applySkin(skin);
      }
      fxEffectView = resonatorView;
    } else if (fxCode.equals("K")) {
      if (fxDisplayView == null) {
        fxDisplayView = new FxDisplayView(context, deckIndex, skin);
      } else {
        fxDisplayView.applySkin(skin);
      }
      fxEffectView = fxDisplayView;
    } else if (fxCode.equals("O")) {
      if (cvTkFilterView == null) {
        cvTkFilterView =
              new CvTkFilterView(context, deckIndex, skin);
      } else {
        cvTkFilterView.applySkin(skin);
      }
      fxEffectView = cvTkFilterView;
    } else if (fxCode.equals("B")) {
      if (flangerView == null) {
        flangerView = new FlangerGridView(context, deckIndex, skin);
      } else {
        flangerView.applySkin(skin);
      }
      fxEffectView = flangerView;
    } else if (fxCode.equals("I")) {
      if (gateView == null) {
        gateView = new GateGridView(context, deckIndex, skin);
      } else {
        gateView.applySkin(skin);
      }
      fxEffectView = gateView;
    } else if (fxCode.equals("L")) {
      if (phaserView == null) {
        phaserView = new PhaserGridView(context, deckIndex, skin);
      } else {
        phaserView.applySkin(skin);
      }
      fxEffectView = phaserView;
    } else if (fxCode.equals("P")) {
      if (dvTkFilterView == null) {
        dvTkFilterView = new DvTkFilterView(context, deckIndex, skin);
      } else {
        dvTkFilterView.applySkin(skin);
      }
      fxEffectView = dvTkFilterView;
    } else if (fxCode.equals("F")) {
      if (absorbFilterView == null) {
        absorbFilterView = new AbsorbFilterView(context, deckIndex, skin);
      } else {
        absorbFilterView.applySkin(skin);
      }
      fxEffectView = absorbFilterView;
    } else if (fxCode.equals("A")) {
      if (echoView == null) {
        echoView = new EchoGridView(context, deckIndex, skin);
      } else {
        echoView.applySkin(skin);
      }
      fxEffectView = echoView;
    } else if (fxCode.equals("N")) {
      if (blissView == null) {
        blissView = new BlissGridView(context, deckIndex, skin);
      } else {
        blissView.applySkin(skin);
      }
      fxEffectView = blissView;
    } else if (fxCode.equals("Q")) {
      if (reverbView == null) {
        reverbView = new ReverbGridView(context, deckIndex, skin);
      } else {
        reverbView.applySkin(skin);
      }
      fxEffectView = reverbView;
    } else if (fxCode.equals("D")) {
      if (fxMenuView == null) {
        fxMenuView = new FxMenuView(context, deckIndex, skin);
      } else {
        fxMenuView.applySkin(skin);
      }
      fxEffectView = fxMenuView;
    } else {
      // Undoes the add above, so fxCodes only lists codes that have a view field.
      fxCodes.remove(fxCode);
    }

    return fxEffectView;
  }

  /**
   * Asks the deck controller whether the effect bound to a code is running; codes without a
   * branch, such as those for the hot-cue, roll, display and menu views, give false.
   */
  private boolean isFxActiveForCode(String fxCode) {
    boolean isActive = false;
    if (fxCode.equals("C")) {
      isActive = deckController.isLoopActive();
    } else if (fxCode.equals("M")) {
      isActive = deckController.isBeatGridActive();
    } else if (fxCode.equals("H")) {
      isActive = deckController.isResonatorActive();
    } else if (fxCode.equals("O")) {
      isActive = deckController.isCvTkFilterActive();
    } else if (fxCode.equals("B")) {
      isActive = deckController.isFlangerActive();
    } else if (fxCode.equals("I")) {
      isActive = deckController.isGateActive();
    } else if (fxCode.equals("L")) {
      isActive = deckController.isPhaserActive();
    } else if (fxCode.equals("P")) {
      isActive = deckController.isDvTkFilterActive();
    } else if (fxCode.equals("F")) {
      isActive = deckController.isAbsorbActive();
    } else if (fxCode.equals("A")) {
      isActive = deckController.isEchoActive();
    } else if (fxCode.equals("N")) {
      isActive = deckController.isBlissActive();
    } else if (fxCode.equals("Q")) {
      isActive = deckController.isReverbActive();
    }
    return isActive;
  }

  /**
   * Acts only when the view has no parent, so passing the view already shown does nothing and does
   * not start it twice. Otherwise the old view gets onRemoved and leaves the container before the
   * new view is added and started.
   */
  private void attachEffectView(FxEffectView fxEffectView) {
    if (fxEffectView.getParent() == null) {
      if (currentEffectView != null) {
        currentEffectView.onRemoved();
        effectContainer.removeView(currentEffectView);
      }

      currentEffectView = fxEffectView;
      effectContainer.addView(fxEffectView);

      fxEffectView.onStart();
    }
  }

  /**
   * Goes through getOrCreateViewForFxCode, so the current view exists and carries the current skin
   * before being told. The title is then redrawn, because pack ownership decides between the
   * effect icon and the lock icon.
   */
  @Override
  public void onProductsUpdated() {
    if (currentFx != null) {
      FxEffectView fxEffectView =
            getOrCreateViewForFxCode(currentFx.fxId, context);

      if (fxEffectView != null) {
        fxEffectView.onProductsUpdated();
      }

      updateTitle(currentFx.fxId);
    }
  }

  /**
   * Only the deck whose id matches unchecks its lock toggle; the effect view's lock is not changed
   * here.
   */
  @Override public void onFxLockReset(int deckId) {
    if(deckIndex == deckId){
      lockToggle.setChecked(false);
    }
  }

  /**
   * When no cue is left, reset mode is switched off and the toggle is unchecked, so it cannot stay
   * checked while disabled. deckId is not compared; this listener is registered only on this
   * container's own hot-cue view.
   */
  @Override
  public void onCueStateChanged(int deckId, boolean noCueSet) {
    resetHotCueToggle.setEnabled(!noCueSet);
    if (noCueSet) {
      hotCueView.setEnabledResetMode(false);
      resetHotCueToggle.setChecked(false);
    }
  }

  /**
   * onFxChanged fires after an arrow click has changed the effect; onActionRequested fires on a
   * title click.
   */
  public interface OnActionListener {
    void onFxChanged(FX newFx);

    void onActionRequested();
  }

  @Override
  public void onSkinChanged(SkinPalette skinPalette) {
    applySkin(skinPalette);
  }

  /**
   * Stores the palette, recolours the title, arrows and lock toggle from palette resources chosen
   * per deck, and passes the palette to the shown effect view. Other cached views receive it the
   * next time getOrCreateViewForFxCode returns them.
   */
  private void applySkin(SkinPalette skinPalette) {
    this.skin = skinPalette;

    // Texts
    int primaryColorKey = deckIndex == 0 ? 1 : 2;
    // Must be set before updateTitle below, which tints the title and icons with it.
    primaryColor = ContextCompat.getColor(getContext(), skinPalette.getResource(primaryColorKey));
    if (currentFx != null) {
      updateTitle(currentFx.fxId);
    }
    previousArrow.setColorFilter(primaryColor);
    nextArrow.setColorFilter(primaryColor);

    // Colors
    int lockBackgroundKey =
          deckIndex == 0
                ? 709
                : 710;
    lockToggle.setBackgroundResource(skinPalette.getResource(lockBackgroundKey));

    // The unchecked lock uses the deck's primary colour; the checked and pressed states share a
    // second palette colour chosen per deck.
    lockToggle.setColorFilterOff(primaryColor);
    int primaryColorOnKey =
          deckIndex == 0 ? 711 : 712;
    int primaryColorOn = ContextCompat.getColor(getContext(), skinPalette.getResource(primaryColorOnKey));
    lockToggle.setColorFilterOn(primaryColorOn);
    lockToggle.setPressedColor(primaryColorOn);

    // Apply skin to fx views
    if (currentEffectView != null) {
      currentEffectView.applySkin(skinPalette);
    }
  }

  /**
   * Replaces any earlier listener; null turns the notifications off.
   */
  public void setOnActionFxEffectContainer(OnActionListener listener) {
    this.actionListener = listener;
  }

  /**
   * As a field initializer, this runs before the constructor body, so it is already set when
   * initialize registers it on the views.
   */
  private final OnClickListener clickListener = new OnClickListener() {

    @Override
    public void onClick(View v) {

      switch (v.getId()) {
        case R.id.img_arrow_previous:
          selectAdjacentFx(-1);
          break;
        case R.id.platine_center_container_fx_effect_tv_fx_name:
          notifyActionListener();
          break;
        case R.id.img_arrow_next:
          selectAdjacentFx(1);
          break;
        case R.id.platine_fx_grid_view_toggle_unlock:
          // Without the pack, the toggle is forced back to unchecked, so setLock receives false;
          // otherwise the view's lock follows the toggle state left by the click.
          if (!fxStateManager.isFxPackOwned(currentFx.fxId)) {
            lockToggle.setChecked(false);
          }

          currentEffectView.setLock(lockToggle.isChecked());
          break;
        case R.id.platine_fx_grid_view_toggle_reset_hotcue:
          // Reset mode mirrors the toggle, and nothing happens if the hot-cue view was never
          // built.
          if (hotCueView != null) {
            hotCueView.setEnabledResetMode(resetHotCueToggle.isChecked());
          }
          break;
        default:
          // Only the five views registered in initialize use this listener, so any other id is
          // treated as an error.
          throw new IllegalStateException(
                "View with id : "
                      + v.getId()
                      + " is not"
                      + "managed when user click on it");
      }
    }
  };
}

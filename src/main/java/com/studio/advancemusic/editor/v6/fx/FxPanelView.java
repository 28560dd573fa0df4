/*
 * Shows one of two views for a track's effects, a grid container or a list, as the single child of
 * this FrameLayout, with both built over the same seeded FX list and initial selection. A
 * selection change in either view is pushed to the other through the two listener fields, and
 * navigation requests swap the displayed child through showPage. resetSelection rewrites the
 * shared list so that only entries with id B are selected, then updates both views and returns to
 * the grid.
 */
package com.studio.advancemusic.editor.v6.fx;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.djit.android.sdk.mixer.MixerManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.fx.database.FxDatabaseSeeder;
import com.studio.advancemusic.editor.v6.fx.model.FX;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import java.util.List;

/**
 * Frame that switches between the fx grid page (0) and the fx list page (1).
 */
public class FxPanelView extends FrameLayout {

    public ProductManager productManager;
    public Tracker tracker;
    public MixerManager sdkManager;
    public PurchaseManager purchaseManager;

    private List<FX> fxList;
    private FxEffectContainer gridView;
    private FxListView listView;

    public FxPanelView(Context context, int trackNo) {
        super(context);
        setup(context, trackNo);
    }

    private void setup(Context context, int trackNo) {
        EdjingApp.getInstance(context).getAppComponent().injectFxPanel(this);
        // Both views receive this same list reference, and resetSelection later changes isSelected
        // on its entries.
        fxList = FxDatabaseSeeder.seed(context, trackNo);
        FX selectedFX = findSelected(fxList);

        gridView = new FxEffectContainer(context, trackNo, fxList, selectedFX);
        // gridListener is already assigned here: instance field initializers run after
        // super(context) returns and before the constructor calls setup.
        gridView.setOnActionFxEffectContainer(gridListener);

        listView = new FxListView(context, trackNo, fxList, selectedFX);
        listView.setOnClickFxListContainer(listListener);

        setClickable(true);

        int padding = getResources().getDimensionPixelOffset(R.dimen.fx_view_margin);
        setPadding(padding, padding, padding, padding);

        // Starts on the grid page.
        showPage(0);
    }

    /**
     * Keeps the list in step when the grid changes the selected effect, and opens the list page
     * when the grid requests its action.
     */
    private FxEffectContainer.OnActionListener gridListener = new FxEffectContainer.OnActionListener() {

        @Override
        public void onFxChanged(FX fx) {
            listView.setSelectedFx(fx);
        }
        
        @Override
        public void onActionRequested() {
            showPage(1);
        }
    };

    /**
     * Picking an effect in the list updates the grid and returns to it; back returns to the grid
     * without changing the selection.
     */
    private FxListView.FxListListener listListener = new FxListView.FxListListener() {

        @Override
        public void onFxSelected(FX fx) {
            gridView.setSelectedFx(fx);
            showPage(0);
        }

        @Override
        public void onBackRequested() {
            showPage(0);
        }
    };

    /**
     * Returns the first selected entry, or null when the list is null or nothing is selected.
     */
    private FX findSelected(List<FX> fxList) {
        if (fxList != null) for (FX fx : fxList) {
            if (fx.isSelected) return fx;
        }
        return null;
    }

    /**
     * Iterates fxList without a null check, so it relies on setup having seeded a non-null list.
     * If no entry has id B, both views are given null.
     */
    public void resetSelection() {
        FX selectedFx = null;
        for (FX fx : fxList) {
            if (fx.fxId.equals("B")) {
                fx.isSelected = true;
                selectedFx = fx;
            } else
                fx.isSelected = false;
        }
        gridView.setSelectedFx(selectedFx);
        listView.setSelectedFx(selectedFx);
        showPage(0);
    }

    private boolean showPage(int pageId) {
        int childCount = getChildCount();
        // More than one child is not a valid state for this frame, so all children are cleared and
        // the requested page is then added fresh.
        if (childCount > 1) { // something's wrong with the view, reset it
            removeAllViews();

        } else if (childCount == 1) {
            View currentView = getChildAt(0);
            switch (pageId) {
                case 0:
                    // Returns early, leaving the hierarchy untouched, when the requested page is
                    // already the single child.
                    if (currentView == gridView) return true;
                    break;
                case 1:
                    if (currentView == listView) return true;
                    break;
            }
            // remove it since the current view is not the one we want to display
            removeAllViews();
        }

        View next = null;
        // Any pageId other than 0 or 1 falls back to the grid; for example showPage(2) shows
        // gridView.
        switch (pageId) {
            case 0:
                next = gridView;
                break;
            case 1:
                next = listView;
                break;
            default:
                next = gridView; // default page is home
                break;
        }

        // A view can have only one parent, and addView on a view still attached elsewhere throws
        // IllegalStateException, so it is detached from that parent first.
        ViewParent parent = next.getParent();
        if (parent == null) {
            addView(next);
            return true;
        } else if (parent instanceof ViewGroup) {
            removeAllViews();
            ((ViewGroup) parent).removeView(next); // remove it from existing parent first
            addView(next);
            return true;
        }
        // Returns false, adding nothing, only when next has a parent that is not a ViewGroup;
        // every caller in this class ignores the result.
        return false;
    }
}

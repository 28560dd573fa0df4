/*
 * A frame that holds one sampler position's UI and switches between a sampler panel and an fx pack
 * list. On construction it builds its own component from a module wrapping itself plus the
 * app-wide AppComponent. It takes the presenter from that component and hands it to both panels.
 * The presenter then calls the package-private methods here to refresh the list, select a pack or
 * enable the sampler. Attaching and detaching register and remove the presenter's manager
 * listeners.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.store.SamplePack;

import java.util.List;

public class SamplerContainerView extends FrameLayout {
    private SamplerPanel samplerPanel;
    private FxListView fxPanel;
    private SamplerPresenter presenter;

    public SamplerContainerView(Context context, int position) {
        super(context);
        init(context, position);
    }

    private void init(Context context, int position) {
        // The module receives this view before its panels exist, so samplerPanel and fxPanel are
        // still null while the presenter is being built.
        SamplerContainerComponent component = DaggerSamplerContainerComponent.builder()
                .setModule(new SamplerContainerModule(this, position))
                .setAppComponent(EdjingApp.getInstance(context).getAppComponent())
                .build();
        presenter = component.getPresenter();
        samplerPanel = new SamplerPanel(context, presenter);
        fxPanel = new FxListView(context, presenter);
        fxPanel.show();
        setClickable(true);
        int padding = getResources().getDimensionPixelOffset(R.dimen.fx_view_margin);
        setPadding(padding, padding, padding, padding);
        // The frame has no children yet, so showPanel goes straight to adding the sampler panel.
        showPanel(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.registerManagers();
    }

    /**
     * The shared managers outlive this view, so its presenter stops listening to them here.
     */
    @Override
    protected void onDetachedFromWindow() {
        presenter.unregisterManagers();
        super.onDetachedFromWindow();
    }

    void refreshPackList() {
        fxPanel.refreshList();
    }

    void setPack(SamplePack samplePack) {
        samplerPanel.showLoading();
        fxPanel.selectPack(samplePack);
    }

    void setPacks(int position, List<SamplePack> packList, boolean headerVisible, SamplePack selectedPack) {
        fxPanel.bindTitle();
        fxPanel.setupList(position, packList, headerVisible, selectedPack);
    }

    void resetPanels() {
        fxPanel.updateFirstItem();
    }

    void updateSamplerEnabled(SamplePack samplePack, boolean enabled) {
        // When the sampler is not enabled, nothing changes here.
        if (enabled) {
            samplerPanel.setSamplerPanelEnable(samplePack.getName());
        }
    }

    // 1 shows the fx panel, any other value the sampler panel
    boolean showPanel(int panel) {
        boolean updated = false;
        View currentView;
        int childCount = getChildCount();
        // With more than one child, all of them are removed before the requested panel is added.
        if (childCount > 1) {
            removeAllViews();
        } else if (childCount == 1) {
            currentView = getChildAt(0);
            boolean alreadyShown = false;
            // Values other than 0 and 1 never match here, so the sampler panel is removed and
            // re-added even when it is already shown.
            switch (panel) {
                case 0:
                    if (currentView == samplerPanel) {
                        alreadyShown = true;
                    }
                    break;
                case 1:
                    if (currentView == fxPanel) {
                        alreadyShown = true;
                    }
                    break;
            }
            if (!alreadyShown) {
                removeAllViews();
            } else {
                return true;
            }
        }
        switch (panel) {
            case 0:
            default:
                currentView = samplerPanel;
                break;
            case 1:
                currentView = fxPanel;
                break;
        }
        // A panel that still has a parent is detached from it first, because Android throws when a
        // view that already has a parent is added to another group.
        ViewParent parent = currentView.getParent();

        if (parent == null) {
            addView(currentView);
            updated = true;
        } else if (parent instanceof ViewGroup) {
            removeAllViews();
            ViewGroup group = (ViewGroup) parent;
            group.removeView(currentView);
            addView(currentView);
            updated = true;
        }
        // Returns true when a panel was added or was already shown. Returns false only when the
        // panel's parent is not a ViewGroup.
        return updated;
    }
}

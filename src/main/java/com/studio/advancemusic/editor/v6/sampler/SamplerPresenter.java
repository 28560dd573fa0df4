/*
 * Mediates between one sampler position's container view and the app-wide managers. It reads and
 * changes the loaded pack of its position through the sampler manager. It filters the stored pack
 * order against the packs available locally. It forwards pad, volume and crossfader actions to the
 * sampler manager. Manager callbacks are checked against its position where they carry one, then
 * turned into container updates.
 */
package com.studio.advancemusic.editor.v6.sampler;

import com.edjing.core.utils.Preconditions;
import com.studio.advancemusic.editor.v6.store.SamplePack;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackPad;
import com.studio.advancemusic.editor.v6.store.SamplePackList;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;
import com.studio.advancemusic.editor.v6.tracking.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects one sampler position's container view to the shared managers. The positionStore and
 * sampler listeners are registered in the constructor and again by registerManagers, and removed by
 * unregisterManagers; the pack store listener is registered only between registerListeners and
 * unregisterListeners.
 */
public class SamplerPresenter implements SamplerManager.SamplerPreparedListener, SamplerPackListManager.PastilleListener, SamplePackManager.PackDownloadListener {
    private final SamplerManager sampler;
    private final SamplePackFileManager userPacks;
    private final SamplePackManager packStore;
    private SamplerPackListManager positionStore;
    private SamplerPackLoader packLoader;
    private final SamplerContainerView container;
    /**
     * Fixed sampler position this presenter serves. It selects the loaded pack and the stored pack
     * order.
     */
    private final int position;

    public SamplerPresenter(SamplerManager sampler, SamplePackFileManager userPacks, SamplerPackListManager positionStore, SamplePackManager packStore, SamplerPackLoader packLoader, SamplerContainerView container, int position) {
        Preconditions.checkNotNull(sampler);
        Preconditions.checkNotNull(container);
        Preconditions.checkNotNull(packStore);
        Preconditions.checkNotNull(userPacks);
        Preconditions.checkNotNull(positionStore);
        Preconditions.checkNotNull(packLoader);
        this.sampler = sampler;
        this.packStore = packStore;
        this.position = position;
        this.container = container;
        this.userPacks = userPacks;
        this.positionStore = positionStore;
        this.packLoader = packLoader;
        this.positionStore.addListener(this);
        this.sampler.addPreparedListener(this);
    }

    @Override
    public void onPackReady(String packId) {
        container.refreshPackList();
    }

    /**
     * A failed pack leaves the view unchanged.
     */
    @Override
    public void onPackFailed(String packId) {

    }

    @Override
    public void onPastilleChanged() {
        container.resetPanels();
    }

    @Override
    public boolean onSamplerPrepared(int position, boolean ready) {
        // Calls for other positions are ignored, so presenters for different positions can listen
        // to the same sampler manager.
        if (this.position == position)
            container.updateSamplerEnabled(sampler.getLoadedPack(position), ready);
        return false;
    }

    void registerListeners() {
        packStore.addPackListener(this);
    }

    void unregisterListeners() {
        packStore.removePackListener(this);
    }

    void registerManagers() {
        positionStore.addListener(this);
        sampler.addPreparedListener(this);
    }

    void unregisterManagers() {
        positionStore.removeListener(this);
        sampler.removePreparedListener(this);
    }

    List<SamplePackPad> getSamples() {
        return sampler.getLoadedPack(position).getSamples();
    }

    List<SamplePack> getSamplePacks() {
        // The result follows the stored order for this position and keeps only ids that match an
        // available pack. For example, stored ids [b, defaultPack] with available packs
        // [defaultPack, b] give [b, defaultPack], and a stored id with no match is dropped.
        List<SamplerPosition> positions = positionStore.getPositions(position);
        List<SamplePack> allPacks = getAvailablePacks();
        List<SamplePack> list = new ArrayList<>();
        for (SamplerPosition samplerPosition : positions) {
            for (SamplePack samplePack : allPacks) {
                if (samplerPosition.samplePackId.equals(samplePack.getId())) {
                    list.add(samplePack);
                }
            }
        }
        return list;
    }

    String getPositionName() {
        return sampler.getLoadedPack(position).getName();
    }

    void selectPack(SamplePack pack) {
        // Reselecting the pack already loaded for this position does nothing: no reload, panel
        // switch or tracking event.
        if (!sampler.getLoadedPack(position).getId().equals(pack.getId())) {
            // The pack is recorded as loaded before loading starts. Then the sampler panel is
            // shown and put into its loading state.
            sampler.setLoadedPack(position, pack);
            packLoader.loadSamplerPack(position, pack);
            container.showPanel(0);
            container.setPack(pack);
            ActivityTracker.getInstance().trackSamplePackSelected(pack.getId());
        }
    }

    /**
     * The position parameter here and in the next two methods shadows the field. SamplePadView
     * passes its pad slot to playSample.
     */
    void setVolume(int position, float value) {
        sampler.setSamplerFader(position, value);
    }

    void setSampleEnabled(int position, boolean enabled) {
        sampler.setCrossfaderGroup(position, enabled);
    }

    void playSample(SamplePackPad sample, int position) {
        sampler.playSample(sample, position);
    }

    void showFxPanel() {
        container.showPanel(1);
    }

    void showSamplerPanel() {
        container.showPanel(0);
    }

    int getPosition() {
        return position;
    }

    void savePacksOrder(List<SamplePack> samplePacks) {
        // The index of each pack in the list becomes its stored order for this position. For
        // example, reordering [A, B] to [B, A] saves B at 0 and A at 1.
        for (int i = 0; i < samplePacks.size(); i++) {
            SamplePack pack = samplePacks.get(i);
            positionStore.updatePosition(position, pack.getId(), i);
        }
    }

    boolean isPastilleVisible() {
        return positionStore.isPastilleVisible();
    }

    void onResume() {

    }

    private List<SamplePack> getAvailablePacks() {
        // The default pack is always first. Store packs follow in the order
        // userPacks.listSamplePacks() returns ids, and only ids present in the store's pack list
        // are kept. With no pack list, only the default pack is returned.
        List<SamplePack> allPacks = new ArrayList<>();
        allPacks.add(SamplerData.DEFAULT_PACK);
        SamplePackList packList = packStore.getPackList();
        if (packList != null) {
            for (String id : userPacks.listSamplePacks()) {
                for (SamplePack samplePack : packList.getPacks()) {
                    if (id.equals(samplePack.getId())) {
                        allPacks.add(samplePack);
                        // Stops at the first store pack with this id, so each listed id adds at
                        // most one pack.
                        break;
                    }
                }
            }
        }
        return allPacks;
    }

    void refreshView() {
        // Pushes this position's pack order, pastille flag and loaded pack to the container in one
        // call.
        container.setPacks(position, getSamplePacks(), isPastilleVisible(), sampler.getLoadedPack(position));
    }
}

/*
 * Drives the sample pack store. It turns the manager's pack list, the owned pack files and the
 * purchase manager's SKUs into SamplePackItems with a buy state and a price, and pushes state
 * changes to the StoreView. An item action starts either a purchase or a download, and the
 * purchase, download, pack list and preview player callbacks then update the view. register
 * attaches the presenter to those sources, and unregister detaches it and releases the player.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.djit.android.sdk.billing.model.PurchasedItem;
import com.edjing.core.player.PreviewPlayer;
import com.edjing.core.utils.Precondition;
import com.studio.advancemusic.editor.v6.tracking.ActivityTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Base logic of the store. Knows the process behind every store view. */
class StorePresenter
        implements PreviewPlayer.Listener,
                SamplePackManager.PackDownloadListener,
                SamplePackManager.PackListListener,
                PurchaseManager.PurchaseListener {

    /**
     * Used only to read and write the header preference.
     */
    private Context context;

    private SamplePackManager manager;
    private SamplePackFileManager ownedPacks;
    private PurchaseManager purchaseManager;
    private StoreView view;
    private PreviewPlayer player;

    /**
     * Player callbacks carry no pack id, so preview states are reported for the pack last passed
     * to playPreview.
     */
    private String currentPackId;

    /**
     * Constructs the presenter.
     *
     * @param context The Context used to read the preferences.
     */
    StorePresenter(
            Context context,
            SamplePackManager manager,
            SamplePackFileManager ownedPacks,
            PurchaseManager purchaseManager,
            PreviewPlayer player,
            StoreView view) {

        // Every dependency must be non-null; a null fails here at construction.
        Precondition.checkNotNull(context);
        Precondition.checkNotNull(manager);
        Precondition.checkNotNull(ownedPacks);
        Precondition.checkNotNull(purchaseManager);
        Precondition.checkNotNull(player);
        Precondition.checkNotNull(view);

        this.context = context;
        this.manager = manager;
        this.ownedPacks = ownedPacks;
        this.purchaseManager = purchaseManager;
        this.player = player;
        this.view = view;
    }

    /**
     * Must run before any callback can reach the view; it subscribes to purchases, the pack list,
     * pack downloads and the preview player.
     */
    void register() {
        purchaseManager.addListener(this);
        manager.setListener(this);
        manager.addPackListener(this);
        player.setListener(this);
    }

    /**
     * Besides removing every subscription, this stops and releases the preview player.
     */
    void unregister() {
        purchaseManager.removeListener(this);
        manager.setListener(null);
        manager.removePackListener(this);
        player.stop();
        player.release();
        player.setListener(null);
    }

    /**
     * BUY starts a purchase. GET starts a download and shows PENDING only when downloadPack
     * accepted it; downloadPack returns false if the pack is already downloading. BOUGHT and
     * PENDING do nothing.
     */
    void onItemAction(SamplePackItem item) {
        switch (item.getBuyState()) {
            case SamplePackItem.BUY_STATE_BUY:
                openPack(item.getPackId());
                break;
            case SamplePackItem.BUY_STATE_GET:
                if (manager.downloadPack(item.getPackId())) {
                    view.setPackState(item.getPackId(), SamplePackItem.BUY_STATE_PENDING);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The tracker receives the id as given, while the SKU lookup uses the lower-cased id.
     */
    private void openPack(String packName) {
        ActivityTracker.getInstance().trackPackOpened(packName);
        packName = packName.toLowerCase();
        purchaseManager.purchase(view.getActivity(), purchaseManager.getPackSku(packName), null);
    }

    /**
     * Keeps every owned SKU that contains the free universal pack marker. This is a substring
     * match, so the result holds full SKUs, not pack ids.
     */
    List<String> getFreeUniversalPackNames() {
        List<String> freeUniversalPackList = new ArrayList<>();
        for (String productId : purchaseManager.getOwnedSkus()) {
            if (productId.contains("edjingfreeuniversalsamplepack")) {
                freeUniversalPackList.add(productId);
            }
        }
        return freeUniversalPackList;
    }

    List<String> getOwnedPackIds() {
        return ownedPacks.listSamplePacks();
    }

    String getPackPriceText(String packId) {
        return purchaseManager.getSku("Store.Keys.IN_APP_SAMPLE_PACK", packId);
    }

    /**
     * Returns null while the manager has neither a loaded nor a cached list. In that case the
     * manager starts a fetch, and onPackListLoaded rebuilds the items later.
     */
    List<SamplePack> getPacks() {
        SamplePackList packList = manager.getPackList();
        return packList == null ? null : collectPacks(packList);
    }

    /**
     * The header shows until hideStoreHeader stores false. apply writes asynchronously, and a
     * later read in this process sees the new value.
     */
    boolean isStoreHeaderDisplayed() {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("Preferences.key.KEY_DISPLAY_SAMPLE_STORE_HEADER", true);
    }

    void hideStoreHeader() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("Preferences.key.KEY_DISPLAY_SAMPLE_STORE_HEADER", false);
        editor.apply();
    }

    /**
     * Returns an empty list while no pack list is available. For each pack, later rules override
     * earlier ones: a free universal SKU gives GET, an owned pack file gives BOUBT, a pending
     * download gives PENDING, and the id "defaultPack" gives BOUGHT. A price is looked up only
     * when neither a free SKU, an owned file nor the default pack matched. Example: a pack "Pack1"
     * whose lower-cased prefixed SKU is owned as free becomes GET with no price, and if it is also
     * downloading it becomes PENDING, still with no price.
     */
    List<SamplePackItem> buildStoreItems() {
        List<SamplePack> packs = getPacks();
        if (packs == null) {
            return Collections.emptyList();
        }

        List<String> ownedPackIds = getOwnedPackIds();
        List<String> freeUniversalPackNames = getFreeUniversalPackNames();

        List<SamplePackItem> items = new ArrayList<>();
        for (SamplePack pack : packs) {
            int buyState = SamplePackItem.BUY_STATE_BUY;
            boolean buyPriceStateEnabled = true;

            String packSku = "googleplay.com.edjing.edjingforandroid." + pack.getId().toLowerCase();
            for (String freeUniversalPackName : freeUniversalPackNames) {
                if (freeUniversalPackName.equals(packSku)) {
                    buyPriceStateEnabled = false;
                    buyState = SamplePackItem.BUY_STATE_GET;
                    break;
                }
            }

            for (String packId : ownedPackIds) {
                if (packId.equals(pack.getId())) {
                    buyPriceStateEnabled = false;
                    buyState = SamplePackItem.BUY_STATE_BOUGHT;
                    break;
                }
            }

            List<String> pendingPackIds = manager.getPendingDownloads();
            if (pendingPackIds.contains(pack.getId())) {
                buyState = SamplePackItem.BUY_STATE_PENDING;
            }

            if (pack.getId().equals("defaultPack")) {
                buyPriceStateEnabled = false;
                buyState = SamplePackItem.BUY_STATE_BOUGHT;
            }

            String priceString = null;
            if (buyPriceStateEnabled) {
                priceString = getPackPriceText(pack.getId());
            }
            items.add(new SamplePackItem(pack, buyState, priceString));
        }

        return items;
    }

    /**
     * Lists featured packs first and main packs after, each in the order of its id list. Ids with
     * no matching pack are skipped, and an id found in both lists appears twice. Example: featured
     * [b] and main [a, b] give [b, a, b].
     */
    private List<SamplePack> collectPacks(SamplePackList packList) {
        List<SamplePack> featuredAndMainCategories = new ArrayList<>();

        for (String featuredPackId : packList.getFeaturedPackIds()) {
            for (SamplePack pack : packList.getPacks()) {
                if (pack.getId().equals(featuredPackId)) {
                    featuredAndMainCategories.add(pack);
                    break;
                }
            }
        }
        for (String mainPackId : packList.getMainPackIds()) {
            for (SamplePack pack : packList.getPacks()) {
                if (pack.getId().equals(mainPackId)) {
                    featuredAndMainCategories.add(pack);
                    break;
                }
            }
        }

        return featuredAndMainCategories;
    }

    /**
     * The argument is ignored. The manager stores the fetched list before notifying, so
     * buildStoreItems reads the same list through getPacks.
     */
    @Override
    public void onPackListLoaded(SamplePackList packList) {
        view.showPacks(buildStoreItems());
    }

    @Override
    public void onPackListFailed() {
        view.showError();
    }

    /**
     * Set before play, so the player's callbacks report their states for this pack.
     */
    void playPreview(String packId) {
        currentPackId = packId;
        player.play(
                String.format(
                        "https://cdn.samplestore.example/v2/store/sample_pack/%s/preview", packId));
    }

    @Override
    public void onPreparing() {
        view.setPreviewState(currentPackId, SamplePackItem.PREVIEW_STATE_OPENING);
    }

    @Override
    public void onPlaying() {
        view.setPreviewState(currentPackId, SamplePackItem.PREVIEW_STATE_PLAYING);
    }

    @Override
    public void onCompleted() {
        view.setPreviewState(currentPackId, SamplePackItem.PREVIEW_STATE_COMPLETED);
    }

    @Override
    public void onStopped() {
        view.setPreviewState(currentPackId, SamplePackItem.PREVIEW_STATE_STOPPED);
    }

    /**
     * Maps the purchased SKU back to a pack by comparing it with the SKU of each pack's
     * lower-cased id. IllegalStateException is thrown when no pack matches. The pack is shown as
     * PENDING whether or not downloadPack started a new request.
     */
    @Override
    public void onItemPurchased(PurchasedItem purchasedItem) {
        List<SamplePack> packs = getPacks();
        String sku = purchasedItem.getSku();

        String packId = null;

        for (SamplePack pack : packs) {
            if (sku.equals(purchaseManager.getPackSku(pack.getId().toLowerCase()))) {
                packId = pack.getId();
                break;
            }
        }

        if (packId == null) {
            throw new IllegalStateException("No sample pack has matched bought in-app");
        }

        manager.downloadPack(packId);
        view.setPackState(packId, SamplePackItem.BUY_STATE_PENDING);

        ActivityTracker.getInstance().trackPackBought(packId);
    }

    /**
     * A failed purchase leaves every item state unchanged.
     */
    @Override
    public void onPurchaseFailed() {}

    /**
     * Sent by the manager after the pack is saved and added to the sampler.
     */
    @Override
    public void onPackReady(String packId) {
        view.setPackState(packId, SamplePackItem.BUY_STATE_BOUGHT);
    }

    /**
     * All pack states are cleared before this pack is set back to GET, so the user can retry the
     * download.
     */
    @Override
    public void onPackFailed(String packId) {
        view.clearPackStates();
        view.setPackState(packId, SamplePackItem.BUY_STATE_GET);
    }

    /**
     * Pause and progress events from the player do not change the preview state shown.
     */
    @Override
    public void onPaused() {}

    @Override
    public void onProgress(float progress) {}
}

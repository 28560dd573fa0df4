/*
 * Wraps a SamplePack for display in the store, adding a mutable buy state, a price text and a
 * preview state, all read and updated by the view and presenter.
 */
package com.studio.advancemusic.editor.v6.store;

class SamplePackItem {

    /**
     * Preview states, set from preview player events; the item view shows STOPPED and COMPLETED
     * the same way.
     */
    static final int PREVIEW_STATE_STOPPED = 0;
    static final int PREVIEW_STATE_OPENING = 1;
    static final int PREVIEW_STATE_PLAYING = 2;
    static final int PREVIEW_STATE_COMPLETED = 3;

    /**
     * Buy states, which the item view maps to the buy button's price, download, downloaded and
     * pending looks.
     */
    static final int BUY_STATE_BUY = 0;
    static final int BUY_STATE_GET = 1;
    static final int BUY_STATE_BOUGHT = 2;
    static final int BUY_STATE_PENDING = 3;

    private SamplePack pack;
    private int buyState;

    private String price;

    private int previewState;

    SamplePackItem(SamplePack pack, int buyState, String price) {
        this.pack = pack;
        this.buyState = buyState;
        this.price = price;
        // A new item always starts with no preview running, whatever its buy state.
        previewState = PREVIEW_STATE_STOPPED;
    }

    public String getPrice() {
        return price;
    }

    String getPackId() {
        return pack.getId();
    }

    String getTitle() {
        return pack.getTitle();
    }

    String getArtist() {
        return pack.getArtist();
    }

    int getPreviewState() {
        return previewState;
    }

    void setPreviewState(int previewState) {
        this.previewState = previewState;
    }

    public int getBuyState() {
        return buyState;
    }

    public void setBuyState(int buyState) {
        this.buyState = buyState;
    }
}

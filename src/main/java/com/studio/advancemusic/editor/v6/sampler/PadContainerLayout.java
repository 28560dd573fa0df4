/*
 * Lays out a sampler's pads as a grid that is rebuilt for each page, with rows of four and at most
 * eight pads per page, taken from the presenter's current sample list. The presenter must be set
 * before setSamplerId, showNextPage or enablePads, because each of them reads the samples through
 * it. Setting a sampler id or enabling the pads starts again at page 0, and showNextPage cycles
 * through the pages.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.studio.advancemusic.editor.v6.store.SamplePackPad;

import java.util.List;

/**
 * The pads of the deck's loaded pack, a page of two rows of four at a time. A pad plays on the
 * sampler whose id this container has.
 */
public class PadContainerLayout extends LinearLayout {

    private static final int COLUMNS = 4;
    private static final int PAGE_SIZE = 8;

    private SamplerPresenter presenter;
    private int samplerId;
    private int page;

    public PadContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    void setPresenter(SamplerPresenter presenter) {
        this.presenter = presenter;
    }

    void setSamplerId(int samplerId) {
        this.samplerId = samplerId;
        page = 0;
        showPage();
    }

    void showNextPage() {
        // Ceiling division gives the page count: 10 samples make (10 + 7) / 8 = 2 pages, so the
        // page goes 0, 1, 0; with no samples the page stays 0.
        int pages = (presenter.getSamples().size() + PAGE_SIZE - 1) / PAGE_SIZE;
        page = pages == 0 ? 0 : (page + 1) % pages;
        showPage();
    }

    void disablePads() {
        setPadsClickable(false);
    }

    /** Shows the pads of the pack loaded now, from its first page. */
    void enablePads() {
        page = 0;
        showPage();
    }

    private void showPage() {
        // Every page is built from scratch, so pads turned off by disablePads are replaced by new
        // ones.
        removeAllViews();
        List<SamplePackPad> samples = presenter.getSamples();
        LinearLayout row = null;
        for (int i = page * PAGE_SIZE; i < Math.min(samples.size(), (page + 1) * PAGE_SIZE); i++) {
            // A new row starts at every fourth pad, so a page of 5 pads gets rows of 4 and 1; each
            // pad has a weight of 1, so the lone pad stretches across its row.
            if (row == null || row.getChildCount() == COLUMNS) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            SamplePadView pad = new SamplePadView(getContext(), samples.get(i), samplerId);
            pad.setPresenter(presenter);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(4, 4, 4, 4);
            row.addView(pad, params);
        }
    }

    private void setPadsClickable(boolean clickable) {
        for (int r = 0; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                row.getChildAt(c).setClickable(clickable);
            }
        }
    }
}

/*
 * Holds which position a sample pack has in one deck's list; the empty constructor leaves every
 * field at its default value.
 */
package com.studio.advancemusic.editor.v6.sampler;

/**
 * The place of a sample pack in a deck's pack list, stored in the fx database's SamplerPosition
 * table.
 */
public class SamplerPosition {
    public Long _id;
    public int deckId;
    public String samplePackId;
    public int position;

    public SamplerPosition() {
    }

    public SamplerPosition(int deckId, String samplePackId, int position) {
        this.deckId = deckId;
        this.samplePackId = samplePackId;
        this.position = position;
    }
}

/*
 * Exposes a pad's sample name, label, colour and index through getters only; PadContainerLayout
 * turns each one into a pad view, in list order.
 */
package com.studio.advancemusic.editor.v6.store;

/**
 * One sample of a pack: the file name it starts with, its label, its pad colour ("blue",
 * "orange", "red" or "green"), its group and its pad index.
 */
public class SamplePackPad {

    private String sampleName;
    private String name;
    private String color;
    private int group;
    private int sampleIndex;

    public SamplePackPad(String sampleName, String name, String color, int group, int sampleIndex) {
        this.sampleName = sampleName;
        this.name = name;
        this.color = color;
        this.group = group;
        this.sampleIndex = sampleIndex;
    }

    public String getSampleName() {
        return sampleName;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getSampleIndex() {
        return sampleIndex;
    }
}

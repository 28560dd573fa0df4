/*
 * Holds the data for one store sample pack; getPackId returns the same value as getId, and
 * getTitle the same as getName.
 */
package com.studio.advancemusic.editor.v6.store;

import java.util.List;

/**
 * A sample pack, as the store's pack list describes it (read by Gson): its id, version, name,
 * artist, cover and samples.
 */
public class SamplePack {

    private String id;
    private int version;
    private String name;
    private String artist;
    private String cover;
    private List<SamplePackPad> samples;

    public SamplePack(String id, int version, String name, String artist, String cover, List<SamplePackPad> samples) {
        this.id = id;
        this.version = version;
        this.name = name;
        this.artist = artist;
        this.cover = cover;
        this.samples = samples;
    }

    public String getId() {
        return id;
    }

    public String getPackId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getArtist() {
        return artist;
    }

    /**
     * Returns the pack's own list, so changes made through it change the pack's samples.
     */
    public List<SamplePackPad> getSamples() {
        return samples;
    }
}

package com.studio.advancemusic.editor.v6.store;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sample packs available in the store, as published by the server: the featured and main
 * distributions of pack ids and the packs themselves.
 */
public class SamplePackList {

    /**
     * Gson fills these from server JSON, and a field absent from the JSON stays null. Ids in the
     * two distributions are matched against the ids of packs.
     */
    @SerializedName("store_featured_distribution")
    private List<String> featuredPackIds;

    @SerializedName("store_main_distribution")
    private List<String> mainPackIds;

    @SerializedName("sample_packs")
    private List<SamplePack> packs;

    public List<String> getFeaturedPackIds() {
        return featuredPackIds;
    }

    public List<String> getMainPackIds() {
        return mainPackIds;
    }

    public List<SamplePack> getPacks() {
        return packs;
    }
}

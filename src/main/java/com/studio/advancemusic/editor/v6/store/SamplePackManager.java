package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.edjing.core.utils.Preconditions;
import com.google.gson.Gson;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Manages the list of sample packs available in the store and the downloads of these packs into
 * the {@link com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager}.
 */
public class SamplePackManager {

    /**
     * Per-pack download results. Several listeners may be registered, and each is called for every
     * pack.
     */
    public interface PackDownloadListener {
        /**
         * Called when a sample pack has been downloaded and added to the {@link
         * SamplerPackListManager}
         *
         * @param packId id of the sample pack
         */
        void onPackReady(String packId);

        /**
         * Called if a sample pack failed to download
         *
         * @param packId id of the sample pack
         */
        void onPackFailed(String packId);
    }

    /**
     * A single listener for the list fetch. setListener replaces any previous one, and null
     * disables it.
     */
    interface PackListListener {
        /**
         * Called when the list of available sample packs has been well fetched
         *
         * @param packList the list
         */
        void onPackListLoaded(SamplePackList packList);

        /** Called if the list of available sample pack failed to fetch */
        void onPackListFailed();
    }

    private Gson gson;
    private SharedPreferences preferences;
    private SamplePackApi packApi;

    private SamplePackFileManager fileManager;
    private SamplerPackListManager sampler;

    private final List<PackDownloadListener> packListeners = new ArrayList<>();
    /**
     * Ids whose download request is in flight. An id is added before the request starts and
     * removed in either callback.
     */
    private final List<String> pendingDownloads = new ArrayList<>();

    private SamplePackList packList;
    private PackListListener listener;

    /**
     * Constructor
     *
     * @param context context used to read the preferences
     * @param fileManager storage of the downloaded packs
     * @param sampler sampler
     * @param debug true to enable debug mode
     */
    public SamplePackManager(Context context,
                             SamplePackFileManager fileManager,
                             SamplerPackListManager sampler,
                             boolean debug) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(fileManager);
        Preconditions.checkNotNull(sampler);

        this.fileManager = fileManager;
        this.sampler = sampler;

        // The debug flag is handed to the adapter factory. The API is built once per manager.
        packApi = ApiServiceFactory.createRestAdapter(debug).create(SamplePackApi.class);
        gson = new Gson();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Gets the list of available sample packs. If the list is neither loaded nor cached, starts
     * fetching it asynchronously.
     *
     * @return the list of available samples, or {@code null} if the list isn't available yet
     */
    public SamplePackList getPackList() {
        // Looks in memory first, then the preference cache, then the network. When a fetch starts,
        // this call still returns null and the result arrives through PackListListener.
        if (packList == null) {
            packList = loadCachedPackList();
            if (packList == null) {
                fetchPackList();
            }
        }
        return packList;
    }

    private SamplePackList loadCachedPackList() {
        // This key must match the one written in savePackList, or the cache is never read back.
        String json = preferences.getString("SamplePackNetworkManager.pref.PREF_SAMPLE_PACKS_INFO", null);
        return json != null ? gson.fromJson(json, SamplePackList.class) : null;
    }

    private void fetchPackList() {
        packApi
                .fetchPackList()
                .enqueue(
                        new Callback<SamplePackList>() {
                            @Override
                            public void onResponse(Call<SamplePackList> call, Response<SamplePackList> response) {
                                // A non-success status is reported like a network failure, and the
                                // in-memory list and cache stay as they were.
                                if (!response.isSuccessful()) {
                                    if (listener != null) {
                                        listener.onPackListFailed();
                                    }
                                } else {
                                    // The list is stored in memory and in the cache before the
                                    // listener runs, so a listener calling getPackList gets this
                                    // list.
                                    packList = response.body();
                                    savePackList(packList);
                                    if (listener != null) {
                                        listener.onPackListLoaded(packList);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<SamplePackList> call, Throwable e) {
                                if (listener != null) {
                                    listener.onPackListFailed();
                                }
                            }
                        });
    }

    /**
     * commit() writes synchronously and returns false if the write failed. A null list stores
     * null, which loadCachedPackList reads back as no cache.
     */
    private boolean savePackList(SamplePackList packList) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("SamplePackNetworkManager.pref.PREF_SAMPLE_PACKS_INFO", packList == null ? null : gson.toJson(packList));
        return editor.commit();
    }

    /**
     * Returns false without a request when the pack is already downloading. Otherwise it marks the
     * pack pending and returns true before any result.
     */
    boolean downloadPack(final String packId) {
        if (pendingDownloads.contains(packId)) {
            return false;
        } else {
            pendingDownloads.add(packId);
        }

        packApi
                .fetchPackDownload(packId)
                .enqueue(
                        new Callback<okhttp3.ResponseBody>() {
                            @Override
                            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                                // The pending mark is removed before listeners run, so a listener
                                // rebuilding the items no longer sees this pack as pending.
                                pendingDownloads.remove(packId);
                                if (!response.isSuccessful()) {
                                    notifyPackFailed(packId);
                                } else {
                                    // The pack is added to the sampler only after it was saved. A
                                    // failed save reports failure and leaves the sampler
                                    // unchanged.
                                    if (fileManager.saveSamplePack(packId, response.body().byteStream())) {
                                        sampler.addSamplePack(packId);
                                        notifyPackReady(packId);
                                    } else {
                                        notifyPackFailed(packId);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable e) {
                                pendingDownloads.remove(packId);
                                notifyPackFailed(packId);
                            }
                        });

        return true;
    }

    void setListener(PackListListener listener) {
        this.listener = listener;
    }

    private void notifyPackReady(String packId) {
        for (PackDownloadListener listener : packListeners) {
            listener.onPackReady(packId);
        }
    }

    private void notifyPackFailed(String packId) {
        for (PackDownloadListener listener : packListeners) {
            listener.onPackFailed(packId);
        }
    }

    /**
     * Refuses duplicates and returns false, so each listener is notified once per event.
     */
    public boolean addPackListener(PackDownloadListener listener) {
        if (packListeners.contains(listener)) {
            return false;
        }
        return packListeners.add(listener);
    }

    public boolean removePackListener(PackDownloadListener listener) {
        return packListeners.remove(listener);
    }

    /**
     * This is the live list, not a copy. Its content changes as downloads start and finish.
     */
    public List<String> getPendingDownloads() {
        return pendingDownloads;
    }
}

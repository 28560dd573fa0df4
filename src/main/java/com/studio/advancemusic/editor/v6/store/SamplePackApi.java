/*
 * Retrofit endpoints for the store's sample pack list and for one pack's raw download body by id.
 */
package com.studio.advancemusic.editor.v6.store;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SamplePackApi {

    @GET("/v2/store/sample_pack/list")
    Call<SamplePackList> fetchPackList();

    @GET("/v2/store/sample_pack/{pack-id}/download")
    Call<okhttp3.ResponseBody> fetchPackDownload(@Path("pack-id") String packId);
}

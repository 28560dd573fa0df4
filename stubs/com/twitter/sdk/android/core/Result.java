package com.twitter.sdk.android.core;

import retrofit.client.Response;

/**
 * Stand-in for Twitter's core (not served): a successful answer, its body and the HTTP response.
 */
public class Result<T> {
    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}

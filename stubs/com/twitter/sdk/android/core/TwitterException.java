package com.twitter.sdk.android.core;

/**
 * Stand-in for Twitter's core (not served): a failed request.
 */
public class TwitterException extends RuntimeException {

    public TwitterException(String message, Throwable cause) {
        super(message, cause);
    }
}

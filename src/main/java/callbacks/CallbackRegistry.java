/*
 * Holds a single static engine callback. Every register call replaces the previous one, and
 * nothing in this class reads it back.
 */
package callbacks;

import unnamed.EngineCallback;

/** Keeps the engine callback of the activity that started last, so later code can reach Dart. */
public final class CallbackRegistry {
    private static EngineCallback callback;

    private CallbackRegistry() {
    }

    public static void register(EngineCallback engineCallback) {
        callback = engineCallback;
    }
}

package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * Stand-in for Flutter's embedding (not served): the engine only holds the DartExecutor that carries
 * the channels' messages.
 */
public class FlutterEngine {
    /**
     * Built without a Context, unlike Flutter's engine.
     */
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}

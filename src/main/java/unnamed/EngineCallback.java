/*
 * Holds a Flutter engine and a channel name together, as package-visible final fields that the
 * same package reads directly.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterEngine;

/** The engine and the channel through which later code reaches Dart. */
public final class EngineCallback {
    final FlutterEngine flutterEngine;
    final String channelName;

    public EngineCallback(FlutterEngine flutterEngine, String channelName) {
        this.flutterEngine = flutterEngine;
        this.channelName = channelName;
    }
}

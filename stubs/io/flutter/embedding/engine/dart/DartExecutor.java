package io.flutter.embedding.engine.dart;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Stand-in for Flutter's embedding (not served): the messenger between Java and Dart, with no Dart
 * and no codec (Java objects pass as they are). Whoever plays Dart (a start, a test) delivers calls
 * with callFromDart and hears the calls Java makes on any channel through listen.
 */
public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();
    private volatile BiConsumer<String, MethodCall> dart;

    public BinaryMessenger getBinaryMessenger() {
        // Returns itself here; Flutter returns a separate wrapping messenger.
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        // A null handler throws NullPointerException here, unlike Flutter, where null removes the
        // channel's handler.
        handlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call) {
        BiConsumer<String, MethodCall> listener = dart;
        if (listener != null) {
            listener.accept(channel, call);
        }
    }

    /** Dart's side: hears every call Java sends, with its channel's name. */
    public void listen(BiConsumer<String, MethodCall> listener) {
        dart = listener;
    }

    /** Dart's side: hands a call to the handler Java set for the channel; the reply goes to result. */
    public void callFromDart(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}

package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's embedding (not served): what a MethodChannel needs from the messenger, with
 * whole MethodCalls instead of encoded bytes.
 */
public interface BinaryMessenger {

    /** Java's handler for the calls Dart sends on the channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from Java to Dart on the channel. */
    void send(String channel, MethodCall call);
}

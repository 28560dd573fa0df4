package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's embedding (not served): a named channel on a messenger. Java sets the
 * handler for Dart's calls and invokes methods on Dart; no reply comes back from Dart.
 */
public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        // Passes the MethodCall object on unencoded, unlike Flutter, which encodes it into a
        // ByteBuffer with the channel's codec.
        messenger.send(name, new MethodCall(method, arguments));
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The reply to one call from Dart. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}

/*
 * Answers every method call it is given with notImplemented, whatever the method name or
 * arguments.
 */
package calls;

import android.content.Context;

import java.util.Map;

import channels.ChannelHandler;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The shared handler for the calls MainActivity does not route itself. The host serves none of them
 * yet, so each is answered notImplemented.
 */
public final class CallHandler {
    private final MethodChannel.Result result;

    /**
     * Only the result is kept. The context, both handler maps and the engine are accepted and then
     * dropped.
     */
    public CallHandler(MethodChannel.Result result, Context context, Map<Integer, PluginHandler> pluginHandlers,
            Map<Integer, ChannelHandler> channelHandlers, FlutterEngine flutterEngine) {
        this.result = result;
    }

    public void handle(MethodCall call) {
        result.notImplemented();
    }
}

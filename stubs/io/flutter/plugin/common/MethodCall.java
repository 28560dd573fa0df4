package io.flutter.plugin.common;

import java.util.Map;

/**
 * Stand-in for Flutter's embedding (not served): a method name and its arguments, a Map of named
 * arguments or a single value.
 */
public class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when the call has no such argument. */
    public Object argument(String key) {
        // JSONObject arguments throw here, unlike Flutter, which reads them.
        return arguments == null ? null : ((Map<?, ?>) arguments).get(key);
    }
}

// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: a method call from Dart:
// its name and arguments (a map when arguments are named).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        return null;
    }
}

// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: an engine that holds
// its plugins and a DartExecutor through which no message is delivered.
package io.flutter.embedding.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins;

    public FlutterEngine(Context context) {
        plugins = new Plugins(context, dartExecutor);
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public void destroy() {
        plugins.removeAll();
    }

    /** The engine's plugin registry: each added plugin is attached, and detached on destroy. */
    public static class Plugins {
        private final List<FlutterPlugin> list = new ArrayList<>();
        private final FlutterPlugin.FlutterPluginBinding binding;

        Plugins(Context context, DartExecutor messenger) {
            binding = new FlutterPlugin.FlutterPluginBinding(context, messenger);
        }

        public void add(FlutterPlugin plugin) {
            list.add(plugin);
            plugin.onAttachedToEngine(binding);
        }

        public void removeAll() {
            for (FlutterPlugin p : list) p.onDetachedFromEngine(binding);
            list.clear();
        }
    }
}

// Stand-in for the Flutter engine embedding (io.flutter, not served by any registry: Flutter
// ships its engine from its own storage). No Dart code runs here: the factories a plugin
// registers by view type; no Dart side ever asks one for a view.
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    /** @return false when the view type is taken already, as Flutter answers. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) return false;
        factories.put(viewTypeId, factory);
        return true;
    }
}

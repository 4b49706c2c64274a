// Stand-in for the Flutter engine's plugin registry.
package io.flutter.embedding.engine.plugins;

/**
 * Flutter's registry also has has, remove and removeAll.
 */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass);
}

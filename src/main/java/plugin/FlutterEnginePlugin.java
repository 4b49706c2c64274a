/*
 * Registers as a Flutter plugin but does nothing when attached to or detached from an engine.
 */
package plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterEnginePlugin implements FlutterPlugin {
  @Override
  public final void onAttachedToEngine(FlutterPluginBinding binding) {

  }

  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding binding) {

  }
}

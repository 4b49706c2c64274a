/*
 * Bundles an Android AssetManager with a Flutter assets handler as one immutable pair and adds no
 * behavior of its own.
 */
package app.webview;

import android.content.res.AssetManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterAssets;

public final class AssetLoader {
  public final AssetManager assetManager;
  public final FlutterAssets handler;

  public AssetLoader(AssetManager assetManager, FlutterAssets handler) {
    this.assetManager = assetManager;
    this.handler = handler;
  }
}

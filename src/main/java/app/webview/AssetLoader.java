package app.webview;

import android.content.res.AssetManager;

import assets.AssetPathProvider;

/**
 * Pairs an AssetManager with the path provider used for asset lookups.
 */
public final class AssetLoader {
  public final AssetManager assetManager;
  public final AssetPathProvider handler;

  public AssetLoader(AssetManager assetManager, AssetPathProvider handler) {
    this.assetManager = assetManager;
    this.handler = handler;
  }
}

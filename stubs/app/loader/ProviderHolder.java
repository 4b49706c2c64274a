// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.loader;

import com.bumptech.glide.load.model.AssetUriLoader;

/** Glide's asset fetcher factory under the name DelegatingWrapper implements. */
public interface ProviderHolder extends AssetUriLoader.AssetFetcherFactory<Object> {
}

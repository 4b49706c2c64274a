// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/** The build half of Glide's ModelLoaderFactory, as DelegatingWrapper implements it. */
public interface ProviderFactoryBoundary {
    ModelLoader build(MultiModelLoaderFactory factory);
}

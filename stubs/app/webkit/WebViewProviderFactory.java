// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.webkit;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The part of androidx.webkit's internal WebViewProviderFactory that DelegatingWrapper implements. */
public interface WebViewProviderFactory {
    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}

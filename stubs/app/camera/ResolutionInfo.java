// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.camera;

import android.graphics.Rect;
import android.util.Size;

/** CameraX's internal resolution info value (resolution, crop rect, rotation), compared by value. */
public final class ResolutionInfo {
    public final Size resolution;
    public final Rect cropRect;
    public final int rotationDegrees;

    /**
     * CameraX's AutoValue class throws NullPointerException on a null resolution or crop rect;
     * this stub keeps nulls.
     */
    public ResolutionInfo(Size resolution, Rect cropRect, int rotationDegrees) {
        this.resolution = resolution;
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ResolutionInfo)) {
            return false;
        }
        ResolutionInfo other = (ResolutionInfo) obj;
        return resolution.equals(other.resolution) && cropRect.equals(other.cropRect) && rotationDegrees == other.rotationDegrees;
    }

    @Override
    public int hashCode() {
        return ((resolution.hashCode() * 1000003) ^ cropRect.hashCode()) * 1000003 ^ rotationDegrees;
    }

    @Override
    public String toString() {
        return "ResolutionInfoInternal{resolution=" + resolution + ", cropRect=" + cropRect + ", rotationDegrees=" + rotationDegrees + "}";
    }
}

/*
 * Uses the same InferenceLogBuilder as ImageRequestHolder. Fields a to e map in order to latency,
 * target, firstFlag, secondFlag and sourceKind.
 */
package app.collect;

import androidx.camera.core.impl.InferenceLogBuilder;

/** The timing part of the image-inference log: latency, target, and flags, taken from its builder. */
public final class ImageSpec {
    public final Object latency;
    public final Object target;
    public final Object firstFlag;
    public final Object secondFlag;
    public final Object sourceKind;

    /**
     * References are copied once. All five stay typed as Object, so readers must cast them.
     */
    public ImageSpec(InferenceLogBuilder builder) {
        this.latency = builder.a;
        this.target = builder.b;
        this.firstFlag = builder.c;
        this.secondFlag = builder.d;
        this.sourceKind = builder.e;
    }
}

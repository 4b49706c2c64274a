// Stand-in for a shrunk class of a library that no reachable registry serves (Google Play services
// or ML Kit): only the members that this project's files use.
package androidx.camera.core.impl;

/**
 * A shrinker-merged builder of ML Kit's image-inference log (placed under a CameraX name; not a
 * CameraX class): five untyped slots that each build step fills with its own values.
 */
public final class InferenceLogBuilder {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
}

package app.collect;

/**
 * Stand-in for Material's corner treatment, returned by AppUtils.createStrategy. Material keeps
 * its shape internals package-private, so AppUtils' shape helpers run on these stand-ins.
 */
public class CornerTreatment {
    /** The corner's size, in pixels. */
    public float size;
}

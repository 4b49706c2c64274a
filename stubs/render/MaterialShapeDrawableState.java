package render;

import config.ElevationOverlayProvider;

/** Stand-in for the state of Material's shape drawable (see app.collect.CornerTreatment). */
public class MaterialShapeDrawableState {
    public ElevationOverlayProvider config;
    public float parentElevation;
}

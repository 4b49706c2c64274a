package config;

/** Stand-in for Material's elevation overlay settings (see app.collect.CornerTreatment). */
public class ElevationOverlayProvider {
    /**
     * A plain field, false by default; Material's reads the theme's elevationOverlayEnabled
     * attribute.
     */
    public boolean enabled;
}

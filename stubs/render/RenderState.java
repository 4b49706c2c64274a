package render;

import config.ViewConfig;

/** Stand-in for the state of Material's shape drawable (see app.collect.Strategy). */
public class RenderState {
    public ViewConfig config;
    public float parentElevation;
}

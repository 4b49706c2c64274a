package render;

import app.collect.Strategy;

/** Stand-in for Material's cut corner treatment (see app.collect.Strategy). */
public class AlternateStrategy extends Strategy {
}

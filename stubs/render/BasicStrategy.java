package render;

import app.collect.Strategy;

/** Stand-in for Material's rounded corner treatment (see app.collect.Strategy). */
public class BasicStrategy extends Strategy {
}

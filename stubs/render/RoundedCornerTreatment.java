package render;

import app.collect.CornerTreatment;

/** Stand-in for Material's rounded corner treatment (see app.collect.CornerTreatment). */
public class RoundedCornerTreatment extends CornerTreatment {
}

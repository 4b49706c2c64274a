package render;

import app.collect.CornerTreatment;

/** Stand-in for Material's cut corner treatment (see app.collect.CornerTreatment). */
public class CutCornerTreatment extends CornerTreatment {
}

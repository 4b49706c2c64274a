package render;

/** Stand-in for Material's default edge treatment (see app.collect.CornerTreatment). */
public class EdgeTreatment {
    public final int kind;
    public final Object source;

    public EdgeTreatment(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}

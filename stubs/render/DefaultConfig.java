package render;

/** Stand-in for Material's default edge treatment (see app.collect.Strategy). */
public class DefaultConfig {
    public final int kind;
    public final Object source;

    public DefaultConfig(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }
}

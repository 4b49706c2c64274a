package r5;

/** Stand-in: the item list type of app.config.FormatConfig (not identified). */
public abstract class P_2 {
}

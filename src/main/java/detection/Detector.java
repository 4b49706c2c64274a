/*
 * A plain holder: instance fields for the options and the thick flag, plus two untyped static
 * slots.
 */
package detection;

/** An ML Kit detector as its inference log sees it: its options and whether it is the bundled (thick) one. */
public class Detector {
    public static Object sourceKind;
    public static Object frameUtils;

    public Object options;
    public boolean thick;
}

/*
 * convert returns its argument unchanged, so the log gets the options object itself.
 */
package detection;

/** Turns a detector's options into their part of the inference log. */
public final class OptionsMapper {
    private OptionsMapper() {
    }

    public static Object convert(Object options) {
        return options;
    }
}

package ui.trace;


import android.os.Trace;

public abstract class TraceSections implements AutoCloseable {
  /** Length from which trace section names are truncated. */
  private static final int MAX_TRACE_SECTION_NAME_LENGTH = 124;

  /** The ellipsis suffix to add when truncating trace section names. */
  private static final String ELLIPSIS = "...";

  /**
   * Truncates a trace section name, appending an ellipsis.
   *
   * @param name The trace section name to be truncated.
   * @return The truncated trace section name.
   */
  public static String truncateName(String name) {
    // Names of 124 characters or more are cut to 124 characters plus the ellipsis. A 200-character
    // name becomes 127 characters. A null name throws here.
    if (name.length() < MAX_TRACE_SECTION_NAME_LENGTH) {
      return name;
    }
    return name.substring(0, MAX_TRACE_SECTION_NAME_LENGTH) + ELLIPSIS;
  }

  public static void beginSection(String name) {
    androidx.tracing.Trace.beginSection(truncateName(name));
  }
}

/*
 * Runs the ConsoleRun tests through JUnit, prints each failure's stack trace to standard error,
 * and exits with status 0 only if every test passed.
 */
package vn.com.misa.eshop.console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The program's start: runs MainActivity under Robolectric with the console as its Dart side. */
public final class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ConsoleRun.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}

package app.runtime;

/** Stand-in for the measurement service's controller (Play Services internals, not served). */
public class AppController {
}

/*
 * Abstract base for a unit of work that callers start through run, with no arguments and no
 * result.
 */
package app.collect;

public abstract class Action {
    public abstract void run();
}

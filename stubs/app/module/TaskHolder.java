// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.module;

import app.provided.ProvidedValue;

/** A Dagger module holding the value its provider hands out. */
public class TaskHolder {
    public ProvidedValue value;
}

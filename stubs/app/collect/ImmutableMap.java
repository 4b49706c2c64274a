package app.collect;

import java.util.HashMap;

/** Stand-in for Guava's immutable map behind ImmutableMapEntrySet (internals there): a plain map. */
public class ImmutableMap extends HashMap {
}

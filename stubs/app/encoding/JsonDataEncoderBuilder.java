// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.encoding;

import java.util.HashMap;
import java.util.Map;

/** Firebase encoders-json's data encoder builder (its fields are private there): the encoders it was given. */
public class JsonDataEncoderBuilder {
    public final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}

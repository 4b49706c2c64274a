package W5;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

/**
 * firebase-encoders' EncoderConfig under the name that R8 gave it, whose registerEncoder R8
 * renamed to a: hands each pair on to the config it wraps.
 */
public final class a_2 {
    private final EncoderConfig<?> config;

    public a_2(EncoderConfig<?> config) {
        this.config = config;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public a_2 a(Class<?> type, ObjectEncoder<?> encoder) {
        ((EncoderConfig) config).registerEncoder(type, (ObjectEncoder) encoder);
        return this;
    }
}

package V5;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

/**
 * firebase-encoders' ObjectEncoder under the name that R8 gave it, whose encode R8 renamed to a:
 * the encoders that implement a(...) are ObjectEncoders through this.
 */
public interface d_2 extends ObjectEncoder<Object> {
    void a(Object value, Object context) throws IOException;

    @Override
    default void encode(Object value, ObjectEncoderContext context) throws IOException {
        a(value, context);
    }
}

/*
 * KeyWrapper takes the ProtoValue held by a Builder and uses it as its whole identity: equals
 * compares it null-safely and hashCode hashes it, so two wrappers around equal values act as one
 * map key.
 */
package app.collect;

import java.util.Arrays;

import builders.Builder;
import com.google.common.base.Objects;

public final class KeyWrapper {
    public final ProtoValue value;

    public KeyWrapper(Builder builder) {
        this.value = (ProtoValue) builder.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyWrapper)) {
            return false;
        }
        KeyWrapper other = (KeyWrapper) obj;
        return Objects.equal(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array keeps hashCode in step with equals, null value included.
        return Arrays.hashCode(new Object[]{this.value});
    }
}

/*
 * Defines a checked exception that carries an integer code and rejects a null or empty message.
 */
package errors;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Wrapper for an exception and accompanying error [code].
 */
public final class CodedException extends Exception {
    public final int code;
    public CodedException(String message, int code) {
        super(message);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        this.code = code;
    }

    public CodedException(String message, Exception exception) {
        super(message, exception);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        // Wrapping another exception always records code 13, whatever that exception is.
        this.code = 13;
    }
}

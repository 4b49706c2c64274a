/*
 * Unchecked, so callers need not declare it, and it carries only a message.
 */
package errors;

/** Thrown when the LAN printer port of the settings is outside 1..65535. */
public class PortException extends RuntimeException {
    public PortException(String message) {
        super(message);
    }
}

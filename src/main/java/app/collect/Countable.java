/*
 * Contract for a type that reports an integer count through one method.
 */
package app.collect;

public interface Countable {
    int count();
}

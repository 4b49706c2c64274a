/*
 * Two constants, with TYPE_THICK at ordinal 0 and TYPE_THIN at ordinal 1.
 */
package app.collect;

/** Whether the detector that logs is the bundled (thick) or the downloaded (thin) one. */
public enum BufferType {
    TYPE_THICK,
    TYPE_THIN
}

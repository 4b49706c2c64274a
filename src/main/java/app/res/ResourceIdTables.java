/*
 * Two static int arrays, of two and seven ids, exposed as public fields.
 */
package app.res;

// Styleable attribute id tables.
public abstract class ResourceIdTables {

    public static final int[] attrs = {2130969173, 2130969599};

    public static final int[] layoutAttrs = {16842931, 2130969186, 2130969187, 2130969188, 2130969237, 2130969247, 2130969248};
}

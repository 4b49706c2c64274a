package naming;

/** Stand-in for the ML model manager's naming helper (library internals, not served). */
public final class ModelNames {
    private ModelNames() {
    }

    /** The model's name qualified by its namespace, or the bare name without one. */
    public static String getFqnDefault(String modelName, String namespace) {
        return namespace == null || namespace.isEmpty() ? modelName : namespace + ":" + modelName;
    }
}

package storage;

/** Stand-in for one file of a stored model (library internals, not served). */
public final class ModelPart {
    public final String name;

    public ModelPart(String name) {
        this.name = name;
    }
}

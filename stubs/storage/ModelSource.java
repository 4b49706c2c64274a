package storage;

import java.io.File;

/** Stand-in for where a model comes from (library internals, not served): its folder and tags. */
public final class ModelSource {
    public final String namespace;
    public final String versionTag;
    public final String modelHash;
    public final File directory;

    public ModelSource(String namespace, String versionTag, String modelHash, File directory) {
        this.namespace = namespace;
        this.versionTag = versionTag;
        this.modelHash = modelHash;
        this.directory = directory;
    }

    public File resolveFile(String name) {
        return new File(directory, name);
    }
}

package models;

/** Stand-in for the ML model manager's record of a model (library internals, not served). */
public final class ModelRecord {
    public final String modelId;
    public final String versionTag;
    public final String modelHash;
    public final String filePath;
    public final int type;

    public ModelRecord(String modelId, String versionTag, String modelHash, String filePath, int type) {
        this.modelId = modelId;
        this.versionTag = versionTag;
        this.modelHash = modelHash;
        this.filePath = filePath;
        this.type = type;
    }
}

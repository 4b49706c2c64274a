package models;

/** Stand-in for the builder of ModelRecord (library internals, not served). */
public final class ModelRecordBuilder {
    public String modelId;
    public String versionTag;
    public String modelHash;
    private String filePath;
    private int type;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Nothing has to be got ready before build in this stand-in. */
    public void prepare() {
    }

    public ModelRecord build() {
        return new ModelRecord(modelId, versionTag, modelHash, filePath, type);
    }
}

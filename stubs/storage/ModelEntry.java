package storage;

import java.util.List;

/** Stand-in for a stored model entry (library internals, not served): its files and stored path. */
public final class ModelEntry {
    public final List<ModelPart> files;
    private final String filePath;

    public ModelEntry(List<ModelPart> files, String filePath) {
        this.files = files;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}

/*
 * Builds a model record from a stored entry and its source: the id is the model name qualified by
 * the source namespace, the version tag and hash come from the source, and a missing stored path
 * falls back to the entry's first file, which must then exist. The type is set before prepare and
 * build are called.
 */
package app.collect;

import models.ModelRecord;
import models.ModelRecordBuilder;
import naming.ModelNames;
import storage.ModelEntry;
import storage.ModelPart;
import storage.ModelSource;

public abstract class ModelRequestFactory {
    public static ModelRecord buildRequest(ModelEntry entry, String modelName, ModelSource source, int type) {
        ModelRecordBuilder builder = new ModelRecordBuilder();
        builder.modelId = ModelNames.getFqnDefault(modelName, source.namespace);
        builder.versionTag = source.versionTag;
        builder.modelHash = source.modelHash;
        String filePath = entry.getFilePath();
        // Without a stored path, the path is resolved from the first file of the entry.
        builder.setFilePath(filePath == null ? source.resolveFile(((ModelPart) entry.files.get(0)).name).toString() : filePath);
        builder.setType(type);
        builder.prepare();
        return builder.build();
    }
}

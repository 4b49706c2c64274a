package app.observer;

import android.util.SparseArray;
import androidx.emoji2.text.EmojiMetadata;

public final class SparseTrie {
    public final SparseArray children;
    public EmojiMetadata value;

    public SparseTrie(int capacity) {
        this.children = new SparseArray(capacity);
    }

    /**
     * Builds one level per key from keyAt(i) through keyAt(end) and stores the metadata at the
     * last one; i=0, end=2 gives three levels. A value already on that path is replaced.
     */
    public final void insert(EmojiMetadata metadata, int i, int end) {
        int key = metadata.getCodepointAt(i);
        SparseArray sparseArray = this.children;
        SparseTrie child = sparseArray == null ? null : (SparseTrie) sparseArray.get(key);
        if (child == null) {
            child = new SparseTrie(1);
            sparseArray.put(metadata.getCodepointAt(i), child);
        }
        if (end > i) {
            child.insert(metadata, i + 1, end);
        } else {
            child.value = metadata;
        }
    }
}

package u3;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import java.io.IOException;

/**
 * Stand-in: Glide's VideoDecoder media initializer, which Glide keeps package-private: sets a
 * retriever's or an extractor's source from a model.
 */
public interface MediaInitializer {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);

    void setSource(MediaExtractor extractor, Object source) throws IOException;
}

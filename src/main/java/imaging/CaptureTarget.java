package imaging;

/** What an image-inference log event was captured for. */
public interface CaptureTarget {
}

package storage;

/** The SDK's storage helpers under the name its screens call: they are app.collect.AppUtils. */
public abstract class ImageStorage extends app.collect.AppUtils {
}

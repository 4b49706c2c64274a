// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package setup;

public class Settings {
    public String apiKey;
    public String applicationId;
    public String projectId;
    public String gcmSenderId;
    public String storageBucket;
    public String gaTrackingId;
    public String appName;
    public String token;
}

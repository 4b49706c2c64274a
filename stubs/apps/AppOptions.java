// Stand-in for a piece of the Firebase plugins and Play Services (not served by any reachable
// registry) merged into camera.callbacks.DispatchRunnable (kinds 12, 13), under the names that it
// uses.
package apps;

public class AppOptions {
    public final String applicationId, apiKey, projectId, appName, gcmSenderId, gaTrackingId, storageBucket;

    public AppOptions(String applicationId, String apiKey, String projectId, String appName, String gcmSenderId, String gaTrackingId, String storageBucket) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.projectId = projectId;
        this.appName = appName;
        this.gcmSenderId = gcmSenderId;
        this.gaTrackingId = gaTrackingId;
        this.storageBucket = storageBucket;
    }
}

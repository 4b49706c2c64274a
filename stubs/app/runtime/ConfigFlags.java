// Stand-in for a piece of the Play Services measurement service (not served by any reachable
// registry) under the name that app.runtime.DispatchRunnable uses.
package app.runtime;

public final class ConfigFlags {
    public static final Flag triggerDelayFlag = new Flag(0L);

    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}

/*
 * Holds one fetched configuration in final fields set by the constructor. The JSON objects and the
 * Date are stored as given, not copied, so changes made to them afterwards show through.
 * templateVersion is the only primitive field and so cannot be null.
 */
package config;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/** A fetched remote configuration: its values, fetch time, experiments, personalization, template version and rollouts. */
public final class ConfigData {
    public final JSONObject configs;
    public final Date fetchTime;
    public final JSONArray abtExperiments;
    public final JSONObject personalizationMetadata;
    public final long templateVersion;
    public final JSONArray rolloutMetadata;

    public ConfigData(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalizationMetadata,
            long templateVersion, JSONArray rolloutMetadata) {
        this.configs = configs;
        this.fetchTime = fetchTime;
        this.abtExperiments = abtExperiments;
        this.personalizationMetadata = personalizationMetadata;
        this.templateVersion = templateVersion;
        this.rolloutMetadata = rolloutMetadata;
    }
}

package builders;

/** Stand-in: the telemetry library's builder that app.telemetry.EventRecord is made from; only its fields are read. */
public class RequestBuilder {
    public Object timestampMs;
    public Object modelInfo;
    public Object header;
    public Object code;
    public Object count;
    public Object status;
    public Object attempts;
}

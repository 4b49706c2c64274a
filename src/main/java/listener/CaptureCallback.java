package listener;

/** The portrait capture screen's camera switch (onSwitchCamera). */
public interface CaptureCallback extends callback.CaptureCallback {
}

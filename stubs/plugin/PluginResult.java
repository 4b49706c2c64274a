// Stand-in for a piece of a Flutter plugin's channel glue merged into camera.callbacks.DispatchRunnable
// (kinds 3 to 7, 10, 11), under the name that it uses.
package plugin;

import channels.MethodResult;

/** A method result that reports an error: code (or value), message and details. */
public class PluginResult implements MethodResult {
    public Object result;
    public Object lastCode;
    public String lastMessage;
    public String lastDetails;

    public void send(Object code, String message, String details) {
        lastCode = code;
        lastMessage = message;
        lastDetails = details;
    }
}

/*
 * Lets the help screen tell its host the user confirmed the guide.
 */
package app.camera;

public interface GuideCallback {
    void onUnderstood();
}

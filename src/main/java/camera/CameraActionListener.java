package camera;

/** The card screens' captures: the rear screen calls onImagesCaptured, the front screen onFrontImagesCaptured. */
public interface CameraActionListener extends app.camera.BitmapCallback, app.camera.ImagesCallback {
}

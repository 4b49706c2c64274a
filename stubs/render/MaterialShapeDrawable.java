package render;

/**
 * Stand-in for Material's shape drawable (see app.collect.CornerTreatment): refresh() counts the times
 * the drawable was asked to redraw its elevation overlay.
 */
public class MaterialShapeDrawable {
    public final MaterialShapeDrawableState state = new MaterialShapeDrawableState();
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}

package render;

/**
 * Stand-in for Material's shape drawable (see app.collect.Strategy): refresh() counts the times
 * the drawable was asked to redraw its elevation overlay.
 */
public class ViewRenderer {
    public final RenderState state = new RenderState();
    public int refreshCount;

    public void refresh() {
        refreshCount++;
    }
}

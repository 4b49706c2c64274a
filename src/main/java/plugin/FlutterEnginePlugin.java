package plugin;

import j8.a_2;
import j8.b_2;

/**
 * Both engine callbacks are empty, so attach and detach do nothing.
 */
public class FlutterEnginePlugin implements b_2 {
  @Override
  public final void onAttachedToEngine(a_2 binding) {

  }

  @Override
  public final void onDetachedFromEngine(a_2 binding) {

  }
}

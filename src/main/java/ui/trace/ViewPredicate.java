/*
 * Tests whether a given View meets some condition.
 */
package ui.trace;

import android.view.View;

public interface ViewPredicate {
  boolean matches(View target);
}

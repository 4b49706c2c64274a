/*
 * Click listener whose handler ignores every click and the clicked view.
 */
package app.print.channel;

import android.view.View;

public final class BlankClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View it) {}
}

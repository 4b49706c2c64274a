/*
 * Table indexed by PaperSize ordinal: 1 for Page80mm, 2 for Page58mm and 0 for any other. A
 * constant missing at run time leaves its slot at 0.
 */
package app.print.channel;

import app.print.model.PaperSize;

public abstract class PageSizeMap {
  public static final int[] $SwitchMap$app$print$model$PaperSize;

  static {
    int[] map = new int[PaperSize.values().length];
    try {
      map[PaperSize.Page80mm.ordinal()] = 1;
    } catch (NoSuchFieldError e) { }
    try {
      map[PaperSize.Page58mm.ordinal()] = 2;
    } catch (NoSuchFieldError e) { }
    $SwitchMap$app$print$model$PaperSize = map;
  }
}

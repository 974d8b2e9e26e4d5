/*
 * Dialog button listener with no click action for kind 0 or 1, leaving DEFAULT and ALTERNATE
 * identical in effect; a different kind throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

public final class TertiaryDismissListener implements DialogInterface.OnClickListener {
  public final int kind;

  public static final TertiaryDismissListener DEFAULT = new TertiaryDismissListener(0);

  public static final TertiaryDismissListener ALTERNATE = new TertiaryDismissListener(1);

  public TertiaryDismissListener(int kind) {
    this.kind = kind;
  }

  /**
   * The dialog and which arguments are ignored.
   */
  @Override public final void onClick(DialogInterface dialog, int which) {
    switch (this.kind) {
      case 0: return;
      case 1: return;
      default: throw null;
    }
  }
}

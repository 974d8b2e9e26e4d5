/*
 * Dialog button listener whose onClick returns without any action for kind 0 or 1, so DEFAULT and
 * ALTERNATE behave alike; other kinds throw.
 */
package unnamed;

import android.content.DialogInterface;

public final class PrimaryDismissListener implements DialogInterface.OnClickListener {
  public final int kind;

  /**
   * Shared instances avoid allocating a listener per dialog.
   */
  public static final PrimaryDismissListener DEFAULT = new PrimaryDismissListener(0);

  public static final PrimaryDismissListener ALTERNATE = new PrimaryDismissListener(1);

  public PrimaryDismissListener(int kind) {
    this.kind = kind;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    switch (this.kind) {
      case 0: return;
      case 1: return;
      default: throw null;
    }
  }
}

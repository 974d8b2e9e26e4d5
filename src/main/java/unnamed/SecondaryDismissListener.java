/*
 * Dialog button listener that performs no action when clicked with kind 0 or 1, so the two shared
 * instances act the same; any other kind throws.
 */
package unnamed;

import android.content.DialogInterface;

public final class SecondaryDismissListener implements DialogInterface.OnClickListener {
  public final int kind;

  /**
   * Kept as singletons to be reused across dialogs.
   */
  public static final SecondaryDismissListener DEFAULT = new SecondaryDismissListener(0);

  public static final SecondaryDismissListener ALTERNATE = new SecondaryDismissListener(1);

  public SecondaryDismissListener(int kind) {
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

/*
 * Routes a click to NotificationItemView.onItemClick for the view held as target; kinds 0 and 1
 * take the same path, and any other kind throws.
 */
package unnamed;

import android.view.View;

import app.notification.ui.NotificationItemView;

public final class ItemClickListener implements View.OnClickListener {
  public final int kind;
  public final Object target;

  public ItemClickListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        NotificationItemView target = (NotificationItemView) this.target;
        // Delegates to a static helper, passing the view explicitly instead of calling an instance
        // method.
        NotificationItemView.onItemClick(target);
        return;
      }
      case 1: {
        NotificationItemView target = (NotificationItemView) this.target;
        NotificationItemView.onItemClick(target);
        return;
      }
      default: throw null;
    }
  }
}

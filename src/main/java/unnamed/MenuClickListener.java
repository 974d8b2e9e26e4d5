/*
 * Posts one of six fixed menu event singletons to the Bus held in bus, chosen by kind 0 to 5 in
 * order, so kind 3 posts ItemThree. The bus is cast on each click, and a kind outside 0 to 5
 * throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import app.client.core.ui.menu.MenuEvents;
import io.welsalio.kuko.arch.Bus;

public final class MenuClickListener implements View.OnClickListener {
  public final int kind;

  /**
   * Typed as Object and cast to Bus only when clicked.
   */
  public final Object bus;

  public MenuClickListener(int kind, Object bus) {
    this.kind = kind;
    this.bus = bus;
  }

  @Override public final void onClick(View it) {
    switch (this.kind) {
      case 0: {
        ((Bus) this.bus).post(MenuEvents.ItemZero.INSTANCE);
        return;
      }
      case 1: {
        ((Bus) this.bus).post(MenuEvents.ItemOne.INSTANCE);
        return;
      }
      case 2: {
        ((Bus) this.bus).post(MenuEvents.ItemTwo.INSTANCE);
        return;
      }
      case 3: {
        ((Bus) this.bus).post(MenuEvents.ItemThree.INSTANCE);
        return;
      }
      case 4: {
        ((Bus) this.bus).post(MenuEvents.ItemFour.INSTANCE);
        return;
      }
      case 5: {
        ((Bus) this.bus).post(MenuEvents.ItemFive.INSTANCE);
        return;
      }
      default: throw null;
    }
  }
}

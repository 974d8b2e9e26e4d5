/*
 * Protobuf lite enum of content layouts: each constant keeps its wire number, which getNumber
 * reads back, and forNumber maps a number to its constant. Numbers 0 to 11 are declared, with
 * UNRECOGNIZED at -1 for unknown values.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum UiContentLayout implements Internal.EnumLite {
  UI_CONTENT_LAYOUT_NONE(0),
  UI_CONTENT_LAYOUT_FEED_1_ROW_LARGE(1),
  UI_CONTENT_LAYOUT_FEED_1_ROW(2),
  UI_CONTENT_LAYOUT_FEED_2_ROW(3),
  UI_CONTENT_LAYOUT_FEED_2_ROW_WITH_LARGE(4),
  UI_CONTENT_LAYOUT_USER_1_ROW(5),
  UI_CONTENT_LAYOUT_ITEM_1_ROW(6),
  UI_CONTENT_LAYOUT_FEED_LIST_N_ROW(7),
  UI_CONTENT_LAYOUT_BANNER(8),
  UI_CONTENT_LAYOUT_FEED_4_ROW_WITH_LARGE(9),
  UI_CONTENT_LAYOUT_TAG_BUBBLE_FLOW(10),
  UI_CONTENT_LAYOUT_FEED_MY_CHALLENGE(11),
  UNRECOGNIZED(-1);

  /**
   * Returns null for any number outside 0 to 11, including -1, so callers must handle the null;
   * for example, forNumber(9) gives UI_CONTENT_LAYOUT_FEED_4_ROW_WITH_LARGE and forNumber(12)
   * gives null.
   */
  public static UiContentLayout forNumber(int value) {
    switch (value) {
      case 0: return UI_CONTENT_LAYOUT_NONE;
      case 1: return UI_CONTENT_LAYOUT_FEED_1_ROW_LARGE;
      case 2: return UI_CONTENT_LAYOUT_FEED_1_ROW;
      case 3: return UI_CONTENT_LAYOUT_FEED_2_ROW;
      case 4: return UI_CONTENT_LAYOUT_FEED_2_ROW_WITH_LARGE;
      case 5: return UI_CONTENT_LAYOUT_USER_1_ROW;
      case 6: return UI_CONTENT_LAYOUT_ITEM_1_ROW;
      case 7: return UI_CONTENT_LAYOUT_FEED_LIST_N_ROW;
      case 8: return UI_CONTENT_LAYOUT_BANNER;
      case 9: return UI_CONTENT_LAYOUT_FEED_4_ROW_WITH_LARGE;
      case 10: return UI_CONTENT_LAYOUT_TAG_BUBBLE_FLOW;
      case 11: return UI_CONTENT_LAYOUT_FEED_MY_CHALLENGE;
      default: return null;
    }
  }

  private final int value;

  @Override
  public int getNumber() {
    return value;
  }

  UiContentLayout(int value) {
    this.value = value;
  }
}

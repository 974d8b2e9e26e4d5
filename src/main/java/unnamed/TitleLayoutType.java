/*
 * Maps the three title layouts to and from wire numbers 0 to 2.
 */
package unnamed;

import com.google.protobuf.Internal;

/**
 * Protobuf title layout enum; UNRECOGNIZED (-1) is for unknown wire values.
 */
public enum TitleLayoutType implements Internal.EnumLite {
  UI_TITLE_LAYOUT_NONE(0),
  UI_TITLE_LAYOUT_NORMAL(1),
  UI_TITLE_LAYOUT_LARGE_WITH_BUTTON(2),
  UNRECOGNIZED(-1),
  ;

  private final int value;

  /**
   * Covers only 0, 1 and 2. Any other number, -1 included, gives null, so UNRECOGNIZED is never
   * returned here.
   */
  public static TitleLayoutType forNumber(int value) {
    switch (value) {
      case 0: return UI_TITLE_LAYOUT_NONE;
      case 1: return UI_TITLE_LAYOUT_NORMAL;
      case 2: return UI_TITLE_LAYOUT_LARGE_WITH_BUTTON;
      default: return null;
    }
  }

  @Override
  public int getNumber() {
    return value;
  }

  TitleLayoutType(int value) {
    this.value = value;
  }
}

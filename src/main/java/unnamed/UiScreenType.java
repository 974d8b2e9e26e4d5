/*
 * Maps four UI screen kinds to and from wire numbers 0 to 3.
 */
package unnamed;

import com.google.protobuf.Internal;

/**
 * Protobuf ui screen type enum; UNRECOGNIZED (-1) is for unknown wire values.
 */
public enum UiScreenType implements Internal.EnumLite {
  UISCREEN_NONE(0),
  UISCREEN_HOME(1),
  UISCREEN_WEEKLY_BEST_ALL(2),
  UISCREEN_EDITORS_PICK(3),
  UNRECOGNIZED(-1),
  ;

  private final int value;

  /**
   * Returns null for every number outside 0 to 3, so UNRECOGNIZED never comes from a number.
   */
  public static UiScreenType forNumber(int value) {
    switch (value) {
      case 0: return UISCREEN_NONE;
      case 1: return UISCREEN_HOME;
      case 2: return UISCREEN_WEEKLY_BEST_ALL;
      case 3: return UISCREEN_EDITORS_PICK;
      default: return null;
    }
  }

  @Override
  public int getNumber() {
    // For UNRECOGNIZED this gives -1, which forNumber does not map back.
    return value;
  }

  UiScreenType(int value) {
    this.value = value;
  }
}

package unnamed;

import com.google.protobuf.Internal;

/**
 * Protobuf profile feed type enum, sent as type on GET /profile/feeds; UNRECOGNIZED (-1) is for unknown wire values.
 */
public enum ProfileFeedType implements Internal.EnumLite {
  POSTED(0),
  RATED(1),
  SAVED(2),
  /**
   * The only type the tag tab requests.
   */
  POPULAR_TAGGED(3),
  UNRECOGNIZED(-1),
  ;

  private final int value;

  public static ProfileFeedType forNumber(int value) {
    switch (value) {
      case 0: return POSTED;
      case 1: return RATED;
      case 2: return SAVED;
      case 3: return POPULAR_TAGGED;
      // An unknown number gives null, not UNRECOGNIZED.
      default: return null;
    }
  }

  @Override
  public int getNumber() {
    return value;
  }

  ProfileFeedType(int value) {
    this.value = value;
  }
}

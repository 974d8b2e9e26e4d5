/*
 * Maps the four feed media types to and from their wire numbers 0 to 3.
 */
package unnamed;

import com.google.protobuf.Internal;

/**
 * Protobuf feed media type enum; UNRECOGNIZED (-1) is for unknown wire values.
 */
public enum FeedType implements Internal.EnumLite {
  FEED_IMAGE_FILL(0),
  FEED_IMAGE_FIT(1),
  FEED_VIDEO_FILL(2),
  FEED_VIDEO_FIT(3),
  UNRECOGNIZED(-1),
  ;

  private final int value;

  /**
   * Returns null for any number it does not list, -1 included, so UNRECOGNIZED never comes from
   * here and callers must handle null.
   */
  public static FeedType forNumber(int value) {
    switch (value) {
      case 0: return FEED_IMAGE_FILL;
      case 1: return FEED_IMAGE_FIT;
      case 2: return FEED_VIDEO_FILL;
      case 3: return FEED_VIDEO_FIT;
      default: return null;
    }
  }

  @Override
  public int getNumber() {
    return value;
  }

  FeedType(int value) {
    this.value = value;
  }
}

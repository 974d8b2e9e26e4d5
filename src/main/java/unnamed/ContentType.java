/*
 * Protobuf lite enum of content kinds; getNumber returns each constant's wire number, and
 * UNRECOGNIZED holds -1 for unknown values.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum ContentType implements Internal.EnumLite {
  CONTENT_TYPE_NONE(0),
  CONTENT_TYPE_FEED(1),
  CONTENT_TYPE_USER(2),
  CONTENT_TYPE_ITEM(3),
  CONTENT_TYPE_BANNER(4),
  CONTENT_TYPE_TAG(5),
  UNRECOGNIZED(-1),
  ;

  private final int value;

  @Override
  public int getNumber() {
    return value;
  }

  ContentType(int value) {
    this.value = value;
  }
}

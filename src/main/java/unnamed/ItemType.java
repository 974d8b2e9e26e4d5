/*
 * Protobuf lite enum of item kinds; getNumber returns the public number field, with UNRECOGNIZED
 * at -1.
 */
package unnamed;

import com.google.protobuf.Internal;

public enum ItemType implements Internal.EnumLite {
  COMMENT(0),
  FEED(1),
  USER(2),
  UNRECOGNIZED(-1),
  ;

  public final int number;

  @Override
  public int getNumber() {
    return number;
  }

  ItemType(int number) {
    this.number = number;
  }
}

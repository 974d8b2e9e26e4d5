/*
 * Maps the sign-in identity providers to and from wire numbers 0 to 3; SplashFragment turns its
 * identityProvider argument into one with forNumber.
 */
package unnamed;

import com.google.protobuf.Internal;

/**
 * Protobuf identity provider enum; UNRECOGNIZED (-1) is for unknown wire values.
 */
public enum IdentityProvider implements Internal.EnumLite {
  IDENTITY_PROVIDER_NONE(0),
  IDENTITY_PROVIDER_GOOGLE(1),
  IDENTITY_PROVIDER_FACEBOOK(2),
  IDENTITY_PROVIDER_KAKAO(3),
  UNRECOGNIZED(-1),
  ;

  private final int value;

  /**
   * Any number other than 0 to 3, -1 included, gives null rather than UNRECOGNIZED, and the null
   * reaches the caller as is.
   */
  public static IdentityProvider forNumber(int value) {
    switch (value) {
      case 0: return IDENTITY_PROVIDER_NONE;
      case 1: return IDENTITY_PROVIDER_GOOGLE;
      case 2: return IDENTITY_PROVIDER_FACEBOOK;
      case 3: return IDENTITY_PROVIDER_KAKAO;
      default: return null;
    }
  }

  @Override
  public int getNumber() {
    return value;
  }

  IdentityProvider(int value) {
    this.value = value;
  }
}

/*
 * Holds two lookup tables that each map the three listed IdentityProvider ordinals to case numbers
 * 1, 2 and 3, so code can switch on ints instead of the enum.
 */
package app.store.mapping;

import unnamed.IdentityProvider;

public final class ProviderSwitchMapAlt {
    /**
     * 身份验证提供程序切换映射
     */
    public static final int[] $SwitchMap$unnamed$IdentityProvider = new int[IdentityProvider.values().length];
    /**
     * Declared without an initializer, so the static block must create it before its entries are
     * written.
     */
    public static final int[] $SwitchMap$unnamed$IdentityProvider$;

    static {
        // Any constant not listed keeps 0 in both arrays.
        $SwitchMap$unnamed$IdentityProvider[IdentityProvider.IDENTITY_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$unnamed$IdentityProvider[IdentityProvider.IDENTITY_PROVIDER_FACEBOOK.ordinal()] = 2;
        $SwitchMap$unnamed$IdentityProvider[IdentityProvider.IDENTITY_PROVIDER_KAKAO.ordinal()] = 3;
        $SwitchMap$unnamed$IdentityProvider$ = new int[IdentityProvider.values().length];
        $SwitchMap$unnamed$IdentityProvider$[IdentityProvider.IDENTITY_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$unnamed$IdentityProvider$[IdentityProvider.IDENTITY_PROVIDER_FACEBOOK.ordinal()] = 2;
        $SwitchMap$unnamed$IdentityProvider$[IdentityProvider.IDENTITY_PROVIDER_KAKAO.ordinal()] = 3;
    }
}

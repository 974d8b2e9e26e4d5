/*
 * Maps each IdentityProvider ordinal to a fixed case number, so code can switch on small ints
 * instead of the enum.
 */
package app.auth.api;

import unnamed.IdentityProvider;

/**
 * 身份验证提供程序切换映射
 */
public final class ProviderSwitchMap {

    /**
     * Sized to the enum's constant count; any constant not set below keeps the default 0.
     */
    public static final int[] $SwitchMap$unnamed$IdentityProvider = new int[IdentityProvider.values().length];

    static {
        $SwitchMap$unnamed$IdentityProvider[IdentityProvider.IDENTITY_PROVIDER_GOOGLE.ordinal()] = 1;
        $SwitchMap$unnamed$IdentityProvider[IdentityProvider.IDENTITY_PROVIDER_FACEBOOK.ordinal()] = 2;
        $SwitchMap$unnamed$IdentityProvider[IdentityProvider.IDENTITY_PROVIDER_KAKAO.ordinal()] = 3;
    }

}

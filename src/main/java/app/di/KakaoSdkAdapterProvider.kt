/*
 * Builds a KakaoSDKAdapter from the container's Context, once via lazy.
 */
package app.di

import app.auth.KakaoSDKAdapter

class KakaoSdkAdapterProvider(private val dependencies: Dependencies) : () -> KakaoSDKAdapter {
    override fun invoke(): KakaoSDKAdapter = KakaoSDKAdapter(dependencies.context)
}

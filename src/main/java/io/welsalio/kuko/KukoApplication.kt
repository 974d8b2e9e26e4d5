package io.welsalio.kuko

import android.app.Application
import app.di.Dependencies
import com.kakao.auth.KakaoSDK

/**
 * Builds the dependency container once and initialises the Kakao SDK before any Session call.
 */
class KukoApplication : Application() {
    lateinit var appComponent: Dependencies

    override fun onCreate() {
        super.onCreate()
        // Must exist before KakaoSDK.init, which takes its adapter from the container.
        appComponent = Dependencies(this)
        KakaoSDK.init(appComponent.kakaoSDKAdapter)
    }
}

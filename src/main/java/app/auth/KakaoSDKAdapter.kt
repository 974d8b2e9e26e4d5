/*
 * Gives the Kakao SDK its settings: each getter builds a new anonymous config object, one allowing
 * every Kakao login type and one returning the context passed to the constructor.
 */
package app.auth

import android.content.Context
import com.kakao.auth.AuthType
import com.kakao.auth.IApplicationConfig
import com.kakao.auth.ISessionConfig
import com.kakao.auth.KakaoAdapter

/**
 * Kakao SDK configuration: every Kakao login type, with the app's context.
 */
class KakaoSDKAdapter(private val context: Context) : KakaoAdapter() {
    override fun getSessionConfig(): ISessionConfig = object : ISessionConfig {
        override fun getAuthTypes(): Array<AuthType> = arrayOf(AuthType.KAKAO_LOGIN_ALL)
    }

    override fun getApplicationConfig(): IApplicationConfig = object : IApplicationConfig {
        override fun getApplicationContext(): Context = context
    }
}

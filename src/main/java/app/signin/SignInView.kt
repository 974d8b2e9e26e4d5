/*
 * Builds the sign-in panel inside the given container and wires every tap to a bus post, so the
 * view only emits SignInIntent objects and leaves all handling to whoever observes the bus, such
 * as the dialog fragment. All wiring runs once in the constructor, and the class holds nothing but
 * view references.
 */
package app.signin

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView

class SignInView constructor(container: ViewGroup, bus: Bus) : UiView {

    /**
     * With attachToRoot true, inflate returns container itself, so rootView and viewId refer to
     * the container and each lookup below searches the whole container.
     */
    private val rootView = LayoutInflater.from(container.context).inflate(R.layout.uiview_sign_in, container, true)
    val viewId = rootView.id
    private val kakaoButton = rootView.findViewById<LinearLayout>(R.id.uiview_sign_in_layout_kakao)
    private val facebookButton = rootView.findViewById<LinearLayout>(R.id.uiview_sign_in_layout_facebook)
    private val googleButton = rootView.findViewById<LinearLayout>(R.id.uiview_sign_in_layout_google)
    private val cancelText = rootView.findViewById<TextView>(R.id.uiview_sign_in_text_cancel)
    private val vTextDisclaimer = rootView.findViewById<TextView>(R.id.uiview_sign_in_text_disclaimer)
    
    init {
        kakaoButton.setOnClickListener { bus.post(SignInIntent.KakaoClicked) }
        facebookButton.setOnClickListener { bus.post(SignInIntent.FacebookClicked) }
        googleButton.setOnClickListener { bus.post(SignInIntent.GoogleClicked) }
        cancelText.setOnClickListener { bus.post(SignInIntent.CancelClicked) }
        val text = "로그인하시면 개인정보처리방침 및 이용약관에\n동의하는 것으로 간주됩니다."
        val spannableString = SpannableString(text)
        // Offsets 7 to 15, end exclusive, cover the eight-character privacy-policy phrase; editing
        // the text means recounting these offsets.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                bus.post(SignInIntent.PrivacyClicked)
            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Offsets 18 to 22 cover the four-character terms phrase after the connecting word.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                bus.post(SignInIntent.TermsClicked)
            }
        }, 18, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        vTextDisclaimer.text = spannableString
        // Without LinkMovementMethod the TextView does not dispatch touches to the ClickableSpans,
        // so neither link would post.
        vTextDisclaimer.movementMethod = LinkMovementMethod.getInstance()
    }
}

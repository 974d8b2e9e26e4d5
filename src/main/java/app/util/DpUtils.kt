/*
 * Static helpers marked @JvmStatic so Java calls DpUtils methods directly, plus Kotlin extensions
 * that delegate to them. All dp math goes through dpToPx, which reads the system display density,
 * not a Context's.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's view helpers: dp conversion, counts, dates, toasts, keyboard and the root layout of
 * code-built screens.
 */
object DpUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun formatCount(count: Int): String = when {
        // One decimal, rounded by String.format: 12345 gives 1.2만, 1500 gives 1.5k and 999 stays
        // 999, while 9999 gives 10.0k.
        count >= 10000 -> String.format(Locale.US, "%.1f만", count / 10000f)
        count >= 1000 -> String.format(Locale.US, "%.1fk", count / 1000f)
        else -> count.toString()
    }

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(date)

    @JvmStatic
    fun showToast(context: Context?, message: String) {
        // A null context, such as from a detached fragment, shows nothing.
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token, so the view must be attached for the keyboard to close.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A MATCH_PARENT LinearLayout, vertical when [vertical]. */
    @JvmStatic
    fun createLinearLayout(context: Context?, vertical: Boolean): LinearLayout = LinearLayout(context).apply {
        orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }
}

val Int.dp: Int get() = DpUtils.dpToPx(toFloat())

val Float.dp: Int get() = DpUtils.dpToPx(this)

fun Int.formatCount(): String = DpUtils.formatCount(this)

fun Context?.toast(message: String) = DpUtils.showToast(this, message)

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun <T> Single<T>.subscribeOnIo(): Single<T> = subscribeOn(Schedulers.io())

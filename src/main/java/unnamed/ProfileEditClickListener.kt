/*
 * Handles clicks on a profile editing screen, where the kind code picks the action and one
 * instance serves one button. Kinds 0 and 1 set the gender on a ProfileEditHolder and swap the two
 * buttons' styles. Kind 2 opens a date picker that reports to a given listener, and kind 3 posts
 * the edited fields as a ProfileUpdateEvent on a Bus. What owner and extra hold depends on kind,
 * so a mismatched pairing fails with a ClassCastException when clicked.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.main.profile.edit.ProfileEditHolder
import app.ui.main.profile.edit.event.ProfileUpdateEvent
import app.util.DpUtils
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import java.util.GregorianCalendar

class ProfileEditClickListener(
    @JvmField val kind: Int,
    @JvmField val owner: Any,
    @JvmField val extra: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any kind other than 0 to 3 throws a NullPointerException.
        when (kind) {
            // The female button gets the solid black background, white text and selected typeface,
            // and the male button gets the stroked style, black text and normal typeface; extra
            // only supplies a Context for the colors.
            0 -> {
                val owner = owner as ProfileEditHolder
                owner.isFemale = true
                owner.textButtonFemale.setBackgroundResource(R.drawable.shape_cornered_3dp_solid_black)
                owner.textButtonFemale.setTextColor(
                    ContextCompat.getColor(
                        (extra as ViewGroup).context,
                        R.color.white
                    )
                )
                owner.textButtonFemale.setTypeface(owner.typefaceSelected)
                owner.textButtonMale.setBackgroundResource(R.drawable.shape_cornered_3dp_stroke_whitefour)
                owner.textButtonMale.setTextColor(
                    ContextCompat.getColor(
                        (extra as ViewGroup).context,
                        R.color.black
                    )
                )
                owner.textButtonMale.setTypeface(owner.typefaceNormal)
                // The save button is refreshed only when isGenderSelected is already true.
                if (owner.isGenderSelected) {
                    owner.refreshSaveButton()
                }
            }
            // Same as kind 0 with the two buttons swapped and isFemale set to false.
            1 -> {
                val owner = owner as ProfileEditHolder
                owner.isFemale = false
                owner.textButtonMale.setBackgroundResource(R.drawable.shape_cornered_3dp_solid_black)
                owner.textButtonMale.setTextColor(
                    ContextCompat.getColor(
                        (extra as ViewGroup).context,
                        R.color.white
                    )
                )
                owner.textButtonMale.setTypeface(owner.typefaceSelected)
                owner.textButtonFemale.setBackgroundResource(R.drawable.shape_cornered_3dp_stroke_whitefour)
                owner.textButtonFemale.setTextColor(
                    ContextCompat.getColor(
                        (extra as ViewGroup).context,
                        R.color.black
                    )
                )
                owner.textButtonFemale.setTypeface(owner.typefaceNormal)
                if (owner.isGenderSelected) {
                    owner.refreshSaveButton()
                }
            }
            // Here owner supplies the Context and extra receives the picked date; the dialog opens
            // at 1 January 1999, limited to 1 January 1900 through 1 January 2100, since
            // GregorianCalendar months start at 0.
            2 -> {
                var minDate = GregorianCalendar(1900, 0, 1)
                var maxDate = GregorianCalendar(2100, 0, 1)

                val context = (owner as ViewGroup).context
                val listener = extra as DatePickerDialog.OnDateSetListener
                val defaultDate = GregorianCalendar(1999, 0, 1)
                if (context == null) {
                    throw IllegalArgumentException("Context must not be null")
                }
                if (maxDate.time.time <= minDate.time.time) {
                    throw IllegalArgumentException("Max date is not after Min date")
                }

                DatePickerDialog(
                    context,
                    0,
                    R.style.NumberPickerStyle,
                    listener,
                    defaultDate,
                    minDate,
                    maxDate,
                    true,
                    true
                ).show()
            }
            // Here extra is the Bus, and isFemale!! throws a NullPointerException if no gender has
            // been set.
            3 -> {
                val owner = owner as ProfileEditHolder

                var bitmapScaled: Bitmap? = null
                // Without a new image, bitmapScaled stays null and the event carries no picture.
                if (owner.hasNewImage) {

                    val bitmapOrigin = ((owner.imageProfile.drawable) as BitmapDrawable).bitmap
                    // Scales to a width of 90 dp and keeps the aspect ratio. If dpToPx gives 270
                    // px for a 540 by 720 bitmap, scale is 0.5 and the result is 270 by 360. The
                    // cast assumes the ImageView holds a BitmapDrawable.
                    val size = DpUtils.dpToPx(90F)
                    val scale = size.toFloat() / bitmapOrigin.width
                    bitmapScaled =
                        Bitmap.createScaledBitmap(
                            bitmapOrigin, size, (bitmapOrigin.height * scale).toInt(),
                            true
                        )
                }

                (extra as Bus).post(
                    ProfileUpdateEvent(
                        owner.editNickName.text.toString(),
                        owner.isFemale!!,
                        owner.birthDay,
                        owner.birthMonth,
                        owner.birthYear,
                        owner.editIntroduction.text.toString(),
                        bitmapScaled,
                        owner.ageVisibility.isVisible,
                        owner.locationVisibility.isVisible
                    )
                )
            }
            else -> throw NullPointerException()
        }
    }
}

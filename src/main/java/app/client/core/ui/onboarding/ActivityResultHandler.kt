/*
 * Handles the image picker's result: it opens the returned content URI, decodes it to a Bitmap and
 * posts ImagePicked on the fragment's bus.
 */
package app.client.core.ui.onboarding

import android.content.Intent
import android.graphics.BitmapFactory
import app.ui.main.profile.edit.event.ProfileEditEvent
import io.welsalio.kuko.ui.onboarding.OnBoardingFragment

/**
 * Decodes the picked image and hands it to the form.
 */
class ActivityResultHandler(private val fragment: OnBoardingFragment, private val data: Intent?) : Runnable {
    override fun run() {
        // Needs a result intent that carries a Uri; either !! throws when one is absent.
        val stream = fragment.requireContext().contentResolver.openInputStream(data!!.data!!)
        // use closes the stream after decoding; decodeStream returns null for data it cannot
        // decode.
        val bitmap = stream.use { BitmapFactory.decodeStream(it) }
        fragment.bus.post(ProfileEditEvent.ImagePicked(bitmap))
    }
}

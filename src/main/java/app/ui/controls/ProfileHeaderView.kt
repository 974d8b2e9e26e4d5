/*
 * Inflates the header into container at construction and fills it in bindUser. Every field is
 * overwritten on each call, so bindUser can be called again for another user. Whether the edit
 * button shows is decided on each bind by comparing the user's id with the signed-in id in
 * SharedPref.
 */
package app.ui.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.db.dao.User
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import io.welsalio.kuko.KukoApplication
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import unnamed.MenuClickListener
import java.util.Calendar

/**
 * The profile header: avatar, name, gender and age (each only when public), description, and on
 * the signed-in user's own profile the edit button.
 */
class ProfileHeaderView(container: ViewGroup, bus: Bus) : UiView {
    val view: View = LayoutInflater.from(container.context).inflate(R.layout.uiview_profile_header, container, false)
    private val imageProfile: ImageView = view.findViewById(R.id.uiview_profile_header_image)
    private val textName: TextView = view.findViewById(R.id.uiview_profile_header_text_name)
    private val textInfo: TextView = view.findViewById(R.id.uiview_profile_header_text_info)
    private val textDescription: TextView = view.findViewById(R.id.uiview_profile_header_text_description)
    private val buttonEdit: TextView = view.findViewById(R.id.uiview_profile_header_button_edit)

    init {
        container.addView(view)
        // Index 0 and the bus go to MenuClickListener, which decides what the tap posts.
        buttonEdit.setOnClickListener(MenuClickListener(0, bus))
    }

    fun bindUser(user: User) {
        Glide.with(view).load(user.imageUrl).placeholder(R.drawable.ic_default_profilepic)
            .apply(RequestOptions.circleCropTransform()).into(imageProfile)
        textName.text = user.name
        textDescription.text = user.description
        // gender 1 is male, 2 female
        val gender = if (user.genderPublic) (if (user.gender == 1) "남자" else "여자") else null
        // Counts whole calendar years only, ignoring month and day: a birthYear 30 below the
        // current year gives 30 at any time of year.
        val age = if (user.agePublic) "${Calendar.getInstance().get(Calendar.YEAR) - user.birthYear}세" else null
        // Null parts drop out. With both public the line reads gender · age, with one it shows
        // that part alone, and with neither it is empty.
        textInfo.text = listOfNotNull(gender, age).joinToString(" · ")
        val appUserId = (view.context.applicationContext as KukoApplication).appComponent.sharedPref.userId
        buttonEdit.visibility = if (user.id == appUserId) View.VISIBLE else View.GONE
    }
}

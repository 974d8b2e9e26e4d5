/*
 * Inflates the form into layout and keeps its state in fields: isFemale, the birth date parts,
 * hasNewImage and the nickname check result. Input arrives three ways: text watchers,
 * ProfileEditClickListeners and Events from the bus. Every path that changes readiness ends in
 * refreshSaveButton. bindUser replays a loaded profile through the same listeners a user would
 * trigger.
 */
package app.ui.main.profile.edit

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.ui.main.profile.edit.event.ProfileEditEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tsongkha.spinnerdatepicker.DatePicker
import com.tsongkha.spinnerdatepicker.DatePickerDialog
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import io.welsalio.kuko.arch.UiView
import unnamed.ProfileEditClickListener

/**
 * The profile form of onboarding and of profile edit: image, nickname with its check, gender,
 * birthday, introduction, age/location visibility and save. isEditing is true when an existing
 * profile is edited.
 */
@SuppressLint("CheckResult", "SetTextI18n")
class ProfileEditHolder(
    layout: LinearLayout,
    bus: Bus,
    isEditing: Boolean
) : UiView, DatePickerDialog.OnDateSetListener {
    private val root: View = LayoutInflater.from(layout.context).inflate(R.layout.uiview_profile_edit, layout, false)

    val imageProfile: ImageView = root.findViewById(R.id.uiview_profile_edit_image)
    val editNickName: EditText = root.findViewById(R.id.uiview_profile_edit_nickname)
    private val textNickNameCheck: TextView = root.findViewById(R.id.uiview_profile_edit_nickname_check)
    val textButtonFemale: TextView = root.findViewById(R.id.uiview_profile_edit_female)
    val textButtonMale: TextView = root.findViewById(R.id.uiview_profile_edit_male)
    private val textBirthday: TextView = root.findViewById(R.id.uiview_profile_edit_birthday)
    val editIntroduction: EditText = root.findViewById(R.id.uiview_profile_edit_introduction)
    val ageVisibility = Visibility(root.findViewById(R.id.uiview_profile_edit_age_public))
    val locationVisibility = Visibility(root.findViewById(R.id.uiview_profile_edit_location_public))
    private val textSave: TextView = root.findViewById(R.id.uiview_profile_edit_save)

    val typefaceSelected: Typeface = Typeface.DEFAULT_BOLD
    val typefaceNormal: Typeface = Typeface.DEFAULT

    /**
     * Null means no gender is chosen. isGenderSelected tests only for null.
     */
    var isFemale: Boolean? = null
    val isGenderSelected: Boolean get() = isFemale != null
    /**
     * Becomes true on ImagePicked, and nothing in this class sets it back to false.
     */
    var hasNewImage = false
    /**
     * A birthYear of 0 means no birthday is chosen, and both refreshSaveButton and bindUser test
     * for it. Once set, birthMonth is 1-based.
     */
    var birthDay = 0
    var birthMonth = 0
    var birthYear = 0
    // Set only by the server's answer for the nickname now in the field
    private var isNickNameAvailable = false

    init {
        layout.addView(root)

        imageProfile.setOnClickListener { bus.post(ProfileEditIntent.ImageClicked) }
        root.findViewById<View>(R.id.uiview_profile_edit_image_text).setOnClickListener { bus.post(ProfileEditIntent.ImageClicked) }
        // Indexes 0 to 3 pick the listener's action for female, male, birthday and save. The other
        // arguments follow what ProfileEditClickListener expects.
        textButtonFemale.setOnClickListener(ProfileEditClickListener(0, this, layout))
        textButtonMale.setOnClickListener(ProfileEditClickListener(1, this, layout))
        textBirthday.setOnClickListener(ProfileEditClickListener(2, layout, this))
        textSave.setOnClickListener(ProfileEditClickListener(3, this, bus))

        // Any edit cancels the last check at once, so save stays disabled until an answer for the
        // new text arrives.
        editNickName.doAfterTextChanged {
            isNickNameAvailable = false
            textNickNameCheck.text = ""
            refreshSaveButton()
            bus.post(ProfileEditIntent.NickNameChanged(it.toString()))
        }

        // Receives every object on the bus, and unmatched ones fall through the when.
        // ProfileLoaded fills the form only when isEditing.
        bus.observe().subscribe { event ->
            when (event) {
                is ProfileEditEvent.NickNameChecked -> onNickNameChecked(event)
                is ProfileEditEvent.ProfileLoaded -> if (isEditing) bindUser(event)
                is ProfileEditEvent.ImagePicked -> {
                    imageProfile.setImageBitmap(event.bitmap)
                    hasNewImage = true
                }
            }
        }
        // Gives the button its disabled look from the start, because no nickname has been checked
        // yet.
        refreshSaveButton()
    }

    private fun onNickNameChecked(event: ProfileEditEvent.NickNameChecked) {
        // An answer for a nickname that has been edited since is dropped.
        if (event.nickName != editNickName.text.toString()) return
        isNickNameAvailable = event.isAvailable
        textNickNameCheck.text = if (event.isAvailable) "사용 가능한 닉네임입니다" else "이미 사용 중인 닉네임입니다"
        refreshSaveButton()
    }

    private fun bindUser(event: ProfileEditEvent.ProfileLoaded) {
        val user = event.user
        Glide.with(imageProfile).load(user.imageUrl).apply(RequestOptions.circleCropTransform()).into(imageProfile)
        // setText fires the nickname watcher. That clears availability and posts NickNameChanged,
        // so the user's current nickname is checked again before save.
        editNickName.setText(user.name)
        editIntroduction.setText(user.description)
        // gender 2 is female, 1 male
        when (user.gender) {
            // performClick goes through the same listener as a tap. Gender values other than 1 and
            // 2 select neither button.
            2 -> textButtonFemale.performClick()
            1 -> textButtonMale.performClick()
        }
        if (user.birthYear != 0) {
            // The stored month is 1-based, so 1 is subtracted to match the picker's zero-based
            // month, and onDateSet adds it back.
            onDateSet(null, user.birthYear, user.birthMonth - 1, user.birthDay)
        }
        ageVisibility.isVisible = user.agePublic
    }

    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        birthYear = year
        // The picker month is zero-based: monthOfYear 0 with dayOfMonth 7 stores month 1 and shows
        // year.1.7, without zero padding.
        birthMonth = monthOfYear + 1
        birthDay = dayOfMonth
        textBirthday.text = "$birthYear.$birthMonth.$birthDay"
        refreshSaveButton()
    }

    /**
     * Save is enabled once the nickname is free and gender and birthday are chosen.
     */
    fun refreshSaveButton() {
        // Recomputed from the current fields on each call, so callers need no order. A disabled
        // save also gets the stroke background and black text.
        val isReady = isNickNameAvailable && isGenderSelected && birthYear != 0
        textSave.isEnabled = isReady
        textSave.setBackgroundResource(
            if (isReady) R.drawable.shape_cornered_3dp_solid_black else R.drawable.shape_cornered_3dp_stroke_whitefour
        )
        textSave.setTextColor(ContextCompat.getColor(textSave.context, if (isReady) R.color.white else R.color.black))
    }

    /**
     * Holds no state of its own. isVisible reads and writes the CheckBox's checked state directly.
     */
    class Visibility(private val checkBox: CheckBox) {
        var isVisible: Boolean
            get() = checkBox.isChecked
            set(value) {
                checkBox.isChecked = value
            }
    }
}

/*
 * Builds NavDirections for the three navigation actions that leave the notification screen. Each
 * companion function wraps its arguments in a private data class. That class's getActionId gives
 * the action resource, and getArguments copies each field into a Bundle under the field's own
 * name. The private constructor leaves the companion functions as the only entry points.
 */
package app.notification.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import io.welsalio.kuko.R

class NotificationFragmentDirections private constructor() {
  companion object {
    /**
     * Every argument defaults to -1. A call with only feedId = 7 yields a Bundle with feedId 7 and
     * type, userId, index, curationId and seed all at -1.
     */
    fun actionNotificationFragmentToFeedsFragment(
       type:Int = -1,
       userId:Int = -1,
       index:Int = -1,
       curationId:Int = -1,
       feedId:Int = -1,
       seed:Long = -1
    ): NavDirections = ActionNotificationFragmentToFeedsFragment(type, userId, index, curationId, feedId, seed)

    /**
     * Takes the same arguments as the plain feeds action. The only difference here is the action
     * id, so any change in behavior comes from the action that id names.
     */
    fun actionNotificationFragmentToFeedsFragmentPopUp(
       type:Int = -1,
       userId:Int = -1,
       index:Int = -1,
       curationId:Int = -1,
       feedId:Int = -1,
       seed:Long = -1
    ): NavDirections = ActionNotificationFragmentToFeedsFragmentPopUp(type, userId, index, curationId, feedId, seed)

    /**
     * userId comes first, so a single positional argument, as NotificationIntentConsumer passes,
     * sets userId and leaves feedId at -1.
     */
    fun actionNotificationFragmentToProfileFragment(
       userId:Int = -1,
       feedId:Int = -1
    ): NavDirections = ActionNotificationFragmentToProfileFragment(userId, feedId)

    /**
     * The sign-in gate: the feeds screen with userId -2 shows the sign-in dialog. It is the popUp
     * action, so back from the gate does not come back here to open the gate again.
     */
    fun actionGlobalInitialLoginFragment(
       type:Int = -1,
       userId:Int = -1,
       index:Int = -1,
       curationId:Int = -1,
       feedId:Int = -1,
       seed:Long = -1
    ): NavDirections = ActionNotificationFragmentToFeedsFragmentPopUp(type, userId, index, curationId, feedId, seed)
  }

  private data class ActionNotificationFragmentToFeedsFragment(
     val type:Int = -1,
     val userId:Int = -1,
     val index:Int = -1,
     val curationId:Int = -1,
     val feedId:Int = -1,
     val seed:Long = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_notificationFragment_to_feedsFragment

    /**
     * Builds a fresh Bundle per call. The keys must match the destination's argument names; seed
     * is written with putLong and all others with putInt.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putInt("type", this@ActionNotificationFragmentToFeedsFragment.type)
      putInt("userId", this@ActionNotificationFragmentToFeedsFragment.userId)
      putInt("index", this@ActionNotificationFragmentToFeedsFragment.index)
      putInt("curationId", this@ActionNotificationFragmentToFeedsFragment.curationId)
      putInt("feedId", this@ActionNotificationFragmentToFeedsFragment.feedId)
      putLong("seed", this@ActionNotificationFragmentToFeedsFragment.seed)
    }
  }

  private data class ActionNotificationFragmentToFeedsFragmentPopUp(
     val type:Int = -1,
     val userId:Int = -1,
     val index:Int = -1,
     val curationId:Int = -1,
     val feedId:Int = -1,
     val seed:Long = -1
  ) : NavDirections {
    /**
     * The only line that differs from ActionNotificationFragmentToFeedsFragment.
     */
    override fun getActionId(): Int = R.id.action_notificationFragment_to_feedsFragment_popUp

    override fun getArguments(): Bundle = Bundle().apply {
      putInt("type", this@ActionNotificationFragmentToFeedsFragmentPopUp.type)
      putInt("userId", this@ActionNotificationFragmentToFeedsFragmentPopUp.userId)
      putInt("index", this@ActionNotificationFragmentToFeedsFragmentPopUp.index)
      putInt("curationId", this@ActionNotificationFragmentToFeedsFragmentPopUp.curationId)
      putInt("feedId", this@ActionNotificationFragmentToFeedsFragmentPopUp.feedId)
      putLong("seed", this@ActionNotificationFragmentToFeedsFragmentPopUp.seed)
    }
  }

  private data class ActionNotificationFragmentToProfileFragment(
     val userId:Int = -1,
     val feedId:Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_notificationFragment_to_profileFragment

    override fun getArguments(): Bundle = Bundle().apply {
      putInt("userId", this@ActionNotificationFragmentToProfileFragment.userId)
      putInt("feedId", this@ActionNotificationFragmentToProfileFragment.feedId)
    }
  }
}

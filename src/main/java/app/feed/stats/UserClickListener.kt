/*
 * Handles a tap on a rater avatar. It reads the item's userId at click time and posts a
 * UserClicked intent, or shows a toast for a departed user marked -1.
 */
package app.feed.stats

import android.view.View
import android.view.ViewGroup
import app.util.toast
import io.welsalio.kuko.arch.Bus

class UserClickListener(private val item: UserItemView, private val bus: Bus, private val container: ViewGroup) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        val userId = item.userId

        if (userId != -1)
        {
            bus.post(FeedStatsUserIntent.UserClicked(userId))
        }

        else
        {
            container.context.toast("탈퇴한 유저입니다")
        }
    }
}

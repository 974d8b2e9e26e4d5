/*
 * Shows a horizontally paged carousel of banners with a dot indicator. The class is both the
 * RecyclerView's adapter and a Component. The init block makes it the adapter and adds a
 * horizontal LinearLayoutManager and a PagerSnapHelper, so each swipe settles on one banner. bind
 * swaps the list and redraws every item. Each created holder wraps a new BannerUiView that shares
 * this bus, so all banner clicks arrive on the same bus.
 */
package app.content.tiles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import io.welsalio.kuko.arch.Component
import app.feed.Banner
import io.welsalio.kuko.R
import io.welsalio.kuko.arch.Bus
import me.relex.circleindicator.CircleIndicator2

class BannersUiView(
    container: ViewGroup,
    private val bus: Bus
) : RecyclerView.Adapter<BannersUiView.BannerViewHolder>(), Component {

    val rootView: View = LayoutInflater.from(container.context)
        .inflate(R.layout.uiview_banners, container, false)

    val recyclerView: RecyclerView = rootView.findViewById(R.id.uiview_banners_recycler_view)

    val indicator: CircleIndicator2 = rootView.findViewById(R.id.uiview_banners_indicator)

    val snapHelper = PagerSnapHelper()

    /**
     * Empty until bind; getItemCount and onBindViewHolder read it, so each replacement must be
     * followed by notifyDataSetChanged.
     */
    var banners = listOf<Banner>()

    override fun getItemCount(): Int = banners.size

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.uiView.bind(banners[position])
    }

    class BannerViewHolder(val uiView: BannerUiView) : RecyclerView.ViewHolder(uiView.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(BannerUiView(parent, bus))
    }

    init {
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = this
        recyclerView.layoutManager = LinearLayoutManager(
            recyclerView.context, RecyclerView.HORIZONTAL, false
        )
        snapHelper.attachToRecyclerView(recyclerView)

    }

    fun bind(banners: List<Banner>) {
        this.banners = banners
        notifyDataSetChanged()
        // Attached after notifyDataSetChanged, so the adapter already holds the new list; the same
        // snap helper tells it which page is current.
        indicator.attachToRecyclerView(recyclerView, snapHelper)
    }
}

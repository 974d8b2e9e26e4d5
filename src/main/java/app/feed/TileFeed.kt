/*
 * Grid card for a feed, holding two per-score count lists, countFs and countMs, from which
 * totalScore and rating are derived; totalScore needs countMs at least as long as countFs.
 */
package app.feed

class TileFeed(
		val id: Int,
		val imageUrl: String,
		val description: String,
		val type: Int,
		private val countFs: List<Int>,
		private val countMs: List<Int>,
		val myRate: Int?,
		val rateCount: Int,
		val viewCount: Int,
		val rank: Int = 0
) {
	/**
	 * Sum of all scores given, e.g. counts [1,0,2] give 1 + 6 = 7.
	 */
	val totalScore: Int get() = countFs.indices.sumOf { (countFs[it] + countMs[it]) * (it + 1) }

	/**
	 * Average score with one decimal, each count weighted by its index plus one, e.g. countFs [1,
	 * 0, 2] and countMs [0, 0, 1] give (7 + 3) / 4, shown as "2.5".
	 */
	val rating: String by lazy {
		val femaleSum = countFs.sum()
		val maleSum = countMs.sum()
		val femaleTotal = countFs.reduceIndexed { index: Int, acc: Int, count: Int -> count * (index + 1) + acc }
		val maleTotal = countMs.reduceIndexed { index: Int, acc: Int, count: Int -> count * (index + 1) + acc }

		java.lang.String.format("%.1f", (femaleTotal + maleTotal) * 1.0 / (femaleSum + maleSum))
	}
}

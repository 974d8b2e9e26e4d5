package app.feed

/**
 * A home banner: its image and the link it opens (none when linkUrl is null).
 */
class Banner(
        val imageUrl: String,
        val linkUrl: String?
)

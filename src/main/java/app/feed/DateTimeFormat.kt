package app.feed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Epoch seconds as "yyyy.MM.dd HH:mm".
 */
fun Double.formatDateTime(): String = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.KOREA).format(Date((this * 1000).toLong()))

/*
 * Parses the deep-link screen's navigation arguments from a Bundle and requires a non-null
 * "paramStr" string. fromBundle sets the bundle's class loader before reading it. It throws
 * IllegalArgumentException when the key is absent or when its value is null.
 */
package app.content.deeplink

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeepLinkFragmentArgs(val paramStr: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeepLinkFragmentArgs {
            bundle.classLoader = DeepLinkFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("paramStr")) {
                throw IllegalArgumentException("Required argument \"paramStr\" is missing and does not have an android:defaultValue")
            }
            val paramStr: String = bundle.getString("paramStr") ?:
                    throw IllegalArgumentException("Argument \"paramStr\" is marked as non-null but was passed a null value.")
            return DeepLinkFragmentArgs(paramStr)
        }
    }
}

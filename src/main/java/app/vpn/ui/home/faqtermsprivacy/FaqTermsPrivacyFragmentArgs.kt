/*
 * Rebuilds the fragment's navigation arguments from a Bundle and requires a non-null String stored
 * under the key destination.
 */
package app.vpn.ui.home.faqtermsprivacy

import android.os.Bundle

import androidx.navigation.NavArgs

data class FaqTermsPrivacyFragmentArgs(
    val destination: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqTermsPrivacyFragmentArgs {
            // The class loader is set before any values are read, so unparcelling uses this
            // class's loader.
            bundle.setClassLoader(FaqTermsPrivacyFragmentArgs::class.java.classLoader)
            val __destination : String?
            if (bundle.containsKey("destination")) {
                __destination = bundle.getString("destination")
                // A missing key and a null value each throw IllegalArgumentException, so any
                // instance this returns holds a non-null destination.
                if (__destination == null) {
                    throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"destination\" is missing and does not have an android:defaultValue")
            }
            return FaqTermsPrivacyFragmentArgs(__destination)
        }
    }
}

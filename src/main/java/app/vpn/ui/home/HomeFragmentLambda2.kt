/*
 * Holds two observers, and the constructor's argument order selects between them. (binding,
 * fragment) checks a Release and may show the update dialog. (fragment, binding) fills the home
 * screen's server card from the view model's active server, in the app language. The invoke
 * argument is used only by the release branch; the server branch reads the active server itself.
 */
package app.vpn.ui.home

import app.vpn.databinding.FragmentHomeBinding
import app.vpn.domain.model.Release
import app.vpn.ui.appupdate.AppUpdateDialog
import coil.load
import kotlin.random.Random
import timber.log.Timber

// Release and active server observers of HomeFragment; the constructor used selects which one runs.
class HomeFragmentLambda2 : Function1<Any?, Unit> {
    val classId: Int
    val binding: FragmentHomeBinding?
    val fragment: HomeFragment

    constructor(binding: FragmentHomeBinding?, fragment: HomeFragment) {
        classId = 0
        this.binding = binding
        this.fragment = fragment
    }

    constructor(fragment: HomeFragment, binding: FragmentHomeBinding) {
        classId = 1
        this.fragment = fragment
        this.binding = binding
    }

    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val release = value as Release
                Timber.tag(if (binding != null) "FragmentHomeBinding" else "StartVPN").d(release.toString())
                // Only releases with versionCode above 77 count. The dialog needs
                // lastReleaseDialogShown to be null and a live activity. The flag is posted true
                // either way, so later releases in this view model show nothing.
                if (release.versionCode > 77) {
                    if (fragment.mainViewModel.lastReleaseDialogShown.value == null && fragment.isAdded &&
                        !fragment.requireActivity().isFinishing &&
                        !fragment.requireActivity().isDestroyed
                    ) {
                        AppUpdateDialog(fragment.requireContext(), release, fragment.sharedPreferences.appLanguage).show()
                    }
                    fragment.mainViewModel.lastReleaseDialogShown.postValue(true)
                }
            }
            else -> {
                val activeServer = fragment.mainViewModel.getActiveServer()
                if (activeServer != null) {
                    // Only the second constructor guarantees a non-null binding.
                    val binding = binding!!
                    val tvLoad = binding.tvLoad
                    // Any language other than "en" uses the Ru fields.
                    binding.tvCountryName.text = if (fragment.sharedPreferences.appLanguage == "en") activeServer.title else activeServer.titleRu
                    binding.tvIPAddress.text = if (fragment.sharedPreferences.appLanguage == "en") activeServer.description else activeServer.descriptionRu
                    binding.sivFlag.load(activeServer.flagUrl)
                    val ivLoadIcon = binding.ivLoadIcon
                    ivLoadIcon.load(activeServer.iconUrl)
                    try {
                        // load is read as "min,max". For "20,60", nextInt returns 20 to 59,
                        // because the upper bound is exclusive. A malformed value, a missing part,
                        // or min not below max (nextInt throws) hides both load views.
                        val split = activeServer.load.split(",")
                        tvLoad.text = "${Random.nextInt(split[0].toInt(), split[1].toInt())}%"
                    } catch (e: Exception) {
                        tvLoad.visibility = 8
                        ivLoadIcon.visibility = 8
                    }
                }
            }
        }
    }
}

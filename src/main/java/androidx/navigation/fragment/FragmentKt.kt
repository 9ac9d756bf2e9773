/*
 * Finds the NavController for a fragment by climbing its parent chain, taking the first
 * NavHostFragment seen either as a fragment itself or as its manager's primary navigation
 * fragment. It then falls back to the root view, or a dialog's decor view, and throws
 * IllegalStateException if neither yields one.
 */
package androidx.navigation.fragment

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.room.util.DBUtil

/**
 * 自下而上查找 [NavController]
 * 如果查找失败，则会抛出异常
 */
fun Fragment.findNavController(): NavController {
    var findFragment: Fragment? = this
    while (findFragment != null) {
        if (findFragment is NavHostFragment) {
            return findFragment.navHostController
        }
        // A primary host in the parent's manager is taken before moving on to the parent fragment.
        val primaryNavFragment = findFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navHostController
        }
        findFragment = findFragment.parentFragment
    }

    (view ?: (this as? DialogFragment)?.dialog?.window?.decorView)?.let { rootView ->
        return DBUtil.findNavController(rootView)
    }

    throw IllegalStateException("Fragment $this does not have a NavController set")
}

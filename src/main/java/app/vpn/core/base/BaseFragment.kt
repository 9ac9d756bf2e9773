/*
 * Base for screens built as bottom-sheet dialog fragments that inflate their own view binding,
 * find the activity's navigation controller and then run three setup hooks. The lifecycle sets the
 * order: onCreateDialog configures the sheet, onCreateView stores the binding, and onViewCreated
 * fetches the controller before calling initView, initListeners and initSubscribers in that
 * sequence.
 */
package app.vpn.core.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.NavHostController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.start.vpn.russia.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

abstract class BaseFragment<Binding : ViewBinding, ViewModel : BaseViewModel> :
    BottomSheetDialogFragment() {


    /***
     * @param _binding for View Binding
     * @param _navController for Fragment Navigation
     */
    var _binding: Binding? = null
    var _navController: NavHostController? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding: Binding get() = _binding!!


    /**
     * An abstract method for
     * View View Binding.
     * @return Project View Binding
     */
    abstract fun inflateViewBinding(): Binding

    /**
     * An open method for
     * Initializing Views.
     */
    open fun initView() {}

    /**
     * An open method for
     * Initializing Listeners.
     */
    open fun initListeners() {}

    /**
     * An open method for
     * Initializing Subscribers.
     */
    open fun initSubscribers() {}

    fun navigate(directions: NavDirections) {
        _navController?.navigate(directions)
    }
    /**
     * Navigates only when the current destination owns the action, otherwise it logs and returns;
     * an IllegalArgumentException that navigate still raises is caught and logged instead of
     * crashing.
     */
    fun navigateSafe(directions: NavDirections) {
        val currentDest = _navController?.currentDestination
        if (currentDest == null) {
            Timber.tag("Current destination is null, cannot navigate")
                .e("Navigation")
            return
        }

        val action = currentDest.getAction(directions.actionId)
        if (action == null) {
            Timber.tag("Navigation action not found for ${directions.actionId} from $currentDest").e("Navigation")
            return
        }

        try {
            _navController?.navigate(directions)
        } catch (e: IllegalArgumentException) {
            Timber.tag("Navigation failed: ${e.message}").e("Navigation")
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With showsDialog off, the fragment is hosted like an ordinary embedded fragment, and the
        // sheet setup below applies only if this dialog is shown.
        showsDialog = false

        // Fully expanded sheet without background dimming
        dialog.setOnShowListener {
            val bottomSheet = it as BottomSheetDialog
            bottomSheet.window?.setDimAmount(0f)

            val bottomSheetInternal = bottomSheet.findViewById<View>(R.id.design_bottom_sheet)
                ?:return@setOnShowListener

            // Opening expanded with skipCollapsed means a downward drag hides the sheet instead of
            // stopping at a collapsed height.
            BottomSheetBehavior.from(bottomSheetInternal).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
        return dialog
    }
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = inflateViewBinding()
        return _binding?.root as View
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fragment =
            activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)
        // Requires the activity to host a NavHostFragment under nav_host_fragment, since any other
        // result fails this cast and throws.
        _navController = (fragment as NavHostFragment).navController as NavHostController
        // The hooks run only while the fragment is still attached to an activity.
        if(!isAdded || activity == null) return
        initView()
        initListeners()
        initSubscribers()
    }
}

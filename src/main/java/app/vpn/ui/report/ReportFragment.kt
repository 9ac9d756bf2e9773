/*
 * Shows the amount of traffic used, taken from the activity-scoped MainViewModel, as megabytes
 * with at most one decimal, and goes back home when the back button is tapped. Each time the
 * shared used-traffic value changes, updateReportView formats it with formatBytes and writes it
 * into the report text view.
 */
package app.vpn.ui.report

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.vpn.databinding.FragmentReportBinding
import app.vpn.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment<FragmentReportBinding, ReportViewModel>(){

    private val viewModel: ReportViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun inflateViewBinding(): FragmentReportBinding = FragmentReportBinding.inflate(layoutInflater, null, false)

    override fun initView()= with(binding){

    }

    override fun initSubscribers(){
        // Bound to the view lifecycle, so updates stop once the view is gone.
        mainViewModel.usedTrafficAmount.observe(viewLifecycleOwner) { updateReportView(it.toLong()) }
    }
    override fun initListeners() = with(binding) {
        ibtnBack.setOnClickListener {
            navigateSafe(ReportFragmentDirections.actionReportFragmentToHomeFragment())
        }

    }

    private fun updateReportView(bytes: Long) = with(binding){
        val usedTrafficStr = formatBytes(bytes)
        // The unit is always appended, so even the "0" cases read "0 MB".
        tvUsedTrafficView.text = "$usedTrafficStr MB"
    }

    private fun formatBytes(bytes: Long): String {
        val thresh = 1024
        if (bytes < thresh * 1) return "0"
        // Below 10 MB the amount is shown in whole tenths of a MB, cut down; 5000 bytes gives "0.0".
        if (bytes < thresh * 10) return "0.0"
        // 500000 bytes gives "0.4".
        if (bytes < thresh * thresh) return "0.${(bytes * 10 / (thresh * thresh)).toString()}"
        // 3000000 bytes gives "2.8": 2 whole MB, then 30000000 / 1048576 = 28, whose last digit is
        // 8.
        if (bytes < thresh * thresh * 10) return "${bytes / (thresh * thresh)}.${(bytes * 10 / (thresh * thresh) % 10).toString()}"
        // From 10 MB up the tenths are dropped; 50000000 bytes gives "47".
        if (bytes < thresh * thresh * thresh) return (bytes / (thresh * thresh)).toString()
        if (bytes < thresh * thresh * thresh * 10) return "Undefined"
        return "Undefined"
    }
}

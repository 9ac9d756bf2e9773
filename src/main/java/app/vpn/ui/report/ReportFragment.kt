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
    /**
     * Activity-scoped, so the traffic count comes from the same MainViewModel instance the
     * activity holds.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun inflateViewBinding(): FragmentReportBinding = FragmentReportBinding.inflate(layoutInflater, null, false)

    override fun initView()= with(binding){

    }

    override fun initSubscribers(){
        // Tied to viewLifecycleOwner so the observer is dropped when the view is destroyed and
        // never writes to a released binding.
        mainViewModel.usedTrafficAmount.observe(viewLifecycleOwner) { updateReportView(it.toLong()) }
    }
    override fun initListeners() = with(binding) {
        ibtnBack.setOnClickListener {
            navigateSafe(ReportFragmentDirections.actionReportFragmentToHomeFragment())
        }

    }

    private fun updateReportView(bytes: Long) = with(binding){
        val usedTrafficStr = formatBytes(bytes)
        tvUsedTrafficView.text = "$usedTrafficStr MB"
    }

    private fun formatBytes(bytes: Long): String {
        val thresh = 1024
        if (bytes < thresh * 1) return "0"
        // Integer division puts the whole kibibyte count after the "0."; 5000 bytes gives "0.4".
        if (bytes < thresh * 10) return "0.${(bytes / 1024).toString()}"
        // 500000 bytes gives "488".
        if (bytes < thresh * thresh) return (bytes / 1024).toString()
        if (bytes < thresh * thresh * 10) return "0.${(bytes / (thresh * thresh)).toString()}"
        if (bytes < thresh * thresh * thresh) return (bytes / (thresh * thresh)).toString()
        if (bytes < thresh * thresh * thresh * 10) return "Undefined"
        return "Undefined"
    }
}

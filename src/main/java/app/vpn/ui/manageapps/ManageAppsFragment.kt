/*
 * Shows the view model's application list in a RecyclerView through PackageAdapter, which also
 * receives the injected SharedPreferences. initView attaches the adapter and asks the view model
 * to load the list. initSubscribers copies each emitted list into the adapter, reruns its filter
 * with a null query, and switches the loading container.
 */
package app.vpn.ui.manageapps

import android.view.View

import androidx.fragment.app.viewModels

import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.FragmentManageAppsBinding

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ManageAppsFragment :
    Hilt_ManageAppsFragment<FragmentManageAppsBinding, ManageAppsViewModel>() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val viewModel: ManageAppsViewModel by viewModels()
    /**
     * The adapter is lazy, so requireActivity and the injected field are read only at its first
     * use, after attachment and injection.
     */
    private val packageAdapter by lazy {
        PackageAdapter(requireActivity(), sharedPreferences)
    }

    override fun inflateViewBinding(): FragmentManageAppsBinding {
        return FragmentManageAppsBinding.inflate(layoutInflater)
    }


    override fun initListeners() {
        binding.ibtnBack.setOnClickListener {
            // _navController is nullable, so a back tap does nothing while it is null.
            _navController?.popBackStack()
        }

    }

    override fun initSubscribers() {
        viewModel.appsList.observe(viewLifecycleOwner) {
            packageAdapter.packages = it
            packageAdapter.filter.filter(null)
            // An empty list keeps the loading container shown, and any non-empty list hides it.
            binding.loadingContainer.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE

        }
    }

    override fun initView() {
        binding.rvAppList.adapter = packageAdapter
        viewModel.getApplicationList()
    }

}

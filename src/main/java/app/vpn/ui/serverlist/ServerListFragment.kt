/*
 * Shows the VPN server list split into two tabs: servers whose country is "RU" and all others.
 * Both tab handlers and initSubscribers take the current value of the activity-scoped server list
 * once; they do not observe later changes. When premiumPurchased is true, that list is narrowed to
 * servers with premium set, then split by country. updateList swaps the adapter's contents. Tab
 * positions 0 and 1 are fixed by the order in which initView adds the tabs.
 */
package app.vpn.ui.serverlist

import android.annotation.SuppressLint
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.start.vpn.russia.R
import app.vpn.core.base.BaseFragment
import app.vpn.core.base.BaseViewModel
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.FragmentServerListBinding
import app.vpn.domain.model.ShadowSocksServer
import app.vpn.ui.MainViewModel
import app.vpn.ui.home.HomeFragmentCallback
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ServerListFragment : Hilt_ServerListFragment<FragmentServerListBinding, BaseViewModel>() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private val viewModel by viewModels<BaseViewModel>()

    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Lazy, so sharedPreferences is injected before the adapter is first built. The callback is
     * built with this fragment and cast to a function taking a ShadowSocksServer.
     */
    private val serversAdapter by lazy { ServerListAdapter(HomeFragmentCallback(1, this, ServerListFragment::class.java, "onServerClick", "onServerClick(Lapp/vpn/domain/model/ShadowSocksServer;)V", 0, 3) as (ShadowSocksServer) -> Unit, sharedPreferences) }

    override fun inflateViewBinding(): FragmentServerListBinding {
        return FragmentServerListBinding.inflate(layoutInflater)
    }

    override fun initListeners() {
        binding.ibtnBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    override fun initSubscribers() {
        // If the list has no value yet, nothing is selected or shown.
        mainViewModel.getServerList().value?.let {
            val serverList = if (sharedPreferences.premiumPurchased) it.filter { server ->
                server.premium
            } else it
            val russianServers = serverList.filter { server -> server.country == "RU" }
            val foreignServers = serverList.filter { server -> server.country != "RU" }

            // Open the foreign tab when the active server is one of the foreign servers
            if (foreignServers.isNotEmpty()) {
                // Finding the active server id among foreign servers returns out of let, so the
                // Russian default below never runs. With no match, an empty foreign list or a null
                // active id, the Russian tab is used.
                for (server in foreignServers) {
                    if (server.id == sharedPreferences.activeServerId) {
                        // Index 1 is the foreign tab because initView adds it second.
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(1))
                        updateList(foreignServers)
                        return@let
                    }
                }
            }

            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
            updateList(russianServers)
        }
    }

    override fun initView() {
        val serverPosition = arguments?.getInt(ARG_SERVERS_POSITION)

        binding.rvServers.adapter = serversAdapter

        (binding.tabLayout.apply {
            val russianTab = this.newTab()
            val customTabCall = layoutInflater.inflate(R.layout.item_custom_tab, null)
            val foreignTab = this.newTab()

            russianTab.text = getString(R.string.russian_servers)
            // Russian is added first, at index 0, and foreign second, at index 1; initSubscribers
            // depends on this order.
            addTab(russianTab)
            foreignTab.text = getString(R.string.foreign_servers)
            addTab(foreignTab)

            val getVibrator = requireActivity().getSystemService(Vibrator::class.java)

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // VibrationEffect exists only from API 26, so older devices skip the
                    // vibration. The filtering below still runs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getVibrator != null) {
                        // A one-shot vibration of 25 ms at amplitude 100 on the 1 to 255 scale.
                        val effect = VibrationEffect.createOneShot(25, 100)
                        getVibrator.vibrate(effect)
                    }

                    mainViewModel.getServerList().value?.let { serverList ->
                        if (tab == russianTab) {
                            val serverList = if (sharedPreferences.premiumPurchased) serverList.filter { server ->
                                server.premium
                            } else serverList
                            val russianServers = serverList.filter { server -> server.country == "RU" }

                            updateList(russianServers)
                        } else if (tab == foreignTab) {
                            val serverList = if (sharedPreferences.premiumPurchased) serverList.filter { server ->
                                server.premium
                            } else serverList
                            val foreignServers = serverList.filter { server -> server.country != "RU" }

                            updateList(foreignServers)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab == russianTab) {

                    }
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {}
            })
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(servers: List<ShadowSocksServer>) {
        serversAdapter.apply {
            // -1 clears the adapter's selected row, so no highlight carries over to the new list.
            selectedPosition = -1
            // The removal must be reported before clear, while data.size still holds the old
            // count. For example, 5 old and 3 new servers report removal of 0 to 5, then insertion
            // of 0 to 3.
            notifyItemRangeRemoved(0, data.size)
            data.clear()
            data.addAll(servers)
            // An empty list reports a zero-length insert, leaving the RecyclerView empty.
            notifyItemRangeInserted(0, data.size)
        }
    }

    companion object {
        private const val ARG_SERVERS_POSITION = "serversArgPosition"
    }
}

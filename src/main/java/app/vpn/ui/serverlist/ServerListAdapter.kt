/*
 * Binds each server row in the list. It shows the English or Russian title and description, chosen
 * by the stored app language, along with a load percentage picked at random from the server's
 * range, and it loads the flag and icon images. The adapter keeps one selected position, which is
 * set during binding from the stored active server id and moved when the user taps a server they
 * may use. The click callback runs on every tap, whether or not the server is premium.
 */
package app.vpn.ui.serverlist

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.start.vpn.russia.R
import app.vpn.core.base.BaseAdapter
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.ItemServerBinding
import app.vpn.domain.model.ShadowSocksServer
import coil.load
import kotlin.random.Random

class ServerListAdapter(
    private val onServerClick: (ShadowSocksServer) -> Unit,
    private val sharedPreferences: SharedPreferences
) : BaseAdapter(ItemServerBinding::inflate) {

    /**
     * A value of -1 means no row is marked; binding and clicks move this shared value, so only one
     * row at a time draws as selected.
     */
    var selectedPosition: Int = -1 // Track the selected item's position

    override fun bindData(
        model: Any,
        binding: ViewBinding,
        position: Int,
        itemView: View
    ) {
        val server = model as ShadowSocksServer
        val item = (binding as ItemServerBinding)
        with(itemView) {
            val countryName: String = if (sharedPreferences.appLanguage == "en") {
                server.title
            } else {
                server.titleRu
            }
            item.tvCountryName.text = countryName
            val ipAddress: String = if (sharedPreferences.appLanguage == "en") {
                server.description
            } else {
                server.descriptionRu
            }
            item.tvIPAddress.text = ipAddress
            // The load string is read as "min,max", so "20,60" yields a random value from 20 up to
            // 59, followed by "%". A malformed string, or equal bounds, which make nextInt throw,
            // gives null and hides the load views.
            val workLoadPercent = try {
                server.load.split(",").mapNotNull { it.toIntOrNull() }.takeIf {
                    it.size == 2 && it[0] <= it[1]
                }?.let {
                    Random.nextInt(it[0], it[1]).toString() + "%"
                }
            } catch (e: Throwable) {
                null
            }
            item.apply {
                if (workLoadPercent != null) {
                    tvWorkLoadPercent.text = workLoadPercent
                    tvWorkLoadPercent.visibility = View.VISIBLE
                    ivWorkLoadProgress.visibility = View.VISIBLE
                } else {
                    tvWorkLoadPercent.visibility = View.GONE
                    ivWorkLoadProgress.visibility = View.GONE
                }
                sivFlag.load(server.flagUrl)
                if (server.iconUrl.isNotEmpty()) {
                    ivWorkLoadProgress.load(server.iconUrl)
                }
            }
            // A row whose id matches the stored active id becomes selected. With no active id
            // stored, row 0 is selected. Any other row leaves the earlier value in place.
            selectedPosition = if (server.id == sharedPreferences.activeServerId) {
                position
            } else if (sharedPreferences.activeServerId.isEmpty() && position == 0) {
                0
            } else {
                selectedPosition
            }
            item.mcvServer.apply {
                strokeWidth = if (selectedPosition == position) {
                    itemView.context.resources.getDimensionPixelSize(R.dimen.one)
                } else {
                    itemView.context.resources.getDimensionPixelSize(R.dimen.zero)
                }
                // The selected card is disabled, while every other card stays enabled.
                isEnabled = selectedPosition != position
            }
            item.ivServerState.setImageDrawable(
                if (selectedPosition == position) ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_radio_button_active
                )
                else ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_radio_button_disactive
                )
            )
            // Both the old row and the new row are refreshed so that the stroke and the radio icon
            // move together. A premium server tapped without a purchase keeps the current
            // selection but still reaches onServerClick.
            setOnClickListener {
                if (!server.premium || sharedPreferences.premiumPurchased) {
                    val previousItem = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previousItem)
                    notifyItemChanged(selectedPosition)
                }
                onServerClick(server)
            }
        }
    }
}

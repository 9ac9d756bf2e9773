/*
 * Shows installed apps below a fixed settings row and lets the user choose which package names go
 * through the VPN, saving that choice. The chosen names are read once from stored JSON at
 * construction and kept in selectedList. Each checkbox change that alters that set writes it back
 * to both the app preferences and the proxy DataStore. App rows appear only after a filter pass
 * copies packages into filteredData, with selected apps sorted first. Position 0 is always the
 * settings row, so every app position is shifted by one.
 */
package app.vpn.ui.manageapps

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import app.start.vpn.russia.R
import app.vpn.data.local.SharedPreferences
import app.vpn.databinding.ItemAllowedAppLayoutBinding
import app.vpn.databinding.ItemAllowedAppSettingsBinding

import com.github.shadowsocks.preference.DataStore
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.util.Locale

import timber.log.Timber

class PackageAdapter(
    context: Context,
    private val sharedPreferences: SharedPreferences
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private val inflater = LayoutInflater.from(context)
    private val pm: PackageManager = context.packageManager
    /**
     * Source list for each filter pass; assigning it does not refresh the rows until a filter
     * runs.
     */
    var packages: List<ApplicationInfo> = listOf()
    /**
     * Package names currently chosen, filled in init and changed only by the row checkboxes.
     */
    private val selectedList: MutableSet<String>

    /**
     * Rows after the settings row, replaced on each published filter result.
     */
    private var filteredData: List<ApplicationInfo> = listOf()

    init {
        // A missing key or malformed JSON both give an empty selection rather than failing
        // construction; stored ["a","a","b"] becomes the set {a, b}.
        val savedAppsJson = sharedPreferences.sharedPreferences.getString("AllowedVpnApps", null)
        val savedApps = if (savedAppsJson != null) {
            try {
                Gson().fromJson(savedAppsJson, Array<String>::class.java).toList()
            } catch (e: JsonSyntaxException) {
                Timber.tag("SharedPreferences")
                    .e("Error parsing JSON for key: AllowedVpnApps / Value: $e")
                emptyList()
            }
        } else {
            emptyList()
        }
        selectedList = savedApps.toMutableSet()
        // Works with getItemId, which gives each app row an id from its package name instead of
        // its position.
        setHasStableIds(true)
    }

    override fun getFilter(): Filter {
        return ItemFilter()
    }

    override fun getItemId(position: Int): Long {
        return if (position == 0) {
            // fixed id for the settings row
            1434631203L
        } else {
            // The id follows the package, so a row keeps its id when filtering moves it.
            filteredData[position-1].packageName.hashCode().toLong()
        }
    }
    override fun getItemCount(): Int {
        // One extra for the settings row, so an empty filteredData still gives a count of 1.
        return filteredData.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            // 0 equals TYPE_OPTIONS, which makes onCreateViewHolder inflate the settings layout
            // for this row.
            0
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_OPTIONS -> {
                AppViewHolder(
                    ItemAllowedAppSettingsBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }

            else -> {
                AppViewHolder(
                    ItemAllowedAppLayoutBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
        }

    }

    /**
     * Writes one selection in two forms: a JSON array under AllowedVpnApps, which init reads back,
     * and a newline-joined string under Proxyed. {a, b} becomes ["a","b"] and "a\nb". It also sets
     * profileDirty.
     */
    fun saveSelectedApps(selectedApps: Set<String>) {
        Log.d("DEFEWEfwfwefweff", "saveSelectedApps: $selectedApps")
        val packageSet = selectedApps.toSet().map { it.toString() }.toList()
        sharedPreferences.sharedPreferences.edit()
            .putString("AllowedVpnApps", Gson().toJson(packageSet))
            .apply()
        DataStore.privateStore.putString("Proxyed", selectedApps.joinToString("\n"))
        DataStore.privateStore.putBoolean("profileDirty", true)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any
        val viewHolder = holder as AppViewHolder
        val alphaAlive = 1.0f
        val alaphaDead = 0.5f
        val sharedPreferences = sharedPreferences
        val binding = viewHolder.binding
        if (position == 0) {
            val binding = binding as ItemAllowedAppSettingsBinding
            binding.apply {
                tvSwitchTitle.setText(R.string.vpn_disallow_radio)
                // The default of true puts the screen in the disallowed mode until the switch has
                // been turned off once.
                val isDisallowed = sharedPreferences.sharedPreferences.getBoolean("AllowedAppsVpnAreDisallowed", true)
                switchView.isChecked = isDisallowed
                etSearch.isEnabled = !sharedPreferences.sharedPreferences.getBoolean("AllowedAppsVpnAreDisallowed", true)
                etSearch.alpha = if (sharedPreferences.sharedPreferences.getBoolean("AllowedAppsVpnAreDisallowed", true)) alaphaDead else alphaAlive
                // Turning the switch on clears the stored selection and sets isProxyApps to false;
                // turning it off sets isProxyApps to true. notifyDataSetChanged then rebinds every
                // row, so app rows pick up their dimmed or enabled state.
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    sharedPreferences.sharedPreferences.edit()
                        .putBoolean("AllowedAppsVpnAreDisallowed", isChecked)
                        .apply()
                    etSearch.isEnabled = !isChecked
                    if (isChecked) {
                        DataStore.privateStore.putBoolean("isProxyApps", false)
                        saveSelectedApps(LinkedHashSet())
                    } else {
                        DataStore.privateStore.putBoolean("isProxyApps", true)
                        DataStore.privateStore.putBoolean("profileDirty", true)
                    }
                    notifyDataSetChanged()
                }
                // The row is bound again after each filter result and switch change, so its watcher
                // is added only once.
                if (etSearch.tag == null) {
                    etSearch.tag = true
                    etSearch.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        }

                        override fun afterTextChanged(p0: Editable?) {
                            // Each edit starts a new filter with the typed text; clearing the box
                            // brings back the full list.
                            ItemFilter().filter(p0)
                        }

                    })
                }
            }
        } else {
            val binding = binding as ItemAllowedAppLayoutBinding
            item = getItem(position)
            val application = item as ApplicationInfo
            // Falls back to the package name when the label is empty. The filter matches on the
            // same text.
            val label = application.loadLabel(pm)
                .takeIf { it.isNotEmpty() } ?: application.packageName
            binding.apply {
                appName.text = label
                appIcon.setImageDrawable(application.loadIcon(pm))
                val packageName = application.packageName
                // Rows are recycled, so the tag lets the listener read the package of the row as
                // it is bound now.
                appSelected.tag = packageName
                appSelected.isChecked = selectedList.contains(application.packageName)
                // In disallowed mode the row is dimmed, and its checkbox is unchecked and cannot
                // be used.
                if (sharedPreferences.sharedPreferences.getBoolean("AllowedAppsVpnAreDisallowed", true)) {
                    viewHolder.itemView.alpha = alaphaDead
                    appSelected.isEnabled = false
                    appSelected.isChecked = false
                    viewHolder.itemView.setOnClickListener(null)
                } else {
                    viewHolder.itemView.alpha = alphaAlive
                    viewHolder.itemView.setOnClickListener {}
                    appSelected.isEnabled = true
                }
                // Saves only when membership really changes. Setting isChecked to the state the
                // set already holds writes nothing.
                appSelected.setOnCheckedChangeListener { view, isChecked ->
                    val packageName = view.tag as String
                    val hasPreviousData = selectedList.contains(packageName)
                    if (isChecked) selectedList.add(packageName) else selectedList.remove(packageName)
                    if (hasPreviousData != isChecked) saveSelectedApps(selectedList)
                }
            }
        }
    }

    private fun getItem(position: Int): ApplicationInfo {
        // Shifted past the settings row: position 1 reads filteredData[0].
        return filteredData[position - 1]
    }

    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint counts as empty and keeps all packages. Lowercasing both sides
            // makes the match ignore case, so "Map" finds "Maps".
            val filterString = constraint?.toString()?.lowercase(Locale.getDefault()) ?: ""
            val results = FilterResults()

            val filteredList = if (filterString.isEmpty()) {
                packages
            } else {
                packages.filter {
                    val itemName = (it.loadLabel(pm)
                        .takeIf { label -> label.isNotEmpty() } ?: it.packageName).toString()
                        .lowercase(Locale.getDefault())
                    itemName.contains(filterString)
                }
            }

            // Sorts selected apps before the others. sortedWith is stable, so [x, y(selected), z]
            // becomes [y, x, z].
            val sortedList = filteredList.sortedWith { item1, item2 ->
                val item1Selected = selectedList.contains(item1.packageName)
                val item2Selected = selectedList.contains(item2.packageName)
                item2Selected.compareTo(item1Selected)
            }

            results.values = sortedList
            results.count = sortedList.size

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Sorts again by the selection as it stands when results arrive, then redraws every
            // row.
            filteredData = (results.values as List<ApplicationInfo>).sortedWith { item1, item2 ->
                val item1Selected = selectedList.contains(item1.packageName)
                val item2Selected = selectedList.contains(item2.packageName)
                item2Selected.compareTo(item1Selected)
            }
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * View type of the settings row at position 0.
         */
        private const val TYPE_OPTIONS = 0
    }


}

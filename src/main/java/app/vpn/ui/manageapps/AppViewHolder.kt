/*
 * Wraps any view binding and hands its root to RecyclerView, so an adapter can reach the bound
 * views.
 */
package app.vpn.ui.manageapps

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class AppViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

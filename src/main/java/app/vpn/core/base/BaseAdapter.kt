/*
 * Generic RecyclerView adapter that keeps its items in a mutable list and builds each row from the
 * binding-inflating function a subclass passes in. onBindViewHolder looks up the item by position
 * and hands it, the row's binding and its view to bindData, which subclasses implement to fill the
 * row.
 */
package app.vpn.core.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseAdapter(
    val inflate: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ) -> ViewBinding
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers change this list directly, and the adapter never notifies RecyclerView itself, so
     * notify calls are up to them.
     */
    val data: ArrayList<Any> = arrayListOf()
    override fun getItemCount(): Int = data.count()
    abstract fun bindData(item: Any, binding: ViewBinding, position: Int, itemView: View)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return ViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        val item = data[position]
        bindData(item, holder.binding, holder.adapterPosition, holder.itemView)
    }

    inner class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
}

package com.quadalio.aihomework.databinding

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quadalio.aihomework.BR

/**
 * The adapter of a bound list: each row is inflated from its item's layoutRes, gets the item as its
 * "item" variable and the list's extra variables (id to value), and a ViewAwareItem then works on
 * its views itself. An observable list's changes reach the RecyclerView as they happen.
 */
class BindingRvAdapter : RecyclerView.Adapter<BindingRvAdapter.Holder>() {
    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<*> = emptyList<Any>()
    private var itemBindings: SparseArray<*>? = null
    private var recyclerView: RecyclerView? = null

    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<Any?>>() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged(sender: ObservableList<Any?>) = notifyDataSetChanged()

        override fun onItemRangeChanged(sender: ObservableList<Any?>, positionStart: Int, itemCount: Int) =
            notifyItemRangeChanged(positionStart, itemCount)

        override fun onItemRangeInserted(sender: ObservableList<Any?>, positionStart: Int, itemCount: Int) =
            notifyItemRangeInserted(positionStart, itemCount)

        @SuppressLint("NotifyDataSetChanged")
        override fun onItemRangeMoved(sender: ObservableList<Any?>, fromPosition: Int, toPosition: Int, itemCount: Int) =
            notifyDataSetChanged()

        override fun onItemRangeRemoved(sender: ObservableList<Any?>, positionStart: Int, itemCount: Int) =
            notifyItemRangeRemoved(positionStart, itemCount)
    }

    @Suppress("UNCHECKED_CAST")
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<*>?, itemBindings: SparseArray<*>?) {
        this.itemBindings = itemBindings
        val list = items ?: emptyList<Any>()
        if (list === this.items) return
        (this.items as? ObservableList<Any?>)?.removeOnListChangedCallback(listCallback)
        this.items = list
        (list as? ObservableList<Any?>)?.addOnListChangedCallback(listCallback)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is RvItem -> item.layoutRes
        else -> throw IllegalArgumentException("No layout for a row of " + item?.javaClass)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.setVariable(BR.item, item)
        itemBindings?.let { extras ->
            for (i in 0 until extras.size()) binding.setVariable(extras.keyAt(i), extras.valueAt(i))
        }
        val list = recyclerView
        if (item is ViewAwareItem && list != null) item.onBind(binding, list)
        binding.executePendingBindings()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnAttachStateChangeListener(windowListener)
        listen(true)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        listen(false)
    }

    /** The list's changes are heard only while its list view is on screen; back on screen, every row is redrawn. */
    private val windowListener = object : View.OnAttachStateChangeListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onViewAttachedToWindow(v: View) {
            listen(true)
            notifyDataSetChanged()
        }

        override fun onViewDetachedFromWindow(v: View) = listen(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun listen(on: Boolean) {
        val list = items as? ObservableList<Any?> ?: return
        list.removeOnListChangedCallback(listCallback)
        if (on) list.addOnListChangedCallback(listCallback)
    }
}

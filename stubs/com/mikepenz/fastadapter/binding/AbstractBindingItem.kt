// Stand-in for FastAdapter's binding extension class com.mikepenz.fastadapter.binding.AbstractBindingItem
// (fastadapter-extensions-binding is not served by the registry), written on the core fastadapter 5.7.0:
// an item whose view comes from a view binding (createBinding) and is bound through it (bindView/unbindView).
package com.mikepenz.fastadapter.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import com.mikepenz.fastadapter.items.AbstractItem
import java.lang.ref.WeakReference
import java.util.WeakHashMap

abstract class AbstractBindingItem<Binding : ViewBinding> : AbstractItem<BindingViewHolder<Binding>>() {
    /** The binding that made each view of [createView], until [getViewHolder] takes it. */
    private val bindingsByView = WeakHashMap<View, Binding>()

    /** The holder each binding was last bound in, for [getViewHolder] with a binding. */
    private val holdersByBinding = WeakHashMap<Binding, WeakReference<BindingViewHolder<Binding>>>()

    /** Views come from [createBinding], not from a layout id. */
    override val layoutRes: Int
        get() = 0

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup? = null): Binding

    open fun bindView(binding: Binding, payloads: List<Any>) {}

    open fun unbindView(binding: Binding) {}

    @CallSuper
    override fun bindView(holder: BindingViewHolder<Binding>, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holdersByBinding[holder.binding] = WeakReference(holder)
        bindView(holder.binding, payloads)
    }

    @CallSuper
    override fun unbindView(holder: BindingViewHolder<Binding>) {
        super.unbindView(holder)
        unbindView(holder.binding)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val binding = createBinding(LayoutInflater.from(ctx), parent)
        bindingsByView[binding.root] = binding
        return binding.root
    }

    override fun getViewHolder(parent: ViewGroup): BindingViewHolder<Binding> =
        BindingViewHolder(createBinding(LayoutInflater.from(parent.context), parent))

    override fun getViewHolder(v: View): BindingViewHolder<Binding> =
        BindingViewHolder(
            bindingsByView.remove(v) ?: throw IllegalArgumentException("the view was not made by this item's createBinding")
        )

    /** The holder the binding is shown in (a new one if it was never bound). */
    open fun getViewHolder(viewBinding: Binding): BindingViewHolder<Binding> =
        holdersByBinding[viewBinding]?.get() ?: BindingViewHolder(viewBinding)
}

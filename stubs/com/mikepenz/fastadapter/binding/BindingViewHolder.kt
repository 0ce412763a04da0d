// Stand-in for FastAdapter's binding extension class com.mikepenz.fastadapter.binding.BindingViewHolder
// (fastadapter-extensions-binding is not served by the registry; the core fastadapter 5.7.0 is).
package com.mikepenz.fastadapter.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A view holder that keeps the view binding of its item view. */
open class BindingViewHolder<Binding : ViewBinding>(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

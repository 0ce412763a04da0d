/*
 * Shows a picker dialog whose strings and title come from the arguments bundle that newInstance
 * fills, so onViewCreated reads them back even after the fragment is recreated. TypesAdapter binds
 * one row per string. A click reads the row's current position, passes the string and that
 * position to the listener set through setDialogTypesListener, then dismisses. onStart widens the
 * window to full width once the dialog exists.
 */
package com.prisazo.wie.application.base.ui.alert.types

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R

/**
 * Lists the given types under a title; a tap reports the type and its position to the listener
 * and closes the dialog.
 */
class TypesDialog : DialogFragment() {

    /**
     * Held only in this field, not in the arguments; while it is null a tap still dismisses the
     * dialog but reports nothing.
     */
    private var dialogTypesListener: DialogTypesListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_select_type, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty list, so the dialog shows only the title.
        val types = arguments?.getStringArrayList(BUNDLE_TYPES) ?: arrayListOf()
        view.findViewById<TextView>(R.id.tvTitle)?.text = arguments?.getString(BUNDLE_TITLE)
        view.findViewById<RecyclerView>(R.id.rvTypes)?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = TypesAdapter(types)
        }
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog's window exists only by then; full width, height
        // wrapping the list.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns the dialog itself, so it can be chained after newInstance.
     */
    fun setDialogTypesListener(dialogTypesListener: DialogTypesListener) = apply {
        this.dialogTypesListener = dialogTypesListener
    }

    private inner class TypesAdapter(private val types: List<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_type, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = types[position]
            // The row is its own text view, or holds one with the id tvType.
            val textView = holder.itemView as? TextView
                ?: holder.itemView.findViewById(R.id.tvType)
            textView?.text = type
            holder.itemView.setOnClickListener {
                // Read at click time rather than captured at bind, since rows are reused and items
                // may shift. NO_POSITION means the row is no longer bound to an item, so the click
                // is dropped.
                val adapterPosition = holder.bindingAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                dialogTypesListener?.onTypeClick(types[adapterPosition], adapterPosition)
                dismiss()
            }
        }

        override fun getItemCount(): Int = types.size
    }

    interface DialogTypesListener {
        fun onTypeClick(type: String, position: Int)
    }

    companion object {
        val TAG = "TypesDialog"
        private const val BUNDLE_TYPES = "bundle_types"
        private const val BUNDLE_TITLE = "bundle_title"

        fun newInstance(types: ArrayList<String>, title: String): TypesDialog {
            val typesDialog = TypesDialog()
            typesDialog.arguments = Bundle().apply {
                putStringArrayList(BUNDLE_TYPES, types)
                putString(BUNDLE_TITLE, title)
            }
            return typesDialog
        }
    }
}

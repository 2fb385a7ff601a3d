/*
 * Tells DiffUtil how two PermintaanMasuk lists differ: rows are matched by name, and a matched row
 * counts as unchanged only when equals holds.
 */
package com.welladex.mki.presentation.pantau_permintaan.view

import androidx.recyclerview.widget.DiffUtil
import com.welladex.mki.presentation.pantau_permintaan.data.PermintaanMasuk

class PermintaanMasukDiffCallback(
    private val old: List<PermintaanMasuk>,
    private val new: List<PermintaanMasuk>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = old.size

    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        // Entries that share a name are treated as the same row.
        return old[oldPosition].name == new[newPosition].name
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return old[oldPosition].equals(new[newPosition])
    }

}

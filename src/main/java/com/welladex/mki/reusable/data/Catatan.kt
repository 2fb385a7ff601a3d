/*
 * Gson-mapped note record that nests: a note can hold its parent note above it and its child notes
 * below, so one type covers the whole tree.
 */
package com.welladex.mki.reusable.data

import com.google.gson.annotations.SerializedName

data class Catatan(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("catatan_tipe_id")
    var catatan_tipe_id: Int = 0,

    @SerializedName("description")
    var description: String = "",

    @SerializedName("parent_id")
    var parent_id: Int = 0,

    @SerializedName("parent")
    var parent: Catatan? = null,

    @SerializedName("childs")
    var childs: ArrayList<Catatan> = ArrayList()
) {
    /**
     * A parent "A" and own description "B" give "A - B"; with no parent the result is just "B".
     */
    override fun toString(): String {
        return "${parent?.description?.let { "$it - " } ?: ""}$description"
    }
}

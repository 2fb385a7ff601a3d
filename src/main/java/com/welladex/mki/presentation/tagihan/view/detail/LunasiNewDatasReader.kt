/*
 * Copies the list from the view model's readTagihanRiwayatOffline into a fresh ArrayList that
 * callers may modify.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.TagihanList

internal class LunasiNewDatasReader(
    private val activity: TagihanBulananDetailActivity
) {

    fun read(): ArrayList<TagihanList> {
        return ArrayList(activity.viewModel.readTagihanRiwayatOffline(activity))
    }
}

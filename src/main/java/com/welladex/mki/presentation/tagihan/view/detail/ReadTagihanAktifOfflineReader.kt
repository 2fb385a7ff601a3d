/*
 * Returns readTagihanAktifOffline's list directly, without the ArrayList copy that
 * LunasiAllTagihanAktifReader makes.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.TagihanList

internal class ReadTagihanAktifOfflineReader(private val activity: TagihanBulananDetailActivity) {
    fun read(): List<TagihanList> = activity.viewModel.readTagihanAktifOffline(activity)
}

/*
 * Persists both lists through the activity's view model: a toList snapshot of newDatas via
 * writeTagihanRiwayatOffline first, then allTagihanAktif via writeTagihanAktifOffline.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.TagihanList

internal class LunasiTagihanOfflineWriter(
    private val activity: TagihanBulananDetailActivity,
    private val newDatas: ArrayList<TagihanList>,
    private val allTagihanAktif: ArrayList<TagihanList>
) {

    fun write() {
        activity.viewModel.writeTagihanRiwayatOffline(activity, newDatas.toList())
        activity.viewModel.writeTagihanAktifOffline(activity, allTagihanAktif)
    }
}

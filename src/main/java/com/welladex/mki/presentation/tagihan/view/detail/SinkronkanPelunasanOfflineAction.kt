/*
 * When invoked, hands the active bill list captured at construction, together with the activity,
 * to the view model's writeTagihanAktifOffline.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.TagihanList

internal class SinkronkanPelunasanOfflineAction(
    private val activity: TagihanAngsuranDetailActivity,
    private val allTagihanAktif: ArrayList<TagihanList>
) {
    operator fun invoke() {
        activity.viewModel.writeTagihanAktifOffline(activity, allTagihanAktif)
    }
}

/*
 * Activity extensions that save and load the active bill list through the activity's viewModel,
 * with the activity passed as context.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.TagihanList

internal fun TagihanBulananDetailActivity.writeTagihanAktifOffline(semuaTagihanAktif: ArrayList<TagihanList>) {
    viewModel.writeTagihanAktifOffline(this, semuaTagihanAktif)
}

internal fun TagihanBulananDetailActivity.readTagihanAktifOfflineCopy(): ArrayList<TagihanList> {
    // Copying into a new ArrayList lets callers change the result without touching the list the
    // viewModel returned.
    val tagihanAktifTerdahulu = ArrayList(viewModel.readTagihanAktifOffline(this))
    return tagihanAktifTerdahulu
}

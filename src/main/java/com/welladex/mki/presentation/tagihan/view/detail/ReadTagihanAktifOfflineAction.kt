/*
 * Reads the active bills through the activity's view model, passing the activity along, and
 * returns them copied into a new ArrayList.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.TagihanList

internal class ReadTagihanAktifOfflineAction(
    private val activity: TagihanAngsuranDetailActivity
) {
    operator fun invoke(): ArrayList<TagihanList> = ArrayList(activity.viewModel.readTagihanAktifOffline(activity))
}

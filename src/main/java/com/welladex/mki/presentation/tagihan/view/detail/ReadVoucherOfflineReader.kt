/*
 * Returns the view model's offline voucher list, throwing NullPointerException when
 * readVoucherOffline yields null.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Voucher

internal class ReadVoucherOfflineReader(private val activity: TagihanBulananDetailActivity) {
    fun read(): List<Voucher> = activity.viewModel.readVoucherOffline(activity)!!
}

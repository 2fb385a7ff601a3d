/*
 * Returns the vouchers from the activity's view model, throwing NullPointerException if that call
 * returns null.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Voucher

internal class ReadVoucherOfflineAction(private val activity: TagihanAngsuranDetailActivity) {
    operator fun invoke(): List<Voucher> = activity.viewModel.readVoucherOffline(activity)!!
}

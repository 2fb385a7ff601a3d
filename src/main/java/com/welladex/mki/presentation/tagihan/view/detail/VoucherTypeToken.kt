/*
 * Gson type token for Voucher, for use where a reflective Type is required.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Voucher
import com.google.gson.reflect.TypeToken

class VoucherTypeToken internal constructor() : TypeToken<Voucher>()

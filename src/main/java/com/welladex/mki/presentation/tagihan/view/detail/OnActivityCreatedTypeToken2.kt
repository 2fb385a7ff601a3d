/*
 * Gson TypeToken used to deserialize JSON into a Voucher.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.welladex.mki.presentation.tagihan.data.Voucher
import com.google.gson.reflect.TypeToken

class OnActivityCreatedTypeToken2 : TypeToken<Voucher>()

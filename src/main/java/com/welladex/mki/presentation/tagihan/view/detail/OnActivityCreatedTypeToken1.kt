/*
 * Gson TypeToken keeping the List<String> element type despite erasure.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.google.gson.reflect.TypeToken

class OnActivityCreatedTypeToken1 : TypeToken<List<String>>()

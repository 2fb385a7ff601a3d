/*
 * Gson type token that carries the generic type List<String> for deserialization.
 */
package com.welladex.mki.presentation.tagihan.view.detail

import com.google.gson.reflect.TypeToken

class StringListTypeToken internal constructor() : TypeToken<List<String>>()

/*
 * Sealed state for loading a TagihanList list: Loading, Success with data, or Error with a
 * nullable message.
 */
package com.welladex.mki.presentation.tagihan.data

sealed class TagihanListState {
    data class Success(val message: String, val data: List<TagihanList>) : TagihanListState()
    object Loading : TagihanListState()
    data class Error(val message: String?) : TagihanListState()
}

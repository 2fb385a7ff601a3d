/*
 * Coroutine view model over TagihanListState that holds a TagihanRepository and adds no behaviour
 * of its own.
 */
package com.welladex.mki.presentation.tagihan

import com.welladex.mki.common.viewmodel.BaseCoroutineViewModel
import com.welladex.mki.presentation.tagihan.data.TagihanListState

import javax.inject.Inject

class TagihanRoomViewModel @Inject constructor(private val repository: TagihanRepository) : BaseCoroutineViewModel<TagihanListState>() {

}

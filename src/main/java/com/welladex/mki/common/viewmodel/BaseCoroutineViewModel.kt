/*
 * Holds a LiveData state of type V, written through the protected mutable copy, and runs
 * coroutines on the main dispatcher in a scope tied to this ViewModel.
 */
package com.welladex.mki.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

abstract class BaseCoroutineViewModel<V> : ViewModel() {
    protected val _state = MutableLiveData<V>()
    val state : LiveData<V> = _state

    private val viewModelJob = Job()
    val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    override fun onCleared() {
        // Only the children are cancelled, so viewModelJob itself stays active.
        viewModelScope.coroutineContext.cancelChildren()
        super.onCleared()
    }
}

/*
 * Exposes the package list to the screen through one LiveData, filled by either an unfiltered or a
 * filtered repository request. Each request first posts a loading state, runs the call on the io
 * scheduler and delivers the outcome on the main thread. There the outcome becomes a success, a
 * server error with its response code, or an error built from the thrown exception. Subscriptions
 * go into the inherited composite.
 */
package com.welladex.mki.presentation.reusable.search_paket

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.reusable.model.pelanggan.Paket
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CariPaketViewModel @Inject constructor(
        private val repository: CariPaketRepository
) : BaseViewModel() {

    /**
     * Shared by both requests; if both are in flight, whichever response arrives last sets the
     * value.
     */
    val listAvailablePaket = MutableLiveData<Resource<List<Paket>>>()

    fun getAvailablePaket() {
        listAvailablePaket.value = Resource.loading(null)
        composite.add(
                repository.getListAvailablePaket()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A response can arrive normally yet carry a failing code; isSuccess
                            // decides, and failures keep the code so the screen can react to it.
                            if (isSuccess(it.responseCode)) {
                                listAvailablePaket.value = Resource.success(it.data, it.message)
                            } else {
                                listAvailablePaket.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                            }
                        }, {
                            listAvailablePaket.value = Resource.error(getSafeErrorMessage(it))
                        })
        )
    }

    fun getAvailablePaketFilter(payload: Payload) {
        listAvailablePaket.value = Resource.loading(null)
        composite.add(
                repository.getListAvailablePaketFilter(payload)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isSuccess(it.responseCode)) {
                                listAvailablePaket.value = Resource.success(it.data, it.message)
                            } else {
                                listAvailablePaket.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                            }
                        }, {
                            listAvailablePaket.value = Resource.error(getSafeErrorMessage(it))
                        })
        )
    }
}

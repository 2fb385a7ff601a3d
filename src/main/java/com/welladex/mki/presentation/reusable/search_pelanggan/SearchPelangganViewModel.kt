/*
 * Turns repository calls into LiveData states for the customer screens. Each public method first
 * posts a loading Resource, then runs the repository Observable on the io scheduler. It delivers
 * the result on the Android main thread and maps it into a success or error Resource. The
 * subscription is added to the inherited composite. getDataPelangganTertitik and
 * getDataPelangganBelumTertitik write to the same petaPelangganWrapper, so an observer sees only
 * whichever result arrives last.
 */
package com.welladex.mki.presentation.reusable.search_pelanggan

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.tagihan.data.PetaPelangganWrapper
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SearchPelangganViewModel @Inject constructor(
    private val repository: SearchPelangganRepository,
    private val userSession: UserSession
) : BaseViewModel() {

    /**
     * Each LiveData holds the latest Resource of one request type. Observers get loading, then
     * either success or error, for every call.
     */
    val listPelanggan = MutableLiveData<Resource<List<Pelanggan>>>()
    val responseUpdateDataPelanggan = MutableLiveData<Resource<Any>>()
    /**
     * Both map-list methods write here. If both are started together, their loading and result
     * values interleave, and the last to finish wins.
     */
    val petaPelangganWrapper = MutableLiveData<Resource<PetaPelangganWrapper>>()
    val listPelangganKolektor = MutableLiveData<Resource<List<Pelanggan>>>()

    fun getListPelangganKolektor(payload: Payload) {
        // LiveData.value must be set on the main thread, so this method must be called from there.
        // Setting the loading state before subscribing means observers never see a stale result
        // while the request runs.
        listPelangganKolektor.value = Resource.loading(null)

        // subscribeOn and unsubscribeOn keep the network work and its disposal on io. observeOn is
        // needed because the LiveData writes in the callbacks would fail off the main thread.
        val disposable = repository
            .getListPelangganKolektor(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A response that arrives but fails isSuccess is still an error. getErrorMessage
                // builds its text from the response's errors, and the response code is kept for
                // observers to branch on.
                if (isSuccess(it.responseCode)) {
                    listPelangganKolektor.value = Resource.success(it.data, it.message)
                } else {
                    listPelangganKolektor.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                // This branch covers thrown failures such as network errors. No response code is
                // available, so only getSafeErrorMessage's text is passed.
                listPelangganKolektor.value = Resource.error(getSafeErrorMessage(it))
            })

        // Adding the disposable to composite ties the request to this ViewModel's shared
        // subscription container.
        composite.add(disposable)
    }

    /**
     * Each call replaces listPelanggan's value. If a search is started before the previous one
     * returns, the later-finishing response overwrites the list.
     */
    fun getListPelanggan(payload: Payload) {
        listPelanggan.value = Resource.loading(null)

        val disposable = repository
            .getListPelanggan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listPelanggan.value = Resource.success(it.data, it.message)
                } else {
                    listPelanggan.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listPelanggan.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }

    /**
     * The success Resource carries untyped data. Observers typically need only the status and
     * message to confirm the update.
     */
    fun updateDataPelanggan(payload: Payload) {
        responseUpdateDataPelanggan.value = Resource.loading(null)

        val disposable = repository
            .updateDataPelanggan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    responseUpdateDataPelanggan.value = Resource.success(it.data, it.message)
                } else {
                    responseUpdateDataPelanggan.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                responseUpdateDataPelanggan.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }

    /**
     * This shares petaPelangganWrapper and its handling with getDataPelangganBelumTertitik. Only
     * the repository request differs.
     */
    fun getDataPelangganTertitik() {
        petaPelangganWrapper.value = Resource.loading(null)

        val disposable = repository.getDataPelangganTertitik()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    petaPelangganWrapper.value = Resource.success(it.data, it.message)
                } else {
                    petaPelangganWrapper.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                petaPelangganWrapper.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }

    /**
     * The repository builds the status_tertitik payload itself, so callers pass no arguments here.
     */
    fun getDataPelangganBelumTertitik() {
        petaPelangganWrapper.value = Resource.loading(null)

        val disposable = repository.getDataPelangganBelumTertitik()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    petaPelangganWrapper.value = Resource.success(it.data, it.message)
                } else {
                    petaPelangganWrapper.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                petaPelangganWrapper.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }

}

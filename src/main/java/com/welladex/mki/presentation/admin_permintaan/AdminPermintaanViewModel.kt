/*
 * Exposes the permintaan screens' data as LiveData of Resource, one field per backend call. Each
 * method follows the same path: it sets its LiveData to loading, then gets a cold Observable from
 * AdminPermintaanRepository. It runs that Observable on the io scheduler, delivers the result on
 * the Android main thread and adds the subscription to the inherited composite. A response is
 * mapped to success or error from its responseCode, and a thrown failure becomes an error with no
 * code.
 */
package com.welladex.mki.presentation.admin_permintaan

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.admin_permintaan.data.WrapperListPermintaan
import com.welladex.mki.presentation.admin_permintaan.data.WrapperTotalPermintaan
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.reusable.search_load_pegawai.data.LoadPegawai
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AdminPermintaanViewModel @Inject constructor(private val repository: AdminPermintaanRepository): BaseViewModel() {

    /**
     * Each LiveData below holds one request's state: it shows loading when a call starts and is
     * then replaced by success or error.
     */
    val wrapperListPermintaan = MutableLiveData<Resource<WrapperListPermintaan>>()
    val wrapperTotalPermintaan = MutableLiveData<Resource<WrapperTotalPermintaan>>()
    val detailPermintaan = MutableLiveData<Resource<DetailSpk>>()
    val responseUpdatePermintaan = MutableLiveData<Resource<DetailSpk>>()
    val listsPegawai = MutableLiveData<Resource<List<Pegawai>>>()
    val listsLoadPegawai = MutableLiveData<Resource<List<LoadPegawai>>>()
    val inputAngsuran = MutableLiveData<Resource<Any>>()

    fun getListLoadPegawai(payload: Payload = Payload()) {
        // Loading is set with setValue before the request starts, so these methods must be called
        // on the main thread.
        listsLoadPegawai.value = Resource.loading(null)
        val api = repository.getListLoadPegawai(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Starting the same call twice leaves both subscriptions running in the composite, and
        // whichever response arrives last sets the LiveData value.
        composite.add(
            api.subscribe({
            // isSuccess decides from the server's responseCode alone. A non-success code reports
            // the message from the errors field and keeps the code so observers can branch on it.
            if (isSuccess(it.responseCode)) {
                listsLoadPegawai.value = Resource.success(it.data, it.message)
            } else {
                listsLoadPegawai.value = Resource.error(it.errors.getErrorMessage(), it.responseCode)
            }
        },{
            // Only this method and getWrapperListPermintaan print the throwable before reporting
            // it.
            it.printStackTrace()
            // A transport or parsing failure lands here, so this error carries only a message and
            // no responseCode.
            listsLoadPegawai.value = Resource.error(it.getSafeErrorMessage())
        })) 
    }

    fun getWrapperListPermintaan(payload: Payload = Payload()) {
        wrapperListPermintaan.value = Resource.loading(null)
        // observeOn(mainThread) is needed because both callbacks assign .value, which LiveData
        // accepts only on the main thread.
        val api = repository.getWrapperListPermintaan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        composite.add(api.subscribe({
            if (isSuccess(it.responseCode)) {
                wrapperListPermintaan.value = Resource.success(it.data, it.message)
            } else {
                wrapperListPermintaan.value = Resource.error(it.errors.getErrorMessage(), it.responseCode)
            }
        }, {
            it.printStackTrace()
            wrapperListPermintaan.value = Resource.error(it.getSafeErrorMessage())
        }))
    }

    /**
     * Totals and the list are separate requests with separate LiveData, so a screen that loads
     * both sees two independent loading, success and error sequences that can finish in either
     * order.
     */
    fun getWrapperTotalPermintaan(payload: Payload = Payload()) {
        wrapperTotalPermintaan.value = Resource.loading(null)
        val api = repository.getWrapperTotalPermintaan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        composite.add(api.subscribe({
            if (isSuccess(it.responseCode)) {
                wrapperTotalPermintaan.value = Resource.success(it.data, it.message)
            } else {
                wrapperTotalPermintaan.value = Resource.error(it.errors.getErrorMessage(), it.responseCode)
            }
        }, {
            wrapperTotalPermintaan.value = Resource.error(it.getSafeErrorMessage())
        }))
    }

    fun getDetailPermintaan(payload: Payload = Payload()) {
        detailPermintaan.value = Resource.loading(null)
        val api = repository.getDetailPermintaan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        composite.add(api.subscribe({
            if (isSuccess(it.responseCode)) {
                detailPermintaan.value = Resource.success(it.data, it.message)
            } else {
                detailPermintaan.value = Resource.error(it.errors.getErrorMessage(), it.responseCode)
            }
        }, {
            detailPermintaan.value = Resource.error(it.getSafeErrorMessage())
        }))
    }

    /**
     * The result goes to responseUpdatePermintaan rather than detailPermintaan, so a successful
     * update's DetailSpk does not replace the detail already shown unless an observer copies it
     * across.
     */
    fun updatePermintaan(payload: Payload = Payload()) {
        responseUpdatePermintaan.value = Resource.loading(null)
        val api = repository.updatePermintaan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        composite.add(api.subscribe({
            if (isSuccess(it.responseCode)) {
                responseUpdatePermintaan.value = Resource.success(it.data, it.message)
            } else {
                responseUpdatePermintaan.value = Resource.error(it.errors.getErrorMessage(), it.responseCode)
            }
        }, {
             responseUpdatePermintaan.value = Resource.error(it.getSafeErrorMessage())
        }))
    }

    /**
     * With the default Payload(), the request carries only the token entry the repository adds.
     * The result type is Any, so observers can rely on the status and message but not on a typed
     * body.
     */
    fun inputAngsuran(payload: Payload = Payload()) {
        inputAngsuran.value = Resource.loading(null)
        val api = repository.inputAngsuran(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        composite.add(api.subscribe({
            if (isSuccess(it.responseCode)) {
                inputAngsuran.value = Resource.success(it.data, it.message)
            } else {
                inputAngsuran.value = Resource.error(it.errors.getErrorMessage(), it.responseCode)
            }
        }, {
            inputAngsuran.value = Resource.error(it.getSafeErrorMessage())
        }))
    }
}

/*
 * Loads technician request-monitoring data for a screen and publishes it through LiveData fields
 * that hold Resource states. Each load method follows the same flow: post loading, run the
 * repository Observable on the io scheduler, switch back to the Android main thread, then post
 * success or error. Success is decided by isSuccess on the response code in the body. A thrown
 * error, such as a network failure, becomes an error Resource with no code. Subscriptions are
 * added to the composite inherited from BaseViewModel.
 */
package com.welladex.mki.presentation.pantau_permintaan

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.auth.data.Pegawai
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperListPermintaanTeknisi
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasuk
import com.welladex.mki.presentation.pantau_permintaan.data.WrapperPermintaanMasukPerTeknisi
import com.welladex.mki.presentation.pantau_permintaan.data.agregat_spk.AgregatSpkWrapper
import com.welladex.mki.reusable.ReusableRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class PantauPermintaanViewModel @Inject constructor(
    private val repository: PantauPermintaanRepository,
    private val reusableRepository: ReusableRepository,
    private val userSession: UserSession,
) : BaseViewModel() {

    /**
     * Each field is set through .value, which LiveData requires on the main thread. The load
     * methods must therefore be called from the main thread, and results return there through
     * observeOn.
     */
    val wrapperPermintaanMasuk = MutableLiveData<Resource<WrapperPermintaanMasuk>>()

    val wrapperPermintaanMasukPerTeknisi = MutableLiveData<Resource<WrapperPermintaanMasukPerTeknisi>>()

    /**
     * This field is filled from ReusableRepository rather than PantauPermintaanRepository.
     */
    val listsPegawai = MutableLiveData<Resource<List<Pegawai>>>()

    val wrapperListPermintaanTeknisi = MutableLiveData<Resource<WrapperListPermintaanTeknisi>>()

    /**
     * getAgregatSpkTotal and getAgregatSpkTotalAll share this field. If both are in flight, the
     * later response overwrites the earlier one, and observers cannot tell which endpoint produced
     * it.
     */
    val agregatSpkWrapper = MutableLiveData<Resource<AgregatSpkWrapper>>()

    /**
     * The repository appends a token entry to this payload, so calling again with the same Payload
     * object sends the token a second time.
     */
    fun getWrapperPermintaanMasuk(payload: Payload) {
        // Loading is posted before subscribing so observers see progress at once. A second call
        // while one is still running posts loading again, and both results later land here in
        // arrival order.
        wrapperPermintaanMasuk.value = Resource.loading(null)

        composite.add(
            repository.getPantauPermintaan(
                payload
            ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (isSuccess(response.responseCode)) {
                            // This is reached only when isSuccess accepts responseCode. The data
                            // is passed through together with the server message.
                            wrapperPermintaanMasuk.value =
                                Resource.success(response.data, response.message)
                        } else {
                            // This handles a failure reported by the server. The message is built
                            // from response.errors, and the response code is kept so observers can
                            // branch on it, unlike the throwable path below, which has no code.
                            wrapperPermintaanMasuk.value =
                                Resource.error(getErrorMessage(response.errors), response.responseCode)
                        }
                    },
                    { throwable ->
                        wrapperPermintaanMasuk.value = Resource.error(getSafeErrorMessage(throwable))
                    },
                ),
        )
    }

    /**
     * This follows the same flow as getWrapperPermintaanMasuk, but uses the per-technician
     * endpoint and its own field.
     */
    fun getWrapperPermintaanMasukPerTeknisi(payload: Payload) {
        wrapperPermintaanMasukPerTeknisi.value = Resource.loading(null)

        composite.add(
            repository.getPermintaanMasukPerTeknisi(
                payload
            ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (isSuccess(response.responseCode)) {
                            wrapperPermintaanMasukPerTeknisi.value =
                                Resource.success(response.data, response.message)
                        } else {
                            wrapperPermintaanMasukPerTeknisi.value =
                                Resource.error(getErrorMessage(response.errors), response.responseCode)
                        }
                    },
                    { throwable ->
                        wrapperPermintaanMasukPerTeknisi.value = Resource.error(getSafeErrorMessage(throwable))
                    },
                ),
        )
    }

    /**
     * This is the only method here that uses ReusableRepository.
     */
    fun getListPegawai(payload: Payload) {
        listsPegawai.value = Resource.loading(null)

        composite.add(
            reusableRepository.getListPegawai(
                payload,
            ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (isSuccess(response.responseCode)) {
                            listsPegawai.value = Resource.success(response.data, response.message)
                        } else {
                            listsPegawai.value =
                                Resource.error(getErrorMessage(response.errors), response.responseCode)
                        }
                    },
                    { throwable ->
                        listsPegawai.value = Resource.error(getSafeErrorMessage(throwable))
                    },
                ),
        )
    }

    fun getWrapperListPermintaanTeknisi(payload: Payload) {
        wrapperListPermintaanTeknisi.value = Resource.loading(null)

        composite.add(
            repository.getPermintaanListTeknisi(
                payload,
            ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (isSuccess(response.responseCode)) {
                            wrapperListPermintaanTeknisi.value = Resource.success(response.data, response.message)
                        } else {
                            wrapperListPermintaanTeknisi.value =
                                Resource.error(getErrorMessage(response.errors), response.responseCode)
                        }
                    },
                    { throwable ->
                        wrapperListPermintaanTeknisi.value = Resource.error(getSafeErrorMessage(throwable))
                    },
                ),
        )
    }

    /**
     * The loading value posted here also replaces any result already delivered by
     * getAgregatSpkTotalAll.
     */
    fun getAgregatSpkTotal(payload: Payload) {
        agregatSpkWrapper.value = Resource.loading(null)

        composite.add(
            repository.getAgregatSpkTotal(payload)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (isSuccess(response.responseCode)) {
                            agregatSpkWrapper.value = Resource.success(response.data, response.message)
                        } else {
                            agregatSpkWrapper.value =
                                Resource.error(getErrorMessage(response.errors), response.responseCode)
                        }
                    },
                    { throwable ->
                        agregatSpkWrapper.value = Resource.error(getSafeErrorMessage(throwable))
                    },
                ),
        )
    }

    /**
     * This differs from getAgregatSpkTotal only in the repository method, and so in the endpoint
     * path. Its result lands in the same LiveData.
     */
    fun getAgregatSpkTotalAll(payload: Payload) {
        agregatSpkWrapper.value = Resource.loading(null)

        composite.add(
            repository.getAgregatSpkTotalAll(payload)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        if (isSuccess(response.responseCode)) {
                            // Example: if getAgregatSpkTotal is called, then
                            // getAgregatSpkTotalAll, and the first response arrives last, this
                            // field ends up holding the total result rather than the total-all
                            // result.
                            agregatSpkWrapper.value = Resource.success(response.data, response.message)
                        } else {
                            agregatSpkWrapper.value =
                                Resource.error(getErrorMessage(response.errors), response.responseCode)
                        }
                    },
                    { throwable ->
                        agregatSpkWrapper.value = Resource.error(getSafeErrorMessage(throwable))
                    },
                ),
        )
    }
}

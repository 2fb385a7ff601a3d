/*
 * Exposes inventory data to the UI as LiveData holding Resource states, each filled by a method
 * that runs a repository observable. Every fetch method first sets its LiveData to loading, then
 * subscribes on the IO scheduler, delivers results on the Android main thread, and turns the
 * response into a success or an error. Some LiveData fields are shared by two methods:
 * responseKeluarMasukBarang by requestBarang and pemakaianBarang, and listBarangSpk by
 * getListBarangSpk and getRiwayatPemakaianBarangNonSpk. Each subscription is added to composite
 * from BaseViewModel rather than being held locally.
 */
package com.welladex.mki.presentation.inventory

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.inventory.data.KategoriPemakaian
import com.welladex.mki.presentation.inventory.data.response.DrafMaterialKeluar
import com.welladex.mki.presentation.inventory.data.response.ImplementasiPermintaanWrapper
import com.welladex.mki.presentation.inventory.data.response.PbTeknikWrapper
import com.welladex.mki.presentation.spk.SpkRepository
import com.welladex.mki.presentation.spk.data.response.Barang
import com.welladex.mki.presentation.spk.data.response.BarangBawaan
import com.welladex.mki.presentation.spk.data.response.BarangSpk

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * Both repositories come from the constructor through Inject, so tests or other callers can supply
 * their own implementations.
 */
class InventoryViewModel @Inject constructor(
        private val repository: SpkRepository,
        private val inventoryRepository: InventoryRepository
) : BaseViewModel() {

    val listsBarangBawaan = MutableLiveData<Resource<List<BarangBawaan>>>()

    /**
     * Typed as Resource<Any>, so observers get the response data without a concrete type and must
     * cast or ignore it.
     */
    val rescheduleBarang = MutableLiveData<Resource<Any>>()
    /**
     * Callers may omit the payload, in which case an empty Payload() is sent.
     */
    fun getRescheduleBarang(payload: Payload = Payload()) {
        // Loading is set synchronously before the request starts, so an observer sees loading
        // before any result. Because this uses LiveData.setValue, the method must be called from
        // the main thread.
        rescheduleBarang.value = Resource.loading(null)
        // The request runs and is disposed on the IO scheduler, and results are observed on the
        // main thread. This is what lets the callbacks below assign value directly; setValue off
        // the main thread throws.
        val observable = inventoryRepository.getRescheduleBarang(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The Disposable returned by subscribe is handed to composite from BaseViewModel, so this
        // method keeps no reference of its own to the running request.
        composite.add(
            observable.subscribe(
                { response ->
                    if (isSuccess(response.responseCode)) {
                        // A success carries the server message as well as the data, so the UI can
                        // show a confirmation text without a second lookup.
                        rescheduleBarang.value = Resource.success(response.data, response.message)
                    } else {
                        // A response that arrives but fails isSuccess becomes an error that
                        // carries the text from getErrorMessage and the response code. The
                        // throwable branch below covers transport or parsing failures, which
                        // produce an error with only a message and no code.
                        rescheduleBarang.value = Resource.error(
                                getErrorMessage(response.errors), response.responseCode
                        )
                    }
                },
                { throwable ->
                    rescheduleBarang.value = Resource.error(getSafeErrorMessage(throwable))
                })
        )
    }

    /**
     * Holds the item list for the latest getListBarang call. Each call replaces the previous
     * state.
     */
    val listBarang = MutableLiveData<Resource<List<Barang>>>()
    /**
     * Unlike getRescheduleBarang, the payload has no default, so callers must always build one.
     */
    fun getListBarang(payload: Payload) {
        listBarang.value = Resource.loading(null)
        val observable = inventoryRepository.getListBarang(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        composite.add(
            observable.subscribe(
                { response ->
                    if (isSuccess(response.responseCode)) {
                        listBarang.value = Resource.success(response.data, response.message)
                    } else {
                        listBarang.value = Resource.error(
                            getErrorMessage(response.errors),
                            response.responseCode
                        )
                    }
                },
                { throwable ->
                    listBarang.value = Resource.error(getSafeErrorMessage(throwable))
                })
        )
    }

    /**
     * Shared result slot for both requestBarang and pemakaianBarang. If requestBarang starts and
     * pemakaianBarang is called before it returns, observers see loading twice. The response that
     * arrives last then decides the final value, whichever call produced it.
     */
    val responseKeluarMasukBarang = MutableLiveData<Resource<Any>>()
    /**
     * Sends a request through inventoryRepository.requestBarang and reports the outcome in
     * responseKeluarMasukBarang with the usual loading, success or error sequence.
     */
    fun requestBarang(payload: Payload) {
        responseKeluarMasukBarang.value = Resource.loading(null)
        val observable = inventoryRepository.requestBarang(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        composite.add(
            observable.subscribe({ response ->
                if (isSuccess(response.responseCode)) {
                    responseKeluarMasukBarang.value =
                        Resource.success(response.data, response.message)
                } else {
                    responseKeluarMasukBarang.value = Resource.error(
                        getErrorMessage(response.errors), response.responseCode
                    )
                }
            },
                    { throwable ->
                        responseKeluarMasukBarang.value =
                            Resource.error(getSafeErrorMessage(throwable))
                    })
        )
    }

    /**
     * Uses the same pipeline as requestBarang but calls pemakaianBarang on the repository. It
     * writes to responseKeluarMasukBarang, so a screen observing that field cannot tell from the
     * value alone which of the two calls finished.
     */
    fun pemakaianBarang(payload: Payload) {
        responseKeluarMasukBarang.value = Resource.loading(null)
        val observable = inventoryRepository.pemakaianBarang(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        composite.add(
            observable.subscribe(
                { response ->
                    if (isSuccess(response.responseCode)) {
                        responseKeluarMasukBarang.value =
                            Resource.success(response.data, response.message)
                    } else {
                        responseKeluarMasukBarang.value = Resource.error(
                            getErrorMessage(response.errors),
                            response.responseCode
                        )
                    }
                },
                { throwable ->
                    responseKeluarMasukBarang.value = Resource.error(getSafeErrorMessage(throwable))
                })
        )
    }

    /**
     * Filled by both getListBarangSpk and getRiwayatPemakaianBarangNonSpk. Whichever of them was
     * called or answered last owns the current list.
     */
    val listBarangSpk = MutableLiveData<Resource<List<BarangSpk>>>()
    /**
     * The default empty Payload lets this be called without filters.
     */
    fun getListBarangSpk(payload: Payload = Payload()) {
        listBarangSpk.value = Resource.loading(null)
        // Indentation differs from the methods above, but the scheduler chain is the same: work
        // and disposal on IO, delivery on the main thread.
        val observable = inventoryRepository.getListBarangSpk(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        composite.add(
                observable.subscribe(
                        { response ->
                            if (isSuccess(response.responseCode)) {
                                listBarangSpk.value =
                                        Resource.success(response.data, response.message)
                            } else {
                                listBarangSpk.value = Resource.error(
                                        getErrorMessage(response.errors),
                                        response.responseCode
                                )
                            }
                        },
                        { throwable ->
                            listBarangSpk.value = Resource.error(getSafeErrorMessage(throwable))
                        })
        )
    }

    /**
     * Draft list state for outgoing material. It is only written by getListDrafMaterialKeluar_2.
     */
    val listDrafMaterialKeluar = MutableLiveData<Resource<List<DrafMaterialKeluar>>>()
    /**
     * Takes no payload. The repository call has no parameters, so any filtering happens outside
     * this class.
     */
    fun getListDrafMaterialKeluar_2() {
        listDrafMaterialKeluar.value = Resource.loading(null)
        // The repository method has no suffix even though this method does, and this method only
        // calls that one.
        val observable = inventoryRepository.getListDrafMaterialKeluar()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        composite.add(
                observable.subscribe(
                        { response ->
                            if (isSuccess(response.responseCode)) {
                                listDrafMaterialKeluar.value =
                                        Resource.success(response.data, response.message)
                            } else {
                                listDrafMaterialKeluar.value = Resource.error(
                                        getErrorMessage(response.errors),
                                        response.responseCode
                                )
                            }
                        },
                        { throwable ->
                            listDrafMaterialKeluar.value =
                                    Resource.error(getSafeErrorMessage(throwable))
                        })
        )
    }

    /**
     * Despite its name, this holds the Resource state for the request-history list returned by
     * getRiwayatPermintaanBarang.
     */
    val pbTeknikWrapper = MutableLiveData<Resource<List<PbTeknikWrapper>>>()
    /**
     * Loads request history without parameters and publishes it through pbTeknikWrapper.
     */
    fun getRiwayatPermintaanBarang() {
        pbTeknikWrapper.value = Resource.loading(null)
        val observable = inventoryRepository.getRiwayatPermintaanBarang()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        composite.add(
                observable.subscribe(
                        { response ->
                            if (isSuccess(response.responseCode)) {
                                pbTeknikWrapper.value =
                                        Resource.success(response.data, response.message)
                            } else {
                                pbTeknikWrapper.value = Resource.error(
                                        getErrorMessage(response.errors),
                                        response.responseCode
                                )
                            }
                        },
                        { throwable ->
                            pbTeknikWrapper.value = Resource.error(getSafeErrorMessage(throwable))
                        })
        )
    }

    /**
     * Writes into listBarangSpk rather than a field of its own. Calling it replaces any list
     * loaded by getListBarangSpk, and a pending getListBarangSpk response can later overwrite this
     * history, and the reverse.
     */
    fun getRiwayatPemakaianBarangNonSpk() {
        // Setting loading here also clears what getListBarangSpk had shown to observers of
        // listBarangSpk.
        listBarangSpk.value = Resource.loading(null)
        val observable = inventoryRepository.getRiwayatPemakaianBarangNonSpk()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        composite.add(
                observable.subscribe(
                        { response ->
                            if (isSuccess(response.responseCode)) {
                                listBarangSpk.value =
                                        Resource.success(response.data, response.message)
                            } else {
                                listBarangSpk.value = Resource.error(
                                        getErrorMessage(response.errors),
                                        response.responseCode
                                )
                            }
                        },
                        { throwable ->
                            listBarangSpk.value = Resource.error(getSafeErrorMessage(throwable))
                        })
        )
    }

    /**
     * Holds the state for the usage history loaded by getRiwayatPemakaianBarang.
     */
    val implementasiPermintaanWrapper =
            MutableLiveData<Resource<List<ImplementasiPermintaanWrapper>>>()
    /**
     * Loads usage history without parameters. Unlike the non-SPK variant, it has its own LiveData,
     * so the SPK list is not touched.
     */
    fun getRiwayatPemakaianBarang() {
        implementasiPermintaanWrapper.value = Resource.loading(null)
        val observable = inventoryRepository.getRiwayatPemakaianBarang()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        composite.add(
                observable.subscribe(
                        { response ->
                            if (isSuccess(response.responseCode)) {
                                implementasiPermintaanWrapper.value =
                                        Resource.success(response.data, response.message)
                            } else {
                                implementasiPermintaanWrapper.value = Resource.error(
                                        getErrorMessage(response.errors),
                                        response.responseCode
                                )
                            }
                        },
                        { throwable ->
                            implementasiPermintaanWrapper.value =
                                    Resource.error(getSafeErrorMessage(throwable))
                        })
        )
    }

    /**
     * Holds a single BarangSpk rather than a list, so a success carries one object or whatever
     * data the response holds.
     */
    val barangSpk = MutableLiveData<Resource<BarangSpk>>()
    /**
     * Passes the payload to inventoryRepository.getBarangSpk. The method name adds HariIni, but
     * the repository call it makes is getBarangSpk with that payload.
     */
    fun getBarangSpkHariIni(payload: Payload) {
        barangSpk.value = Resource.loading(null)
        // Same thread handling as the other loaders, so barangSpk is only assigned on the main
        // thread.
        val observable = inventoryRepository.getBarangSpk(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // On success, observers get the response data and message. On a failed code they get the
        // error text and code. On a thrown error they get only the text from getSafeErrorMessage.
        composite.add(
            observable.subscribe(
                { response ->
                    if (isSuccess(response.responseCode)) {
                        barangSpk.value = Resource.success(response.data, response.message)
                    } else {
                        barangSpk.value = Resource.error(
                            getErrorMessage(response.errors),
                            response.responseCode
                        )
                    }
                },
                { throwable ->
                    barangSpk.value = Resource.error(getSafeErrorMessage(throwable))
                })
        )
    }

    /**
     * Category list for usage entries, refreshed in full on each getListKategoriPemakaian call.
     */
    val kategoriPemakaians = MutableLiveData<Resource<List<KategoriPemakaian>>>()
    /**
     * Takes no input. Each call starts a new subscription even if one is still running, and both
     * may later write kategoriPemakaians.
     */
    fun getListKategoriPemakaian() {
        kategoriPemakaians.value = Resource.loading(null)
        // The repository call needs no payload, unlike getListBarang and requestBarang.
        val observable = inventoryRepository.getListKategoriPemakaian()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The disposable is kept in composite like every other subscription in this class, so all
        // requests in the ViewModel are held in one container.
        composite.add(
            observable.subscribe(
                { response ->
                    if (isSuccess(response.responseCode)) {
                        // A success replaces the whole category list with response.data. No
                        // merging is done with earlier values.
                        kategoriPemakaians.value =
                            Resource.success(response.data, response.message)
                    } else {
                        // The error keeps the response code, which lets observers treat a
                        // server-side rejection differently from a network exception, since the
                        // throwable branch sets no code.
                        kategoriPemakaians.value = Resource.error(
                            getErrorMessage(response.errors),
                            response.responseCode
                        )
                    }
                },
                { throwable ->
                    kategoriPemakaians.value = Resource.error(getSafeErrorMessage(throwable))
                })
        )
    }
}

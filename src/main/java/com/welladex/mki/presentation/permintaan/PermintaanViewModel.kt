/*
 * Exposes each request from PermintaanRepository, plus an image upload through ReusableRepository,
 * as its own MutableLiveData of Resource for a screen to observe. Every call method follows the
 * same sequence: it publishes loading, subscribes on the io scheduler, switches to the main
 * thread, then publishes success or error. A reply that arrives is judged by isSuccess on its
 * responseCode, while a thrown error goes to the second subscribe lambda. Subscriptions are added
 * to the composite inherited from BaseViewModel. Because each LiveData keeps only its latest
 * value, starting a call again replaces the previous state with loading.
 */
package com.welladex.mki.presentation.permintaan

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.permintaan.data.KategoriPemutusan
import com.welladex.mki.presentation.permintaan.data.KategoriPengaduan
import com.welladex.mki.presentation.permintaan.data.MasterBank
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.welladex.mki.reusable.ReusableRepository
import com.welladex.mki.reusable.model.Image
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PermintaanViewModel @Inject constructor(
        private val repository: PermintaanRepository,
        private val reusableRepository: ReusableRepository
) : BaseViewModel() {

    /**
     * There is one LiveData per request kind, so calls of different kinds never overwrite each
     * other's state. Two overlapping calls of the same kind share one LiveData, and whichever
     * reply arrives last wins.
     */
    val responseDaftarPelanggan = MutableLiveData<Resource<Any>>()
    val responseUploadImage = MutableLiveData<Resource<Image>>()
    val responseKirimPermintaan = MutableLiveData<Resource<Any>>()
    val responseKirimPengaduan = MutableLiveData<Resource<Any>>()

    /**
     * One list holds the history fetched with the token alone, the other the history fetched with
     * the caller's payload fields. They are kept apart so both can be shown independently.
     */
    val listRiwayatPermintaan = MutableLiveData<Resource<List<SpkEntity>>>()
    val listRiwayatPermintaanPelanggan = MutableLiveData<Resource<List<SpkEntity>>>()

    val listKategoriPemutusan = MutableLiveData<Resource<ArrayList<KategoriPemutusan>>>()

    val listKategoriPengaduan = MutableLiveData<Resource<ArrayList<KategoriPengaduan>>>()

    val listMasterBank = MutableLiveData<Resource<ArrayList<MasterBank>>>()

    /**
     * Loading is set with .value on the calling thread, so this must be called from the main
     * thread, as LiveData.setValue requires.
     */
    fun callDaftarPelanggan(payload: Payload) {
        responseDaftarPelanggan.value = Resource.loading(null)

        // The repository method runs right here on the calling thread. An exception thrown while
        // building the request, such as an empty token payload, escapes this method and leaves
        // loading published. Subscription happens on io, and observeOn(mainThread) is required
        // because the lambdas below assign .value.
        composite.add(
                repository.daftarPelanggan(payload)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A reply whose responseCode fails isSuccess is reported with the
                            // server's error list and that code. This lets observers tell it apart
                            // from a thrown error, which carries no code.
                            if (isSuccess(it.responseCode)) {
                                responseDaftarPelanggan.value = Resource.success(it.data, it.message)
                            } else {
                                responseDaftarPelanggan.value = Resource.error(
                                        getErrorMessage(it.errors),
                                        it.responseCode
                                )
                            }
                        }) {
                            // Reached when the Observable errors instead of emitting;
                            // getSafeErrorMessage turns the Throwable into the message.
                            responseDaftarPelanggan.value = Resource.error(getSafeErrorMessage(it))
                        }
        )
    }

    /**
     * Goes through ReusableRepository rather than PermintaanRepository and yields an Image. The
     * loading, success and error sequence matches the other calls.
     */
    fun uploadImage(payload: Payload) {
        responseUploadImage.value = Resource.loading(null)

        composite.add(
                reusableRepository.uploadImage(payload)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isSuccess(it.responseCode)) {
                                responseUploadImage.value = Resource.success(it.data, it.message)
                            } else {
                                responseUploadImage.value = Resource.error(
                                        getErrorMessage(it.errors),
                                        it.responseCode
                                )
                            }
                        }) {
                            responseUploadImage.value = Resource.error(getSafeErrorMessage(it))
                        }
        )
    }

    fun callKirimPermintaan(payload: Payload) {
        responseKirimPermintaan.value = Resource.loading(null)

        composite.add(
                repository.kirimPermintaan(payload)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isSuccess(it.responseCode)) {
                                // Success here carries an empty message instead of it.message,
                                // unlike the other calls, so observers of responseKirimPermintaan
                                // get no success text from the server.
                                responseKirimPermintaan.value = Resource.success(it.data, "")
                            } else {
                                responseKirimPermintaan.value = Resource.error(
                                        getErrorMessage(it.errors),
                                        it.responseCode
                                )
                            }
                        }) {
                            responseKirimPermintaan.value = Resource.error(getSafeErrorMessage(it))
                        }
        )
    }

    /**
     * Named without the call prefix used by callKirimPermintaan, but it follows the same sequence.
     * The repository appends the token entry to this payload before sending.
     */
    fun kirimPengaduan(payload: Payload) {
        responseKirimPengaduan.value = Resource.loading(null)

        composite.add(
                repository.kirimPengaduan(payload)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isSuccess(it.responseCode)) {
                                responseKirimPengaduan.value = Resource.success(it.data, it.message)
                            } else {
                                responseKirimPengaduan.value = Resource.error(
                                        getErrorMessage(it.errors),
                                        it.responseCode
                                )
                            }
                        }) {
                            responseKirimPengaduan.value = Resource.error(getSafeErrorMessage(it))
                        }
        )
    }

    /**
     * Takes no payload because the repository sends the token payload's body on its own.
     */
    fun riwayatPermintaan() {
        listRiwayatPermintaan.value = Resource.loading(null)

        composite.add(
                repository.riwayatPermintaan()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isSuccess(it.responseCode)) {
                                listRiwayatPermintaan.value = Resource.success(it.data, it.message)
                            } else {
                                listRiwayatPermintaan.value = Resource.error(
                                        getErrorMessage(it.errors),
                                        it.responseCode
                                )
                            }
                        }) {
                            listRiwayatPermintaan.value = Resource.error(getSafeErrorMessage(it))
                        }
        )
    }

    /**
     * The repository adds the token entry to this payload, so callers supply only the request
     * fields.
     */
    fun getRiwayatPermintaanPelanggan(payload: Payload) {
        listRiwayatPermintaanPelanggan.value = Resource.loading(null)

        composite.add(
                repository.getRiwayatPermintaanPelanggan(payload)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (isSuccess(it.responseCode)) {
                                // it.data is passed as is; an empty list still counts as success,
                                // so observers handle an empty history themselves.
                                listRiwayatPermintaanPelanggan.value = Resource.success(it.data, it.message)
                            } else {
                                listRiwayatPermintaanPelanggan.value = Resource.error(
                                        getErrorMessage(it.errors),
                                        it.responseCode
                                )
                            }
                        }) {
                            listRiwayatPermintaanPelanggan.value = Resource.error(getSafeErrorMessage(it))
                        }
        )
    }

    /**
     * The endpoint path comes from payload.url, so the caller must set it; the same method serves
     * whichever category URL is given.
     */
    fun postListKategoriPemutusan(payload: Payload){
        listKategoriPemutusan.value = Resource.loading(null)

        composite.add(
            repository.postListKategoriPemutusan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isSuccess(it.responseCode)) {
                        listKategoriPemutusan.value = Resource.success(it.data, it.message)
                    } else {
                        listKategoriPemutusan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode
                        )
                    }
                }) {
                    listKategoriPemutusan.value = Resource.error(getSafeErrorMessage(it))
                }
        )
    }

    /**
     * This works the same as postListKategoriPemutusan but is typed for KategoriPengaduan, and
     * payload.url again selects the endpoint.
     */
    fun postListKategoriPengaduan(payload: Payload){
        listKategoriPengaduan.value = Resource.loading(null)

        composite.add(
            repository.postListKategoriPengaduan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isSuccess(it.responseCode)) {
                        listKategoriPengaduan.value = Resource.success(it.data, it.message)
                    } else {
                        listKategoriPengaduan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode
                        )
                    }
                }) {
                    listKategoriPengaduan.value = Resource.error(getSafeErrorMessage(it))
                }
        )
    }

    /**
     * Sends only the token payload, so it can be called without building a Payload.
     */
    fun postListMasterBank(){
        listMasterBank.value = Resource.loading(null)

        composite.add(
            repository.postListMasterBank()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isSuccess(it.responseCode)) {
                        listMasterBank.value = Resource.success(it.data, it.message)
                    } else {
                        listMasterBank.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode
                        )
                    }
                }) {
                    // As in the other calls, a thrown error leaves listMasterBank holding an error
                    // with no response code.
                    listMasterBank.value = Resource.error(getSafeErrorMessage(it))
                }
        )
    }
}

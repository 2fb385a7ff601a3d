/*
 * Fetches eleven report figures through LaporanRepository and publishes each one as a Resource in
 * its own MutableLiveData, so a screen can watch the loading, result and failure of each report on
 * its own. Every getter follows the same path: it posts a loading state, subscribes to the
 * matching repository call on the io scheduler, switches to the main thread, and then sets either
 * a success or an error value. Each subscription goes into the inherited composite. The reports
 * share no other state, so they can be requested in any order or all at once.
 */
package com.welladex.mki.presentation.laporan

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.laporan.data.LaporanJumlahAktifKembali
import com.welladex.mki.presentation.laporan.data.LaporanJumlahMigrasi
import com.welladex.mki.presentation.laporan.data.LaporanJumlahMutasi
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPelanggan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPemasangan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPembayaranTagihan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPemutusan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahPengaduan
import com.welladex.mki.presentation.laporan.data.LaporanJumlahUbahPaket
import com.welladex.mki.presentation.laporan.data.LaporanNominalPembayaranTagihan
import com.welladex.mki.presentation.laporan.data.LaporanNominalSpk

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

/**
 * The repository is injected through the constructor and is the only data source. BaseViewModel
 * supplies composite, isSuccess, getErrorMessage and getSafeErrorMessage, which every getter below
 * depends on.
 */
class LaporanViewModel@Inject constructor(
    private val repository: LaporanRepository
): BaseViewModel() {

    /**
     * Each field holds the latest state of one report and is written only by its matching getter.
     * The data type is nullable because a success value passes the response data through
     * unchanged, and that data may be absent.
     */
    val laporanJumlahPelanggan = MutableLiveData<Resource<LaporanJumlahPelanggan?>>()
    val laporanJumlahPembayaranTagihan = MutableLiveData<Resource<LaporanJumlahPembayaranTagihan?>>()
    val laporanJumlahPengaduan = MutableLiveData<Resource<LaporanJumlahPengaduan?>>()
    val laporanJumlahPemasangan = MutableLiveData<Resource<LaporanJumlahPemasangan?>>()
    val laporanJumlahPemutusan = MutableLiveData<Resource<LaporanJumlahPemutusan?>>()
    val laporanJumlahUbahPaket = MutableLiveData<Resource<LaporanJumlahUbahPaket?>>()
    val laporanJumlahMigrasi = MutableLiveData<Resource<LaporanJumlahMigrasi?>>()
    val laporanJumlahMutasi = MutableLiveData<Resource<LaporanJumlahMutasi?>>()
    val laporanJumlahAktifKembali = MutableLiveData<Resource<LaporanJumlahAktifKembali?>>()

    /**
     * These two fields follow the same loading, success and error cycle as the fields above. They
     * are filled by getLaporanNominalPembayaranTagihan and getLaporanNominalSpk.
     */
    val laporanNominalPembayaranTagihan = MutableLiveData<Resource<LaporanNominalPembayaranTagihan?>>()
    val laporanNominalSpk = MutableLiveData<Resource<LaporanNominalSpk?>>()

    /**
     * Shows the pattern that all the getters repeat. It marks the field as loading, runs the
     * request off the main thread, and replaces the value once with success or error. Nothing
     * cancels an earlier request, so two quick calls give loading, loading, and then two results
     * in whichever order they finish.
     */
    fun getLaporanNominalSpk(payload: Payload) {
        // Setting value directly is only allowed on the main thread, so callers must call the
        // getter from there. Because the result is delivered later through the main-thread
        // scheduler, observers always see loading before the outcome of this request.
        laporanNominalSpk.value = Resource.loading(null)
        // The Disposable is kept in the composite so the request can be disposed with the rest.
        // subscribeOn puts the repository work on the io scheduler, unsubscribeOn does disposal
        // there as well, and observeOn brings emissions back to the main thread so the value
        // setters below are allowed.
        composite.add(
            repository.getLaporanNominalSpk(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // A response that reaches this callback can still be a failure, because
                    // success is decided from responseCode in the body rather than from the call
                    // completing.
                    if (isSuccess(it.responseCode)) {
                        laporanNominalSpk.value = Resource.success(it.data, it.message)
                    } else {
                        // The error keeps the server's responseCode next to the message built from
                        // the errors field, so observers can branch on the code.
                        laporanNominalSpk.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    // This callback handles a thrown failure, where no response body exists. Only
                    // a message derived from the Throwable is available, so this error carries no
                    // response code.
                    laporanNominalSpk.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow as getLaporanNominalSpk, writing to laporanJumlahPelanggan.
     */
    fun getLaporanJumlahPelanggan(payload: Payload) {
        laporanJumlahPelanggan.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahPelanggan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    // it.data is passed on as it is, including null, together with the response
                    // message.
                    if (isSuccess(it.responseCode)) {
                        laporanJumlahPelanggan.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahPelanggan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    // Failures before a response is parsed land here and never reach the
                    // responseCode check above.
                    laporanJumlahPelanggan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahPembayaranTagihan. It is independent of
     * getLaporanNominalPembayaranTagihan even though both concern the same subject.
     */
    fun getLaporanJumlahPembayaranTagihan(payload: Payload) {
        laporanJumlahPembayaranTagihan.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahPembayaranTagihan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahPembayaranTagihan.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahPembayaranTagihan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahPembayaranTagihan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahPengaduan.
     */
    fun getLaporanJumlahPengaduan(payload: Payload) {
        laporanJumlahPengaduan.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahPengaduan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahPengaduan.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahPengaduan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahPengaduan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahPemasangan.
     */
    fun getLaporanJumlahPemasangan(payload: Payload) {
        laporanJumlahPemasangan.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahPemasangan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahPemasangan.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahPemasangan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahPemasangan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahPemutusan.
     */
    fun getLaporanJumlahPemutusan(payload: Payload) {
        laporanJumlahPemutusan.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahPemutusan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahPemutusan.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahPemutusan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahPemutusan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahUbahPaket.
     */
    fun getLaporanJumlahUbahPaket(payload: Payload) {
        laporanJumlahUbahPaket.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahUbahPaket(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahUbahPaket.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahUbahPaket.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahUbahPaket.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahMigrasi.
     */
    fun getLaporanJumlahMigrasi(payload: Payload) {
        laporanJumlahMigrasi.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahMigrasi(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahMigrasi.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahMigrasi.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahMigrasi.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahMutasi.
     */
    fun getLaporanJumlahMutasi(payload: Payload) {
        laporanJumlahMutasi.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahMutasi(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahMutasi.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahMutasi.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahMutasi.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanJumlahAktifKembali.
     */
    fun getLaporanJumlahAktifKembali(payload: Payload) {
        laporanJumlahAktifKembali.value = Resource.loading(null)
        composite.add(
            repository.getLaporanJumlahAktifKembali(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanJumlahAktifKembali.value = Resource.success(it.data, it.message)
                    } else {
                        laporanJumlahAktifKembali.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    laporanJumlahAktifKembali.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }

    /**
     * Same flow, writing to laporanNominalPembayaranTagihan. Any change to the shared pattern has
     * to be made in all eleven getters, since each one repeats it in full.
     */
    fun getLaporanNominalPembayaranTagihan(payload: Payload) {
        laporanNominalPembayaranTagihan.value = Resource.loading(null)
        composite.add(
            repository.getLaporanNominalPembayaranTagihan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    if (isSuccess(it.responseCode)) {
                        laporanNominalPembayaranTagihan.value = Resource.success(it.data, it.message)
                    } else {
                        laporanNominalPembayaranTagihan.value = Resource.error(
                            getErrorMessage(it.errors),
                            it.responseCode)
                    }

                }, {
                    // As in every getter, a thrown failure replaces the loading state, so
                    // observers never stay stuck in loading once the stream ends with an error.
                    laporanNominalPembayaranTagihan.value = Resource.error(getSafeErrorMessage(it))
                })
        )
    }
}

/*
 * Exposes billing, installment, voucher, customer and closing data to the UI as LiveData fields
 * holding Resource states, and passes offline list storage through to TagihanRepository. Each
 * network method follows the same path: it sets its LiveData to loading on the calling thread,
 * subscribes to a repository stream on the io scheduler, switches back to the main thread, and
 * then posts either success with the result's data and message, or an error built from the
 * result's errors or from the thrown exception. Every subscription is added to composite from
 * BaseViewModel, which groups it with the other subscriptions of this view model. Some LiveData
 * fields are shared by two requests, so observers see whichever result arrives last. The offline
 * methods call the repository directly with no schedulers and return on the caller's thread.
 */
package com.welladex.mki.presentation.tagihan

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.closing.data.ClosingKolektorList
import com.welladex.mki.presentation.reusable.search_pelanggan.SearchPelangganRepository
import com.welladex.mki.presentation.tagihan.data.ResponseCekAngsuran
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.RiwayatTagihanWrapper
import com.welladex.mki.reusable.model.pelanggan.Pelanggan

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import okhttp3.ResponseBody

/**
 * Both repositories come in through constructor injection. TagihanRepository backs every request
 * here except the customer detail lookup, which goes to searchPelangganRepository.
 */
class TagihanViewModel @Inject constructor(
    private val repository: TagihanRepository,
    private val searchPelangganRepository: SearchPelangganRepository
) : BaseViewModel() {

    /**
     * Both getTagihanBelumLunas and getListDetailTagihan write this field. If both run, a loading
     * state from one can replace a finished result from the other, and the response that lands
     * last is the one observers keep.
     */
    val listTagihan = MutableLiveData<Resource<List<Tagihan>>>()
    val tagihan = MutableLiveData<Resource<Tagihan>>()
    val listTagihanUnduhan = MutableLiveData<Resource<List<TagihanList>>>()
    val listTagihanAktif = MutableLiveData<Resource<List<TagihanList>>>()
    val listTagihanRiwayat = MutableLiveData<Resource<List<TagihanList>>>()
    val pelanggan = MutableLiveData<Resource<Pelanggan>>()
    val listPelanggan = MutableLiveData<Resource<List<Pelanggan>>>()
    /**
     * Success data is typed as Any, so observers of the payment responses have to cast it, or use
     * only the state and message.
     */
    val responseLunasiTagihan = MutableLiveData<Resource<Any>>()
    val listVoucher = MutableLiveData<Resource<List<Voucher>>>()
    /**
     * Only bayarAngsuran writes this field. lunasiTagihan uses responseLunasiTagihan instead.
     */
    val responseLunasiTagihanAngsuran = MutableLiveData<Resource<Any>>()
    val responseUpdateAlamat = MutableLiveData<Resource<Any>>()
    /**
     * Only pembayaranTagihanKolektif writes this field.
     */
    val responsePembayaranTagihanKolektif = MutableLiveData<Resource<Any>>()
    /**
     * Both getClosingDetailAktif and getClosingDetailRiwayat write this field, so an observer
     * cannot tell from the value alone which of the two produced it.
     */
    val closingDetail = MutableLiveData<Resource<ClosingKolektorList>>()
    /**
     * Both getClosingRiwayat and getClosingAktif write this field. The last response to reach the
     * main thread decides what is shown.
     */
    val listClosingList = MutableLiveData<Resource<List<ClosingKolektorList>>>()
    val jsonClosingTotalToday = MutableLiveData<Resource<ResponseBody>>()
    /**
     * The data is nullable, so a success state here can still carry null data.
     */
    val riwayatTagihanWrapper = MutableLiveData<Resource<RiwayatTagihanWrapper?>>()
    /**
     * The list elements are nullable, so observers must handle null entries inside a successful
     * list.
     */
    val angsuranTagihanList = MutableLiveData<Resource<List<Tagihan?>>>()
    val responseCekAngsuran = MutableLiveData<Resource<ResponseCekAngsuran?>>()

    fun getTagihanBelumLunas(payload: Payload) {
        // Loading is set synchronously before the request starts. LiveData's value setter must run
        // on the main thread, so this method has to be called from the main thread.
        listTagihan.value = Resource.loading(null)
        // The stream runs its work on io and delivers results on the main thread, which is what
        // lets the callbacks assign value directly. unsubscribeOn(io) moves disposal off the main
        // thread.
        composite.add(
            repository.getTagihanBelumLunas(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            // isSuccess judges the server's responseCode, not the transport. A
                            // response that arrived without a network failure can therefore still
                            // take the error branch below.
                            listTagihan.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            // The server's responseCode is kept in code so observers can react to
                            // particular failure codes. The message comes from getErrorMessage
                            // applied to the result's errors.
                            listTagihan.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        // This branch handles a failure of the stream itself, such as a network
                        // error. Here there is no response code, only the message that
                        // getSafeErrorMessage builds from the throwable.
                        listTagihan.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    fun getAngsuranBelumLunas(payload: Payload) {
        // The same request pattern is used, feeding installment data into angsuranTagihanList.
        angsuranTagihanList.value = Resource.loading(null)
        composite.add(
            repository.getAngsuranBelumLunas(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            // Because the list type allows null elements, result.data is passed
                            // through as is, with no filtering.
                            angsuranTagihanList.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            angsuranTagihanList.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        angsuranTagihanList.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Sends the installment check request and publishes the server's answer through
     * responseCekAngsuran.
     */
    fun cekAngsuran(payload: Payload) {
        responseCekAngsuran.value = Resource.loading(null)
        composite.add(
            repository.cekAngsuran(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            // The success data is nullable, so a successful check can still reach
                            // observers with null data.
                            responseCekAngsuran.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            responseCekAngsuran.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        responseCekAngsuran.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * This method writes listTagihan, the same field as getTagihanBelumLunas. It starts by
     * replacing whatever that call last posted with loading.
     */
    fun getListDetailTagihan(payload: Payload) {
        listTagihan.value = Resource.loading(null)
        composite.add(
            repository.getListDetailTagihan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            listTagihan.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            listTagihan.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        listTagihan.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Fetches the list for the unduhan view into its own field, so it does not disturb the active
     * or history lists.
     */
    fun getListTagihanUnduhan(payload: Payload) {
        listTagihanUnduhan.value = Resource.loading(null)
        composite.add(
            repository.getListTagihanUnduhan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            listTagihanUnduhan.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            listTagihanUnduhan.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        listTagihanUnduhan.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Fetches the active list from the server. Saving it for offline use is separate, through
     * writeTagihanAktifOffline.
     */
    fun getListTagihanAktif(payload: Payload) {
        listTagihanAktif.value = Resource.loading(null)
        composite.add(
            repository.getListTagihanAktif(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            listTagihanAktif.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            listTagihanAktif.value =
                                Resource.error(
                                    message = getErrorMessage(
                                        result.errors
                                    ), code = result.responseCode
                                )
                        }
                    }, {
                        listTagihanAktif.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Fetches the history list from the server. This is separate from the locally stored history
     * read by readTagihanRiwayatOffline.
     */
    fun getListTagihanRiwayat(payload: Payload) {
        listTagihanRiwayat.value = Resource.loading(null)
        composite.add(
            repository.getListTagihanRiwayat(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            listTagihanRiwayat.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            listTagihanRiwayat.value = Resource.error(
                                message = getErrorMessage(
                                    result.errors
                                ), code = result.responseCode
                            )
                        }
                    }, {
                        listTagihanRiwayat.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }


    /**
     * Submits a bill payment and publishes the outcome in responseLunasiTagihan. The result is
     * only observed, never stored locally here.
     */
    fun lunasiTagihan(payload: Payload) {
        responseLunasiTagihan.value = Resource.loading(null)
        composite.add(
            repository.lunasiTagihan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            responseLunasiTagihan.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            responseLunasiTagihan.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        responseLunasiTagihan.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Submits a collective payment request and reports the result through
     * responsePembayaranTagihanKolektif.
     */
    fun pembayaranTagihanKolektif(payload: Payload) {
        responsePembayaranTagihanKolektif.value = Resource.loading(null)
        composite.add(
            repository.pembayaranTagihanKolektif(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            responsePembayaranTagihanKolektif.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            responsePembayaranTagihanKolektif.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        responsePembayaranTagihanKolektif.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Submits an installment payment. The result goes to responseLunasiTagihanAngsuran, not to a
     * field named after this method.
     */
    fun bayarAngsuran(payload: Payload) {
        responseLunasiTagihanAngsuran.value = Resource.loading(null)
        composite.add(
            repository.bayarAngsuran(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            responseLunasiTagihanAngsuran.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            responseLunasiTagihanAngsuran.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        responseLunasiTagihanAngsuran.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }


    /**
     * Takes no payload, so the repository decides which vouchers to return. The offline voucher
     * copy is handled separately by writeVoucherOffline and readVoucherOffline.
     */
    fun getListVoucher_2() {
        listVoucher.value = Resource.loading(null)
        composite.add(
            repository.getListVoucher()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            listVoucher.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            listVoucher.value =
                                Resource.error(
                                    message = getErrorMessage(
                                        result.errors
                                    ), code = result.responseCode
                                )
                        }
                    }, {
                        listVoucher.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    fun getDetailPelanggan(payload: Payload) {
        // This is the only request that uses searchPelangganRepository instead of
        // TagihanRepository. It follows the same loading, success and error pattern.
        pelanggan.value = Resource.loading(null)
        composite.add(
            searchPelangganRepository.getPelangganDetail(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            pelanggan.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            pelanggan.value = Resource.error(
                                message = getErrorMessage(result.errors),
                                code = result.responseCode
                            )
                        }
                    }, {
                        // The throwable's message is printed to standard output with no trailing
                        // newline, and its stack trace is printed, before the error state is
                        // posted.
                        print("getDetailPelanggan error: ${it.localizedMessage}")
                        it.printStackTrace()
                        pelanggan.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Loads closing history into listClosingList, which getClosingAktif also writes.
     */
    fun getClosingRiwayat() {
        listClosingList.value = Resource.loading(null)
        composite.add(
            repository.getClosingRiwayat()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            listClosingList.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            listClosingList.value =
                                Resource.error(
                                    message = getErrorMessage(
                                        result.errors
                                    ), code = result.responseCode
                                )
                        }
                    }, {
                        listClosingList.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Loads active closings into the same listClosingList field. Starting this call resets any
     * history already shown to loading.
     */
    fun getClosingAktif() {
        listClosingList.value = Resource.loading(null)
        composite.add(
            repository.getClosingAktif()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            listClosingList.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            listClosingList.value =
                                Resource.error(
                                    message = getErrorMessage(
                                        result.errors
                                    ), code = result.responseCode
                                )
                        }
                    }, {
                        listClosingList.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Loads one active closing's detail into closingDetail, the field shared with
     * getClosingDetailRiwayat.
     */
    fun getClosingDetailAktif(payload: Payload) {
        closingDetail.value = Resource.loading(null)
        composite.add(
            repository.getClosingDetailAktif(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            closingDetail.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            closingDetail.value =
                                Resource.error(
                                    message = getErrorMessage(
                                        result.errors
                                    ), code = result.responseCode
                                )
                        }
                    }, {
                        closingDetail.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    /**
     * Loads one closing detail from history into the shared closingDetail field. Its result
     * overwrites any active detail already posted.
     */
    fun getClosingDetailRiwayat(payload: Payload) {
        closingDetail.value = Resource.loading(null)
        composite.add(
            repository.getClosingDetailRiwayat(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            closingDetail.value = Resource.success(
                                data = result.data, message = result.message
                            )
                        } else {
                            closingDetail.value =
                                Resource.error(
                                    message = getErrorMessage(
                                        result.errors
                                    ), code = result.responseCode
                                )
                        }
                    }, {
                        closingDetail.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }

    // function tagihan aktif offline
    fun writeTagihanAktifOffline(mContext: Context, lists: List<TagihanList>) {
        // The key "aktif" selects the stored active list. readTagihanAktifOffline reads with the
        // same key, so the two must stay equal for the written data to be found again.
        repository.writeTagihanOffline(mContext, lists, "aktif")
    }

    fun readTagihanAktifOffline(mContext: Context): List<TagihanList> {
        // Runs synchronously on the caller's thread, with no Resource wrapper and no loading
        // state.
        return repository.readTagihanOffline(mContext, "aktif")
    }

    // function tagihan riwayat offline
    fun writeTagihanRiwayatOffline(mContext: Context, lists: List<TagihanList>) {
        // Stores the list under "riwayat", the key that both hapus methods below rely on when they
        // read and rewrite the history.
        repository.writeTagihanOffline(mContext, lists, "riwayat")
    }

    fun readTagihanRiwayatOffline(mContext: Context): List<TagihanList> {
        return repository.readTagihanOffline(mContext, "riwayat")
    }

    fun hapusTagihanRiwayat(mContext: Context, lists: List<TagihanList>) {
        // Rewrites the stored history, keeping only entries whose kodeTagihan matches none of the
        // given items. For example, stored A, B, C with lists holding B leaves A, C. Every stored
        // entry sharing B's code is dropped, and an empty lists writes the history back unchanged.
        writeTagihanRiwayatOffline(mContext, readTagihanRiwayatOffline(mContext).filter { t -> lists.none { it.kodeTagihan == t.kodeTagihan } })
    }

    fun hapusSemuaTagihanRiwayat(mContext: Context) {
        // Clears the history by writing an empty list under the "riwayat" key, instead of deleting
        // stored entries one by one.
        writeTagihanRiwayatOffline(mContext, emptyList())
    }

    // function tagihan arsip offline
    fun writeTagihanArsipOffline(mContext: Context, lists: List<TagihanList>) {
        // Uses a third key, "arsip", so the archived list is stored apart from the active and
        // history lists.
        repository.writeTagihanOffline(mContext, lists, "arsip")
    }

    fun readTagihanArsipOffline(mContext: Context): List<TagihanList> {
        // Reads back what writeTagihanArsipOffline stored under "arsip".
        return repository.readTagihanOffline(mContext, "arsip")
    }

    // fun get tagihan belum upload
    fun getTagihanBelumDisinkronkan(): Int {
        // Returns the repository's Int directly and synchronously, with no Resource state and no
        // subscription.
        return repository.getTagihanBelumDisinkronkan()
    }

    // function voucher offline
    fun writeVoucherOffline(mContext: Context, lists: List<Voucher>) {
        // Writes the voucher list through the repository, with no key argument, unlike the bill
        // lists.
        repository.writeVoucherOffline(mContext, lists)
    }

    fun readVoucherOffline(mContext: Context): List<Voucher>? {
        // The return type is nullable, so callers must handle a null result as well as an empty
        // list.
        return repository.readVoucherOffline(mContext)
    }

    // get riwayat pelunasan
    fun getRiwayatPelunasanTagihan(payload: Payload){
        // Uses the same request pattern, with data wrapped in RiwayatTagihanWrapper, and a success
        // state may carry null data.
        riwayatTagihanWrapper.value = Resource.loading(null)
        composite.add(
            repository.getRiwayatPelunasanTagihan(payload)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (isSuccess(result.responseCode)) {
                            riwayatTagihanWrapper.value = Resource.success(
                                data = result.data,
                                message = result.message
                            )
                        } else {
                            riwayatTagihanWrapper.value =
                                Resource.error(
                                    message = getErrorMessage(
                                        result.errors
                                    ), code = result.responseCode
                                )
                        }
                    }, {
                        riwayatTagihanWrapper.value = Resource.error(getSafeErrorMessage(it))
                    }
                )
        )
    }
}

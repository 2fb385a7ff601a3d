/*
 * Exposes SPK, closing, billing, inventory and device lists to the UI as LiveData of Resource,
 * each filled by an RxJava call to one of three injected repositories. Every loader follows the
 * same path. It posts a loading state, runs the repository call on the io scheduler, and hops back
 * to the main thread. There it turns the response into success or error by its responseCode, and a
 * thrown stream error also becomes an error resource. Each subscription is added to the composite
 * inherited from BaseViewModel, and the loaders are independent except that both detail loaders
 * write into the same detailSpk field.
 */
package com.welladex.mki.presentation.spk

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanDetail
import com.welladex.mki.presentation.closing.data.permintaan.ClosingPermintaanList
import com.welladex.mki.presentation.inventory.InventoryRepository
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.Router
import com.welladex.mki.presentation.spk.data.response.BarangSpk
import com.welladex.mki.presentation.spk.data.response.DetailSpk
import com.welladex.mki.presentation.spk.data.response.DetailSpkGangguan
import com.welladex.mki.presentation.spk.data.response.SpkEntity
import com.welladex.mki.presentation.tagihan.data.TagihanPerPermintaan
import com.welladex.mki.reusable.ReusableRepository
import com.welladex.mki.reusable.model.Image
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import javax.inject.Inject

/**
 * SpkRepository serves most calls here. ReusableRepository is used only for the image upload, and
 * InventoryRepository only for the two BarangSpk loaders.
 */
class SpkViewModel @Inject constructor(
    private val repository: SpkRepository,
    private val reusableRepository: ReusableRepository,
    private val inventoryRepository: InventoryRepository
) : BaseViewModel() {

    /**
     * Apart from detailSpk, each field below that this class writes is set by a single loader
     * method. Observers should expect a loading value first, then one success or error per call.
     */
    val listSpkAktif: MutableLiveData<Resource<List<SpkEntity>>> = MutableLiveData()
    val listSpkRiwayat: MutableLiveData<Resource<List<SpkEntity>>> = MutableLiveData()
    /**
     * Shared by getDetailSpk and getDetailSpkGangguan, so an observer sees whichever response
     * arrives last and cannot tell from the value which endpoint produced it.
     */
    val detailSpk: MutableLiveData<Resource<DetailSpk>> = MutableLiveData()
    val responseImplementasiSpk: MutableLiveData<Resource<Any>> = MutableLiveData()
    val responseImplementasiSpkGangguan: MutableLiveData<Resource<Any>> = MutableLiveData()
    val responseUploadImage : MutableLiveData<Resource<Image>> = MutableLiveData()
    val tagihanPerPermintaan: MutableLiveData<Resource<TagihanPerPermintaan>> = MutableLiveData()
    val responseBayarLunasTagihanPermintaan: MutableLiveData<Resource<Any>> = MutableLiveData()
    val listClosingPermintaanAktif: MutableLiveData<Resource<List<ClosingPermintaanList>>> = MutableLiveData()
    val listClosingPermintaanRiwayat: MutableLiveData<Resource<List<ClosingPermintaanList>>> = MutableLiveData()
    val listClosingPermintaanDetailAktif: MutableLiveData<Resource<List<ClosingPermintaanDetail>>> = MutableLiveData()
    val listClosingPermintaanDetailRiwayat: MutableLiveData<Resource<List<ClosingPermintaanDetail>>> = MutableLiveData()
    val listBarangSpk: MutableLiveData<Resource<List<BarangSpk>>> = MutableLiveData()
    val barangSpk : MutableLiveData<Resource<BarangSpk>> = MutableLiveData()

    /**
     * These three hold ArrayList payloads and are filled by getListOdp, getListOdc and
     * getListRouter respectively.
     */
    val listOdp: MutableLiveData<Resource<ArrayList<Odp>>> = MutableLiveData()
    val listOdc: MutableLiveData<Resource<ArrayList<Odc>>> = MutableLiveData()
    val listRouter: MutableLiveData<Resource<ArrayList<Router>>> = MutableLiveData()

    /**
     * Unlike the Odp and Odc loaders, this sends no payload to the repository.
     */
    fun getListRouter(){
        // The loading value is set synchronously before subscribing, so this method, like every
        // loader here, must be called on the main thread; setting LiveData.value from another
        // thread throws.
        listRouter.value = Resource.loading(null)
        // The request runs on the io scheduler, and unsubscribeOn moves upstream disposal there
        // too, keeping cancellation work off the main thread.
        val disposable = repository.postListRouter()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success is decided by responseCode alone. A response that arrived but carries a
                // failing code becomes an error resource built from its errors via
                // getErrorMessage, with the code kept for the observer.
                if (isSuccess(it.responseCode)) {
                    listRouter.value = Resource.success(it.data, it.message)
                } else {
                    listRouter.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                // This branch runs when the stream itself fails. There is no response code here,
                // so only the message from getSafeErrorMessage is passed.
                listRouter.value = Resource.error(getSafeErrorMessage(it))
            })
        // Registering the disposable with the inherited composite keeps the subscription tracked
        // by BaseViewModel. Without it the handle would be dropped and the request could outlive
        // this model.
        composite.add(disposable)
    }

    /**
     * The payload is handed to the repository unchanged; its contents are decided by the caller.
     */
    fun getListOdp(payload: Payload) {
        listOdp.value = Resource.loading(null)
        val disposable = repository.postListOdp(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            if (isSuccess(it.responseCode)) {
                listOdp.value = Resource.success(it.data, it.message)
            } else {
                listOdp.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
            }
        }, {
            listOdp.value = Resource.error(getSafeErrorMessage(it))
        })
        composite.add(disposable)
    }

    fun getListOdc(payload: Payload) {
        listOdc.value = Resource.loading(null)
        val disposable = repository.postListOdc(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            if (isSuccess(it.responseCode)) {
                listOdc.value = Resource.success(it.data, it.message)
            } else {
                listOdc.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
            }
        }, {
            listOdc.value = Resource.error(getSafeErrorMessage(it))
        })
        composite.add(disposable)
    }

    /**
     * Reads from InventoryRepository instead of SpkRepository and takes no payload.
     */
    fun getListBarangSpk(){
        listBarangSpk.value = Resource.loading(null)
        val disposable = inventoryRepository.getListBarangSpk()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listBarangSpk.value = Resource.success(it.data, it.message)
                } else {
                    listBarangSpk.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listBarangSpk.value = Resource.error(getSafeErrorMessage(it))
            })
        composite.add(disposable)
    }

    /**
     * Publishes a single BarangSpk into barangSpk rather than the list field. The payload passed
     * to inventoryRepository.getBarangSpk decides which record comes back.
     */
    fun getBarangSpkHariIni(payload: Payload){
        barangSpk.value = Resource.loading(null)
        val disposable = inventoryRepository.getBarangSpk(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    barangSpk.value = Resource.success(it.data, it.message)
                } else {
                    barangSpk.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                barangSpk.value = Resource.error(getSafeErrorMessage(it))
            })
        composite.add(disposable)
    }

    /**
     * Each call opens a new subscription without disposing the earlier one. Repeated calls can
     * therefore run overlapping requests, and the last response to arrive sets the final value.
     */
    fun getListSpkAktif() {

        listSpkAktif.value = Resource.loading(null)

        val disposable = repository.getListSpkAktif()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listSpkAktif.value = Resource.success(it.data, it.message)
                } else {
                    listSpkAktif.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listSpkAktif.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)

    }

    /**
     * Same flow as getListSpkAktif but fed by the repository's getListSpkRiwayat into its own
     * field, so both lists can be loaded at once without overwriting each other.
     */
    fun getListSpkRiwayat() {

        listSpkRiwayat.value = Resource.loading(null)

        val disposable = repository.getListSpkRiwayat()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listSpkRiwayat.value = Resource.success(it.data, it.message)
                } else {
                    listSpkRiwayat.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listSpkRiwayat.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)

    }

    fun getDetailSpk(payload: Payload) {

        detailSpk.value = Resource.loading(null)

        val disposable = repository.getDetailSpk(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    detailSpk.value = Resource.success(it.data, it.message)
                } else {
                    detailSpk.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                // Stream failures here carry the fixed code 300, unlike most loaders whose
                // thrown-error branch passes no code. Observers of detailSpk can use that code to
                // tell this case apart from a server-reported error.
                detailSpk.value = Resource.error(getSafeErrorMessage(it), 300)
            })

        composite.add(disposable)

    }

    /**
     * Reports through detailSpk as well, so a screen observing that field works the same whichever
     * detail loader ran.
     */
    fun getDetailSpkGangguan(payload: Payload) {

        detailSpk.value = Resource.loading(null)

        val disposable = repository.getDetailSpkGangguan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    // data is force-unwrapped and cast, so a null or differently typed body throws
                    // at this line. On success it is reduced to a DetailSpk via getDetailSpk() so
                    // that both loaders publish one type.
                    val detailSpkGangguan = it.data!! as DetailSpkGangguan
                    detailSpk.value = Resource.success(detailSpkGangguan.getDetailSpk(), it.message)
                } else {
                    detailSpk.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                // Uses the same fixed 300 code as getDetailSpk, keeping the two detail loaders
                // consistent for the shared observer.
                detailSpk.value = Resource.error(getSafeErrorMessage(it), 300)
            })

        composite.add(disposable)

    }

    /**
     * The endpoint comes from the caller through url, so one method serves whichever
     * implementation route the caller picks. Both payload and url reach the repository unchanged.
     */
    fun callImplementasiSpk(payload: Payload, url: String) {

        responseImplementasiSpk.value = Resource.loading(null)

        val disposable = repository.callImplementasiSpk(payload,url)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    responseImplementasiSpk.value = Resource.success(it.data, it.message)
                } else {
                    responseImplementasiSpk.value =
                        Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                responseImplementasiSpk.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)

    }

    /**
     * Goes through ReusableRepository and publishes the returned Image on success.
     */
    fun uploadImage(payload: Payload) {

        responseUploadImage.value = Resource.loading(null)

        val disposable = reusableRepository.uploadImage(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (isSuccess(it.responseCode)) {
                        responseUploadImage.value = Resource.success(it.data, it.message)
                    } else {
                        responseUploadImage.value =  Resource.error(getErrorMessage(it.errors), it.responseCode)
                    }
                },
                {
                    responseUploadImage.value =  Resource.error(getSafeErrorMessage(it))
                })
        composite.add(disposable)

    }

    /**
     * This function shares its name with the tagihanPerPermintaan property. Inside the body and
     * lambdas the bare name resolves to the property, since referring to the function would need a
     * call or ::.
     */
    fun tagihanPerPermintaan(payload: Payload) {

        tagihanPerPermintaan.value = Resource.loading(null)

        val disposable = repository.getTagihanPerPermintaan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    tagihanPerPermintaan.value = Resource.success(it.data, it.message)
                } else {
                    tagihanPerPermintaan.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                tagihanPerPermintaan.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)

    }

    /**
     * The result is published as Resource<Any>, so observers can rely on its status and message
     * but not on a typed body.
     */
    fun bayarLunasTagihanPermintaan(payload: Payload) {
        responseBayarLunasTagihanPermintaan.value = Resource.loading(null)

        val disposable = repository.bayarLunasTagihanPermintaan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (isSuccess(it.responseCode)) {
                        responseBayarLunasTagihanPermintaan.value = Resource.success(it.data, it.message)
                    } else {
                        responseBayarLunasTagihanPermintaan.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                    }
                },
                {
                    responseBayarLunasTagihanPermintaan.value = Resource.error(getSafeErrorMessage(it))
                })
        composite.add(disposable)
    }

    /**
     * Active and history closing lists use separate fields so both can be loaded at the same time
     * without one overwriting the other.
     */
    fun getListClosingPermintaanAktif() {

        listClosingPermintaanAktif.value = Resource.loading(null)

        val disposable = repository.getListClosingPermintaanAktif()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listClosingPermintaanAktif.value = Resource.success(it.data, it.message)
                } else {
                    listClosingPermintaanAktif.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listClosingPermintaanAktif.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }

    fun getListClosingPermintaanRiwayat() {

        listClosingPermintaanRiwayat.value = Resource.loading(null)

        val disposable = repository.getListClosingPermintaanRiwayat()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listClosingPermintaanRiwayat.value = Resource.success(it.data, it.message)
                } else {
                    listClosingPermintaanRiwayat.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listClosingPermintaanRiwayat.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }

    /**
     * The repository method orders the words the other way round
     * (getListClosingPermintaanAktifDetail), and its result lands in
     * listClosingPermintaanDetailAktif.
     */
    fun getListClosingPermintaanDetailAktif(payload: Payload) {

        listClosingPermintaanDetailAktif.value = Resource.loading(null)

        val disposable = repository.getListClosingPermintaanAktifDetail(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listClosingPermintaanDetailAktif.value = Resource.success(it.data, it.message)
                } else {
                    listClosingPermintaanDetailAktif.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listClosingPermintaanDetailAktif.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }

    /**
     * Mirror of the active detail loader, reading getListClosingPermintaanRiwayatDetail with the
     * caller's payload into listClosingPermintaanDetailRiwayat.
     */
    fun getListClosingPermintaanDetailRiwayat(payload: Payload) {

        listClosingPermintaanDetailRiwayat.value = Resource.loading(null)

        val disposable = repository.getListClosingPermintaanRiwayatDetail(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isSuccess(it.responseCode)) {
                    listClosingPermintaanDetailRiwayat.value = Resource.success(it.data, it.message)
                } else {
                    listClosingPermintaanDetailRiwayat.value = Resource.error(getErrorMessage(it.errors), it.responseCode)
                }
            }, {
                listClosingPermintaanDetailRiwayat.value = Resource.error(getSafeErrorMessage(it))
            })

        composite.add(disposable)
    }
}

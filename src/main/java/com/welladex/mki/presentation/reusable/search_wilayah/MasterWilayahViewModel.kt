/*
 * Loads kecamatan and kelurahan lists for the UI and exposes each as a LiveData of Resource that
 * goes to loading, then to success or error. Each call subscribes to the repository on the io
 * scheduler and delivers results on the Android main thread. It also registers the subscription in
 * composite from BaseViewModel so it can be disposed with the ViewModel.
 */
package com.welladex.mki.presentation.reusable.search_wilayah

import androidx.lifecycle.MutableLiveData
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MasterWilayahViewModel @Inject constructor(
   private val repository: MasterWilayahRepository
) : BaseViewModel() {

   val listsKecamatan = MutableLiveData<Resource<List<Kecamatan>>>()
   val listsKelurahan = MutableLiveData<Resource<List<Kelurahan>>>()

   fun getListKecamatan() {
      // setValue is called directly, so these methods must run on the main thread; observers see
      // loading before any result.
      listsKecamatan.value = Resource.loading(null)
      composite.add(
         repository.getListKecamatan()
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
               val message = response.message; val data = response.data; val responseCode = response.responseCode; val error = response.errors
               // A response that arrives but whose responseCode fails isSuccess becomes an error
               // carrying that code and the message from getErrorMessage.
               if (isSuccess(responseCode)) {
                  listsKecamatan.value = Resource.success(data, message)
               } else {
                  listsKecamatan.value = Resource.error(
                     getErrorMessage(error),
                     responseCode
                  )
               }
            }) {
               // Errors thrown by the stream itself reach this handler and produce an error
               // Resource without a response code.
               listsKecamatan.value = Resource.error(getSafeErrorMessage(it))
            }
      )
   }

   /**
    * Same flow as getListKecamatan; the repository changes the payload in place by appending the
    * token.
    */
   fun getListKelurahan(payload: Payload) {
      listsKelurahan.value = Resource.loading(null)
      composite.add(
         repository.getListKelurahan(payload)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
               val message = response.message; val data = response.data; val responseCode = response.responseCode; val error = response.errors

               if (isSuccess(responseCode)) {
                  listsKelurahan.value = Resource.success(data, message)
               } else {
                  listsKelurahan.value = Resource.error(
                     getErrorMessage(error),
                     responseCode
                  )
               }

            }) {
               listsKelurahan.value = Resource.error(getSafeErrorMessage(it))
            }
      )
   }

}

/*
 * Fetches kecamatan and kelurahan lists from the backend through BaseApi. Each endpoint's URL
 * comes from PreferenceProvider, and the session token from UserSession is attached to the request
 * body.
 */
package com.welladex.mki.presentation.reusable.search_wilayah

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kecamatan
import com.welladex.mki.presentation.reusable.search_wilayah.data.Kelurahan
import io.reactivex.Observable
import javax.inject.Inject

class MasterWilayahRepository @Inject constructor(
   private val baseApi: BaseApi,
   private val userSession: UserSession,
   private val preferenceProvider: PreferenceProvider
) {

   fun getListKecamatan(): Observable<DataResponse<List<Kecamatan>>> {
      return baseApi.getListKecamatan(
         preferenceProvider.getUrl(Urls.GET_KECAMATAN),
         userSession.getTokenPayload().requestBody
      )
   }

   fun getListKelurahan(payload: Payload): Observable<DataResponse<List<Kelurahan>>> {
      // Changes the caller's Payload in place by appending the token entry, so passing the same
      // Payload twice adds the token twice; payloads[0] requires the token payload to have at
      // least one entry.
      payload.payloads.add(userSession.getTokenPayload().payloads[0])

      return baseApi.getListKelurahan(
         preferenceProvider.getUrl(Urls.GET_KELURAHAN),
         payload.requestBody
      )
   }

}

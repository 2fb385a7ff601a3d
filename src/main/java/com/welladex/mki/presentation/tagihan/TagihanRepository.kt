/*
 * Sends billing, installment, voucher and collector-closing requests through BaseApi, and keeps
 * JSON copies of bill and voucher lists in files under Var.directory_offline. Each request method
 * resolves its endpoint through PreferenceProvider.getUrl. Most request methods first append the
 * first entry of the session token payload to the caller's Payload, then send its requestBody. The
 * offline methods name files from the tipe argument and the logged-in employee id, write lists
 * with Gson and read them back, giving an empty list when a file is missing or empty. The riwayat
 * write also stores a count that getTagihanBelumDisinkronkan reads.
 */
package com.welladex.mki.presentation.tagihan

import android.content.Context

import com.welladex.mki.api.BaseApi
import com.welladex.mki.api.data.DataResponse
import com.welladex.mki.api.data.Payload
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.tagihan.data.ResponseCekAngsuran
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.data.Voucher
import com.welladex.mki.presentation.tagihan.data.riwayat_tagihan.RiwayatTagihanWrapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.charset.Charset

import javax.inject.Inject

import kotlin.KotlinNullPointerException

/**
 * Injected with the API client, the session that supplies the token and employee id, and the
 * provider that turns relative endpoint paths into full URLs.
 */
class TagihanRepository @Inject constructor(
    private val baseApi: BaseApi,
    private val userSession: UserSession,
    private val preferenceProvider: PreferenceProvider
) {
    // PELANGGAN
    fun getTagihanBelumLunas(payload: Payload): Observable<DataResponse<List<Tagihan>>> {
        // Mutates the caller's Payload by adding the token entry to its list, so sending the same
        // instance twice carries the entry twice. Only index 0 of the token payload is taken, so
        // the token payload must hold at least one entry.
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListTagihan(
            url = preferenceProvider.getUrl(Urls.TAGIHAN_PELANGGAN_BELUM_LUNAS),
            requestBody = payload.requestBody
        )
    }

    fun getAngsuranBelumLunas(payload: Payload): Observable<DataResponse<List<Tagihan>>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListAngsuran(
            url = preferenceProvider.getUrl(Urls.ANGSURAN_PELANGGAN_BELUM_LUNAS),
            requestBody = payload.requestBody
        )
    }

    /**
     * This method and the two after it share getListTagihanList and differ only in the Urls
     * constant, returning the download, active and history lists.
     */
    fun getListTagihanUnduhan(payload: Payload): Observable<DataResponse<List<TagihanList>>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListTagihanList(url = preferenceProvider.getUrl(Urls.TAGIHAN_UNDUH), requestBody = payload.requestBody)
    }

    fun getListTagihanAktif(payload: Payload): Observable<DataResponse<List<TagihanList>>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListTagihanList(url = preferenceProvider.getUrl(Urls.TAGIHAN_AKTIF), requestBody = payload.requestBody)
    }

    fun getListTagihanRiwayat(payload: Payload): Observable<DataResponse<List<TagihanList>>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListTagihanList(url = preferenceProvider.getUrl(Urls.TAGIHAN_RIWAYAT), requestBody = payload.requestBody)
    }

    /**
     * Uses the same getListTagihan call as getTagihanBelumLunas, so the detail response has the
     * same List<Tagihan> shape.
     */
    fun getListDetailTagihan(payload: Payload): Observable<DataResponse<List<Tagihan>>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getListTagihan(url = preferenceProvider.getUrl(Urls.LIST_DETAIL_TAGIHAN), requestBody = payload.requestBody)
    }

    /**
     * Payment posts go through postOnly, whose data part is typed Any, so no payload shape is
     * decoded from the reply.
     */
    fun lunasiTagihan(payload: Payload): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postOnly(url = preferenceProvider.getUrl(Urls.TAGIHAN_PEMBAYARAN), requestBody = payload.requestBody)
    }

    /**
     * Posts to Urls.pembayaranTagihanKolektif, the same endpoint pembayaranTagihanKolektif uses,
     * after the same token step.
     */
    fun pembayaranMultiple(payload: Payload): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postOnly(
            url = preferenceProvider.getUrl(Urls.pembayaranTagihanKolektif),
            requestBody = payload.requestBody
        )
    }

    fun bayarAngsuran(payload: Payload): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postOnly(url = preferenceProvider.getUrl(Urls.TAGIHAN_PEMBAYARAN_ANGSURAN), requestBody = payload.requestBody)
    }

    //KOLEKTOR
    fun pembayaranTagihanKolektif(payload: Payload): Observable<DataResponse<Any>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.postOnly(url = preferenceProvider.getUrl(Urls.pembayaranTagihanKolektif), requestBody = payload.requestBody)
    }

    /**
     * Takes no caller payload; the token payload's own requestBody is sent as is, to a literal
     * path rather than a Urls constant.
     */
    fun getListVoucher(): Observable<DataResponse<List<Voucher>>> {
        return baseApi.getListVoucher(url = preferenceProvider.getUrl("api/v1/pegawai/teknisi/teknisi/data-voucher"), requestBody = userSession.getTokenPayload().requestBody)
    }

    /**
     * Both closing list calls send only the token body and differ only by the active or history
     * endpoint.
     */
    fun getClosingAktif(): Observable<DataResponse<List<com.welladex.mki.presentation.closing.data.ClosingKolektorList>>> {
        return baseApi.getListClosingKolektorList(url = preferenceProvider.getUrl(Urls.CLOSING_AKTIF_KOLEKTOR), requestBody = userSession.getTokenPayload().requestBody)
    }

    fun getClosingRiwayat(): Observable<DataResponse<List<com.welladex.mki.presentation.closing.data.ClosingKolektorList>>> {
        return baseApi.getListClosingKolektorList(url = preferenceProvider.getUrl(Urls.CLOSING_RIWAYAT_KOLEKTOR), requestBody = userSession.getTokenPayload().requestBody)
    }

    /**
     * The detail lookups pass the body under the parameter name body instead of requestBody, but
     * still append the token entry to the caller's Payload.
     */
    fun getClosingDetailAktif(payload: Payload): Observable<DataResponse<com.welladex.mki.presentation.closing.data.ClosingKolektorList>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getClosingKolektorList(url = preferenceProvider.getUrl(Urls.DETAIL_CLOSING_AKTIF_KOLEKTOR), body = payload.requestBody)
    }

    fun getClosingDetailRiwayat(payload: Payload): Observable<DataResponse<com.welladex.mki.presentation.closing.data.ClosingKolektorList>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getClosingKolektorList(url = preferenceProvider.getUrl(Urls.DETAIL_CLOSING_RIWAYAT_KOLEKTOR), body = payload.requestBody)
    }

    //OFFLINE
    fun writeTagihanOffline(mContext: Context, lists: List<TagihanList>, tipe: String = "aktif"){

        // For tipe arsip the name is arsip_<yearMonth>_<employeeId>, so each month gets its own
        // file. For any other tipe the month is dropped: tipe aktif with employee id 7 gives
        // aktif_7, and each write replaces the previous one.
        val month = Tools().getYearMonth()
        // getSession()!! sits outside the try, so with no session this call throws to the caller
        // instead of being logged.
        var filename = "$tipe" + "_" + "${month}" + "_" +"${userSession.getSession()!!.pegawai.id}"
        if(!tipe.equals("arsip")) {
            filename = "$tipe" + "_" + "${userSession.getSession()!!.pegawai.id}"
        }
        // mkdir creates only the last path level. If a parent is missing, the directory stays
        // absent and opening the file below fails into the catch.
        if (!Var.directory_offline.exists()) {
            Var.directory_offline.mkdir();
        }
        try {
            val file = File(
                Var.directory_offline.absolutePath,
                filename
            )
            if (!file.exists()) {
                file.createNewFile()
            }
            // append false truncates, so after a successful write the file holds only this list as
            // one JSON array.
            val fileoutputstream = FileOutputStream(file, false)
            val strJson: String = Gson().toJson(lists);
            fileoutputstream.write(strJson.toByteArray())
            fileoutputstream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            println("lols writeTagihanOffline error2: ${e.localizedMessage}")
        }
        // Only riwayat writes the counter file. Its content is lists.size as decimal text, so 12
        // items give the text 12, which getTagihanBelumDisinkronkan parses back.
        if(tipe.equals("riwayat")) {
            val filename = "counter_${userSession.getSession()!!.pegawai.id}"
            try {
                val fileoutputstream = FileOutputStream(
                    File(
                        Var.directory_offline.absolutePath + "/" + filename
                    ), false
                )
                val cTagihan = lists.size
                fileoutputstream.write(cTagihan.toString().toByteArray())
                fileoutputstream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                println("lols writeTagihanOffline error3: ${e.localizedMessage}")
            }
        }

    }

    /**
     * Returns the count stored by the riwayat write. A missing file (FileNotFoundException, an
     * IOException) or a missing session (NullPointerException from !!) ends in 0, as does an empty
     * file.
     */
    fun getTagihanBelumDisinkronkan(): Int {
        var message = ""
        try {
            val file = File(Var.directory_offline, "counter_${userSession.getSession()!!.pegawai.id}")
            val inputStream = FileInputStream(file)
            val channel = inputStream.channel
            // Maps the whole file read-only and decodes it with the platform default charset into
            // one string.
            val buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
            message = Charset.defaultCharset().decode(buffer)
                .toString()
            if (message != "") {
                return message.toInt()
            }

            inputStream.close()

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            return 0
        }

        return 0
    }

    /**
     * Builds the same file name as writeTagihanOffline for the same tipe, so the two must stay in
     * step. A read for arsip looks only at the current month's file.
     */
    fun readTagihanOffline(mContext: Context, tipe: String = "aktif"): List<TagihanList> {
        val month = Tools().getYearMonth()
        var filename = "$tipe" + "_" + "${month}" + "_" +"${userSession.getSession()!!.pegawai.id}"
        if(!tipe.equals("arsip")) {
            filename = "$tipe" + "_" + "${userSession.getSession()!!.pegawai.id}"
        }
        val file = File(Var.directory_offline, "${filename}")
        try {
            val inputStream = FileInputStream(file)
            val channel = inputStream.channel
            val buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
            val decryptedJson = Charset.defaultCharset().decode(buffer).toString()
            // An empty file, such as one blanked by removeOldArsip, yields an empty list without
            // any Gson parse.
            if (decryptedJson != "") {
                println("lol readTagihanOffline tipe: " + tipe + " json not empty")
                // The anonymous TypeToken subclass keeps the List<TagihanList> element type
                // available to Gson at runtime.
                val listData: List<TagihanList> =
                    Gson().fromJson(decryptedJson, object : TypeToken<List<TagihanList>>() {}.type)
                println("lol readTagihanOffline tipe: " + tipe + " decryptedJson.size: " + listData.size)

                return listData
            } else {
                println("lol readTagihanOffline tipe: " + tipe + " json is empty")
            }
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return emptyList()
        }

        return listOf()

    }

    /**
     * All vouchers share one file named voucher that is not keyed by employee, so each write
     * replaces whatever list was stored before.
     */
    fun writeVoucherOffline(mContext: Context, lists: List<Voucher>){
        if (!Var.directory_offline.exists()) {
            Var.directory_offline.mkdir();
        }
        try {
            val fileoutputstream = FileOutputStream(
                File(
                    Var.directory_offline.absolutePath+"/voucher"
                ), false
            )
            val strJson: String = Gson().toJson(lists);
            fileoutputstream.write(strJson.toByteArray())
            fileoutputstream.close()
            println("lols writeNewFile Berhasil")
        } catch (e: Exception) {
            e.printStackTrace()
            println("lols writeNewFile error2: ${e.localizedMessage}")
        }

    }

    /**
     * A missing or empty voucher file gives an empty list; otherwise the stored JSON array is
     * parsed back.
     */
    fun readVoucherOffline(mContext: Context): List<Voucher> {
        val file = File(Var.directory_offline, "voucher")
        try {
            val inputStream = FileInputStream(file)
            val channel = inputStream.channel
            val buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
            val decryptedJson = Charset.defaultCharset().decode(buffer).toString()
            if (decryptedJson != "") {
                val listData: List<Voucher> =
                    Gson().fromJson(decryptedJson, object : TypeToken<List<Voucher>>() {}.type)

                return listData
            }
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return emptyList()
    }

    fun getRiwayatPelunasanTagihan(payload: Payload): Observable<DataResponse<RiwayatTagihanWrapper>> {
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.getRiwayatTagihanWrapper(url = preferenceProvider.getUrl("api/v1/pegawai/pelanggan/riwayat-pelunasan-tagihan"), requestBody = payload.requestBody)
    }

    fun cekAngsuran(payload: Payload): Observable<DataResponse<ResponseCekAngsuran>>{
        payload.payloads.add(userSession.getTokenPayload().payloads[0])
        return baseApi.cekAngsuran(url = preferenceProvider.getUrl(Urls.CEK_TAGIHAN_ANGSURAN), requestBody = payload.requestBody)
    }

    /**
     * Blanks the archive files for two and three months back instead of deleting them. Each is
     * truncated or created at zero bytes, which readTagihanOffline treats as empty. The months
     * come from plain integer subtraction on getYearMonth's value, so a value N targets
     * arsip_(N-2)_id and arsip_(N-3)_id.
     */
    fun removeOldArsip(){
        val monthCurrent = Tools().getYearMonth()
        val monthList = listOf<Int>(monthCurrent-2, monthCurrent-3)
        for (month in monthList){
            val filename = "arsip_${month}_${userSession.getSession()!!.pegawai.id}"
            if (!Var.directory_offline.exists()) {
                Var.directory_offline.mkdir();
            }
            try {
                val fileoutputstream = FileOutputStream(
                    File(
                        Var.directory_offline.absolutePath + "/" + filename
                    ), false
                )

                fileoutputstream.write("".toByteArray())
                fileoutputstream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                println("lols writeTagihanOffline error2: ${e.localizedMessage}")
            }

        }
    }




}

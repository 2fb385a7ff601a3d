/*
 * Keeps offline collector data as plain files in Var.directory_offline. These are a company code,
 * a partner code, and two files per employee: tagihan_<id> holds a JSON array of TagihanList and
 * pelunasan_<id> holds the JSON of an InfoPelunasanOfflineModel, where <id> is the logged-in
 * pegawai id from UserSession. Every read maps the whole file read-only and decodes it with the
 * default charset, and every write truncates and rewrites the whole file. pelunasanOffline ties
 * the two per-employee files together: it appends a payment to the pelunasan log, then swaps the
 * customer's entry in the tagihan list for one holding only the next bill. Most failures are
 * printed and turned into fallback values.
 */
package com.welladex.mki.common.offline

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.welladex.mki.common.constant.Var
import com.welladex.mki.data.provider.PreferenceProvider
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.TagihanList
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.InfoPelunasanOfflineModel
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PelunasanTagihanOfflineModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.CharBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.charset.Charset

object Offline {



    //module kode perusahaan
    fun writeKodePerusahaan(kodePerusahaan: Int){
        // mkdir creates only the last path level, so the parent of the offline directory has to
        // exist already.
        if (!Var.directory_offline.exists()) {
            Var.directory_offline.mkdir()
        }
        try {
            // Stores the code as its decimal text, replacing any earlier value.
            val fileOutputStream = FileOutputStream(File(Var.directory_offline.absolutePath+"/kode_perusahaan"), false)
            fileOutputStream.write(kodePerusahaan.toString().toByteArray())
            fileOutputStream.close()
        }catch (e : Exception){
            e.printStackTrace()
        }

    }
    fun readKodePerusahaan() : Int{

        var file = File(Var.directory_offline,"kode_perusahaan")
        try {
            //read the file
            val fileInputStream = FileInputStream(file)
            val fileChannel : FileChannel = fileInputStream.channel
            // The whole file is mapped and decoded at once. Kotlin's toByteArray wrote UTF-8,
            // which is also Android's default charset.
            val mappedByteBuffer : MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
            val decoder : CharBuffer = Charset.defaultCharset().decode(mappedByteBuffer)
            val fileString = decoder.toString()
            fileInputStream.close()

            // Example: a file holding "42" gives 42. Text that isn't an integer throws
            // NumberFormatException, which the IOException catch does not handle.
            return fileString.toInt()

        } catch (e : IOException) {
            e.printStackTrace()
        }
        // Reached when the file is missing or unreadable, so 0 means no stored code.
        return 0
    }
    //module kode perusahaan

    //module kode mitra

    fun writeKodeMitra(kode : String){
        if (!Var.directory_offline.exists()) {
            Var.directory_offline.mkdir()
        }
        try {

            // Same layout as the company code: the partner code is stored as raw text and
            // overwrites the previous one.
            val file = File(Var.directory_offline.absolutePath, "kode_mitra")
            if (!file.exists()) {
                file.createNewFile()
            }

            val fileOutputStream = FileOutputStream(file, false)
            fileOutputStream.write(kode.toString().toByteArray())
            fileOutputStream.close()
        }catch (e : Exception){
            e.printStackTrace()
        }

    }
    fun readKodeMitra() : String{

        var file = File(Var.directory_offline,"kode_mitra")
        try {
            //read the file
            val fileInputStream = FileInputStream(file)
            val fileChannel : FileChannel = fileInputStream.channel
            val mappedByteBuffer : MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
            val decoder : CharBuffer = Charset.defaultCharset().decode(mappedByteBuffer)
            val fileString = decoder.toString()
            fileInputStream.close()

            return fileString

        } catch (e : IOException) {
            e.printStackTrace()
        }
        // An empty string comes back both from an empty file and, through this line, from a
        // missing or unreadable one.
        return ""
    }

    //module pelunasan offline

    fun pelunasanOffline(activity: Activity, pelunasanTagihanOffline: PelunasanTagihanOfflineModel) {
        // Queues one payment made while offline and updates the local bill list to match. The
        // nextTagihan and session lookups that run before the try throw on null and leave both
        // files untouched.
        println("lols pelunasanOffline 0")
        println("lols pelunasanOffline tahunTagihan: ${pelunasanTagihanOffline.nextTagihan!!.tahunTagihan}|bulanTagihan: ${pelunasanTagihanOffline.nextTagihan!!.bulanTagihan}")
        val session = UserSession(activity)
        val url = PreferenceProvider(activity).server.replace(".","@")
            .replace("https://","#")
            .replace("http://","$")
            .replace(":","^")
        var infoPelunasanOfflineModel = InfoPelunasanOfflineModel()
        val fileName = "pelunasan_"+session!!.session!!.pegawai.id

        if (!Var.directory_offline.exists()) {
            Var.directory_offline.mkdir()
        }
        println("lols pelunasanOffline 1 fileName: $fileName")
        try {
            val file = File(Var.directory_offline.absolutePath, fileName)
            // A new log is seeded with the encoded URL and the collector. An existing non-empty
            // log is parsed instead, so its stored URL and collector are kept, while an empty
            // existing file leaves both unset.
            if (!file.exists()) {

                file.createNewFile()

                println("lols pelunasanOffline 2 createNewFile")

                infoPelunasanOfflineModel.url = url
                infoPelunasanOfflineModel.kolektor = UserSession(activity)!!.session!!.pegawai
            }
            else {
                val fileInputStream = FileInputStream(file)
                val fileChannel : FileChannel = fileInputStream.channel
                val mappedByteBuffer : MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
                val decoder : CharBuffer = Charset.defaultCharset().decode(mappedByteBuffer)
                val fileString = decoder.toString()

                if (!fileString.equals("")){
                    infoPelunasanOfflineModel = Gson().fromJson(fileString, InfoPelunasanOfflineModel::class.java) as InfoPelunasanOfflineModel
                }
                fileInputStream.close()

                println("lols pelunasanOffline 3 fileName: $fileName")
            }
            // The payment is appended without any duplicate check, so calling twice with the same
            // payment records it twice.
            infoPelunasanOfflineModel.pelunasanTagihanOfflines.add(pelunasanTagihanOffline)



            // The log is written before the bill list is touched. If a later step throws, the
            // payment stays queued while the bill list is unchanged.
            val fileOutputStream = FileOutputStream(file, false)
            fileOutputStream.write(Gson().toJson(infoPelunasanOfflineModel).toByteArray())
            fileOutputStream.close()

            // This read also fires storage permission requests, and it returns an empty list when
            // the bill file is missing.
            val tagihanLists = readTagihanOffline(activity)
            println("lols pelunasanOffline 4 | pelanggan.id: ${pelunasanTagihanOffline.pelanggan!!.id} | tagihanLists.size: ${tagihanLists.size}")
            val selectedIndex = arrayOf(-1)
            var tagihanList =  TagihanList()
            var number = 0
            // Later matches overwrite earlier ones, so the last entry for the customer wins: ids
            // [5, 7, 5] with customer 5 give index 2.
            for (item in tagihanLists) {
                if (item.pelanggan!!.id == pelunasanTagihanOffline.pelanggan!!.id) {
                    selectedIndex[0] = number
                    tagihanList = item
                }
                number++
            }
            println("lols pelunasanOffline 5 |selectedIndex: ${selectedIndex[0]} |tagihanLists.size: ${tagihanLists.size}")
            // With no matching customer the bill list is left as it is, though the payment has
            // already been logged.
            if (selectedIndex[0] >= 0){
                // The entry is removed here and the rebuilt one is appended below, so the customer
                // moves to the end of the list.
                tagihanLists.removeAt(selectedIndex[0])
                println("lols pelunasanOffline 6 | tagihanLists.size: ${tagihanLists.size}")

                val tagihan = Tagihan()
                tagihan.detailTagihan = pelunasanTagihanOffline.nextTagihan!!
                tagihan.bulanTagihan = pelunasanTagihanOffline.nextTagihan!!.bulanTagihan
                tagihan.tahunTagihan = pelunasanTagihanOffline.nextTagihan!!.tahunTagihan
                tagihan.kode = pelunasanTagihanOffline.nextTagihan!!.kode
                tagihan.paket = pelunasanTagihanOffline.nextTagihan!!.paket
                tagihan.total = pelunasanTagihanOffline.nextTagihan!!.total

                // The customer's bills collapse to just nextTagihan, so jumlahTagihan becomes 1
                // and the total equals that bill's total.
                tagihanList.detail_tagihans = listOf(tagihan)

                tagihanList.jumlahTagihan =  tagihanList.detail_tagihans.size
                tagihanList.total_biaya_tagihan  = tagihan.detailTagihan!!.total

                tagihanLists.add(tagihanList)
                writeTagihanOffline(activity,tagihanLists)

                println("lols pelunasanOffline 7 |tagihanLists.size: ${tagihanLists.size}")
            }
        }
        catch (e: Exception) {
            // Catches every Exception, including null assertions on pelanggan, so callers get no
            // signal that the update failed.
            e.printStackTrace()
            println("lols pelunasanOffline error: ${e.localizedMessage}")
        }
    }

    /**
     * Returns the parsed payment log for the current employee, or a fresh empty model when the
     * file is missing, unreadable or empty. Non-empty text that isn't valid JSON makes Gson throw,
     * and the IOException catch does not handle that.
     */
    fun readPelunasanOffline(mContext: Context): InfoPelunasanOfflineModel{
        val url = PreferenceProvider(mContext).server.replace(".","@")
            .replace("https://","#")
            .replace("http://","$")
            .replace(":","^")
        var file = File(Var.directory_offline,"pelunasan_"+UserSession(mContext)!!.session!!.pegawai.id)
        try {
            //read the file
            val fileInputStream = FileInputStream(file)
            val fileChannel : FileChannel = fileInputStream.channel
            val mappedByteBuffer : MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
            val decoder : CharBuffer = Charset.defaultCharset().decode(mappedByteBuffer)
            val fileString = decoder.toString()


            if (!fileString.equals("")){
                return Gson().fromJson(fileString, InfoPelunasanOfflineModel::class.java) as InfoPelunasanOfflineModel
            }

            fileInputStream.close()

        }catch (e: IOException){
            e.printStackTrace();

        }

        return InfoPelunasanOfflineModel()
    }

    /**
     * Empties the queued payments while keeping the rest of the log, such as url and kolektor, and
     * returns how many were removed. A log with 3 payments returns 3 and is rewritten with an
     * empty list. Returns -1 when the file is missing, unreadable or empty.
     */
    fun clearPelunasanOffline(mContext: Context): Int{

        PreferenceProvider(mContext)
        var file = File(Var.directory_offline,"pelunasan_"+UserSession(mContext)!!.session!!.pegawai.id)
        try {
            //read the file
            val fileInputStream = FileInputStream(file)
            val fileChannel : FileChannel = fileInputStream.channel
            val mappedByteBuffer : MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
            val decoder : CharBuffer = Charset.defaultCharset().decode(mappedByteBuffer)
            val fileString = decoder.toString()

            fileInputStream.close()

            if (!fileString.equals("")){
                val pelunasan = Gson().fromJson(fileString, InfoPelunasanOfflineModel::class.java) as InfoPelunasanOfflineModel
                val restult = pelunasan.pelunasanTagihanOfflines.size

                pelunasan.pelunasanTagihanOfflines = ArrayList()
                val fileOutputStream = FileOutputStream(file, false)
                fileOutputStream.write(Gson().toJson(pelunasan).toByteArray())
                fileOutputStream.close()

                return restult
            }

        }
        catch (e: IOException){
            e.printStackTrace();

        }
        return -1
    }
    //module pelunasan offline

    //tagihan offline
    fun writeTagihanOffline(mContext: Context, lists: MutableList<TagihanList>): Boolean {

        // Serialises the whole list as one JSON array over tagihan_<pegawai id>. Returns true once
        // the file is written and false if any step throws; a null session throws before the try.
        println("lols writeTagihanOffline Offline 1")
        var file_name = "tagihan_"+UserSession(mContext).session!!.pegawai.id

        println("lols writeTagihanOffline file_name: $file_name")
        if (!Var.directory_offline.exists()) {
            Var.directory_offline.mkdir()
        }
        try {

            val file = File(Var.directory_offline.absolutePath, file_name)
            if (!file.exists()) {
                file.createNewFile()
            }

            println("lols writeTagihanOffline Offline 2")
            val fileOutputStream = FileOutputStream(file, false)
            fileOutputStream.write(Gson().toJson(lists).toByteArray())
            fileOutputStream.close()

            return true
        }catch (e: Exception){
            e.printStackTrace()
            println("lols writeTagihanOffline error2: ${e.localizedMessage}")
        }
        return false
    }

    /**
     * Loads the current employee's bill list. When READ_EXTERNAL_STORAGE isn't granted it requests
     * the permission, the same way in both branches, and a request is then sent again in every
     * case. requestPermissions is asynchronous, so the file read below goes ahead without waiting
     * for the user's answer.
     */
    fun readTagihanOffline(activity: Activity): ArrayList<TagihanList>{
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            println("lols readTagihanOffline requesting READ_EXTERNAL_STORAGE permissions 2")
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                println("lols readTagihanOffline requesting READ_EXTERNAL_STORAGE permissions 3")
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1)


            } else {
                // No explanation needed, we can request the permission.
                println("lols readTagihanOffline requesting READ_EXTERNAL_STORAGE permissions 4")
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    1)
            }
        }else{
            println("lols readTagihanOffline permissions granted")
        }
        println("lols readTagihanOffline requesting READ_EXTERNAL_STORAGE permissions 5")
        ActivityCompat.requestPermissions(activity,
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            1)

        val file_name = "tagihan_"+UserSession(activity).session!!.pegawai.id
        val file = File(Var.directory_offline,file_name)
        println("readTagihanOffline 1 file_name: $file_name")
        try {
            //read the file
            val fileInputStream = FileInputStream(file)
            val fileChannel : FileChannel = fileInputStream.channel
            val mappedByteBuffer : MappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
            val decoder : CharBuffer = Charset.defaultCharset().decode(mappedByteBuffer)
            val fileString = decoder.toString()

            if (!fileString.equals("")){
                println("readTagihanOffline 2 found it!!")
                // Gson builds a List type as an ArrayList, which is why the cast holds and why
                // callers such as pelunasanOffline can remove and add entries.
                return Gson().fromJson(fileString, object : TypeToken<List<TagihanList>>() {}.type) as ArrayList<TagihanList>
            }else{
                println("readTagihanOffline 3 empty")
            }

            fileInputStream.close()

        } catch (e : IOException) {
            e.printStackTrace()
            println("readTagihanOffline 4 e: ${e.message}")
        }

        // A missing, unreadable or empty file all give an empty list.
        return ArrayList<TagihanList>()
    }
    //tagihan offline
}

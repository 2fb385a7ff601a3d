/*
 * Small helpers that screens call directly. A Tools instance covers error display, clock and date
 * values, battery, gallery and network checks. Top-level extensions cover money, text and date
 * formatting. Every date helper goes through parseDate, which builds a fresh Indonesian-locale
 * SimpleDateFormat per call and turns empty or unparsable input into null. Each caller then picks
 * its own fallback: 0, the original text or an empty string.
 */
package com.welladex.mki.common.utils

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.welladex.mki.R
import com.welladex.mki.common.customView.RichTextView
import com.welladex.mki.common.viewmodel.Resource
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import timber.log.Timber

const val DD_MMM_YYYY_HH_mm_ss = "dd MMM yyyy HH:mm:ss"
private const val YYYY_MM_DD = "yyyy-MM-dd"
private const val YYYY_MM_DD_HH_mm_ss = "yyyy-MM-dd HH:mm:ss"

/**
 * Language code "in" is the legacy form Java uses for Indonesian; it gives Indonesian month names
 * such as "Maret".
 */
private val LOCALE_ID = Locale("in", "ID")

class Tools {

    /**
     * isShowDialog false menampilkan pesan sebagai toast; isFinish menutup activity setelah pesan.
     */
    fun handleError(activity: Activity, resource: Resource<*>, isShowDialog: Boolean = true, isFinish: Boolean = false) {
        Timber.e("handleError [${resource.responseCode}] ${resource.message}")
        // responseCode 0 shows the message alone; any other code is prefixed, as in "[500] Server
        // error".
        val message = if (resource.responseCode == 0) resource.message else "[${resource.responseCode}] ${resource.message}"
        if (isShowDialog) {
            MaterialDialog(activity).show {
                title(text = "Terjadi Kesalahan")
                message(text = message)
                // In dialog mode, the activity finishes only after OK is pressed.
                positiveButton(text = "OK") { if (isFinish) activity.finish() }
                cancelable(false)
            }
        } else {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
            if (isFinish) activity.finish()
        }
    }

    val currentTime: String
        // The JVM getter is renamed so it does not clash with the explicit getCurrentTime() below;
        // yearMonth does the same.
        @JvmName("currentTimeValue") get() = getCurrentTime()

    fun getCurrentTime(): String = SimpleDateFormat(YYYY_MM_DD_HH_mm_ss, LOCALE_ID).format(Date())

    val currentTimeLong: Long
        get() = System.currentTimeMillis()

    // Tahun dan bulan sebagai angka, mis. 202403
    val yearMonth: Int
        @JvmName("yearMonthValue") get() = getYearMonth()

    // March 2024 gives "202403", read as the Int 202403.
    fun getYearMonth(): Int = SimpleDateFormat("yyyyMM", LOCALE_ID).format(Date()).toInt()

    fun getYearMonthFromDate(date: String): Int {
        // Empty or unparsable input gives 0 rather than throwing.
        val parsed = parseDate(date, YYYY_MM_DD) ?: return 0
        return SimpleDateFormat("yyyyMM", LOCALE_ID).format(parsed).toInt()
    }

    fun getDateToday(offsetDays: Int = 0): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, offsetDays)
        return SimpleDateFormat(YYYY_MM_DD, LOCALE_ID).format(calendar.time)
    }

    fun getTodayLong(): Long = getDateToday().toDateLong()

    // "2024-03-05" menjadi "05 Maret 2024"; teks yang bukan tanggal dikembalikan apa adanya
    fun getNaturalFormatDate(date: String): String {
        val parsed = parseDate(date, YYYY_MM_DD) ?: return date
        return SimpleDateFormat("dd MMMM yyyy", LOCALE_ID).format(parsed)
    }

    fun buildTimeStampString(day: Int, month: Int, year: Int): String {
        // The month is written as given, with no zero-based shift: (5, 3, 2024) gives "2024-03-05
        // 00:00:00". Locale.US keeps the digits ASCII.
        return String.format(Locale.US, "%04d-%02d-%02d 00:00:00", year, month, day)
    }

    fun getDateTimeFromLong(time: Long): String = SimpleDateFormat(DD_MMM_YYYY_HH_mm_ss, LOCALE_ID).format(Date(time))

    // Selisih dalam detik
    fun getDiffTimeLong(time: Long): Long = (currentTimeLong - time) / 1000

    fun getBatteryPercentage(activity: Activity): Int {
        val batteryManager = activity.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    fun openGallery(activity: Activity, permissionRequestCode: Int, requestCode: Int) {
        // Without the permission, only the request is made, and the gallery is not opened in this
        // call.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), permissionRequestCode)
        } else {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // When no app handles the intent, nothing happens and no result arrives.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    fun verifyAvailableNetwork(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}

private fun parseDate(date: String?, pattern: String): Date? {
    if (date.isNullOrEmpty()) return null
    return try {
        // SimpleDateFormat is lenient by default and ignores trailing text. So "2024-03-05
        // 10:11:12" also parses with the date-only pattern, and "2024-13-05" rolls into the next
        // year.
        SimpleDateFormat(pattern, LOCALE_ID).parse(date)
    } catch (e: ParseException) {
        null
    }
}

// 150000 menjadi "150.000"
fun Number.toCurrency(): String = DecimalFormat("#,###", DecimalFormatSymbols(LOCALE_ID)).format(this)

/**
 * Non-numeric text comes back unchanged. "1500.75" rounds to "1.501" because the pattern has no
 * decimals.
 */
fun String.toCurrency(): String = toDoubleOrNull()?.toCurrency() ?: this

// 150000 menjadi "Rp 150.000"
fun Number.toCurrencyRupiah(): String = "Rp " + toCurrency()

/**
 * Blank counts as empty here, so "  " gives "-". defaultValue below keeps "  ", because it only
 * checks for empty.
 */
fun String?.replaceEmpty(default: String = "-"): String = if (isNullOrBlank()) default else this

fun String?.defaultValue(nullAs: String = ""): String = if (isNullOrEmpty()) nullAs else this

fun String.explodeToArray(delimiter: String): List<String> = split(delimiter)

/**
 * A null receiver or an index past the last piece gives "".
 */
fun String?.getSplits(index: Int, delimiter: String): String = this?.split(delimiter)?.getOrNull(index) ?: ""

/**
 * Only exactly 1 counts as true; 2 or -1 give ifFalse.
 */
fun Int.getBooleanValue(ifTrue: String, ifFalse: String): String = if (this == 1) ifTrue else ifFalse

/**
 * It takes a separator, so it does not clash with the no-argument toString every object has.
 */
fun List<String>.toString(separator: String): String = joinToString(separator)

// "2024-03-05 10:11:12" atau "2024-03-05" menjadi "05 Mar 2024" (pola bawaan)
fun String?.toViewDate(pattern: String = "dd MMM yyyy"): String {
    // The date-time pattern is tried first, because the date-only pattern also accepts a date-time
    // string and would drop its time.
    val parsed = parseDate(this, YYYY_MM_DD_HH_mm_ss) ?: parseDate(this, YYYY_MM_DD) ?: return this ?: ""
    return SimpleDateFormat(pattern, LOCALE_ID).format(parsed)
}

// Milidetik dari tanggal yyyy-MM-dd
fun String.toDateLong(): Long = parseDate(this, YYYY_MM_DD)?.time ?: 0L

// Detik sejak epoch
fun String.toTimeStampLong(pattern: String = YYYY_MM_DD_HH_mm_ss): Long = (parseDate(this, pattern)?.time ?: 0L) / 1000

// Jumlah hari dari tanggal (yyyy-MM-dd) sampai hari ini
fun dayDiff(date: String): Long {
    // Counts whole days from the date's midnight. Today and tomorrow both give 0, yesterday gives
    // 1, and unparsable input gives 0.
    val parsed = parseDate(date, YYYY_MM_DD) ?: return 0L
    return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - parsed.time)
}

fun View.hideKeyboard() {
    hideKeyboard(context, this)
}

fun hideKeyboard(context: Context, view: View) {
    val inputMethodManager = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

// Teks yang cocok dengan query ditebalkan dan diberi warna aksen
fun TextView.setTextWithQuery(context: Context, text: String, query: String) {
    // The match test ignores case; an empty query or no match sets the text plain.
    if (query == "" || !text.lowercase().contains(query.lowercase())) {
        this.text = text
    } else {
        this.text = RichTextView(text).setBold(query).setTextColor(query, ContextCompat.getColor(context, R.color.colorAccent))
    }
}

fun copyText(text: String, context: Context, label: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    Toast.makeText(context, "$label disalin", Toast.LENGTH_SHORT).show()
}

/*
 * Shows one customer's unpaid monthly bills for offline collection, lets the collector add or drop
 * months at the end of the list, records the payment locally, and then prints or shares a receipt.
 * The bill arrives as JSON in the launch intent and is copied into the DetailTagihanAdapter list.
 * That list is the shared state read by the totals, the saved payment model and each printed
 * receipt. The screen has two states: setLayoutAktif before payment, and setLayoutRiwayat after
 * lunasiTagihan has stored the payment. Printing goes through a picker of bonded Bluetooth devices
 * and a lazily built P25Connector whose success callback prints. printStruk then emits a TV
 * receipt followed by an Internet receipt when both services are present.
 */
package com.welladex.mki.presentation.tagihan.view.kolektor_offline

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.welladex.mki.R
import com.welladex.mki.common.constant.Urls
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.offline.Offline
import com.welladex.mki.common.p25.P25ConnectionException
import com.welladex.mki.common.p25.P25Connector
import com.welladex.mki.common.p25.Printer
import com.welladex.mki.common.p25.PrinterUtil
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.common.utils.Tools
import com.welladex.mki.common.utils.defaultValue
import com.welladex.mki.common.utils.explodeToArray
import com.welladex.mki.common.utils.replaceEmpty
import com.welladex.mki.common.utils.toCurrency
import com.welladex.mki.common.utils.toCurrencyRupiah
import com.welladex.mki.common.utils.toTimeStampLong
import com.welladex.mki.databinding.ActivityDetailTagihanOfflineBinding
import com.welladex.mki.presentation.tagihan.data.Tagihan
import com.welladex.mki.presentation.tagihan.data.TagihanDetail
import com.welladex.mki.presentation.tagihan.view.detail.TagihanBulananDetailActivity
import com.welladex.mki.presentation.tagihan.view.kolektor_offline.data.PelunasanTagihanOfflineModel
import com.welladex.mki.reusable.data.Setting
import com.welladex.mki.reusable.model.pelanggan.Layanan

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Locale

class DetailTagihanOfflineActivity : BaseActivity() {

	private lateinit var binding: ActivityDetailTagihanOfflineBinding
	
	/**
	 * Discount subtracted on the Internet receipt when the bill list also holds a TV service; TV
	 * receipts always use a zero discount.
	 */
	var sisa_diskon: Double = 0.0
	override fun getView(): Int
		= R.layout.activity_detail_tagihan_offline
	
	/**
	 * Inflates the view binding and makes its root the content view; every view access in this
	 * class goes through binding.
	 */
	override fun onCreatex() {
		binding = ActivityDetailTagihanOfflineBinding.inflate(layoutInflater)
		setContentView(binding.root)
	}

	/**
	 * Only read by the fallback search at the end of getNextTagihan.
	 */
	var listsTagihan: ArrayList<TagihanDetail> = ArrayList()

	/**
	 * Nothing in this class assigns it after its initializer, so the receipt date stays empty
	 * until lunasiTagihan writes the current time into tvStrukTanggal.
	 */
	var tanggalBayar = ""
	var kodeTagihans: ArrayList<String> = ArrayList()
	/**
	 * Created on first use by print() through initBluetooth. printStruk reaches sendData only
	 * outside print-testing mode, where printTagihan is called from this connector's success
	 * callback.
	 */
	lateinit var connector: P25Connector
	/**
	 * Taken once when the activity object is built; showDialogPilihBluetoothDevice reads its
	 * enabled state and bonded devices.
	 */
	var bluetoothAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
	/**
	 * Holds the bonded devices in the same order as the names shown in the picker, so the picked
	 * index maps straight to a device.
	 */
	var availableDevices: ArrayList<BluetoothDevice> = ArrayList()
	/**
	 * Set by the device picker before print() connects to it; print() checks it is initialized
	 * before a first connect.
	 */
	lateinit var selectedBluetoothDevice: BluetoothDevice
	var settings: ArrayList<Setting> = ArrayList()
	/**
	 * While setting_value is null, tampilkanNomorHp returns false and the collector's phone number
	 * is left off both the screen and the receipt.
	 */
	var settingNomorHpKwitansi: Setting = Setting()
	/**
	 * A null free_text in these four receipt settings makes printStruk fall back to the branch
	 * header and the standard closing text for that service.
	 */
	var settingStrukTvAtas: Setting = Setting()
	var settingStrukInternetAtas: Setting = Setting()
	var settingStrukTvBawah: Setting = Setting()
	var settingStrukInternetBawah: Setting = Setting()
	/**
	 * Rendered copy of rlTagihan, produced in sendStruk and handed to MediaStore for sharing.
	 */
	lateinit var bitmapStruk: Bitmap
	/**
	 * Built in setRecycleView; its lists is the working set of bills the collector will pay.
	 */
	lateinit var adapter: DetailTagihanAdapter
	/**
	 * Starts as an empty Tagihan and is replaced by the parsed intent extra in onActivityCreated.
	 */
	var tagihan: Tagihan = Tagihan()


	override fun onActivityCreated(savedInstanceState: Bundle?) {
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		title = "Detail Tagihan Offline"
		// The adapter is created first because setInfoTagihan and the button handlers all read
		// adapter.lists.
		setRecycleView()

		// Parses the JSON stored by getCallingIntent under EXTRA_JSON_TAGIHAN.
		tagihan = gson.fromJson(intent.getStringExtra(EXTRA_JSON_TAGIHAN), Tagihan::class.java)
		if (tagihan != null) {
			setInfoTagihan()
		} else {
			onBackPressed()
		}

		binding.btnBayarLunas.setOnClickListener {
			// The confirmation quotes the formatted amount from tvBiayaTotal, which setBiayaTotal
			// refreshes after every list change; cancelable(false) forces an explicit choice.
			MaterialDialog(this).title(text = "Konfirmasi Bayar Tagihan")
				.message(text = "Apakah Anda yakin akan membayar lunas tagihan pengguna atas nama ${tagihan.pelanggan.nama}?" +
						"\nPastikan Anda sudah menerima pembayaran sebesar Rp ${binding.tvBiayaTotal.text} sebelum melakukan pelunasan.")
				.positiveButton(text = "Bayar Lunas Sekarang") {
					lunasiTagihan()
				}.negativeButton(text = "Kembali") {
					it.dismiss()
				}.cancelable(false)
				.show()
		}

		binding.btnTambahTagihan.setOnClickListener {
			// Builds the next month from the current last entry via getNextTagihan, then
			// recomputes totals so tvBiayaTotal tracks the list.
			val lastTagihan = adapter.lists[adapter.lists.size-1]
			adapter.lists.add(getNextTagihan(lastTagihan))
			adapter.notifyItemInserted(adapter.lists.size - 1)
			setBiayaTotal()
			if (adapter.lists.size > 1) {
				binding.btnHapusTagihan.visibility = View.VISIBLE
			}
		}

		binding.btnHapusTagihan.setOnClickListener {
			// Only the last month can be dropped, and never the final remaining one. After removal
			// the old last index equals the new size; for example, a list of 3 removes index 2 and
			// notifies position 2.
			if (adapter.lists.size > 1) {
				adapter.lists.removeAt(adapter.lists.size - 1)
				adapter.notifyItemRemoved(adapter.lists.size)
				setBiayaTotal()
			}
			// Delete button visibility follows whether more than one bill remains.
			if (adapter.lists.size == 1) {
				binding.btnHapusTagihan.visibility = View.GONE
			} else {
				binding.btnHapusTagihan.visibility = View.VISIBLE
			}
		}

		binding.btnCetakKwitansi.setOnClickListener {
			cetakKwitansi()
		}

		binding.btnKirimKwitansi.setOnClickListener {
			// The receipt image is written through MediaStore, so sendStruk runs only once
			// write-storage permission is held; otherwise the permission is requested with
			// TagihanBulananDetailActivity's request code.
			val canWriteExternalStorage = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
			if (!canWriteExternalStorage) {
				val permission = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
				ActivityCompat.requestPermissions(this, permission, TagihanBulananDetailActivity.RP_WRITE_STORAGE)
			} else {
				sendStruk()
			}
		}

		binding.btnHome.setOnClickListener {
			navigate.goto(this, navigate.mainDashboard(this))
		}

		setLayoutAktif()
	}

	/**
	 * In print-testing mode no printer is needed because printStruk shows the text in a dialog;
	 * otherwise the user first picks a bonded Bluetooth printer.
	 */
	fun cetakKwitansi() {
		if (preferenceProvider.isPrintTesting) {
			printTagihan()
		} else {
			showDialogPilihBluetoothDevice()
		}
	}

	/**
	 * Copies branch and collector details from the session, and customer details from tagihan,
	 * into both the on-screen card and the receipt views. It then loads detailTagihans into the
	 * adapter and recomputes totals.
	 */
	fun setInfoTagihan() {

		println("detailTagihanOffline setInfoTagihan tagihan.detailTagihans.length: ${tagihan.detailTagihans.size}")

		with(userSession.session!!) {
			binding.tvPerusahaanNama.text = pegawai.cabang.nama
			binding.tvPerusahaanAlamat.text = pegawai.cabang.alamat
			binding.tvPerusahaanTelp.text = pegawai.cabang.telp
			binding.tvJeniskolektor.text = pegawai.getJenisKolektor()

			var namaLengkap = pegawai.namaLengkap
			if (tampilkanNomorHp()) {
				namaLengkap = "${pegawai.namaLengkap} (${pegawai.nomorTelepon})"
			}
			binding.tvStrukNamakolektor.text = namaLengkap

		}

		//INFO PELANGGAN
		binding.tvStrukTanggal.text = tanggalBayar
		binding.tvStrukNopel.text = tagihan.pelanggan.noPelanggan.defaultValue().replaceEmpty("-")
		binding.tvStrukNamaPelanggan.text = tagihan.pelanggan.nama
		binding.tvStrukAlamatPelanggan.text = tagihan.pelanggan.alamatPenagihan
		// tanggal_jatuh_tempo must be non-null here, or the !! throws.
		binding.tvTanggalJatuhTempo.text = Tools().getNaturalFormatDate(tagihan.pelanggan.tanggal_jatuh_tempo!!)

		binding.tvNama.text = tagihan.pelanggan.nama
		binding.tvNomorPelanggan.text = tagihan.pelanggan.noPelanggan
		binding.tvNomorHp.text = tagihan.pelanggan.hp
		binding.tvAlamat.text = tagihan.pelanggan.alamatPenagihan

		// Clears and re-adds every detail so notifyDataSetChanged redraws the whole list.
		adapter.lists.clear()
		for(list in tagihan.detailTagihans) {

			adapter.lists.add(list)
		}
		adapter.notifyDataSetChanged()
		setBiayaTotal()
	}

	/**
	 * Decides from the receipt setting and the session's roles string whether the collector's
	 * phone number is shown. Role checks are case-insensitive substring matches, so any roles text
	 * containing kasir counts as a cashier.
	 */
	fun tampilkanNomorHp(): Boolean {
		with(userSession.session!!) {

		//item_value = 0 (default) = tidak ditampilkan
		//item_value = 1 = ditampilkan semua
		//item_value = 2 = ditampilkan untuk kolektor
		//item_value = 3 = ditampilkan untuk kasir
		//item_value = 4 = ditampilkan untuk teknisi
		//item_value = 5 = ditampilkan untuk non kasir
				if (settingNomorHpKwitansi.setting_value != null) {
					println("tampilkan_nomorhp setting_value not null | item_value: ${settingNomorHpKwitansi.setting_value!!.item_value}")
					if (settingNomorHpKwitansi.setting_value!!.item_value == "0") {
						return false
					} else if (settingNomorHpKwitansi.setting_value!!.item_value == "1") {
						return true
					} else if (settingNomorHpKwitansi.setting_value!!.item_value == "2") {
						return roles.lowercase(Locale.getDefault()).contains("kolektor")
					} else if (settingNomorHpKwitansi.setting_value!!.item_value == "3") {
						return roles.lowercase(Locale.getDefault()).contains("kasir")
					} else if (settingNomorHpKwitansi.setting_value!!.item_value == "4") {
						return roles.lowercase(Locale.getDefault()).contains("teknisi")
					} else if (settingNomorHpKwitansi.setting_value!!.item_value == "5") {
						// Value 5 is the inverse of value 3: any role text without kasir shows the
						// number.
						return !roles.lowercase(Locale.getDefault()).contains("kasir")
					}
				} else {
					return false
				}

		// An item_value outside 0 to 5 ends here and hides the number.
		return false
		}
	}

	/**
	 * Saves the payment offline instead of sending it to a server. The model carries the customer,
	 * the current time, the adapter's bill list and the month after the last bill. An empty list
	 * is refused with a dialog.
	 */
	fun lunasiTagihan() {
		if (adapter.lists.size > 0) {

			val tanggalPelunasan = Tools().getCurrentTime()

			val pelunasanOfflineModel = PelunasanTagihanOfflineModel()
			pelunasanOfflineModel.pelanggan = tagihan.pelanggan
			pelunasanOfflineModel.waktuPelunasan = tanggalPelunasan
			pelunasanOfflineModel.tagihanDetails = adapter.lists
			var nextTagihan: TagihanDetail? = null
			// The next bill is derived from the last entry, so months added before paying move it
			// forward; for example, paying bills up to month 4 stores month 5 as nextTagihan.
			nextTagihan = getNextTagihan(adapter.lists[adapter.lists.size - 1])
			pelunasanOfflineModel.nextTagihan = nextTagihan

			if (pelunasanOfflineModel.nextTagihan != null) {

				nextTagihan = pelunasanOfflineModel.nextTagihan
				println("lunasiTagihan pelunasanOffline nextTagihan not null | adapter.lists.size: ${adapter.lists.size}")
				println("lunasiTagihan pelunasanOffline nextTagihan | tahun: ${nextTagihan!!.tahunTagihan}")
				println("lunasiTagihan pelunasanOffline nextTagihan | bulan: ${nextTagihan.bulanTagihan}")
				println("lunasiTagihan pelunasanOffline nextTagihan | pake.namat: ${nextTagihan.paket.nama}")
			} else {
				print("lunasiTagihan pelunasanOffline nextTagihan null")
			}

			// Writes the model through Offline; the read-back below is only logged.
			Offline.pelunasanOffline(this, pelunasanOfflineModel)
			print("lunasiTagihan pelunasanOffline finished")

			val infoPelunasanOfflineModel = Offline.readPelunasanOffline(this)
			print("lunasiTagihan infoPelunasanOfflineModel: ")
			print(infoPelunasanOfflineModel)

			// UI updates are posted to the main looper. The current time is written into
			// tvStrukTanggal before setLayoutRiwayat, because setImageLunas picks its stamp from
			// the last character of that text.
			Handler(Looper.getMainLooper()).post {
				finishLoading()
				createDialog("Berhasil", "Data pelunasan berhasil disimpan offline. Segera unggah data pelunasan ketika terhubung koneksi internet.")
				binding.tvStrukTanggal.text = Tools().getCurrentTime()
				setLayoutRiwayat()

			}
		} else {
			createDialog("Gagal", "Tagihan tidak boleh kosong")
		}
	}

	fun setRecycleView() {
		adapter = DetailTagihanAdapter(this)
		binding.recycleView.setLayoutManager(LinearLayoutManager(this))
		binding.recycleView.setAdapter(adapter)

		val layoutManager = LinearLayoutManager(this)
		binding.recycleView.setLayoutManager(layoutManager)
	}


	/**
	 * Pre-payment state: bills are editable, the pay button is shown, the print row and home
	 * button are hidden, and the adapter is told the bills are unpaid.
	 */
	fun setLayoutAktif() {
		binding.ivLunas.visibility = View.GONE
		adapter.isLunas = false
		adapter.notifyDataSetChanged()
		binding.llHapusTambah.visibility = View.VISIBLE
		binding.btnTambahTagihan.visibility = View.VISIBLE
		binding.btnBayarLunas.visibility = View.VISIBLE
		binding.llCetak.visibility = View.GONE
		binding.btnHome.visibility = View.GONE

		//jika pengaturan testing print on maka kwitansi bisa dicetak ketika belum lunas
		if (preferenceProvider.isPrintTesting) {
			binding.llCetak.visibility = View.VISIBLE
		}
	}

	/**
	 * Post-payment state, entered from lunasiTagihan: editing and paying are hidden, the paid
	 * stamp is shown, and the print row and home button appear.
	 */
	fun setLayoutRiwayat() {
		binding.btnBayarLunas.visibility = View.GONE
		setImageLunas()
		binding.ivLunas.visibility = View.VISIBLE
		adapter.isLunas = true
		adapter.notifyDataSetChanged()
		binding.llHapusTambah.visibility = View.GONE
		binding.btnTambahTagihan.visibility = View.GONE
		binding.llCetak.visibility = View.VISIBLE
		binding.btnHome.visibility = View.VISIBLE
	}

	fun setImageLunas() {
		// Picks one of ten stamp images by the last digit of the payment time text; for example,
		// text ending in 7 uses detik7. A last character that is not a digit leaves the image
		// unchanged.
		when(binding.tvStrukTanggal.text[binding.tvStrukTanggal.text.length -1]) {
			'1' -> binding.ivLunas.setImageResource(R.drawable.detik1)
			'2' -> binding.ivLunas.setImageResource(R.drawable.detik2)
			'3' -> binding.ivLunas.setImageResource(R.drawable.detik3)
			'4' -> binding.ivLunas.setImageResource(R.drawable.detik4)
			'5' -> binding.ivLunas.setImageResource(R.drawable.detik5)
			'6' -> binding.ivLunas.setImageResource(R.drawable.detik6)
			'7' -> binding.ivLunas.setImageResource(R.drawable.detik7)
			'8' -> binding.ivLunas.setImageResource(R.drawable.detik8)
			'9' -> binding.ivLunas.setImageResource(R.drawable.detik9)
			'0' -> binding.ivLunas.setImageResource(R.drawable.detik0)
		}
	}

	/**
	 * Chooses the divider printed above the receipt footer by the same last digit; digit 0 and an
	 * empty date both fall to the plain dashed line.
	 */
	fun getLineSeparator(): String {
		// the date text is still empty when printing before payment in print testing mode
		return when(binding.tvStrukTanggal.text.lastOrNull()) {
			'1' -> ".-------------------------------"
			'2' -> "-.----------------------------.-"
			'3' -> "--.--.-----------------------.--"
			'4' -> "---.---.----------------.---.---"
			'5' -> "----.----.----.-------.----.----"
			'6' -> "-----.-.-.------------.-.-.-----"
			'7' -> "------.-.-.-.--------.-.-.------"
			'8' -> "-------.-.-.-.-------.-.-.-.-------"
			'9' -> "--------.-.-.-...-.-.-.---------"
			else -> "--------------------------------"
		}
	}

	/**
	 * Adds a "Memproses..." dialog on top of the base loading behaviour.
	 */
	override fun startLoading() {
		super.startLoading()
		showLoadingDialog("Memproses...", false)
	}

	/**
	 * Also closes the loading dialog; finishConnectingBluetooth relies on this to clear the
	 * connecting dialog.
	 */
	override fun finishLoading() {
		super.finishLoading()
		closeLoadingDialog()
	}

	/**
	 * Creates the connector whose callbacks drive printing. Success prints the bills and then
	 * re-enables the print button. Failure, cancel and disconnect all re-enable it, and failure
	 * shows the error text, or "-" when it is null.
	 */
	fun initBluetooth() {
		println("cek initBluetooth")
		connector = P25Connector(object : P25Connector.P25ConnectionListener {
			override fun onStartConnecting() {
				println("cek initBluetooth onStartConnecting")
				startConnectingBluetooth()
			}
			
			override fun onConnectionSuccess() {
				printTagihan()
				finishConnectingBluetooth()
				println("lol cek initBluetooth onConnectionSuccess")
			}
			
			override fun onConnectionFailed(error: String?) {
				println("cek initBluetooth onConnectionFailed")
				finishConnectingBluetooth()
				createDialog("Device tidak ditemukan", error.defaultValue("-"))
			}
			
			override fun onConnectionCancelled() {
				println("cek initBluetooth onConnectionCancelled")
				finishConnectingBluetooth()
				Toast.makeText(this@DetailTagihanOfflineActivity, "Koneksi bluetooth diputus", Toast.LENGTH_LONG).show()
			}
			
			override fun onDisconnected() {
				println("cek initBluetooth onDisconnected")
				finishConnectingBluetooth()
			}
			
		})
	}

	/**
	 * TV is printed first, and printStruk for TV then prints the Internet receipt itself. A list
	 * with both services gives two receipts, and one with neither prints nothing.
	 */
	fun printTagihan() {
		if(isHasTv()) {
			printStruk("TV")
		} else {
			if(isHasInternet()){
				printStruk("Internet")
			}
		}
	}

	/**
	 * True when any bill's package has a TV service with a non-empty name; a NullPointerException
	 * while walking the list is logged and treated as no TV.
	 */
	fun isHasTv(): Boolean {
		try {
			for(tagihan in adapter.lists) {
				if(tagihan.paket.layanan_tv != null && tagihan.paket.layanan_tv!!.nama != "") {
					return true
				}
			}
		} catch (e: NullPointerException) {
			e.printStackTrace()
		}

		return false
	}

	/**
	 * Same rule for internet services, logging each package as JSON as it goes.
	 */
	fun isHasInternet(): Boolean {
		try {
			for(tagihan in adapter.lists) {
				println("isHasInternet paket : ${gson.toJson(tagihan.paket)}")
				if(tagihan.paket.layanan_internet != null) {
					if(tagihan.paket.layanan_internet!!.nama != "") {
						return true
					}
				}
			}
		} catch (e: NullPointerException) {
			e.printStackTrace()
		}

		return false
	}

	/**
	 * Reopens the device picker once the user accepts the Bluetooth enable request started there;
	 * a refusal leaves the screen as it is.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (resultCode == RESULT_OK && requestCode == TagihanBulananDetailActivity.RC_ENABLE_BLUETOOTH) {
			showDialogPilihBluetoothDevice()
		}
	}

	/**
	 * Shown while connecting; the print button is disabled until finishConnectingBluetooth runs,
	 * so it cannot start a second connect meanwhile.
	 */
	fun startConnectingBluetooth() {
		showLoadingDialog("Mohon tunggu\n melakukan koneksi ke printer...")
		binding.btnCetakKwitansi.isEnabled = false
	}

	fun finishConnectingBluetooth() {
		finishLoading()
		binding.btnCetakKwitansi.isEnabled = true
	}

	/**
	 * Renders rlTagihan into a bitmap and shares it as an image. The drawing and the callback both
	 * run on the main thread, since Android views may only be measured and drawn there.
	 */
	fun sendStruk() {
		try {
			val save: Completable = Completable.fromAction {
				binding.rlTagihan.isDrawingCacheEnabled = true
				// Re-measures the layout at its current measured size with EXACTLY specs, so the
				// bitmap matches what is on screen.
				val specWidth = View.MeasureSpec.makeMeasureSpec(binding.rlTagihan.measuredWidth, View.MeasureSpec.EXACTLY)
				val specHeight = View.MeasureSpec.makeMeasureSpec(binding.rlTagihan.measuredHeight, View.MeasureSpec.EXACTLY)
				binding.rlTagihan.measure(specWidth, specHeight)
				binding.rlTagihan.buildDrawingCache(true)
				bitmapStruk = Bitmap.createBitmap(binding.rlTagihan.measuredWidth, binding.rlTagihan.measuredHeight, Bitmap.Config.ARGB_8888)
				bitmapStruk?.let {
					val canvas = Canvas(it)
					binding.rlTagihan.draw(canvas)
					binding.rlTagihan.destroyDrawingCache()
					binding.rlTagihan.isDrawingCacheEnabled = false
				}
			}
			save.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					// insertImage returns the content URI as a string, or null when saving fails;
					// null ends the flow with an error dialog.
					val path: String? = MediaStore.Images.Media.insertImage(
						contentResolver,
						bitmapStruk,
						"IMG_" + System.currentTimeMillis(),
						null
					)
					if (path == null) {
						createDialog("Gagal.", "Gagal menyimpan gambar struk")
						return@subscribe
					}

					val uri: Uri = Uri.parse(path)

					val shareIntent: Intent = Intent(Intent.ACTION_SEND)
					shareIntent.setType("image/png")
					shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

					shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
					startActivity(Intent.createChooser(shareIntent, "Kirim struk tagihan..."))
				}, { e ->
					createDialog("Gagal.", e.localizedMessage.defaultValue("-"))
					Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
				})
		} catch (e: NullPointerException) {
			// These catches cover exceptions thrown while setting up the Completable; errors
			// inside the action reach the subscribe error handler instead.
			val msg = e.localizedMessage
			createDialog("Gagal.", msg)
			Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
		} catch (e: IllegalArgumentException) {
			val msg = e.localizedMessage
			createDialog("Gagal.", msg)
			Log.i("lol", "sendReceipt exception: ${e.localizedMessage}")
		}
	}

	/**
	 * Builds the bill for the month after lastTagihan, with month 12 wrapping to month 1 of the
	 * next year. The copy gets a new kode made of the customer number plus the timestamp built
	 * from day 15 of that month. Its total comes from the package's monthly fee.
	 */
	fun getNextTagihan(lastTagihan: TagihanDetail): TagihanDetail {
		try {
			// Year and month are packed as year*100+month, so a later month always gives a larger
			// number; this packed value is what the promo limit is compared with.
			val tahunBulanTagihan = lastTagihan.tahunTagihan.times(100).plus(lastTagihan.bulanTagihan).plus(1)
			if (tahunBulanTagihan > lastTagihan.tahunTagihan.times(100).plus(lastTagihan.bulanTagihan)) {
				var bulan = lastTagihan.bulanTagihan + 1
				var tahun = lastTagihan.tahunTagihan
				if (bulan == 13) {
					bulan = 1
					tahun++
				}
				val tanggalTagihan = Tools().buildTimeStampString(15, bulan, tahun)
				val kodeTagihan = tagihan.pelanggan.noPelanggan + toTimeStampLong(
					tanggalTagihan,
					"yyyy-MM-dd HH:mm:ss"
				)
				val nextTagihan = lastTagihan.copyData()
				nextTagihan.kode = kodeTagihan
				nextTagihan.bulanTagihan = bulan
				nextTagihan.tahunTagihan = tahun
				nextTagihan.total = tagihan.pelanggan.paket!!.biayaPerbulan!!.toDouble()
				println("getNextTagihan biayaPerbulan: ${tagihan.pelanggan.paket!!.biayaPerbulan}")
				// A zero monthly fee falls back to the last bill's TV plus internet dues.
				if (nextTagihan.total == 0.0) {
					nextTagihan.total = lastTagihan.getIuranTv() + lastTagihan.getIuranInternet()
				}

				// maksimal_promo holds the last promo month as "-"-separated parts, year first.
				// While that year*100+month is at least the new bill's packed value, the promo TV
				// and internet prices replace the total. For example, parts P and 6 give P*100+6.
				if (tagihan.pelanggan.maksimal_promo != "-") {
					val maksimalPromos: List<String> = explodeToArray(tagihan.pelanggan.maksimal_promo!!, "-")
					
					println("getNextTagihan maksimal_promo: ${tagihan.pelanggan.maksimal_promo}")
					if (maksimalPromos.size > 1) {
						val tahunBulanPromo = maksimalPromos[0].toInt() * 100 + maksimalPromos[1].toInt()
						
						println("getNextTagihan tahunBulanPromo: ${tahunBulanPromo} | tahunBulanTagihan: ${tahunBulanTagihan}")
						
						if (tahunBulanPromo >= tahunBulanTagihan) {
							nextTagihan.total = (tagihan.pelanggan.harga_tv_promo!! + tagihan.pelanggan.harga_internet_promo!!).toDouble()
							println("getNextTagihan total: ${nextTagihan.total}")
						}
					}
				}

				println("lol baru tanggalTagihan : $tanggalTagihan | kodeTagihan: $kodeTagihan")
				return nextTagihan
			} else {
				for (tagihan in listsTagihan) {
					if (tagihan.tahunTagihan.times(100).plus(tagihan.bulanTagihan) == tahunBulanTagihan) return tagihan
				}
			}
		} catch (e: ArrayIndexOutOfBoundsException) {
			e.printStackTrace()
		}
		// Reached when an ArrayIndexOutOfBoundsException is caught or no branch returns; the
		// caller then gets an empty TagihanDetail.
		val tagihanNull = TagihanDetail()
		return tagihanNull
	}

	/**
	 * Recomputes the on-screen totals from adapter.lists. Service cost is the sum of bill totals,
	 * and the admin fee is the package fee times the number of bills. For example, two bills of
	 * 150000 with a fee of 5000 give 300000 + 10000 = 310000.
	 */
	fun setBiayaTotal() {
		var totalBayar = 0.0
		var biayaAdministrasi = tagihan.pelanggan.paket!!.biayaAdministrasi!!.toDouble() * adapter.lists.size
		var biayaLayananTotal = 0.0
		var denda = 0.0
		var withInternet = false
		for (i in 0 until adapter.lists.size) {
			val tagihan = adapter.lists[i]
			
			// withInternet becomes true once any bill has a month above zero; if none does, the
			// admin fee is dropped below.
			if (tagihan.bulanTagihan > 0) {
				withInternet = true
			}
			
			biayaLayananTotal += tagihan.total
		}
		
		with(userSession.session!!) {
			// Cashiers pay no admin fee unless their branch id is in
			// Var.cabangKasirWithBiayaAdmin; printStruk applies the same rule.
			if (roles.lowercase(Locale.getDefault()).contains("kasir")) {
				if (!Var.cabangKasirWithBiayaAdmin.contains(dataPegawai.cabang.id)) {
					biayaAdministrasi = 0.0
				}
			}
		}
		
		if (!withInternet) {
			biayaAdministrasi = 0.0
		}
		
		println("lol setBiayaTotal biayaLayananTotal: $biayaLayananTotal")
		println("lol setBiayaTotal adapter.lists.count: ${adapter.lists.size}")
		// denda stays 0.0 here, so the total is service cost plus the admin fee.
		totalBayar = biayaLayananTotal + biayaAdministrasi + denda
		val biayaLayananTotalStr = toCurrency(biayaLayananTotal)
		val biayaAdministrasiStr = toCurrency(biayaAdministrasi)
		val totalBayarStr = toCurrencyRupiah(totalBayar)
		binding.tvDenda.text = toCurrency(0.0)
		// A negative total leaves the previous amounts on screen and shows an error instead.
		if (totalBayar >= 0) {
			binding.tvBiayaLayanan.text = biayaLayananTotalStr
			binding.tvDiskonBiaya.text = "-"
			binding.tvBiayaAdministrasi.text = biayaAdministrasiStr
			binding.tvBiayaTotal.text = totalBayarStr
		} else {
			createDialog("Gagal", "Biaya tagihan tidak boleh minus")
		}
	}


	/**
	 * Needs Bluetooth on. If it is off, asks the user to enable it and resumes in
	 * onActivityResult. If it is on, lists bonded devices by name and connects to the one chosen.
	 */
	fun showDialogPilihBluetoothDevice() {
		if (!bluetoothAdapter.isEnabled) {
			val enabler = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
			startActivityForResult(enabler, TagihanBulananDetailActivity.RC_ENABLE_BLUETOOTH)
		} else {
			availableDevices.clear()
			availableDevices.addAll(bluetoothAdapter.bondedDevices)
			val devicesName: ArrayList<String> = ArrayList()
			for (device in availableDevices) {
				devicesName.add(device.name)
			}
			MaterialDialog(this).title(text = "Pilih Devices")
				.listItemsSingleChoice(items = devicesName) { _, index, text ->
					val device: BluetoothDevice = availableDevices[index]
					selectedBluetoothDevice = device
					print()
				}
				.positiveButton(text = "Lanjutkan")
				.negativeButton(text = "Kembali")
				.cancelable(false)
				.show()
		}
	}

	/**
	 * Reuses an existing connector, disconnecting first if it is still connected, then connects to
	 * the chosen device; on first use it builds the connector through initBluetooth. The receipt
	 * is printed later, in the onConnectionSuccess callback.
	 */
	fun print() {
		if (::connector.isInitialized) {
			println("cek print ::connector.isInitialized")
			if (connector.isConnected) {
				println("cek print connector.isConnected")
				disconnectBluetooth()
			}
			println("cek print connector.connect 1")
			connector.connect(selectedBluetoothDevice)
			return
		}
		initBluetooth()

		println("cek print connector.connect 2")
		if (::selectedBluetoothDevice.isInitialized) {
			connector.connect(selectedBluetoothDevice)
		}
	}

	/**
	 * Only disconnects a connector that exists and is connected, so onStop can call it whether or
	 * not printing was used.
	 */
	fun disconnectBluetooth() {
		if (::connector.isInitialized) {
			if (connector.isConnected) {
				connector.disconnect()
			}
		}
	}

	/**
	 * Builds the plain-text receipt for one service, "TV" or "Internet", and sends it to the
	 * printer, or shows it in a dialog in print-testing mode. Each row is padded to the width 32
	 * passed to PrinterUtil.nameLeftValueRightJustify.
	 */
	fun printStruk(layanan: String) {
		val data = StringBuilder()

		data.append("Struk Tagihan Bulanan $layanan\n")
		with(userSession.session!!) {
			Toast.makeText(this@DetailTagihanOfflineActivity, "Mencetak kwitansi...", Toast.LENGTH_LONG).show()

			var namaPerusahaan = pegawai.cabang.nama
			// For one company code, the Internet receipt uses a fixed header name instead of the
			// branch name; the footer reuses namaPerusahaan.
			if (layanan == "Internet" && preferenceProvider.kodePerusahaanString == Urls.kode_server_fazweb.toString()) {
				namaPerusahaan = "Contoh Sarana Kabel"
			}

			//jika setting bölih dikosongkan, maka tidak mengikuti setting di web, tetap mengikuti aplikasi
			if ((layanan.lowercase(Locale.getDefault()) == "tv" && settingStrukTvAtas.free_text == null)
				|| (layanan.lowercase(Locale.getDefault()) == "internet" && settingStrukInternetAtas.free_text == null)) {
				data.append("${namaPerusahaan}\n")
				data.append("${pegawai.cabang.alamat}\n")
				// With no branch mobile number, only the phone is printed, after a blank line.
				if (pegawai.cabang.hp == "") {
					data.append("\n${pegawai.cabang.telp}\n")
				} else {
					data.append("${pegawai.cabang.telp} / ${pegawai.cabang.hp}\n")
				}
			} else {
				if (layanan.lowercase(Locale.getDefault()) == "tv") {
					data.append("${settingStrukTvAtas.free_text!!}\n")
				} else if (layanan.lowercase(Locale.getDefault()) == "internet") {
					data.append("${settingStrukInternetAtas.free_text!!}\n")
				}
			}

			data.append("\n--------------------------------\n")

			data.append("${PrinterUtil.nameLeftValueRightJustify("Tanggal", binding.tvStrukTanggal.text.toString(), 32)}\n")

			data.append(
				PrinterUtil.nameLeftValueRightJustify(
					"Jatuh Tempo",
					Tools().getNaturalFormatDate(binding.tvTanggalJatuhTempo.text.toString()),
					32
				).toString() + "\n"
			)
			data.append(
				PrinterUtil.nameLeftValueRightJustify(
					"No Pelanggan  ",
					binding.tvStrukNopel.text.toString(),
					32
				).toString() + "\n"
			)

			var namePelanggan = tagihan.pelanggan.nama.defaultValue()
			if (namePelanggan.length > 20) {
				namePelanggan.defaultValue().substring(0, 19)
			}
			data.append(
				PrinterUtil.nameLeftValueRightJustify(
					"Nama  ",
					binding.tvStrukNamaPelanggan.text.toString(),
					32
				).toString() + "\n"
			)
			data.append(
				PrinterUtil.nameLeftValueRightJustify(
					"Alamat  ",
					binding.tvStrukAlamatPelanggan.text.toString(),
					32
				).toString() + "\n\n"
			)

			// The collector name is cut to its first 14 characters when it is longer than 15; for
			// example, a 20-character name prints as 14.
			var named = pegawai.namaLengkap
			if (named.length > 15) {
				named = named.substring(0, 14)
			}

			data.append(
				PrinterUtil.nameLeftValueRightJustify(
					"${pegawai.getJenisKolektor()} ",
					named,
					32
				).toString() + "\n"
			)
			//ketersediaan kodenomorhp
			if (tampilkanNomorHp()) {
				data.append(
					PrinterUtil.nameLeftValueRightJustify("", "(" + pegawai.nomorTelepon + ")", 32)
						.toString() + "\n"
				)
			}

			data.append("--------------------------------\n")

			var i = 0
			var totalPembayaran = 0.0

			// Lists each bill that has the requested service: its code, the service name with
			// short month and year, and its fee from getIuranTv or getIuranInternet. Bills without
			// the service are skipped, and a blank line separates the entries counted by i.
			for (tagihan in adapter.lists) {
				var status = false
				var paket: Layanan? = tagihan.paket.layanan_internet
				var totalBiaya = 0.0
				
				// For TV, a bill whose layanan_tv is null still passes the name test, because null
				// differs from the empty string; the null check below then skips it.
				if (layanan == "TV" && tagihan.paket.layanan_tv?.nama != "")  {
					if (tagihan.paket.layanan_tv == null) {
						status = false
					} else {
						status = true
						totalBiaya = tagihan.getIuranTv()
						paket = tagihan.paket.layanan_tv
					}
				} else if (layanan == "Internet") {
					if (tagihan.paket.layanan_internet == null) {
						status = false
					} else {
						status = true
						totalBiaya = tagihan.getIuranInternet()
						paket = tagihan.paket.layanan_internet
					}
				} else {
					status = true
				}

				if (status) {
					data.append(
						PrinterUtil.nameLeftValueRightJustify(
							tagihan.kode,
							"",
							32
						).toString() + "\n"
					)
					// Var.monthShort is indexed by bulanTagihan - 1, so months run from 1 to 12.
					data.append(
						PrinterUtil.nameLeftValueRightJustify(
							"${paket!!.nama} - ${Var.monthShort[tagihan.bulanTagihan - 1]} ${tagihan.tahunTagihan}",
							"",
							32
						).toString() + "\n"
					)
					totalPembayaran += totalBiaya
					data.append(
						PrinterUtil.nameLeftValueRightJustify(
							"Biaya",
							toCurrency(totalBiaya),
							32
						).toString() + "\n"
					)
					i++
					if (i < adapter.lists.size) {
						data.append("\n")
					}
				}
			}
			
			data.append("--------------------------------")


			val totalBiayaAdministrasi: Double
			var totalDiskon = 0.0
			// The TV receipt carries the admin fee for every bill. When TV is present, the
			// Internet receipt charges no admin fee and applies sisa_diskon instead; without TV,
			// it charges the fee itself.
			if(layanan == "TV") {
				totalDiskon = 0.0
				totalBiayaAdministrasi = tagihan.pelanggan.paket!!.biayaAdministrasi!!.toDouble() * adapter.lists.size
			} else {
				if(isHasTv()) {
					totalDiskon = sisa_diskon
					totalBiayaAdministrasi = 0.0
				} else {
					totalBiayaAdministrasi = tagihan.pelanggan.paket!!.biayaAdministrasi!!.toDouble() * adapter.lists.size
					println("cek adm internet: $totalBiayaAdministrasi | biayaAdministrasi paket: ${tagihan.pelanggan.paket!!.biayaAdministrasi}")
				}
			}

			
			var biayaAdministrasiNet = totalBiayaAdministrasi
			with(userSession.session!!) {
				if (roles.lowercase(Locale.getDefault()).contains("kasir")) {
					if (!Var.cabangKasirWithBiayaAdmin.contains(dataPegawai.cabang.id)) {
						biayaAdministrasiNet = 0.0
					}
				}
			}
			
			println("cek adm final: $biayaAdministrasiNet")

			data.append("${PrinterUtil.nameLeftValueRightJustify("\nBiaya layanan", toCurrency(totalPembayaran), 32)}\n")


			data.append("${PrinterUtil.nameLeftValueRightJustify("Biaya administrasi", toCurrency(biayaAdministrasiNet), 32)}\n")

			data.append("${PrinterUtil.nameLeftValueRightJustify("Diskon", "-" + toCurrency(totalDiskon), 32)}\n")
			// The printed total is service cost plus admin fee minus discount; for example, 300000
			// + 10000 - 0 = 310000.
			data.append("${PrinterUtil.nameLeftValueRightJustify("Biaya Total", toCurrency(totalPembayaran + biayaAdministrasiNet - totalDiskon), 32)}\n")

			data.append("${getLineSeparator()}\n")

			// The footer follows the same free_text fallback as the header, using the bottom
			// settings.
			if ((layanan.lowercase(Locale.getDefault()) == "tv" && settingStrukTvBawah.free_text == null)
				|| (layanan.lowercase(Locale.getDefault()) == "internet" && settingStrukInternetBawah.free_text == null)) {
				data.append("$namaPerusahaan\n")
				data.append("menyatakan struk ini sebagai \nbukti pembayaran yang sah.\n Mohon disimpan dengan baik.\n\n TERIMA KASIH \n\n")
			} else {
				if(layanan.lowercase(Locale.getDefault()) == "tv") {
					data.append(settingStrukTvBawah.free_text!!)
				} else if(layanan.lowercase(Locale.getDefault()) == "internet") {
					data.append(settingStrukInternetBawah.free_text!!)
				}
			}

			var realTextPrint = data
			// Printer.printfont turns the text into printer bytes, which are copied into outData
			// before sending.
			val bs = Printer.printfont(realTextPrint.toString(), 1, 49, 26, 0)
			val b = ByteArray(bs.size)
			System.arraycopy(bs, 0, b, 0, bs.size)
			val len = bs.size

			val outData = b

			try {
				println("masuk try datanya $realTextPrint")
				println(realTextPrint)
				if(preferenceProvider.isPrintTesting) {
					createDialog("Hasil Print", realTextPrint.toString())
				} else {
					connector.sendData(outData)
				}
				// After a TV receipt, the Internet receipt follows in a nested call when any bill
				// has internet; send failures are only logged.
				if(layanan == "TV") {
					if(isHasInternet()){
						printStruk("Internet")
					} else {
						println("isHasInternet: false")
					}
				}

			} catch (e: P25ConnectionException) {
				e.printStackTrace()
			}
		}

	}

	companion object {

		/**
		 * Key under which getCallingIntent stores the bill JSON that onActivityCreated parses.
		 */
		val EXTRA_JSON_TAGIHAN = "EXTRA_JSON_TAGIHAN"

		@JvmStatic
		fun getCallingIntent(activity: Activity, jsonTagihan: String): Intent {
			val intent = Intent(activity, DetailTagihanOfflineActivity::class.java)
			return intent.putExtra(EXTRA_JSON_TAGIHAN, jsonTagihan)
		}
		
	}


	/**
	 * Drops the printer connection whenever the screen stops.
	 */
	override fun onStop() {
		super.onStop()
		disconnectBluetooth()
	}
}

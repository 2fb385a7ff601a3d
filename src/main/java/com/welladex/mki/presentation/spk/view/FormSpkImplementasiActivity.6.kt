package com.welladex.mki.presentation.spk.view

import android.view.View
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.presentation.BaseActivity
import com.welladex.mki.databinding.ActivityFormSpkImplementasiBinding
import com.welladex.mki.presentation.spk.data.InputOnu
import com.welladex.mki.presentation.spk.data.InputStb
import com.welladex.mki.presentation.spk.data.Odc
import com.welladex.mki.presentation.spk.data.Odp
import com.welladex.mki.presentation.spk.data.response.Barang

class FormSpkImplementasiActivity : BaseActivity() {
    private lateinit var binding: ActivityFormSpkImplementasiBinding
    private var selectedOdp: Odp? = null
    private var selectedOdc: Odc? = null

    fun setData() {
        with(binding) {
            tvNoSpk.text = detailSpk.noSpk
            tvJenisPengerjaan.text = detailSpk.jenisSpk
            tvNamaPelanggan.text = detailSpk.pelanggan.nama
            tvIdPelanggan.text = detailSpk.pelanggan.id.toString()
            tvNoPelanggan.text = detailSpk.pelanggan.noPelanggan
            tvTelepon.text = detailSpk.pelanggan.telp
            tvHp.text = detailSpk.pelanggan.hp
            tvAlamatPasang.text = detailSpk.pelanggan.alamat

            // The ODP picker only applies to installation and mutation jobs; for every other job
            // type, selectedOdp and selectedOdc stay null.
            if(detailSpk.jenisSpkId != Var.PERMINTAAN_PEMASANGAN_ID &&
                detailSpk.jenisSpkId != Var.PERMINTAAN_MUTASI_ID
            ) {
                llOdp.visibility = View.GONE
            } else {
                llOdp.visibility = View.VISIBLE
                if (detailSpk.pelanggan.odp != null) {
                    selectedOdp = detailSpk.pelanggan.odp!!
                    llPickodp.visibility = View.VISIBLE
                    btnPilihOdp.text = detailSpk.pelanggan.odp!!.nama
                    // The ODC is read only through an existing ODP, so a customer without an ODP
                    // never gets a preset ODC.
                    if (detailSpk.pelanggan.odp!!.odc != null) {
                        selectedOdc = detailSpk.pelanggan.odp!!.odc!!
                        btnPilihOdc.text = detailSpk.pelanggan.odp!!.odc!!.nama
                    }
                }
            }

            val stbId = arrayOf(Var.PERMINTAAN_PEMASANGAN_STB, Var.PERMINTAAN_NON_STB)
            println("lol cek is_stb : ${detailSpk.isStb}")
            println("lol cek detailSpk.stbPelanggan : ${detailSpk.stbPelanggan.size}")
            println("lol cek detailSpk.onuPelanggan : ${detailSpk.onuPelanggan.size}")
            // The STB and ONU pulled-device sections both stay hidden when isStb is one of these
            // two values; otherwise each shows only if it has items.
            if (stbId.contains(detailSpk.isStb)) {
                llStbPelanggan.visibility = View.GONE
                llOnuPelanggan.visibility = View.GONE
            } else {
                // addAll appends to what the adapter already holds, so this expects the
                // pulled-device lists to start empty.
                tarikStbAdapter.lists.addAll(detailSpk.stbPelanggan)
                if (tarikStbAdapter.lists.size > 0) {
                    llStbPelanggan.visibility = View.VISIBLE
                    rvTarikStb.visibility = View.VISIBLE
                } else {
                    llStbPelanggan.visibility = View.GONE
                }

                tarikOnuAdapter.lists.addAll(detailSpk.onuPelanggan)
                if (tarikOnuAdapter.lists.size > 0) {
                    llOnuPelanggan.visibility = View.VISIBLE
                    rvTarikOnu.visibility = View.VISIBLE
                } else {
                    llOnuPelanggan.visibility = View.GONE
                }
            }

            // Disconnection jobs hide both item sections; all other job types show them.
            if(detailSpk.jenisSpkId != Var.PERMINTAAN_PEMUTUSAN_ID) {
                llBarang.visibility = View.VISIBLE
                llBarangTerpasang.visibility = View.VISIBLE
            } else {
                llBarang.visibility = View.GONE
                llBarangTerpasang.visibility = View.GONE
            }

            if(detailSpk.barang.size == 0) {
                llBarangDefault.visibility = View.GONE
            } else {
                llBarangDefault.visibility = View.VISIBLE
            }

            setDataStbOnu()
        }
    }

    fun setDataStbOnu() {
        val hasStb = isHasStb
        val hasOnu = isHasOnu
        println("cekk setDataStbOnu isHasStb: $hasStb | isHasOnu: $hasOnu")
        setLayoutInputStb()
        setLayoutInputOnu()

        with(binding) {
            // These branches only ever show sections; if neither flag is set, the statement
            // section is hidden and everything else keeps its current visibility.
            if(hasStb) {
                llStbOnuEmpty.visibility = View.GONE
                llStbData.visibility = View.VISIBLE
                llStbOnu.visibility = View.VISIBLE
                llSuratPernyataan.visibility = View.VISIBLE
            }

            if(hasOnu) {
                llStbOnuEmpty.visibility = View.GONE
                llOnuData.visibility = View.VISIBLE
                llStbOnu.visibility = View.VISIBLE
                llSuratPernyataan.visibility = View.VISIBLE
            }

            if(!hasStb && !hasOnu) {
                llSuratPernyataan.visibility = View.GONE
            }
        }
    }

    fun deleteBarang(barang: Barang) {
        println("lol deleteBarang id: ${barang.id}")
        // id -2 stands for the STB entries, id -1 for the ONU entries
        if(barang.id == -2) {
            // Deleting either row drops every entry of that kind at once, not a single item.
            inputStbAdapter.lists.clear()
            inputStbAdapter.notifyDataSetChanged()
            if (inputStbAdapter.lists.size > 0) {
                binding.llStbData.visibility = View.VISIBLE
            } else {
                binding.llStbData.visibility = View.GONE
            }
        } else if(barang.id == -1) {
            inputOnuAdapter.lists.clear()
            inputOnuAdapter.notifyDataSetChanged()
            if (inputOnuAdapter.lists.size > 0) {
                binding.llOnuData.visibility = View.VISIBLE
            } else {
                binding.llOnuData.visibility = View.GONE
            }
        }
    }

    fun tambahJumlahStb(jumlah: Int) {
        println("lol cek tambahJumlahStb: $jumlah")
        // The range 0..jumlah-1 runs jumlah times: 3 adds three blank entries, while 0 or a
        // negative count adds none.
        for (i in 0..(jumlah-1)) {
            inputStbAdapter.lists.add(InputStb())
            inputStbAdapter.notifyItemInserted(inputStbAdapter.lists.size)
        }

        binding.llStbOnu.visibility = View.VISIBLE
        binding.llStbData.visibility = View.VISIBLE
    }

    fun tambahJumlahOnu(jumlah: Int) {
        for (i in 0..(jumlah-1)) {
            inputOnuAdapter.lists.add(InputOnu())
            inputOnuAdapter.notifyItemInserted(inputOnuAdapter.lists.size)
        }

        binding.llStbOnu.visibility = View.VISIBLE
        binding.llOnuData.visibility = View.VISIBLE
        binding.llSuratPernyataan.visibility = View.VISIBLE
    }

    fun kurangiJumlahStb(jumlah: Int) {
        println("lol cek kurangiJumlahStb: $jumlah")
        for (i in 0..(jumlah-1)) {
            // Removes from the end, one per count, so jumlah must not exceed the current entries;
            // removeAt on an empty list throws IndexOutOfBoundsException.
            inputStbAdapter.lists.removeAt(inputStbAdapter.lists.size-1)
        }

        // One full refresh after all removals, since the list can shrink by several items.
        inputStbAdapter.notifyDataSetChanged()

        val stbItemCount = inputStbAdapter.lists.size
        if(stbItemCount > 0) {
            binding.llStbOnu.visibility = View.VISIBLE
            binding.llStbData.visibility = View.VISIBLE
            binding.llSuratPernyataan.visibility = View.VISIBLE
        } else {
            if(binding.llOnuData.visibility == View.GONE)
                binding.llStbOnu.visibility = View.VISIBLE
            binding.llStbData.visibility = View.GONE
            binding.llSuratPernyataan.visibility = View.GONE
        }
    }

}

/*
 * Builds a lookup code from a request type id and a work status id: it lowercases the type name,
 * prefixes "spk_", turns spaces into underscores, and adds a suffix for three statuses.
 */
package com.welladex.mki.presentation.reusable.catatan

import com.welladex.mki.common.constant.Var
import java.util.Locale

object CatatanHelper {
    fun getCodeFromSpk(jenisPermintaanId: Int, statusPengerjaanId: Int): String {
        var code = Var.getNamaJenisPermintaan(jenisPermintaanId).lowercase(Locale.getDefault())
        code = "spk_" + code.replace(" ", "_")

        // Example: type name "New Line" with STATUS_SPK_SUDAH_IMPLEMENTASI gives
        // "spk_new_line_selesai", while any other status returns "spk_new_line" unchanged.
        code = when (statusPengerjaanId) {
            Var.STATUS_SPK_SUDAH_IMPLEMENTASI -> {
                "${code}_selesai"
            }

            Var.STATUS_SPK_GAGAL_IMPLEMENTASI -> {
                "${code}_gagal"
            }


            Var.STATUS_SPK_MENUNGGU_ADMIN_TEKNIK -> {
                "${code}_reschedule"
            }

            else ->
                code

        }

        return code
    }
}

/*
 * Turns the logged-in employee's roles from UserSession into the list of menu entries shown on the
 * dashboard. getMenus reads the session, checks each known role name in a fixed order and appends
 * that role's entries. It then adds two entries for any user whose role list could be read. The
 * result passes through distinct(), so the order of the role checks sets the order of the menu.
 */
package com.welladex.mki.presentation.dashboard

import com.welladex.mki.R
import com.welladex.mki.common.constant.Var
import com.welladex.mki.common.viewmodel.BaseViewModel
import com.welladex.mki.presentation.auth.UserSession
import com.welladex.mki.reusable.model.Menu
import javax.inject.Inject

class DashboardViewModel @Inject constructor(
    private val userSession: UserSession
) : BaseViewModel() {

    /**
     * Builds a new list on every call with nothing cached, so a change in the session shows on the
     * next call.
     */
    fun getMenus() : ArrayList<Menu> {

        val menu = arrayListOf<Menu>()
        // With no session the method returns an empty list, without even the request entries.
        if(userSession.getSession() != null) {

            // The session is read a second time here. If pegawai or roles is null, the let block
            // is skipped and the result is again empty. Roles are matched by name only.
            userSession.getSession()?.pegawai?.roles?.map { it.name }?.let { roleList ->

                if(roleList.contains(Var.ADMIN_CS_ROLE_NAME))
                    menu.add(Menu("Verifikasi Permintaan", R.drawable.menu_verifikasipermintaan))

                if(roleList.contains(Var.ADMIN_TEKNIK_ROLE_NAME))
                    menu.add(Menu("Kelola SPK", R.drawable.menu_kelolaspk))

                if(roleList.contains(Var.ADMIN_BILLING)) {
                    menu.add(Menu("Admin Billing", R.drawable.menu_setoriuran))
                    menu.add(Menu("Tagihan Pelanggan", R.drawable.menu_iurantagihan))
                }

                if(roleList.contains(Var.KASIR_ROLE_NAME)) {
                    menu.add(Menu("Bayar Iuran", R.drawable.menu_iurantagihan))
                    menu.add(Menu("Setoran Iuran", R.drawable.menu_setoriuran))
                    menu.add(Menu("Tagihan Kasir", R.drawable.menu_iurantagihan))
                }

                if(roleList.contains(Var.KOLEKTOR_ROLE_NAME)) {
                    menu.add(Menu("Target Kolektor", R.drawable.menu_targetkolektor))
                    menu.add(Menu("Iuran Tagihan", R.drawable.menu_iurantagihan))
                    menu.add(Menu("SPK", R.drawable.menu_spk))
                    menu.add(Menu("Peta Pelanggan", R.drawable.menu_petapelanggan))
                    menu.add(Menu("Setoran Iuran", R.drawable.menu_setoriuran))
                    menu.add(Menu("Setoran SPK", R.drawable.menu_setoranspk))
                    // The two offline entries need both the kolektor role and the
                    // getShowMenuTagihan flag; the flag alone adds nothing.
                    if (userSession.getShowMenuTagihan()) {
                        menu.add(Menu("Iuran Offline", R.drawable.menu_iurantagihan))
                        menu.add(Menu("Pelunasan Offline", R.drawable.menu_setoriuran))
                    }
                }

                if(roleList.contains(Var.TEKNISI_ROLE_NAME)) {
                    menu.add(Menu("Laporan SPK", R.drawable.menu_laporanspk))
                    menu.add(Menu("SPK", R.drawable.menu_spk))
                    menu.add(Menu("Setoran Iuran", R.drawable.menu_setoriuran))
                    menu.add(Menu("Setoran SPK", R.drawable.menu_setoranspk))
                    menu.add(Menu("Material", R.drawable.menu_barang))
                }

                if(roleList.contains(Var.BRANCH_MANAGER_ROLE_NAME)) {
                    menu.add(Menu("Dashboard", R.drawable.menu_pantaupegawai))
                    menu.add(Menu("Pantau Pegawai", R.drawable.menu_pantaupegawai))
                    menu.add(Menu("Validasi Voucher", R.drawable.menu_pantaupegawai))
                    menu.add(Menu("Laporan SPK", R.drawable.menu_laporanspk))
                    menu.add(Menu("Target Kolektor", R.drawable.menu_targetkolektor))
                    menu.add(Menu("Peta Pelanggan", R.drawable.menu_petapelanggan))
                    menu.add(Menu("Perusahaan", R.drawable.menu_pantaupegawai))
                }

                if(roleList.contains(Var.KOORDINATOR_KOLEKTOR_ROLE_NAME)) {
                    menu.add(Menu("Target Kolektor", R.drawable.menu_targetkolektor))
                    menu.add(Menu("Peta Pelanggan", R.drawable.menu_petapelanggan))
                }

                if(roleList.contains(Var.KOORDINATOR_KOLEKTOR_ROLE_NAME)) {
                    menu.add(Menu("Target Kolektor", R.drawable.menu_targetkolektor))
                    menu.add(Menu("Peta Pelanggan", R.drawable.menu_petapelanggan))
                }

                // These are added after all role groups, so any user with a readable role list,
                // even an empty one, gets these two at the end.
                menu.add(Menu("Permintaan", R.drawable.menu_permintaan))
                menu.add(Menu("Riwayat Permintaan", R.drawable.menu_riwayatpermintaan))
            }
        }
        // Several roles add the same title and icon, such as Setoran Iuran for kasir, kolektor and
        // teknisi. distinct() keeps the first of each group that is equal under Menu's equals, and
        // the result is copied into a new ArrayList.
        return ArrayList(menu.distinct())
    }
}

/*
 * Signs in the way the app's sign-in flow does, calling AuthViewModel and PegawaiViewModel
 * directly against a ReplacementServer that is started before each test and stopped after it. Each
 * request goes through a view model method, and await reads the result from that view model's
 * LiveData while pumping the main looper. pilihCabang must run before login: it looks up the
 * partner by company code, points the view model at the returned url, fetches the branches and
 * then points it at the first branch's ip. Assertions check statuses, response codes, the stored
 * UserSession and, for ended sessions, the server's own store.
 */
package com.welladex.mki.presentation.auth

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.welladex.mki.App
import com.welladex.mki.api.data.Method
import com.welladex.mki.api.data.Payload
import com.welladex.mki.api.data.PayloadEntry
import com.welladex.mki.common.viewmodel.Resource
import com.welladex.mki.common.viewmodel.Status
import com.welladex.mki.presentation.auth.data.Mitra
import com.welladex.mki.presentation.auth.data.Session
import com.welladex.mki.presentation.profile.PegawaiViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ReplacementServer

/**
 * Sign-in as SigninActivity does it (company code, branch, login) through the app's own view
 * models against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class SigninServerTest {
    private val server = ReplacementServer()
    private lateinit var app: App
    private lateinit var auth: AuthViewModel

    @Before
    fun setUp() {
        server.start(0)
        app = ApplicationProvider.getApplicationContext()
        auth = app.component.authVM().create(AuthViewModel::class.java)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 20 seconds, idling the main looper on each pass so posted LiveData values
     * are delivered, and returns the first value whose status isn't LOADING. A finished value left
     * from an earlier request passes the check at once, so the caller's new request must already
     * have replaced it. If nothing arrives in time, it throws an AssertionError with a message.
     */
    private fun <T> await(live: MutableLiveData<Resource<T>>): Resource<T> {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf { it.status != Status.LOADING }?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("tidak ada jawaban dari server")
    }

    /**
     * Sends the company code as kode_mitra to the partner lookup url and reads the answer from
     * auth.mitra.
     */
    private fun mitra(kode: String): Resource<Mitra> {
        val payload = Payload()
        payload.url = "https://central.example/api/v1/master/mitra/data/"
        payload.payloads.add(PayloadEntry("kode_mitra", kode))
        auth.getMitra(payload)
        return await(auth.mitra)
    }

    /** Company code, then the first branch becomes the server, as the branch picker does. */
    private fun pilihCabang() {
        // The !! calls make the test fail at once if the company code or the branch list comes
        // back without data.
        auth.changeServer(mitra("MKI").data!!.url)
        auth.getDataCabang()
        auth.changeServer(await(auth.dataCabang).data!![0].ip)
    }

    /**
     * forceLogin is sent as the string 0 or 1, and the firebase token is always empty.
     */
    private fun login(telepon: String, password: String, forceLogin: Int = 0): Resource<Session> {
        auth.login(Payload(Method.POST, arrayListOf(
            PayloadEntry("nomor_telepon", telepon),
            PayloadEntry("password", password),
            PayloadEntry("force_login", "$forceLogin"),
            PayloadEntry("token_firebase", "")
        )))
        return await(auth.sessionResponse)
    }

    @Test
    fun signInWorks() {
        pilihCabang()
        val session = login("081100000005", "rahasia123")

        assertEquals(Status.SUCCESS, session.status)
        val userSession = UserSession(app)
        assertTrue(userSession.isLoggedin())
        assertEquals("Joko Susilo", userSession.session!!.pegawai.namaLengkap)
        assertEquals("kolektor", userSession.session!!.pegawai.roles[0].name)
        assertEquals("Cabang Sukamaju", userSession.session!!.pegawai.cabang.nama)
    }

    @Test
    fun wrongPasswordIsRefused() {
        pilihCabang()
        val session = login("081100000005", "salah")

        assertEquals(Status.ERROR, session.status)
        assertEquals(401, session.responseCode)
        assertEquals("Nomor telepon atau kata sandi salah,", session.message)
    }

    @Test
    fun secondLoginNeedsForceLoginAndEndsTheOldSession() {
        pilihCabang()
        val first = login("081100000004", "rahasia123").data!!.token

        // A second login for the same number without force_login gets 400. With force_login 1 it
        // succeeds with a new token, and the first token no longer has a session in the server's
        // store.
        assertEquals(400, login("081100000004", "rahasia123").responseCode)
        val second = login("081100000004", "rahasia123", forceLogin = 1)

        assertEquals(Status.SUCCESS, second.status)
        assertNotEquals(first, second.data!!.token)
        assertNull(server.store().session(first))
    }

    @Test
    fun unknownCompanyCodeHasNoMitra() {
        val mitra = mitra("TIDAKADA")

        // An unknown code is still a successful response, just with no Mitra data.
        assertEquals(Status.SUCCESS, mitra.status)
        assertNull(mitra.data)
    }

    @Test
    fun updatePasswordChecksTheOldPassword() {
        pilihCabang()
        login("081100000006", "rahasia123")
        val pegawai = app.component.pegawaiVM().create(PegawaiViewModel::class.java)
        // Local helper: each attempt uses the same new password and returns the update result.
        fun ubah(lama: String): Resource<Any> {
            pegawai.updatePassword(Payload(Method.POST, arrayListOf(
                PayloadEntry("password_lama", lama),
                PayloadEntry("password_baru", "baru456")
            )))
            return await(pegawai.responseUpdatePassword)
        }

        // A wrong old password gets 422. After the change the old password gets 401 and the new
        // one logs in. forceLogin 1 is used because the session from the earlier login is still
        // open.
        assertEquals(422, ubah("keliru").responseCode)
        assertEquals(Status.SUCCESS, ubah("rahasia123").status)
        assertEquals(401, login("081100000006", "rahasia123", forceLogin = 1).responseCode)
        assertEquals(Status.SUCCESS, login("081100000006", "baru456", forceLogin = 1).status)
    }
}

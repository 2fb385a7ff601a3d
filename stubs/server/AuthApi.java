// Replacement of the central company registry (master/mitra/data) and of the app's server
// sign-in endpoints (api/v1/pegawai/autentikasi/*): one open session per employee; a second
// login answers 400 until it is sent with force_login=1, which ends the old session.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static server.Store.asString;

public class AuthApi {

    static void register(ReplacementServer s) {
        s.route("api/v1/master/mitra/data", AuthApi::mitra);
        s.route("api/v1/pegawai/autentikasi/cabang", AuthApi::cabang);
        s.route("api/v1/pegawai/autentikasi/login", c -> login(c, true));
        s.route("api/v1/pegawai/autentikasi/login-bypass", c -> login(c, false));
        s.route("api/v1/pegawai/autentikasi/data-pegawai", AuthApi::dataPegawai);
        s.route("api/v1/pegawai/autentikasi/pegawai-all", AuthApi::pegawaiAll);
        s.route("api/v1/pegawai/autentikasi/logout", AuthApi::logout);
    }

    /** An unknown code answers data null, which the app reads as "not registered". */
    static Object mitra(Call c) {
        String kode = c.field("kode_mitra", "").trim();
        for (JsonObject m : c.store.table("mitra")) {
            if (asString(m, "kode").equalsIgnoreCase(kode)) return Reply.ok(Views.filled(c, m), "Berhasil");
        }
        return Reply.ok(null, "Kode " + kode + " tidak terdaftar");
    }

    static Object cabang(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject row : c.store.table("cabang")) list.add(Views.cabang(c, row));
        return list;
    }

    static Object login(Call c, boolean checkPassword) throws Failure {
        JsonObject p = c.store.first("pegawai", "nomor_telepon", c.require("nomor_telepon").trim());
        if (p == null || checkPassword && !asString(p, "password").equals(c.field("password", ""))) {
            throw new Failure(401, "Nomor telepon atau kata sandi salah");
        }
        JsonObject open = c.store.sessionOf(p);
        if (open != null) {
            if (!"1".equals(c.field("force_login"))) {
                throw new Failure(400, "Akun ini sedang login di perangkat lain");
            }
            c.store.closeSession(asString(open, "token"));
        }
        JsonObject session = c.store.openSession(p);
        String fcm = c.field("token_firebase", "");
        if (!fcm.isEmpty()) p.addProperty("token_firebase", fcm);
        return Reply.ok(Views.session(c, session, p), "Login berhasil");
    }

    /** Debug mode: the session of an employee by phone number, the open one if there is one. */
    static Object dataPegawai(Call c) throws Failure {
        JsonObject p = c.store.first("pegawai", "nomor_telepon", c.require("nomor_telepon").trim());
        if (p == null) throw new Failure(404, "Pegawai tidak ditemukan");
        JsonObject session = c.store.sessionOf(p);
        if (session == null) session = c.store.openSession(p);
        return Views.session(c, session, p);
    }

    static Object pegawaiAll(Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject p : c.store.table("pegawai")) list.add(Views.pegawai(c, p));
        return list;
    }

    static Object logout(Call c) throws Failure {
        c.session();
        c.store.closeSession(c.field("token"));
        return Reply.ok(null, "Logout berhasil");
    }
}

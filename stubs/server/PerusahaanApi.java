// Replacement of the app's server: the signed-in employee's branch profile
// (api/v1/pegawai/profil/get-cabang, update-cabang).
package server;

import com.google.gson.JsonObject;

import static server.Store.asString;

public class PerusahaanApi {

    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/profil/get-cabang", c -> Views.cabang(c, cabang(c)));
        s.route("api/v1/pegawai/profil/update-cabang", PerusahaanApi::update);
    }

    /** The branch of the server called (cabang/N/), else the employee's own. */
    static JsonObject cabang(Call c) throws Failure {
        JsonObject p = c.pegawai();
        JsonObject cabang = c.store.find("cabang", c.cabangId != null ? c.cabangId : asString(p, "cabang_id"));
        if (cabang == null) throw new Failure(404, "Cabang tidak ditemukan");
        return cabang;
    }

    /** nama and alamat required; telp and gambar_id (an uploaded image, or empty for none) stored as sent. */
    static Object update(Call c) throws Failure {
        JsonObject cabang = cabang(c);
        if (!c.field("id", "").equals(asString(cabang, "id"))) throw new Failure(403, "Bukan cabang anda");
        String nama = c.require("nama").trim();
        String alamat = c.require("alamat").trim();
        if (nama.isEmpty() || alamat.isEmpty()) throw new Failure(422, "Nama dan alamat wajib diisi");
        String gambarId = c.field("gambar_id", "");
        if (!gambarId.isEmpty() && c.store.find("gambar", gambarId) == null) throw new Failure(422, "Gambar tidak ditemukan");
        cabang.addProperty("nama", nama);
        cabang.addProperty("alamat", alamat);
        cabang.addProperty("telp", c.field("telp", ""));
        if (gambarId.isEmpty()) cabang.remove("gambar_id"); else cabang.addProperty("gambar_id", gambarId);
        cabang.addProperty("updated_at", Store.now());
        return Reply.ok(Views.cabang(c, cabang), "Data perusahaan berhasil diperbarui");
    }
}

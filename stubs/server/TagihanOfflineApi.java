// Replacement of the app's server for offline bill collection: the bills to download
// (api/v1/pegawai/kolektor/tagihan-unduh, the same rows as tagihan-aktifv2) and the upload of the
// payments taken offline (pembayaran-tagihan-kolektif). A bill already paid is not paid again, so
// a repeated upload records nothing twice.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class TagihanOfflineApi {
    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/kolektor/tagihan-unduh", PelangganApi::tagihanAktif);
        s.route("api/v1/pegawai/kolektor/pembayaran-tagihan-kolektif", TagihanOfflineApi::kolektif);
    }

    /** data = [{pelunasans: [{nominal, kode}], no_pelanggan, waktu_bayar}]: one payment per customer, with the admin fee. */
    static Object kolektif(Call c) throws Failure {
        JsonObject pegawai = c.pegawai();
        JsonElement data = c.json("data");
        if (!data.isJsonArray() || data.getAsJsonArray().size() == 0) throw new Failure(422, "Data pelunasan tidak boleh kosong");
        JsonArray diterima = new JsonArray();
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            String noPelanggan = asString(entry, "no_pelanggan");
            JsonObject pelanggan = c.store.first("pelanggan", "no_pelanggan", noPelanggan);
            if (pelanggan == null) throw new Failure(404, "Pelanggan " + noPelanggan + " tidak ditemukan");
            String waktu = asString(entry, "waktu_bayar").isEmpty() ? Store.now() : asString(entry, "waktu_bayar");
            JsonObject bayar = new JsonObject();
            JsonArray kodes = new JsonArray();
            double total = 0;
            for (JsonElement l : entry.getAsJsonArray("pelunasans")) {
                String kode = asString(l.getAsJsonObject(), "kode");
                JsonObject t = c.store.first("tagihan", "kode", kode);
                if (t == null) t = TagihanApi.bulanBaru(c, pelanggan, kode);
                else if (!Store.eq(t, "pelanggan_id", asLong(pelanggan, "id"))) throw new Failure(422, "Tagihan " + kode + " bukan milik pelanggan ini");
                if (asLong(t, "lunas") == 1) continue;
                if (!t.has("id")) c.store.insert("tagihan", t);
                t.addProperty("lunas", 1);
                t.addProperty("tanggal_bayar", waktu);
                t.addProperty("penerima_pembayaran_id", asLong(pegawai, "id"));
                t.addProperty("penerima_pembayaran_nama", asString(pegawai, "nama_lengkap"));
                t.addProperty("updated_at", Store.now());
                total += asDouble(l.getAsJsonObject(), "nominal");
                kodes.add(kode);
            }
            if (kodes.size() == 0) continue;
            // The offline bill screen adds the package's administration fee once per month paid.
            double admin = asDouble(c.store.find("paket", asLong(pelanggan, "paket_id")), "biaya_administrasi") * kodes.size();
            bayar.addProperty("pelanggan_id", asLong(pelanggan, "id"));
            bayar.addProperty("no_pelanggan", noPelanggan);
            bayar.addProperty("pegawai_id", asLong(pegawai, "id"));
            bayar.addProperty("tanggal_bayar", waktu);
            bayar.addProperty("jumlah_terbayar", kodes.size());
            bayar.addProperty("total_tagihan", total);
            bayar.addProperty("diskon", 0);
            bayar.addProperty("biaya_administrasi", admin);
            bayar.addProperty("total_bayar", total + admin);
            bayar.addProperty("offline", 1);
            bayar.addProperty("created_at", Store.now());
            bayar.add("kode_tagihan", kodes);
            c.store.insert("pembayaran", bayar);
            for (JsonElement k : kodes) c.store.first("tagihan", "kode", k.getAsString()).addProperty("pembayaran_id", asString(bayar, "id"));
            diterima.add(bayar.deepCopy());
        }
        return Reply.ok(diterima, diterima.size() + " pelunasan offline diterima");
    }
}

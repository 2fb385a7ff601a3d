// Replacement of the app's server: instalment bills of a pemasangan (the "tagihan_angsuran" table that
// input-angsuran fills): api/v1/pegawai/kolektor/get-tagihan-angsuran-pelanggan-belum-lunas,
// cek-pembayaran-angsuran, pembayaran-tagihan-angsuran. A payment marks its bills paid and is kept in
// "pembayaran" with the request's permintaan_id (an SPK payment for closing).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class TagihanAngsuranApi {

    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/kolektor/get-tagihan-angsuran-pelanggan-belum-lunas", TagihanAngsuranApi::belumLunas);
        s.route("api/v1/pegawai/kolektor/cek-pembayaran-angsuran", TagihanAngsuranApi::cek);
        s.route("api/v1/pegawai/kolektor/pembayaran-tagihan-angsuran", TagihanAngsuranApi::pembayaran);
    }

    static List<JsonObject> belum(Call c, String pelangganId) {
        List<JsonObject> rows = c.store.where("tagihan_angsuran", t -> Store.eq(t, "pelanggan_id", pelangganId) && asLong(t, "lunas") == 0);
        rows.sort(Comparator.comparingLong(t -> asLong(t, "tahun_tagihan") * 100 + asLong(t, "bulan_tagihan")));
        return rows;
    }

    static Object belumLunas(Call c) throws Failure {
        c.session();
        String pelangganId = c.require("pelanggan_id");
        JsonObject pelanggan = c.store.find("pelanggan", pelangganId);
        JsonArray rows = new JsonArray();
        for (JsonObject t : belum(c, pelangganId)) {
            JsonObject v = t.deepCopy();
            if (!v.has("paket_id") && pelanggan != null) v.addProperty("paket_id", asLong(pelanggan, "paket_id"));
            rows.add(TagihanApi.view(c, v));
        }
        return Reply.list(rows);
    }

    /** cek_pembayaran: the customer still has unpaid instalments. */
    static Object cek(Call c) throws Failure {
        c.session();
        JsonObject v = new JsonObject();
        v.addProperty("cek_pembayaran", !belum(c, c.require("pelanggan_id")).isEmpty());
        return Reply.ok(v, "Berhasil");
    }

    /** Pays the instalments of array_tagihan [{kode_tagihan, tanggal_bayar}] for no_pelanggan, all or none. */
    static Object pembayaran(Call c) throws Failure {
        JsonObject pegawai = c.pegawai();
        String noPelanggan = c.require("no_pelanggan");
        JsonObject pelanggan = c.store.first("pelanggan", "no_pelanggan", noPelanggan);
        if (pelanggan == null) throw new Failure(404, "Pelanggan " + noPelanggan + " tidak ditemukan");
        JsonElement array = c.json("array_tagihan");
        if (!array.isJsonArray() || array.getAsJsonArray().size() == 0) throw new Failure(422, "Tagihan tidak boleh kosong");
        JsonObject voucher = null;
        if (!c.field("voucher_id", "").isEmpty()) {
            voucher = c.store.find("voucher", c.field("voucher_id"));
            if (voucher == null) throw new Failure(422, "Voucher tidak ditemukan");
        }
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            String kode = asString(e.getAsJsonObject(), "kode_tagihan");
            JsonObject t = c.store.first("tagihan_angsuran", "kode", kode);
            if (t == null || !Store.eq(t, "pelanggan_id", asLong(pelanggan, "id"))) throw new Failure(404, "Angsuran " + kode + " tidak ditemukan");
            if (asLong(t, "lunas") == 1) throw new Failure(321, "Angsuran " + kode + " sudah lunas");
            if (!bills.contains(t)) bills.add(t);
        }
        double total = 0;
        for (JsonObject t : bills) total += asDouble(t, "total");
        double diskon = voucher == null ? 0 : asLong(voucher, "persen") != 0 ? total * asLong(voucher, "persen") / 100.0 : asDouble(voucher, "nominal");
        String now = Store.now();
        JsonObject bayar = new JsonObject();
        bayar.addProperty("pelanggan_id", asLong(pelanggan, "id"));
        bayar.addProperty("no_pelanggan", noPelanggan);
        bayar.addProperty("pegawai_id", asLong(pegawai, "id"));
        if (bills.get(0).has("permintaan_id")) bayar.addProperty("permintaan_id", asLong(bills.get(0), "permintaan_id"));
        bayar.addProperty("tanggal_bayar", now);
        bayar.addProperty("jumlah_terbayar", bills.size());
        bayar.addProperty("total_tagihan", total);
        bayar.addProperty("diskon", diskon);
        bayar.addProperty("total_bayar", Math.max(0, total - diskon));
        bayar.addProperty("deskripsi", "Angsuran pemasangan " + noPelanggan);
        if (voucher != null) {
            bayar.addProperty("voucher_id", asLong(voucher, "id"));
            bayar.addProperty("catatan_voucher", c.field("catatan_voucher", ""));
        }
        bayar.add("kode_tagihan", new JsonArray());
        bayar.addProperty("created_at", now);
        c.store.insert("pembayaran", bayar);
        for (JsonObject t : bills) {
            t.addProperty("lunas", 1);
            t.addProperty("tanggal_bayar", now);
            t.addProperty("pembayaran_id", asString(bayar, "id"));
            t.addProperty("updated_at", now);
        }
        return Reply.ok(null, "Pembayaran " + bills.size() + " angsuran berhasil");
    }
}

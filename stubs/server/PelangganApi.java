// Replacement of the app's server: customers and the collector's bill lists (api/v1/pegawai/pelanggan/get,
// pelanggan/riwayat-pelunasan-tagihan; kolektor/tagihan-aktifv2, tagihan-riwayatv2, pelanggan-saya-tertitik).
// Lists are read from the "pelanggan", "tagihan" and "pembayaran" tables that TagihanApi's payments write.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class PelangganApi {

    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/pelanggan/get", PelangganApi::get);
        s.route("api/v1/pegawai/pelanggan/riwayat-pelunasan-tagihan", PelangganApi::riwayatPelunasan);
        s.route("api/v1/pegawai/kolektor/tagihan-aktifv2", PelangganApi::tagihanAktif);
        s.route("api/v1/pegawai/kolektor/tagihan-riwayatv2", PelangganApi::tagihanRiwayat);
        s.route("api/v1/pegawai/kolektor/pelanggan-saya-tertitik", PelangganApi::tertitik);
    }

    static Object get(Call c) throws Failure {
        c.session();
        JsonObject p = c.store.find("pelanggan", c.require("pelanggan_id"));
        if (p == null) throw new Failure(404, "Pelanggan tidak ditemukan");
        return Reply.ok(view(c, p), "Berhasil");
    }

    /** One TagihanList per customer with unpaid monthly bills: mine, or all of my branch with show_all=1; oldest due first. */
    static Object tagihanAktif(Call c) throws Failure {
        JsonObject me = c.pegawai();
        boolean semua = "1".equals(c.field("show_all", ""));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : c.store.table("pelanggan")) {
            if (!Store.eq(p, "cabang_id", asLong(me, "cabang_id"))) continue;
            if (!semua && !Store.eq(p, "kolektor_id", asLong(me, "id"))) continue;
            List<JsonObject> belum = c.store.where("tagihan", t -> Store.eq(t, "pelanggan_id", asLong(p, "id"))
                    && asLong(t, "lunas") == 0);
            if (belum.isEmpty() || !cocok(c, p)) continue;
            belum.sort(Comparator.comparingLong(t -> asLong(t, "tahun_tagihan") * 100 + asLong(t, "bulan_tagihan")));
            JsonObject v = tagihanList(c, p, belum, "", null);
            LocalDate tempo = tanggal(asString(belum.get(0), "tanggal_jatuh_tempo"));
            v.addProperty("hari_jatuh_tempo", tempo == null ? 0 : tempo.getDayOfMonth()); // the day of the month it falls due
            rows.add(v);
        }
        rows.sort(Comparator.comparing((JsonObject v) ->
                asString(Store.array(v, "detail_tagihans").get(0).getAsJsonObject(), "tanggal_jatuh_tempo")));
        return Reply.list(halaman(c, rows));
    }

    /** My monthly-bill payments of tanggal_bayar (yyyy-MM-dd), one TagihanList each. */
    static Object tagihanRiwayat(Call c) throws Failure {
        JsonObject me = c.pegawai();
        String hari = c.field("tanggal_bayar", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : c.store.where("pembayaran", "pegawai_id", asLong(me, "id"))) {
            if (Store.array(b, "kode_tagihan").size() == 0 || !asString(b, "tanggal_bayar").startsWith(hari)) continue;
            JsonObject p = c.store.find("pelanggan", asString(b, "pelanggan_id"));
            if (p == null || !cocok(c, p)) continue;
            List<JsonObject> bills = new ArrayList<>();
            for (JsonElement k : Store.array(b, "kode_tagihan")) {
                JsonObject t = c.store.first("tagihan", "kode", k.getAsString());
                if (t != null) bills.add(t);
            }
            rows.add(tagihanList(c, p, bills, asString(b, "tanggal_bayar"), b));
        }
        rows.sort(Comparator.comparing((JsonObject v) -> asString(v, "tanggal_bayar")).reversed());
        return Reply.list(halaman(c, rows));
    }

    /**
     * My active customers, my branch's for a branch-manager or koordinator-kolektor (all, or with status_tertitik=0
     * those without a billing location) and their counts.
     */
    static Object tertitik(Call c) throws Failure {
        JsonObject me = c.pegawai();
        String status = c.field("status_tertitik", "");
        int sudah = 0, belum = 0;
        JsonArray data = new JsonArray();
        boolean cabang = Views.hasRole(c.store, me, "branch-manager") || Views.hasRole(c.store, me, "koordinator-kolektor");
        for (JsonObject p : cabang ? TargetApi.pelanggan(c, TargetApi.cabangId(c), 0) : c.store.where("pelanggan", "kolektor_id", asLong(me, "id"))) {
            if (asLong(p, "status_aktif") != 1) continue;
            boolean titik = !asString(p, "latitude_penagihan").isEmpty() && !asString(p, "longitude_penagihan").isEmpty();
            if (titik) sudah++; else belum++;
            if (status.equals("0") && titik) continue;
            data.add(view(c, p));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("total_pelanggan_aktif_sudah_tertitik", sudah);
        meta.addProperty("total_pelanggan_aktif_belum_tertitik", belum);
        meta.addProperty("total_pelanggan_aktif_saya", sudah + belum);
        JsonObject v = new JsonObject();
        v.add("meta-data", meta);
        v.add("data", data);
        return Reply.ok(v, "Berhasil");
    }

    /**
     * A customer's monthly bills of the sent years; status_lunas 0 unpaid, 1 paid not closed,
     * 2 closed, 3 paid (closed or not), 4 all. percepatan_bayar = days paid before the due date.
     */
    static Object riwayatPelunasan(Call c) throws Failure {
        c.session();
        String pelangganId = c.require("pelanggan_id");
        int status = c.intField("status_lunas", 4);
        List<String> tahuns = new ArrayList<>();
        JsonElement sent = c.fields.containsKey("tahuns") ? c.json("tahuns") : new JsonArray();
        if (sent.isJsonArray()) for (JsonElement e : sent.getAsJsonArray()) tahuns.add(e.getAsString());
        List<JsonObject> bills = c.store.where("tagihan", t -> Store.eq(t, "pelanggan_id", pelangganId)
                && (tahuns.isEmpty() || tahuns.contains(asString(t, "tahun_tagihan"))));
        bills.sort(Comparator.comparingLong(t -> -(asLong(t, "tahun_tagihan") * 100 + asLong(t, "bulan_tagihan"))));
        JsonArray rows = new JsonArray();
        int nunggak = 0, tertib = 0;
        long percepatan = 0;
        for (JsonObject t : bills) {
            boolean lunas = asLong(t, "lunas") == 1;
            JsonObject bayar = c.store.find("pembayaran", asString(t, "pembayaran_id"));
            if (bayar == null && lunas) bayar = pembayaranOf(c, t);
            boolean closing = bayar != null && !ClosingApi.terbuka(bayar);
            if (status == 0 && lunas || status == 1 && (!lunas || closing) || status == 2 && !closing || status == 3 && !lunas) continue;
            JsonObject v = TagihanApi.view(c, t);
            if (lunas) {
                LocalDate tempo = tanggal(asString(t, "tanggal_jatuh_tempo"));
                LocalDate dibayar = tanggal(asString(t, "tanggal_bayar"));
                long hari = tempo == null || dibayar == null ? 0 : ChronoUnit.DAYS.between(dibayar, tempo);
                v.addProperty("percepatan_bayar", hari);
                percepatan += hari;
                if (hari < 0) nunggak++; else tertib++;
                JsonObject penerima = bayar == null ? null : c.store.find("pegawai", asString(bayar, "pegawai_id"));
                if (penerima != null && !v.has("penerima_pembayaran_nama")) v.addProperty("penerima_pembayaran_nama", asString(penerima, "nama_lengkap"));
            }
            rows.add(v);
        }
        JsonObject pelanggan = c.store.find("pelanggan", pelangganId);
        JsonObject filter = new JsonObject();
        JsonArray th = new JsonArray();
        tahuns.forEach(th::add);
        filter.add("tahuns", th);
        filter.addProperty("status_lunas", status);
        filter.addProperty("pelanggan_id", Long.parseLong(pelangganId));
        filter.addProperty("pelanggan_nama", pelanggan == null ? "" : asString(pelanggan, "nama"));
        JsonObject info = new JsonObject();
        info.addProperty("total", rows.size());
        info.addProperty("total_tagihan_nunggak", nunggak);
        info.addProperty("total_tagihan_tidak_nunggak", tertib);
        info.addProperty("rataan_percepatan_bayar", nunggak + tertib == 0 ? 0 : percepatan / (nunggak + tertib));
        JsonObject v = new JsonObject();
        v.add("filter", filter);
        v.add("info", info);
        v.add("tagihan", rows);
        return Reply.ok(v, "Berhasil");
    }

    /** A customer as the app's Pelanggan reads it: paket with its layanan, names, region, accounts. */
    static JsonObject view(Call c, JsonObject p) {
        JsonObject v = p.deepCopy();
        JsonObject paket = c.store.find("paket", asString(p, "paket_id"));
        if (paket != null) {
            JsonObject pk = paket.deepCopy();
            JsonObject tv = c.store.find("layanan", asString(paket, "layanan_tv_id"));
            JsonObject internet = c.store.find("layanan", asString(paket, "layanan_internet_id"));
            if (tv != null) pk.add("layanan_tv", tv.deepCopy());
            if (internet != null) pk.add("layanan_internet", internet.deepCopy());
            v.add("paket", pk);
            v.addProperty("paket_nama", asString(paket, "nama"));
        }
        JsonObject cluster = c.store.find("cluster", asString(p, "cluster_id"));
        if (cluster != null) v.addProperty("cluster_nama", asString(cluster, "nama"));
        JsonObject kolektor = c.store.find("pegawai", asString(p, "kolektor_id"));
        if (kolektor != null) v.addProperty("kolektor_nama", asString(kolektor, "nama_lengkap"));
        JsonObject kecamatan = c.store.find("kecamatan", asString(p, "kecamatan_id"));
        if (kecamatan != null) v.add("kecamatan", kecamatan.deepCopy());
        JsonObject kelurahan = c.store.find("kelurahan", asString(p, "kelurahan_id"));
        if (kelurahan != null) v.add("kelurahan", kelurahan.deepCopy());
        JsonObject bank = c.store.find("master_bank", asString(p, "master_bank_id"));
        if (bank != null) v.add("master_bank", bank.deepCopy());
        boolean nunggak = !c.store.where("tagihan", t -> Store.eq(t, "pelanggan_id", asLong(p, "id")) && asLong(t, "lunas") == 0
                && !Store.today().isBefore(tanggalOr(asString(t, "tanggal_jatuh_tempo")))).isEmpty();
        v.addProperty("is_lunas", nunggak ? 0 : 1);
        return v;
    }

    private static JsonObject tagihanList(Call c, JsonObject p, List<JsonObject> bills, String tanggalBayar, JsonObject bayar) {
        JsonObject v = new JsonObject();
        JsonArray kodes = new JsonArray();
        JsonArray detail = new JsonArray();
        double total = 0;
        for (JsonObject t : bills) {
            kodes.add(asString(t, "kode"));
            detail.add(TagihanApi.view(c, t));
            total += asDouble(t, "total");
        }
        v.add("kode_tagihan", kodes);
        v.addProperty("tanggal_bayar", tanggalBayar);
        v.addProperty("jumlah_tagihan", bills.size());
        v.addProperty("status_pembayaran_id", bayar == null ? 0 : ClosingApi.terbuka(bayar) ? 1 : 2);
        v.addProperty("total_biaya_tagihan", bayar == null ? total : ClosingApi.nominal(bayar));
        v.add("pelanggan", view(c, p));
        if (bayar != null && bayar.has("voucher")) v.add("voucher", bayar.get("voucher").deepCopy());
        v.add("detail_tagihans", detail);
        return v;
    }

    /** The sent query found in the customer fields named by filter_pelanggan, its cluster or paket names. */
    private static boolean cocok(Call c, JsonObject p) throws Failure {
        String q = c.field("query", "").toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return true;
        List<String> values = new ArrayList<>();
        for (String[] f : new String[][]{{"filter_pelanggan", "pelanggan"}, {"filter_cluster", "cluster"}, {"filter_paket", "paket"}}) {
            if (!c.fields.containsKey(f[0])) continue;
            JsonObject row = f[1].equals("pelanggan") ? p : c.store.find(f[1], asString(p, f[1] + "_id"));
            if (row == null) continue;
            for (JsonElement name : c.json(f[0]).getAsJsonArray()) values.add(asString(row, name.getAsString()));
        }
        return values.stream().anyMatch(s -> s.toLowerCase(Locale.ROOT).contains(q));
    }

    /** Page (from 0) of limit rows; limit 0 or -1 = all. */
    private static JsonArray halaman(Call c, List<JsonObject> rows) throws Failure {
        int limit = c.intField("limit", 0);
        int page = c.intField("page", 0);
        int from = limit <= 0 ? 0 : page * limit;
        int to = limit <= 0 ? rows.size() : Math.min(rows.size(), from + limit);
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) out.add(rows.get(i));
        return out;
    }

    private static JsonObject pembayaranOf(Call c, JsonObject t) {
        for (JsonObject b : c.store.table("pembayaran")) {
            for (JsonElement k : Store.array(b, "kode_tagihan")) if (k.getAsString().equals(asString(t, "kode"))) return b;
        }
        return null;
    }

    private static LocalDate tanggal(String s) {
        return s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(s.substring(0, 10)) : null;
    }

    private static LocalDate tanggalOr(String s) {
        LocalDate d = tanggal(s);
        return d == null ? LocalDate.MAX : d;
    }
}

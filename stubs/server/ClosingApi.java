// Replacement of the app's server: cash deposits ("setoran"). Collectors' and technicians' open
// deposits are computed from the payments the server holds (table "pembayaran", written by
// TagihanApi and by the SPK bill payment): a payment carrying permintaan_id or gangguan_id is an SPK
// payment, any other a monthly-bill payment. Open = no closing_id; grouped by employee and day of
// tanggal_bayar. Admin billing accepts one group (billing/closing-kolektor, closing-teknisi), which
// becomes a record of table "closing" {id, jenis "iuran"|"spk", pegawai_id, admin_id, tanggal, ...}
// and marks its payments with closing_id and status_pembayaran_id 2 (deposited).
// Paths: api/v1/pegawai/kolektor/closing-aktif, closing-riwayat, detail-closing-aktif,
// detail-closing-riwayat; pegawai/teknisi/teknisi/closing, history-closing, detail-closing,
// history-detail-closing; pegawai/billing/list-, riwayat-, detail-closing-kolektor|teknisi, closing-kolektor|teknisi.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class ClosingApi {
    private static final String K = "api/v1/pegawai/kolektor/";
    private static final String T = "api/v1/pegawai/teknisi/teknisi/";
    private static final String B = "api/v1/pegawai/billing/";

    static void register(ReplacementServer s) {
        s.route(K + "closing-aktif", ClosingApi::kolektorAktif);
        s.route(K + "closing-riwayat", ClosingApi::kolektorRiwayat);
        s.route(K + "detail-closing-aktif", ClosingApi::kolektorDetailAktif);
        s.route(K + "detail-closing-riwayat", ClosingApi::kolektorDetailRiwayat);
        s.route(T + "closing", c -> teknisiList(c, false));
        s.route(T + "history-closing", c -> teknisiList(c, true));
        s.route(T + "detail-closing", c -> teknisiDetail(c, false));
        s.route(T + "history-detail-closing", c -> teknisiDetail(c, true));
        s.route(B + "list-closing-kolektor", c -> billingList(c, "iuran", false));
        s.route(B + "riwayat-closing-kolektor", c -> billingList(c, "iuran", true));
        s.route(B + "list-closing-teknisi", c -> billingList(c, "spk", false));
        s.route(B + "riwayat-closing-teknisi", c -> billingList(c, "spk", true));
        s.route(B + "detail-closing-kolektor", c -> billingDetail(c, "iuran", "kolektor_id"));
        s.route(B + "detail-closing-teknisi", c -> billingDetail(c, "spk", "teknisi_id"));
        s.route(B + "closing-kolektor", c -> terima(c, "iuran", "kolektor_id"));
        s.route(B + "closing-teknisi", c -> terima(c, "spk", "teknisi_id"));
    }

    // ---- payments ----

    static String jenis(JsonObject bayar) {
        return asString(bayar, "permintaan_id").isEmpty() && asString(bayar, "gangguan_id").isEmpty() ? "iuran" : "spk";
    }

    static String hari(JsonObject bayar) {
        String t = asString(bayar, "tanggal_bayar");
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    static double nominal(JsonObject bayar) {
        return bayar.has("total_bayar") ? asDouble(bayar, "total_bayar") : asDouble(bayar, "total_akhir");
    }

    static int jumlahTagihan(JsonObject bayar) {
        int n = Store.array(bayar, "kode_tagihan").size();
        return n > 0 ? n : (int) Math.max(1, asLong(bayar, "jumlah_terbayar"));
    }

    static boolean terbuka(JsonObject bayar) {
        return asString(bayar, "closing_id").isEmpty();
    }

    /** Payments of one kind, of [pegawaiId] (any when null), open or of a closing, by date then id. */
    static List<JsonObject> payments(Call c, String jenis, Object pegawaiId, boolean open) {
        List<JsonObject> rows = c.store.where("pembayaran", p -> jenis(p).equals(jenis) && terbuka(p) == open
                && (pegawaiId == null || Store.eq(p, "pegawai_id", pegawaiId)));
        rows.sort(Comparator.comparing((JsonObject p) -> asString(p, "tanggal_bayar")).thenComparingLong(p -> asLong(p, "id")));
        return rows;
    }

    /** Open payments grouped by employee and day ("<pegawai_id>|<yyyy-MM-dd>"), oldest first. */
    static Map<String, List<JsonObject>> groups(List<JsonObject> rows) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject p : rows) groups.computeIfAbsent(asLong(p, "pegawai_id") + "|" + hari(p), k -> new ArrayList<>()).add(p);
        return groups;
    }

    static double total(List<JsonObject> rows) {
        double total = 0;
        for (JsonObject p : rows) total += nominal(p);
        return total;
    }

    /** A payment as the app's Pembayaran reads it. */
    static JsonObject pembayaranView(Call c, JsonObject bayar) {
        JsonObject v = new JsonObject();
        v.addProperty("id", asString(bayar, "id"));
        v.addProperty("kode", bayar.has("kode") ? asString(bayar, "kode") : "BYR-" + asString(bayar, "id"));
        List<String> deskripsi = new ArrayList<>();
        for (JsonElement kode : Store.array(bayar, "kode_tagihan")) {
            JsonObject t = c.store.first("tagihan", "kode", kode.getAsString());
            deskripsi.add(t == null ? kode.getAsString() : asString(t, "deskripsi"));
        }
        v.addProperty("deskripsi", bayar.has("deskripsi") ? asString(bayar, "deskripsi") : String.join(", ", deskripsi));
        v.addProperty("total_kotor", bayar.has("total_tagihan") ? asDouble(bayar, "total_tagihan") : nominal(bayar));
        v.addProperty("total_potongan", asDouble(bayar, "diskon"));
        v.addProperty("total_akhir", nominal(bayar));
        v.addProperty("tanggal_bayar", asString(bayar, "tanggal_bayar"));
        v.addProperty("status_pembayaran_id", terbuka(bayar) ? 1 : 2);
        v.addProperty("voucher_id", asString(bayar, "voucher_id"));
        if (bayar.has("voucher")) v.add("voucher", bayar.get("voucher").deepCopy());
        v.addProperty("created_at", asString(bayar, "created_at"));
        return v;
    }

    static JsonObject pelangganView(Call c, JsonObject bayar) {
        JsonObject p = c.store.find("pelanggan", asString(bayar, "pelanggan_id"));
        JsonObject v = new JsonObject();
        if (p == null) return v;
        for (String f : new String[]{"id", "no_pelanggan", "nama", "alamat", "alamat_penagihan", "hp"}) v.add(f, p.get(f));
        return v;
    }

    static JsonObject pegawaiView(Call c, Object id) {
        JsonObject p = c.store.find("pegawai", id);
        return p == null ? new JsonObject() : Views.pegawai(c, p);
    }

    // ---- kolektor (and anyone who collects monthly bills) ----

    /** ClosingKolektorList of [rows]: id 0 while open, else the closing with its admin. */
    static JsonObject kolektorClosing(Call c, JsonObject closing, String tanggal, List<JsonObject> rows, boolean detail) {
        JsonObject v = new JsonObject();
        v.addProperty("id", closing == null ? 0 : asLong(closing, "id"));
        int jumlah = 0;
        for (JsonObject p : rows) jumlah += jumlahTagihan(p);
        v.addProperty("jumlah_tagihan", jumlah);
        v.addProperty("nominal_closing", total(rows));
        v.addProperty("tanggal", tanggal);
        if (!rows.isEmpty()) v.add("pegawai", pegawaiView(c, asString(rows.get(0), "pegawai_id")));
        if (closing != null) v.add("admin", pegawaiView(c, asString(closing, "admin_id")));
        if (detail) {
            JsonArray details = new JsonArray();
            for (JsonObject p : rows) {
                JsonObject d = new JsonObject();
                d.add("pembayaran", pembayaranView(c, p));
                d.add("pelanggan", pelangganView(c, p));
                d.add("kode_tagihan", Store.array(p, "kode_tagihan").deepCopy());
                details.add(d);
            }
            v.add("detail", details);
        }
        return v;
    }

    static Object kolektorAktif(Call c) throws Failure {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> g : groups(payments(c, "iuran", c.pegawaiId(), true)).entrySet()) {
            rows.add(kolektorClosing(c, null, g.getKey().split("\\|")[1], g.getValue(), false));
        }
        return Reply.list(rows);
    }

    static Object kolektorRiwayat(Call c) throws Failure {
        JsonArray rows = new JsonArray();
        for (JsonObject closing : closings(c, "iuran", c.pegawaiId())) {
            rows.add(kolektorClosing(c, closing, asString(closing, "tanggal"), c.store.where("pembayaran", "closing_id", asString(closing, "id")), false));
        }
        return Reply.list(rows);
    }

    static Object kolektorDetailAktif(Call c) throws Failure {
        String tanggal = c.require("tanggal");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : payments(c, "iuran", c.pegawaiId(), true)) if (hari(p).equals(tanggal)) rows.add(p);
        if (rows.isEmpty()) throw new Failure(404, "Tidak ada setoran aktif pada tanggal " + tanggal);
        return kolektorClosing(c, null, tanggal, rows, true);
    }

    static Object kolektorDetailRiwayat(Call c) throws Failure {
        JsonObject closing = c.store.find("closing", c.require("closing_id"));
        if (closing == null || !Store.eq(closing, "pegawai_id", c.pegawaiId())) throw new Failure(404, "Setoran tidak ditemukan");
        return kolektorClosing(c, closing, asString(closing, "tanggal"), c.store.where("pembayaran", "closing_id", asString(closing, "id")), true);
    }

    /** Closings of one kind, of [pegawaiId] (any when null), newest first. */
    static List<JsonObject> closings(Call c, String jenis, Object pegawaiId) {
        List<JsonObject> rows = c.store.where("closing", r -> Store.eq(r, "jenis", jenis)
                && (pegawaiId == null || Store.eq(r, "pegawai_id", pegawaiId)));
        rows.sort(Comparator.comparing((JsonObject r) -> asString(r, "tanggal")).thenComparingLong(r -> asLong(r, "id")).reversed());
        return rows;
    }

    // ---- teknisi: SPK payments ----

    static Object teknisiList(Call c, boolean riwayat) throws Failure {
        Map<String, Double> perHari = new LinkedHashMap<>();
        for (JsonObject p : payments(c, "spk", c.pegawaiId(), !riwayat)) perHari.merge(hari(p), nominal(p), Double::sum);
        List<String> hariList = new ArrayList<>(perHari.keySet());
        if (riwayat) hariList.sort(Comparator.reverseOrder());
        JsonArray rows = new JsonArray();
        for (String hari : hariList) {
            JsonObject v = new JsonObject();
            v.addProperty("tanggal_bayar", hari);
            v.addProperty("total", perHari.get(hari));
            rows.add(v);
        }
        return Reply.list(rows);
    }

    static Object teknisiDetail(Call c, boolean riwayat) throws Failure {
        String tanggal = c.require("tanggal");
        JsonArray rows = new JsonArray();
        for (JsonObject p : payments(c, "spk", c.pegawaiId(), !riwayat)) {
            if (!hari(p).equals(tanggal)) continue;
            boolean gangguan = asString(p, "permintaan_id").isEmpty();
            JsonObject spk = gangguan ? null : c.store.find("permintaan", asString(p, "permintaan_id"));
            JsonObject v = new JsonObject();
            v.addProperty("id", asLong(p, gangguan ? "gangguan_id" : "permintaan_id"));
            v.addProperty("jenis_permintaan_id", spk == null ? asLong(p, "jenis_permintaan_id") : asLong(spk, "jenis_spk_id"));
            v.addProperty("tagihan_id", asString(p, "tagihan_id"));
            v.addProperty("pelanggan_id", asString(p, "pelanggan_id"));
            v.addProperty("tanggal_pengerjaan", spk == null ? hari(p) : asString(spk, "tanggal_pengerjaan"));
            JsonObject tagihan = new JsonObject();
            tagihan.addProperty("id", asString(p, "tagihan_id"));
            tagihan.addProperty("kode", Store.array(p, "kode_tagihan").size() > 0 ? Store.array(p, "kode_tagihan").get(0).getAsString() : "");
            tagihan.addProperty("pelanggan_id", asLong(p, "pelanggan_id"));
            tagihan.addProperty("total", nominal(p));
            tagihan.addProperty("lunas", 1);
            tagihan.addProperty("tanggal_bayar", asString(p, "tanggal_bayar"));
            tagihan.add("pembayaran", pembayaranView(c, p));
            v.add("tagihan", tagihan);
            v.add("pelanggan", pelangganView(c, p));
            rows.add(v);
        }
        return rows;
    }

    // ---- admin billing ----

    /** The admin's branch: the employees of the same cabang as the signed-in admin. */
    static boolean cabangSama(Call c, JsonObject admin, JsonObject bayar) {
        JsonObject p = c.store.find("pegawai", asString(bayar, "pegawai_id"));
        return p != null && asString(p, "cabang_id").equals(asString(admin, "cabang_id"));
    }

    static JsonObject setoranList(Call c, String jenis, String pegawaiId, String tanggal, List<JsonObject> rows) {
        JsonObject v = new JsonObject();
        v.addProperty("spk".equals(jenis) ? "teknisi_id" : "kolektor_id", Long.parseLong(pegawaiId));
        JsonObject p = c.store.find("pegawai", pegawaiId);
        v.addProperty("pegawai", p == null ? "" : asString(p, "nama_lengkap"));
        v.addProperty("total_nominal", total(rows));
        v.addProperty("jumlah_pembayaran", rows.size());
        v.addProperty("tanggal", tanggal);
        return v;
    }

    static Object billingList(Call c, String jenis, boolean riwayat) throws Failure {
        JsonObject admin = c.pegawai();
        JsonArray rows = new JsonArray();
        if (riwayat) {
            for (JsonObject closing : closings(c, jenis, null)) {
                List<JsonObject> paid = c.store.where("pembayaran", "closing_id", asString(closing, "id"));
                if (paid.isEmpty() || !cabangSama(c, admin, paid.get(0))) continue;
                rows.add(setoranList(c, jenis, asString(closing, "pegawai_id"), asString(closing, "tanggal"), paid));
            }
        } else {
            List<JsonObject> open = new ArrayList<>();
            for (JsonObject p : payments(c, jenis, null, true)) if (cabangSama(c, admin, p)) open.add(p);
            for (Map.Entry<String, List<JsonObject>> g : groups(open).entrySet()) {
                String[] key = g.getKey().split("\\|");
                rows.add(setoranList(c, jenis, key[0], key[1], g.getValue()));
            }
        }
        return rows;
    }

    /** Payments of one employee and day: the open ones, or when none is open those already deposited. */
    static List<JsonObject> setoran(Call c, String jenis, String pegawaiId, String tanggal, boolean openOnly) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : payments(c, jenis, pegawaiId, true)) if (hari(p).equals(tanggal)) rows.add(p);
        if (rows.isEmpty() && !openOnly) {
            for (JsonObject p : payments(c, jenis, pegawaiId, false)) if (hari(p).equals(tanggal)) rows.add(p);
        }
        return rows;
    }

    static Object billingDetail(Call c, String jenis, String field) throws Failure {
        c.session();
        String tanggal = c.require("tanggal");
        JsonArray rows = new JsonArray();
        for (JsonObject p : setoran(c, jenis, pegawaiId(c, field), tanggal, false)) {
            JsonObject pelanggan = c.store.find("pelanggan", asString(p, "pelanggan_id"));
            JsonObject v = new JsonObject();
            v.addProperty("no_pelanggan", pelanggan == null ? asString(p, "no_pelanggan") : asString(pelanggan, "no_pelanggan"));
            v.addProperty("nama_pelanggan", pelanggan == null ? "" : asString(pelanggan, "nama"));
            v.addProperty("tanggal", asString(p, "tanggal_bayar"));
            v.addProperty("nominal", nominal(p));
            v.addProperty("jumlah_tagihan", jumlahTagihan(p));
            JsonObject spk = c.store.find("permintaan", asString(p, "permintaan_id"));
            v.addProperty("jenis_spk", "spk".equals(jenis) ? (spk == null ? "Pengaduan" : asString(spk, "no_spk")) : "");
            rows.add(v);
        }
        return rows;
    }

    static String pegawaiId(Call c, String field) throws Failure {
        c.require(field);
        return String.valueOf(c.intField(field, 0));
    }

    /** Accepts the open deposit of one employee and day; 422 when nothing of it is still open. */
    static Object terima(Call c, String jenis, String field) throws Failure {
        JsonObject admin = c.pegawai();
        String tanggal = c.require("tanggal");
        String pegawaiId = pegawaiId(c, field);
        List<JsonObject> rows = setoran(c, jenis, pegawaiId, tanggal, true);
        if (rows.isEmpty()) throw new Failure(422, "Tidak ada setoran yang belum diterima pada tanggal " + tanggal);
        JsonObject closing = new JsonObject();
        closing.addProperty("jenis", jenis);
        closing.addProperty("pegawai_id", Long.parseLong(pegawaiId));
        closing.addProperty("admin_id", asLong(admin, "id"));
        closing.addProperty("tanggal", tanggal);
        closing.addProperty("nominal_closing", total(rows));
        closing.addProperty("jumlah_pembayaran", rows.size());
        closing.addProperty("created_at", Store.now());
        c.store.insert("closing", closing);
        for (JsonObject p : rows) {
            p.addProperty("closing_id", asString(closing, "id"));
            p.addProperty("status_pembayaran_id", 2);
        }
        return Reply.ok(closing.deepCopy(), "Setoran " + rows.size() + " pembayaran diterima");
    }
}

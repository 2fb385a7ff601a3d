// Replacement of the app's server: a technician's materials (api/v1/pegawai/teknisi/teknisi/
// request-barangv2, pemakaian-barang, kategori-pemakaian, riwayat-permintaan-barang,
// riwayat-pemakaian-barang, reschedule-barang, draf-barang-keluar). A request is a "pb_teknik" row; its
// items wait in the warehouse (is_diambil 0, listed as draft outgoing material) and count as
// jumlah_diminta on the technician's "barang_bawaan" of the pick-up date. Carried stock (SpkApi's
// "barang_bawaan": jumlah_ambil - jumlah_pakai - jumlah_kembali) falls with each use, which is booked
// in "implementasi_permintaan" beside the SPK implementations.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.Store.asLong;
import static server.Store.asString;

public class InventoryApi {
    static final String BASE = "api/v1/pegawai/teknisi/teknisi/";

    static void register(ReplacementServer s) {
        s.route(BASE + "kategori-pemakaian", c -> {
            c.session();
            return Reply.list(SpkApi.rows(c.store.table("kategori_pemakaian")));
        });
        s.route(BASE + "request-barangv2", InventoryApi::request);
        s.route(BASE + "pemakaian-barang", InventoryApi::pemakaian);
        s.route(BASE + "riwayat-permintaan-barang", InventoryApi::riwayatPermintaan);
        s.route(BASE + "riwayat-pemakaian-barang", InventoryApi::riwayatPemakaian);
        s.route(BASE + "reschedule-barang", InventoryApi::reschedule);
        s.route(BASE + "draf-barang-keluar", InventoryApi::draf);
    }

    /** The "barang" JSON field: [{barang_id, quantity, status_barang}], each a known item with quantity > 0. */
    static JsonArray items(Call c, String field) throws Failure {
        JsonElement e = c.json(field);
        if (!e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Failure(422, "Daftar barang belum ditambahkan");
        for (JsonElement item : e.getAsJsonArray()) {
            JsonObject row = item.getAsJsonObject();
            if (c.store.find("barang", asString(row, "barang_id")) == null)
                throw new Failure(404, "Barang " + asString(row, "barang_id") + " tidak ditemukan");
            if (asLong(row, "quantity") <= 0) throw new Failure(422, "Jumlah barang harus lebih dari 0");
        }
        return e.getAsJsonArray();
    }

    static String tanggal(Call c, String field) throws Failure {
        String t = c.require(field);
        if (!t.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Failure(422, field + " harus yyyy-MM-dd");
        return t;
    }

    static long stokGudang(Call c, long barangId) {
        return c.store.where("stok_barang", "barang_id", barangId).stream().mapToLong(x -> asLong(x, "jumlah")).sum();
    }

    /** My carried-stock row of a day, item and status; made when missing. */
    static JsonObject bawaan(Call c, int me, String tanggal, long barangId, String status) {
        List<JsonObject> rows = c.store.where("barang_bawaan", b -> Store.eq(b, "id_pegawai_stok", me)
                && Store.eq(b, "tanggal", tanggal) && Store.eq(b, "id_barang", barangId) && Store.eq(b, "id_status_barang", status));
        if (!rows.isEmpty()) return rows.get(0);
        JsonObject b = new JsonObject();
        b.addProperty("id_pegawai_stok", me);
        b.addProperty("tanggal", tanggal);
        b.addProperty("id_barang", barangId);
        b.addProperty("id_status_barang", status);
        for (String f : new String[]{"jumlah_ambil", "jumlah_pakai", "jumlah_kembali", "jumlah_diminta", "waktu_kembali"}) b.addProperty(f, 0);
        return c.store.insert("barang_bawaan", b);
    }

    static long dibawa(JsonObject b) {
        return asLong(b, "jumlah_ambil") - asLong(b, "jumlah_pakai") - asLong(b, "jumlah_kembali");
    }

    static JsonObject barangView(Call c, Object id) {
        JsonObject b = c.store.find("barang", id);
        return b == null ? new JsonObject() : b.deepCopy();
    }

    /** Request: stored with its items, not more than the warehouse holds. */
    static Object request(Call c) throws Failure {
        int me = c.pegawaiId();
        JsonArray barang = items(c, "barang");
        String tanggal = tanggal(c, "tanggal_pengambilan");
        String waktu = c.require("waktu_pengambilan");
        String alasan = c.require("alasan");
        String kategori = c.require("kategori");
        for (JsonElement e : barang) {
            JsonObject row = e.getAsJsonObject();
            if (asLong(row, "quantity") > stokGudang(c, asLong(row, "barang_id")))
                throw new Failure(422, "Jumlah " + asString(c.store.find("barang", asString(row, "barang_id")), "nama") + " melebihi stok");
        }
        JsonObject pb = new JsonObject();
        pb.addProperty("permintaan_id", c.field("permintaan_id", ""));
        pb.addProperty("teknisi_id", me);
        pb.addProperty("tanggal_pengerjaan", tanggal);
        pb.addProperty("waktu_pengerjaan", waktu.matches("\\d{2}:\\d{2}") ? waktu + ":00" : waktu);
        pb.addProperty("alasan", alasan);
        pb.addProperty("kategori", kategori);
        pb.addProperty("created_at", Store.now());
        pb.addProperty("updated_at", Store.now());
        c.store.insert("pb_teknik", pb);
        JsonArray has = new JsonArray();
        for (JsonElement e : barang) {
            JsonObject row = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("id", has.size() + 1);
            item.addProperty("pb_teknik_id", asLong(pb, "id"));
            item.addProperty("master_barang_id", asLong(row, "barang_id"));
            item.addProperty("status_barang", asString(row, "status_barang").isEmpty() ? "1" : asString(row, "status_barang"));
            item.addProperty("jumlah", asLong(row, "quantity"));
            item.addProperty("is_diambil", 0);
            has.add(item);
            JsonObject b = bawaan(c, me, tanggal, asLong(row, "barang_id"), asString(item, "status_barang"));
            b.addProperty("jumlah_diminta", asLong(b, "jumlah_diminta") + asLong(row, "quantity"));
        }
        pb.add("pb_teknik_has_barangs", has);
        return Reply.ok(null, "Permintaan material tanggal " + tanggal + " berhasil dikirim");
    }

    /** Use outside an SPK: the category's required fields, then the items leave the carried stock of the pick-up date. */
    static Object pemakaian(Call c) throws Failure {
        int me = c.pegawaiId();
        JsonArray barang = items(c, "barang");
        String tanggal = tanggal(c, "tanggal_pengambilan");
        String dipakai = tanggal(c, "tanggal_pemakaian");
        String nama = c.require("kategori");
        JsonObject kategori = c.store.first("kategori_pemakaian", "nama", nama);
        if (kategori == null) throw new Failure(422, "Kategori " + nama + " tidak dikenal");
        String noPelanggan = c.field("no_pelanggan", "");
        if (kategori.get("nopel_required").getAsBoolean()) {
            if (noPelanggan.isEmpty()) throw new Failure(422, "Nomor pelanggan wajib diisi");
            if (c.store.first("pelanggan", "no_pelanggan", noPelanggan) == null)
                throw new Failure(404, "Pelanggan " + noPelanggan + " tidak ditemukan");
        }
        String odc = c.field("odc_id", "");
        if (kategori.get("odc_required").getAsBoolean() && c.store.find("odc", odc) == null) throw new Failure(422, "ODC wajib diisi");
        String alasan = c.require("alasan");
        for (JsonElement e : barang) {
            JsonObject row = e.getAsJsonObject();
            JsonObject b = bawaan(c, me, tanggal, asLong(row, "barang_id"), asString(row, "status_barang"));
            if (asLong(row, "quantity") > dibawa(b))
                throw new Failure(422, "Jumlah " + asString(c.store.find("barang", asString(row, "barang_id")), "nama") + " melebihi yang Anda bawa");
        }
        JsonObject pemakaian = new JsonObject();
        pemakaian.addProperty("tanggal_pengambilan", tanggal);
        pemakaian.addProperty("tanggal_pemakaian", dipakai);
        pemakaian.addProperty("permintaan_id", c.field("permintaan_id", ""));
        pemakaian.addProperty("teknisi_id", me);
        pemakaian.addProperty("alasan", alasan);
        pemakaian.addProperty("kategori", nama);
        pemakaian.addProperty("no_pelanggan", noPelanggan);
        pemakaian.addProperty("odc_id", odc);
        pemakaian.addProperty("created_at", Store.now());
        JsonArray has = new JsonArray();
        for (JsonElement e : barang) {
            JsonObject row = e.getAsJsonObject();
            JsonObject b = bawaan(c, me, tanggal, asLong(row, "barang_id"), asString(row, "status_barang"));
            b.addProperty("jumlah_pakai", asLong(b, "jumlah_pakai") + asLong(row, "quantity"));
            JsonObject item = new JsonObject();
            item.addProperty("id_barang", asLong(row, "barang_id"));
            item.addProperty("jumlah", asLong(row, "quantity"));
            item.addProperty("status_barang", asString(row, "status_barang"));
            has.add(item);
        }
        pemakaian.add("implementasi_permintaan_has_barangs", has);
        c.store.insert("implementasi_permintaan", pemakaian);
        return Reply.ok(null, "Pemakaian material berhasil disimpan");
    }

    /** My requests by pick-up date, newest first, each item with its barang. */
    static Object riwayatPermintaan(Call c) throws Failure {
        int me = c.pegawaiId();
        Map<String, JsonArray> perTanggal = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject pb : c.store.where("pb_teknik", "teknisi_id", me)) {
            JsonObject v = pb.deepCopy();
            for (JsonElement e : Store.array(v, "pb_teknik_has_barangs"))
                e.getAsJsonObject().add("barang", barangView(c, asString(e.getAsJsonObject(), "master_barang_id")));
            perTanggal.computeIfAbsent(asString(pb, "tanggal_pengerjaan"), k -> new JsonArray()).add(v);
        }
        JsonArray rows = new JsonArray();
        perTanggal.forEach((tanggal, list) -> {
            JsonObject w = new JsonObject();
            w.addProperty("tanggal", tanggal);
            w.add("pb_teknik", list);
            rows.add(w);
        });
        return Reply.list(rows);
    }

    /** My use (outside SPKs and in them) by date, in both shapes the app reads: pemakaian[] and barang_bawaan[]. */
    static Object riwayatPemakaian(Call c) throws Failure {
        int me = c.pegawaiId();
        Map<String, JsonArray> pemakaian = new TreeMap<>(Comparator.reverseOrder());
        Map<String, JsonArray> barang = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject ip : c.store.where("implementasi_permintaan", "teknisi_id", me)) {
            String tanggal = asString(ip, "tanggal_pemakaian");
            JsonObject v = ip.deepCopy();
            JsonArray bawaan = barang.computeIfAbsent(tanggal, k -> new JsonArray());
            for (JsonElement e : Store.array(v, "implementasi_permintaan_has_barangs")) {
                JsonObject item = e.getAsJsonObject();
                item.addProperty("implementasi_permintaan_id", asLong(ip, "id"));
                item.add("barang", barangView(c, asString(item, "id_barang")));
                JsonObject b = new JsonObject();
                b.addProperty("id_barang", asLong(item, "id_barang"));
                b.addProperty("id_status_barang", asString(item, "status_barang"));
                b.addProperty("jumlah_pakai", asLong(item, "jumlah"));
                b.addProperty("jumlah_dipakai", asLong(item, "jumlah"));
                b.add("barang", item.get("barang").deepCopy());
                b.addProperty("kategori", asString(ip, "kategori"));
                bawaan.add(b);
            }
            pemakaian.computeIfAbsent(tanggal, k -> new JsonArray()).add(v);
        }
        JsonArray rows = new JsonArray();
        pemakaian.forEach((tanggal, list) -> {
            JsonObject w = new JsonObject();
            w.addProperty("tanggal_pemakaian", tanggal);
            w.add("pemakaian", list);
            w.addProperty("tanggal", tanggal);
            w.add("barang_bawaan", barang.get(tanggal));
            rows.add(w);
        });
        return Reply.list(rows);
    }

    /** Moves carried items from their day to tgl_tujuan, at most what is still carried. */
    static Object reschedule(Call c) throws Failure {
        int me = c.pegawaiId();
        if (c.intField("teknisi_id", me) != me) throw new Failure(403, "Material ini bukan milik Anda");
        String tujuan = tanggal(c, "tgl_tujuan");
        JsonElement e = c.json("barang_array");
        if (!e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Failure(422, "Material belum dipilih");
        for (JsonElement item : e.getAsJsonArray()) {
            JsonObject row = item.getAsJsonObject();
            JsonObject b = bawaan(c, me, asString(row, "tgl_awal"), asLong(row, "id_barang"), asString(row, "status_barang"));
            if (asLong(row, "jumlah") <= 0 || asLong(row, "jumlah") > dibawa(b))
                throw new Failure(422, "Jumlah material tanggal " + asString(row, "tgl_awal") + " tidak sesuai");
        }
        for (JsonElement item : e.getAsJsonArray()) {
            JsonObject row = item.getAsJsonObject();
            long jumlah = asLong(row, "jumlah");
            JsonObject asal = bawaan(c, me, asString(row, "tgl_awal"), asLong(row, "id_barang"), asString(row, "status_barang"));
            asal.addProperty("jumlah_ambil", asLong(asal, "jumlah_ambil") - jumlah);
            JsonObject ke = bawaan(c, me, tujuan, asLong(row, "id_barang"), asString(row, "status_barang"));
            ke.addProperty("jumlah_ambil", asLong(ke, "jumlah_ambil") + jumlah);
        }
        return Reply.ok(null, "Material berhasil dipindah ke tanggal " + tujuan);
    }

    /** Requested items still waiting in the warehouse, one draft per request, item and status. */
    static Object draf(Call c) throws Failure {
        JsonObject pegawai = c.pegawai();
        int me = (int) asLong(pegawai, "id");
        JsonArray rows = new JsonArray();
        for (JsonObject pb : c.store.where("pb_teknik", "teknisi_id", me)) {
            for (JsonElement e : Store.array(pb, "pb_teknik_has_barangs")) {
                JsonObject item = e.getAsJsonObject();
                if (asLong(item, "is_diambil") != 0) continue;
                JsonObject d = new JsonObject();
                d.addProperty("ids", asLong(pb, "id") + "-" + asLong(item, "id"));
                d.addProperty("pegawai_id", me);
                d.addProperty("barang_id", asLong(item, "master_barang_id"));
                d.addProperty("status_id", asLong(item, "status_barang"));
                d.addProperty("quantity", asLong(item, "jumlah"));
                d.addProperty("tanggal", asString(pb, "tanggal_pengerjaan"));
                d.addProperty("created_at", asString(pb, "created_at"));
                d.addProperty("nomor_invoice", String.format("PB-%05d", asLong(pb, "id")));
                d.add("barang", barangView(c, asString(item, "master_barang_id")));
                JsonObject status = new JsonObject();
                status.addProperty("id", asLong(item, "status_barang"));
                status.addProperty("nama", asLong(item, "status_barang") == 2 ? "Bekas" : "Baru");
                d.add("status_barang", status);
                d.add("pegawai", Views.pegawai(c, pegawai));
                rows.add(d);
            }
        }
        return Reply.list(rows);
    }
}

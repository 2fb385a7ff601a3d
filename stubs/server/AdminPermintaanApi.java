// Replacement of the app's server: requests (permintaan) as the admin CS verifies them and the admin
// teknik schedules them (api/v1/pegawai/layanan/permintaan/total-permintaan, list-permintaan,
// detail-permintaan, update-permintaan, input-angsuran, list-load-pegawai), with the pickers the edit
// screen opens (layanan/data-master/cluster, teknisi/teknisi/data-odc,
// data-odp-by-id, master-barang: stock from "stok_barang"). Statuses: 1 waiting for CS → 3 approved (or 9 rejected) → 5 team
// assigned → 6/7 done by the technician. Teams live in "kelompok_teknisi", instalment plans in
// "tagihan_angsuran", deposits in "deposit_pelanggan".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static server.Store.asLong;
import static server.Store.asString;

public class AdminPermintaanApi {
    static final String[] JENIS = {"", "Pasang Baru", "Ubah Paket", "Mutasi", "Pengaktifan Kembali", "Pemutusan", "Pengaduan", "Migrasi"};
    private static final String[] TOTAL = {"total_semua", "total_pasang_baru", "total_ubah_paket", "total_mutasi",
            "total_aktif_kembali", "total_pemutusan", "total_gangguan", "total_migrasi"};

    static void register(ReplacementServer s) {
        String p = "api/v1/pegawai/layanan/permintaan/";
        s.route(p + "total-permintaan", AdminPermintaanApi::total);
        s.route(p + "list-permintaan", AdminPermintaanApi::list);
        s.route(p + "detail-permintaan", AdminPermintaanApi::detail);
        s.route(p + "update-permintaan", AdminPermintaanApi::update);
        s.route(p + "input-angsuran", AdminPermintaanApi::inputAngsuran);
        s.route(p + "list-load-pegawai", AdminPermintaanApi::loadPegawai);
        s.route("api/v1/pegawai/layanan/data-master/cluster", AdminPermintaanApi::cluster);
        s.route("api/v1/pegawai/teknisi/teknisi/data-odc", AdminPermintaanApi::odc);
        s.route("api/v1/pegawai/teknisi/teknisi/data-odp-by-id", AdminPermintaanApi::odp);
        s.route("api/v1/pegawai/teknisi/teknisi/master-barang", AdminPermintaanApi::masterBarang);
    }

    // ---- filters ----

    private static Set<Long> ids(Call c, String field) throws Failure {
        Set<Long> ids = new HashSet<>();
        if (c.field(field) == null) return ids;
        JsonElement json = c.json(field);
        if (!json.isJsonArray()) throw new Failure(422, field + " harus berupa array");
        for (JsonElement e : json.getAsJsonArray()) ids.add(e.getAsLong());
        return ids;
    }

    /** The branch's requests with a sent status and approval; a team when is_kelompok_teknisi_exist is 1. */
    private static List<JsonObject> filtered(Call c, Set<Long> jenis) throws Failure {
        long cabang = asLong(c.pegawai(), "cabang_id");
        Set<Long> status = ids(c, "status_pengerjaan_ids");
        int approve = c.intField("is_approve", -1);
        int kelompok = c.intField("is_kelompok_teknisi_exist", 0);
        return c.store.where("permintaan", r -> asLong(r, "cabang_id") == cabang
                && (jenis == null || jenis.contains(asLong(r, "jenis_spk_id")))
                && (status.isEmpty() || status.contains(asLong(r, "status_pengerjaan_id")))
                && (approve < 0 || asLong(r, "is_approve") == approve)
                && (kelompok != 1 || !asString(r, "kelompok_teknisi_id").isEmpty()));
    }

    private static JsonObject filter(Call c, Set<Long> jenis) throws Failure {
        JsonObject f = new JsonObject();
        JsonArray j = new JsonArray();
        if (jenis != null) jenis.stream().sorted().forEach(j::add);
        JsonArray s = new JsonArray();
        ids(c, "status_pengerjaan_ids").stream().sorted().forEach(s::add);
        f.add("jenis_permintaan_ids", j);
        f.add("status_pengerjaan_ids", s);
        f.addProperty("is_approve", c.intField("is_approve", 0));
        f.addProperty("is_kelompok_teknisi_exist", c.intField("is_kelompok_teknisi_exist", 0));
        return f;
    }

    static Object total(Call c) throws Failure {
        int[] counts = new int[TOTAL.length];
        for (JsonObject r : filtered(c, null)) {
            int jenis = (int) asLong(r, "jenis_spk_id");
            if (jenis > 0 && jenis < counts.length) counts[jenis]++;
            counts[0]++;
        }
        JsonObject totals = new JsonObject();
        for (int i = 0; i < TOTAL.length; i++) totals.addProperty(TOTAL[i], counts[i]);
        JsonObject v = new JsonObject();
        v.add("filter", filter(c, null));
        v.add("total_permintaan", totals);
        return v;
    }

    static Object list(Call c) throws Failure {
        Set<Long> jenis = ids(c, "jenis_permintaan_ids");
        JsonArray rows = new JsonArray();
        List<JsonObject> found = filtered(c, jenis);
        found.sort((a, b) -> asString(b, "created_at").compareTo(asString(a, "created_at")));
        for (JsonObject r : found) rows.add(spk(c, r));
        JsonObject v = new JsonObject();
        v.add("filter", filter(c, jenis));
        v.add("permintaans", rows);
        return v;
    }

    private static JsonObject permintaan(Call c, String id) throws Failure {
        JsonObject r = c.store.find("permintaan", id);
        if (r == null || asLong(r, "cabang_id") != asLong(c.pegawai(), "cabang_id")) {
            throw new Failure(404, "Permintaan tidak ditemukan");
        }
        return r;
    }

    static Object detail(Call c) throws Failure {
        JsonObject r = permintaan(c, c.require("id"));
        if (!Store.eq(r, "jenis_spk_id", c.require("jenis_spk_id"))) throw new Failure(404, "Permintaan tidak ditemukan");
        return detail(c, r);
    }

    // ---- update: approve (1→3), reject (1→9), schedule by admin teknik (→5), edits ----

    static Object update(Call c) throws Failure {
        JsonObject pegawai = c.pegawai();
        JsonElement json = c.json("json_permintaan");
        if (!json.isJsonObject()) throw new Failure(422, "json_permintaan bukan objek");
        JsonObject p = json.getAsJsonObject();
        JsonObject r = permintaan(c, asString(p, "id"));
        long from = asLong(r, "status_pengerjaan_id"), to = p.has("status_pengerjaan_id") ? asLong(p, "status_pengerjaan_id") : from;
        boolean approved = asLong(r, "is_approve") == 1;
        if (from >= 6 && from != 7 || from == 9) throw new Failure(422, "Permintaan sudah selesai, tidak dapat diubah");
        if ((to == 3 || to == 9) && to != from && (from != 1 || approved)) throw new Failure(422, "Permintaan sudah diverifikasi");
        if ((to == 3 || to == 9) && to != from && !Views.hasRole(c.store, pegawai, "admin-cs")) throw new Failure(403, "Anda bukan admin-cs");
        if (to == 5) {
            if (!Views.hasRole(c.store, pegawai, "admin-teknik")) throw new Failure(403, "Anda bukan admin-teknik");
            if (!approved && from != 3 && asLong(p, "is_approve") != 1) throw new Failure(422, "Permintaan belum disetujui admin CS");
            JsonObject k = p.has("kelompok_teknisi") && p.get("kelompok_teknisi").isJsonObject() ? p.getAsJsonObject("kelompok_teknisi") : null;
            if (asString(p, "tanggal_pengerjaan").isEmpty()) throw new Failure(422, "Tanggal pengerjaan wajib diisi");
            if (asString(p, "waktu_pengerjaan").isEmpty()) throw new Failure(422, "Waktu pengerjaan wajib diisi");
            if (k == null || asLong(k, "ketua_id") == 0) throw new Failure(422, "Ketua teknisi wajib dipilih");
            r.addProperty("kelompok_teknisi_id", kelompok(c, r, k));
        }
        for (String f : new String[]{"status_pengerjaan_id", "is_approve", "is_stb", "cluster_baru", "biaya"}) {
            if (p.has(f) && !p.get(f).isJsonNull()) r.add(f, p.get(f));
        }
        for (String f : new String[]{"tanggal_pengerjaan", "waktu_pengerjaan", "alasan_setujui", "alasan_hapus", "deleted_at",
                "pegawai_cs", "pegawai_teknik", "alamat_baru", "latitude_baru", "longitude_baru", "paket_baru", "paket_id"}) {
            String v = asString(p, f);
            if (!v.isEmpty() && !v.equals("null")) r.addProperty(f, v);
        }
        if (to == 3 && asString(r, "no_spk").isEmpty()) {
            r.addProperty("no_spk", "SPK/" + Store.today().toString().replace("-", "") + "/" + asLong(r, "id"));
        }
        JsonArray barang = new JsonArray();
        for (JsonElement e : Store.array(p, "barang_diminta")) {
            JsonObject b = e.getAsJsonObject(), row = new JsonObject();
            if (asLong(b, "jumlah") <= 0) throw new Failure(422, "Jumlah barang harus lebih dari 0");
            row.addProperty("barang_id", asLong(b, "id"));
            row.addProperty("jumlah", asLong(b, "jumlah"));
            barang.add(row);
        }
        if (p.has("barang_diminta")) r.add("barang_diminta", barang);
        if (p.has("pelanggan") && p.get("pelanggan").isJsonObject()) pelanggan(c, r, p.getAsJsonObject("pelanggan"));
        String deposit = c.field("nominal_deposit", "");
        if (!deposit.isEmpty()) deposit(c, r, (long) Double.parseDouble(deposit));
        r.addProperty("updated_at", Store.now());
        String message = to == 3 && from != 3 ? "Permintaan disetujui" : to == 9 && from != 9 ? "Permintaan ditolak"
                : to == 5 && from != 5 ? "SPK dijadwalkan" : "Permintaan berhasil disimpan";
        return Reply.ok(detail(c, r), message);
    }

    /** The request's team: the existing row updated, or a new one. Returns its id. */
    private static String kelompok(Call c, JsonObject r, JsonObject sent) {
        JsonObject k = c.store.find("kelompok_teknisi", asString(r, "kelompok_teknisi_id"));
        if (k == null) {
            k = new JsonObject();
            k.addProperty("cabang_id", asLong(r, "cabang_id"));
            k.addProperty("tanggal_aktif", Store.today().toString());
            k.addProperty("created_at", Store.now());
            c.store.insert("kelompok_teknisi", k);
        }
        k.addProperty("ketua_id", asLong(sent, "ketua_id"));
        JsonArray anggota = new JsonArray();
        for (JsonElement e : Store.array(sent, "pegawai")) anggota.add(asLong(e.getAsJsonObject(), "id"));
        k.add("pegawai_ids", anggota);
        k.addProperty("updated_at", Store.now());
        return asString(k, "id");
    }

    private static final String[][] PELANGGAN = {{"no_identitas"}, {"nama"}, {"no_kk"}, {"telp"}, {"hp"}, {"pekerjaan"},
            {"alamat"}, {"latitude"}, {"longitude"}, {"alamat_penagihan"}, {"latitude_penagihan"}, {"longitude_penagihan"},
            {"kecamatan_id"}, {"kelurahan_id"}, {"cluster_id"}, {"paket_id"}, {"kolektor_id"}, {"odp_id"}};

    /** Copies the edited customer fields the app sent (those it holds a value for) into the customer. */
    private static void pelanggan(Call c, JsonObject r, JsonObject sent) {
        JsonObject row = c.store.find("pelanggan", asLong(r, "pelanggan_id"));
        if (row == null) return;
        for (String[] f : PELANGGAN) {
            JsonElement v = sent.get(f[0]);
            if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) continue;
            String s = v.getAsString();
            if (s.isEmpty() || (f[0].endsWith("_id") && (s.equals("0") || s.equals("null")))) continue;
            row.add(f[0], v);
        }
        row.addProperty("updated_at", Store.now());
    }

    private static void deposit(Call c, JsonObject r, long nominal) throws Failure {
        JsonObject d = c.store.first("deposit_pelanggan", "permintaan_id", asLong(r, "id"));
        if (d == null) {
            if (nominal <= 0) return;
            d = new JsonObject();
            d.addProperty("permintaan_id", asLong(r, "id"));
            d.addProperty("pelanggan_id", asLong(r, "pelanggan_id"));
            d.addProperty("status", 0);
            d.addProperty("created_at", Store.now());
            c.store.insert("deposit_pelanggan", d);
        }
        d.addProperty("tanggal", Store.today().toString());
        d.addProperty("pegawai_id", c.pegawaiId());
        d.addProperty("nominal", nominal);
    }

    /** Payment plan of a pemasangan: 1 = in full; 2 = jumlah_angsuran monthly bills of data_tagihan. */
    static Object inputAngsuran(Call c) throws Failure {
        JsonObject r = permintaan(c, c.require("permintaan_id"));
        if (asLong(r, "jenis_spk_id") != 1) throw new Failure(422, "Angsuran hanya untuk pemasangan");
        int jenis = c.intField("jenis_pembayaran", 0);
        if (jenis != 1 && jenis != 2) throw new Failure(422, "jenis_pembayaran tidak valid");
        c.store.table("tagihan_angsuran").removeIf(t -> Store.eq(t, "permintaan_id", asLong(r, "id")) && asLong(t, "lunas") == 0);
        r.addProperty("jenis_pembayaran", jenis);
        r.addProperty("jumlah_angsuran", -1);
        if (jenis == 1) return Reply.ok(null, "Pembayaran lunas disimpan");
        int jumlah = c.intField("jumlah_angsuran", 0);
        JsonElement data = c.json("data_tagihan");
        if (!data.isJsonArray() || data.getAsJsonArray().size() != jumlah || jumlah <= 0) {
            throw new Failure(422, "Data tagihan tidak sesuai jumlah angsuran");
        }
        JsonObject pelanggan = c.store.find("pelanggan", asLong(r, "pelanggan_id"));
        List<JsonObject> bills = new ArrayList<>();
        int ke = 0;
        for (JsonElement e : data.getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            long nominal;
            LocalDate tanggal;
            try {
                nominal = Long.parseLong(asString(a, "nominal_tagihan").trim());
                tanggal = LocalDate.parse(asString(a, "tanggal_tagihan"));
            } catch (RuntimeException ex) {
                throw new Failure(422, "Angsuran ke-" + (ke + 1) + " tidak valid");
            }
            if (nominal <= 0) throw new Failure(422, "Nominal angsuran ke-" + (ke + 1) + " harus lebih dari 0");
            JsonObject t = new JsonObject();
            t.addProperty("kode", (pelanggan == null ? "" : asString(pelanggan, "no_pelanggan")) + "-A" + asLong(r, "id") + "-" + (++ke));
            t.addProperty("permintaan_id", asLong(r, "id"));
            t.addProperty("pelanggan_id", asLong(r, "pelanggan_id"));
            t.addProperty("bulan_tagihan", tanggal.getMonthValue());
            t.addProperty("tahun_tagihan", tanggal.getYear());
            t.addProperty("tanggal_jatuh_tempo", tanggal.toString());
            t.addProperty("total", nominal);
            t.addProperty("denda", 0);
            t.addProperty("lunas", 0);
            t.addProperty("deskripsi", "Angsuran pemasangan ke-" + ke);
            t.addProperty("created_at", Store.now());
            bills.add(t);
        }
        for (JsonObject t : bills) {
            t.addProperty("id", "A" + (c.store.table("tagihan_angsuran").size() + 1));
            c.store.insert("tagihan_angsuran", t);
        }
        r.addProperty("jumlah_angsuran", jumlah);
        return Reply.ok(null, "Angsuran berhasil disimpan");
    }

    // ---- employees and their load ----

    static Object loadPegawai(Call c) throws Failure {
        long cabang = asLong(c.pegawai(), "cabang_id");
        JsonElement roles = c.json("roles");
        Set<String> wanted = new HashSet<>();
        if (roles.isJsonArray()) for (JsonElement e : roles.getAsJsonArray()) wanted.add(e.getAsString());
        String today = Store.today().toString();
        JsonArray rows = new JsonArray();
        for (JsonObject p : c.store.where("pegawai", p -> asLong(p, "cabang_id") == cabang && asLong(p, "aktif") == 1)) {
            if (Views.roles(c.store, p).stream().noneMatch(role -> wanted.contains(asString(role, "name")))) continue;
            int total = 0, berhasil = 0, gagal = 0, ongoing = 0, hariIni = 0, nanti = 0, lewat = 0;
            for (JsonObject r : c.store.table("permintaan")) {
                if (!inTeam(c, r, asLong(p, "id"))) continue;
                long s = asLong(r, "status_pengerjaan_id");
                String tanggal = asString(r, "tanggal_pengerjaan");
                total++;
                if (s == 6) berhasil++;
                else if (s == 7) gagal++;
                else if (s == 5) {
                    ongoing++;
                    int cmp = tanggal.compareTo(today);
                    if (cmp == 0) hariIni++;
                    else if (cmp > 0) nanti++;
                    else lewat++;
                }
            }
            JsonObject load = new JsonObject();
            load.addProperty("spk_total", total);
            load.addProperty("spk_selesai_total", berhasil + gagal);
            load.addProperty("spk_selesai_berhasil", berhasil);
            load.addProperty("spk_selesai_gagal", gagal);
            load.addProperty("spk_ongoing_total", ongoing);
            load.addProperty("spk_ongoing_today", hariIni);
            load.addProperty("spk_ongoing_upcoming", nanti);
            load.addProperty("spk_ongoing_unfinish", lewat);
            JsonObject v = new JsonObject();
            v.add("pegawai", Views.pegawai(c, p));
            v.add("load_spk", load);
            rows.add(v);
        }
        return Reply.list(rows);
    }

    static boolean inTeam(Call c, JsonObject permintaan, long pegawaiId) {
        JsonObject k = c.store.find("kelompok_teknisi", asString(permintaan, "kelompok_teknisi_id"));
        if (k == null) return false;
        if (asLong(k, "ketua_id") == pegawaiId) return true;
        for (JsonElement e : Store.array(k, "pegawai_ids")) if (e.getAsLong() == pegawaiId) return true;
        return false;
    }

    // ---- pickers ----

    static Object cluster(Call c) throws Failure {
        long cabang = asLong(c.pegawai(), "cabang_id");
        JsonArray rows = new JsonArray();
        for (JsonObject r : c.store.where("cluster", r -> asLong(r, "cabang_id") == cabang)) rows.add(r.deepCopy());
        return Reply.list(rows);
    }

    static Object odc(Call c) throws Failure {
        long cabang = asLong(c.pegawai(), "cabang_id");
        JsonArray rows = new JsonArray();
        for (JsonObject r : c.store.where("odc", r -> asLong(r, "cabang_id") == cabang)) rows.add(r.deepCopy());
        return Reply.list(rows);
    }

    static Object odp(Call c) throws Failure {
        c.session();
        String odcId = c.require("odc_id");
        JsonArray rows = new JsonArray();
        for (JsonObject r : c.store.where("odp", "odc_id", odcId)) {
            JsonObject v = r.deepCopy();
            v.addProperty("jumlah_pelanggan", c.store.where("pelanggan", "odp_id", asString(r, "id")).size());
            JsonObject odc = c.store.find("odc", odcId);
            if (odc != null) v.add("odc", odc.deepCopy());
            rows.add(v);
        }
        return Reply.list(rows);
    }

    static Object masterBarang(Call c) throws Failure {
        c.session();
        boolean ready = "1".equals(c.field("show_stok_ready_only"));
        String kategori = c.field("kategori_barang_nama", "");
        JsonArray rows = new JsonArray();
        for (JsonObject r : c.store.table("barang")) {
            long stok = c.store.where("stok_barang", "barang_id", asLong(r, "id")).stream().mapToLong(x -> asLong(x, "jumlah")).sum();
            if (ready && stok <= 0) continue;
            if (!kategori.isEmpty() && !kategori.equals("null") && !asString(r, "kategori").equalsIgnoreCase(kategori)) continue;
            JsonObject v = r.deepCopy();
            v.addProperty("quantity", stok);
            rows.add(v);
        }
        return Reply.list(rows);
    }

    // ---- views ----

    static JsonObject pelangganView(Call c, long id) {
        JsonObject row = c.store.find("pelanggan", id);
        if (row == null) return new JsonObject();
        JsonObject v = row.deepCopy();
        JsonObject paket = c.store.find("paket", asString(row, "paket_id"));
        if (paket != null) v.add("paket", paket.deepCopy());
        JsonObject cluster = c.store.find("cluster", asString(row, "cluster_id"));
        if (cluster != null) v.addProperty("cluster_nama", asString(cluster, "nama"));
        JsonObject kolektor = c.store.find("pegawai", asString(row, "kolektor_id"));
        if (kolektor != null) v.addProperty("kolektor_nama", asString(kolektor, "nama_lengkap"));
        JsonObject kecamatan = c.store.find("kecamatan", asString(row, "kecamatan_id"));
        if (kecamatan != null) v.add("kecamatan", kecamatan.deepCopy());
        JsonObject kelurahan = c.store.find("kelurahan", asString(row, "kelurahan_id"));
        if (kelurahan != null) v.add("kelurahan", kelurahan.deepCopy());
        return v;
    }

    private static void pegawaiField(Call c, JsonObject v, String field, String id) {
        JsonObject p = c.store.find("pegawai", id);
        if (p != null) v.add(field, Views.pegawai(c, p));
    }

    /** A request as the list reads it (SpkEntity). */
    static JsonObject spk(Call c, JsonObject r) {
        JsonObject v = new JsonObject();
        int jenis = (int) asLong(r, "jenis_spk_id");
        v.addProperty("id", asLong(r, "id"));
        v.addProperty("jenis_spk_id", jenis);
        v.addProperty("jenis_spk", jenis > 0 && jenis < JENIS.length ? JENIS[jenis] : "");
        for (String f : new String[]{"no_spk", "tanggal_pengerjaan", "waktu_pengerjaan", "created_at", "updated_at", "catatan"}) {
            v.addProperty(f, asString(r, f));
        }
        v.addProperty("deskripsi", asString(r, "catatan"));
        v.addProperty("pelanggan_id", asLong(r, "pelanggan_id"));
        v.add("pelanggan", pelangganView(c, asLong(r, "pelanggan_id")));
        v.addProperty("status_pengerjaan_id", asLong(r, "status_pengerjaan_id"));
        v.addProperty("status_pembayaran", asLong(r, "status_pembayaran"));
        v.addProperty("is_approve", asLong(r, "is_approve"));
        v.addProperty("kelompok_teknisi_id", asString(r, "kelompok_teknisi_id"));
        JsonObject k = c.store.find("kelompok_teknisi", asString(r, "kelompok_teknisi_id"));
        if (k != null) {
            JsonObject kv = k.deepCopy();
            kv.remove("pegawai_ids");
            pegawaiField(c, kv, "ketua", asString(k, "ketua_id"));
            JsonArray anggota = new JsonArray();
            for (JsonElement e : Store.array(k, "pegawai_ids")) {
                JsonObject p = c.store.find("pegawai", e.getAsString());
                if (p != null) anggota.add(Views.pegawai(c, p));
            }
            kv.add("pegawai", anggota);
            v.add("kelompok_teknisi", kv);
        }
        pegawaiField(c, v, "pegawai", asString(r, "pegawai_id"));
        pegawaiField(c, v, "pegawai_cs_data", asString(r, "pegawai_cs"));
        pegawaiField(c, v, "pegawai_teknik_data", asString(r, "pegawai_teknik"));
        return v;
    }

    /** A request as the edit screen reads it (DetailSpk). */
    static JsonObject detail(Call c, JsonObject r) {
        JsonObject v = spk(c, r);
        for (String f : new String[]{"alasan_setujui", "alasan_hapus", "deleted_at", "alamat_baru", "latitude_baru", "longitude_baru",
                "pegawai_cs", "pegawai_teknik", "jenis_gangguan", "waktu_gangguan", "penyebab", "perbaikan", "catatan_implementasi"}) {
            if (r.has(f)) v.addProperty(f, asString(r, f));
        }
        v.addProperty("is_stb", asLong(r, "is_stb"));
        v.addProperty("biaya", Store.asDouble(r, "biaya"));
        v.addProperty("jenis_pembayaran", r.has("jenis_pembayaran") ? asLong(r, "jenis_pembayaran") : -1);
        v.addProperty("jumlah_angsuran", r.has("jumlah_angsuran") ? asLong(r, "jumlah_angsuran") : -1);
        v.addProperty("paket_id", asString(r, "paket_id"));
        JsonObject baru = c.store.find("paket", asString(r, "paket_baru"));
        if (baru != null) v.add("paket_baru", baru.deepCopy());
        JsonObject lama = c.store.find("paket", asString(r, "paket_lama"));
        if (lama != null) v.add("paket_lama", lama.deepCopy());
        v.addProperty("cluster_baru", asLong(r, "cluster_baru"));
        JsonObject cluster = c.store.find("cluster", asString(r, "cluster_baru"));
        if (cluster != null) v.addProperty("cluster_baru_nama", asString(cluster, "nama"));
        JsonArray barang = new JsonArray();
        for (JsonElement e : Store.array(r, "barang_diminta")) {
            JsonObject b = c.store.find("barang", asString(e.getAsJsonObject(), "barang_id"));
            if (b == null) continue;
            JsonObject bv = b.deepCopy();
            bv.addProperty("jumlah", asLong(e.getAsJsonObject(), "jumlah"));
            barang.add(bv);
        }
        v.add("barang_diminta", barang);
        JsonObject deposit = c.store.first("deposit_pelanggan", "permintaan_id", asLong(r, "id"));
        if (deposit != null) v.add("deposit_pelanggan", deposit.deepCopy());
        return v;
    }
}

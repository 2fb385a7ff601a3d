// Replacement of the app's server: request monitoring (api/v1/pegawai/teknisi/teknisi/agregat-spk-total,
// agregat-spk-total-all, pantau-permintaan, list-permintaan-teknisi), counted from the stored requests
// ("permintaan", status_pengerjaan_id 1 CS, 3 admin teknik, 5 teknisi, 6 berhasil, 7 gagal, 9 ditolak)
// of the branch: an SPK belongs to the members of its team (kelompok_teknisi) and falls in the month of
// its tanggal_pengerjaan (of its created_at while unscheduled); nominal = its biaya, deposited when its
// payment has a closing.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class PantauPermintaanApi {
    static final String BASE = "api/v1/pegawai/teknisi/teknisi/";
    /** AgregatSpkTotal key of each jenis_spk_id (1..7). */
    static final String[] KEY = {"", "pemasangan", "ubahpaket", "mutasi", "aktifkembali", "pemutusan", "gangguan", "migrasi"};
    /** ListPermintaanTeknisi / InfoPermintaan key of each jenis_spk_id. */
    static final String[] LIST_KEY = {"", "pemasangan", "ubah_paket", "mutasi", "reconnect", "pemutusan", "pengaduan", "migrasi"};

    static void register(ReplacementServer s) {
        s.route(BASE + "agregat-spk-total", PantauPermintaanApi::agregat);
        s.route(BASE + "agregat-spk-total-all", PantauPermintaanApi::agregatAll);
        s.route(BASE + "pantau-permintaan", PantauPermintaanApi::pantau);
        s.route(BASE + "list-permintaan-teknisi", PantauPermintaanApi::listTeknisi);
    }

    static String tanggal(JsonObject p) {
        String t = asString(p, "tanggal_pengerjaan");
        return t.isEmpty() ? asString(p, "created_at") : t;
    }

    /** SPKs of the branch in the month (0 = whole year) of a team member (0 = everyone). */
    static List<JsonObject> spks(Call c, long cabang, int bulan, int tahun, int pegawaiId) {
        String prefix = bulan == 0 ? tahun + "-" : String.format("%d-%02d", tahun, bulan);
        return c.store.where("permintaan", p -> asLong(p, "cabang_id") == cabang && tanggal(p).startsWith(prefix)
                && (pegawaiId == 0 || SpkApi.inTeam(c, p, pegawaiId)));
    }

    static boolean deposited(Call c, JsonObject spk) {
        for (JsonObject bayar : c.store.where("pembayaran", "permintaan_id", asString(spk, "id"))) {
            if (!asString(bayar, "closing_id").isEmpty()) return true;
        }
        return false;
    }

    /** AgregatSpkTotal of the SPKs given to technicians (status 5, 6, 7). */
    static JsonObject total(Call c, List<JsonObject> spks, JsonObject pegawai) {
        long[] berhasil = new long[8], gagal = new long[8];
        double[] nominal = new double[8];
        long diterima = 0;
        double sudah = 0, belum = 0;
        for (JsonObject p : spks) {
            long status = asLong(p, "status_pengerjaan_id");
            int jenis = (int) asLong(p, "jenis_spk_id");
            if (jenis < 1 || jenis > 7 || (status != 5 && status != 6 && status != 7)) continue;
            diterima++;
            if (status == 6) {
                berhasil[jenis]++;
                nominal[jenis] += asDouble(p, "biaya");
                if (deposited(c, p)) sudah += asDouble(p, "biaya"); else belum += asDouble(p, "biaya");
            }
            if (status == 7) gagal[jenis]++;
        }
        JsonObject v = new JsonObject();
        v.addProperty("pegawai_id", pegawai == null ? 0 : asLong(pegawai, "id"));
        v.addProperty("pegawai_nama", pegawai == null ? "Semua Teknisi & Kolektor" : asString(pegawai, "nama_lengkap"));
        v.addProperty("pegawai_role", pegawai == null ? "" : Views.roleNames(c.store, pegawai));
        long totalBerhasil = 0, totalGagal = 0;
        double totalNominal = 0;
        for (int j = 1; j <= 7; j++) {
            v.addProperty("total_" + KEY[j] + "_berhasil", berhasil[j]);
            v.addProperty("total_" + KEY[j] + "_gagal", gagal[j]);
            v.addProperty("total_nominal_" + KEY[j], nominal[j]);
            totalBerhasil += berhasil[j];
            totalGagal += gagal[j];
            totalNominal += nominal[j];
        }
        v.addProperty("nominal_setor", sudah);
        v.addProperty("total_nominal_sudah_setor", sudah);
        v.addProperty("total_nominal_belum_setor", belum);
        v.addProperty("total_nominal_diterima", totalNominal);
        v.addProperty("total_spk_diterima", diterima);
        v.addProperty("total_spk_berhasil", totalBerhasil);
        v.addProperty("total_spk_gagal", totalGagal);
        return v;
    }

    static JsonObject filter(int bulan, int tahun, JsonObject pegawai, String semua) {
        JsonObject f = new JsonObject();
        f.addProperty("tahun", tahun);
        f.addProperty("bulan", bulan);
        f.addProperty("tanggal", 0);
        f.addProperty("pegawai_id", pegawai == null ? 0 : asLong(pegawai, "id"));
        f.addProperty("pegawai_nama", pegawai == null ? semua : asString(pegawai, "nama_lengkap"));
        return f;
    }

    static JsonObject wrapper(JsonObject filter, JsonObject total, JsonArray all) {
        JsonObject w = new JsonObject();
        w.add("filter", filter);
        w.add("agregat_spk", new JsonArray());
        w.add("agregat_spk_total", total);
        w.add("agregat_spk_total_all", all);
        w.add("agregat_spk_masuk_list", new JsonArray());
        return w;
    }

    static Object agregat(Call c) throws Failure {
        long cabang = TargetApi.cabangId(c);
        int bulan = c.intField("bulan", 0), tahun = TargetApi.tahun(c), pegawaiId = c.intField("pegawai_id", 0);
        JsonObject pegawai = pegawaiId == 0 ? null : c.store.find("pegawai", pegawaiId);
        if (pegawaiId != 0 && pegawai == null) throw new Failure(404, "Pegawai tidak ditemukan");
        JsonObject total = total(c, spks(c, cabang, bulan, tahun, pegawaiId), pegawai);
        return wrapper(filter(bulan, tahun, pegawai, "Semua Teknisi & Kolektor"), total, new JsonArray());
    }

    /** One AgregatSpkTotal per technician of the branch. */
    static Object agregatAll(Call c) throws Failure {
        long cabang = TargetApi.cabangId(c);
        int bulan = c.intField("bulan", 0), tahun = TargetApi.tahun(c);
        JsonArray all = new JsonArray();
        for (JsonObject t : c.store.where("pegawai", p -> asLong(p, "cabang_id") == cabang && Views.hasRole(c.store, p, "teknisi"))) {
            all.add(total(c, spks(c, cabang, bulan, tahun, (int) asLong(t, "id")), t));
        }
        return wrapper(filter(bulan, tahun, null, "Semua Teknisi"), total(c, spks(c, cabang, bulan, tahun, 0), null), all);
    }

    /** InfoPermintaan: requests of each kind. */
    static JsonObject info(Call c, List<JsonObject> rows) throws Failure {
        JsonObject v = new JsonObject();
        v.addProperty("roles_name", Views.roleNames(c.store, c.pegawai()));
        v.addProperty("total_permintaan", rows.size());
        v.addProperty("semua", rows.size());
        for (int j = 1; j <= 7; j++) {
            int jenis = j;
            v.addProperty(LIST_KEY[j], rows.stream().filter(p -> asLong(p, "jenis_spk_id") == jenis).count());
        }
        return v;
    }

    /** Incoming requests of the month per kind, counted by the stage they wait in. */
    static Object pantau(Call c) throws Failure {
        long cabang = TargetApi.cabangId(c);
        int bulan = c.intField("bulan", 0), tahun = TargetApi.tahun(c);
        boolean cabangSaya = "1".equals(c.field("lihat_pengerjaan_cabang"));
        List<JsonObject> rows = spks(c, cabang, bulan, tahun, cabangSaya ? 0 : c.pegawaiId());
        JsonArray masuk = new JsonArray();
        for (int j = 0; j <= 7; j++) {
            int jenis = j;
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject p : rows) if (jenis == 0 || asLong(p, "jenis_spk_id") == jenis) of.add(p);
            JsonObject m = new JsonObject();
            m.addProperty("name", j == 0 ? "semua" : LIST_KEY[j]);
            m.addProperty("label", j == 0 ? "Semua" : SpkApi.JENIS[j]);
            m.addProperty("semua", of.size());
            long cs = 0, admin = 0, teknisi = 0, berhasil = 0, gagal = 0;
            for (JsonObject p : of) {
                long s = asLong(p, "status_pengerjaan_id");
                if (s == 1 && asLong(p, "is_approve") == 0) cs++;
                else if (s == 1 || s == 3) admin++;
                else if (s == 5) teknisi++;
                else if (s == 6) berhasil++;
                else if (s == 7) gagal++;
            }
            m.addProperty("menunggu_disetujui_cs", cs);
            m.addProperty("menunggu_jadwal_admin_teknik", admin);
            m.addProperty("menunggu_teknisi", teknisi);
            m.addProperty("menunggu_persetujuan_supervisor", 0);
            m.addProperty("menunggu_pengerjaan", teknisi);
            m.addProperty("implementasi_berhasil", berhasil);
            m.addProperty("implementasi_gagal", gagal);
            masuk.add(m);
        }
        JsonObject f = new JsonObject();
        f.addProperty("bulan", bulan);
        f.addProperty("tahun", tahun);
        f.addProperty("lihat_pengerjaan_cabang", cabangSaya ? 1 : 0);
        JsonObject w = new JsonObject();
        w.add("filter", f);
        w.add("agregatIuranTotal", info(c, rows));
        w.add("permintaan_masuk", masuk);
        return w;
    }

    /** A technician's SPKs of the month (status 0 = any), listed per kind. */
    static Object listTeknisi(Call c) throws Failure {
        long cabang = TargetApi.cabangId(c);
        int bulan = c.intField("bulan", 0), tahun = TargetApi.tahun(c), teknisiId = c.intField("teknisi_id", 0);
        int status = c.intField("status_pengerjaan_id", 0);
        JsonObject teknisi = teknisiId == 0 ? null : c.store.find("pegawai", teknisiId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : spks(c, cabang, bulan, tahun, teknisiId)) {
            if (status == 0 || asLong(p, "status_pengerjaan_id") == status) rows.add(p);
        }
        JsonObject lists = new JsonObject();
        JsonArray semua = new JsonArray();
        for (int j = 1; j <= 7; j++) lists.add(LIST_KEY[j], new JsonArray());
        for (JsonObject p : rows) {
            JsonObject v = SpkApi.view(c, p);
            semua.add(v);
            int jenis = (int) asLong(p, "jenis_spk_id");
            if (jenis >= 1 && jenis <= 7) lists.getAsJsonArray(LIST_KEY[jenis]).add(v.deepCopy());
        }
        lists.add("semua", semua);
        JsonObject f = new JsonObject();
        f.addProperty("bulan", bulan);
        f.addProperty("tahun", tahun);
        f.addProperty("teknisi_id", teknisiId);
        f.addProperty("teknisi_nama", teknisi == null ? "" : asString(teknisi, "nama_lengkap"));
        f.addProperty("status_pengerjaan_id", status);
        JsonObject w = new JsonObject();
        w.add("filter", f);
        w.add("agregatIuranTotal", info(c, rows));
        w.add("permintaan_masuk", lists);
        return w;
    }
}

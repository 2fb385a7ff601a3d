// Replacement of the app's server: collector targets computed from the stored bills ("tagihan") and
// payments ("pembayaran"): api/v1/pegawai/kolektor/agregat-iuran-total, agregat-iuran-total-all,
// detail-target, info-target, realisasi-pertahun; pelanggan/list-pelanggan-kolektor;
// koordinator/list-pegawai. Target of a month = the bills of that month of the active customers
// assigned to the collector(s) ("amanah"); realisation = those bills paid; non-target = other
// bills paid in that month. Paid by a kasir or a kolektor after the receiver's role; deposited =
// the payment has a closing.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class TargetApi {

    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/kolektor/agregat-iuran-total", TargetApi::agregat);
        s.route("api/v1/pegawai/kolektor/agregat-iuran-total-all", TargetApi::agregatAll);
        s.route("api/v1/pegawai/kolektor/detail-target", TargetApi::detailTarget);
        s.route("api/v1/pegawai/kolektor/info-target", TargetApi::infoTarget);
        s.route("api/v1/pegawai/kolektor/realisasi-pertahun", TargetApi::realisasiPertahun);
        s.route("api/v1/pegawai/pelanggan/list-pelanggan-kolektor", TargetApi::listPelangganKolektor);
        s.route("api/v1/pegawai/koordinator/list-pegawai", TargetApi::listPegawai);
    }

    /** Branch asked: the branch server's own (cabang/<id>/) or the signed-in employee's. */
    static long cabangId(Call c) throws Failure {
        return c.cabangId != null ? c.cabangId : asLong(c.pegawai(), "cabang_id");
    }

    /** Customers of the branch assigned to the collector (0 = every collector). */
    static List<JsonObject> pelanggan(Call c, long cabang, long kolektorId) {
        return c.store.where("pelanggan", p -> asLong(p, "cabang_id") == cabang
                && (kolektorId == 0 || asLong(p, "kolektor_id") == kolektorId));
    }

    static boolean aktif(JsonObject pelanggan) {
        return asLong(pelanggan, "status_aktif") == 1;
    }

    /** A month (1..12, 0 = the whole year) of a year (0 = every year). */
    static boolean inPeriod(JsonObject tagihan, int bulan, int tahun) {
        return (tahun == 0 || asLong(tagihan, "tahun_tagihan") == tahun) && (bulan == 0 || asLong(tagihan, "bulan_tagihan") == bulan);
    }

    static boolean paidIn(JsonObject tagihan, int bulan, int tahun) {
        String tanggal = asString(tagihan, "tanggal_bayar");
        if (asLong(tagihan, "lunas") != 1 || tanggal.length() < 7) return false;
        return (tahun == 0 || tanggal.startsWith(tahun + "-")) && (bulan == 0 || Integer.parseInt(tanggal.substring(5, 7)) == bulan);
    }

    static List<JsonObject> bills(Call c, List<JsonObject> pelanggans) {
        Set<String> ids = new HashSet<>();
        for (JsonObject p : pelanggans) ids.add(asString(p, "id"));
        return c.store.where("tagihan", t -> ids.contains(asString(t, "pelanggan_id")));
    }

    /** The payment that paid the bill, or null (bills paid before the payments were kept). */
    static JsonObject payment(Call c, JsonObject tagihan) {
        JsonObject bayar = c.store.find("pembayaran", asString(tagihan, "pembayaran_id"));
        if (bayar != null) return bayar;
        String kode = asString(tagihan, "kode");
        for (JsonObject p : c.store.table("pembayaran")) {
            for (JsonElement k : Store.array(p, "kode_tagihan")) if (k.getAsString().equals(kode)) return p;
        }
        return null;
    }

    static boolean byKasir(Call c, JsonObject tagihan) {
        JsonObject bayar = payment(c, tagihan);
        String penerima = bayar != null ? asString(bayar, "pegawai_id") : asString(tagihan, "kolektor_id");
        JsonObject pegawai = c.store.find("pegawai", penerima);
        return pegawai != null && Views.hasRole(c.store, pegawai, "kasir");
    }

    static boolean deposited(Call c, JsonObject tagihan) {
        JsonObject bayar = payment(c, tagihan);
        return bayar == null || !asString(bayar, "closing_id").isEmpty();
    }

    static double nominal(JsonObject tagihan) {
        return asDouble(tagihan, "total") + asDouble(tagihan, "denda");
    }

    /** Counts of one group of paid bills: kwitansi (bills), pelanggan (distinct), nominal. */
    static final class Sum {
        int kwitansi;
        final Set<String> pelanggan = new HashSet<>();
        double nominal;

        void add(JsonObject t) {
            kwitansi++;
            pelanggan.add(asString(t, "pelanggan_id"));
            nominal += nominal(t);
        }
    }

    /** AgregatIuranTotal of the collector (0 = all) in the month. */
    static JsonObject total(Call c, long cabang, JsonObject kolektor, int bulan, int tahun) {
        long kolektorId = kolektor == null ? 0 : asLong(kolektor, "id");
        List<JsonObject> semua = pelanggan(c, cabang, kolektorId);
        List<JsonObject> amanah = new ArrayList<>();
        int putus = 0;
        for (JsonObject p : semua) if (aktif(p)) amanah.add(p); else putus++;
        String today = Store.today().toString();
        Sum kolektorT = new Sum(), kasirT = new Sum(), todayT = new Sum(), kolektorN = new Sum(), kasirN = new Sum(), todayN = new Sum();
        double target = 0, sudahSetor = 0, belumSetor = 0, sudahSetorN = 0, belumSetorN = 0;
        Set<String> targetPelanggan = new HashSet<>(), sisaPelanggan = new HashSet<>();
        String terakhir = "";
        for (JsonObject t : bills(c, amanah)) {
            boolean isTarget = inPeriod(t, bulan, tahun);
            if (isTarget) {
                target += nominal(t);
                targetPelanggan.add(asString(t, "pelanggan_id"));
                if (asLong(t, "lunas") != 1) sisaPelanggan.add(asString(t, "pelanggan_id"));
            }
            if (asLong(t, "lunas") != 1 || (!isTarget && !paidIn(t, bulan, tahun))) continue;
            boolean kasir = byKasir(c, t), setor = deposited(c, t), hariIni = asString(t, "tanggal_bayar").startsWith(today);
            if (asString(t, "tanggal_bayar").compareTo(terakhir) > 0) terakhir = asString(t, "tanggal_bayar");
            if (isTarget) {
                (kasir ? kasirT : kolektorT).add(t);
                if (hariIni) todayT.add(t);
                if (setor) sudahSetor += nominal(t); else belumSetor += nominal(t);
            } else {
                (kasir ? kasirN : kolektorN).add(t);
                if (hariIni) todayN.add(t);
                if (setor) sudahSetorN += nominal(t); else belumSetorN += nominal(t);
            }
        }
        double realisasi = kolektorT.nominal + kasirT.nominal;
        Set<String> bayar = new HashSet<>(kolektorT.pelanggan);
        bayar.addAll(kasirT.pelanggan);
        Set<String> bayarN = new HashSet<>(kolektorN.pelanggan);
        bayarN.addAll(kasirN.pelanggan);

        JsonObject v = new JsonObject();
        v.addProperty("pegawai_id", kolektorId);
        v.addProperty("pegawai_nama", kolektor == null ? "Semua Kolektor" : asString(kolektor, "nama_lengkap"));
        v.addProperty("pegawai_telp", kolektor == null ? "" : asString(kolektor, "nomor_telepon"));
        v.addProperty("pegawai_role", kolektor == null ? "" : Views.hasRole(c.store, kolektor, "kasir") ? "kasir" : "kolektor");
        v.addProperty("total_kwitansi_terbayar_kolektor", kolektorT.kwitansi);
        v.addProperty("total_pelanggan_bayar_kolektor", kolektorT.pelanggan.size());
        v.addProperty("total_nominal_diterima_kolektor", kolektorT.nominal);
        v.addProperty("total_kwitansi_terbayar_kasir", kasirT.kwitansi);
        v.addProperty("total_pelanggan_bayar_kasir", kasirT.pelanggan.size());
        v.addProperty("total_nominal_diterima_kasir", kasirT.nominal);
        v.addProperty("total_nominal_diterima", realisasi);
        v.addProperty("total_pelanggan_bayar", bayar.size());
        v.addProperty("total_kwitansi_terbayar", kolektorT.kwitansi + kasirT.kwitansi);
        v.addProperty("total_nominal_sudah_setor", sudahSetor);
        v.addProperty("total_nominal_belum_setor", belumSetor);
        v.addProperty("total_kwitansi_terbayar_today", todayT.kwitansi);
        v.addProperty("total_pelanggan_bayar_today", todayT.pelanggan.size());
        v.addProperty("total_nominal_diterima_today", todayT.nominal);
        v.addProperty("target_nominal", target);
        v.addProperty("target_jumlah_pelanggan_target", targetPelanggan.size());
        v.addProperty("target_jumlah_pelanggan_amanah", amanah.size());
        v.addProperty("target_sisa_nominal", target - realisasi);
        v.addProperty("target_tercapai_nominal", realisasi);
        v.addProperty("target_sisa_pelanggan", sisaPelanggan.size());
        v.addProperty("prosentase_realisasi_target", String.format(java.util.Locale.US, "%.2f%%", target == 0 ? 0 : realisasi * 100 / target));
        v.addProperty("total_agregat", kolektorT.kwitansi + kasirT.kwitansi + kolektorN.kwitansi + kasirN.kwitansi);
        v.addProperty("tanggal_bayar_terakhir", terakhir);
        v.addProperty("total_pelanggan_putus", putus);
        v.addProperty("total_kwitansi_terbayar_kolektor_non_target", kolektorN.kwitansi);
        v.addProperty("total_pelanggan_bayar_kolektor_non_target", kolektorN.pelanggan.size());
        v.addProperty("total_nominal_diterima_kolektor_non_target", (long) kolektorN.nominal);
        v.addProperty("total_kwitansi_terbayar_kasir_non_target", kasirN.kwitansi);
        v.addProperty("total_pelanggan_bayar_kasir_non_target", kasirN.pelanggan.size());
        v.addProperty("total_nominal_diterima_kasir_non_target", (long) kasirN.nominal);
        v.addProperty("total_kwitansi_terbayar_today_non_target", todayN.kwitansi);
        v.addProperty("total_pelanggan_bayar_today_non_target", todayN.pelanggan.size());
        v.addProperty("total_nominal_diterima_today_non_target", (long) todayN.nominal);
        v.addProperty("total_nominal_diterima_non_target", (long) (kolektorN.nominal + kasirN.nominal));
        v.addProperty("total_nominal_sudah_setor_non_target", (long) sudahSetorN);
        v.addProperty("total_nominal_belum_setor_non_target", (long) belumSetorN);
        v.addProperty("total_pelanggan_bayar_non_target", bayarN.size());
        return v;
    }

    static JsonObject kolektor(Call c, int pegawaiId) throws Failure {
        if (pegawaiId == 0) return null;
        JsonObject k = c.store.find("pegawai", pegawaiId);
        if (k == null) throw new Failure(404, "Pegawai tidak ditemukan");
        return k;
    }

    static JsonObject filter(Call c, JsonObject kolektor, int bulan, int tahun) {
        JsonObject f = new JsonObject();
        f.addProperty("tahun", tahun);
        f.addProperty("bulan", bulan);
        f.addProperty("tanggal", 0);
        f.addProperty("pegawai_id", kolektor == null ? 0 : asLong(kolektor, "id"));
        f.addProperty("pegawai_nama", kolektor == null ? "Semua Kolektor" : asString(kolektor, "nama_lengkap"));
        f.addProperty("show_list_agregat", c.field("show_list_agregat", "0"));
        return f;
    }

    static int tahun(Call c) throws Failure {
        return c.intField("tahun", Store.today().getYear());
    }

    static Object agregat(Call c) throws Failure {
        long cabang = cabangId(c);
        JsonObject kolektor = kolektor(c, c.intField("pegawai_id", 0));
        int bulan = c.intField("bulan", 0), tahun = tahun(c);
        JsonObject w = new JsonObject();
        w.add("filter", filter(c, kolektor, bulan, tahun));
        w.add("agregat_iuran", new JsonArray());
        w.add("agregat_iuran_total", total(c, cabang, kolektor, bulan, tahun));
        w.add("agregat_iuran_total_list", new JsonArray());
        w.add("agregat_iuran_harian", harian(c, cabang, kolektor, bulan, tahun));
        return w;
    }

    /** Realisation per payment day of the month (the daily chart). */
    static JsonArray harian(Call c, long cabang, JsonObject kolektor, int bulan, int tahun) {
        TreeMap<String, Sum> days = new TreeMap<>();
        List<JsonObject> amanah = new ArrayList<>();
        for (JsonObject p : pelanggan(c, cabang, kolektor == null ? 0 : asLong(kolektor, "id"))) if (aktif(p)) amanah.add(p);
        for (JsonObject t : bills(c, amanah)) {
            if (bulan == 0 || !inPeriod(t, bulan, tahun) || !paidIn(t, bulan, tahun)) continue;
            days.computeIfAbsent(asString(t, "tanggal_bayar").substring(0, 10), k -> new Sum()).add(t);
        }
        JsonArray rows = new JsonArray();
        days.forEach((tanggal, s) -> {
            JsonObject r = new JsonObject();
            r.addProperty("tanggal_pembayaran", tanggal);
            r.addProperty("total_pelanggan_bayar", s.pelanggan.size());
            r.addProperty("total_kwitansi_terbayar", s.kwitansi);
            r.addProperty("total_nominal_diterima", s.nominal);
            rows.add(r);
        });
        return rows;
    }

    static List<JsonObject> kolektors(Call c, long cabang) {
        return c.store.where("pegawai", p -> asLong(p, "cabang_id") == cabang && Views.hasRole(c.store, p, "kolektor"));
    }

    static Object agregatAll(Call c) throws Failure {
        long cabang = cabangId(c);
        int bulan = c.intField("bulan", 0), tahun = tahun(c);
        JsonArray list = new JsonArray();
        for (JsonObject k : kolektors(c, cabang)) list.add(total(c, cabang, k, bulan, tahun));
        JsonObject w = new JsonObject();
        w.add("filter", filter(c, null, bulan, tahun));
        w.add("agregat_iuran", new JsonArray());
        w.add("agregat_iuran_total", total(c, cabang, null, bulan, tahun));
        w.add("agregat_iuran_total_list", list);
        w.add("agregat_iuran_harian", new JsonArray());
        return w;
    }

    /**
     * Customers behind a figure. status_lunas: 0 = a target bill still unpaid, 1..3 = a target
     * bill paid, 4 = every target customer (with bulan = tahun = 0: every assigned customer);
     * status_aktif: 0 inactive, 1 active, 2 both.
     */
    static Object detailTarget(Call c) throws Failure {
        long cabang = cabangId(c);
        JsonObject kolektor = kolektor(c, c.intField("pegawai_id", 0));
        int bulan = c.intField("bulan", 0), tahun = c.intField("tahun", 0);
        int lunas = c.intField("status_lunas", 4), statusAktif = c.intField("status_aktif", 2);
        JsonArray rows = new JsonArray();
        for (JsonObject p : pelanggan(c, cabang, kolektor == null ? 0 : asLong(kolektor, "id"))) {
            if (statusAktif != 2 && asLong(p, "status_aktif") != statusAktif) continue;
            boolean match = lunas == 4 && bulan == 0 && tahun == 0, belum = false;
            String dibayar = "";
            for (JsonObject t : c.store.where("tagihan", "pelanggan_id", asString(p, "id"))) {
                if (!inPeriod(t, bulan, tahun)) continue;
                boolean paid = asLong(t, "lunas") == 1;
                if (lunas == 4 || (lunas == 0 && !paid) || (lunas >= 1 && lunas <= 3 && paid)) match = true;
                if (!paid) belum = true;
                else if (asString(t, "tanggal_bayar").compareTo(dibayar) > 0) dibayar = asString(t, "tanggal_bayar");
            }
            if (!match) continue;
            // The row shows the customer's state in the period: unpaid while any bill of it is open.
            JsonObject v = SpkApi.pelanggan(c, p);
            JsonObject k = c.store.find("pegawai", asString(p, "kolektor_id"));
            v.addProperty("kolektor_nama", k == null ? "" : asString(k, "nama_lengkap"));
            v.addProperty("lunas", belum ? "0" : "1");
            v.addProperty("tanggal_bayar", dibayar);
            rows.add(v);
        }
        JsonObject f = new JsonObject();
        f.addProperty("bulan", bulan);
        f.addProperty("tahun", tahun);
        f.addProperty("pegawai_id", kolektor == null ? 0 : asLong(kolektor, "id"));
        f.addProperty("pegawai_nama", kolektor == null ? "Semua Kolektor" : asString(kolektor, "nama_lengkap"));
        f.addProperty("status_lunas", lunas);
        f.addProperty("status_aktif", statusAktif);
        JsonObject w = new JsonObject();
        w.add("filter", f);
        w.add("pelanggans", rows);
        return w;
    }

    static Object infoTarget(Call c) throws Failure {
        long cabang = cabangId(c);
        JsonObject kolektor = kolektor(c, c.intField("pegawai_id", 0));
        int bulan = c.intField("bulan", 0), tahun = tahun(c);
        JsonObject t = total(c, cabang, kolektor, bulan, tahun);
        JsonObject info = new JsonObject();
        info.addProperty("bulan", bulan);
        info.addProperty("tahun", tahun);
        info.addProperty("total_pelanggan_target", asLong(t, "target_jumlah_pelanggan_target"));
        info.addProperty("total_pelanggan_realisasi", asLong(t, "total_pelanggan_bayar"));
        info.addProperty("total_pelanggan_sisa", asLong(t, "target_sisa_pelanggan"));
        info.addProperty("total_nominal_target", asLong(t, "target_nominal"));
        info.addProperty("total_nominal_realisasi", asLong(t, "total_nominal_diterima"));
        info.addProperty("total_nominal_sisa", asLong(t, "target_sisa_nominal"));
        long perBulan = 0;
        JsonArray belumLunas = new JsonArray();
        for (JsonObject p : pelanggan(c, cabang, kolektor == null ? 0 : asLong(kolektor, "id"))) {
            if (!aktif(p)) continue;
            JsonObject paket = c.store.find("paket", asString(p, "paket_id"));
            if (paket != null) perBulan += asLong(paket, "biaya_perbulan");
            boolean unpaid = c.store.where("tagihan", b -> Store.eq(b, "pelanggan_id", asString(p, "id"))
                    && inPeriod(b, bulan, tahun) && asLong(b, "lunas") != 1).size() > 0;
            if (unpaid) belumLunas.add(SpkApi.pelanggan(c, p));
        }
        info.addProperty("total_nominal_biaya_perbulan", perBulan);
        if (kolektor != null) info.add("kolektor", Views.pegawai(c, kolektor));
        info.addProperty("total_kwitansi_realisasi_hari_ini", asLong(t, "total_kwitansi_terbayar_today"));
        info.addProperty("total_nominal_realisasi_hari_ini", asLong(t, "total_nominal_diterima_today"));
        JsonObject w = new JsonObject();
        w.add("filter", filter(c, kolektor, bulan, tahun));
        w.add("agregatIuranTotal", info);
        w.add("pelanggan_belum_lunas", belumLunas);
        return w;
    }

    /** Realised nominal of each month of the year: the signed-in collector's, or the branch's. */
    static Object realisasiPertahun(Call c) throws Failure {
        long cabang = cabangId(c);
        JsonObject me = c.pegawai();
        JsonObject kolektor = Views.hasRole(c.store, me, "kolektor") ? me : null;
        int tahun = tahun(c);
        JsonArray realisasi = new JsonArray();
        for (int bulan = 1; bulan <= 12; bulan++) realisasi.add(asLong(total(c, cabang, kolektor, bulan, tahun), "total_nominal_diterima"));
        JsonObject w = new JsonObject();
        w.add("filter", filter(c, kolektor, 0, tahun));
        w.add("realisasi", realisasi);
        return w;
    }

    /** tipe "putus" (disconnected) or "amanah" (active, assigned) customers of a collector (0 = all). */
    static Object listPelangganKolektor(Call c) throws Failure {
        long cabang = cabangId(c);
        String tipe = c.require("tipe");
        JsonArray rows = new JsonArray();
        for (JsonObject p : pelanggan(c, cabang, c.intField("kolektor_id", 0))) {
            if (aktif(p) == tipe.equals("amanah")) rows.add(SpkApi.pelanggan(c, p));
        }
        return Reply.list(rows);
    }

    /** Employees of my branch holding any of the roles (JSON array of role names). */
    static Object listPegawai(Call c) throws Failure {
        long cabang = cabangId(c);
        JsonElement roles = c.json("roles");
        if (!roles.isJsonArray()) throw new Failure(422, "roles harus berupa daftar");
        Set<String> names = new HashSet<>();
        for (JsonElement r : roles.getAsJsonArray()) names.add(r.getAsString());
        JsonArray rows = new JsonArray();
        for (JsonObject p : c.store.where("pegawai", p -> asLong(p, "cabang_id") == cabang && asLong(p, "aktif") == 1)) {
            if (Views.roles(c.store, p).stream().anyMatch(r -> names.contains(asString(r, "name")))) rows.add(Views.pegawai(c, p));
        }
        return Reply.list(rows);
    }
}

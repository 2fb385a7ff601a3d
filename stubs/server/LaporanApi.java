// Replacement of the app's server: the branch reports (GET api/v1/pusat/dashboard/...: jumlah-pelanggan,
// jumlah-pembayaran-tagihan, nominal-pembayaran-tagihan, jumlah-pemasangan, jumlah-aktif-kembali,
// jumlah-pemutusan, jumlah-ubah-paket, jumlah-migrasi, jumlah-mutasi, jumlah-pengaduan, nominal-spk,
// summary-cabang), computed from the stored customers, bills and requests of the branch asked
// (a branch server answers for its own branch). Query: year, month ("01".."12"), day (a day number or
// "Semua tanggal"), mode ("bulanan" = the whole month, "harian" = that day).
package server;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class LaporanApi {
    static final String BASE = "api/v1/pusat/dashboard/";
    static final int BERHASIL = 6, GAGAL = 7, MENUNGGU_TEKNISI = 5, DITOLAK = 9;

    static void register(ReplacementServer s) {
        s.route(BASE + "jumlah-pelanggan", LaporanApi::jumlahPelanggan);
        s.route(BASE + "jumlah-pembayaran-tagihan", c -> pembayaran(c, false));
        s.route(BASE + "nominal-pembayaran-tagihan", c -> pembayaran(c, true));
        s.route(BASE + "jumlah-pemasangan", c -> jumlah(c, 1, "pemasangan"));
        s.route(BASE + "jumlah-ubah-paket", c -> jumlah(c, 2, "ubah_paket"));
        s.route(BASE + "jumlah-mutasi", c -> jumlah(c, 3, "mutasi"));
        s.route(BASE + "jumlah-aktif-kembali", c -> jumlah(c, 4, "aktif_kembali"));
        s.route(BASE + "jumlah-pemutusan", c -> jumlah(c, 5, "pemutusan"));
        s.route(BASE + "jumlah-migrasi", c -> jumlah(c, 7, "migrasi"));
        s.route(BASE + "jumlah-pengaduan", LaporanApi::pengaduan);
        s.route(BASE + "nominal-spk", LaporanApi::nominalSpk);
        s.route(BASE + "summary-cabang", LaporanApi::summaryCabang);
    }

    /** The period asked as a date prefix: "yyyy-MM" (bulanan) or "yyyy-MM-dd" (harian). */
    static String periode(Call c) throws Failure {
        String year = c.require("year");
        int month = c.intField("month", 0);
        String day = c.field("day", "");
        String bulan = String.format(Locale.US, "%s-%02d", year, month);
        if ("bulanan".equals(c.field("mode")) || day.isEmpty() || !day.chars().allMatch(Character::isDigit)) return bulan;
        return String.format(Locale.US, "%s-%02d", bulan, Integer.parseInt(day));
    }

    static List<JsonObject> pelanggan(Call c, long cabang) {
        return c.store.where("pelanggan", "cabang_id", cabang);
    }

    static List<JsonObject> permintaan(Call c, long cabang, int jenis, String periode) {
        return c.store.where("permintaan", p -> asLong(p, "cabang_id") == cabang && asLong(p, "jenis_spk_id") == jenis
                && asString(p, "created_at").startsWith(periode));
    }

    static int count(List<JsonObject> rows, long status) {
        return (int) rows.stream().filter(p -> asLong(p, "status_pengerjaan_id") == status).count();
    }

    static Object jumlahPelanggan(Call c) throws Failure {
        c.session();
        long cabang = TargetApi.cabangId(c);
        String periode = periode(c);
        int aktif = 0, tidakAktif = 0, daftar = 0, analog = 0, digital = 0, internet = 0;
        for (JsonObject p : pelanggan(c, cabang)) {
            if (asString(p, "tanggal_daftar").startsWith(periode)) daftar++;
            if (!TargetApi.aktif(p)) {
                tidakAktif++;
                continue;
            }
            aktif++;
            JsonObject paket = c.store.find("paket", asString(p, "paket_id"));
            if (paket == null) continue;
            JsonObject tv = c.store.find("layanan", asString(paket, "layanan_tv_id"));
            if (tv != null && asString(tv, "nama").contains("Digital")) digital++;
            else if (tv != null) analog++;
            if (c.store.find("layanan", asString(paket, "layanan_internet_id")) != null) internet++;
        }
        JsonObject v = new JsonObject();
        v.addProperty("pelanggan_aktif", aktif);
        v.addProperty("pelanggan_tidak_aktif", tidakAktif);
        v.addProperty("pelanggan_daftar", daftar);
        v.addProperty("pelanggan_aktif_analog", analog);
        v.addProperty("pelanggan_aktif_digital", digital);
        v.addProperty("pelanggan_aktif_internet", internet);
        return v;
    }

    /** Monthly bills paid on the day ("hari ini": the day asked, or today in bulanan mode) and in the month. */
    static Object pembayaran(Call c, boolean nominal) throws Failure {
        c.session();
        long cabang = TargetApi.cabangId(c);
        String periode = periode(c);
        String bulan = periode.substring(0, 7);
        String hari = periode.length() > 7 ? periode : Store.today().toString();
        Set<String> ids = new HashSet<>();
        for (JsonObject p : pelanggan(c, cabang)) ids.add(asString(p, "id"));
        int jumlahHari = 0, jumlahBulan = 0, tagihanBulan = 0;
        double nominalHari = 0, nominalBulan = 0;
        String[] jenis = {"analog", "digital", "internet"};
        @SuppressWarnings("unchecked") Set<String>[] pelHari = new Set[]{new HashSet<>(), new HashSet<>(), new HashSet<>(), new HashSet<>()};
        @SuppressWarnings("unchecked") Set<String>[] pelBulan = new Set[]{new HashSet<>(), new HashSet<>(), new HashSet<>(), new HashSet<>()};
        for (JsonObject t : c.store.where("tagihan", t -> ids.contains(asString(t, "pelanggan_id")))) {
            if (String.format(Locale.US, "%d-%02d", asLong(t, "tahun_tagihan"), asLong(t, "bulan_tagihan")).equals(bulan)) tagihanBulan++;
            if (asLong(t, "lunas") != 1) continue;
            String tanggal = asString(t, "tanggal_bayar");
            String pel = asString(t, "pelanggan_id");
            int k = kind(c, t);
            if (tanggal.startsWith(bulan)) {
                jumlahBulan++;
                nominalBulan += TargetApi.nominal(t);
                pelBulan[3].add(pel);
                if (k >= 0) pelBulan[k].add(pel);
            }
            if (tanggal.startsWith(hari)) {
                jumlahHari++;
                nominalHari += TargetApi.nominal(t);
                pelHari[3].add(pel);
                if (k >= 0) pelHari[k].add(pel);
            }
        }
        JsonObject v = new JsonObject();
        if (nominal) {
            v.addProperty("nominal_pembayaran_tagihan_hari_ini", nominalHari);
            v.addProperty("nominal_pembayaran_tagihan_bulan_ini", nominalBulan);
            return v;
        }
        v.addProperty("jumlah_pembayaran_tagihan_hari_ini", jumlahHari);
        v.addProperty("jumlah_pembayaran_tagihan_bulan_ini", jumlahBulan);
        v.addProperty("jumlah_pelanggan_membayar_tagihan_di_hari_ini", pelHari[3].size());
        v.addProperty("jumlah_pelanggan_membayar_tagihan_di_bulan_ini", pelBulan[3].size());
        for (int i = 0; i < jenis.length; i++) {
            v.addProperty("jumlah_pelanggan_" + jenis[i] + "_membayar_tagihan_di_hari_ini", pelHari[i].size());
            v.addProperty("jumlah_pelanggan_" + jenis[i] + "_membayar_tagihan_di_bulan_ini", pelBulan[i].size());
        }
        v.addProperty("jumlah_tagihan_bulan_ini", tagihanBulan);
        return v;
    }

    /** 0 analog, 1 digital (TV packages by their TV service's name), 2 internet, -1 unknown. */
    static int kind(Call c, JsonObject tagihan) {
        JsonObject paket = c.store.find("paket", asString(tagihan, "paket_id"));
        if (paket == null) return -1;
        if (c.store.find("layanan", asString(paket, "layanan_internet_id")) != null) return 2;
        JsonObject tv = c.store.find("layanan", asString(paket, "layanan_tv_id"));
        return tv == null ? -1 : asString(tv, "nama").contains("Digital") ? 1 : 0;
    }

    /** Requests of one kind entered in the period: done, failed, still pending (not rejected). */
    static Object jumlah(Call c, int jenis, String nama) throws Failure {
        c.session();
        List<JsonObject> rows = permintaan(c, TargetApi.cabangId(c), jenis, periode(c));
        JsonObject v = new JsonObject();
        v.addProperty("permintaan_" + nama, rows.size());
        v.addProperty(nama + "_selesai", count(rows, BERHASIL));
        v.addProperty(nama + "_gagal", count(rows, GAGAL));
        v.addProperty(nama + "_pending", rows.size() - count(rows, BERHASIL) - count(rows, GAGAL) - count(rows, DITOLAK));
        return v;
    }

    static Object pengaduan(Call c) throws Failure {
        c.session();
        List<JsonObject> rows = permintaan(c, TargetApi.cabangId(c), 6, periode(c));
        JsonObject v = new JsonObject();
        v.addProperty("pengaduan_masuk", rows.size());
        v.addProperty("pengaduan_dijadwalkan", count(rows, MENUNGGU_TEKNISI));
        v.addProperty("pengaduan_selesai", count(rows, BERHASIL));
        v.addProperty("pengaduan_gagal", count(rows, GAGAL));
        v.addProperty("pengaduan_pending", rows.size() - count(rows, MENUNGGU_TEKNISI) - count(rows, BERHASIL) - count(rows, GAGAL) - count(rows, DITOLAK));
        return v;
    }

    /** Amounts (biaya) of the SPKs implemented in the period, per kind. */
    static Object nominalSpk(Call c) throws Failure {
        c.session();
        long cabang = TargetApi.cabangId(c);
        String periode = periode(c);
        String[] names = {"lain_lain", "pemasangan", "ubah_paket", "mutasi", "aktif_kembali", "pemutusan", "pengaduan", "migrasi"};
        double[] sums = new double[names.length];
        for (JsonObject p : c.store.where("permintaan", p -> asLong(p, "cabang_id") == cabang
                && asLong(p, "status_pengerjaan_id") == BERHASIL && asString(p, "tanggal_pengerjaan").startsWith(periode))) {
            int jenis = (int) asLong(p, "jenis_spk_id");
            sums[jenis > 0 && jenis < names.length ? jenis : 0] += asDouble(p, "biaya");
        }
        JsonObject v = new JsonObject();
        for (int i = 0; i < names.length; i++) v.addProperty(names[i], sums[i]);
        v.addProperty("merger", 0);
        return v;
    }

    /** One branch's figures for the ranking: this server answers as the branch in its address. */
    static Object summaryCabang(Call c) throws Failure {
        c.session();
        long cabangId = TargetApi.cabangId(c);
        JsonObject cabang = c.store.find("cabang", cabangId);
        if (cabang == null) throw new Failure(404, "Cabang tidak ditemukan");
        String periode = periode(c);
        int pemasangan = count(done(c, cabangId, 1, periode), BERHASIL);
        int aktifKembali = count(done(c, cabangId, 4, periode), BERHASIL);
        int pemutusan = count(done(c, cabangId, 5, periode), BERHASIL);
        int bulan = Integer.parseInt(periode.substring(5, 7)), tahun = Integer.parseInt(periode.substring(0, 4));
        JsonObject target = TargetApi.total(c, cabangId, null, bulan, tahun);
        String manager = "";
        for (JsonObject p : c.store.where("pegawai", "cabang_id", cabangId)) {
            if (Views.hasRole(c.store, p, "branch-manager")) manager = asString(p, "nama_lengkap");
        }
        JsonObject v = new JsonObject();
        v.addProperty("pelanggan_aktif", pelanggan(c, cabangId).stream().filter(TargetApi::aktif).count());
        v.addProperty("pemasangan_berhasil", pemasangan);
        v.addProperty("aktifkembali_berhasil", aktifKembali);
        v.addProperty("pemutusan_berhasil", pemutusan);
        v.addProperty("pertumbuhan", pemasangan + aktifKembali - pemutusan);
        v.addProperty("target_kolektor", asDouble(target, "target_nominal"));
        v.addProperty("realisasi_kolektor", asDouble(target, "total_nominal_diterima"));
        v.addProperty("prosentase_realisasi", asString(target, "prosentase_realisasi_target"));
        v.addProperty("cabang_nama", asString(cabang, "nama"));
        v.addProperty("branch_manager", manager);
        return v;
    }

    /** SPKs of one kind worked in the period. */
    static List<JsonObject> done(Call c, long cabang, int jenis, String periode) {
        return c.store.where("permintaan", p -> asLong(p, "cabang_id") == cabang && asLong(p, "jenis_spk_id") == jenis
                && asString(p, "tanggal_pengerjaan").startsWith(periode));
    }
}

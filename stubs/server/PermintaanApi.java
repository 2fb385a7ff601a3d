// Replacement of the app's server: customer registration, connection requests, complaints, request
// histories and the lists their forms pick from (marketing/pendaftaran-pelanggan, layanan/permintaan/store,
// layanan/gangguan/store, layanan/history-permintaan*, layanan/search-pelanggan, layanan/layanan/daftar-paket,
// layanan/data-master/bank, kategori-pemutusan/*, kategori-gangguan/*, master-wilayah/*).
// Requests and complaints are rows of the "permintaan" table (jenis_spk_id 1..7), status 1 = waiting for CS.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static server.Store.asLong;
import static server.Store.asString;

public class PermintaanApi {
    static final int PASANG_BARU = 1, UBAH_PAKET = 2, MUTASI = 3, RECONNECT = 4, PEMUTUSAN = 5, PENGADUAN = 6, MIGRASI = 7;

    static void register(ReplacementServer s) {
        String l = "api/v1/pegawai/layanan/";
        s.route("api/v1/pegawai/marketing/pendaftaran-pelanggan", PermintaanApi::pendaftaran);
        s.route(l + "permintaan/store", PermintaanApi::store);
        s.route(l + "gangguan/store", PermintaanApi::gangguan);
        s.route(l + "history-permintaan", c -> riwayat(c, "pegawai_id", String.valueOf(c.pegawaiId())));
        s.route(l + "history-permintaan-by-pelanggan-id", c -> riwayat(c, "pelanggan_id", c.require("pelanggan_id")));
        s.route(l + "search-pelanggan", PermintaanApi::searchPelanggan);
        s.route(l + "layanan/daftar-paket", PermintaanApi::paket);
        s.route(l + "data-master/bank", c -> rows(c, "master_bank", null, null));
        s.route(l + "kategori-pemutusan/kategori", c -> rows(c, "kategori_pemutusan", null, null));
        s.route(l + "kategori-pemutusan/sub-kategori", c -> rows(c, "sub_kategori_pemutusan", null, null));
        s.route(l + "kategori-gangguan/kategori",
                c -> rows(c, "kategori_gangguan", "jenis", c.require("jenis_kategori_gangguan")));
        s.route(l + "kategori-gangguan/sub-kategori-by-id",
                c -> rows(c, "sub_kategori_gangguan", "kategori_pengaduan_id", c.require("kategori_gangguan_id")));
        s.route("api/v1/master-wilayah/kecamatan", PermintaanApi::kecamatan);
        s.route("api/v1/master-wilayah/kelurahan", c -> rows(c, "kelurahan", "kecamatan_id", c.require("kecamatan_id")));
    }

    /** A copy of the rows of a table, filtered on one field when given. */
    static Object rows(Call c, String table, String field, String value) throws Failure {
        c.session();
        JsonArray rows = new JsonArray();
        for (JsonObject r : field == null ? c.store.table(table) : c.store.where(table, field, value)) rows.add(r.deepCopy());
        return Reply.list(rows);
    }

    private static long cabangId(Call c) throws Failure {
        return asLong(c.pegawai(), "cabang_id");
    }

    /** The kecamatan of the signed-in employee's city. */
    static Object kecamatan(Call c) throws Failure {
        JsonObject cabang = c.store.find("cabang", cabangId(c));
        return rows(c, "kecamatan", "kota_id", cabang == null ? "" : asString(cabang, "kota_id"));
    }

    /** Active packages; jenis_pembayaran "1" = prepaid ("pra"), "2" = the others. */
    static Object paket(Call c) throws Failure {
        c.session();
        String jenis = c.field("jenis_pembayaran", "");
        JsonArray rows = new JsonArray();
        for (JsonObject p : c.store.where("paket", "is_aktif", 1)) {
            boolean pra = asString(p, "jenis_pembayaran").equals("pra");
            if (jenis.equals("1") && !pra || jenis.equals("2") && pra) continue;
            JsonObject v = p.deepCopy();
            JsonObject internet = c.store.find("layanan", asString(p, "layanan_internet_id"));
            if (internet != null) v.add("layanan_internet", internet.deepCopy());
            JsonObject tv = c.store.find("layanan", asString(p, "layanan_tv_id"));
            if (tv != null) v.add("layanan_tv", tv.deepCopy());
            v.addProperty("total_pengguna", c.store.where("pelanggan", "paket_id", asLong(p, "id")).size());
            rows.add(v);
        }
        return Reply.list(rows);
    }

    /** Customers of my branch with the sent status whose filter fields contain the query, one page. */
    static Object searchPelanggan(Call c) throws Failure {
        long cabang = cabangId(c);
        List<String> fields = new ArrayList<>();
        for (JsonElement f : c.json("filter").getAsJsonArray()) fields.add(f.getAsString());
        String query = c.field("query", "").toLowerCase(Locale.ROOT);
        String status = c.field("status_aktif", "");
        int page = Math.max(1, c.intField("page", 1)), limit = c.intField("limit", 50);
        List<JsonObject> found = c.store.where("pelanggan", p -> Store.eq(p, "cabang_id", cabang)
                && (status.isEmpty() || Store.eq(p, "status_aktif", status))
                && fields.stream().anyMatch(f -> asString(p, f).toLowerCase(Locale.ROOT).contains(query)));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * limit; i < found.size() && (limit <= 0 || i < page * limit); i++) {
            rows.add(AdminPermintaanApi.pelangganView(c, asLong(found.get(i), "id")));
        }
        return Reply.list(rows);
    }

    /** Requests and complaints with field = value, newest first (SpkEntity). */
    static Object riwayat(Call c, String field, String value) throws Failure {
        c.session();
        List<JsonObject> list = c.store.where("permintaan", field, value);
        list.sort(Comparator.comparing((JsonObject r) -> asString(r, "created_at")).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject r : list) rows.add(AdminPermintaanApi.spk(c, r));
        return Reply.list(rows);
    }

    private static JsonObject baru(Call c, int jenis, JsonObject pelanggan) throws Failure {
        JsonObject r = new JsonObject();
        r.addProperty("no_spk", "");
        r.addProperty("jenis_spk_id", jenis);
        r.addProperty("pelanggan_id", asLong(pelanggan, "id"));
        r.addProperty("cabang_id", asLong(pelanggan, "cabang_id"));
        r.addProperty("pegawai_id", c.pegawaiId());
        r.addProperty("paket_id", asLong(pelanggan, "paket_id"));
        r.addProperty("kelompok_teknisi_id", "");
        r.addProperty("tanggal_pengerjaan", "");
        r.addProperty("waktu_pengerjaan", "");
        r.addProperty("status_pengerjaan_id", 1);
        r.addProperty("is_approve", 0);
        r.addProperty("status_pembayaran", 0);
        r.addProperty("is_stb", 0);
        r.addProperty("biaya", 0);
        r.addProperty("catatan", c.field("catatan", ""));
        r.add("barang_diminta", new JsonArray());
        r.addProperty("created_at", Store.now());
        r.addProperty("updated_at", Store.now());
        return r;
    }

    private static JsonObject pelangganOf(Call c) throws Failure {
        String no = c.require("no_pelanggan");
        JsonObject p = c.store.first("pelanggan", "no_pelanggan", no);
        if (p == null) throw new Failure(404, "Pelanggan " + no + " tidak ditemukan");
        return p;
    }

    private static JsonObject paketOf(Call c, String id) throws Failure {
        JsonObject paket = c.store.find("paket", id);
        if (paket == null || asLong(paket, "is_aktif") != 1) throw new Failure(422, "Paket tidak ditemukan");
        return paket;
    }

    /** Ubah paket, mutasi, pengaktifan kembali, pemutusan and migrasi of an existing customer. */
    static Object store(Call c) throws Failure {
        int jenis = c.intField("jenis_permintaan_id", 0);
        if (jenis != UBAH_PAKET && jenis != MUTASI && jenis != RECONNECT && jenis != PEMUTUSAN && jenis != MIGRASI) {
            throw new Failure(422, "Jenis permintaan tidak valid");
        }
        JsonObject pelanggan = pelangganOf(c);
        boolean aktif = asLong(pelanggan, "status_aktif") == 1;
        if (jenis == RECONNECT && aktif) throw new Failure(422, "Pelanggan masih aktif");
        if (jenis != RECONNECT && !aktif) throw new Failure(422, "Pelanggan tidak aktif");
        JsonObject r = baru(c, jenis, pelanggan);
        String paketId = c.field("paket_id", "");
        if (jenis == UBAH_PAKET && paketId.isEmpty()) throw new Failure(422, "paket_id wajib diisi");
        if (!paketId.isEmpty() && !paketId.equals("0")) {
            paketOf(c, paketId);
            if (jenis == UBAH_PAKET && Store.eq(pelanggan, "paket_id", paketId)) throw new Failure(422, "Paket baru sama dengan paket sekarang");
            r.addProperty("paket_lama", asLong(pelanggan, "paket_id"));
            r.addProperty("paket_baru", Long.parseLong(paketId));
        }
        if (jenis == MUTASI) {
            r.addProperty("alamat_baru", c.require("alamat_baru"));
            r.addProperty("latitude_baru", c.field("latitude_baru", ""));
            r.addProperty("longitude_baru", c.field("longitude_baru", ""));
        }
        if (jenis == MIGRASI && "true".equals(c.field("bypass"))) {
            r.addProperty("bypass", 1);
            r.addProperty("biaya", c.intField("biaya_migrasi", 0));
        }
        c.store.insert("permintaan", r);
        return Reply.ok(AdminPermintaanApi.spk(c, r), "Permintaan " + AdminPermintaanApi.JENIS[jenis] + " berhasil dikirim");
    }

    /** A complaint: a permintaan of jenis 6 with the time and category of the fault. */
    static Object gangguan(Call c) throws Failure {
        JsonObject pelanggan = pelangganOf(c);
        JsonObject r = baru(c, PENGADUAN, pelanggan);
        r.addProperty("tanggal_gangguan", c.require("tanggal_gangguan"));
        r.addProperty("waktu_gangguan", c.require("waktu_gangguan"));
        r.addProperty("keterangan", c.field("keterangan", ""));
        r.addProperty("jenis_gangguan", c.require("jenis_gangguan"));
        r.addProperty("kategori_pengaduan", c.field("kategori_pengaduan", ""));
        r.addProperty("kategori_gangguan_id", c.intField("kategori_gangguan_id", 0));
        r.addProperty("sub_kategori_gangguan_id", c.intField("sub_kategori_gangguan_id", 0));
        String hp = c.field("nomorhp_baru", "");
        if (!hp.isEmpty()) {
            r.addProperty("nomorhp_baru", hp);
            pelanggan.addProperty("hp", hp);
        }
        c.store.insert("permintaan", r);
        return Reply.ok(AdminPermintaanApi.spk(c, r), "Pengaduan berhasil dikirim");
    }

    private static final String[] DAFTAR = {"no_identitas", "no_kk", "nama", "telp", "hp", "pekerjaan", "alamat_penagihan",
            "latitude_penagihan", "longitude_penagihan", "alamat", "kecamatan_id", "kelurahan_id", "latitude", "longitude",
            "status_bangunan", "jenis_bangunan", "jenis_konektor", "foto_ktp", "tanda_tangan",
            "jenis_kelamin", "email"};
    /** The app's R.array.jenis_pemasangan: the form sends the label (or its position + 1), the customer holds the code. */
    private static final List<String> PEMASANGAN = List.of("Pasang Baru", "Pasang Ulang");

    /** A new customer (not yet active, next number of my branch) and its pasang baru request. */
    static Object pendaftaran(Call c) throws Failure {
        for (String f : new String[]{"nama", "no_identitas", "hp", "alamat", "kecamatan_id", "kelurahan_id", "paket_id"}) c.require(f);
        int bayar = c.intField("jenis_pembayaran", 0);
        if (bayar != 1 && bayar != 2) throw new Failure(422, "Jenis pembayaran tidak valid");
        if (bayar == 2 && c.intField("jumlah_angsuran", 0) <= 0) throw new Failure(422, "Jumlah angsuran wajib diisi");
        JsonObject paket = paketOf(c, c.require("paket_id"));
        long cabang = cabangId(c);
        long no = cabang * 100000;
        for (JsonObject p : c.store.where("pelanggan", "cabang_id", cabang)) no = Math.max(no, asLong(p, "no_pelanggan"));
        JsonObject p = new JsonObject();
        p.addProperty("no_pelanggan", String.valueOf(no + 1));
        p.addProperty("cabang_id", cabang);
        for (String f : DAFTAR) p.addProperty(f, c.field(f, ""));
        String pasang = c.field("jenis_pemasangan", "");
        p.addProperty("jenis_pemasangan", PEMASANGAN.contains(pasang) ? PEMASANGAN.indexOf(pasang) + 1 : c.intField("jenis_pemasangan", 0));
        p.addProperty("paket_id", asLong(paket, "id"));
        p.addProperty("kolektor_id", 0);
        p.addProperty("marketing_id", String.valueOf(c.pegawaiId()));
        String bank = c.field("master_bank_id", "null");
        if (!bank.equals("null") && !bank.isEmpty()) p.addProperty("master_bank_id", bank);
        JsonArray lampiran = new JsonArray();
        if (c.field("lampiran") != null) for (JsonElement e : c.json("lampiran").getAsJsonArray()) lampiran.add(c.store.find("gambar", e.getAsString()));
        p.add("lampiran", lampiran);
        for (String f : new String[]{"foto_ktp", "tanda_tangan"}) {
            JsonObject g = c.store.find("gambar", asString(p, f));
            if (g != null) p.addProperty(f + "_path", c.server.baseUrl() + asString(g, "path"));
        }
        p.addProperty("status_aktif", 0);
        p.addProperty("status_pemasangan", 0);
        p.addProperty("tanggal_daftar", Store.today().toString());
        p.addProperty("created_at", Store.now());
        p.addProperty("updated_at", Store.now());
        c.store.insert("pelanggan", p);
        JsonObject r = baru(c, PASANG_BARU, p);
        r.addProperty("biaya", asLong(paket, "biaya_pemasangan"));
        r.addProperty("jenis_pembayaran", bayar);
        if (bayar == 2) r.addProperty("jumlah_angsuran", c.intField("jumlah_angsuran", 0));
        r.addProperty("nominal_deposit", c.intField("nominal_deposit", 0));
        if (p.has("master_bank_id")) r.addProperty("master_bank_id", asString(p, "master_bank_id"));
        c.store.insert("permintaan", r);
        return Reply.ok(AdminPermintaanApi.pelangganView(c, asLong(p, "id")), "Pendaftaran pelanggan " + asString(p, "nama") + " berhasil");
    }
}

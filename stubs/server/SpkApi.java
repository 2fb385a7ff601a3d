// Replacement of the app's server: a team's work orders (SPK) and their implementation reports
// (api/v1/pegawai/teknisi/list-spk/all, list-spk/history, detail-spk; teknisi/teknisi/
// barang-bawaan-by-tanggal, data-router, implementasi-pemasangan-with-barang, implementasi-gangguan,
// implementasi-gagal, reschedule-spk, tagihan-permintaan, pelunasan; layanan/catatan/get; pelanggan/update).
// An SPK is a "permintaan" row worked by a "kelompok_teknisi" (ketua_id, pegawai_ids); carried stock
// is "barang_bawaan" (per technician and tanggal); an implementation books its items there and in
// "implementasi_permintaan".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.Store.asLong;
import static server.Store.asString;

public class SpkApi {
    static final String[] JENIS = {"", "Pasang Baru", "Ubah Paket", "Mutasi", "Pengaktifan Kembali", "Pemutusan",
            "Pengaduan", "Migrasi"};
    static final int MENUNGGU_ADMIN_TEKNIK = 3, MENUNGGU_TEKNISI = 5, BERHASIL = 6, GAGAL = 7;

    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/teknisi/list-spk/all", c -> list(c, false));
        s.route("api/v1/pegawai/teknisi/list-spk/history", c -> list(c, true));
        s.route("api/v1/pegawai/teknisi/detail-spk", SpkApi::detail);
        s.route("api/v1/pegawai/teknisi/teknisi/barang-bawaan-by-tanggal", SpkApi::barangBawaan);
        s.route("api/v1/pegawai/teknisi/teknisi/data-router", c -> {
            c.session();
            return Reply.list(rows(c.store.table("router")));
        });
        s.route("api/v1/pegawai/teknisi/teknisi/implementasi-pemasangan-with-barang", SpkApi::implementasi);
        s.route("api/v1/pegawai/teknisi/teknisi/implementasi-gangguan", SpkApi::implementasi);
        s.route("api/v1/pegawai/teknisi/teknisi/implementasi-gagal", SpkApi::gagal);
        s.route("api/v1/pegawai/teknisi/teknisi/reschedule-spk", SpkApi::reschedule);
        s.route("api/v1/pegawai/layanan/catatan/get", SpkApi::catatan);
        s.route("api/v1/pegawai/pelanggan/update", SpkApi::updatePelanggan);
        s.route("api/v1/pegawai/teknisi/teknisi/tagihan-permintaan", SpkApi::tagihanPermintaan);
        s.route("api/v1/pegawai/teknisi/teknisi/pelunasan", SpkApi::pelunasan);
    }

    /** SPKs of the teams I lead or belong to: waiting for the technician, or (history) done or failed. */
    static Object list(Call c, boolean riwayat) throws Failure {
        int me = c.pegawaiId();
        List<JsonObject> spks = c.store.where("permintaan", p -> {
            long status = asLong(p, "status_pengerjaan_id");
            boolean selesai = status == BERHASIL || status == GAGAL;
            return (riwayat ? selesai : status == MENUNGGU_TEKNISI) && inTeam(c, p, me);
        });
        spks.sort(Comparator.comparing((JsonObject p) -> asString(p, "tanggal_pengerjaan") + asString(p, "waktu_pengerjaan")));
        if (riwayat) java.util.Collections.reverse(spks);
        JsonArray rows = new JsonArray();
        for (JsonObject p : spks) rows.add(view(c, p));
        return Reply.list(rows);
    }

    static Object detail(Call c) throws Failure {
        c.session();
        JsonObject p = c.store.find("permintaan", c.require("id"));
        if (p == null) throw new Failure(404, "SPK tidak ditemukan");
        return view(c, p);
    }

    static boolean inTeam(Call c, JsonObject p, int pegawaiId) {
        JsonObject k = c.store.find("kelompok_teknisi", asString(p, "kelompok_teknisi_id"));
        if (k == null) return false;
        if (asLong(k, "ketua_id") == pegawaiId) return true;
        for (JsonElement id : Store.array(k, "pegawai_ids")) if (id.getAsLong() == pegawaiId) return true;
        return false;
    }

    /** The SPK as SpkEntity / DetailSpk read it. */
    static JsonObject view(Call c, JsonObject p) {
        JsonObject v = p.deepCopy();
        int jenis = (int) asLong(p, "jenis_spk_id");
        v.addProperty("jenis_spk", jenis > 0 && jenis < JENIS.length ? JENIS[jenis] : "");
        JsonObject pelanggan = c.store.find("pelanggan", asString(p, "pelanggan_id"));
        if (pelanggan != null) v.add("pelanggan", pelanggan(c, pelanggan));
        JsonObject paketLama = c.store.find("paket", asString(p, "paket_id"));
        if (paketLama != null) v.add("paket_lama", paketLama.deepCopy());
        JsonObject paketBaru = c.store.find("paket", asString(p, "paket_baru"));
        v.remove("paket_baru");
        if (paketBaru != null) v.add("paket_baru", paketBaru.deepCopy());
        JsonObject pembuat = c.store.find("pegawai", asString(p, "pegawai_id"));
        if (pembuat != null) v.add("pegawai", Views.pegawai(c, pembuat));
        JsonObject k = c.store.find("kelompok_teknisi", asString(p, "kelompok_teknisi_id"));
        if (k != null) {
            JsonObject kv = new JsonObject();
            kv.addProperty("id", asString(k, "id"));
            kv.addProperty("ketua_id", asLong(k, "ketua_id"));
            kv.addProperty("cabang_id", asLong(k, "cabang_id"));
            JsonObject ketua = c.store.find("pegawai", asString(k, "ketua_id"));
            if (ketua != null) kv.add("ketua", Views.pegawai(c, ketua));
            JsonArray anggota = new JsonArray();
            for (JsonElement id : Store.array(k, "pegawai_ids")) {
                JsonObject a = c.store.find("pegawai", id.getAsString());
                if (a != null) anggota.add(Views.pegawai(c, a));
            }
            kv.add("pegawai", anggota);
            v.add("kelompok_teknisi", kv);
        }
        JsonArray barang = new JsonArray();
        for (JsonElement e : Store.array(p, "barang_diminta")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject b = c.store.find("barang", asString(row, "barang_id"));
            if (b == null) continue;
            JsonObject bv = b.deepCopy();
            JsonObject pivot = new JsonObject();
            pivot.addProperty("permintaan_id", asLong(p, "id"));
            pivot.addProperty("master_barang_id", asLong(b, "id"));
            pivot.addProperty("jumlah", asLong(row, "jumlah"));
            bv.add("pivot", pivot);
            bv.addProperty("jumlah", asLong(row, "jumlah"));
            barang.add(bv);
        }
        v.add("barang", barang);
        v.add("barang_diminta", barang.deepCopy());
        JsonArray terpasang = new JsonArray();
        for (JsonElement e : Store.array(p, "barang_terpasang")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject b = c.store.find("barang", asString(row, "barang_id"));
            if (b == null) continue;
            JsonObject bv = b.deepCopy();
            bv.addProperty("jumlah", asLong(row, "quantity"));
            bv.addProperty("quantity", asLong(row, "quantity"));
            bv.addProperty("id_status_barang", asString(row, "status_barang"));
            terpasang.add(bv);
        }
        v.add("barang_terpasang", terpasang);
        JsonObject deposit = c.store.first("deposit_pelanggan", "permintaan_id", asLong(p, "id"));
        if (deposit != null) v.add("deposit_pelanggan", deposit.deepCopy());
        return v;
    }

    static JsonObject pelanggan(Call c, JsonObject row) {
        JsonObject v = row.deepCopy();
        JsonObject paket = c.store.find("paket", asString(row, "paket_id"));
        if (paket != null) {
            v.add("paket", paket.deepCopy());
            v.addProperty("paket_nama", asString(paket, "nama"));
        }
        return v;
    }

    /** With tanggal: my carried stock of that day (one object); without: a list per day. */
    static Object barangBawaan(Call c) throws Failure {
        int me = c.pegawaiId();
        String tanggal = c.field("tanggal", "");
        boolean semua = "1".equals(c.field("tampilkan_semua", "0"));
        Map<String, JsonArray> perTanggal = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject b : c.store.where("barang_bawaan", "id_pegawai_stok", me)) {
            String hari = asString(b, "tanggal");
            if (!tanggal.isEmpty() && !hari.equals(tanggal)) continue;
            JsonObject v = bawaanView(c, b);
            if (tanggal.isEmpty() && !semua && asLong(v, "jumlah_dibawa") <= 0) continue;
            perTanggal.computeIfAbsent(hari, k -> new JsonArray()).add(v);
        }
        if (!tanggal.isEmpty()) {
            JsonObject spk = new JsonObject();
            spk.addProperty("tanggal", tanggal);
            spk.add("barang_bawaan", perTanggal.getOrDefault(tanggal, new JsonArray()));
            return spk;
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, JsonArray> e : perTanggal.entrySet()) {
            JsonObject spk = new JsonObject();
            spk.addProperty("tanggal", e.getKey());
            spk.add("barang_bawaan", e.getValue());
            rows.add(spk);
        }
        return Reply.list(rows);
    }

    static JsonObject bawaanView(Call c, JsonObject b) {
        JsonObject v = b.deepCopy();
        long dibawa = asLong(b, "jumlah_ambil") - asLong(b, "jumlah_pakai") - asLong(b, "jumlah_kembali");
        v.addProperty("jumlah_dibawa", dibawa);
        v.addProperty("jumlah_dipakai", asLong(b, "jumlah_pakai"));
        JsonObject barang = c.store.find("barang", asString(b, "id_barang"));
        if (barang != null) {
            v.add("barang", barang.deepCopy());
            v.addProperty("kategori", asString(barang, "kategori"));
        }
        return v;
    }

    /** The SPK a report names; 321 when it is no longer waiting for the technician. */
    static JsonObject spkOf(Call c, String id) throws Failure {
        JsonObject p = c.store.find("permintaan", id);
        if (p == null) throw new Failure(404, "SPK tidak ditemukan");
        if (!inTeam(c, p, c.pegawaiId())) throw new Failure(403, "SPK ini bukan milik tim Anda");
        return p;
    }

    static boolean sudahDiproses(JsonObject p) {
        return asLong(p, "status_pengerjaan_id") != MENUNGGU_TEKNISI;
    }

    /** Success report: status, note, photos, payment choice, devices; installed items leave today's stock. */
    static Object implementasi(Call c) throws Failure {
        int me = c.pegawaiId();
        JsonObject p = spkOf(c, c.require("permintaan_id"));
        if (sudahDiproses(p)) throw new Failure(321, "SPK " + asString(p, "no_spk") + " sudah diproses");
        String catatan = c.require("catatan_implementasi");
        JsonElement barang = c.fields.containsKey("barang_terpasang") ? c.json("barang_terpasang") : new JsonArray();
        JsonArray terpasang = barang.isJsonArray() ? barang.getAsJsonArray() : new JsonArray();
        String hariIni = Store.today().toString();
        for (JsonElement e : terpasang) {
            JsonObject row = e.getAsJsonObject();
            long sisa = asLong(row, "quantity");
            for (JsonObject b : c.store.where("barang_bawaan", b -> Store.eq(b, "id_pegawai_stok", me)
                    && Store.eq(b, "tanggal", hariIni) && Store.eq(b, "id_barang", asString(row, "barang_id"))
                    && (asString(row, "status_barang").isEmpty() || Store.eq(b, "id_status_barang", asString(row, "status_barang"))))) {
                long ada = asLong(b, "jumlah_ambil") - asLong(b, "jumlah_pakai") - asLong(b, "jumlah_kembali");
                long pakai = Math.min(ada, sisa);
                b.addProperty("jumlah_pakai", asLong(b, "jumlah_pakai") + pakai);
                sisa -= pakai;
            }
        }
        p.addProperty("status_pengerjaan_id", c.intField("status_pengerjaan_id", BERHASIL));
        p.addProperty("catatan_implementasi", catatan);
        p.add("barang_terpasang", terpasang);
        p.add("gambar", c.fields.containsKey("gambar") ? c.json("gambar") : new JsonArray());
        p.addProperty("jenis_pembayaran", c.intField("jenis_pembayaran", -1));
        p.addProperty("jumlah_angsuran", c.intField("jumlah_angsuran", -1));
        p.addProperty("kategori", c.field("kategori", ""));
        if (asLong(p, "jenis_spk_id") == 6) {
            p.addProperty("penyebab", c.field("penyebab", ""));
            p.addProperty("perbaikan", c.field("perbaikan", ""));
        }
        for (String f : new String[]{"input_stb", "input_onu"}) {
            if (c.fields.containsKey(f)) p.add(f.equals("input_stb") ? "stb_pelanggan" : "onu_pelanggan", c.json(f));
        }
        for (String f : new String[]{"tarik_stb", "tarik_onu"}) if (c.fields.containsKey(f)) p.add(f, c.json(f));
        JsonObject pelanggan = c.store.find("pelanggan", asString(p, "pelanggan_id"));
        if (pelanggan != null && c.field("odp_id") != null) pelanggan.addProperty("odp_id", c.field("odp_id"));
        if (pelanggan != null && asLong(p, "jenis_spk_id") == 2 && p.has("paket_baru"))
            pelanggan.addProperty("paket_id", asLong(p, "paket_baru"));
        if (pelanggan != null && asLong(p, "jenis_spk_id") == 5) pelanggan.addProperty("status_aktif", 0);
        p.addProperty("updated_at", Store.now());
        if (terpasang.size() > 0) {
            JsonObject pemakaian = new JsonObject();
            pemakaian.addProperty("tanggal_pemakaian", hariIni);
            pemakaian.addProperty("tanggal_pengambilan", hariIni);
            pemakaian.addProperty("permintaan_id", asLong(p, "id"));
            pemakaian.addProperty("teknisi_id", me);
            pemakaian.addProperty("kategori", c.field("kategori", ""));
            JsonArray items = new JsonArray();
            for (JsonElement e : terpasang) {
                JsonObject item = new JsonObject();
                item.addProperty("id_barang", asLong(e.getAsJsonObject(), "barang_id"));
                item.addProperty("jumlah", asLong(e.getAsJsonObject(), "quantity"));
                items.add(item);
            }
            pemakaian.add("implementasi_permintaan_has_barangs", items);
            c.store.insert("implementasi_permintaan", pemakaian);
        }
        return Reply.ok(null, "Implementasi SPK " + asString(p, "no_spk") + " berhasil disimpan");
    }

    static Object gagal(Call c) throws Failure {
        String id = c.field("permintaan_id", "0");
        JsonObject p = spkOf(c, "0".equals(id) ? c.require("gangguan_id") : id);
        if (sudahDiproses(p)) throw new Failure(321, "SPK " + asString(p, "no_spk") + " sudah diproses");
        p.addProperty("catatan_implementasi", c.require("catatan_implementasi"));
        p.addProperty("status_pengerjaan_id", c.intField("status_pengerjaan_id", GAGAL));
        p.addProperty("updated_at", Store.now());
        return Reply.ok(null, "SPK " + asString(p, "no_spk") + " dicatat gagal");
    }

    /** Back to admin teknik with the wished date; the team is set again when it is scheduled. */
    static Object reschedule(Call c) throws Failure {
        JsonObject p = spkOf(c, c.require("permintaan_id"));
        if (sudahDiproses(p)) throw new Failure(321, "SPK " + asString(p, "no_spk") + " sudah diproses");
        String tanggal = c.require("tanggal_reschedule");
        if (!tanggal.matches("\\d{4}-\\d{2}-\\d{2}")) throw new Failure(422, "tanggal_reschedule harus yyyy-MM-dd");
        p.addProperty("catatan_implementasi", c.field("catatan_implementasi", ""));
        p.addProperty("alasan_reschedule", c.require("alasan_reschedule"));
        p.addProperty("tanggal_reschedule", tanggal);
        p.addProperty("tanggal_pengerjaan", tanggal);
        p.addProperty("status_pengerjaan_id", MENUNGGU_ADMIN_TEKNIK);
        p.addProperty("updated_at", Store.now());
        return Reply.ok(null, "SPK " + asString(p, "no_spk") + " diajukan ke tanggal " + tanggal);
    }

    /** The notes of a code as a tree: parents (parent_id 0) with their childs. */
    static Object catatan(Call c) throws Failure {
        c.session();
        String code = c.require("code");
        List<JsonObject> all = c.store.where("catatan", "code", code);
        JsonArray rows = new JsonArray();
        for (JsonObject parent : all) {
            if (asLong(parent, "parent_id") != 0) continue;
            JsonObject v = parent.deepCopy();
            JsonArray childs = new JsonArray();
            for (JsonObject child : all) if (asLong(child, "parent_id") == asLong(parent, "id")) childs.add(child.deepCopy());
            v.add("childs", childs);
            rows.add(v);
        }
        return Reply.list(rows);
    }

    static Object updatePelanggan(Call c) throws Failure {
        c.session();
        String no = c.require("no_pelanggan");
        JsonObject pelanggan = c.store.first("pelanggan", "no_pelanggan", no);
        if (pelanggan == null) throw new Failure(404, "Pelanggan " + no + " tidak ditemukan");
        for (String f : new String[]{"alamat", "latitude", "longitude", "alamat_penagihan", "latitude_penagihan",
                "longitude_penagihan", "telp", "hp", "email"}) {
            if (c.field(f) != null) pelanggan.addProperty(f, c.field(f));
        }
        if (c.field("cluster_id") != null) {
            pelanggan.addProperty("cluster_id", c.intField("cluster_id", 0));
            JsonObject cluster = c.store.find("cluster", c.field("cluster_id"));
            if (cluster != null) pelanggan.addProperty("cluster_nama", asString(cluster, "nama"));
        }
        pelanggan.addProperty("updated_at", Store.now());
        return Reply.ok(pelanggan(c, pelanggan), "Data pelanggan berhasil diperbarui");
    }

    /** The bill of a request ("tagihan_permintaan"), made once: its biaya (or the package's installation fee) plus, for a new installation, the package's administration fee. */
    static Object tagihanPermintaan(Call c) throws Failure {
        c.session();
        JsonObject p = c.store.find("permintaan", c.field("permintaan_id", c.field("gangguan_id")));
        if (p == null) throw new Failure(404, "SPK tidak ditemukan");
        JsonObject t = c.store.first("tagihan_permintaan", "permintaan_id", asLong(p, "id"));
        if (t == null) {
            boolean pasang = asLong(p, "jenis_spk_id") == 1;
            JsonObject paket = c.store.find("paket", asString(p, p.has("paket_baru") ? "paket_baru" : "paket_id"));
            double biaya = Store.asDouble(p, "biaya") > 0 || paket == null || !pasang ? Store.asDouble(p, "biaya") : Store.asDouble(paket, "biaya_pemasangan");
            double admin = pasang && paket != null ? Store.asDouble(paket, "biaya_administrasi") : 0;
            t = new JsonObject();
            t.addProperty("permintaan_id", asLong(p, "id"));
            t.addProperty("kode", String.format("TP-%05d", asLong(p, "id")));
            t.addProperty("deskripsi", "Tagihan " + JENIS[(int) asLong(p, "jenis_spk_id")] + " " + asString(p, "no_spk"));
            t.addProperty("pelanggan_id", asLong(p, "pelanggan_id"));
            t.addProperty("total", biaya + admin);
            t.addProperty("lunas", 0);
            t.addProperty("tanggal_bayar", "");
            JsonObject detail = new JsonObject();
            detail.addProperty("kode", asString(t, "kode"));
            detail.addProperty("deskripsi", (pasang ? "Biaya pemasangan " : "Biaya ") + (paket == null ? "" : asString(paket, "nama")));
            detail.addProperty("jumlah", 1);
            detail.addProperty("harga_satuan", biaya);
            detail.addProperty("total", biaya);
            JsonArray details = new JsonArray();
            details.add(detail);
            t.add("detail_tagihan", details);
            c.store.insert("tagihan_permintaan", t);
        }
        JsonObject v = p.deepCopy();
        JsonObject pelanggan = c.store.find("pelanggan", asString(p, "pelanggan_id"));
        if (pelanggan != null) v.add("pelanggan", pelanggan(c, pelanggan));
        v.addProperty("tagihan_id", asString(t, "id"));
        v.add("tagihan", t.deepCopy());
        return v;
    }

    /** Pays a request's bill: marks it paid and books the money in "pembayaran" for the technician's closing. */
    static Object pelunasan(Call c) throws Failure {
        int me = c.pegawaiId();
        JsonObject t = c.store.first("tagihan_permintaan", "kode", c.require("kode"));
        if (t == null) throw new Failure(404, "Tagihan tidak ditemukan");
        if (asLong(t, "lunas") == 1) throw new Failure(321, "Tagihan " + asString(t, "kode") + " sudah lunas");
        double total = Store.asDouble(t, "total"), tambahan = Double.parseDouble(c.field("tambahan_biaya", "0")), potongan = 0;
        JsonObject voucher = c.store.find("voucher", c.field("voucher_id"));
        if (voucher != null) potongan = Store.asDouble(voucher, "nominal"); // the SPK bill screen applies a voucher's nominal only
        double deposit = Double.parseDouble(c.field("nominal_deposit", "0"));
        JsonObject bayar = new JsonObject();
        bayar.addProperty("kode", asString(t, "kode"));
        bayar.addProperty("pegawai_id", me);
        bayar.addProperty("pelanggan_id", asLong(t, "pelanggan_id"));
        bayar.addProperty("permintaan_id", asLong(t, "permintaan_id"));
        bayar.addProperty("tanggal_bayar", Store.now());
        bayar.addProperty("total_tagihan", total + tambahan + deposit);
        bayar.addProperty("diskon", potongan);
        bayar.addProperty("total_bayar", total + tambahan + deposit - potongan);
        if (voucher != null) bayar.addProperty("voucher_id", asLong(voucher, "id"));
        if (c.field("master_bank_id") != null) bayar.addProperty("master_bank_id", c.field("master_bank_id"));
        bayar.addProperty("created_at", Store.now());
        c.store.insert("pembayaran", bayar);
        JsonObject pembayaran = new JsonObject();
        pembayaran.addProperty("id", asString(bayar, "id"));
        pembayaran.addProperty("kode", asString(t, "kode"));
        pembayaran.addProperty("tagihan_id", asString(t, "id"));
        pembayaran.addProperty("total_kotor", total);
        pembayaran.addProperty("total_biaya_tambahan", tambahan);
        pembayaran.addProperty("total_potongan", potongan);
        pembayaran.addProperty("total_akhir", total + tambahan - potongan);
        pembayaran.addProperty("tanggal_bayar", Store.now());
        t.add("pembayaran", pembayaran);
        t.addProperty("lunas", 1);
        t.addProperty("tanggal_bayar", Store.now());
        JsonObject p = c.store.find("permintaan", asString(t, "permintaan_id"));
        if (p != null) p.addProperty("status_pembayaran", 1);
        return Reply.ok(null, "Tagihan " + asString(t, "kode") + " lunas");
    }

    static JsonArray rows(List<JsonObject> list) {
        JsonArray rows = new JsonArray();
        for (JsonObject r : new ArrayList<>(list)) rows.add(r.deepCopy());
        return rows;
    }
}

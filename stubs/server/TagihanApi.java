// Replacement of the app's server: a customer's monthly bills, paying them, the paid bills of a
// payment, receipt settings and vouchers (api/v1/pegawai/kolektor/get-tagihan-pelanggan-belum-lunas,
// list-detail-tagihan, pembayaran-tagihan; pegawai/profil/setting; teknisi/teknisi/data-voucher).
// A payment marks its bills paid and is kept in the "pembayaran" table.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class TagihanApi {
    private static final String[] BULAN = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli",
            "Agustus", "September", "Oktober", "November", "Desember"};
    private static final Comparator<JsonObject> PERIODE =
            Comparator.comparingLong(t -> asLong(t, "tahun_tagihan") * 100 + asLong(t, "bulan_tagihan"));

    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/kolektor/get-tagihan-pelanggan-belum-lunas", TagihanApi::belumLunas);
        s.route("api/v1/pegawai/kolektor/list-detail-tagihan", TagihanApi::listDetail);
        s.route("api/v1/pegawai/kolektor/pembayaran-tagihan", TagihanApi::pembayaran);
        s.route("api/v1/pegawai/profil/setting", TagihanApi::setting);
        s.route("api/v1/pegawai/teknisi/teknisi/data-voucher", TagihanApi::voucher);
    }

    /** Unpaid bills by period; when all are paid, the latest paid one (the app offers the next month). */
    static Object belumLunas(Call c) throws Failure {
        c.session();
        String pelangganId = c.require("pelanggan_id");
        List<JsonObject> bills = c.store.where("tagihan", "pelanggan_id", pelangganId);
        bills.sort(PERIODE);
        JsonArray rows = new JsonArray();
        for (JsonObject t : bills) if (asLong(t, "lunas") == 0) rows.add(view(c, t));
        if (rows.size() == 0 && !bills.isEmpty()) rows.add(view(c, bills.get(bills.size() - 1)));
        return Reply.list(rows);
    }

    /** The bills of the sent codes (a JSON array), of one customer and payment date when sent. */
    static Object listDetail(Call c) throws Failure {
        c.session();
        JsonElement kodes = c.json("kode_tagihan");
        if (!kodes.isJsonArray()) throw new Failure(422, "kode_tagihan harus berupa array");
        String pelangganId = c.field("pelanggan_id", "");
        String tanggal = c.field("tanggal_bayar", "");
        String hari = tanggal.matches("\\d{4}-\\d{2}-\\d{2}.*") ? tanggal.substring(0, 10) : "";
        List<JsonObject> bills = new ArrayList<>();
        for (JsonElement kode : kodes.getAsJsonArray()) {
            JsonObject t = c.store.first("tagihan", "kode", kode.getAsString());
            if (t == null || !pelangganId.isEmpty() && !Store.eq(t, "pelanggan_id", pelangganId)) continue;
            if (!hari.isEmpty() && !asString(t, "tanggal_bayar").startsWith(hari)) continue;
            bills.add(t);
        }
        bills.sort(PERIODE);
        JsonArray rows = new JsonArray();
        for (JsonObject t : bills) rows.add(view(c, t));
        return Reply.list(rows);
    }

    /**
     * Pays the bills of array_tagihan [{kode_tagihan, tanggal_bayar}] for no_pelanggan, all or
     * none. A code the server does not hold is a next month the app made up: no_pelanggan followed
     * by the epoch seconds of the 15th of that month; its bill is created here. 321 = already paid.
     */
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
        List<String> tanggals = new ArrayList<>();
        for (JsonElement e : array.getAsJsonArray()) {
            JsonObject info = e.getAsJsonObject();
            String kode = asString(info, "kode_tagihan");
            JsonObject t = c.store.first("tagihan", "kode", kode);
            if (t == null) t = bulanBaru(c, pelanggan, kode);
            else if (!Store.eq(t, "pelanggan_id", asLong(pelanggan, "id"))) throw new Failure(422, "Tagihan " + kode + " bukan milik pelanggan ini");
            if (asLong(t, "lunas") == 1) throw new Failure(321, "Tagihan " + asString(t, "kode") + " sudah lunas");
            if (bills.contains(t)) throw new Failure(422, "Tagihan " + kode + " terkirim dua kali");
            bills.add(t);
            String tanggal = asString(info, "tanggal_bayar");
            tanggals.add(tanggal.isEmpty() ? Store.now() : tanggal);
        }

        double totalTagihan = 0;
        for (JsonObject t : bills) totalTagihan += asDouble(t, "total");
        double diskon = 0;
        if (voucher != null) {
            diskon = asLong(voucher, "persen") != 0 ? totalTagihan * asLong(voucher, "persen") / 100.0 : asDouble(voucher, "nominal");
        }
        JsonObject bayar = new JsonObject();
        bayar.addProperty("pelanggan_id", asLong(pelanggan, "id"));
        bayar.addProperty("no_pelanggan", noPelanggan);
        bayar.addProperty("pegawai_id", asLong(pegawai, "id"));
        bayar.addProperty("tanggal_bayar", tanggals.get(0));
        bayar.addProperty("jumlah_terbayar", bills.size());
        bayar.addProperty("total_tagihan", totalTagihan);
        bayar.addProperty("diskon", diskon);
        bayar.addProperty("total_bayar", Math.max(0, totalTagihan - diskon));
        if (voucher != null) {
            bayar.addProperty("voucher_id", asLong(voucher, "id"));
            bayar.addProperty("catatan_voucher", c.field("catatan_voucher", ""));
            bayar.add("voucher", voucher.deepCopy());
        }
        bayar.addProperty("created_at", Store.now());
        c.store.insert("pembayaran", bayar);
        JsonArray kodes = new JsonArray();
        for (int i = 0; i < bills.size(); i++) {
            JsonObject t = bills.get(i);
            if (!t.has("id")) c.store.insert("tagihan", t);
            t.addProperty("lunas", 1);
            t.addProperty("tanggal_bayar", tanggals.get(i));
            t.addProperty("pembayaran_id", asString(bayar, "id"));
            t.addProperty("penerima_pembayaran_id", asLong(pegawai, "id"));
            t.addProperty("penerima_pembayaran_nama", asString(pegawai, "nama_lengkap"));
            t.addProperty("updated_at", Store.now());
            kodes.add(asString(t, "kode"));
        }
        bayar.add("kode_tagihan", kodes);
        return Reply.ok(bayar.deepCopy(), "Pembayaran " + bills.size() + " tagihan berhasil");
    }

    static Object setting(Call c) throws Failure {
        c.session();
        JsonArray rows = new JsonArray();
        c.store.table("setting").forEach(s -> rows.add(s.deepCopy()));
        return rows;
    }

    /** Vouchers not deleted; the app checks dates, is_online and paket_id itself. */
    static Object voucher(Call c) throws Failure {
        c.session();
        JsonArray rows = new JsonArray();
        for (JsonObject v : c.store.table("voucher")) if (asString(v, "deleted_at").isEmpty()) rows.add(v.deepCopy());
        return rows;
    }

    /** The bill of a made-up code (not yet stored: the payment inserts it), or the stored one of that month. */
    static JsonObject bulanBaru(Call c, JsonObject pelanggan, String kode) throws Failure {
        String no = asString(pelanggan, "no_pelanggan");
        LocalDate tanggal;
        try {
            if (!kode.startsWith(no)) throw new NumberFormatException();
            tanggal = Instant.ofEpochSecond(Long.parseLong(kode.substring(no.length()))).atZone(ZoneId.systemDefault()).toLocalDate();
        } catch (NumberFormatException e) {
            throw new Failure(404, "Tagihan " + kode + " tidak ditemukan");
        }
        for (JsonObject t : c.store.where("tagihan", "pelanggan_id", asLong(pelanggan, "id"))) {
            if (asLong(t, "bulan_tagihan") == tanggal.getMonthValue() && asLong(t, "tahun_tagihan") == tanggal.getYear()) return t;
        }
        JsonObject paket = c.store.find("paket", asString(pelanggan, "paket_id"));
        double total = paket == null ? 0 : asDouble(paket, "biaya_perbulan");
        String promo = asString(pelanggan, "maksimal_promo");
        if (promo.matches("\\d{4}-\\d{1,2}") && Integer.parseInt(promo.split("-")[0]) * 100 + Integer.parseInt(promo.split("-")[1])
                >= tanggal.getYear() * 100 + tanggal.getMonthValue()) {
            total = asDouble(pelanggan, "harga_tv_promo") + asDouble(pelanggan, "harga_internet_promo");
        }
        String jatuhTempo = asString(pelanggan, "tanggal_jatuh_tempo");
        int hari = jatuhTempo.matches("\\d{1,2}") ? Math.min(28, Integer.parseInt(jatuhTempo)) : 10;
        JsonObject t = new JsonObject();
        t.addProperty("kode", kode);
        t.addProperty("pelanggan_id", asLong(pelanggan, "id"));
        t.addProperty("paket_id", asLong(pelanggan, "paket_id"));
        t.addProperty("bulan_tagihan", tanggal.getMonthValue());
        t.addProperty("tahun_tagihan", tanggal.getYear());
        t.addProperty("total", total);
        t.addProperty("denda", 0);
        t.addProperty("lunas", 0);
        t.addProperty("tanggal_jatuh_tempo", tanggal.withDayOfMonth(hari).toString());
        t.addProperty("deskripsi", "Iuran " + BULAN[tanggal.getMonthValue() - 1] + " " + tanggal.getYear());
        t.addProperty("kolektor_id", asLong(pelanggan, "kolektor_id"));
        t.addProperty("created_at", Store.now());
        return t;
    }

    /** A bill as the app's Tagihan reads it: with its paket (and the paket's layanan) and the price split. */
    static JsonObject view(Call c, JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject paket = c.store.find("paket", asString(t, "paket_id"));
        double tv = 0;
        if (paket != null) {
            JsonObject p = paket.deepCopy();
            JsonObject layananTv = c.store.find("layanan", asString(paket, "layanan_tv_id"));
            JsonObject layananInternet = c.store.find("layanan", asString(paket, "layanan_internet_id"));
            if (layananTv != null) {
                p.add("layanan_tv", layananTv.deepCopy());
                tv = asDouble(layananTv, "iuran");
            }
            if (layananInternet != null) p.add("layanan_internet", layananInternet.deepCopy());
            v.add("paket", p);
        }
        tv = Math.min(tv, asDouble(t, "total"));
        if (!v.has("harga_layanan_tv")) v.addProperty("harga_layanan_tv", String.valueOf(tv));
        if (!v.has("harga_layanan_internet")) v.addProperty("harga_layanan_internet", String.valueOf(asDouble(t, "total") - tv));
        return v;
    }
}

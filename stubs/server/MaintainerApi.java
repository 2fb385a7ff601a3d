// Replacement of the app's server: bill maintenance of one customer (api/v1/maintainer/*:
// get-tagihan-pelanggan, create-tagihan-iuran, update-tagihan, delete-tagihan,
// sesuaikan-harga-layanan-di-tagihan, generate-tagihan-iuran-bulan-selanjutnya).
// jenis_tagihan: 1 = SPK (bills with a permintaan_id), 2 = iuran, 3 = semua; bulan 0 = semua bulan.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.Store.asDouble;
import static server.Store.asLong;
import static server.Store.asString;

public class MaintainerApi {
    private static final String BASE = "api/v1/maintainer/";
    private static final String[] FIELDS = {"pelanggan_id", "kolektor_id", "layanan_id", "bulan_tagihan", "tahun_tagihan", "total",
            "denda", "tanggal_bayar", "tanggal_jatuh_tempo", "lunas", "keterangan", "harga_layanan_tv", "harga_layanan_internet", "pembayaran_id"};

    static void register(ReplacementServer s) {
        s.route(BASE + "get-tagihan-pelanggan", MaintainerApi::list);
        s.route(BASE + "create-tagihan-iuran", MaintainerApi::create);
        s.route(BASE + "update-tagihan", MaintainerApi::update);
        s.route(BASE + "delete-tagihan", MaintainerApi::delete);
        s.route(BASE + "sesuaikan-harga-layanan-di-tagihan", MaintainerApi::sesuaikan);
        s.route(BASE + "generate-tagihan-iuran-bulan-selanjutnya", MaintainerApi::generate);
    }

    static Object list(Call c) throws Failure {
        c.session();
        JsonObject pelanggan = pelanggan(c, c.require("pelanggan_id"));
        int jenis = c.intField("jenis_tagihan", 3), bulan = c.intField("bulan", 0), tahun = c.intField("tahun", 0);
        List<JsonObject> bills = c.store.where("tagihan", "pelanggan_id", asLong(pelanggan, "id"));
        bills.sort((a, b) -> Long.compare(asLong(a, "tahun_tagihan") * 100 + asLong(a, "bulan_tagihan"),
                asLong(b, "tahun_tagihan") * 100 + asLong(b, "bulan_tagihan")));
        JsonArray rows = new JsonArray();
        for (JsonObject t : bills) {
            boolean spk = !asString(t, "permintaan_id").isEmpty();
            if (jenis == 1 && !spk || jenis == 2 && spk) continue;
            if (bulan != 0 && asLong(t, "bulan_tagihan") != bulan || tahun != 0 && asLong(t, "tahun_tagihan") != tahun) continue;
            rows.add(TagihanApi.view(c, t));
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("bulan", bulan);
        filter.addProperty("tahun", tahun);
        filter.addProperty("jenis_tagihan", jenis);
        filter.addProperty("pelanggan_id", asLong(pelanggan, "id"));
        JsonObject wrapper = new JsonObject();
        wrapper.add("filter", filter);
        wrapper.add("tagihans", rows);
        return wrapper;
    }

    /** A monthly bill of the sent period (one per customer and month), code no_pelanggan-YYYYMM. */
    static Object create(Call c) throws Failure {
        c.session();
        JsonObject pelanggan = pelanggan(c, c.require("pelanggan_id"));
        int bulan = c.intField("bulan_tagihan", 0), tahun = c.intField("tahun_tagihan", 0);
        if (bulan < 1 || bulan > 12 || tahun < 2000) throw new Failure(422, "Bulan dan tahun tagihan tidak valid");
        JsonObject t = new JsonObject();
        t.addProperty("pelanggan_id", asLong(pelanggan, "id"));
        t.addProperty("paket_id", asLong(pelanggan, "paket_id"));
        set(c, t);
        t.addProperty("deskripsi", "Iuran " + bulan + "/" + tahun);
        t.addProperty("created_at", Store.now());
        return Reply.ok(TagihanApi.view(c, insert(c, pelanggan, t, bulan, tahun)), "Tagihan berhasil dibuat");
    }

    static Object update(Call c) throws Failure {
        c.session();
        JsonObject t = tagihan(c);
        if (c.field("pelanggan_id") != null) pelanggan(c, c.field("pelanggan_id"));
        set(c, t);
        t.addProperty("updated_at", Store.now());
        return Reply.ok(TagihanApi.view(c, t), "Tagihan berhasil diperbarui");
    }

    static Object delete(Call c) throws Failure {
        c.session();
        JsonObject t = tagihan(c);
        synchronized (c.store) { c.store.table("tagihan").remove(t); }
        return Reply.ok(null, "Tagihan berhasil dihapus");
    }

    /** harga_layanan_tv / _internet from the customer's current paket: the TV service's iuran and the rest. */
    static Object sesuaikan(Call c) throws Failure {
        c.session();
        JsonObject t = tagihan(c);
        JsonObject pelanggan = pelanggan(c, asString(t, "pelanggan_id"));
        JsonObject paket = c.store.find("paket", asString(pelanggan, "paket_id"));
        if (paket == null) throw new Failure(422, "Paket pelanggan tidak ditemukan");
        JsonObject layananTv = c.store.find("layanan", asString(paket, "layanan_tv_id"));
        double tv = layananTv == null ? 0 : asDouble(layananTv, "iuran");
        t.addProperty("harga_layanan_tv", String.valueOf(tv));
        t.addProperty("harga_layanan_internet", String.valueOf(asDouble(paket, "biaya_perbulan") - tv));
        t.addProperty("updated_at", Store.now());
        return Reply.ok(TagihanApi.view(c, t), "Harga layanan berhasil disesuaikan");
    }

    /** The month after the customer's latest bill (January of tahun_tagihan when none), priced by its paket. */
    static Object generate(Call c) throws Failure {
        c.session();
        JsonObject pelanggan = pelanggan(c, c.require("pelanggan_id"));
        long last = 0;
        for (JsonObject t : c.store.where("tagihan", "pelanggan_id", asLong(pelanggan, "id"))) {
            if (asString(t, "permintaan_id").isEmpty()) last = Math.max(last, asLong(t, "tahun_tagihan") * 12 + asLong(t, "bulan_tagihan") - 1);
        }
        if (last == 0) last = c.intField("tahun_tagihan", Store.today().getYear()) * 12L - 1;
        int tahun = (int) ((last + 1) / 12), bulan = (int) ((last + 1) % 12) + 1;
        JsonObject paket = c.store.find("paket", asString(pelanggan, "paket_id"));
        String jatuhTempo = asString(pelanggan, "tanggal_jatuh_tempo");
        int hari = jatuhTempo.matches("\\d{1,2}") ? Math.min(28, Integer.parseInt(jatuhTempo)) : 10;
        JsonObject t = new JsonObject();
        t.addProperty("pelanggan_id", asLong(pelanggan, "id"));
        t.addProperty("paket_id", asLong(pelanggan, "paket_id"));
        t.addProperty("total", paket == null ? 0 : asDouble(paket, "biaya_perbulan"));
        t.addProperty("denda", 0);
        t.addProperty("lunas", 0);
        t.addProperty("tanggal_jatuh_tempo", String.format("%04d-%02d-%02d", tahun, bulan, hari));
        t.addProperty("deskripsi", "Iuran " + bulan + "/" + tahun);
        t.addProperty("created_at", Store.now());
        return Reply.ok(TagihanApi.view(c, insert(c, pelanggan, t, bulan, tahun)), "Tagihan bulan " + bulan + "/" + tahun + " berhasil dibuat");
    }

    private static JsonObject insert(Call c, JsonObject pelanggan, JsonObject t, int bulan, int tahun) throws Failure {
        for (JsonObject o : c.store.where("tagihan", "pelanggan_id", asLong(pelanggan, "id"))) {
            if (asLong(o, "bulan_tagihan") == bulan && asLong(o, "tahun_tagihan") == tahun && asString(o, "permintaan_id").isEmpty())
                throw new Failure(422, "Tagihan bulan " + bulan + "/" + tahun + " sudah ada");
        }
        t.addProperty("bulan_tagihan", bulan);
        t.addProperty("tahun_tagihan", tahun);
        t.addProperty("kode", asString(pelanggan, "no_pelanggan") + "-" + String.format("%04d%02d", tahun, bulan));
        t.addProperty("updated_at", Store.now());
        return c.store.insert("tagihan", t);
    }

    /** Copies the sent fields; numbers that are not numbers are refused. */
    private static void set(Call c, JsonObject t) throws Failure {
        for (String f : FIELDS) {
            String v = c.field(f);
            if (v == null) continue;
            if (!f.matches("total|denda|lunas|bulan_tagihan|tahun_tagihan")) {
                t.addProperty(f, v);
                continue;
            }
            if (!v.matches("-?\\d+(\\.\\d+)?")) throw new Failure(422, f + " harus berupa angka");
            double d = Double.parseDouble(v);
            if (d == Math.rint(d)) t.addProperty(f, (long) d); else t.addProperty(f, d);
        }
    }

    private static JsonObject tagihan(Call c) throws Failure {
        JsonObject t = c.store.find("tagihan", c.require("tagihan_id"));
        if (t == null) throw new Failure(404, "Tagihan tidak ditemukan");
        return t;
    }

    private static JsonObject pelanggan(Call c, String id) throws Failure {
        JsonObject p = c.store.find("pelanggan", id);
        if (p == null) throw new Failure(404, "Pelanggan tidak ditemukan");
        return p;
    }
}

// Replacement of the app's server: profile, password, image upload, Firebase token, dashboard and
// performance info, forbidden-app sync (api/v1/pegawai/profil/*, upload-image, forbiddenapp/sync).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Locale;

import static server.Store.asLong;
import static server.Store.asString;

public class ProfilApi {

    static void register(ReplacementServer s) {
        s.route("api/v1/pegawai/profil", c -> Views.profile(c, c.pegawai()));
        s.route("api/v1/pegawai/profil/update", ProfilApi::update);
        s.route("api/v1/pegawai/profil/password/update", ProfilApi::password);
        s.route("api/v1/pegawai/upload-image", ProfilApi::uploadImage);
        s.route("api/v1/pegawai/profil/firebase-token/update", ProfilApi::firebaseToken);
        s.route("api/v1/pegawai/profil/dashboard-info", ProfilApi::dashboardInfo);
        s.route("api/v1/pegawai/profil/performance-info", ProfilApi::performanceInfo);
        s.route("api/v1/pegawai/forbiddenapp/sync", ProfilApi::forbiddenAppSync);
    }

    static Object update(Call c) throws Failure {
        JsonObject p = c.pegawai();
        for (String f : new String[]{"nama_lengkap", "alamat", "email", "foto"}) {
            if (c.field(f) != null) p.addProperty(f, c.field(f));
        }
        p.addProperty("updated_at", Store.now());
        return Reply.ok(Views.profile(c, p), "Profil berhasil diperbarui");
    }

    static Object password(Call c) throws Failure {
        JsonObject p = c.pegawai();
        if (!asString(p, "password").equals(c.field("password_lama", ""))) {
            throw new Failure(422, "Password lama salah");
        }
        p.addProperty("password", c.require("password_baru"));
        return Reply.ok(null, "Password berhasil diubah");
    }

    /** Keeps the file (served back under uploads/) and a gambar record; id and full URL returned. */
    static Object uploadImage(Call c) throws Failure {
        c.session();
        Upload file = c.files.get("image");
        if (file == null) throw new Failure(422, "image wajib diisi");
        String folder = c.field("folder", "umum").replaceAll("[^A-Za-z0-9_-]", "");
        JsonObject gambar = new JsonObject();
        gambar.addProperty("folder", folder);
        gambar.addProperty("created_at", Store.now());
        gambar.addProperty("updated_at", Store.now());
        c.store.insert("gambar", gambar);
        String name = file.filename.replaceAll("[^A-Za-z0-9_.-]", "");
        String ext = "image/jpeg".equals(file.contentType) && !name.endsWith(".jpg") ? ".jpg" : "";
        String path = "uploads/" + folder + "/" + asLong(gambar, "id") + "_" + name + ext;
        gambar.addProperty("path", path);
        c.store.putFile(path, file);
        JsonObject image = new JsonObject();
        image.addProperty("id", asString(gambar, "id"));
        image.addProperty("image_path", c.server.baseUrl() + path);
        return Reply.ok(image, "Gambar berhasil diunggah");
    }

    static Object firebaseToken(Call c) throws Failure {
        c.pegawai().addProperty("token_firebase", c.field("token_firebase", ""));
        return Reply.ok(null, "Token firebase berhasil diperbarui");
    }

    /** Stores what the device reports, answers the employee, the app version rule and the forbidden apps. */
    static Object dashboardInfo(Call c) throws Failure {
        JsonObject p = c.pegawai();
        for (String f : new String[]{"application_id", "current_apk_version_name", "device_info",
                "terakhir_pakai_app", "battery_percentage"}) {
            if (c.field(f) != null) p.addProperty(f, c.field(f));
        }
        p.addProperty("current_apk_version_code", c.intField("current_apk_version_code", (int) asLong(p, "current_apk_version_code")));
        for (String f : new String[]{"latitude", "longitude"}) {
            try {
                if (c.field(f) != null) p.addProperty(f, Double.parseDouble(c.field(f)));
            } catch (NumberFormatException e) {
                throw new Failure(422, f + " harus berupa angka");
            }
        }
        JsonObject info = new JsonObject();
        info.add("pegawai", Views.pegawai(c, p));
        JsonObject version = c.store.first("app_version", "application_id", c.field("application_id", ""));
        if (version != null) info.add("app_version", version.deepCopy());
        JsonArray forbidden = new JsonArray();
        c.store.table("forbidden_app").forEach(a -> forbidden.add(a.deepCopy()));
        info.add("forbiddenapps", forbidden);
        int unpaid = (int) myBills(c.store, asLong(p, "id")).stream().filter(t -> asLong(t, "lunas") == 0).count();
        info.addProperty("tagihan_offline", unpaid);
        return info;
    }

    /** This month's bills of the employee: paid share first (as "NN%"), then counts and amount. */
    static Object performanceInfo(Call c) throws Failure {
        JsonObject p = c.pegawai();
        LocalDate today = Store.today();
        List<JsonObject> bills = myBills(c.store, asLong(p, "id"));
        bills.removeIf(t -> asLong(t, "bulan_tagihan") != today.getMonthValue() || asLong(t, "tahun_tagihan") != today.getYear());
        JsonArray infos = new JsonArray();
        if (!bills.isEmpty()) {
            long lunas = bills.stream().filter(t -> asLong(t, "lunas") == 1).count();
            long nominal = Math.round(bills.stream().filter(t -> asLong(t, "lunas") == 1).mapToDouble(t -> Store.asDouble(t, "total")).sum());
            infos.add(konten("Realisasi Iuran", (lunas * 100 / bills.size()) + "%"));
            infos.add(konten("Tagihan Bulan Ini", String.valueOf(bills.size())));
            infos.add(konten("Tagihan Lunas", String.valueOf(lunas)));
            infos.add(konten("Tagihan Belum Lunas", String.valueOf(bills.size() - lunas)));
            infos.add(konten("Nominal Terkumpul", "Rp " + String.format(new Locale("id", "ID"), "%,d", nominal)));
        }
        JsonObject wrapper = new JsonObject();
        wrapper.addProperty("application_id", c.field("application_id", ""));
        wrapper.addProperty("tahun", today.getYear());
        wrapper.addProperty("bulan", today.getMonthValue());
        wrapper.add("pegawai", Views.pegawai(c, p));
        wrapper.add("performance_infos", infos);
        return wrapper;
    }

    /** The installed forbidden apps the device reports become the employee's list. */
    static Object forbiddenAppSync(Call c) throws Failure {
        JsonObject p = c.pegawai();
        JsonElement apps = c.json("application_id_json");
        if (!apps.isJsonArray()) throw new Failure(422, "application_id_json harus berupa array");
        p.add("forbiddenapps", apps);
        return Reply.ok(null, "Sinkronisasi aplikasi berhasil");
    }

    /** Bills the employee collects: those of the customers assigned to them, or received by them. */
    static List<JsonObject> myBills(Store store, long pegawaiId) {
        return store.where("tagihan", t -> {
            if (Store.eq(t, "kolektor_id", pegawaiId)) return true;
            JsonObject pelanggan = store.find("pelanggan", asString(t, "pelanggan_id"));
            return pelanggan != null && Store.eq(pelanggan, "kolektor_id", pegawaiId);
        });
    }

    private static JsonObject konten(String label, String value) {
        JsonObject k = new JsonObject();
        k.addProperty("label", label);
        k.addProperty("value", value);
        return k;
    }
}

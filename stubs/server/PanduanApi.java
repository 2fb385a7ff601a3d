// Replacement of the app's server: the help pages WebViewActivity opens (Var.url_panduan on
// central.example): "panduan/" and "panduan/permintaan/<jenis>", "panduan/spk/<jenis>" as plain HTML
// naming the topic; an unknown page answers 404.
package server;

public class PanduanApi {
    static void register(ReplacementServer s) {
        s.pages("panduan", PanduanApi::page);
    }

    static Object page(Call c) throws Failure {
        String[] part = c.path.split("/");
        if (part.length == 1) {
            StringBuilder links = new StringBuilder();
            for (int i = 1; i < AdminPermintaanApi.JENIS.length; i++) {
                links.append("<li><a href=\"/panduan/permintaan/").append(i).append("\">Permintaan ")
                        .append(AdminPermintaanApi.JENIS[i]).append("</a></li>");
            }
            return html("Panduan", "<ul>" + links + "</ul>");
        }
        if (part.length == 3 && part[1].matches("permintaan|spk") && part[2].matches("\\d+")) {
            int jenis = Integer.parseInt(part[2]);
            if (jenis > 0 && jenis < AdminPermintaanApi.JENIS.length) {
                return html("Panduan " + ("spk".equals(part[1]) ? "SPK " : "Permintaan ") + AdminPermintaanApi.JENIS[jenis], "");
            }
        }
        throw new Failure(404, "Halaman panduan tidak ditemukan: " + c.path);
    }

    private static String html(String judul, String isi) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + judul + "</title></head><body><h1>"
                + judul + "</h1>" + isi + "</body></html>";
    }
}

// Replacement of the central company registry's HTTPS: the certificate for central.example
// (made by the JDK's keytool at build time, or here when the key store is missing) and its
// SSLContext. The trust store beside the key store is what a run trusts (javax.net.ssl.trustStore).
package server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Tls {
    public static final String PASSWORD = "changeit";

    public static SSLContext context(Path keystore) throws IOException {
        try {
            if (!Files.exists(keystore)) generate(keystore);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                ks.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The same keytool steps as the pom's: key pair, its certificate, a trust store holding it. */
    static void generate(Path keystore) throws IOException {
        Path dir = keystore.toAbsolutePath().getParent();
        Files.createDirectories(dir);
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        Path cer = dir.resolve("central.cer");
        keytool(keytool, "-genkeypair", "-alias", "central", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=central.example", "-ext", "SAN=dns:central.example",
                "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool(keytool, "-exportcert", "-alias", "central", "-keystore", keystore.toString(),
                "-storepass", PASSWORD, "-rfc", "-file", cer.toString());
        Files.deleteIfExists(dir.resolve("truststore.p12"));
        keytool(keytool, "-importcert", "-noprompt", "-alias", "central", "-file", cer.toString(),
                "-keystore", dir.resolve("truststore.p12").toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
    }

    private static void keytool(String... command) throws IOException {
        try {
            Process p = new ProcessBuilder(List.of(command)).inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + String.join(" ", command));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }
}

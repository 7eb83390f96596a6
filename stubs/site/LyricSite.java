// Stand-in for the lyrics web site: a JDK-only HTTPS server on 127.0.0.1:443 that builds each lyric
// page, in the shape LamanActivity reads, from a plain-text file in lyrics/ (one lyric line a line).
// A request's path and query name the file: each character but letters, digits and '-' becomes '_'.
// A NAME.html file there is served as it is.
// Run from the project folder: java stubs/site/LyricSite.java stubs/site
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class LyricSite {
    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]);
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("site.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509");
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getRawSchemeSpecificPart().substring(1);
            String base = name.replaceAll("[^A-Za-z0-9-]", "_");
            Path file = dir.resolve("lyrics").resolve(base + ".txt");
            Path html = dir.resolve("lyrics").resolve(base + ".html");
            byte[] body;
            if (Files.isRegularFile(html)) {
                body = Files.readAllBytes(html);
            } else if (!Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            } else {
                StringBuilder page = new StringBuilder("<html><body><table width=\"98%\"></table><table width=\"98%\"></table>"
                        + "<table width=\"98%\"><tr><td><font><script>showAd();</script><ins>ad</ins>");
                for (String line : Files.readAllLines(file)) {
                    page.append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("<br>");
                }
                body = page.append("</font></td></tr></table></body></html>").toString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }
}

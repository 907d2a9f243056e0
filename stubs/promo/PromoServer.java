// Stand-in for the promo server the app asks for its promo apps and ad ids (the real one can't be
// had here): a small JDK HTTP server on 127.0.0.1. It serves what the data file (default
// stubs/promo/apps.txt) lists:
//   GET /promo?package=P  -> {"facebookBannerId": "...", "apps": [{"title", "description",
//                            "iconUrl", "link"}, ...]}: the ad id of P and every app but P
//   GET /icons/NAME       -> the file NAME beside the data file in icons/
// Start (after mvn compile): java -cp target/classes promo.PromoServer [port, default 8089] [data file]
// The app finds it through the string resource promo_server_url.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromoServer {

    /** Starts the server on 127.0.0.1 at the port (0: any free one). */
    public static HttpServer start(int port, final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/promo", exchange -> {
            String asking = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("package=")) {
                    asking = URLDecoder.decode(pair.substring(8), "UTF-8");
                }
            }
            String iconBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/icons/";
            String bannerId = "";
            StringBuilder apps = new StringBuilder();
            // Lines: "ad <TAB> package <TAB> facebookBannerId" or
            // "app <TAB> package <TAB> title <TAB> description <TAB> icon file <TAB> link"
            for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
                String[] f = line.split("\t");
                if (f[0].equals("ad") && f[1].equals(asking)) {
                    bannerId = f[2];
                } else if (f[0].equals("app") && !f[1].equals(asking)) {
                    apps.append(apps.length() == 0 ? "" : ",").append("{\"title\":").append(quote(f[2]))
                            .append(",\"description\":").append(quote(f[3]))
                            .append(",\"iconUrl\":").append(quote(iconBase + f[4]))
                            .append(",\"link\":").append(quote(f[5])).append('}');
                }
            }
            String body = "{\"facebookBannerId\":" + quote(bannerId) + ",\"apps\":[" + apps + "]}";
            send(exchange, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            File icon = new File(new File(data.getAbsoluteFile().getParentFile(), "icons"),
                    new File(exchange.getRequestURI().getPath()).getName());
            if (icon.isFile()) {
                send(exchange, "image/png", Files.readAllBytes(icon.toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/promo/apps.txt");
        System.out.println("Promo server listening on " + start(port, data).getAddress());
    }
}

package realname;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the real-name check service (not the real service): POST /idcard/check with the
 * form fields name and idCode answers {"valid": true|false}. A pair is valid when the name is not
 * blank and the 18-character ID number ends in the check digit of GB 11643 for its first 17 digits.
 * Run: java stubs/realname/RealNameServer.java [port], on 127.0.0.1 (port 18090 by default).
 */
public class RealNameServer {
    public static final int DEFAULT_PORT = 18090;
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_DIGITS = "10X98765432";

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("real-name check stand-in on http://127.0.0.1:" + port + "/idcard/check");
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/idcard/check", exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            boolean valid = isValid(form.getOrDefault("name", ""), form.getOrDefault("idCode", ""));
            byte[] body = ("{\"valid\":" + valid + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    static boolean isValid(String name, String idCode) {
        if (name.isBlank() || !idCode.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCode.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idCode.charAt(17)) == CHECK_DIGITS.charAt(sum % 11);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }
}

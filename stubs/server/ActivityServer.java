/*
 * Stand-in for the game's activity server, which can't be reached from here. The code's fixed server
 * names reach it through the JVM's http.proxyHost / http.proxyPort (see the README).
 * Eggs and wheel: each imsi draws one prize an activity (aid), prizes handed out in turn; "0" after.
 * Award codes: each code of the table is usable once.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ActivityServer {
    // award code: type, number, note, typeAndNumber
    private static final String[][] AWARD_CODES = {
            {"KUBAO888", "6", "88", "恭喜获得钻石88和金币30000", "0688|0530000"},
            {"KUBAO005", "1", "5", "", "015"},
    };
    private final Set<String> usedCodes = new HashSet<String>();
    private final HttpServer server;

    private ActivityServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sqfcAct/eggs/isExchange.php", new Draw("3", "4", "5", "6"));
        server.createContext("/sqfcAct/award/isExchange.php", new Draw("4", "5", "6", "7", "8", "9"));
        server.createContext("/sqfcAct/Exchange/isExchange.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String code = form(exchange).get("awardCode");
                String res = "{\"status\":-1}";
                for (String[] award : AWARD_CODES) {
                    if (award[0].equals(code)) {
                        int status;
                        synchronized (usedCodes) {
                            status = usedCodes.add(code) ? 1 : 0;
                        }
                        res = "{\"status\":" + status + ",\"type\":\"" + award[1] + "\",\"number\":" + award[2]
                                + ",\"note\":\"" + award[3] + "\",\"typeAndNumber\":\"" + award[4] + "\"}";
                    }
                }
                answer(exchange, res);
            }
        });
        server.start();
    }

    public static ActivityServer start(int port) throws IOException {
        return new ActivityServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ActivityServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 9448);
        System.out.println("activity server on 127.0.0.1:" + server.port());
    }

    private static class Draw implements HttpHandler {
        private final String[] prizes;
        private final Set<String> drawn = new HashSet<String>();

        Draw(String... prizes) {
            this.prizes = prizes;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> form = form(exchange);
            String res;
            synchronized (drawn) {
                res = drawn.add(form.get("imsi") + "/" + form.get("aid")) ? prizes[(drawn.size() - 1) % prizes.length] : "0";
            }
            answer(exchange, res);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String res) throws IOException {
        byte[] bytes = res.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

// Stand-in for the game's server: a loopback-only HTTP server. GET /payment/server answers
// {"serverType":"<type>"}: PRODUCTION, or -Denpirate.server.type; or the raw body a test sets.
package com.obmebex.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class GameServerStandIn {

    private static final String serverType = System.getProperty("enpirate.server.type", "PRODUCTION");
    private static volatile String rawBody;

    private final HttpServer server;

    /** Starts on the loopback address; port 0 picks a free port. */
    public static GameServerStandIn start(int port) throws IOException {
        return new GameServerStandIn(port);
    }

    private GameServerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                int status = 404;
                String body = "{}";
                if ("GET".equals(exchange.getRequestMethod()) && "/payment/server".equals(path)) {
                    status = 200;
                    body = rawBody != null ? rawBody : "{\"serverType\":\"" + serverType + "\"}";
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    /** A body sent as it is (e.g. one that is not JSON); null goes back to the JSON answer. */
    public static void setRawBody(String body) {
        rawBody = body;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}

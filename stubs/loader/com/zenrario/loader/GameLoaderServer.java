/*
 * Stand-in for the game's loader server, which cannot be had here. It listens on 127.0.0.1 and a
 * free port, kept out of the app's classes; the app reaches it only through the JVM's
 * http.proxyHost and http.proxyPort, so MainContext's loader URL stays as written. It answers the
 * loader's GET with the address of the game code zip for the version (hgNewVer) that it names.
 */
package com.zenrario.loader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class GameLoaderServer {
    private final HttpServer server;

    public GameLoaderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sg/native/index_hd.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String version = queryValue(exchange.getRequestURI().getRawQuery(), "hgNewVer");
                byte[] body = new byte[0];
                if (version != null) {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    body = ("{\"code_url\": \"http://" + host + "/sg/native/code/" + version + "/game_code_" + version
                            + ".zip\"}").getBytes(StandardCharsets.UTF_8);
                }
                System.out.println("loader: GET " + exchange.getRequestURI() + " -> " + new String(body, StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(version != null ? 200 : 400, body.length > 0 ? body.length : -1);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    private static String queryValue(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** Points the JVM's HTTP proxy, and so the app's loader requests, at this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }
}

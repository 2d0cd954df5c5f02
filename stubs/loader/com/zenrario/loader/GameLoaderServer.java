/*
 * Stand-in for the game's loader server, which cannot be had here. It serves HTTPS on 127.0.0.1 and
 * a free port, kept out of the app's classes, with a certificate for game-loader.example that
 * keytool makes at each start. The app reaches it only through the JVM's https.proxyHost and
 * https.proxyPort, a CONNECT tunnel in front of it, and trusts that certificate through the JVM's
 * default HTTPS socket factory; so MainContext's loader URL stays as written and its certificate
 * and host checks stay on. It answers the loader's GET with the address of the game code zip for
 * the version (hgNewVer) that it names.
 */
package com.zenrario.loader;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class GameLoaderServer {
    private static final String HOST = "game-loader.example";
    private static final char[] PASSWORD = "loader".toCharArray();

    private final SSLContext tls;
    private final HttpsServer server;
    private final ServerSocket tunnel;

    public GameLoaderServer() throws Exception {
        tls = selfSignedTls();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/sg/native/index_hd.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String version = queryValue(exchange.getRequestURI().getRawQuery(), "hgNewVer");
                byte[] body = new byte[0];
                if (version != null) {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    body = ("{\"code_url\": \"https://" + host + "/sg/native/code/" + version + "/game_code_" + version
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
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(new Runnable() {
            public void run() {
                try {
                    while (true) {
                        final Socket client = tunnel.accept();
                        new Thread(new Runnable() {
                            public void run() {
                                connect(client);
                            }
                        }).start();
                    }
                } catch (IOException closed) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** A key pair and a self-signed certificate for HOST, made by the JDK's keytool. */
    private static SSLContext selfSignedTls() throws Exception {
        File store = File.createTempFile("loader", ".p12");
        store.delete();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD),
                "-alias", "loader", "-keyalg", "EC", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "2")
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, PASSWORD);
        }
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        return context;
    }

    /** Plays the proxy: takes a CONNECT request and joins the client to the server, byte for byte. */
    private void connect(Socket client) {
        try (Socket from = client; Socket to = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = from.getInputStream();
            for (int last = 0, b; last != 0x0d0a0d0a && (b = in.read()) != -1; ) {
                last = last << 8 | b;
            }
            from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(new Runnable() {
                public void run() {
                    try {
                        to.getInputStream().transferTo(from.getOutputStream());
                        from.shutdownOutput();
                    } catch (IOException closed) {
                    }
                }
            });
            back.start();
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
            back.join();
        } catch (Exception closed) {
        }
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

    /** Points the JVM's HTTPS proxy, and so the app's loader requests, at this server, and trusts its certificate. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    public void stop() throws IOException {
        tunnel.close();
        server.stop(0);
    }
}

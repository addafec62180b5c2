/*
 * Starts an HTTP server on a free loopback port at construction, records each request to any path
 * in posts, and stops on close; tests put url() into the config as the webhook address.
 */
package com.drarivex.belgies_utility;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The webhook the tests point the config at: a server on 127.0.0.1 that keeps each post as "path body". */
final class LoopbackWebhook implements AutoCloseable {
    /**
     * Copy-on-write, because the server's handler thread adds entries while the test thread reads
     * them.
     */
    final List<String> posts = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    LoopbackWebhook() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            posts.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

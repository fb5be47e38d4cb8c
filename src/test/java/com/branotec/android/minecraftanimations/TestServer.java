/*
 * A JDK HttpServer on localhost port 8080 answers each request with the bytes registered for its
 * path. Tests fill files through serve, then call start, and later call stop to free the port; the
 * handler reads files on the server's own thread. waitFor pumps the main looper so that results
 * from background threads reach the UI, and video builds one JSON entry.
 */
package com.branotec.android.minecraftanimations;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Serves the tests' files on server_url's port, as the video server would.
 */
class TestServer {
    final Map<String, byte[]> files = new HashMap<String, byte[]>();
    HttpServer server;

    TestServer serve(String path, String text) {
        files.put(path, text.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            // The leading slash is cut, so a request for /videos.json finds the entry that serve
            // put under videos.json; an unknown path gets 404 with length -1, which means no body.
            byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
            exchange.getResponseHeaders().add("Connection", "close");
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null)
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            exchange.close();
        });
        server.start();
    }

    void stop() {
        if (server != null)
            server.stop(0);
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep and one looper idle, about five seconds, before the
        // assert below fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** A video object as the server's files hold it. */
    static String video(String id, String title, int likes, int views, String date) {
        // Time and dislikes derive from likes: likes 125 gives videoTime 5:00 and videoDislikes
        // 12.
        return String.format("{\"videoId\":\"%s\",\"videoTitle\":\"%s\",\"videoTime\":\"%d:00\","
                + "\"videoLikes\":%d,\"videoDislikes\":%d,\"videoDate\":\"%s\",\"videoViews\":%d}",
                id, title, likes % 60, likes, likes / 10, date, views);
    }
}

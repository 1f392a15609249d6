package com.lantavel.clavier_luna;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * For tests: serves the ad server stand-in's files (stubs/server) on 127.0.0.1 at the port of the
 * clavier_luna.ad_url setting, with the ad JSON and its status replaceable per test.
 */
public final class AdServer implements AutoCloseable {
    private static final String STUB_AD = "stubs/server/ads/ad.json";
    private final HttpServer mServer;
    public volatile int status = 200;
    public volatile byte[] json;
    public volatile int served;

    public AdServer() throws Exception {
        json = Files.readAllBytes(Paths.get(STUB_AD));
        URL url = new URL(System.getProperty("clavier_luna.ad_url"));
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", url.getPort()), 0);
        mServer.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals(url.getPath()) ? json
                    : Files.readAllBytes(Paths.get("stubs/server", path));
            exchange.sendResponseHeaders(path.equals(url.getPath()) ? status : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            served++;
        });
        mServer.start();
    }

    @Override
    public void close() {
        mServer.stop(0);
    }

    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return await(condition, 10000);
    }

    /**
     * Runs the main looper until the condition holds or the time has passed.
     */
    public static boolean await(BooleanSupplier condition, int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}

// Replacement for outside code that can't be had: the WUP client's transport. It POSTs an encoded
// UniPacket to the market server and returns the bytes of the answer, on a shared pool of
// background threads.
package qrom.component.wup;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class WupTransport {

    /** System property with the market server's address; market.MarketServer.start sets it. */
    public static final String URL_PROPERTY = "market.url";

    public static final String DEFAULT_URL = "http://127.0.0.1:18080";

    private static final int TIMEOUT_MS = 15000;

    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "wup-request");
        t.setDaemon(true);
        return t;
    });

    private static final AtomicInteger sInFlight = new AtomicInteger();

    private WupTransport() {
    }

    public static void execute(Runnable task) {
        sInFlight.incrementAndGet();
        sExecutor.execute(() -> {
            try {
                task.run();
            } finally {
                sInFlight.decrementAndGet();
            }
        });
    }

    /** True when no request is on its way or in its callback; the tests wait on it. */
    public static boolean isIdle() {
        return sInFlight.get() == 0;
    }

    /** Blocks until the server answers; any answer but HTTP 200 is an IOException. */
    public static byte[] post(byte[] body) throws IOException {
        URL url = new URL(System.getProperty(URL_PROPERTY, DEFAULT_URL));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("market server answered HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            conn.disconnect();
        }
    }
}

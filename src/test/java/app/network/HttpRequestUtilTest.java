/*
 * Runs a loopback HTTP server with two paths and checks the POST and GET helpers of
 * HttpRequestUtil. Response lines come back joined without their line breaks, and a non-200 status
 * or a refused connection yields an empty string rather than an exception.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestUtilTest {
    private HttpServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            byte[] sent = exchange.getRequestBody().readAllBytes();
            // POST echoes the request body after a header line, so the expected result shows both
            // the body arriving intact and the line break being dropped; GET returns two lines.
            String reply = "POST".equals(exchange.getRequestMethod())
                    ? "echo:\n" + new String(sent, StandardCharsets.UTF_8) : "line1\nline2";
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void postReturnsTheBodyJoinedOn200AndEmptyOtherwise() {
        assertEquals("echo:{\"cmd\":\"1100\",\"name\":\"홍길동\"}",
                HttpRequestUtil.SendDataResult(base + "/ok", "{\"cmd\":\"1100\",\"name\":\"홍길동\"}"));
        assertEquals("", HttpRequestUtil.SendDataResult(base + "/missing", "{}"));
        // Nothing is expected to listen on loopback port 1, which covers the connection-failure
        // path.
        assertEquals("", HttpRequestUtil.SendDataResult("http://127.0.0.1:1/none", "{}"));
    }

    @Test
    public void getReturnsTheBodyJoinedOn200AndEmptyOtherwise() {
        assertEquals("line1line2", HttpRequestUtil.GetDataResult(base + "/ok"));
        assertEquals("", HttpRequestUtil.GetDataResult(base + "/missing"));
    }
}

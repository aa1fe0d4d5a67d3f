/*
 * Tests the LoaderClient's error handling against a throwaway JDK HttpServer that answers every
 * path with a fixed status and JSON body. A 500 whose body has a readable message becomes a plain
 * RuntimeException with that message. A different status, or a body that cannot be parsed, falls
 * back to Feign's own status-specific exceptions.
 */
package com.solranor.sqloader.common.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.solranor.sqloader.common.client.LoaderClient;
import com.sun.net.httpserver.HttpServer;

import feign.FeignException;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "hzClusterName=sqloader-test")
class RetreiveMessageErrorDecoderTest {

    @Autowired
    LoaderClient loaderClient;

    HttpServer server;

    @AfterEach
    void stopServer() {
        // Every test calls serve before this runs, so server is set. A delay of 0 stops it at
        // once.
        server.stop(0);
    }

    /** Answers every request with the given status and body; returns the server's base URI. */
    URI serve(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is known in advance, so it is sent as a fixed Content-Length.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The real port can only be read once the server is bound, since it was chosen by the
        // system.
        return URI.create("http://localhost:" + server.getAddress().getPort());
    }

    @Test
    void serverErrorCarriesTheServersMessage() throws Exception {
        URI uri = serve(500, "{\"status\":500,\"error\":\"Internal Server Error\",\"message\":\"load failed\"}");

        Exception e = assertThrows(Exception.class, () -> loaderClient.getActiveLoads(uri));
        // Compares the exact class, because Feign's exceptions are RuntimeException subclasses too
        // and would pass an instanceof check.
        assertEquals(RuntimeException.class, e.getClass());
        assertEquals("load failed", e.getMessage());
    }

    @Test
    void otherStatusGoesToFeignsDecoder() throws Exception {
        URI uri = serve(404, "{\"message\":\"no such path\"}");

        // A readable message on a 404 is not extracted; in these tests that only happens for a
        // 500.
        assertInstanceOf(FeignException.NotFound.class, assertThrows(Exception.class, () -> loaderClient.getActiveLoads(uri)));
    }

    @Test
    void unreadableBodyGoesToFeignsDecoder() throws Exception {
        URI uri = serve(500, "<html>proxy error</html>");

        // An HTML body cannot be read as ExceptionMessage, so the 500 surfaces as Feign's own
        // exception.
        assertInstanceOf(FeignException.InternalServerError.class, assertThrows(Exception.class, () -> loaderClient.getActiveLoads(uri)));
    }
}

/*
 * Runs the client that ApiServiceFactory builds against a local HttpServer that answers with a
 * Digest challenge. With stored credentials, the test expects the retried request to carry a
 * Digest Authorization with the decrypted user name. Without credentials, it expects a single
 * unanswered request ending in 401.
 */
package app.network;

import com.sun.net.httpserver.HttpServer;
import com.valbelix.nbcbearing.models.UserCreds;

import app.crypto.AesCipher;
import io.paperdb.Paper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The client the app builds: AuthInterceptor's headers on every request, and digest authentication
 * only when login credentials are stored. A small server on 127.0.0.1 asks for digest auth.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientAuthTest {
    private HttpServer server;
    private final List<Map<String, String>> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app/api/", exchange -> {
            // Keys are case-insensitive, so lookups such as "authType" match however the client
            // spelled the header; only each header's first value is kept.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k, v.get(0)));
            requests.add(headers);
            String auth = headers.get("Authorization");
            // Any request without a Digest Authorization gets 401 plus the challenge; a length of
            // -1 means no response body.
            if (auth == null || !auth.startsWith("Digest")) {
                exchange.getResponseHeaders().add("WWW-Authenticate",
                        "Digest realm=\"nbc\", qop=\"auth\", nonce=\"n1\", opaque=\"o1\"");
                exchange.sendResponseHeaders(401, -1);
            } else {
                byte[] body = "8".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // ApiConfig.baseUrl reads this property, so the factory built in a test talks to this
        // server.
        System.setProperty("nbc.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/api/");
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("nbc.api.url");
    }

    @Test
    public void storedCredentialsAnswerTheDigestChallenge() {
        AesCipher cipher = AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]);
        UserCreds creds = new UserCreds();
        // Stored encrypted, as a login stores them. The Authorization checked below must hold the
        // plain number, so the client has to decrypt them with this same key and salt.
        creds.setUserName(cipher.encrypt("9876543210"));
        creds.setPassword(cipher.encrypt("1234"));
        creds.setAuthType("indian");
        Paper.book().write("key_user_creds", creds);

        // "8" is the body the server sends only after a Digest answer, so getting it shows the
        // challenge was met.
        assertEquals("8", new ApiServiceFactory().createApiService().getVersion().blockingFirst());

        Map<String, String> last = requests.get(requests.size() - 1);
        assertTrue(last.get("Authorization").contains("username=\"9876543210\""));
        assertEquals("application/json", last.get("Accept"));
        assertEquals("application/json", last.get("Content-Type"));
        assertEquals("indian", last.get("authType"));
    }

    @Test
    public void withoutCredentialsNoDigestIsSent() {
        Paper.book().delete("key_user_creds");

        try {
            new ApiServiceFactory().createApiService().getVersion().blockingFirst();
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getMessage().contains("401"));
        }
        // JUnit makes a fresh test object for each test, so requests holds only this test's calls;
        // exactly one means no retry was made.
        assertEquals(1, requests.size());
        assertNull(requests.get(0).get("Authorization"));
        // authType is still sent, with no value.
        assertEquals("", requests.get(0).get("authType"));
    }
}

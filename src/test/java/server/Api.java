/*
 * Sends one HTTP request to StubServer on localhost at StubServer.PORT and returns its status,
 * body text and session cookie; logIn is a form login built on call. Tests use it to reach the
 * server without going through the app.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Calls the stand-in server over HTTP, as a client other than the app.
 */
public final class Api {

    public final int status;
    public final String body;
    public final String cookie;

    private Api(int status, String body, String cookie) {
        this.status = status;
        this.body = body;
        this.cookie = cookie;
    }

    /**
     * The session cookie ("name=value") of a login, or null when it is refused.
     */
    public static String logIn(String email, String password) throws IOException {
        return call("POST", "api/sessions", null, "email=" + email + "&password=" + password).cookie;
    }

    /**
     * A form body is sent as a form, one that starts with '{' as JSON.
     */
    public static Api call(String method, String path, String cookie, String body) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection)
                new URL("http://localhost:" + StubServer.PORT + "/" + path).openConnection();
        connection.setRequestMethod(method);
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.startsWith("{")
                    ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        final int status = connection.getResponseCode();
        // HttpURLConnection throws from getInputStream for status 400 and above, so an error body
        // is read from the error stream, which may be null when there is none.
        final InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
        }
        final String setCookie = connection.getHeaderField("Set-Cookie");
        // Keeps only the part before the first ';', so "a=b; Path=/; HttpOnly" gives "a=b", ready
        // to send back as a Cookie header; with no Set-Cookie header the cookie is null.
        return new Api(status, bytes.toString("UTF-8"), setCookie == null ? null : setCookie.split(";")[0]);
    }
}

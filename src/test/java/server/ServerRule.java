package server;

import java.io.IOException;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in server, with the data it starts with, for each test.
 */
public final class ServerRule extends ExternalResource {

    public StubServer server;

    @Override
    protected void before() throws IOException {
        // A new server for each test reloads data.json, so changes a test makes never reach the
        // next test.
        server = StubServer.start(StubServer.PORT);
    }

    @Override
    protected void after() {
        server.stop();
    }
}

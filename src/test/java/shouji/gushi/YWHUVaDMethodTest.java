/*
 * Tests getBlogNetData against a local HTTP server, started before each test and stopped after it.
 * The config page splits the marked text across a line break. The expected value therefore shows
 * the lines are joined with nothing between them before the pattern runs. Any other path has no
 * markers and gives null.
 */
package shouji.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class YWHUVaDMethodTest {
    private static final String REGEX = " 广场舞1软件开始(.*?)广场舞1软件结束";
    private HttpServer server;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String text = exchange.getRequestURI().getPath().equals("/config.html")
                    ? "<html><p> 广场舞1软件开始1,0,1,\n2,3,4,5,v.example/a广场舞1软件结束</p></html>"
                    : "<html><p>nothing here</p></html>";
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            // Sending the exact body length lets the client read the page to its end and stop.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Test
    public void returnsGroupOneOfThePageText() throws Exception {
        assertEquals("1,0,1,2,3,4,5,v.example/a", YWHUVaDMethod.getBlogNetData(url("/config.html"), REGEX));
        assertNull(YWHUVaDMethod.getBlogNetData(url("/other.html"), REGEX));
    }
}

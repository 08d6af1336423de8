// Stand-in for the maker's sign-in, system-status and licence servers: the status poll answers RUNNING; every sign-in, refresh and licence request is refused (403).
package standins.servers;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * start binds to loopback and sends every path to handle, which answers only a GET whose path ends
 * in /status; any other method or path gets 403 with no body.
 */
public final class SigninServer {

    private SigninServer() {
    }

    /**
     * Starts the server on the loopback address and the given port (0 picks a free one).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SigninServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().endsWith("/status")) {
            byte[] body = "{\"state\":\"RUNNING\"}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        else {
            exchange.sendResponseHeaders(403, -1);
        }
        exchange.close();
    }

    /**
     * Starts the server on the port given as first argument (8091 by default).
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        System.out.println("Sign-in and licence stand-in listening on port " + server.getAddress().getPort());
    }
}

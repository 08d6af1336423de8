// Stand-in for the maker's vehicle catalogue server: serves countries and paints from the data files under catalogue/, looked up per request; 404 for what it does not hold.
package standins.servers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class CatalogueServer {

    private CatalogueServer() {
    }

    /**
     * Starts the server on the loopback address and the given port (0 picks a free one).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", CatalogueServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        byte[] body = null;
        if (path.equals("/countries")) {
            body = read("countries.json");
        }
        else if (path.equals("/vehicles/paints/generic/byVehicle") && query != null && query.startsWith("vehicleType=")) {
            body = readPaint(read("paints/byVehicle/" + query.substring(12)));
        }
        else if (path.equals("/vehicles/paints/generic/byEnergy") && query != null && query.startsWith("energyType=")) {
            body = readPaint(read("paints/byEnergy/" + query.substring(11)));
        }
        else if (path.startsWith("/vehicles/paints/")) {
            body = read("paints/" + path.substring(17) + ".json");
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        }
        else {
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /**
     * Reads the paint whose uuid the given index file holds.
     */
    private static byte[] readPaint(byte[] index) throws IOException {
        return index == null ? null : read("paints/" + new String(index, StandardCharsets.UTF_8).trim() + ".json");
    }

    /**
     * Reads a data file, or returns null when there is none.
     */
    private static byte[] read(String name) throws IOException {
        try (InputStream in = CatalogueServer.class.getResourceAsStream("/catalogue/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /**
     * Starts the server on the port given as first argument (8092 by default).
     */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8092);
        System.out.println("Catalogue stand-in listening on port " + server.getAddress().getPort());
    }
}

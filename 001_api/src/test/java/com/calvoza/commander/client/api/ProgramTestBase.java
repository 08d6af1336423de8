/*
 * Provides the shared harness for the REST tests: it boots the whole program once per JVM, keeps
 * its context and port in static fields, and gives subclasses HTTP helpers, JSON parsing, polling
 * and event-stream reading. The local sign-in and catalogue servers and the storage folder are
 * created once and kept, so restart() brings the program back on the same data while the HTTP
 * helpers follow the new port. Higher helpers build on the lower ones in order. For example,
 * vehicleWithDecoder calls useTrackDriver, which calls discoverGateway; then it calls newVehicle
 * and scanDecoder.
 */
package com.calvoza.commander.client.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

import com.calvoza.commander.client.api.schematic.dto.LayoutDTO;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpServer;

import standins.servers.CatalogueServer;
import standins.servers.SigninServer;

/**
 * Starts the program as its main class does, through ApplicationConfiguration (with the real
 * DatabaseConfiguration), on a fresh temporary storage folder and a free port, with the stand-in
 * servers on this machine. One program serves every test class; restart() stops it and starts it
 * again on the same storage.
 */
public abstract class ProgramTestBase
{
    /**
     * One client and one mapper with default settings serve every request, response and request
     * body.
     */
    protected static final HttpClient CLIENT = HttpClient.newHttpClient();
    protected static final ObjectMapper JSON = new ObjectMapper();

    /**
     * The context is static, so every test class in the JVM shares one running program.
     * startProgram checks it for null.
     */
    protected static ConfigurableApplicationContext context;
    /**
     * The port is read after each start because server.port=0 lets the server pick any free port.
     */
    protected static int port;

    private static HttpServer signinServer;
    private static HttpServer catalogueServer;
    /**
     * The storage folder is kept for the whole JVM, which is what lets restart() reload earlier
     * data.
     */
    private static Path storage;

    /**
     * JUnit runs this once per test class. The lock and the null check make only the first call
     * create the folder, the servers and the program.
     */
    @BeforeAll
    static synchronized void startProgram() throws IOException
    {
        if (context == null)
        {
            storage = Files.createTempDirectory("commander-test");
            // Port 0 gives each local server a free port, which start() later reads back from
            // getAddress().
            signinServer = SigninServer.start(0);
            catalogueServer = CatalogueServer.start(0);
            start();
        }
    }

    private static void start()
    {
        // One local sign-in server answers the sign-in, system and customer URLs alike.
        String signin = "http://127.0.0.1:" + signinServer.getAddress().getPort();
        context = new SpringApplicationBuilder(ApplicationConfiguration.class).run(
            "--server.port=0",
            "--path.storage=" + storage,
            "--api.signin.url=" + signin,
            "--api.calvoza.system.url=" + signin,
            "--api.calvoza.customer.url=" + signin,
            "--api.catalogue.url=http://127.0.0.1:" + catalogueServer.getAddress().getPort());
        // The cast reaches the embedded web server to learn the port it actually bound.
        port = ((WebServerApplicationContext) context).getWebServer().getPort();
    }

    /**
     * Lets the persistence loop write what is dirty, stops the program and starts it again on the
     * same storage.
     */
    protected static synchronized void restart() throws InterruptedException
    {
        Thread.sleep(1000);
        // Closing the context stops the web server and the program. The local servers and the
        // storage stay up for start().
        context.close();
        // start() reads a new port. send() builds its URL from the port on each call, so helpers
        // keep working, but a stream opened before the restart does not.
        start();
    }

    /**
     * Waits up to ten seconds for a condition that another thread makes true; true as soon as it
     * is seen to hold.
     */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException
    {
        // This makes at most 100 checks 100 ms apart, and the check after the loop gives the
        // condition one last try at the limit.
        for (int i = 0; i < 100; i++)
        {
            if (condition.getAsBoolean())
            {
                return true;
            }
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Turns the automatic firmware update off, so that no update restarts the simulated gateway
     * while a job runs (the firmware job applies its update itself), then turns the network scan on
     * and waits until the simulated gateway's track driver is listed.
     */
    protected static void discoverGateway() throws InterruptedException
    {
        // json() asserts a 200 status, so an unreachable settings endpoint fails here and not
        // later.
        ObjectNode settings = (ObjectNode) json(get("/game/settings"));
        settings.put("automaticUpdate", false);
        send("POST", "/game/settings", settings.toString());
        get("/hardware/network/probe?usbEnabled=false&networkEnabled=true");
        // A body shorter than 3 characters means the empty array "[]". On timeout the method
        // returns quietly, and the caller's next lookup fails.
        for (int i = 0; i < 100 && get("/hardware/trackDriver").body().length() < 3; i++)
        {
            Thread.sleep(100);
        }
    }

    /**
     * Returns the bean of the given type of the running program.
     */
    protected static <T> T bean(Class<T> type)
    {
        return context.getBean(type);
    }

    /**
     * Sends a request with an optional JSON body and returns the response; usable in conditions, it
     * throws no checked exception.
     */
    protected static HttpResponse<String> send(String method, String path, String json)
    {
        // Each request times out after 30 s and always carries a JSON content type, even without a
        // body.
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
            .timeout(Duration.ofSeconds(30))
            .header("Content-Type", "application/json")
            .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        try
        {
            return CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
        }
        catch (IOException | InterruptedException e)
        {
            // Checked failures become unchecked, so the helper works inside lambdas and
            // BooleanSupplier conditions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a GET request and returns the response.
     */
    protected static HttpResponse<String> get(String path)
    {
        return send("GET", path, null);
    }

    /**
     * Checks that the response is a success and returns its body as JSON.
     */
    protected static JsonNode json(HttpResponse<String> response)
    {
        // The body is the failure message, so a refused request shows the server's answer.
        assertEquals(200, response.statusCode(), response.body());
        try
        {
            return JSON.readTree(response.body());
        }
        catch (JsonProcessingException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns the uuid of the current layout.
     */
    protected static String layoutUuid()
    {
        return json(get("/game/settings")).get("currentLayoutUuid").asText();
    }

    /**
     * Discovers the simulated gateway and makes its track driver the service track driver of the
     * current layout, and its traction track driver too if asked, keeping the layout's other
     * attributes; waits until the workshop is idle on it and returns the driver's uuid.
     */
    protected static String useTrackDriver(boolean traction) throws InterruptedException
    {
        discoverGateway();
        // The pointer "/0/uuid" takes the uuid of the first listed track driver.
        String trackDriver = json(get("/hardware/trackDriver")).at("/0/uuid").asText();
        String layout = layoutUuid();
        // The PUT body is built from the layout as the service holds it, so every attribute other
        // than the drivers is sent unchanged.
        ObjectNode body = JSON.valueToTree(new LayoutDTO(bean(SchematicService.class).retrieveLayout(UUID.fromString(layout))));
        body.put("serviceTrackDriverUuid", trackDriver);
        if (traction)
        {
            body.put("tractionTrackDriverUuid", trackDriver);
        }
        // The response must report the new service driver, which shows the update was applied.
        assertEquals(trackDriver, json(send("PUT", "/schematic/layouts/" + layout, body.toString())).get("serviceTrackDriverUuid").asText());
        assertTrue(await(() -> idle(json(get("/workshop")))));
        return trackDriver;
    }

    /**
     * Whether the workshop is off and its track driver's programmer runs no sequence.
     */
    protected static boolean idle(JsonNode workshop)
    {
        // at() yields a missing node, not a null node, for an absent path. So idle needs
        // currentSequence present and explicitly null.
        return "OFF".equals(workshop.get("state").asText()) && workshop.at("/expectedTrackDriver/programmer/currentSequence").isNull();
    }

    /**
     * Creates a vehicle in the workshop, after releasing the one there to the depot; returns its
     * uuid.
     */
    protected static String newVehicle()
    {
        get("/workshop/releaseToDepot");
        // The release call's result is ignored, and an empty workshop is allowed before the new
        // vehicle is created.
        return json(get("/workshop/new")).at("/vehicle/uuid").asText();
    }

    /**
     * Scans the decoder on the programming track, gives it to the vehicle in the workshop and
     * returns the workshop.
     */
    protected static JsonNode scanDecoder() throws InterruptedException
    {
        get("/workshop/decoder/startScan");
        // Only SUCCESS ends the wait. A failed scan uses up the 10 s and fails the assertion.
        assertTrue(await(() -> "SUCCESS".equals(json(get("/workshop")).at("/trackDriver/programmer/scanState").asText())));
        return json(get("/workshop/decoder/fromScan"));
    }

    /**
     * Puts a new vehicle in the workshop, on the simulated track driver as service track driver,
     * with the scanned decoder; returns the workshop.
     */
    protected static JsonNode vehicleWithDecoder() throws InterruptedException
    {
        useTrackDriver(false);
        newVehicle();
        return scanDecoder();
    }

    /**
     * Opens the event stream of a terminal, or of the local terminal attached anew when null, and
     * collects its lines as they come.
     */
    protected static EventStream events(UUID terminal) throws IOException, InterruptedException
    {
        // With no token, the express attach comes first, so the tokenless request below opens the
        // local terminal's stream.
        if (terminal == null)
        {
            get("/events/attach/express");
        }
        // The Accept header asks for the line-per-event stream form.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/events"
            + (terminal == null ? "" : "?authorizationToken=" + terminal))).timeout(Duration.ofSeconds(30))
            .header("Accept", "application/stream+json").build();
        // ofLines() returns once the headers arrive. The lines are then read lazily from the body
        // stream by the reader thread.
        return new EventStream(CLIENT.send(request, HttpResponse.BodyHandlers.ofLines()).body());
    }

    /**
     * The lines of an event stream, one event a line, read on a thread of their own. Closing it
     * closes the stream on this side only; attaching the local terminal again ends the local
     * terminal's stream on the program's side.
     */
    protected static final class EventStream implements AutoCloseable
    {
        /**
         * The lines read so far.
         */
        public final List<String> lines = new CopyOnWriteArrayList<>();

        private final Stream<String> stream;

        private EventStream(Stream<String> stream)
        {
            this.stream = stream;
            // The daemon reader appends each line until the stream is closed or the server ends
            // it, and it never keeps the JVM alive.
            Thread reader = new Thread(() -> stream.forEach(lines::add));
            reader.setDaemon(true);
            reader.start();
        }

        /**
         * Whether a line read so far contains each of the texts.
         */
        public boolean has(String... texts)
        {
            // All texts must appear in the same line, not spread over several.
            return lines.stream().anyMatch(line -> List.of(texts).stream().allMatch(line::contains));
        }

        /**
         * Waits up to ten seconds for the first event with the given key and returns its data;
         * every line before it must be an event.
         */
        public JsonNode first(String key) throws Exception
        {
            // Each of the 100 passes, 100 ms apart, rescans all lines from the start. A line that
            // is not JSON throws in readTree.
            for (int i = 0; i < 100; i++)
            {
                for (String line : lines)
                {
                    JsonNode event = JSON.readTree(line);
                    assertNotNull(event.get("key"), line);
                    if (key.equals(event.get("key").asText()))
                    {
                        return event.get("data");
                    }
                }
                Thread.sleep(100);
            }
            // fail() is generic in its return type, so it compiles as a return even though it
            // always throws.
            return fail("No " + key + " event");
        }

        @Override
        public void close()
        {
            // Closing the line stream ends the reader thread's forEach.
            stream.close();
        }
    }
}

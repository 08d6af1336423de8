package com.calvoza.commander.client.api;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import com.sun.net.httpserver.HttpServer;

import standins.servers.CatalogueServer;
import standins.servers.SigninServer;

/**
 * Starts the program through its own configuration on a fresh storage folder, with the stand-in
 * servers on this machine, and waits until it reports ready. The context is shared by every test
 * class that extends this one.
 */
@SpringBootTest(classes = ApplicationConfiguration.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ProgramTestBase
{
    protected static final HttpClient CLIENT = HttpClient.newHttpClient();

    private static HttpServer signinServer;
    private static HttpServer catalogueServer;
    private static Path storage;

    @LocalServerPort
    protected int port;

    @DynamicPropertySource
    static synchronized void settings(DynamicPropertyRegistry registry) throws IOException
    {
        if (storage == null)
        {
            storage = Files.createTempDirectory("commander-test");
            signinServer = SigninServer.start(0);
            catalogueServer = CatalogueServer.start(0);
        }
        String signin = "http://127.0.0.1:" + signinServer.getAddress().getPort();
        registry.add("path.storage", () -> storage.toString());
        registry.add("api.signin.url", () -> signin);
        registry.add("api.calvoza.system.url", () -> signin);
        registry.add("api.calvoza.customer.url", () -> signin);
        registry.add("api.catalogue.url", () -> "http://127.0.0.1:" + catalogueServer.getAddress().getPort());
    }

    @BeforeEach
    void waitUntilReady() throws InterruptedException
    {
        for (int i = 0; i < 600 && !SystemStartup.isReady(); i++)
        {
            Thread.sleep(100);
        }
    }

    /**
     * Sends a request with an optional JSON body and returns the response.
     */
    protected HttpResponse<String> send(String method, String path, String json) throws IOException, InterruptedException
    {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
            .timeout(Duration.ofSeconds(30))
            .header("Content-Type", "application/json")
            .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        return CLIENT.send(builder.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * Sends a GET request and returns the response.
     */
    protected HttpResponse<String> get(String path) throws IOException, InterruptedException
    {
        return send("GET", path, null);
    }
}

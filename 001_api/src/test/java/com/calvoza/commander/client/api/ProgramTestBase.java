package com.calvoza.commander.client.api;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeAll;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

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
    protected static final HttpClient CLIENT = HttpClient.newHttpClient();

    protected static ConfigurableApplicationContext context;
    protected static int port;

    private static HttpServer signinServer;
    private static HttpServer catalogueServer;
    private static Path storage;

    @BeforeAll
    static synchronized void startProgram() throws IOException
    {
        if (context == null)
        {
            storage = Files.createTempDirectory("commander-test");
            signinServer = SigninServer.start(0);
            catalogueServer = CatalogueServer.start(0);
            start();
        }
    }

    private static void start()
    {
        String signin = "http://127.0.0.1:" + signinServer.getAddress().getPort();
        context = new SpringApplicationBuilder(ApplicationConfiguration.class).run(
            "--server.port=0",
            "--path.storage=" + storage,
            "--api.signin.url=" + signin,
            "--api.calvoza.system.url=" + signin,
            "--api.calvoza.customer.url=" + signin,
            "--api.catalogue.url=http://127.0.0.1:" + catalogueServer.getAddress().getPort());
        port = ((WebServerApplicationContext) context).getWebServer().getPort();
    }

    /**
     * Lets the persistence loop write what is dirty, stops the program and starts it again on the
     * same storage.
     */
    protected static synchronized void restart() throws InterruptedException
    {
        Thread.sleep(1000);
        context.close();
        start();
    }

    /**
     * Waits up to ten seconds for a condition that another thread makes true.
     */
    protected static boolean await(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(100);
        }
        return condition.getAsBoolean();
    }

    /**
     * Turns the network scan on and waits until the simulated gateway's track driver is listed.
     */
    protected static void discoverGateway() throws IOException, InterruptedException
    {
        get("/hardware/network/probe?usbEnabled=false&networkEnabled=true");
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
     * Sends a request with an optional JSON body and returns the response.
     */
    protected static HttpResponse<String> send(String method, String path, String json) throws IOException, InterruptedException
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
    protected static HttpResponse<String> get(String path) throws IOException, InterruptedException
    {
        return send("GET", path, null);
    }
}

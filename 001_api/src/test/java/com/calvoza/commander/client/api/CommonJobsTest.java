/*
 * Drives the running program over HTTP and checks its common endpoints: account login and logout,
 * each terminal's event stream, the local terminal and its frames, game settings, countries,
 * database backup and the refused community endpoints. Each test builds request paths, often with
 * random UUIDs, sends them through the inherited helpers and asserts status codes or fragments of
 * the JSON answers. The private awaitEvents helper opens a terminal's stream and polls its
 * collected lines against one regular expression, so the events it expects must still be readable
 * when it attaches. Several tests call restart to show that what was written before outlasts a new
 * start.
 */
package com.calvoza.commander.client.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.calvoza.commander.client.core.subscription.account.StateMachine;
import com.calvoza.commander.client.core.subscription.account.UserAccountState;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The common jobs: account, event stream, local terminal and frames, game settings, countries,
 * database backup and the community refusal.
 */
class CommonJobsTest extends ProgramTestBase
{
    /**
     * Reads the event stream of a terminal until the text read matches the regular expression
     * (across lines), then closes the stream; fails if it does not within 20 s.
     */
    private static void awaitEvents(UUID terminal, String regex) throws Exception
    {
        // DOTALL lets '.' cross the newlines put in by the join below, while a class such as [^\n]
        // still stops at a line end, so a pattern can demand that two words sit on one event line.
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        try (EventStream events = events(terminal))
        {
            // At most 200 passes with 100 ms pauses give the 20 s; the lines are joined again on
            // each pass because the stream keeps adding lines while this loop sleeps.
            for (int i = 0; i < 200 && !pattern.matcher(String.join("\n", events.lines)).find(); i++)
            {
                Thread.sleep(100);
            }
            // The check runs once more after the loop so that a timeout fails with the whole text
            // read as the assertion's message.
            String text = String.join("\n", events.lines);
            assertTrue(pattern.matcher(text).find(), text);
        }
    }

    @Test
    void refusedLoginShowsOnTheEventStream() throws Exception
    {
        // A random UUID is the authorization token, so this terminal cannot clash with one from
        // another test.
        UUID terminal = UUID.randomUUID();
        assertEquals(200, get("/events/attach?authorizationToken=" + terminal).statusCode());
        // Login is tried only once the state machine asks for API server credentials; await gives
        // back whether its condition came true.
        assertTrue(await(() -> bean(StateMachine.class).getUserAccountState() == UserAccountState.API_SERVER_CREDENTIALS_REQUIRED));
        // The credentials travel in the request's body, never in its URL.
        assertEquals(405, get("/account/login?email=user@example.org&password=secret").statusCode());
        // The same credentials refused over GET are accepted as a form-encoded POST body.
        HttpRequest login = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/account/login"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("email=user@example.org&password=secret")).build();
        assertEquals(200, CLIENT.send(login, HttpResponse.BodyHandlers.ofString()).statusCode());
        // The pattern needs AUTHENTICATING first, then the account state API_SERVER_ERROR, then
        // EXPIRED followed by LICENSE_UPDATED_EVENT on one single line, since [^\n]* cannot reach
        // past a line break.
        awaitEvents(terminal, "API_SERVER_AUTHENTICATING.*\"userAccountState\":\"API_SERVER_ERROR\".*EXPIRED[^\n]*LICENSE_UPDATED_EVENT");
        assertEquals(200, get("/account/logout").statusCode());
        // After logout the settings still answer, with a uuid field in the body.
        assertTrue(get("/account/settings").body().contains("\"uuid\":"));
    }

    @Test
    void eachTerminalGetsTheInitialLoadAndKeepsItsStreamWhenAnotherEnds() throws Exception
    {
        assertEquals(200, get("/events/ping").statusCode());
        UUID first = UUID.randomUUID();
        UUID second = UUID.randomUUID();
        get("/gui/localhost?uuid=" + first);
        // The express attach carries no token.
        assertEquals(200, get("/events/attach/express").statusCode());
        // The local terminal is renamed; its new stream is the system stream.
        assertEquals(200, get("/events/attach?authorizationToken=" + second).statusCode());
        // Waits until the second terminal's stream has sent the initial load up to END_LOAD;
        // awaitEvents closes that stream when it returns.
        awaitEvents(second, "END_LOAD");
        // Closed by the client: the server drops it on the next ping at the latest.
        Thread.sleep(3000);
        // A terminal event, with the ended stream no longer the system stream.
        assertEquals(200, get("/gui/localhost?uuid=" + first).statusCode());
        // Without MULTILINE, ^ binds to the very start of the joined text, so the first event line
        // must hold BEGIN_LOAD; the rest fixes the order of the load events, ending with the
        // terminal update and a ping.
        awaitEvents(first, "^\\{[^\n]*BEGIN_LOAD.*STATE_MACHINE_UPDATED_EVENT.*LICENSE_UPDATED_EVENT.*USER_ACCOUNT_UPDATED_EVENT"
            + ".*COMMON_COUNTRY_LOAD.*HARDWARE_DIGITAL_SYSTEM_LOAD.*INVENTORY_VEHICLE_LOAD.*WORKSHOP_LOAD.*SCHEMATIC_RAIL_DEFINITION_LOAD"
            + ".*SCHEMATIC_LAYOUT_LOAD.*SIMULATION_SIMULATOR_LOAD.*GUI_TERMINAL_LOAD.*GAME_SETTINGS_LOAD.*END_LOAD.*GUI_TERMINAL_UPDATED.*PING");
        // After a restart only the local stream is attached. A second local request without token
        // finds no stream free, and the subscribed one goes on.
        restart();
        // A null terminal opens the local stream without a token.
        try (EventStream events = events(null))
        {
            // The initial load is awaited first, so the requests below come after it.
            events.first("END_LOAD");
            assertEquals(400, get("/events").statusCode());
            assertEquals(200, get("/game/settings/setupDone").statusCode());
            // The still subscribed stream receives the update pushed by the setup step.
            assertTrue(await(() -> events.has("GAME_SETTINGS_UPDATED")));
        }
    }

    @Test
    void localTerminalIsRegisteredAgainUnderANewUuidAndKeepsItsFrames() throws Exception
    {
        // The first request registers the local terminal under a throwaway UUID; the second, under
        // a fresh UUID, must answer with that UUID and the designation localhost.
        UUID second = UUID.randomUUID();
        get("/gui/localhost?uuid=" + UUID.randomUUID());
        HttpResponse<String> terminal = get("/gui/localhost?uuid=" + second);
        assertEquals(200, terminal.statusCode());
        assertTrue(terminal.body().contains("\"uuid\":\"" + second + "\",\"designation\":\"localhost\""));
        String frames = "/gui/terminals/" + second + "/frames";
        // The new frame's uuid is read from the creation answer and appended to the frames path to
        // address that frame.
        String frame = frames + "/" + json(send("POST", frames, "{\"contentType\":\"CONTROLLER\",\"contentUuid\":\""
            + UUID.randomUUID() + "\",\"designation\":\"Throttle\",\"width\":2,\"height\":1}")).get("uuid").asText();
        // A PUT with only the size answers with the new width and height.
        assertTrue(send("PUT", frame, "{\"width\":5,\"height\":3}").body().contains("\"width\":5,\"height\":3"));
        // Registering again under the same UUID returns the terminal with its frame, found by its
        // designation.
        assertTrue(get("/gui/localhost?uuid=" + second).body().contains("Throttle"));
        assertEquals(200, send("DELETE", frame, null).statusCode());
        // A second delete of the same frame gives 400, as does creating a frame on an unknown
        // terminal.
        assertEquals(400, send("DELETE", frame, null).statusCode());
        assertEquals(400, send("POST", "/gui/terminals/" + UUID.randomUUID() + "/frames", "{\"contentType\":\"CONTROLLER\"}").statusCode());
    }

    @Test
    void concurrentFrameMovesBroadcastsAndReattachesAllSucceed() throws Exception
    {
        UUID terminal = UUID.randomUUID();
        get("/gui/localhost?uuid=" + terminal);
        String frames = "/gui/terminals/" + terminal + "/frames";
        String frame = frames + "/" + json(send("POST", frames, "{\"contentType\":\"CONTROLLER\",\"contentUuid\":\""
            + UUID.randomUUID() + "\",\"designation\":\"Throttle\",\"width\":2,\"height\":1}")).get("uuid").asText();
        // Eight threads carry one reattach loop and four broadcast loops; the remaining three
        // threads work through the 400 frame moves while those five loops run.
        ExecutorService threads = Executors.newFixedThreadPool(8);
        try
        {
            // The local terminal's stream is subscribed, and the terminal re-attached by express or
            // by its token, again and again, while the other threads move its frame and broadcast.
            get("/events/attach?authorizationToken=" + terminal);
            Future<Integer> reattaches = threads.submit(() -> {
                int status = 200;
                // Each pass opens the terminal's stream and re-attaches while it is open, by
                // express on even passes and by token on odd ones; the first answer other than 200
                // ends the loop and is returned.
                for (int i = 0; i < 100 && status == 200; i++)
                {
                    try (EventStream events = events(terminal))
                    {
                        status = get(i % 2 == 0 ? "/events/attach/express" : "/events/attach?authorizationToken=" + terminal).statusCode();
                    }
                }
                return status;
            });
            List<Future<Integer>> answers = new ArrayList<>();
            for (int i = 0; i < 4; i++)
            {
                answers.add(threads.submit(() -> {
                    int status = 200;
                    // Each broadcaster keeps sending until the reattach loop is done or an answer
                    // is not 200, so broadcasts overlap the whole reattach sequence.
                    while (status == 200 && !reattaches.isDone())
                    {
                        status = get("/game/settings/setupDone").statusCode();
                    }
                    return status;
                }));
            }
            for (int i = 0; i < 400; i++)
            {
                // Each move carries its own position i, so the 400 PUTs all differ.
                String body = "{\"positionX\":" + i + ",\"positionY\":" + i + ",\"width\":2,\"height\":1}";
                answers.add(threads.submit(() -> send("PUT", frame, body).statusCode()));
            }
            // The reattach future is checked last; get blocks until each task ends and rethrows a
            // task's exception wrapped in an ExecutionException.
            answers.add(reattaches);
            for (Future<Integer> answer : answers)
            {
                assertEquals(200, answer.get());
            }
        }
        finally
        {
            // In finally, so the pool takes no more tasks whether the assertions passed or not.
            threads.shutdown();
        }
    }

    @Test
    void gameSettingsAndSetupStepsSurviveARestart() throws Exception
    {
        // Five setup calls; the last one also sets the last version to 7.
        for (String step : new String[] { "setupDone", "setupLayoutDone", "setupInterfaceDone", "setupVehicleDone", "updateLastVersion?value=7" })
        {
            assertEquals(200, get("/game/settings/" + step).statusCode());
        }
        // The settings read after these calls are the reference compared after the restart.
        ObjectNode settings = (ObjectNode) json(get("/game/settings"));
        String layout = settings.get("currentLayoutUuid").asText();
        // The current layout uuid taken from the settings is accepted, a random one refused with
        // 400.
        assertEquals(200, get("/game/settings/currentLayout?layoutUuid=" + layout).statusCode());
        assertEquals(400, get("/game/settings/currentLayout?layoutUuid=" + UUID.randomUUID()).statusCode());
        // Inverting the stored flag makes the POST change something whatever the flag held.
        boolean show = !settings.get("showConnectionInstruction").asBoolean();
        settings.put("showConnectionInstruction", show);
        assertEquals(200, send("POST", "/game/settings", settings.toString()).statusCode());
        restart();
        // ObjectNode equality compares the whole tree field by field, so every setting must come
        // back unchanged.
        assertEquals(settings, json(get("/game/settings")));
    }

    @Test
    void countriesComeFromTheCatalogue() throws Exception
    {
        assertTrue(get("/common/countries").body().contains("\"designation\":\"France\""));
    }

    @Test
    void databaseBackupWritesTheFileOrRefusesTheName() throws Exception
    {
        // A fresh temporary folder, so the backup file cannot exist beforehand.
        Path folder = Files.createTempDirectory("backup");
        assertEquals(200, send("POST", "/database/backup", "{\"filename\":\"" + folder + "/data.tar.gz\"}").statusCode());
        assertTrue(Files.size(folder.resolve("data.tar.gz")) > 0);
        // The same folder with a .zip name is refused with 400, while the .tar.gz name above is
        // written.
        assertEquals(400, send("POST", "/database/backup", "{\"filename\":\"" + folder + "/data.zip\"}").statusCode());
    }

    @Test
    void communityIsRefusedInThisEdition() throws Exception
    {
        String contact = "/community/contacts/" + UUID.randomUUID();
        // Listing, creating, updating and deleting contacts all answer 401; the contact addressed
        // is a random uuid.
        assertEquals(401, get("/community/contacts").statusCode());
        assertEquals(401, send("POST", "/community/contacts", "{\"type\":\"CLUB\",\"designation\":\"Club\"}").statusCode());
        assertEquals(401, send("PUT", contact, "{\"designation\":\"Club\"}").statusCode());
        assertEquals(401, send("DELETE", contact, null).statusCode());
    }
}

package com.calvoza.commander.client.api.simulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.calvoza.commander.client.api.ProgramTestBase;
import com.calvoza.commander.client.core.subscription.inventory.jpa.InventoryDAO;
import com.calvoza.commander.client.core.subscription.simulation.SimulationService;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The simulation jobs: the layout's simulator runs on the simulated track driver, a vehicle with a
 * decoder out of the workshop joins and leaves it, and its controller drives the decoder.
 */
class SimulationJobsTest extends ProgramTestBase
{
    private static final ObjectMapper JSON = new ObjectMapper();

    private static String simulator;
    private static String driver;

    @AfterEach
    void stopSimulator() throws Exception
    {
        if (simulator != null)
        {
            get("/simulation/simulators/" + simulator + "/stop");
            await(() -> "STOPPED".equals(json("/simulation/simulators/" + simulator).path("state").asText()));
        }
    }

    @Test
    void simulatorStartsSuspendsResumesAndStops() throws Exception
    {
        String controller = joinedController(vehicleInStock());
        String layout = json("/game/settings").path("currentLayoutUuid").asText();
        assertEquals(simulator, JSON.readTree(send("POST", "/simulation/simulators", "{\"uuid\":\"" + layout + "\"}").body()).path("uuid").asText());
        assertTrue(body("/simulation/simulators").contains(simulator));
        assertTrue(awaitState("start", "STARTED"));
        assertEquals(driver, json("/simulation/simulators/" + simulator).path("currentTrackDriverUuid").asText());
        JsonNode trackDriver = json("/hardware/trackDriver").get(0);
        assertEquals("OPERATION", trackDriver.path("dccState").asText());
        assertEquals("SIMULATION", trackDriver.path("lock").asText());
        assertTrue(awaitState("suspend", "SUSPENDED") && awaitState("resume", "STARTED") && awaitState("stop", "STOPPED"));
        assertTrue(await(() -> controller(controller).getDecoderControllers().isEmpty()));
        assertEquals("NONE", json("/hardware/trackDriver").get(0).path("lock").asText());
        // A new start allocates the decoder controller of the vehicle on the layout again.
        assertTrue(awaitState("start", "STARTED"));
        assertTrue(await(() -> !controller(controller).getDecoderControllers().isEmpty()));
        assertEquals(400, get("/simulation/simulators/" + UUID.randomUUID() + "/start").statusCode());
    }

    @Test
    void trainJoinsAndLeaves() throws Exception
    {
        String vehicle = vehicleInStock();
        String controller = joinedController(vehicle);
        assertEquals("ON_LAYOUT", json("/inventory/vehicles/" + vehicle).path("locationType").asText());
        assertEquals(400, get("/simulation/simulatorControllers/byVehicule/" + vehicle + "/join").statusCode());
        assertEquals(200, get("/simulation/simulatorControllers/byVehicule/" + vehicle + "/leave").statusCode());
        assertEquals("IN_STOCK", json("/inventory/vehicles/" + vehicle).path("locationType").asText());
        assertNull(controller(controller));
        assertEquals(400, get("/simulation/simulatorControllers/byVehicule/" + vehicle + "/leave").statusCode());
        assertEquals(400, get("/simulation/simulatorControllers/byVehicule/" + UUID.randomUUID() + "/join").statusCode());
    }

    @Test
    void trainIsDriven() throws Exception
    {
        String vehicle = vehicleInStock();
        String path = "/simulation/simulatorControllers/" + joinedController(vehicle);
        assertTrue(awaitState("start", "STARTED"));
        get(path + "/speedPaddle?position=5");
        get(path + "/directionSwitch?direction=BACKWARD");
        get(path + "/vehicle/" + vehicle + "/functionSwitch?key=F0&state=true");
        assertTrue(await(() -> body(path + "/speedPaddle?position=5").contains(
            "\"decoderControllers\":[{\"speedStepMode\":\"NMRA_DCC_128\",\"direction\":\"BACKWARD\",\"speed\":5,\"enabledFunctions\":[\"F0\"]}]")));
        get(path + "/emergencyStop");
        assertTrue(await(() -> body(path + "/emergencyStop").contains("\"speed\":0,")));
        assertEquals(400, get(path + "/vehicle/" + UUID.randomUUID() + "/functionSwitch?key=F0&state=true").statusCode());
    }

    @Test
    void soundLevelHornAndActionKeysChangeTheController() throws Exception
    {
        String controller = joinedController(vehicleInStock());
        String path = "/simulation/simulatorControllers/" + controller;
        assertTrue(awaitState("start", "STARTED"));
        get(path + "/soundLevel?position=40");
        get(path + "/toggleActionKey?key=MUTE");
        get(path + "/hornPaddle?position=3");
        assertTrue(await(() -> controller(controller).getSoundLevel() == 40 && controller(controller).isSoundMuted()
            && body(path + "/soundLevel?position=40").contains("[{\"key\":\"MUTE\",\"active\":true},{\"key\":\"WHISTLE\",\"active\":true}]")));
        get(path + "/toggleActionKey?key=MUTE");
        get(path + "/hornPaddle?position=0");
        assertTrue(await(() -> !controller(controller).isSoundMuted()
            && body(path + "/hornPaddle?position=0").contains("[{\"key\":\"MUTE\",\"active\":false},{\"key\":\"WHISTLE\",\"active\":false}]")));
        assertEquals(400, get(path + "/toggleActionKey?key=NOTHING").statusCode());
    }

    /**
     * Makes the simulated track driver the layout's traction and service track driver, after the
     * gateway's automatic firmware update (its restart would stop a simulation), and finds the
     * layout's simulator.
     */
    private static void prepareLayout() throws Exception
    {
        discoverGateway();
        await(() -> body("/hardware/trackDriver").contains("\"firmwareInformation\":{\"versionMajor\":1,\"versionMinor\":1"));
        driver = json("/hardware/trackDriver").get(0).path("uuid").asText();
        String layout = json("/game/settings").path("currentLayoutUuid").asText();
        assertEquals(200, send("PUT", "/schematic/layouts/" + layout, "{\"uuid\":\"" + layout + "\",\"designation\":\"Layout\","
            + "\"tractionTrackDriverUuid\":\"" + driver + "\",\"serviceTrackDriverUuid\":\"" + driver + "\"}").statusCode());
        for (JsonNode item : json("/simulation/simulators"))
        {
            if (item.path("layoutUuid").asText().equals(layout))
            {
                simulator = item.path("uuid").asText();
            }
        }
    }

    /**
     * Brings a new vehicle through the workshop, with the decoder found by the scan of the
     * programming track, into stock, and returns its uuid.
     */
    private static String vehicleInStock() throws Exception
    {
        prepareLayout();
        get("/workshop/releaseToDepot");
        String vehicle = json("/workshop/new").path("vehicle").path("uuid").asText();
        get("/workshop/decoder/startScan");
        assertTrue(await(() -> body("/workshop").contains("\"scanState\":\"SUCCESS\"")));
        get("/workshop/decoder/fromScan");
        get("/workshop/releaseToDepot");
        JsonNode stored = json("/inventory/vehicles/" + vehicle);
        assertEquals("IN_STOCK", stored.path("locationType").asText());
        assertEquals(3, stored.path("decoder").path("primaryAddress").path("addressValue").asInt());
        // The join stores the train with the vehicle's row, which the persistence loop writes a
        // moment after the creation.
        TransactionTemplate transaction = new TransactionTemplate(bean(PlatformTransactionManager.class));
        assertTrue(await(() -> transaction.execute(status -> bean(InventoryDAO.class).retrieveVehicle(UUID.fromString(vehicle)) != null)));
        return vehicle;
    }

    private static String joinedController(String vehicle) throws Exception
    {
        JsonNode result = json("/simulation/simulatorControllers/byVehicule/" + vehicle + "/join");
        assertTrue(result.path("train").toString().contains(vehicle));
        return result.path("uuid").asText();
    }

    /**
     * Asks the simulator for an action until it reaches the state: a start is refused while the
     * track driver is not bound, and each answer is taken before the effect.
     */
    private static boolean awaitState(String action, String state) throws InterruptedException
    {
        return await(() -> body("/simulation/simulators/" + simulator + "/" + action) != null
            && state.equals(json("/simulation/simulators/" + simulator).path("state").asText()));
    }

    private static SimulatorController controller(String uuid)
    {
        return bean(SimulationService.class).retrieveSimulatorController(UUID.fromString(uuid));
    }

    private static JsonNode json(String path)
    {
        try
        {
            return JSON.readTree(body(path));
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static String body(String path)
    {
        try
        {
            return get(path).body();
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Drives the simulation endpoints over HTTP against the layout's simulator. vehicleInStock
 * prepares a vehicle and records the simulator and track driver uuids in static fields. awaitState
 * and the stopSimulator hook then use those fields, so vehicleInStock must run before any state
 * change is requested. joinedController puts the vehicle on the layout and yields the controller
 * that the speed, direction, function, sound and horn requests address. controller reads that
 * controller straight from the SimulationService bean rather than over HTTP.
 */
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

/**
 * The simulation jobs: the layout's simulator runs on the simulated track driver, a vehicle with a
 * decoder out of the workshop joins and leaves it, and its controller drives the decoder.
 */
class SimulationJobsTest extends ProgramTestBase
{
    /**
     * Set by vehicleInStock. Being static, it outlives the test instance, so stopSimulator can
     * reach it; it stays null until a simulator is found.
     */
    private static String simulator;
    /**
     * Uuid returned by useTrackDriver(true), compared with the simulator's current track driver
     * once the simulator has started.
     */
    private static String driver;

    @AfterEach
    void stopSimulator() throws Exception
    {
        if (simulator != null)
        {
            get("/simulation/simulators/" + simulator + "/stop");
            // Waiting for STOPPED lets the next test start from a stopped simulator. path gives an
            // empty text instead of failing when state is absent.
            await(() -> "STOPPED".equals(json(get("/simulation/simulators/" + simulator)).path("state").asText()));
        }
    }

    @Test
    void simulatorStartsSuspendsResumesAndStops() throws Exception
    {
        String controller = joinedController(vehicleInStock());
        // Posting the layout uuid returns the simulator already found for that layout, not a new
        // uuid.
        assertEquals(simulator, json(send("POST", "/simulation/simulators", "{\"uuid\":\"" + layoutUuid() + "\"}")).path("uuid").asText());
        assertTrue(get("/simulation/simulators").body().contains(simulator));
        assertTrue(awaitState("start", "STARTED"));
        assertEquals(driver, json(get("/simulation/simulators/" + simulator)).path("currentTrackDriverUuid").asText());
        JsonNode trackDriver = json(get("/hardware/trackDriver")).get(0);
        // Once started, the first track driver is in DCC operation and locked for the simulation;
        // after the stop its lock is back to NONE.
        assertEquals("OPERATION", trackDriver.path("dccState").asText());
        assertEquals("SIMULATION", trackDriver.path("lock").asText());
        // The && chain stops at the first state not reached, so later actions are not requested.
        assertTrue(awaitState("suspend", "SUSPENDED") && awaitState("resume", "STARTED") && awaitState("stop", "STOPPED"));
        assertTrue(await(() -> controller(controller).getDecoderControllers().isEmpty()));
        assertEquals("NONE", json(get("/hardware/trackDriver")).get(0).path("lock").asText());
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
        assertEquals("ON_LAYOUT", json(get("/inventory/vehicles/" + vehicle)).path("locationType").asText());
        // A vehicle already on the layout cannot join twice.
        assertEquals(400, get("/simulation/simulatorControllers/byVehicule/" + vehicle + "/join").statusCode());
        assertEquals(200, get("/simulation/simulatorControllers/byVehicule/" + vehicle + "/leave").statusCode());
        assertEquals("IN_STOCK", json(get("/inventory/vehicles/" + vehicle)).path("locationType").asText());
        // After leaving, the service no longer holds the controller.
        assertNull(controller(controller));
        // Leaving again, or joining with an unknown vehicle uuid, answers 400.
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
        // The speed request is repeated, and the decoder controller state is read from its
        // response. The fragment fixes the field order and needs speed, direction and F0 to show
        // in one answer.
        assertTrue(await(() -> get(path + "/speedPaddle?position=5").body().contains(
            "\"decoderControllers\":[{\"speedStepMode\":\"NMRA_DCC_128\",\"direction\":\"BACKWARD\",\"speed\":5,\"enabledFunctions\":[\"F0\"]}]")));
        get(path + "/emergencyStop");
        // Any answer showing speed 0 ends the wait.
        assertTrue(await(() -> get(path + "/emergencyStop").body().contains("\"speed\":0,")));
        // A vehicle uuid not in the controller's train is refused.
        assertEquals(400, get(path + "/vehicle/" + UUID.randomUUID() + "/functionSwitch?key=F0&state=true").statusCode());
    }

    @Test
    void soundLevelHornAndActionKeysChangeTheController() throws Exception
    {
        String controller = joinedController(vehicleInStock());
        String path = "/simulation/simulatorControllers/" + controller;
        assertTrue(awaitState("start", "STARTED"));
        // The stream is opened before the requests so that the controller updates they cause reach
        // it.
        EventStream events = events(null);
        get(path + "/soundLevel?position=40");
        get(path + "/toggleActionKey?key=MUTE");
        get(path + "/hornPaddle?position=3");
        // Horn position 3 turns WHISTLE active next to MUTE, and the same event must show sound
        // level 40 and muted.
        assertTrue(await(() -> events.has("{\"key\":\"MUTE\",\"active\":true},{\"key\":\"WHISTLE\",\"active\":true}]", "\"soundLevel\":40,\"soundMuted\":true")));
        get(path + "/toggleActionKey?key=MUTE");
        get(path + "/hornPaddle?position=0");
        // Toggling MUTE again and returning the horn to 0 clear both keys, while the level stays
        // 40.
        assertTrue(await(() -> events.has("{\"key\":\"MUTE\",\"active\":false},{\"key\":\"WHISTLE\",\"active\":false}]", "\"soundLevel\":40,\"soundMuted\":false")));
        assertEquals(400, get("/simulation/simulatorControllers/" + UUID.randomUUID() + "/soundLevel?position=40").statusCode());
    }

    /**
     * Brings a new vehicle through the workshop, with the decoder found by the scan of the
     * programming track, into stock, with the simulated track driver as the layout's traction and
     * service track driver; finds the layout's simulator and returns the vehicle's uuid.
     */
    private static String vehicleInStock() throws Exception
    {
        discoverGateway();
        // Stored so that simulatorStartsSuspendsResumesAndStops can compare it with the started
        // simulator's track driver.
        driver = useTrackDriver(true);
        String vehicle = vehicleWithDecoder().at("/vehicle/uuid").asText();
        get("/workshop/releaseToDepot");
        JsonNode stored = json(get("/inventory/vehicles/" + vehicle));
        assertEquals("IN_STOCK", stored.path("locationType").asText());
        // The stored decoder is expected at primary address 3.
        assertEquals(3, stored.path("decoder").path("primaryAddress").path("addressValue").asInt());
        // The join stores the train with the vehicle's row, which the persistence loop writes a
        // moment after the creation.
        TransactionTemplate transaction = new TransactionTemplate(bean(PlatformTransactionManager.class));
        // retrieveVehicle runs inside transaction.execute, and a null result keeps await retrying
        // until the row is written.
        assertTrue(await(() -> transaction.execute(status -> bean(InventoryDAO.class).retrieveVehicle(UUID.fromString(vehicle)) != null)));
        String layout = layoutUuid();
        // The loop has no break, so the last simulator on the layout wins; if none matches,
        // simulator keeps its earlier value.
        for (JsonNode item : json(get("/simulation/simulators")))
        {
            if (item.path("layoutUuid").asText().equals(layout))
            {
                simulator = item.path("uuid").asText();
            }
        }
        return vehicle;
    }

    private static String joinedController(String vehicle) throws Exception
    {
        JsonNode result = json(get("/simulation/simulatorControllers/byVehicule/" + vehicle + "/join"));
        // The join answer lists the vehicle in its train and carries the controller uuid returned
        // here.
        assertTrue(result.path("train").toString().contains(vehicle));
        return result.path("uuid").asText();
    }

    /**
     * Asks the simulator for an action once and waits until it reaches the state; each answer is
     * taken before the effect.
     */
    private static boolean awaitState(String action, String state) throws InterruptedException
    {
        get("/simulation/simulators/" + simulator + "/" + action);
        return await(() -> state.equals(json(get("/simulation/simulators/" + simulator)).path("state").asText()));
    }

    private static SimulatorController controller(String uuid)
    {
        // Reads the controller from the service bean, which gives null once the vehicle has left.
        return bean(SimulationService.class).retrieveSimulatorController(UUID.fromString(uuid));
    }
}

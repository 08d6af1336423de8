/*
 * Exercises the hardware endpoints against a gateway the program discovers: scan switches, stored
 * and reloaded topology, removal of a device and of a gateway, power supply, track driver, LED,
 * motor and servo channels, address checks and selection, and firmware update. Most tests call
 * discoverGateway, then boundGateway, which polls the gateway list until a bound gateway carries
 * at least five bound devices, and boundDevice picks the first device of one type from it.
 * Persistence is checked by restarting and comparing what is found after discovery again, and in
 * one case by counting rows through the DataSource bean. Events read from the local stream are
 * searched by finishedOperation; detachEvents after each test re-attaches the local terminal.
 */
package com.calvoza.commander.client.api.hardware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.calvoza.commander.client.api.ProgramTestBase;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.dcc.core.LedControllerChannel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The hardware jobs, each run against the simulated gateway that the network scan finds.
 */
class HardwareJobsTest extends ProgramTestBase
{
    /**
     * Attaching the local terminal again ends the event stream a test read, so that no request is
     * left open when the program stops.
     */
    @AfterEach
    void detachEvents() throws Exception
    {
        get("/events/attach/express");
    }

    @Test
    void discoveredHardwareIsListedStoredAndReloaded() throws Exception
    {
        // The local stream is opened before discovery, so the gateway's event is collected; it
        // stays open until detachEvents ends it.
        EventStream events = events(null);
        // Each switch leaves the scanner's other one as stored.
        assertEquals(200, get("/hardware/network/probe/usb?enabled=true").statusCode());
        assertEquals(200, get("/hardware/network/probe/network?enabled=true").statusCode());
        // After the network switch, the USB flag set just before is still on.
        assertTrue(bean(HardwareService.class).retrieveGatewayScanner().isUsbScanEnabled());
        assertEquals(200, get("/hardware/network/probe/usb?enabled=false").statusCode());
        // Turning USB off leaves the network scan on.
        assertTrue(bean(HardwareService.class).retrieveGatewayScanner().isNetworkScanEnabled());
        discoverGateway();
        String gateway = boundGateway().get("uuid").asText();
        // events.has is given the event name and the bound gateway's uuid, so the event must
        // concern this gateway.
        assertTrue(await(() -> events.has("HARDWARE_DIGITAL_SYSTEM", gateway)));
        Set<String> uuids = uuids(boundGateway());
        // More than ten uuids over gateway, buses, devices and channels; the set itself is the
        // message on failure.
        assertTrue(uuids.size() > 10, uuids.toString());

        // The stream is ended before the restart so that no request is left open, as the
        // after-each method does.
        detachEvents();
        restart();
        discoverGateway();
        // The very same uuids after the restart show the topology was stored and reloaded, not
        // created anew.
        assertEquals(uuids, uuids(boundGateway()));
        // Each power supply row must have exactly two sensor rows, e.g. one supply with two
        // sensors, two supplies with four.
        assertEquals(2 * count("HARDWARE_DIGITAL_POWER_SUPPLY"), count("HARDWARE_DIGITAL_POWER_SUPPLY_SENSOR"));
    }

    @Test
    void removedDeviceAndGatewayAreNoLongerListedNorOperated() throws Exception
    {
        discoverGateway();
        String gateway = boundGateway().get("uuid").asText();
        String driver = boundDevice("TRACK_DRIVER").get("uuid").asText();
        String psu = boundDevice("POWER_SUPPLY").get("uuid").asText();
        // Deleting the power supply removes it from the list, and turning it on then gives 400.
        assertEquals(200, send("DELETE", "/hardware/devices/" + psu, null).statusCode());
        assertFalse(get("/hardware/powerSupply").body().contains(psu));
        assertEquals(400, get("/hardware/powerSupply/" + psu + "/turnOn").statusCode());
        // The layout that used it lets go of it, so the delete is written and lasts.
        restart();
        discoverGateway();
        assertFalse(get("/hardware/powerSupply").body().contains(psu));

        // Deleting the gateway removes it from the list, and its track driver can then no longer
        // be operated.
        assertEquals(200, send("DELETE", "/hardware/gateways/" + gateway, null).statusCode());
        assertFalse(get("/hardware/gateways").body().contains(gateway));
        assertEquals(400, get("/hardware/trackDriver/" + driver + "/enterOperationMode").statusCode());

        // The removed gateway's port stays taken until the program starts again and finds it anew.
        restart();
        discoverGateway();
        // After the second restart discovery binds a gateway again.
        assertNotNull(boundGateway());
    }

    @Test
    void powerSupplyLevelsAreSetAndItIsSwitchedAndCalibrated() throws Exception
    {
        discoverGateway();
        String psu = "/hardware/powerSupply/" + boundDevice("POWER_SUPPLY").get("uuid").asText();
        // The levels are given only by their keys.
        String body = "{\"voltageLevel\":{\"key\":\"18V\"},\"currentLevel\":{\"key\":\"2A\"},\"sensitivityLevel\":{\"key\":\"LOW\"}}";
        JsonNode updated = json(send("PUT", psu, body));
        // The three keys are joined into one string so that a single assertion shows all of them.
        assertEquals("18V 2A LOW", updated.at("/voltageLevel/key").asText() + " " + updated.at("/currentLevel/key").asText() + " "
            + updated.at("/sensitivityLevel/key").asText());

        // The state is a JSON array: ["ON"] after turnOn and empty after turnOff, with a
        // calibration in between.
        assertEquals("[\"ON\"]", json(get(psu + "/turnOn")).get("state").toString());
        assertEquals(200, get(psu + "/calibrate").statusCode());
        assertEquals("[]", json(get(psu + "/turnOff")).get("state").toString());
        assertEquals(400, get("/hardware/powerSupply/" + UUID.randomUUID() + "/turnOn").statusCode());
    }

    @Test
    void trackDriverCapabilitiesModesAndProgrammerLock() throws Exception
    {
        discoverGateway();
        String driver = "/hardware/trackDriver/" + boundDevice("TRACK_DRIVER").get("uuid").asText();
        // Only PROGRAMMING_TRACK is enabled in the request; in the answer each capability must be
        // enabled exactly when it is PROGRAMMING_TRACK.
        JsonNode updated = json(send("PUT", driver, "{\"capabilities\":[{\"type\":\"PROGRAMMING_TRACK\",\"enabled\":true}]}"));
        for (JsonNode capability : updated.get("capabilities"))
        {
            assertEquals(capability.get("type").asText().equals("PROGRAMMING_TRACK"), capability.get("enabled").asBoolean());
        }

        // The steps run in this order: operation mode, lock leaving the programmer IDLE, unlock
        // turning it OFF, then service mode.
        assertEquals("OPERATION", json(get(driver + "/enterOperationMode")).get("dccState").asText());
        assertEquals("IDLE", json(get(driver + "/lock")).at("/programmer/programmerState").asText());
        assertEquals("OFF", json(get(driver + "/unlock")).at("/programmer/programmerState").asText());
        assertEquals("SERVICE", json(get(driver + "/enterServiceMode")).get("dccState").asText());
        updated = json(send("PUT", driver, "{\"capabilities\":[{\"type\":\"RAILCOM\",\"enabled\":true},{\"type\":\"PROGRAMMING_TRACK\",\"enabled\":true}]}"));
        for (JsonNode capability : updated.get("capabilities"))
        {
            // With two capabilities requested, exactly RAILCOM and PROGRAMMING_TRACK must come
            // back enabled.
            assertEquals(capability.get("type").asText().matches("RAILCOM|PROGRAMMING_TRACK"), capability.get("enabled").asBoolean());
        }
    }

    @Test
    void configurationVariableWrittenIsReadBack() throws Exception
    {
        discoverGateway();
        String driver = "/hardware/trackDriver/" + boundDevice("TRACK_DRIVER").get("uuid").asText();
        // The line list of a stream left open is kept, so the later checks see events that arrive
        // after the requests.
        List<String> events = events(null).lines;
        // A value that changes from run to run keeps a value left from an earlier write from
        // passing the read-back check.
        int value = 10 + (int) (System.nanoTime() % 200);
        assertEquals(200, get(driver + "/writeConfigurationVariable?cv=3&value=" + value).statusCode());
        assertEquals(200, get(driver + "/readConfigurationVariable?cv=3").statusCode());
        // Waits for a finished READ sequence; both the write and the read must then report SUCCESS
        // with the written value.
        assertTrue(await(() -> finishedOperation(events, "READ") != null));
        assertEquals("SUCCESS " + value, finishedOperation(events, "WRITE"));
        assertEquals("SUCCESS " + value, finishedOperation(events, "READ"));
        // An unknown driver uuid gives 400.
        assertEquals(400, get("/hardware/trackDriver/" + UUID.randomUUID() + "/readConfigurationVariable?cv=3").statusCode());
    }

    @Test
    void ledChannelIsSwitchedAndConfigured() throws Exception
    {
        discoverGateway();
        // The first channel of the LED controller.
        String uuid = boundDevice("LED_CONTROLLER").at("/channels/0/uuid").asText();
        String led = "/hardware/ledControllerChannel/" + uuid;
        assertEquals("ON", json(get(led + "/switchOn")).get("ledChannelState").asText());
        assertEquals("OFF", json(get(led + "/switchOff")).get("ledChannelState").asText());

        // The PUT body repeats the channel uuid from its path.
        JsonNode updated = json(send("PUT", led, "{\"uuid\":\"" + uuid + "\",\"ledChannelType\":\"INCANDESCENT\",\"onLevel\":77}"));
        assertEquals("INCANDESCENT 77", updated.get("ledChannelType").asText() + " " + updated.get("onLevel").asInt());
        // The service's own channel object must hold the new level 77, not only the HTTP answer.
        assertEquals(77, ((LedControllerChannel) bean(HardwareService.class).retrieveDeviceChannel(UUID.fromString(uuid))
            .getHardwareChannel()).getOnLevel());
        String motor = boundDevice("MOTOR_CONTROLLER").at("/channels/0/uuid").asText();
        // A motor channel's uuid on the LED path is refused with 400.
        assertEquals(400, send("PUT", "/hardware/ledControllerChannel/" + motor, "{\"uuid\":\"" + motor + "\"}").statusCode());
    }

    @Test
    void motorChannelIsDrivenAndConfigured() throws Exception
    {
        discoverGateway();
        String uuid = boundDevice("MOTOR_CONTROLLER").at("/channels/0/uuid").asText();
        String motor = "/hardware/motorControllerChannel/" + uuid;
        // Each motion, ending with idle, must be accepted.
        for (String motion : List.of("/moveForward", "/moveBackward", "/idle"))
        {
            assertEquals(200, get(motor + motion).statusCode());
        }

        String body = "{\"uuid\":\"" + uuid + "\",\"motorChannelType\":\"END_TO_END\",\"forwardMotionType\":\"LINEAR\","
            + "\"forwardMotionSpeed\":40,\"backwardMotionType\":\"LINEAR\",\"backwardMotionSpeed\":60}";
        JsonNode updated = json(send("PUT", motor, body));
        // The answer carries the speeds 40 and 60, read back again from the stored channel after
        // the restart.
        assertEquals("40 60", updated.get("forwardMotionSpeed").asInt() + " " + updated.get("backwardMotionSpeed").asInt());
        restart();
        discoverGateway();
        JsonNode stored = boundDevice("MOTOR_CONTROLLER").at("/channels/0");
        assertEquals("40 60", stored.get("forwardMotionSpeed").asInt() + " " + stored.get("backwardMotionSpeed").asInt());
        String servo = boundDevice("SERVO_CONTROLLER").at("/channels/0/uuid").asText();
        // A servo channel's uuid on the motor path is refused with 400.
        assertEquals(400, send("PUT", "/hardware/motorControllerChannel/" + servo, "{\"uuid\":\"" + servo + "\"}").statusCode());
    }

    @Test
    void servoChannelIsMovedAndConfigured() throws Exception
    {
        discoverGateway();
        String uuid = boundDevice("SERVO_CONTROLLER").at("/channels/0/uuid").asText();
        String servo = "/hardware/servoControllerChannel/" + uuid;
        String body = "{\"uuid\":\"" + uuid + "\",\"servoChannelType\":\"STANDARD\",\"angleRange\":180,\"minPulse\":1000,"
            + "\"maxPulse\":2000,\"minAngle\":20,\"maxAngle\":160,\"forwardMotionType\":\"LINEAR\",\"forwardMotionSpeed\":100,"
            + "\"backwardMotionType\":\"LINEAR\",\"backwardMotionSpeed\":100}";
        JsonNode updated = json(send("PUT", servo, body));
        // The answer keeps the configured angle limits 20 and 160.
        assertEquals("20 160", updated.get("minAngle").asInt() + " " + updated.get("maxAngle").asInt());

        // A move to 45, inside 20 to 160, is echoed as the expected angle; an unknown channel
        // gives 400.
        assertEquals(45, json(get(servo + "/moveTo?expectedAngle=45")).get("expectedAngle").asInt());
        assertEquals(400, get("/hardware/servoControllerChannel/" + UUID.randomUUID() + "/moveTo?expectedAngle=45").statusCode());
    }

    @Test
    void addressesAreCheckedAndSelected() throws Exception
    {
        // A random owner uuid; each check appends its own value.
        String check = "/hardware/addresses/check?type=MULTIFUNCTION&ownerUuid=" + UUID.randomUUID() + "&value=";
        JsonNode above99 = json(get(check + "120"));
        // 120 is valid and flagged above 99, while 0 is not valid.
        assertEquals("true true", above99.get("valid").asText() + " " + above99.get("above99").asText());
        assertEquals("false", json(get(check + "0")).get("valid").asText());

        int first = json(get("/hardware/addresses/select?type=ACCESSORY")).get("addressValue").asInt();
        int second = json(get("/hardware/addresses/select?type=ACCESSORY")).get("addressValue").asInt();
        // Two selections in a row give a rising address, both above 3; the two values form the
        // failure message.
        assertTrue(first > 3 && second > first, first + " " + second);
        // The type NONE is refused with 400.
        assertEquals(400, get("/hardware/addresses/select?type=NONE").statusCode());
    }

    @Test
    void firmwareUpdateIsCheckedFetchedAndFlashed() throws Exception
    {
        // A new start gives a new simulated station, which runs its first firmware again.
        restart();
        discoverGateway();
        String gateway = boundGateway().get("uuid").asText();
        String psu = boundDevice("POWER_SUPPLY").get("uuid").asText();
        // The supply levels are set before the update, to check later that they outlast the
        // firmware restart.
        send("PUT", "/hardware/powerSupply/" + psu, "{\"voltageLevel\":{\"key\":\"18V\"},\"currentLevel\":{\"key\":\"2A\"},\"sensitivityLevel\":{\"key\":\"LOW\"}}");
        JsonNode pending = null;
        // Polls up to 300 times at 100 ms, about 30 s, until the update check lists a pending
        // adapter.
        for (int i = 0; i < 300 && pending == null; i++)
        {
            JsonNode manager = json(get("/hardware/update/check"));
            pending = manager.get("pendingAdapters").isEmpty() ? null : manager.get("pendingAdapters").get(0);
            Thread.sleep(100);
        }
        assertNotNull(pending);
        // The pending adapter must offer an update with minor version 1, and applying it must
        // report a running job.
        assertEquals("UPDATE_AVAILABLE 1", pending.get("state").asText() + " " + pending.at("/updateVersion/versionMinor").asInt());
        assertEquals("RUNNING", json(get("/hardware/update/" + pending.get("uuid").asText() + "/apply")).get("state").asText());

        // Fetched and flashed, the gateway restarts and is found again with its new firmware.
        int minor = 0;
        // Waits up to about 30 s for the same gateway uuid to be bound again reporting minor
        // version 1.
        for (int i = 0; i < 300 && minor != 1; i++)
        {
            Thread.sleep(100);
            for (JsonNode item : json(get("/hardware/gateways")))
            {
                if (item.get("uuid").asText().equals(gateway) && item.get("bound").asBoolean())
                    minor = item.at("/firmwareInformation/versionMinor").asInt();
            }
        }
        assertEquals(1, minor);
        // The voltage level set before the update is still 18V; the supply uuid is the failure
        // message.
        assertEquals("18V", boundDevice("POWER_SUPPLY").at("/voltageLevel/key").asText(), psu);
        // The apply call without a uuid answers 200.
        assertEquals(200, get("/hardware/update/apply").statusCode());
    }

    /**
     * Returns the first gateway bound with its five devices, waiting up to ten seconds for one.
     */
    private static JsonNode boundGateway() throws Exception
    {
        // 100 polls of 100 ms give the ten seconds; after the last one null is returned.
        for (int i = 0; i < 100; i++)
        {
            for (JsonNode gateway : json(get("/hardware/gateways")))
            {
                // Bound devices are counted across all buses, so a gateway with fewer than five
                // bound devices is passed over while binding goes on.
                if (gateway.get("bound").asBoolean() && devices(gateway).stream().filter(item -> item.get("bound").asBoolean()).count() >= 5)
                    return gateway;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Flattens the devices of all buses into one list, in bus order.
     */
    private static List<JsonNode> devices(JsonNode gateway)
    {
        List<JsonNode> result = new ArrayList<>();
        for (JsonNode bus : gateway.get("buses"))
        {
            bus.get("devices").forEach(result::add);
        }
        return result;
    }

    private static JsonNode boundDevice(String type) throws Exception
    {
        // Polls for the bound gateway again on each call and returns null when no device has the
        // type.
        return devices(boundGateway()).stream().filter(item -> item.get("deviceType").asText().equals(type)).findFirst().orElse(null);
    }

    /**
     * The uuids of a gateway, its buses, devices and channels.
     */
    private static Set<String> uuids(JsonNode gateway)
    {
        // A TreeSet prints sorted, which keeps the failure message readable; set equality does not
        // depend on order.
        Set<String> result = new TreeSet<>();
        result.add(gateway.get("uuid").asText());
        gateway.get("buses").forEach(bus -> result.add(bus.get("uuid").asText()));
        for (JsonNode device : devices(gateway))
        {
            result.add(device.get("uuid").asText());
            // path yields a missing node for a device without channels, and iterating it adds
            // nothing.
            device.path("channels").forEach(channel -> result.add(channel.get("uuid").asText()));
        }
        return result;
    }

    /**
     * Counts the table's rows through the DataSource bean; connection and result set close on
     * leaving.
     */
    private static long count(String table) throws Exception
    {
        try (Connection connection = bean(DataSource.class).getConnection();
             ResultSet result = connection.createStatement().executeQuery("SELECT COUNT(*) FROM " + table))
        {
            // COUNT(*) returns one row, so next moves onto it.
            result.next();
            return result.getLong(1);
        }
    }

    /**
     * The state and value of the last operation of the given type in a finished programmer
     * sequence on the stream, or null.
     */
    private static String finishedOperation(List<String> events, String type)
    {
        // The loop keeps the last match, so a later finished sequence replaces an earlier one.
        String result = null;
        for (String line : events)
        {
            try
            {
                JsonNode data = JSON.readTree(line).path("data");
                JsonNode operation = data.at("/operations/0");
                // Only PROGRAMMER_SEQUENCE_UPDATED lines whose state is neither PENDING nor
                // RUNNING count, and only when their first operation has the asked type; lines
                // without these fields throw and are skipped.
                if (line.contains("PROGRAMMER_SEQUENCE_UPDATED") && !data.get("state").asText().matches("PENDING|RUNNING")
                    && operation.get("type").asText().equals(type))
                    result = operation.get("state").asText() + " " + operation.get("value").asText();
            }
            catch (Exception e)
            {
                // Lines of other events.
            }
        }
        return result;
    }
}

/*
 * Exercises the workshop HTTP endpoints against a program whose simulated track driver holds a
 * decoder on its programming track, checking JSON answers, status codes and, where a stream is
 * open, pushed events. Most tests first put a fresh vehicle in the workshop through base-class
 * helpers, and leaveWorkshop releases it afterwards so the next test starts with an empty
 * workshop. Programming jobs finish later than their request, so step sends a request and then
 * polls /workshop until a predicate holds and the workshop is idle. The helpers written, current,
 * cv and configuration pick values out of the workshop JSON, and CVs are always read from the
 * settings marked current.
 */
package com.calvoza.commander.client.api.workshop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.calvoza.commander.client.api.ProgramTestBase;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * The workshop jobs on the simulated gateway's track driver, whose programming track holds a
 * simulated NMRA decoder (CV8 = 13, CV7 = 1, CV1 = 3 when reset).
 */
class WorkshopJobsTest extends ProgramTestBase
{
    /**
     * Static and shared between tests; only the tests that watch events set it, and leaveWorkshop
     * clears it so a later test never closes a stream it did not open.
     */
    private static EventStream eventStream;

    /**
     * Runs after every test, passed or failed, so a test that stopped midway still leaves an empty
     * workshop; the release answer is not checked, so an already empty workshop does not fail the
     * cleanup.
     */
    @AfterEach
    void leaveWorkshop() throws Exception
    {
        get("/workshop/releaseToDepot");
        if (eventStream != null)
            eventStream.close();
        eventStream = null;
    }

    @Test
    void seeWorkshop() throws Exception
    {
        // The stream is opened before the track driver is chosen, so events caused by the calls
        // that follow are not missed.
        eventStream = events(null);
        String trackDriver = useTrackDriver(false);
        // With a track driver chosen but no vehicle yet, the workshop reports OFF, names the
        // expected driver and has a null vehicle.
        JsonNode workshop = json(get("/workshop"));
        assertEquals("OFF", workshop.get("state").asText());
        assertEquals(trackDriver, workshop.at("/expectedTrackDriver/uuid").asText());
        assertTrue(workshop.get("vehicle").isNull());
        assertTrue(await(() -> eventStream.has("\"key\":\"WORKSHOP_LOAD\"", "\"state\":\"OFF\"")));
        // Adding a vehicle puts it in the workshop with location IN_WORKSHOP and raises
        // WORKSHOP_UPDATED naming its uuid.
        String vehicle = newVehicle();
        workshop = json(get("/workshop"));
        assertEquals(vehicle, workshop.at("/vehicle/uuid").asText());
        assertEquals("IN_WORKSHOP", workshop.at("/vehicle/locationType").asText());
        assertTrue(await(() -> eventStream.has("\"key\":\"WORKSHOP_UPDATED\"", vehicle)));
    }

    @Test
    void vehicleInAndOut() throws Exception
    {
        eventStream = events(null);
        useTrackDriver(false);
        String vehicle = newVehicle();
        // Asking for a new vehicle while one is present returns the same vehicle and only raises a
        // WORKSHOP_BUSY notification.
        assertEquals(vehicle, json(get("/workshop/new")).at("/vehicle/uuid").asText());
        assertTrue(await(() -> eventStream.has("\"notification\":\"WORKSHOP_BUSY\"")));
        // Releasing empties the workshop and puts the vehicle back in stock; receiving an unknown
        // uuid answers 400, while the released uuid brings the vehicle back.
        assertTrue(json(get("/workshop/releaseToDepot")).get("vehicle").isNull());
        assertEquals("IN_STOCK", json(get("/inventory/vehicles/" + vehicle)).get("locationType").asText());
        assertEquals(400, get("/workshop/receive?vehicleUuid=" + UUID.randomUUID()).statusCode());
        JsonNode received = json(get("/workshop/receive?vehicleUuid=" + vehicle));
        assertEquals("IN_WORKSHOP", received.at("/vehicle/locationType").asText());
        // Deleting removes the vehicle from the inventory as well, so the lookup that follows
        // answers 400.
        assertTrue(json(send("DELETE", "/workshop/delete", null)).get("vehicle").isNull());
        assertEquals(400, get("/inventory/vehicles/" + vehicle).statusCode());
    }

    @Test
    void prototypeAndModel() throws Exception
    {
        useTrackDriver(false);
        newVehicle();
        // The update stores the prototype fields but leaves prototypeDone false; only the done
        // call sets it, and the model steps keep both the prototype fields and that flag.
        JsonNode vehicle = json(send("PUT", "/workshop/prototype/update",
            "{\"vehicleType\":\"LOCOMOTIVE\",\"energyType\":\"DIESEL\",\"prototype\":\"BB 66000\",\"serie\":\"BB 66001\",\"paint\":\"Blue\"}")).get("vehicle");
        assertEquals("DIESEL BB 66000 BB 66001 Blue false", vehicle.get("energyType").asText() + " " + vehicle.get("prototype").asText() + " "
            + vehicle.get("serie").asText() + " " + vehicle.get("paint").asText() + " " + vehicle.get("prototypeDone").asBoolean());
        assertTrue(json(get("/workshop/prototype/done")).at("/vehicle/prototypeDone").asBoolean());
        vehicle = json(send("PUT", "/workshop/model/update", "{\"manufacturer\":\"Acme\",\"reference\":\"HO-123\"}")).get("vehicle");
        assertEquals("Acme HO-123", vehicle.get("manufacturer").asText() + " " + vehicle.get("reference").asText());
        vehicle = json(get("/workshop/model/done")).get("vehicle");
        assertTrue(vehicle.get("modelDone").asBoolean() && vehicle.get("prototypeDone").asBoolean());
        assertEquals("BB 66000", vehicle.get("prototype").asText());
    }

    @Test
    void decoderScan() throws Exception
    {
        useTrackDriver(false);
        newVehicle();
        get("/workshop/decoder/startScan");
        // Stopping right after starting reports the scan CANCELED; scanDecoder then runs a scan
        // that completes.
        assertEquals("CANCELED", json(get("/workshop/decoder/stopScan")).at("/trackDriver/programmer/scanState").asText());
        JsonNode workshop = scanDecoder();
        assertEquals("NMRA standard decoder", workshop.at("/decoder/designation").asText());
        // CV8 = 13 is the simulated decoder's reset value, and the decoder found is attached to
        // the vehicle under the same uuid.
        assertEquals(13, cv(workshop, 8).get("currentValue").asInt());
        assertEquals(workshop.at("/decoder/uuid"), workshop.at("/vehicle/decoder/uuid"));
        assertTrue(json(get("/workshop/decoder/done")).at("/vehicle/decoderDone").asBoolean());
    }

    @Test
    void address() throws Exception
    {
        vehicleWithDecoder();
        // The reset decoder's address is flagged doNotUse until fixAddress sets a positive
        // address, after which the diagnostic reports it valid.
        assertTrue(json(get("/workshop")).at("/addressDiagnostic/doNotUse").asBoolean());
        JsonNode workshop = json(get("/workshop/decoder/fixAddress"));
        assertTrue(workshop.at("/decoder/primaryAddress/addressValue").asInt() > 0);
        assertTrue(workshop.at("/addressDiagnostic/valid").asBoolean());
        assertFalse(workshop.at("/addressDiagnostic/doNotUse").asBoolean());
        // Disabling the diagnostic turns it into null in the answer; enabling brings it back.
        assertTrue(json(get("/workshop/decoder/disableAddressDiagnostic")).get("addressDiagnostic").isNull());
        assertFalse(json(get("/workshop/decoder/enableAddressDiagnostic")).get("addressDiagnostic").isNull());
    }

    @Test
    void programming() throws Exception
    {
        vehicleWithDecoder();
        // The reset writes CV8 = 8; the decoder then holds its factory values. CV8 shows 8 as soon
        // as the reset is queued; the settings are invalidated only once it has run.
        step("/workshop/decoder/reset", w -> cv(w, 8).get("currentValue").asInt() == 8 && !cv(w, 8).get("valid").asBoolean());
        step("/workshop/decoder/settings/read", w -> current(w).get("valid").asBoolean() && written(w, 8, 13) && written(w, 1, 3) && written(w, 2, 0));
        // Stages CV2 = 12 and owner 7; only the motor group is written next, so the owner edit
        // stays pending.
        motorAndOwner(12, 7);
        step("/workshop/decoder/write?configurationType=MOTOR_CONTROL", w -> written(w, 2, 12));
        // The owner was never written: reading it back gives the decoder's value.
        step("/workshop/decoder/read?configurationType=OWNER_IDENTIFICATION", w -> written(w, 106, 0));
        // Both groups are written together this time, so CV2 and CV106 end at 14 and 9.
        motorAndOwner(14, 9);
        step("/workshop/decoder/settings/write", w -> written(w, 2, 14) && written(w, 106, 9));
        // Owner 300 needs two bytes (1 × 256 + 44) and would change CV105; the full read instead
        // brings back 0 and 9 from the decoder and clears the pending values, while CV2 stays 14.
        motorAndOwner(14, 300);
        step("/workshop/decoder/read/full", w -> written(w, 106, 9) && written(w, 105, 0) && written(w, 2, 14));
        // NONE is not a group that can be read and is rejected with 400.
        assertEquals(400, get("/workshop/decoder/read?configurationType=NONE").statusCode());
    }

    @Test
    void configurationEdits() throws Exception
    {
        vehicleWithDecoder();
        // Each row pairs an endpoint suffix with the rest of a JSON body; the loop wraps it in
        // {"type":"…"}, so the quote at the start of each row's text closes the type value.
        String[][] edits = {
            {"primaryCommunication", "PRIMARY_COMMUNICATION\",\"address\":{\"addressValue\":1234},\"bidirectionalEnabled\":true"},
            {"bidirectional", "BIDIRECTIONAL\",\"enabledBidirectionalTypes\":[\"RAILCOM\"]"},
            {"analogControl", "ANALOG_CONTROL\",\"enabledOptions\":[]"},
            {"digitalControl", "DIGITAL_CONTROL\",\"enabledOptions\":[\"REVERSED_DIRECTION\"]"},
            {"consist", "CONSIST\",\"address\":{\"addressValue\":42},\"enabledFunctionKeys\":[\"F0\",\"F1\"]"},
            {"owner", "OWNER_IDENTIFICATION\",\"ownerId\":513"},
            {"speedControl", "SPEED_CONTROL\",\"currentSpeed28StepMode\":\"SPEED_STEPS_14\""},
            {"motorControl", "MOTOR_CONTROL\",\"voltageMin\":10,\"voltageMid\":100,\"voltageMax\":200,\"voltageKickStart\":30,\"pwmPeriod\":50"},
            {"sound", "SOUND\",\"masterVolume\":77"},
            {"functionMapping", "FUNCTION_MAPPING\""},
            {"lighting", "LIGHT\""}};
        for (String[] edit : edits)
        {
            // The row name is the assertion message, so a failing edit names its group.
            assertEquals(200, send("PUT", "/workshop/decoder/" + edit[0], "{\"type\":\"" + edit[1] + "}").statusCode(), edit[0]);
        }
        JsonNode workshop = json(get("/workshop"));
        assertEquals(1234, workshop.at("/decoder/primaryAddress/addressValue").asInt());
        assertEquals(513, configuration(workshop, "OWNER_IDENTIFICATION").get("ownerId").asInt());
        assertEquals("SPEED_STEPS_14", configuration(workshop, "SPEED_CONTROL").get("currentSpeed28StepMode").asText());
        // CV29: reversed direction, 14 steps, no analog, RailCom, long address.
        Map<Integer, Integer> cvs = Map.of(17, 196, 18, 210, 29, 41, 19, 42, 21, 1, 105, 2, 106, 1, 2, 10, 6, 100, 65, 30);
        // Before any write, the edited values sit in requiredValue, not in currentValue.
        cvs.forEach((index, value) -> assertEquals(value, cv(workshop, index).get("requiredValue").asInt(), "CV" + index));
        step("/workshop/decoder/write/full", w -> written(w, 29, 41));
        motorAndOwner(10, 1);
        // Changing the owner to 1 before the full read and still finding CV105 = 2 shows that the
        // read returns the decoder's contents, not the staged edit.
        step("/workshop/decoder/read/full", w -> written(w, 105, 2));
        JsonNode read = json(get("/workshop"));
        // After the write and the read, every CV holds as currentValue what the edits first
        // required.
        cvs.forEach((index, value) -> assertEquals(value, cv(read, index).get("currentValue").asInt(), "CV" + index));
    }

    @Test
    void settingsProfiles() throws Exception
    {
        JsonNode workshop = vehicleWithDecoder();
        String vehicle = workshop.at("/vehicle/uuid").asText();
        String first = workshop.at("/decoder/currentSettingsUuid").asText();
        // Duplicating an unknown settings uuid answers 400.
        assertEquals(400, get("/workshop/decoder/settings/duplicate?settingsUuid=" + UUID.randomUUID()).statusCode());
        JsonNode settings = json(get("/workshop/decoder/settings/duplicate?settingsUuid=" + first)).at("/decoder/settings");
        assertEquals(2, settings.size());
        // The order of the two settings is not relied on: the copy is whichever uuid differs from
        // the original.
        String copy = settings.get(0).get("uuid").asText().equals(first) ? settings.get(1).get("uuid").asText() : settings.get(0).get("uuid").asText();
        assertEquals(copy, json(get("/workshop/decoder/settings/activate?settingsUuid=" + copy)).at("/decoder/currentSettingsUuid").asText());
        json(send("PATCH", "/workshop/decoder/settings/update", "{\"uuid\":\"" + copy + "\",\"designation\":\"Shunting\"}"));
        // The original is no longer current when it is deleted, so only the renamed copy remains.
        settings = json(send("DELETE", "/workshop/decoder/settings/delete?settingsUuid=" + first, null)).at("/decoder/settings");
        assertEquals(1, settings.size());
        get("/workshop/releaseToDepot");
        restart();
        JsonNode decoder = json(get("/inventory/vehicles/" + vehicle)).get("decoder");
        assertEquals(copy, decoder.get("currentSettingsUuid").asText());
        assertEquals("Shunting", decoder.at("/settings/0/designation").asText());
    }

    /**
     * Runs a programming action and waits until the workshop shows its effect and is idle again.
     */
    static void step(String path, Predicate<JsonNode> effect) throws Exception
    {
        // A non-200 answer fails at once, with the path as message, instead of waiting for the
        // poll to give up.
        assertEquals(200, get(path).statusCode(), path);
        assertTrue(await(() -> {
            JsonNode workshop = json(get("/workshop"));
            // Idle is required as well because the effect can show before the job has run, as with
            // the reset's CV8, and the next step must not start while a job is still queued.
            return effect.test(workshop) && idle(workshop);
        }), path);
    }

    /**
     * Only stages edits: the PUT answers are not checked, and nothing reaches the decoder until a
     * write step runs.
     */
    static void motorAndOwner(int voltageMin, int owner) throws Exception
    {
        send("PUT", "/workshop/decoder/motorControl", "{\"type\":\"MOTOR_CONTROL\",\"voltageMin\":" + voltageMin + "}");
        send("PUT", "/workshop/decoder/owner", "{\"type\":\"OWNER_IDENTIFICATION\",\"ownerId\":" + owner + "}");
    }

    /**
     * The CV holds the value and no other is waiting to be written.
     */
    static boolean written(JsonNode workshop, int index, int value)
    {
        JsonNode cv = cv(workshop, index);
        // A null requiredValue means no edit is pending, so a CV with a staged but unwritten
        // change fails even when currentValue already matches.
        return cv.get("requiredValue").isNull() && cv.get("currentValue").asInt() == value;
    }

    static JsonNode current(JsonNode workshop)
    {
        for (JsonNode settings : workshop.at("/decoder/settings"))
        {
            // Compares JSON nodes, so a missing currentSettingsUuid never matches and ends in the
            // AssertionError below.
            if (settings.get("uuid").equals(workshop.at("/decoder/currentSettingsUuid")))
                return settings;
        }
        throw new AssertionError("no current settings");
    }

    static JsonNode cv(JsonNode workshop, int index)
    {
        for (JsonNode variable : current(workshop).get("variables"))
        {
            // Matches CVs by byteIndex within the current settings only; other settings profiles
            // are not searched.
            if (variable.at("/identification/byteIndex").asInt() == index)
                return variable;
        }
        throw new AssertionError("no CV" + index);
    }

    static JsonNode configuration(JsonNode workshop, String type)
    {
        for (JsonNode configuration : workshop.at("/decoder/configuration"))
        {
            // Matches on the type text and returns the first group of that type.
            if (type.equals(configuration.get("type").asText()))
                return configuration;
        }
        throw new AssertionError("no " + type);
    }
}

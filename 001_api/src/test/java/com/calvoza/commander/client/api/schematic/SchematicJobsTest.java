/*
 * Exercises the schematic endpoints over HTTP: the single layout is updated, panels are created,
 * renamed and deleted, and elements are placed, edited, snapped, moved, deleted and activated.
 * Every test restarts the program and then reads its state back through layout, which opens an
 * event stream, picks the current layout out of the SCHEMATIC_LAYOUT_LOAD payload and ends the
 * stream again. panel and element then narrow that layout down by uuid. Panels hang off the uuid
 * from layoutUuid, so all tests share one layout and tell their panels apart by uuid.
 */
package com.calvoza.commander.client.api.schematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import org.junit.jupiter.api.Test;

import com.calvoza.commander.client.api.ProgramTestBase;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * The schematic jobs: the layout, its panels and their elements, each checked again after a restart.
 */
class SchematicJobsTest extends ProgramTestBase
{
    @Test
    void layoutUpdateSurvivesRestartAndMultiLayoutStaysRefused() throws Exception
    {
        discoverGateway();
        // get(0) needs at least one track driver to be listed once the gateway has been
        // discovered.
        String driver = json(get("/hardware/trackDriver")).get(0).get("uuid").asText();
        String country = json(get("/common/countries")).get(1).get("uuid").asText();
        String uuid = layoutUuid();
        String body = "{\"uuid\":\"" + uuid + "\",\"designation\":\"Jobs\",\"countryUuid\":\"" + country
            + "\",\"scale\":\"SCALE_N\",\"beginYear\":1970,\"endYear\":1990,\"tractionTrackDriverUuid\":\"" + driver + "\"}";
        assertEquals(200, send("PUT", "/schematic/layouts/" + uuid, body).statusCode());
        // Swapping the driver uuid for the country uuid leaves a tractionTrackDriverUuid that
        // names no track driver, which is refused with 400.
        assertEquals(400, send("PUT", "/schematic/layouts/" + uuid, body.replace(driver, country)).statusCode());
        // Listing, reading, creating and deleting layouts all answer 401, even for the layout just
        // updated.
        assertEquals(401, get("/schematic/layouts").statusCode());
        assertEquals(401, get("/schematic/layouts/" + uuid).statusCode());
        assertEquals(401, send("POST", "/schematic/layouts", "{\"designation\":\"Other\"}").statusCode());
        assertEquals(401, send("DELETE", "/schematic/layouts/" + uuid, null).statusCode());
        restart();
        JsonNode layout = layout();
        assertEquals("Jobs", layout.get("designation").asText());
        assertEquals(country, layout.get("countryUuid").asText());
        assertEquals("SCALE_N", layout.get("scale").asText());
        assertEquals(1970, layout.get("beginYear").asInt());
        assertEquals(1990, layout.get("endYear").asInt());
        assertEquals(driver, layout.get("tractionTrackDriverUuid").asText());
        // serviceTrackDriverUuid was never sent, so it comes back as JSON null.
        assertTrue(layout.get("serviceTrackDriverUuid").isNull());
    }

    @Test
    void panelsAreCreatedRenamedAndDeleted() throws Exception
    {
        String empty = createPanel("Empty");
        String renamed = createPanel("Before");
        String deleted = createPanel("Deleted");
        String path = "/schematic/layouts/" + layoutUuid() + "/panels/";
        assertEquals(200, send("PUT", path + renamed, "{\"designation\":\"After\"}").statusCode());
        assertEquals(200, send("DELETE", path + deleted, null).statusCode());
        // The layout uuid names no panel, so the rename is refused.
        assertEquals(400, send("PUT", path + layoutUuid(), "{\"designation\":\"After\"}").statusCode());
        restart();
        assertEquals("Empty", panel(empty).get("designation").asText());
        // An empty panel still carries an elements array, of size 0.
        assertEquals(0, panel(empty).get("elements").size());
        assertEquals("After", panel(renamed).get("designation").asText());
        // panel returns null once the uuid is no longer among the layout's panels.
        assertNull(panel(deleted));
    }

    @Test
    void elementsArePlacedAndDrawnFromTheirDefinition() throws Exception
    {
        String panel = createPanel("Place");
        JsonNode remote = place(panel, "rails", "railType", "REMOTE", 100, "ANGLE_90");
        // The first command of the second shape is the text. The drawn text keeps the placeholder
        // in braces, while its value is served under the same key in context.
        JsonNode text = remote.get("shapes").get(1).get("commands").get(0);
        assertEquals("DRAW_TEXT", text.get("type").asText());
        assertEquals("{REMOTE_DESIGNATION}", text.get("text").asText());
        assertEquals("R1", remote.get("context").get("REMOTE_DESIGNATION").asText());
        place(panel, "cantons", "cantonType", "BLOCK", 200, "ANGLE_0");
        place(panel, "markers", "markerType", "SECTION", 300, "ANGLE_0");
        // A half turn draws every move-to and line-to point mirrored through the center.
        JsonNode upright = place(panel, "signals", "signalType", "SNCF_3L_BLOCK", 400, "ANGLE_0").get("shapes");
        JsonNode turned = place(panel, "signals", "signalType", "SNCF_3L_BLOCK", 500, "ANGLE_180").get("shapes");
        JsonNode move = upright.get(0).get("commands").get(0);
        JsonNode line = upright.get(0).get("commands").get(2);
        assertEquals("MOVE_TO", move.get("type").asText());
        assertEquals("LINE_TO", line.get("type").asText());
        // The two signals sit at different x, yet their points are compared directly, so shape
        // coordinates are relative to the element's own position.
        assertEquals(-move.get("x").asInt(), turned.get(0).get("commands").get(0).get("x").asInt());
        assertEquals(-line.get("y").asInt(), turned.get(0).get("commands").get(2).get("y").asInt());
        // The layout uuid in the panel slot names no panel, so the placement is refused.
        assertEquals(400, send("POST", "/schematic/panels/" + layoutUuid() + "/rails",
            "{\"railType\":\"STRAIGHT\",\"currentPosition\":{\"x\":0,\"y\":0}}").statusCode());
        restart();
        // The remote, canton, marker and two signals make five; the refused rail was never added.
        assertEquals(5, panel(panel).get("elements").size());
        JsonNode loaded = element(panel, remote.get("uuid").asText());
        assertEquals("ANGLE_90", loaded.get("angle").asText());
        // The whole shapes tree matches after the restart, so the 90-degree rotation is applied
        // again identically on load.
        assertEquals(remote.get("shapes"), loaded.get("shapes"));
    }

    @Test
    void remoteDesignationAndMarkerTrackAttributesAreEdited() throws Exception
    {
        String panel = createPanel("Edit");
        // A null angle is sent as a bare JSON null, as place writes it.
        String remote = place(panel, "rails", "railType", "REMOTE", 100, null).get("uuid").asText();
        String rail = place(panel, "rails", "railType", "STRAIGHT", 200, null).get("uuid").asText();
        String marker = place(panel, "markers", "markerType", "SECTION", 300, null).get("uuid").asText();
        String path = "/schematic/panels/" + panel;
        assertEquals(200, send("PUT", path + "/rails/remotes/" + remote, "{\"remoteDesignation\":\"Depot\"}").statusCode());
        // The remote designation edit is refused on a straight rail, which is not a REMOTE.
        assertEquals(400, send("PUT", path + "/rails/remotes/" + rail, "{\"remoteDesignation\":\"Depot\"}").statusCode());
        // The panel is written first, so the marker edit below must be saved on its own.
        Thread.sleep(500);
        // reverseAllowed is left out of this body and reads back false after the restart.
        assertEquals(200, send("PUT", path + "/markers/" + marker, "{\"trackDomain\":\"OPERATION\",\"countryCode\":\"FR\","
            + "\"trackType\":\"DOUBLE\",\"trackRegulation\":\"FR_DOUBLE_BAL\",\"forwardAllowed\":true,"
            + "\"serviceAllowed\":true,\"trackDesignation\":\"V2\"}").statusCode());
        restart();
        assertEquals("Depot", element(panel, remote).get("remoteDesignation").asText());
        JsonNode section = element(panel, marker);
        assertEquals("V2", section.get("trackDesignation").asText());
        // The designation also appears in context under TRACK_DESIGNATION, as REMOTE_DESIGNATION
        // does for the remote.
        assertEquals("V2", section.get("context").get("TRACK_DESIGNATION").asText());
        assertEquals("OPERATION", section.get("trackDomain").asText());
        assertEquals("FR", section.get("countryCode").asText());
        assertEquals("DOUBLE", section.get("trackType").asText());
        assertEquals("FR_DOUBLE_BAL", section.get("trackRegulation").asText());
        assertTrue(section.get("forwardAllowed").asBoolean() && section.get("serviceAllowed").asBoolean());
        assertFalse(section.get("reverseAllowed").asBoolean());
    }

    @Test
    void elementsAreSnappedMovedAndDeleted() throws Exception
    {
        String panel = createPanel("Arrange");
        JsonNode first = place(panel, "rails", "railType", "STRAIGHT", 100, "ANGLE_0");
        JsonNode second = place(panel, "rails", "railType", "STRAIGHT", 400, "ANGLE_0");
        String gone = place(panel, "cantons", "cantonType", "BLOCK", 700, null).get("uuid").asText();
        String path = "/schematic/panels/" + panel + "/elements/";
        // The second rail's left connector docks on the first rail's right connector.
        JsonNode snapped = json(send("PATCH", path + "snap?movingElementUuid=" + second.get("uuid").asText()
            + "&movingConnectorUuid=" + second.get("connectors").get(0).get("uuid").asText()
            + "&targetElementUuid=" + first.get("uuid").asText()
            + "&targetConnectorUuid=" + first.get("connectors").get(1).get("uuid").asText(), "[]"));
        // gap is the second rail's offset from the first after the snap. For example, with the
        // first rail's right connector at x 60 and the second's left connector at x -60, both
        // relative to their element, the snapped x is 220 and gap is 120.
        int gap = snapped.get("currentPosition").get("x").asInt() - 100;
        // Connector x values are relative to their element, so adding each element's x gives the
        // docking point, which must be the same for both rails.
        assertEquals(100 + first.get("connectors").get(1).get("x").asInt(),
            snapped.get("currentPosition").get("x").asInt() + snapped.get("connectors").get(0).get("x").asInt());
        // Only the first rail is named, yet the checks after the restart find the second at 150
        // plus gap and y 120, so the move carries the snapped rail along.
        assertEquals(200, send("PATCH", path + "move", "[{\"uuid\":\"" + first.get("uuid").asText()
            + "\",\"currentPosition\":{\"x\":150,\"y\":120},\"angle\":\"ANGLE_0\"}]").statusCode());
        assertEquals(200, send("DELETE", path + gone, null).statusCode());
        // Deleting the same element a second time answers 400.
        assertEquals(400, send("DELETE", path + gone, null).statusCode());
        // A move that also names the deleted element moves none of the elements.
        String position = "\",\"currentPosition\":{\"x\":900,\"y\":900},\"angle\":\"ANGLE_0\"}";
        // position opens with the quote that closes each uuid value. The second rail, read back
        // later at 150 plus gap, shows that the 900, 900 position was not applied to the first.
        assertEquals(400, send("PATCH", path + "move", "[{\"uuid\":\"" + first.get("uuid").asText() + position
            + ",{\"uuid\":\"" + gone + position + "]").statusCode());
        restart();
        JsonNode moved = element(panel, second.get("uuid").asText());
        assertEquals(150 + gap, moved.get("currentPosition").get("x").asInt());
        assertEquals(120, moved.get("currentPosition").get("y").asInt());
        // The moved rail's connectors still name the first rail after the restart, so the snap
        // link is stored.
        assertTrue(moved.get("connectors").toString().contains(first.get("uuid").asText()));
        assertNotNull(element(panel, first.get("uuid").asText()));
        assertNull(element(panel, gone));
    }

    @Test
    void aspectIsActivatedSentAndStored() throws Exception
    {
        String panel = createPanel("Operate");
        String turnout = place(panel, "rails", "railType", "LEFT_TURNOUT", 100, null).get("uuid").asText();
        String path = "/schematic/panels/" + panel + "/elements/";
        // The stream is opened before the activation so that the update it sends can be read from
        // it.
        EventStream events = events(null);
        try
        {
            assertEquals(200, get(path + turnout + "/activate?aspect=1").statusCode());
            // The panel uuid names no element, so activation is refused.
            assertEquals(400, get(path + panel + "/activate?aspect=1").statusCode());
            JsonNode sent = events.first("SCHEMATIC_OPTICAL_CONTROL_PANEL_UPDATED");
            assertEquals(panel, sent.get("uuid").asText());
            assertEquals(1, sent.get("elements").get(0).get("currentAspect").asInt());
        }
        finally
        {
            // Ending the stream in finally leaves no open stream for the restart to wait on, even
            // when an assertion fails.
            end(events);
        }
        restart();
        // The activated aspect is read back after the restart, so it is stored as well as sent.
        assertEquals(1, element(panel, turnout).get("currentAspect").asInt());
    }

    // Helpers ========================================================================================================

    private static String createPanel(String designation) throws Exception
    {
        // Posts the designation to the shared layout and returns the new panel's uuid.
        return json(send("POST", "/schematic/layouts/" + layoutUuid() + "/panels",
            "{\"designation\":\"" + designation + "\"}")).get("uuid").asText();
    }

    /**
     * Posts one element of the given kind with y fixed at 100. For example, place(p, "rails",
     * "railType", "REMOTE", 100, "ANGLE_90") sends
     * {"railType":"REMOTE","currentPosition":{"x":100,"y":100},"angle":"ANGLE_90"} to
     * /schematic/panels/p/rails. A null angle is written as a bare JSON null.
     */
    private static JsonNode place(String panel, String kind, String typeField, String type, int x, String angle) throws Exception
    {
        return json(send("POST", "/schematic/panels/" + panel + "/" + kind, "{\"" + typeField + "\":\"" + type
            + "\",\"currentPosition\":{\"x\":" + x + ",\"y\":100},\"angle\":" + (angle == null ? "null" : "\"" + angle + "\"") + "}"));
    }

    /**
     * Ends the stream on the program's side (attaching again completes it), so a restart need not
     * wait for it, and closes it.
     */
    private static void end(EventStream events)
    {
        get("/events/attach/express");
        events.close();
    }

    /**
     * Returns the current layout as the event stream loads it.
     */
    private static JsonNode layout() throws Exception
    {
        String uuid = layoutUuid();
        EventStream events = events(null);
        try
        {
            // The SCHEMATIC_LAYOUT_LOAD payload is an array of layouts, searched for the one with
            // the uuid from layoutUuid.
            for (JsonNode item : events.first("SCHEMATIC_LAYOUT_LOAD"))
            {
                if (item.get("uuid").asText().equals(uuid))
                {
                    return item;
                }
            }
        }
        finally
        {
            end(events);
        }
        // fail throws, so this return is never reached; its generic type only lets it stand as the
        // method's result.
        return fail("No current layout");
    }

    private static JsonNode panel(String uuid) throws Exception
    {
        // Each call reloads the whole layout through a new event stream, so repeated calls in one
        // test each open and end a stream.
        for (JsonNode item : layout().get("opticalControlPanels"))
        {
            if (item.get("uuid").asText().equals(uuid))
            {
                return item;
            }
        }
        return null;
    }

    private static JsonNode element(String panel, String uuid) throws Exception
    {
        // Looks the panel up first, so the panel must exist; a missing element gives null.
        for (JsonNode item : panel(panel).get("elements"))
        {
            if (item.get("uuid").asText().equals(uuid))
            {
                return item;
            }
        }
        return null;
    }
}

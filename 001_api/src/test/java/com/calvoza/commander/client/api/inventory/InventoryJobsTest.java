/*
 * Drives the inventory endpoints over HTTP through the helpers inherited from ProgramTestBase. One
 * test follows a vehicle with its decoder from the workshop into the inventory, across a restart
 * and out again by deletion. The other polls until a paint thumbnail comes back as a PNG, then
 * fetches it again by the paint uuid taken from its filename.
 */
package com.calvoza.commander.client.api.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.calvoza.commander.client.api.ProgramTestBase;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * The inventory's vehicles, kept with their decoders over a restart, and the paint thumbnails
 * rendered from the catalogue stand-in's SVG.
 */
class InventoryJobsTest extends ProgramTestBase
{
    @Test
    void vehiclesSurviveRestartUntilDeleted() throws Exception
    {
        JsonNode workshop = vehicleWithDecoder();
        get("/workshop/releaseToDepot");
        String vehicle = workshop.at("/vehicle/uuid").asText();
        assertTrue(get("/inventory/vehicles").body().contains(vehicle));
        // A uuid that names no vehicle is answered with 400, not 404.
        assertEquals(400, get("/inventory/vehicles/" + UUID.randomUUID()).statusCode());
        restart();
        JsonNode decoder = json(get("/inventory/vehicles/" + vehicle)).get("decoder");
        assertEquals(workshop.at("/decoder/uuid"), decoder.get("uuid"));
        // Matching on the serialized text holds whichever variable of the first setting carries
        // the value 13.
        assertTrue(decoder.at("/settings/0/variables").toString().contains("\"currentValue\":13"));
        assertEquals(200, send("DELETE", "/inventory/vehicles/" + vehicle, null).statusCode());
        // Once deleted, the vehicle's uuid is answered like any unknown one.
        assertEquals(400, get("/inventory/vehicles/" + vehicle).statusCode());
    }

    @Test
    void paintThumbnails() throws Exception
    {
        String path = "/inventory/vehicles/paints?energyType=DIESEL&vehicleType=LOCOMOTIVE&paintUuid=";
        // await keeps calling png until it stops returning null.
        assertTrue(await(() -> png(path) != null));
        // The regex strips everything up to filename= and a trailing .png, so a header ending in
        // filename=abc.png leaves abc.
        String paint = png(path).headers().firstValue("Content-Disposition").orElse("").replaceAll(".*filename=|\\.png$", "");
        assertTrue(png("/inventory/vehicles/paints/" + paint + "/thumbnail") != null);
        // An unknown paint answers 404, unlike the vehicle lookup, which answers 400.
        assertEquals(404, get("/inventory/vehicles/paints/" + UUID.randomUUID() + "/thumbnail").statusCode());
    }

    /**
     * The response when it is a PNG image, otherwise null.
     */
    private static HttpResponse<String> png(String path)
    {
        HttpResponse<String> response = get(path);
        // A PNG file begins with one non-ASCII byte followed by the letters PNG, so the text is
        // checked from offset 1.
        return response.statusCode() == 200 && response.body().startsWith("PNG", 1) ? response : null;
    }
}

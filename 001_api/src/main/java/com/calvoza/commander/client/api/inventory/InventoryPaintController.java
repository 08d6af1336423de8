/*
 * Serves vehicle paint thumbnails as PNG downloads under /inventory. One endpoint picks a paint
 * from query parameters, falling back to type-based defaults, and the other looks a paint up by
 * path UUID and answers 404 when it is unknown. Both return 404 when the paint has no SVG content,
 * otherwise ask the graphic service for a thumbnail and stream it through deliver, which sets the
 * length, content type, download file name and one-hour caching headers.
 */
package com.calvoza.commander.client.api.inventory;

import com.calvoza.commander.client.core.subscription.cache.CacheService;
import com.calvoza.commander.client.core.subscription.cache.Paint;
import com.calvoza.commander.client.core.subscription.graphics.GraphicService;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

import org.springframework.http.HttpStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/inventory")
@Transactional(propagation = Propagation.NEVER)
public class InventoryPaintController {
	
	@Resource
	private CacheService cacheService;
	
    @Resource
    private GraphicService graphicService;
	
    /********************************************************************
     * V E H I C L E S   P A I N T S
     *******************************************************************/

	@GetMapping("/vehicles/paints")
	public void paintThumbnail(@RequestParam("energyType") EnergyType energyType,
			@RequestParam("vehicleType") VehicleType vehicleType,
			@RequestParam("paintUuid") String sPaintUuid,
	        HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		// A null, blank or unparsable paintUuid leaves this null. The parse exception is swallowed
		// so bad input falls through to the defaults below rather than failing the request; for
		// example "  " trims to empty and parsing is skipped.
		UUID paintUuid = null;
		if (sPaintUuid != null) {
			sPaintUuid = sPaintUuid.trim();
			if (!sPaintUuid.isEmpty()) {
				try {
					paintUuid = UUID.fromString(sPaintUuid);
				} catch (Exception error) {}
			}
		}
		Paint paint = null;
		if (paintUuid != null) {
			paint = this.cacheService.retrievePaint(paintUuid);
		}
		// Fallback order is the paint for the given UUID, then, for locomotives only, the paint
		// for the energy type, then the paint for the vehicle type. A locomotive with no UUID
		// tries the energy type first; any other vehicle type goes straight to the vehicle-type
		// lookup.
		if (paint == null) {
			if (vehicleType == VehicleType.LOCOMOTIVE) {
				paint = this.cacheService.retrievePaint(energyType);
			}
			if (paint == null) {
				paint = this.cacheService.retrievePaint(vehicleType);
			}
		}
		// The thumbnail is requested only when SVG content is present; a paint without content
		// gets 404.
		byte[] svgContent = paint.getContent();
		if (svgContent == null) {
			response.sendError(HttpStatus.NOT_FOUND.value());
			return;			
		}
		byte[] pngContent = this.graphicService.getThumbnail(paint);
		// The file name uses the UUID of the paint actually served, so a fallback paint is named
		// after itself and not after the requested UUID.
		this.deliver(request, response, paint.getUuid().toString() + ".png",
				"image/png", pngContent);
	}
	
	@GetMapping("/vehicles/paints/{uuid}/thumbnail")
	public void vehiclePaintThumbnail(
			@PathVariable("uuid") UUID uuid,
	        HttpServletRequest request,
	        HttpServletResponse response)
			throws Exception {
		// Unlike the query-parameter endpoint there is no fallback here, so an unknown UUID
		// answers 404.
		Paint paint = this.cacheService.retrievePaint(uuid);
		if (paint == null) {
			response.sendError(HttpStatus.NOT_FOUND.value());
			return;
		}
		byte[] svgContent = paint.getContent();
		if (svgContent == null) {
			response.sendError(HttpStatus.NOT_FOUND.value());
			return;			
		}
		byte[] pngContent = this.graphicService.getThumbnail(paint);
		this.deliver(request, response, paint.getUuid().toString() + ".png",
				"image/png", pngContent);
	}
	
	/********************************************************************
     * U T I L I T Y   M E T H O D S
     *******************************************************************/
	
	private void deliver(final HttpServletRequest request,
			final HttpServletResponse response, String fileName,
			String mimeType, byte[] content)
			throws IOException {
	    // A null type becomes application/octet-stream; both callers in this class pass image/png.
	    if (mimeType == null) {
	    	mimeType = "application/octet-stream";
	    }
        response.setContentLength(content.length);
        response.setContentType(mimeType);
        response.addHeader("Content-Disposition", "attachment; filename=" + fileName);
        // With 3600 seconds, Expires is now plus 3600 × 1000 ms, one hour ahead, matching the
        // max-age sent in Cache-Control.
        long maxAge = 3600L;
        response.setHeader("Cache-Control", "public, max-age=" + maxAge);
        response.setDateHeader("Expires",
        		System.currentTimeMillis() + maxAge * 1000L);
	    // The body is written in one call, then flushed and closed, which ends the response.
	    OutputStream out = response.getOutputStream();
	    out.write(content);
	    out.flush();
	    out.close();
	}

}

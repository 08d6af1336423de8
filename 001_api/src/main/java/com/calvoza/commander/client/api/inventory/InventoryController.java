/*
 * Exposes REST endpoints under /inventory to list all vehicles, fetch one by UUID and delete one
 * by UUID. Each endpoint reads core Vehicle objects from the inventory service and turns them into
 * VehicleDTO for the response. The two single-vehicle endpoints look the vehicle up first and
 * raise InvalidParameterException when it is not found, so a caller never gets a null body or a
 * silent no-op delete.
 */
package com.calvoza.commander.client.api.inventory;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.inventory.dto.VehicleDTO;
import com.calvoza.commander.client.core.subscription.cache.CacheService;
import com.calvoza.commander.client.core.subscription.community.CommunityService;
import com.calvoza.commander.client.core.subscription.graphics.GraphicService;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/inventory")
@Transactional(propagation = Propagation.NEVER)
public class InventoryController {
	
	@Resource
	private CommunityService communityService;
	
	@Resource
	private HardwareService hardwareService;

	@Resource
	private SchematicService schematicService;

	@Resource
	private InventoryService inventoryService;
	
	@Resource
	private CacheService cacheService;
	
    @Resource
    private GraphicService graphicService;
    
    /********************************************************************
     * V E H I C L E S
     *******************************************************************/
	
	@GetMapping("/vehicles")
	public Collection<VehicleDTO> listVehicles() {
		// Builds a new list with one DTO per vehicle, in the order the service returns them; an
		// empty inventory yields an empty list, not null.
		ArrayList<VehicleDTO> results = new ArrayList<>();
		for (Vehicle item : this.inventoryService.retrieveVehicles()) {
			results.add(new VehicleDTO(item));
		}
		return results;
	}
	
	@GetMapping("/vehicles/{uuid}")
	public VehicleDTO getVehicle(@PathVariable("uuid") UUID uuid)
			throws InvalidParameterException {
		// A null result means no vehicle has this UUID; it becomes InvalidParameterException
		// instead of an empty response.
		Vehicle vehicle = this.inventoryService.retrieveVehicle(uuid);
		if (vehicle == null) {
			throw new InvalidParameterException();
		}
		return new VehicleDTO(vehicle);
	}

	@DeleteMapping("/vehicles/{uuid}")
	public void deleteVehicle(@PathVariable("uuid") UUID uuid)
			throws InvalidParameterException {
		Vehicle vehicle = this.inventoryService.retrieveVehicle(uuid);
		if (vehicle == null) {
			throw new InvalidParameterException();
		}
		// Deletion is passed the entity found just above rather than the raw UUID, so an unknown
		// UUID fails at the lookup before any delete is attempted.
		this.inventoryService.deleteVehicle(vehicle);
	}

}

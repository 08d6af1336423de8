package com.calvoza.commander.client.api.workshop;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.workshop.dto.WorkshopDTO;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopService;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Propagation.NEVER makes these handlers run outside any transaction and fail if one is already
 * active. Service calls are therefore not grouped into one transaction here.
 */
@RestController
@RequestMapping(value = "/workshop")
@Transactional(propagation = Propagation.NEVER)
public class WorkshopController {

    @Resource
    private InventoryService inventoryService;

    @Resource
    private WorkshopService workshopService;

    /**
     * Returns the current workshop.
     *
     * @return the current workshop
     */
    @GetMapping(value = {"", "/"})
    public WorkshopDTO getWorkshop() {
        // Every handler answers with a new snapshot built from the service, so the client sees the
        // workshop as it is after the action.
        return new WorkshopDTO(workshopService);
    }

    /**
     * Creates a new vehicle in the workshop.
     *
     * @return the updated workshop.
     */
    @GetMapping(value = "/new")
    public WorkshopDTO newVehicle() {
        workshopService.createVehicle();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Deletes the current vehicle.
     *
     * @return the updated workshop.
     */
    @DeleteMapping(value = "/delete")
    public WorkshopDTO deleteVehicle() {
        workshopService.deleteVehicle();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Receives the vehicle with the given UUID from the inventory into the workshop.
     *
     * @param vehicleUuid the UUID of the vehicle to retrieve from the inventory
     * @return the updated workshop
     * @throws InvalidParameterException if the vehicle Uuid is invalid
     */
    @GetMapping(value = "/receive")
    public WorkshopDTO receiveVehicle(
        @RequestParam(value = "vehicleUuid") UUID vehicleUuid
    ) throws InvalidParameterException {

        // A null result means no vehicle in the inventory has this UUID. It is rejected before the
        // workshop state is changed.
        Vehicle vehicle = inventoryService.retrieveVehicle(vehicleUuid);
        if (vehicle == null) {
            throw new InvalidParameterException();
        }

        workshopService.setupVehicle(vehicle);
        return new WorkshopDTO(workshopService);
    }

    /**
     * Releases the current vehicle to the depot.
     *
     * @return the updated workshop.
     */
    @GetMapping(value = "/releaseToDepot")
    public WorkshopDTO releaseToDepot() {
        workshopService.releaseToDepot();
        return new WorkshopDTO(workshopService);
    }
}

/*
 * Handles the model step of the workshop wizard for the current vehicle: ending the step and
 * saving manufacturer and reference choices. Both handlers call the shared workshop service and
 * return a workshop snapshot built after that call.
 */
package com.calvoza.commander.client.api.workshop;

import com.calvoza.commander.client.api.inventory.dto.VehicleDTO;
import com.calvoza.commander.client.api.workshop.dto.WorkshopDTO;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopService;

import jakarta.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/workshop/model")
public class WorkshopModelController {

    @Resource
    private WorkshopService workshopService;

    /**
     * Stops the model wizard.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/done")
    public WorkshopDTO modelDone() {
        // Ends the model step; the returned snapshot shows the workshop state after the step
        // closes.
        workshopService.modelDone();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Updates the vehicle model.
     *
     * @param vehicleDTO the parameters used
     * @return the updated workshop
     */
    @PutMapping(value = "/update")
    public WorkshopDTO updateModel(
        @RequestBody VehicleDTO vehicleDTO
    ) {

        // Manufacturer and reference each go as a value, its custom flag and its UUID, in that
        // fixed order; the order must match the service signature, and no field is validated here.
        workshopService.updateModel(
            vehicleDTO.getManufacturer(),
            vehicleDTO.isManufacturerCustom(),
            vehicleDTO.getManufacturerUuid(),
            vehicleDTO.getReference(),
            vehicleDTO.isReferenceCustom(),
            vehicleDTO.getReferenceUuid()
        );

        // Built after the update, so the response reflects the state left by the update call.
        return new WorkshopDTO(workshopService);
    }
}

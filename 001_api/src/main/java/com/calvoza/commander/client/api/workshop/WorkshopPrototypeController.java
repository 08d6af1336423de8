/*
 * Handles the prototype step of the workshop wizard for the current vehicle: ending the step and
 * saving prototype details. Both handlers delegate to the shared workshop service and answer with
 * a workshop snapshot built once the service call returns.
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
@RequestMapping(value = "/workshop/prototype")
public class WorkshopPrototypeController {

    @Resource
    private WorkshopService workshopService;

    /**
     * Stops the prototype wizard.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/done")
    public WorkshopDTO prototypeDone() {
        // Ends the prototype step; the snapshot is taken after the service has closed it.
        workshopService.prototypeDone();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Updates the vehicle prototype.
     *
     * @param vehicleDTO the parameters used
     * @return the updated workshop
     */
    @PutMapping(value = "/update")
    public WorkshopDTO updatePrototype(
        @RequestBody VehicleDTO vehicleDTO
    ) {

        // Vehicle and energy types come first, then prototype, serie and paint, each as a value, a
        // custom flag and a UUID; the argument order must match the service signature, and nothing
        // is validated in this controller.
        workshopService.updatePrototype(
            vehicleDTO.getVehicleType(),
            vehicleDTO.getEnergyType(),
            vehicleDTO.getPrototype(),
            vehicleDTO.isPrototypeCustom(),
            vehicleDTO.getPrototypeUuid(),
            vehicleDTO.getSerie(),
            vehicleDTO.isSerieCustom(),
            vehicleDTO.getSerieUuid(),
            vehicleDTO.getPaint(),
            vehicleDTO.isPaintCustom(),
            vehicleDTO.getPaintUuid()
        );

        // Built after the update, so the response reflects the state left by the update call.
        return new WorkshopDTO(workshopService);
    }
}

/*
 * Manages the settings sets of the decoder on the vehicle currently in the workshop: reading or
 * writing the full configuration, and duplicating, activating, updating the designation of, or
 * deleting one settings set chosen by UUID. Each per-settings handler follows the same path: fetch
 * the current vehicle from the shared workshop service, require it and its decoder to exist, find
 * the settings by a linear UUID search, then delegate to the service. Any missing link (no
 * vehicle, no decoder, no matching UUID) becomes an InvalidParameterException. Every handler
 * answers with a workshop snapshot built after the service call.
 */
package com.calvoza.commander.client.api.workshop;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.hardware.dto.DecoderSettingsDTO;
import com.calvoza.commander.client.api.workshop.dto.WorkshopDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopService;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Propagation.NEVER on the class makes every handler run outside any transaction; if one is
 * already active when a handler is entered, Spring throws instead of joining it.
 */
@RestController
@RequestMapping(value = "/workshop/decoder/settings")
@Transactional(propagation = Propagation.NEVER)
public class WorkshopDecoderSettingsController {

    @Resource
    private WorkshopService workshopService;

    /**
     * Reads the full decoder configuration from the decoder.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/read")
    public WorkshopDTO decoderReadSettings() {
        // Same service call as the /workshop/decoder/read/full endpoint, exposed here under the
        // settings prefix.
        workshopService.decoderFullRead();
        // The snapshot is built only after the read call returns, so it shows the state the read
        // left behind.
        return new WorkshopDTO(workshopService);
    }

    /**
     * Writes the full decoder configuration to the decoder.
     *
     * @return the updated workshop
     */
    @GetMapping(value = "/write")
    public WorkshopDTO decoderWriteSettings() {
        workshopService.decoderFullWrite();
        return new WorkshopDTO(workshopService);
    }

    /**
     * Duplicates the given settings to create new settings.
     *
     * @param settingsUuid the UUID of the settings
     * @return the updated workshop
     * @throws InvalidParameterException if the settings UUID is invalid
     */
    @GetMapping(value = "/duplicate")
    public WorkshopDTO duplicateDecoderSettings(
        @RequestParam(value = "settingsUuid") UUID settingsUuid
    ) throws InvalidParameterException {

        // Lookups go to the vehicle held by the workshop, not to the inventory; when the workshop
        // holds no vehicle, the request fails.
        Vehicle vehicle = workshopService.getVehicle();
        if (vehicle == null) {
            throw new InvalidParameterException();
        }
        // A vehicle without a decoder has no settings to search, so it is rejected the same way as
        // a missing vehicle.
        if (vehicle.getDecoder() == null) {
            throw new InvalidParameterException();
        }

        DigitalEquipmentDecoderSettings settings = null;

        // Linear search by UUID where the first match wins, so if two settings shared a UUID, only
        // the earlier one in iteration order would be used.
        for (DigitalEquipmentDecoderSettings item : vehicle.getDecoder().getSettings()) {
            if (item.getUuid().equals(settingsUuid)) {
                settings = item;
                break;
            }
        }

        // No match, including an empty settings collection, is reported as an invalid parameter.
        if (settings == null) {
            throw new InvalidParameterException();
        }

        // The found settings object itself, not its UUID, is handed to the service.
        workshopService.decoderDuplicateSettings(settings);
        return new WorkshopDTO(workshopService);
    }

    /**
     * Activates the settings.
     *
     * @param settingsUuid the UUID of the settings
     * @return the updated workshop
     * @throws InvalidParameterException if the settings UUID is invalid
     */
    @GetMapping(value = "/activate")
    public WorkshopDTO activateDecoderSettings(
        @RequestParam(value = "settingsUuid") UUID settingsUuid
    ) throws InvalidParameterException {

        // Same vehicle, decoder and UUID checks as duplication, each failing with
        // InvalidParameterException.
        Vehicle vehicle = workshopService.getVehicle();
        if (vehicle == null) {
            throw new InvalidParameterException();
        }
        if (vehicle.getDecoder() == null) {
            throw new InvalidParameterException();
        }

        DigitalEquipmentDecoderSettings settings = null;

        for (DigitalEquipmentDecoderSettings item : vehicle.getDecoder().getSettings()) {
            if (item.getUuid().equals(settingsUuid)) {
                settings = item;
                break;
            }
        }

        if (settings == null) {
            throw new InvalidParameterException();
        }

        // Activation is left entirely to the service; this controller does not itself change which
        // settings are active.
        workshopService.decoderActivateSettings(settings);
        return new WorkshopDTO(workshopService);
    }

    /**
     * Updates the settings
     *
     * @param decoderSettingsDTO the settings provided
     * @return the updated workshop
     * @throws InvalidParameterException if the settings UUID is invalid
     */
    @PatchMapping(value = "update")
    public WorkshopDTO updateDecoderSettings(
        @RequestBody DecoderSettingsDTO decoderSettingsDTO
    ) throws InvalidParameterException {

        Vehicle vehicle = workshopService.getVehicle();
        if (vehicle == null) {
            throw new InvalidParameterException();
        }
        if (vehicle.getDecoder() == null) {
            throw new InvalidParameterException();
        }

        DigitalEquipmentDecoderSettings settings = null;

        for (DigitalEquipmentDecoderSettings item : vehicle.getDecoder().getSettings()) {
            // Unlike the other handlers, the target UUID comes from the request body rather than a
            // query parameter.
            if (item.getUuid().equals(decoderSettingsDTO.getUuid())) {
                settings = item;
                break;
            }
        }

        if (settings == null) {
            throw new InvalidParameterException();
        }

        // Only the designation from the body is passed on; other fields of the DTO are not applied
        // by this handler.
        workshopService.decoderUpdateSettings(
            settings,
            decoderSettingsDTO.getDesignation()
        );

        return new WorkshopDTO(workshopService);
    }

    /**
     * Deletes the settings.
     *
     * @param settingsUuid the UUID of the settings
     * @return the updated workshop
     * @throws InvalidParameterException if the settings UUID is invalid
     */
    @DeleteMapping(value = "delete")
    public WorkshopDTO deleteDecoderSettings(
        @RequestParam(value = "settingsUuid") UUID settingsUuid
    ) throws InvalidParameterException {

        Vehicle vehicle = workshopService.getVehicle();
        if (vehicle == null) {
            throw new InvalidParameterException();
        }
        if (vehicle.getDecoder() == null) {
            throw new InvalidParameterException();
        }

        DigitalEquipmentDecoderSettings settings = null;

        for (DigitalEquipmentDecoderSettings item : vehicle.getDecoder().getSettings()) {
            if (item.getUuid().equals(settingsUuid)) {
                settings = item;
                break;
            }
        }

        if (settings == null) {
            throw new InvalidParameterException();
        }

        // Deletion is delegated with the located object, and the snapshot is built once the
        // service call returns.
        workshopService.decoderDeleteSettings(settings);
        return new WorkshopDTO(workshopService);
    }
}

/*
 * Lists power supplies, updates their voltage, current and sensitivity levels, and turns them off,
 * on or into calibration, all through HardwareService. Each handler for a single supply resolves
 * the UUID with retrievePowerSupply and answers InvalidParameterException when nothing is found.
 * It returns a DTO built from the supply the service hands back. For updates, findDriverLevel maps
 * each level DTO from the request onto one of the ElectricDriverLevel objects that the supply
 * itself offers.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplyDTO;
import com.calvoza.commander.client.api.hardware.dto.ElectricDriverLevelDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.dcc.core.DccService;
import com.calvoza.dcc.core.ElectricDriverLevel;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hardware/powerSupply")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwarePowerSupplyController {

    @Resource
    private DccService dccService;
    @Resource
    private HardwareService hardwareService;

    /**
     * Reachable as both /hardware/powerSupply and /hardware/powerSupply/. An empty collection of
     * supplies gives an empty list.
     */
    @GetMapping(value = {
            "",
            "/"
    })
    public Collection<DigitalPowerSupplyDTO> listPowerSupplies() {
        Collection<DigitalPowerSupply> powerSupplies = hardwareService.retrievePowerSupplies();
        ArrayList<DigitalPowerSupplyDTO> results = new ArrayList<>();
        for (DigitalPowerSupply item : powerSupplies) {
            results.add(new DigitalPowerSupplyDTO(item));
        }
        return results;
    }

    @PutMapping(value = "{uuid}")
    public DigitalPowerSupplyDTO updatePowerSupply(
            @PathVariable("uuid") UUID uuid,
            @RequestBody DigitalPowerSupplyDTO dto) throws InvalidParameterException {
        // Unlike the channel PUT handlers, this handler does not compare the path UUID with any
        // UUID in the body; the path alone selects the supply.
        DigitalPowerSupply psu = hardwareService.retrievePowerSupply(uuid);
        if (psu == null)
            throw new InvalidParameterException();

        // Each requested level is looked up in the supply's own range, so only a level that the
        // range contains can be chosen. An absent or unknown level becomes null before the service
        // call.
        ElectricDriverLevel voltageLevel = findDriverLevel(psu.getVoltageRange(), dto.getVoltageLevel());
        ElectricDriverLevel currentLevel = findDriverLevel(psu.getCurrentRange(), dto.getCurrentLevel());
        ElectricDriverLevel sensitivityLevel = findDriverLevel(psu.getSensitivityRange(), dto.getSensitivityLevel());
        psu = hardwareService.updatePowerSupply(psu, voltageLevel, currentLevel, sensitivityLevel);
        return new DigitalPowerSupplyDTO(psu);
    }

    @GetMapping(value = "{uuid}/turnOff")
    public DigitalPowerSupplyDTO turnPowerSupplyOff(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalPowerSupply psu = hardwareService.retrievePowerSupply(uuid);
        if (psu == null)
            throw new InvalidParameterException();

        // The supply returned by the service, not the one looked up, feeds the response; the same
        // holds for turnOn and calibrate.
        psu = hardwareService.turnPowerSupplyOff(psu);
        return new DigitalPowerSupplyDTO(psu);
    }

    @GetMapping(value = "{uuid}/turnOn")
    public DigitalPowerSupplyDTO turnPowerSupplyOn(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalPowerSupply psu = hardwareService.retrievePowerSupply(uuid);
        if (psu == null)
            throw new InvalidParameterException();

        psu = hardwareService.turnPowerSupplyOn(psu);
        return new DigitalPowerSupplyDTO(psu);
    }

    @GetMapping(value = "{uuid}/calibrate")
    public DigitalPowerSupplyDTO calibratePowerSupply(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalPowerSupply psu = hardwareService.retrievePowerSupply(uuid);
        if (psu == null)
            throw new InvalidParameterException();

        psu = hardwareService.calibratePowerSupply(psu);
        return new DigitalPowerSupplyDTO(psu);
    }

    /**
     * Walks the given range and returns the first level whose key equals the DTO's key. It returns
     * null when the DTO is null or when no key matches. Example: for a range holding levels with
     * keys A and B, a DTO with key B returns the B level, and a DTO with key C returns null.
     */
    private ElectricDriverLevel findDriverLevel(Collection<ElectricDriverLevel> levels, ElectricDriverLevelDTO dto) {
        if (dto == null)
            return null;

        for (ElectricDriverLevel item : levels) {
            if (item.getKey().equals(dto.getKey())) {
                return item;
            }
        }
        return null;
    }

}

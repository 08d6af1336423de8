/*
 * Exposes REST endpoints under /hardware/trackDriver to list digital track drivers, change their
 * enabled capabilities, lock and unlock the programmer, switch between operation and service mode,
 * and read or write configuration variables. Every per-driver endpoint follows the same path. It
 * looks the driver up by UUID through HardwareService and rejects an unknown UUID with
 * InvalidParameterException. It then hands the action to HardwareService and answers with a
 * DigitalTrackDriverDTO built from that same driver object, so the response shows its state after
 * the call. The class-level transactional annotation makes each public handler join a running
 * transaction or start a new one.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverCapabilityDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.dcc.core.DccService;
import com.calvoza.dcc.core.TrackDriverCapabilityType;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hardware/trackDriver")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwareTrackDriverController {

    @Resource
    private DccService dccService;

    @Resource
    private HardwareService hardwareService;

    /**
     * Wraps each driver that HardwareService reports in a DTO, in the order the service yields
     * them; with no drivers the response is an empty list.
     */
    @GetMapping({"", "/"})
    public Collection<DigitalTrackDriverDTO> listTrackDrivers() {

        ArrayList<DigitalTrackDriverDTO> results = new ArrayList<>();

        for (DigitalTrackDriver item : hardwareService.retrieveTrackDrivers()) {
            results.add(new DigitalTrackDriverDTO(item));
        }

        return results;

    }

    @PutMapping("{uuid}")
    public DigitalTrackDriverDTO updateTrackDriver(@PathVariable("uuid") UUID uuid, @RequestBody DigitalTrackDriverDTO dto) throws InvalidParameterException {

        DigitalTrackDriver dtd = hardwareService.retrieveTrackDriver(uuid);
        // An unknown UUID stops the request here, before the request body is examined.
        if (dtd == null) {
            throw new InvalidParameterException();
        }

        // Only capabilities flagged enabled are collected, and duplicate types collapse in the
        // set. For example, a body listing A enabled, B disabled and A enabled again yields {A}. A
        // null capabilities list gives an empty set, which is still passed to the update.
        Set<TrackDriverCapabilityType> enabledCapabilities = new HashSet<>();
        if (dto.getCapabilities() != null) {
            for (DigitalTrackDriverCapabilityDTO item : dto.getCapabilities()) {
                if (item.isEnabled()) {
                    enabledCapabilities.add(item.getType());
                }
            }
        }

        hardwareService.updateTrackDriver(dtd, enabledCapabilities);

        return new DigitalTrackDriverDTO(dtd);

    }

    @GetMapping("{uuid}/lock")
    public DigitalTrackDriverDTO lockProgrammer(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {

        DigitalTrackDriver dtd = hardwareService.retrieveTrackDriver(uuid);
        if (dtd == null) {
            throw new InvalidParameterException();
        }

        hardwareService.lockProgrammer(dtd);

        return new DigitalTrackDriverDTO(dtd);

    }
    @GetMapping("{uuid}/unlock")
    public DigitalTrackDriverDTO unlockProgrammer(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {

        DigitalTrackDriver dtd = hardwareService.retrieveTrackDriver(uuid);
        if (dtd == null) {
            throw new InvalidParameterException();
        }

        hardwareService.unlockProgrammer(dtd);

        return new DigitalTrackDriverDTO(dtd);

    }

    /**
     * No check of the driver's current mode is made here; the endpoint looks the driver up and
     * delegates the switch.
     */
    @GetMapping("{uuid}/enterOperationMode")
    public DigitalTrackDriverDTO enterOperationMode(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {

        DigitalTrackDriver dtd = hardwareService.retrieveTrackDriver(uuid);
        if (dtd == null) {
            throw new InvalidParameterException();
        }

        hardwareService.enterOperationMode(dtd);

        return new DigitalTrackDriverDTO(dtd);

    }

    @GetMapping("{uuid}/enterServiceMode")
    public DigitalTrackDriverDTO enterServiceMode(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {

        DigitalTrackDriver dtd = hardwareService.retrieveTrackDriver(uuid);
        if (dtd == null) {
            throw new InvalidParameterException();
        }

        hardwareService.enterServiceMode(dtd);

        return new DigitalTrackDriverDTO(dtd);

    }

    @GetMapping("{uuid}/readConfigurationVariable")
    public DigitalTrackDriverDTO readConfigurationVariable(@PathVariable("uuid") UUID uuid, @RequestParam("cv") int cv) throws InvalidParameterException {

        DigitalTrackDriver dtd = hardwareService.retrieveTrackDriver(uuid);
        if (dtd == null) {
            throw new InvalidParameterException();
        }

        // Any value this read call returns is not used here; the caller gets the driver DTO built
        // after the call. The cv parameter is required, so Spring rejects a request without it, or
        // with a non-integer value, before this method runs.
        hardwareService.readConfigurationVariable(dtd, cv);

        return new DigitalTrackDriverDTO(dtd);

    }

    /**
     * Both cv and value reach the service as plain ints, with no range check in this controller.
     */
    @GetMapping("{uuid}/writeConfigurationVariable")
    public DigitalTrackDriverDTO writeConfigurationVariable(@PathVariable("uuid") UUID uuid, @RequestParam("cv") int cv, @RequestParam("value") int value) throws InvalidParameterException {

        DigitalTrackDriver dtd = hardwareService.retrieveTrackDriver(uuid);
        if (dtd == null) {
            throw new InvalidParameterException();
        }

        hardwareService.writeConfigurationVariable(dtd, cv, value);

        return new DigitalTrackDriverDTO(dtd);

    }

}

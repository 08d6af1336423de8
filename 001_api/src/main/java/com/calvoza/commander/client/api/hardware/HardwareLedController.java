/*
 * Drives LED driver channels over HTTP. Two GET handlers switch a channel on or off directly on
 * the domain object, and a PUT handler sends new settings through HardwareService. Every handler
 * first resolves the UUID to a DigitalDeviceChannel and rejects a missing channel, or one whose
 * type is not LED_DRIVER, with InvalidParameterException. Only then does it cast to
 * DigitalLedControllerChannel. Each response is a fresh DigitalLedControllerChannelDTO built from
 * the channel after the change.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.hardware.dto.DigitalLedControllerChannelDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerChannel;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.dcc.core.DccService;
import com.calvoza.dcc.core.DeviceChannelType;

import jakarta.annotation.Resource;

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
@RequestMapping("/hardware/ledControllerChannel")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwareLedController {

    @Resource
    private DccService dccService;
    @Resource
    private HardwareService hardwareService;

    /**
     * Returns the channel as it stands right after switchOn returns, inside the same transaction.
     */
    @GetMapping(value = "{uuid}/switchOn")
    public DigitalLedControllerChannelDTO switchOn(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        // Only channels that report LED_DRIVER reach the cast below. A motor or servo channel with
        // a valid UUID is rejected here with InvalidParameterException.
        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.LED_DRIVER)
            throw new InvalidParameterException();

        DigitalLedControllerChannel led = (DigitalLedControllerChannel)deviceChannel;
        led.switchOn();
        return new DigitalLedControllerChannelDTO(led);
    }

    @GetMapping(value = "{uuid}/switchOff")
    public DigitalLedControllerChannelDTO switchOff(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.LED_DRIVER)
            throw new InvalidParameterException();

        DigitalLedControllerChannel led = (DigitalLedControllerChannel)deviceChannel;
        led.switchOff();
        return new DigitalLedControllerChannelDTO(led);
    }

    @PutMapping(value = "{uuid}")
    public DigitalLedControllerChannelDTO updateLed(
            @PathVariable("uuid") UUID uuid,
            @RequestBody DigitalLedControllerChannelDTO dto) throws InvalidParameterException {
        // The body's UUID must match the path UUID. A body with a different or missing uuid fails
        // here, because UUID.equals returns false for null.
        if (!uuid.equals(dto.getUuid()))
            throw new InvalidParameterException();

        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.LED_DRIVER)
            throw new InvalidParameterException();

        DigitalLedControllerChannel led = (DigitalLedControllerChannel)deviceChannel;
        // The nine settings are forwarded exactly as the DTO holds them, with no range or
        // min-below-max check in this controller. For example, onDelayMin 500 and onDelayMax 100
        // are passed on unchanged. The channel the service returns, not the local cast, is what
        // the response renders.
        led = hardwareService.updateLedControllerChannel(
                led,
                dto.getLedChannelType(),
                dto.getOnLevel(),
                dto.getSubLevel(),
                dto.isRandomOnDelayEnabled(),
                dto.getOnDelayMin(),
                dto.getOnDelayMax(),
                dto.isRandomOffDelayEnabled(),
                dto.getOffDelayMin(),
                dto.getOffDelayMax());
        return new DigitalLedControllerChannelDTO(led);
    }

}

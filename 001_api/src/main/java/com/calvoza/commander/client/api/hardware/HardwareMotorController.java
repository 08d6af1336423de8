/*
 * Controls motor driver channels over HTTP. Three GET handlers put a channel into idle, forward or
 * backward motion by calling the domain object directly. A PUT handler passes new motion settings
 * through HardwareService. Each handler resolves the UUID with retrieveDeviceChannel, rejects a
 * missing channel or any type other than MOTOR_DRIVER with InvalidParameterException, and then
 * casts to DigitalMotorControllerChannel. Responses are DigitalMotorControllerChannelDTOs built
 * after the command, so they show the state after the change.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.hardware.dto.DigitalMotorControllerChannelDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerChannel;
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
@RequestMapping("/hardware/motorControllerChannel")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwareMotorController {

    @Resource
    private DccService dccService;
    @Resource
    private HardwareService hardwareService;

    /**
     * Idle, moveForward and moveBackward share the same lookup, null check and type check; only
     * the method called on the motor differs.
     */
    @GetMapping(value = "{uuid}/idle")
    public DigitalMotorControllerChannelDTO idle(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        // Checking the reported channel type before casting keeps LED and servo channels away from
        // the motor cast; such channels get InvalidParameterException instead.
        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.MOTOR_DRIVER)
            throw new InvalidParameterException();

        DigitalMotorControllerChannel motor = (DigitalMotorControllerChannel)deviceChannel;
        // The command goes straight to the channel object rather than through HardwareService,
        // unlike the settings update below.
        motor.idle();
        return new DigitalMotorControllerChannelDTO(motor);
    }

    @GetMapping(value = "{uuid}/moveForward")
    public DigitalMotorControllerChannelDTO moveForward(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.MOTOR_DRIVER)
            throw new InvalidParameterException();

        DigitalMotorControllerChannel motor = (DigitalMotorControllerChannel)deviceChannel;
        motor.moveForward();
        return new DigitalMotorControllerChannelDTO(motor);
    }

    @GetMapping(value = "{uuid}/moveBackward")
    public DigitalMotorControllerChannelDTO moveBackward(@PathVariable("uuid") UUID uuid) throws InvalidParameterException {
        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.MOTOR_DRIVER)
            throw new InvalidParameterException();

        DigitalMotorControllerChannel motor = (DigitalMotorControllerChannel)deviceChannel;
        motor.moveBackward();
        return new DigitalMotorControllerChannelDTO(motor);
    }

    @PutMapping(value = "{uuid}")
    public DigitalMotorControllerChannelDTO updateMotor(
            @PathVariable("uuid") UUID uuid,
            @RequestBody DigitalMotorControllerChannelDTO dto) throws InvalidParameterException {
        // Path and body must name the same channel. A null body uuid also fails, since
        // UUID.equals(null) is false.
        if (!uuid.equals(dto.getUuid()))
            throw new InvalidParameterException();

        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.MOTOR_DRIVER)
            throw new InvalidParameterException();

        DigitalMotorControllerChannel motor = (DigitalMotorControllerChannel)deviceChannel;
        // Five settings are forwarded as the DTO holds them: the channel type, plus a motion type
        // and a speed for each of forward and backward. This controller checks no speed range. The
        // service's return value replaces the local reference, so the response reflects what the
        // service produced.
        motor = hardwareService.updateMotorControllerChannel(
                motor,
                dto.getMotorChannelType(),
                dto.getForwardMotionType(),
                dto.getForwardMotionSpeed(),
                dto.getBackwardMotionType(),
                dto.getBackwardMotionSpeed());
        return new DigitalMotorControllerChannelDTO(motor);
    }

}

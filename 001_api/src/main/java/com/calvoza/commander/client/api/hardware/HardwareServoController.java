/*
 * Controls servo driver channels over HTTP. One GET handler moves a channel to a requested angle
 * on the domain object, and a PUT handler sends new servo settings through HardwareService. Both
 * handlers resolve the UUID with retrieveDeviceChannel and reject a missing channel, or any type
 * other than SERVO_DRIVER, with InvalidParameterException. They then cast to
 * DigitalServoControllerChannel and answer with a DTO built after the change.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.hardware.dto.DigitalServoControllerChannelDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerChannel;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hardware/servoControllerChannel")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwareServoController {

    @Resource
    private DccService dccService;
    @Resource
    private HardwareService hardwareService;

    /**
     * expectedAngle is a required int query parameter, so Spring rejects the request if it is
     * absent or not a number.
     */
    @GetMapping(value = "{uuid}/moveTo")
    public DigitalServoControllerChannelDTO moveTo(
            @PathVariable("uuid") UUID uuid,
            @RequestParam("expectedAngle") int expectedAngle) throws InvalidParameterException {
        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.SERVO_DRIVER)
            throw new InvalidParameterException();

        DigitalServoControllerChannel servo = (DigitalServoControllerChannel)deviceChannel;
        // The angle is passed to the channel as received; this controller checks it against
        // neither minAngle nor maxAngle.
        servo.moveTo(expectedAngle);
        return new DigitalServoControllerChannelDTO(servo);
    }

    @PutMapping(value = "{uuid}")
    public DigitalServoControllerChannelDTO updateServo(
            @PathVariable("uuid") UUID uuid,
            @RequestBody DigitalServoControllerChannelDTO dto) throws InvalidParameterException {
        // The body must describe the channel named in the path. A missing body uuid fails too,
        // since UUID.equals(null) is false.
        if (!uuid.equals(dto.getUuid()))
            throw new InvalidParameterException();

        DigitalDeviceChannel deviceChannel = hardwareService.retrieveDeviceChannel(uuid);
        if (deviceChannel == null)
            throw new InvalidParameterException();

        if (deviceChannel.getDeviceChannelType() != DeviceChannelType.SERVO_DRIVER)
            throw new InvalidParameterException();

        DigitalServoControllerChannel servo = (DigitalServoControllerChannel)deviceChannel;
        // Ten settings go to the service as the DTO holds them: the channel type, the angle range,
        // the pulse bounds, the angle bounds, and a motion type and speed for each direction. The
        // returned channel, not the local cast, is what the response shows.
        servo = hardwareService.updateServoControllerChannel(
                servo,
                dto.getServoChannelType(),
                dto.getAngleRange(),
                dto.getMinPulse(),
                dto.getMaxPulse(),
                dto.getMinAngle(),
                dto.getMaxAngle(),
                dto.getForwardMotionType(),
                dto.getForwardMotionSpeed(),
                dto.getBackwardMotionType(),
                dto.getBackwardMotionSpeed());
        return new DigitalServoControllerChannelDTO(servo);
    }

}

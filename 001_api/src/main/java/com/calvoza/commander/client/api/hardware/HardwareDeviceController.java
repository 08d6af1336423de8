/*
 * Deletes a hardware device by UUID through HardwareService, with one transaction for each
 * request.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDevice;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.dcc.core.DccService;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hardware/devices")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwareDeviceController {

    @Resource
    private DccService dccService;
    @Resource
    private HardwareService hardwareService;

    /**
     * The path is relative, so the full route is HTTP DELETE on /hardware/devices/{uuid}.
     */
    @DeleteMapping(value = "{uuid}")
    public void deleteDevice(@PathVariable("uuid") UUID uuid) {
        // The device is looked up first because deleteDevice takes the entity, not its UUID.
        // Lookup and delete run in the same transaction that this handler opens.
        DigitalDevice device = hardwareService.retrieveDevice(uuid);
        hardwareService.deleteDevice(device);
    }

}

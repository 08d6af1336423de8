/*
 * Exposes GET endpoints under /hardware/update that trigger update checks or apply updates through
 * the update manager that HardwareService holds. Each then returns a snapshot of that manager as
 * an UpdateManagerDTO. The manager is fetched again after the action, so the response is built
 * from its state once the action has returned.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.hardware.dto.UpdateManagerDTO;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hardware/update")
public class HardwareUpdateController {

    @Resource
    private HardwareService hardwareService;

    @GetMapping("/check")
    public UpdateManagerDTO checkAll() {

        hardwareService.getUpdateManager().checkUpdates();

        return new UpdateManagerDTO(hardwareService.getUpdateManager());

    }

    @GetMapping("/apply")
    public UpdateManagerDTO applyAll() {

        hardwareService.getUpdateManager().applyUpdates();

        return new UpdateManagerDTO(hardwareService.getUpdateManager());

    }

    /**
     * The UUID picks a single update to apply; the update manager decides what happens for an
     * unknown UUID.
     */
    @GetMapping("/{uuid}/apply")
    public UpdateManagerDTO applyOne(@PathVariable("uuid") UUID uuid) {

        hardwareService.getUpdateManager().applyUpdate(uuid);

        return new UpdateManagerDTO(hardwareService.getUpdateManager());

    }

}

/*
 * Lists all digital gateways and deletes one gateway by UUID, both through HardwareService. The
 * list handler copies each domain gateway into a DigitalGatewayDTO, so only DTOs leave the
 * controller.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.hardware.dto.DigitalGatewayDTO;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.dcc.core.DccService;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hardware/gateways")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwareGatewayController {

    @Resource
    private DccService dccService;
    @Resource
    private HardwareService hardwareService;

    /**
     * Mapping both the empty path and "/" lets GET /hardware/gateways and GET /hardware/gateways/
     * reach the same handler.
     */
    @GetMapping(value = {
            "",
            "/"
    })
    public Collection<DigitalGatewayDTO> listDigitalSystems() {
        Collection<DigitalGateway> digitalGateways = hardwareService.retrieveGateways();
        ArrayList<DigitalGatewayDTO> results = new ArrayList<>();
        // Each gateway becomes one DTO, in the iteration order of the returned collection. An
        // empty collection yields an empty list.
        for (DigitalGateway item : digitalGateways) {
            results.add(new DigitalGatewayDTO(item));
        }
        return results;
    }

    @DeleteMapping(value = "{uuid}")
    public void deleteGateway(@PathVariable("uuid") UUID uuid) {
        // As with devices, the entity is fetched first because deleteGateway takes the gateway
        // object rather than its UUID.
        DigitalGateway gateway = hardwareService.retrieveGateway(uuid);
        hardwareService.deleteGateway(gateway);
    }

}

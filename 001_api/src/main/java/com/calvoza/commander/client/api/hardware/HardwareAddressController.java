/*
 * Exposes two read-only-looking HTTP endpoints under /hardware/addresses. Each one delegates the
 * address work to HardwareService and wraps the result in a DTO for the response.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.api.hardware.dto.AddressDTO;
import com.calvoza.commander.client.api.hardware.dto.AddressDiagnosticDTO;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.dcc.core.AddressType;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/hardware/addresses")
@Transactional(propagation = Propagation.REQUIRED)
public class HardwareAddressController {

    @Resource
    private HardwareService hardwareService;

    /**
     * All three query parameters are required, so Spring rejects the request before this method
     * runs if one is missing or cannot be converted, for example a non-numeric value.
     */
    @GetMapping(value = "/check")
    public AddressDiagnosticDTO check(
            @RequestParam("type") AddressType type,
            @RequestParam("ownerUuid") UUID ownerUuid,
            @RequestParam("value") int value) {
        return new AddressDiagnosticDTO(hardwareService.checkAddress(type, ownerUuid, value));
    }

    @GetMapping(value = "/select")
    public AddressDTO select(@RequestParam("type") AddressType type) {
        return new AddressDTO(hardwareService.selectAddress(type));
    }

}

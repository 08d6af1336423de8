/*
 * Turns gateway discovery over USB and over the network on or off. Each handler first stores the
 * flag or flags in the game settings through GameService. It then reconfigures the HardwareService
 * gateway scanner with one USB flag and one network flag.
 */
package com.calvoza.commander.client.api.hardware;

import com.calvoza.commander.client.core.subscription.game.GameService;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;

import jakarta.annotation.Resource;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Transactional(propagation = Propagation.REQUIRED)
@RequestMapping("/hardware/network")
public class HardwareNetworkController {

    @Resource
    private GameService gameService;
    @Resource
    private HardwareService hardwareService;

    /**
     * Both parameters are optional Boolean values, so an omitted one arrives as null and is passed
     * unchanged to the settings and the scanner.
     */
    @GetMapping("/probe")
    public void enableProbe(
            @RequestParam(required = false, name = "usbEnabled") Boolean usbScanEnabled,
            @RequestParam(required = false, name = "networkEnabled") Boolean networkScanEnabled) {
        gameService.updateUsbScanEnabled(usbScanEnabled);
        gameService.updateNetworkScanEnabled(networkScanEnabled);
        // The scanner receives the same two values that were just stored. For example,
        // usbEnabled=true&networkEnabled=false leads to updateGatewayScanner(true, false).
        hardwareService.updateGatewayScanner(usbScanEnabled, networkScanEnabled);
    }

    @GetMapping("/probe/usb")
    public void enableUsbProbe(
            @RequestParam(required = false, name = "enabled") Boolean enabled) {
        // The USB flag is stored before the scanner call. For example, enabled=true with a stored
        // network flag of false gives updateGatewayScanner(true, false).
        gameService.updateUsbScanEnabled(enabled);
        // Only the USB flag changes; the scanner keeps the stored network flag.
        hardwareService.updateGatewayScanner(enabled, gameService.retrieveGameSettings().isNetworkScanEnabled());
    }

    @GetMapping("/probe/network")
    public void enableNetworkProbe(
            @RequestParam(required = false, name = "enabled") Boolean enabled) {
        gameService.updateNetworkScanEnabled(enabled);
        // Likewise, the scanner keeps the stored USB flag.
        hardwareService.updateGatewayScanner(gameService.retrieveGameSettings().isUsbScanEnabled(), enabled);
    }

}

/*
 * Exposes a REST endpoint that creates a signal on an optical control panel. It looks the panel up
 * through SchematicService, rejects an unknown UUID with InvalidParameterException, passes the
 * body's position, angle and signal type to the service, and returns the created Signal wrapped in
 * a new SignalDTO.
 */
package com.calvoza.commander.client.api.schematic;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.schematic.dto.SignalDTO;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.commander.client.core.subscription.schematic.Signal;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/schematic/panels/{panelUuid}")
public class SchematicPanelSignalController
{

    @Resource
    private PlatformTransactionManager
            transactionManager;

    @Resource
    private SchematicService
            schematicService;


    /**
     * Runs inside a transaction: REQUIRED joins a caller's transaction or starts a new one, so the
     * lookup and the creation share it.
     */
    @PostMapping("/signals")
    @Transactional(propagation = Propagation.REQUIRED)
    public SignalDTO createSignal(
            @PathVariable("panelUuid") UUID panelUuid,
            @RequestBody SignalDTO dto)
            throws InvalidParameterException
    {
        OpticalControlPanel
                panel;

        panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        // An unknown panel UUID is rejected before anything is created.
        if (panel == null)
        {
            throw new InvalidParameterException();
        }

        Signal
                result;

        // Only the position, converted with asCoordinates, the angle and the signal type are read
        // from the body. A body without a current position fails here with NullPointerException.
        result = this.schematicService.createSignal(panel,
                dto.getCurrentPosition().asCoordinates(), dto.getAngle(),
                dto.getSignalType());
        return (new SignalDTO(result));
    }

}

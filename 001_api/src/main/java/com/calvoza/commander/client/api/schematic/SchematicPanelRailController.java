/*
 * Exposes two REST endpoints under a panel's path: one creates a rail on an optical control panel,
 * the other changes the remote designation of an existing remote rail on it. Both look the panel
 * up through SchematicService first and throw InvalidParameterException when it is not found. The
 * request DTO's values and the panel then go to the service, and the Rail it returns is wrapped in
 * a new RailDTO for the response.
 */
package com.calvoza.commander.client.api.schematic;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.schematic.dto.RailDTO;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.Rail;
import com.calvoza.commander.client.core.subscription.schematic.RailType;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElement;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementType;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;

import jakarta.annotation.Resource;

import java.util.UUID;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/schematic/panels/{panelUuid}")
public class SchematicPanelRailController
{

    @Resource
    private PlatformTransactionManager
            transactionManager;

    @Resource
    private SchematicService
            schematicService;


    /**
     * Runs inside a transaction: REQUIRED joins a caller's transaction or starts a new one.
     */
    @PostMapping("/rails")
    @Transactional(propagation = Propagation.REQUIRED)
    public RailDTO createRail(
            @PathVariable("panelUuid") UUID panelUuid,
            @RequestBody RailDTO dto)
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

        Rail
                result;

        // Only the position, converted with asCoordinates, the angle and the rail type are read
        // from the body. A body without a current position fails here with NullPointerException.
        result = this.schematicService.createRail(panel,
                dto.getCurrentPosition().asCoordinates(), dto.getAngle(),
                dto.getRailType());
        return (new RailDTO(result));
    }

    /**
     * Has no transaction annotation of its own, unlike createRail.
     */
    @PutMapping("/rails/remotes/{remoteUuid}")
    public RailDTO updateRemote(
            @PathVariable("panelUuid") UUID panelUuid,
            @PathVariable("remoteUuid") UUID remoteUuid,
            @RequestBody RailDTO dto)
            throws InvalidParameterException
    {
        OpticalControlPanel
                panel;

        panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        if (panel == null)
        {
            throw new InvalidParameterException();
        }

        Rail
                rail;

        // Stays null unless a matching element is found, which the check after the loop depends
        // on.
        rail = null;
        for (SchematicElement item : panel.getElements())
        {
            // An element must match both the UUID and the RAIL type. An element of another type
            // with the same UUID is skipped, so the cast below only ever sees rails.
            if (item.getUuid().equals(remoteUuid) && (item.getElementType() == SchematicElementType.RAIL))
            {
                rail = (Rail) item;
                // A matching rail of another rail type is rejected at once rather than searched
                // past.
                if (rail.getRailType() != RailType.REMOTE)
                {
                    throw new InvalidParameterException();
                }
                break;
            }
        }
        // No rail on the panel carried the given UUID.
        if (rail == null)
        {
            throw new InvalidParameterException();
        }

        // Only the remote designation is taken from the body. The service's returned rail replaces
        // the local one in the response.
        rail = this.schematicService.updateRemote(panel, rail, dto.getRemoteDesignation());
        return (new RailDTO(rail));
    }

}

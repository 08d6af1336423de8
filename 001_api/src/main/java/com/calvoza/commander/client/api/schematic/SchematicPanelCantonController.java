/*
 * Creates a canton element on an optical control panel through a REST POST. The panel UUID from
 * the path is resolved through the schematic service; the request DTO's position, converted to
 * coordinates, its angle and its canton type are then passed to that service, and the new canton
 * comes back as a DTO. The class defaults to NEVER transaction propagation, while createCanton
 * overrides it with REQUIRED, so creation runs inside a transaction.
 */
package com.calvoza.commander.client.api.schematic;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.schematic.dto.CantonDTO;
import com.calvoza.commander.client.core.subscription.schematic.Canton;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;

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

/**
 * Controller for schematic layout panels.
 */
@RestController
@RequestMapping("/schematic/panels/{panelUuid}")
@Transactional(propagation = Propagation.NEVER)
public class SchematicPanelCantonController {

    // Member variables ===============================================================================================

    @Resource
    private PlatformTransactionManager transactionManager;

    /**
     * Serves both the panel lookup and the canton creation in createCanton.
     */
    @Resource
    private SchematicService schematicService;

    // Public API =====================================================================================================

    /**
     * Create a new canton element for a panel.
     * @param panelUuid Panel to create element on.
     * @param dto DTO information required to create a canton.
     * @return The created canton.
     */
    @PostMapping("/cantons")
    @Transactional(propagation = Propagation.REQUIRED)
    public CantonDTO createCanton(@PathVariable("panelUuid") final UUID panelUuid,
                                  @RequestBody final CantonDTO dto) throws InvalidParameterException {
        // Retrieve the panel
        final OpticalControlPanel panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        // Checked before creation, because the service is handed the panel object itself and an
        // unknown UUID yields null here.
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Create the canton
        final Canton result = this.schematicService.createCanton(panel, dto.getCurrentPosition().asCoordinates(),
                dto.getAngle(), dto.getCantonType());
        // Built from the Canton the service returned rather than from the request, so it carries
        // the values the service stored.
        return new CantonDTO(result);
    }

}

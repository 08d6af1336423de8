package com.calvoza.commander.client.api.schematic;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.schematic.dto.MarkerDTO;
import com.calvoza.commander.client.core.subscription.schematic.Marker;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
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

/**
 * Controller for schematic layout panels.
 */
@RestController
@RequestMapping("/schematic/panels/{panelUuid}")
@Transactional(propagation = Propagation.NEVER)
public class SchematicPanelMarkerController {

    // Member variables ===============================================================================================

    @Resource
    private PlatformTransactionManager transactionManager;

    @Resource
    private SchematicService schematicService;

    // Public API =====================================================================================================

    /**
     * Create a new marker element for a panel.
     *
     * @param panelUuid Panel to create marker on.
     * @param dto DTO information required to create a marker.
     * @return The created marker.
     */
    @PostMapping("/markers")
    public MarkerDTO createMarker(@PathVariable("panelUuid") final UUID panelUuid,
                                 @RequestBody final MarkerDTO dto) throws InvalidParameterException {
        // Retrieve the panel
        final OpticalControlPanel panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        // Creation reads only position, angle and marker type from the body. The other fields in
        // the body are ignored here.
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Create the marker
        final Marker result = this.schematicService.createMarker(panel, dto.getCurrentPosition().asCoordinates(),
                dto.getAngle(), dto.getMarkerType());
        return new MarkerDTO(result);
    }

    /**
     * Update an existing marker element on a panel.
     *
     * @param panelUuid Panel containing the marker.
     * @param markerUuid UUID of the marker to update.
     * @param dto DTO information to update marker.
     * @return The updated marker.
     */
    @PutMapping("/markers/{markerUuid}")
    public MarkerDTO updateMarker(@PathVariable("panelUuid") final UUID panelUuid,
                                      @PathVariable("markerUuid") final UUID markerUuid,
                                      @RequestBody final MarkerDTO dto) throws InvalidParameterException {
        // Retrieve the panel
        final OpticalControlPanel panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Find the marker on the panel
        Marker marker = null;
        for (SchematicElement item : panel.getElements()) {
            // The type check guards the cast below. A UUID naming a non-marker element on this
            // panel is rejected as not found instead of throwing ClassCastException.
            if (item.getUuid().equals(markerUuid) && item.getElementType() == SchematicElementType.MARKER) {
                marker = (Marker) item;
                break;
            }
        }
        // updateMarker receives no position or angle, so this endpoint cannot move a marker.
        if (marker == null) {
            throw new InvalidParameterException();
        }

        // Update the marker
        marker = this.schematicService.updateMarker(panel, marker, dto.getTrackDomain(), dto.getCountryCode(),
                dto.getTrackType(), dto.getTrackRegulation(), dto.isForwardAllowed(), dto.isReverseAllowed(),
                dto.isServiceAllowed(), dto.getTrackDesignation());

        // The DTO is built from the marker returned by updateMarker, not the instance found above.
        return new MarkerDTO(marker);
    }

}

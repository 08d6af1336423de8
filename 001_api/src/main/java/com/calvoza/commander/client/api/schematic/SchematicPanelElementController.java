package com.calvoza.commander.client.api.schematic;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.schematic.dto.CantonDTO;
import com.calvoza.commander.client.api.schematic.dto.MarkerDTO;
import com.calvoza.commander.client.api.schematic.dto.RailDTO;
import com.calvoza.commander.client.api.schematic.dto.SchematicElementDTO;
import com.calvoza.commander.client.api.schematic.dto.SignalDTO;
import com.calvoza.commander.client.core.subscription.schematic.Canton;
import com.calvoza.commander.client.core.subscription.schematic.Marker;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.Rail;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElement;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementConnector;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.commander.client.core.subscription.schematic.Signal;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller for schematic layout panels.
 */
@RestController
@RequestMapping("/schematic/panels/{panelUuid}/elements")
@Transactional(propagation = Propagation.NEVER)
public class SchematicPanelElementController {

    // Member variables ===============================================================================================

    @Resource
    private PlatformTransactionManager transactionManager;

    @Resource
    private SchematicService schematicService;

    // Public API =====================================================================================================

    /**
     * Move schematic elements.
     * @param panelUuid Panel containing the elements.
     * @param dtos DTO information for elements to move.
     * @return The elements modified as a result of the move operation.
     */
    @PatchMapping("/move")
    public Collection<SchematicElementDTO> moveElements(@PathVariable("panelUuid") final UUID panelUuid,
                                                        @RequestBody final SchematicElementDTO[] dtos)
            throws InvalidParameterException {
        // Retrieve the panel
        final OpticalControlPanel panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        // An unknown panel rejects the request before any element is moved.
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Find the elements
        final List<SchematicElement> elements = new ArrayList<>();
        for (SchematicElementDTO dto : dtos) {
            // Find the element
            SchematicElement element = null;
            for (SchematicElement item : panel.getElements()) {
                // Only elements of this panel match, so a UUID from another panel counts as
                // unknown.
                if (item.getUuid().equals(dto.getUuid())) {
                    element = item;
                    break;
                }
            }
            // The loop stops at the first unknown UUID. By then no element in the array has been
            // moved.
            if (element == null) {
                throw new InvalidParameterException();
            }
            elements.add(element);
        }

        // Move the elements
        final List<SchematicElementDTO> results = new ArrayList<>();
        // Elements are handled in request order, and the response keeps that order. An empty array
        // moves nothing and returns an empty list.
        for (int i = 0; i < dtos.length; i++) {
            final SchematicElementDTO dto = dtos[i];

            // Move the element
            SchematicElement element = this.schematicService.updateElement(panel, elements.get(i),
                    dto.getCurrentPosition().asCoordinates(), dto.getAngle());

            // Create DTO for result
            switch (element.getElementType()) {
                // Only these four types produce a DTO. An element of any other type is still moved
                // but is left out of the results.
                case RAIL:
                    results.add(new RailDTO((Rail) element));
                    break;

                case CANTON:
                    results.add(new CantonDTO((Canton) element));
                    break;

                case SIGNAL:
                    results.add(new SignalDTO((Signal) element));
                    break;

                case MARKER:
                    results.add(new MarkerDTO((Marker) element));
                    break;
            }
        }
        return results;
    }

    /**
     * Handles "docking" of schematic elements.
     * @param panelUuid Panel containing the elements.
     * @param movingElementUuid UUID of the element being moved.
     * @param connectorUuid UUID of the specific element's connector to snap against the target.
     * @param targetElementUuid UUID of the element to move toward.
     * @param targetConnectorUuid UUID of the specific element's connector to snap to.
     * @param dtos DTO information for elements dragged along with the moving element.
     * @return The moving element after the snap operation.
     */
    @PatchMapping("/snap")
    public SchematicElementDTO snapElements(@PathVariable("panelUuid") final UUID panelUuid,
                                            @RequestParam("movingElementUuid") final UUID movingElementUuid,
                                            @RequestParam("movingConnectorUuid") final UUID connectorUuid,
                                            @RequestParam("targetElementUuid") final UUID targetElementUuid,
                                            @RequestParam("targetConnectorUuid") final UUID targetConnectorUuid,
                                            @RequestBody final SchematicElementDTO[] dtos)
            throws InvalidParameterException {
        // Retrieve the panel
        final OpticalControlPanel panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Find the elements
        SchematicElement movingElement = null;
        SchematicElement targetElement = null;
        // There is no break because a single pass must find both elements. If the moving and
        // target UUIDs are equal, both variables refer to the same element.
        for (SchematicElement item : panel.getElements()) {
            if (item.getUuid().equals(movingElementUuid)) {
                movingElement = item;
            }
            if (item.getUuid().equals(targetElementUuid)) {
                targetElement = item;
            }
        }
        if (movingElement == null) {
            throw new InvalidParameterException();
        }
        if (targetElement == null) {
            throw new InvalidParameterException();
        }

        // Find the connectors
        SchematicElementConnector movingConnector = null;
        SchematicElementConnector targetConnector = null;
        // Each connector is looked up only on its own element, so a connector UUID belonging to
        // the other element is rejected.
        for (SchematicElementConnector item : movingElement.getConnectors()) {
            if (item.getUuid().equals(connectorUuid)) {
                movingConnector = item;
                break;
            }
        }
        for (SchematicElementConnector item : targetElement.getConnectors()) {
            if (item.getUuid().equals(targetConnectorUuid)) {
                targetConnector = item;
                break;
            }
        }
        if (movingConnector == null) {
            throw new InvalidParameterException();
        }
        if (targetConnector == null) {
            throw new InvalidParameterException();
        }

        // Parse dragged elements
        final List<SchematicElement> draggedElements = new ArrayList<>();
        // The body may be null or empty, which gives an empty dragged list.
        if (dtos != null) {
            for (SchematicElementDTO dto : dtos) {
                // Skip the target and moving elements since they were already passed explicitly
                if (dto.getUuid().equals(targetElement.getUuid()) || dto.getUuid().equals(movingElement.getUuid())) {
                    continue;
                }

                // Retrieve the element
                SchematicElement foundElement = null;
                // Dragged elements must be on this panel. One unknown UUID rejects the whole snap
                // before snapElements is called, so nothing is moved.
                for (SchematicElement item : panel.getElements()) {
                    if (item.getUuid().equals(dto.getUuid())) {
                        foundElement = item;
                        break;
                    }
                }
                if (foundElement == null) {
                    throw new InvalidParameterException();
                }

                // Submit the element to the list
                draggedElements.add(foundElement);
            }
        }

        // Snap the elements
        movingElement = this.schematicService.snapElements(panel, movingElement, movingConnector, targetElement,
                targetConnector, draggedElements);

        // Create DTO for result
        switch (movingElement.getElementType()) {
            // Only these four types produce a DTO. Any other type falls through to the null return
            // below.
            case RAIL:
                return new RailDTO((Rail) movingElement);

            case CANTON:
                return new CantonDTO((Canton) movingElement);

            case SIGNAL:
                return new SignalDTO((Signal) movingElement);

            case MARKER:
                return new MarkerDTO((Marker) movingElement);
        }

        // Invalid element type
        return null;
    }

    /**
     * Delete a schematic element.
     *
     * @param panelUuid Panel containing the element.
     * @param uuid Element to delete.
     */
    @DeleteMapping("/{uuid}")
    public void deleteElement(@PathVariable("panelUuid") final UUID panelUuid,
                              @PathVariable("uuid") final UUID uuid) throws InvalidParameterException {
        // Retrieve the panel
        final OpticalControlPanel panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Find the element on the panel
        SchematicElement element = null;
        // The lookup is limited to this panel, so an element UUID from another panel is rejected
        // rather than deleted.
        for (SchematicElement item : panel.getElements()) {
            if (item.getUuid().equals(uuid)) {
                element = item;
                break;
            }
        }
        if (element == null) {
            throw new InvalidParameterException();
        }

        // Delete the element
        this.schematicService.deleteElement(panel, element);
    }

    /**
     * Activate the given aspect on a compatible element.
     * @param panelUuid Panel containing the element.
     * @param uuid Element to activate aspect on.
     * @param aspectIndex Aspect index to activate.
     */
    @GetMapping("/{uuid}/activate")
    public void activateAspect(@PathVariable("panelUuid") final UUID panelUuid,
                              @PathVariable("uuid") final UUID uuid,
                              @RequestParam("aspect") final int aspectIndex) throws InvalidParameterException {
        // Retrieve the panel
        final OpticalControlPanel panel = this.schematicService.retrieveOpticalControlPanel(panelUuid);
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Find the element on the panel
        SchematicElement element = null;
        for (SchematicElement item : panel.getElements()) {
            if (item.getUuid().equals(uuid)) {
                element = item;
                break;
            }
        }
        // The element is matched by UUID only. Whether it supports aspects, and which values
        // aspectIndex may take, is decided by activateAspect, since the index is forwarded as
        // given.
        if (element == null) {
            throw new InvalidParameterException();
        }

        // Update the element
        this.schematicService.activateAspect(panel, element, aspectIndex);
    }

}

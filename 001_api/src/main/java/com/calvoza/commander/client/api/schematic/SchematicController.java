package com.calvoza.commander.client.api.schematic;

import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.exceptions.PermissionDeniedException;
import com.calvoza.commander.client.api.schematic.dto.LayoutDTO;
import com.calvoza.commander.client.api.schematic.dto.OpticalControlPanelDTO;
import com.calvoza.commander.client.core.subscription.game.GameService;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.commander.client.core.subscription.trainopedia.TrainopediaService;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Controller for schematic layouts.
 */
@RestController
@RequestMapping("/schematic")
@Transactional(propagation = Propagation.NEVER)
public class SchematicController {

    // Member variables ===============================================================================================

    @Resource
    private PlatformTransactionManager transactionManager;

    @Resource
    private GameService gameService;

    @Resource
    private TrainopediaService trainopediaService;

    @Resource
    private HardwareService hardwareService;

    @Resource
    private SchematicService schematicService;

    // Public API =====================================================================================================

    /**
     * Get layouts.
     * @return Layouts.
     */
    @GetMapping("/layouts")
    public Collection<LayoutDTO> listLayouts() throws PermissionDeniedException {
        // The multi-layout check runs before any read, so when it is off no layouts are fetched.
        // This method and getLayout have no transaction of their own because the class-level NEVER
        // propagation applies to them.
        if (!this.gameService.isMultiLayoutEnabled()) {
            throw new PermissionDeniedException();
        }

        // Build the list of layouts
        final ArrayList<LayoutDTO> results = new ArrayList<>();
        // Each layout gets its own DTO. No layouts gives an empty list, not an error.
        for (Layout item : this.schematicService.retrieveLayouts()) {
            results.add(new LayoutDTO(item));
        }
        return results;
    }

    /**
     * Get a single layout.
     * @param uuid Layout UUID.
     * @return Layout.
     * @throws InvalidParameterException Could not find layout with given UUID.
     */
    @GetMapping("/layouts/{uuid}")
    public LayoutDTO getLayout(@PathVariable("uuid") final UUID uuid) throws InvalidParameterException,
            PermissionDeniedException {
        // The permission check comes before the lookup. With multi-layout off, an unknown UUID
        // still yields PermissionDeniedException rather than InvalidParameterException.
        if (!this.gameService.isMultiLayoutEnabled()) {
            throw new PermissionDeniedException();
        }

        // Retrieve the layout
        final Layout layout = this.schematicService.retrieveLayout(uuid);
        // A missing layout maps to InvalidParameterException, never to a null body.
        if (layout == null) {
            throw new InvalidParameterException();
        }

        return new LayoutDTO(layout);
    }

    /**
     * Creates a new layout.
     * @param dto DTO information on the new layout.
     * @return The created layout.
     */
    @PostMapping("/layouts")
    @Transactional(propagation = Propagation.REQUIRED)
    public LayoutDTO createLayout(@RequestBody final LayoutDTO dto) throws PermissionDeniedException {
        // REQUIRED overrides the class-level NEVER, so the create runs in a transaction. The
        // permission check comes first, so nothing is written when multi-layout is off.
        if (!this.gameService.isMultiLayoutEnabled()) {
            throw new PermissionDeniedException();
        }

        // Create the layout
        final Layout layout = this.schematicService.createLayout(dto.getDesignation(), dto.getCountryUuid(),
                dto.getScale(), dto.getBeginYear(), dto.getEndYear());
        return new LayoutDTO(layout);
    }

    /**
     * Updates metadata on the layout.
     * @param uuid The UUID of the layout.
     * @param dto Updated DTO.
     * @return The updated layout.
     */
    @PutMapping("/layouts/{uuid}")
    @Transactional(propagation = Propagation.REQUIRED)
    public LayoutDTO updateLayout(@PathVariable("uuid") final UUID uuid,
                                  @RequestBody final LayoutDTO dto) throws InvalidParameterException,
            PermissionDeniedException {
        // Validate the UUID matches the payload
        if (!dto.getUuid().equals(uuid)) {
            // The path UUID decides which layout is updated. A body naming a different layout is
            // rejected before anything is read.
            throw new InvalidParameterException();
        }

        // Retrieve the layout
        Layout layout = this.schematicService.retrieveLayout(uuid);
        if (layout == null) {
            throw new InvalidParameterException();
        }

        // Retrieve the track drivers
        DigitalTrackDriver tractionTrackDriver = null;
        // Each driver UUID is optional. A null UUID passes a null driver to updateLayout, while a
        // UUID that resolves to nothing rejects the whole request before the layout is touched.
        DigitalTrackDriver serviceTrackDriver = null;
        if (dto.getTractionTrackDriverUuid() != null) {
            tractionTrackDriver = this.hardwareService.retrieveTrackDriver(dto.getTractionTrackDriverUuid());
            if (tractionTrackDriver == null) {
                throw new InvalidParameterException();
            }
        }
        if (dto.getServiceTrackDriverUuid() != null) {
            serviceTrackDriver = this.hardwareService.retrieveTrackDriver(dto.getServiceTrackDriverUuid());
            if (serviceTrackDriver == null) {
                throw new InvalidParameterException();
            }
        }

        // Update the layout
        layout = this.schematicService.updateLayout(layout, dto.getDesignation(), dto.getCountryUuid(),
                dto.getScale(), dto.getBeginYear(), dto.getEndYear(), tractionTrackDriver,
                serviceTrackDriver);
        // The DTO is built from the layout returned by updateLayout, not the instance retrieved
        // above.
        return new LayoutDTO(layout);
    }

    /**
     * Delete a layout.
     * @param uuid UUID of the layout to delete.
     */
    @DeleteMapping("/layouts/{uuid}")
    @Transactional(propagation = Propagation.REQUIRED)
    public void deleteLayout(@PathVariable("uuid") final UUID uuid) throws InvalidParameterException,
            PermissionDeniedException {
        // The permission check comes before the lookup, so with multi-layout off an unknown UUID
        // reports PermissionDeniedException.
        if (!this.gameService.isMultiLayoutEnabled()) {
            throw new PermissionDeniedException();
        }

        // Get the layout
        final Layout layout = this.schematicService.retrieveLayout(uuid);
        if (layout == null) {
            throw new InvalidParameterException();
        }

        // Delete the layout
        this.schematicService.deleteLayout(layout);
    }

    /**
     * Create a new panel for a layout.
     * @param uuid Layout to create panel under.
     * @param dto DTO information to create panel.
     * @return The created panel.
     */
    @PostMapping("/layouts/{uuid}/panels")
    @Transactional(propagation = Propagation.REQUIRED)
    public OpticalControlPanelDTO createLayoutPanel(@PathVariable("uuid") final UUID uuid,
                                                    @RequestBody final OpticalControlPanelDTO dto)
            throws InvalidParameterException, PermissionDeniedException {
        // Get the layout
        final Layout layout = this.schematicService.retrieveLayout(uuid);
        // The panel is always created under the layout named in the path. Only the designation is
        // taken from the body.
        if (layout == null) {
            throw new InvalidParameterException();
        }

        // Create the panel
        final OpticalControlPanel panel = this.schematicService.createPanel(layout, dto.getDesignation());
        return new OpticalControlPanelDTO(panel);
    }

    /**
     * Update a panel for a layout.
     * @param uuid Layout the panel belongs to.
     * @param panelUuid UUID of panel to update.
     * @param dto DTO information to update panel.
     * @return The updated panel.
     */
    @PutMapping("/layouts/{uuid}/panels/{panelUuid}")
    public OpticalControlPanelDTO updateLayoutPanel(@PathVariable("uuid") final UUID uuid,
                                                    @PathVariable("panelUuid") final UUID panelUuid,
                                                    @RequestBody final OpticalControlPanelDTO dto)
            throws InvalidParameterException, PermissionDeniedException {
        // Get the layout
        final Layout layout = this.schematicService.retrieveLayout(uuid);
        if (layout == null) {
            throw new InvalidParameterException();
        }

        // Search for the panel
        OpticalControlPanel panel = null;
        // Only panels of this layout match. A panel UUID belonging to another layout is treated as
        // not found.
        for (OpticalControlPanel item : layout.getOpticalControlPanels()) {
            if (item.getUuid().equals(panelUuid)) {
                panel = item;
                break;
            }
        }
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Update the panel
        this.schematicService.updatePanel(layout, panel, dto.getDesignation());
        // updatePanel's result is not used, so the DTO is built from the panel instance found
        // above.
        return new OpticalControlPanelDTO(panel);
    }

    /**
     * Delete a panel for a layout.
     * @param uuid Layout the panel belongs to.
     * @param panelUuid UUID of panel to delete.
     * @return The deleted panel.
     */
    @DeleteMapping("/layouts/{uuid}/panels/{panelUuid}")
    public OpticalControlPanelDTO deleteLayoutPanel(@PathVariable("uuid") final UUID uuid,
                                                    @PathVariable("panelUuid") final UUID panelUuid)
            throws InvalidParameterException, PermissionDeniedException {
        // Get the layout
        final Layout layout = this.schematicService.retrieveLayout(uuid);
        if (layout == null) {
            throw new InvalidParameterException();
        }

        // Search for the panel
        OpticalControlPanel panel = null;
        // As in updateLayoutPanel, the search is limited to this layout's panels.
        for (OpticalControlPanel item : layout.getOpticalControlPanels()) {
            if (item.getUuid().equals(panelUuid)) {
                panel = item;
                break;
            }
        }
        if (panel == null) {
            throw new InvalidParameterException();
        }

        // Delete the panel
        this.schematicService.deletePanel(layout, panel);
        // The DTO is built after deletePanel from the instance still held here, so the response
        // describes the removed panel.
        return new OpticalControlPanelDTO(panel);
    }

}

/*
 * Keeps the schematic layouts in memory, with their optical control panels and the rail, canton,
 * signal and marker elements on them, and writes changes to the database through SchematicDAO in
 * batches. initialize first fills four element-definition catalogues, then loads each persisted
 * layout, resolving its hardware references through HardwareService, and creates an empty layout
 * if none exists. Edit methods change the in-memory objects, set dirty flags or queue deletions,
 * and publish Spring events. persistUpdates and persistDeletes later write those changes in
 * transactions they open themselves. Event listeners keep each layout's accessory systems and
 * track-driver choices in step with hardware that is added or removed.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import com.calvoza.commander.client.core.subscription.common.CountryCode;
import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplyDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentAccessoryDigitalGateway;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentCanton;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentLayout;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentMarker;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentOpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentRail;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentSchematicElement;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentSignal;
import com.calvoza.commander.client.core.subscription.schematic.jpa.SchematicDAO;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.event.EventListener;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * The class-level SUPPORTS propagation joins a transaction that is already running but never
 * starts one, so initialize, persistUpdates and persistDeletes open and end their own transactions
 * through transactionManager.
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class SchematicService {

    private static final Logger LOGGER = LoggerFactory.getLogger(SchematicService.class);

    /**
     * Used for programmatic transactions, so a whole batch of DAO writes commits or rolls back
     * together.
     */
    @Resource
    private PlatformTransactionManager transactionManager;

    @Resource
    private ApplicationEventPublisher eventPublisher;

    @Resource
    private SchematicDAO schematicDAO;

    @Resource
    private HardwareService hardwareService;


    /**
     * Shared by all four definition kinds, so a UUID used by a rail definition cannot be reused by
     * a signal, canton or marker definition; registerDefinition checks here first.
     */
    private Map<UUID, ElementDefinition> definitionsByUuid = new HashMap<>();

    /**
     * The list keeps registration order for retrieveSignalDefinitions. The by-type map serves
     * createSignal, and the by-UUID map lets loadSchematicElement rebuild persisted signals. The
     * same split holds for the marker, rail and canton groups below.
     */
    private List<SignalDefinition> signalDefinitions = new ArrayList<>();
    private Map<SignalType, SignalDefinition> signalDefinitionsByType = new HashMap<>();
    private Map<UUID, SignalDefinition> signalDefinitionsByUuid = new HashMap<>();

    private List<MarkerDefinition> markerDefinitions = new ArrayList<>();
    private Map<MarkerType, MarkerDefinition> markerDefinitionsByType = new HashMap<>();
    private Map<UUID, MarkerDefinition> markerDefinitionsByUuid = new HashMap<>();

    private List<RailDefinition> railDefinitions = new ArrayList<>();
    private Map<RailType, RailDefinition> railDefinitionsByType = new HashMap<>();
    private Map<UUID, RailDefinition> railDefinitionsByUuid = new HashMap<>();

    private List<CantonDefinition> cantonDefinitions = new ArrayList<>();
    private Map<CantonType, CantonDefinition> cantonDefinitionsByType = new HashMap<>();
    private Map<UUID, CantonDefinition> cantonDefinitionsByUuid = new HashMap<>();

    /**
     * The live set of layouts, keyed by layout UUID. Each lookup, listener and persist pass walks
     * this map, and as a HashMap its iteration order is unspecified.
     */
    private Map<UUID, Layout> layouts = new HashMap<>();
    /**
     * Filled by deletePanel and deleteLayout, and emptied by persistDeletes only after its
     * transaction commits.
     */
    private List<OpticalControlPanel> panelsToDelete = new ArrayList<>();
    private List<Layout> layoutsToDelete = new ArrayList<>();


    /**
     * Must run before any other method, because the definition maps and the layouts map start
     * empty.
     */
    public void initialize() {
        LOGGER.debug("Initializing schematic service");
        // Definitions are registered before layouts are loaded because loadSchematicElement
        // resolves each persisted element's definition by UUID from these maps.
        populateRailDefinitions();
        populateCantonDefinitions();
        populateSignalDefinitions();
        populateMarkerDefinitions();
        // The load and the possible default-layout creation share one transaction, so
        // createLayout's DAO call runs inside it.
        TransactionDefinition def = new DefaultTransactionDefinition();
        TransactionStatus status = transactionManager.getTransaction(def);
        try {
            for (PersistentLayout item: schematicDAO.loadLayouts()) {
                Layout layout = loadLayout(item);
                layouts.put(layout.getUuid(), layout);
            }
            LOGGER.debug("Loaded {} layouts", layouts.size());
            // An empty database still yields one layout, so callers can rely on retrieveLayouts
            // returning at least one entry once initialization succeeds.
            if (layouts.isEmpty()) {
                LOGGER.debug("Creating default layout");
                // The default layout gets an empty designation and no country, scale or years;
                // synchronizeAddLayout inside createLayout adds it to the map and announces it.
                createLayout("", null, null, null, null);
            }
        } catch (Exception e) {
            LOGGER.error("Failed to initialize schematic service", e);
        } finally {
            transactionManager.commit(status);
        }
        LOGGER.debug("Schematic service initialized");
    }

    public void persistUpdates() {
        // A first pass only reads the flags, so no transaction is opened when nothing has changed.
        boolean doPersist = false;
        for (Layout item: layouts.values()) {
            doPersist |= item.isDirty();
            for (OpticalControlPanel panel: item.getOpticalControlPanels()) {
                // The flag is read under the panel's lock, the same one held by updateElement,
                // deleteElement and snapElements while they mark the panel dirty.
                synchronized (panel) {
                    doPersist |= panel.isDirty();
                }
            }
        }
        if (doPersist) {
            TransactionDefinition def = new DefaultTransactionDefinition();
            TransactionStatus status = transactionManager.getTransaction(def);
            try {
                // Dirty flags are cleared before each item is written, so a change made while
                // it is written or committed marks it again for the next call.
                for (Layout item: layouts.values()) {
                    if (item.isDirty()) {
                        item.setDirty(false);
                        schematicDAO.updateLayout(item);
                    }
                    for (OpticalControlPanel panel: item.getOpticalControlPanels()) {
                        // Holding the lock while clearing the flag and writing keeps element edits
                        // on this panel from running halfway through the write.
                        synchronized (panel) {
                            if (panel.isDirty()) {
                                panel.setDirty(false);
                                schematicDAO.updateOpticalControlPanel(item, panel);
                            }
                        }
                    }
                }
                transactionManager.commit(status);
            } catch (Exception e) {
                LOGGER.error("Failed to persist schematic components", e);
                // A failed write marks every item again, and the next call writes them again.
                for (Layout item: layouts.values()) {
                    item.setDirty(true);
                    for (OpticalControlPanel panel: item.getOpticalControlPanels()) {
                        synchronized (panel) {
                            panel.setDirty(true);
                        }
                    }
                }
            } finally {
                // After a successful commit the status is completed and nothing more happens.
                // Rollback runs only when a DAO write threw before commit was reached.
                if (!status.isCompleted()) {
                    try {
                        transactionManager.rollback(status);
                    } catch (Exception ee) {
                        LOGGER.error("Failed to rollback transaction while persisting schematic components", ee);
                    }
                }
            }
        }
    }

    /**
     * Deletions queued by deletePanel and deleteLayout are written together. The queues are
     * cleared only after commit, so failed deletions are attempted again on the next call.
     */
    public void persistDeletes() {
        // Both queues empty means no transaction is opened.
        boolean doPersist = !panelsToDelete.isEmpty() || !layoutsToDelete.isEmpty();
        if (doPersist) {
            TransactionDefinition def = new DefaultTransactionDefinition();
            TransactionStatus status = transactionManager.getTransaction(def);
            try {
                // Panels are deleted before layouts in the same transaction. Each panel is locked
                // while it is written, as in persistUpdates.
                for (OpticalControlPanel item : panelsToDelete) {
                    synchronized (item) {
                        schematicDAO.deleteOpticalControlPanel(item);
                    }
                }
                for (Layout item : layoutsToDelete) {
                    schematicDAO.deleteLayout(item);
                }
                transactionManager.commit(status);
                panelsToDelete.clear();
                layoutsToDelete.clear();
            } catch (Exception e) {
                LOGGER.error("Failed to delete schematic components", e);
            } finally {
                // Rollback is attempted only when commit was not reached. The queues then keep
                // their entries for the next call.
                if (!status.isCompleted()) {
                    try {
                        transactionManager.rollback(status);
                    } catch (Exception ee) {
                        LOGGER.error("Failed to rollback transaction while deleting schematic components", ee);
                    }
                }
            }
        }
    }

    /**
     * Returns the map's live values view rather than a copy, so later additions and deletions show
     * through it.
     */
    public Collection<Layout> retrieveLayouts() {
        return layouts.values();
    }

    public Layout retrieveLayout(UUID uuid) {
        return layouts.get(uuid);
    }

    /**
     * MANDATORY makes Spring reject a call through the proxy when no transaction is active,
     * because the DAO insert must join a caller's transaction such as the one opened in
     * initialize.
     */
    @Transactional(propagation = Propagation.MANDATORY)
    public Layout createLayout(String designation, UUID countryUuid, Scale scale, Integer beginYear, Integer endYear) {
        // The DAO creates the persistent record first, and the in-memory Layout is built from it,
        // so its UUID comes from that record.
        Layout layout = loadLayout(schematicDAO.createLayout(designation, scale, beginYear, endYear, countryUuid));
        synchronizeAddLayout(layout);
        return layout;
    }

    /**
     * Each field is overwritten, including with null. For example, passing a null
     * tractionTrackDriver removes the current traction assignment. Listeners learn of the change
     * through the LayoutUpdatedEvent from synchronizeUpdateLayout.
     */
    public Layout updateLayout(Layout layout, String designation, UUID countryUuid, Scale scale, Integer beginYear, Integer endYear, DigitalTrackDriver tractionTrackDriver, DigitalTrackDriver serviceTrackDriver) {
        layout.setDesignation(designation);
        layout.setCountryUuid(countryUuid);
        layout.setScale(scale);
        layout.setBeginYear(beginYear);
        layout.setEndYear(endYear);
        if (tractionTrackDriver != null) {
            layout.setTractionTrackDriver(tractionTrackDriver);
        } else {
            layout.setTractionTrackDriver(null);
        }
        if (serviceTrackDriver != null) {
            layout.setServiceTrackDriver(serviceTrackDriver);
        } else {
            layout.setServiceTrackDriver(null);
        }
        synchronizeUpdateLayout(layout);
        return layout;
    }

    /**
     * The layout leaves the map at once, so lookups and listeners stop seeing it. The database row
     * is removed only by the next persistDeletes. Only the layout itself is queued here; its
     * panels are not added to panelsToDelete.
     */
    public void deleteLayout(Layout layout) {
        layouts.remove(layout.getUuid());
        layoutsToDelete.add(layout);
        synchronizeDeleteLayout(layout);
    }

    /**
     * Linear scan over every accessory system of every layout. Returns null when no layout holds
     * the UUID.
     */
    public AccessoryDigitalSystem retrieveAccessoryDigitalSystem(UUID uuid) {
        for (Layout layout: layouts.values()) {
            for (AccessoryDigitalSystem item: layout.getAccessoryDigitalSystems()) {
                if (item.getUuid().equals(uuid)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * The new accessory system gets a random UUID and is attached only to the given layout.
     */
    public AccessoryDigitalSystem createAccessoryDigitalSystem(Layout layout, DigitalGateway digitalSystem) {
        AccessoryDigitalSystem ads = new AccessoryDigitalSystem(UUID.randomUUID(), digitalSystem);
        layout.addAccessoryDigitalSystem(ads);
        synchronizeUpdateLayout(layout);
        return ads;
    }

    public void deleteAccessoryDigitalSystem(Layout layout, AccessoryDigitalSystem accessoryDigitalSystem) {
        layout.removeAccessoryDigitalSystem(accessoryDigitalSystem);
        synchronizeUpdateLayout(layout);
    }

    /**
     * Linear scan over all panels of all layouts. Returns null when none matches.
     */
    public OpticalControlPanel retrieveOpticalControlPanel(UUID uuid) {
        for (Layout layout: layouts.values()) {
            for (OpticalControlPanel panel: layout.getOpticalControlPanels()) {
                if (panel.getUuid().equals(uuid)) {
                    return panel;
                }
            }
        }
        return null;
    }

    /**
     * No event is published when a panel is created. The new panel is marked dirty, so it is
     * written even before it holds an element.
     */
    public OpticalControlPanel createPanel(Layout layout, String designation) {
        // The event publisher is handed to the panel, which gets a fresh random UUID.
        OpticalControlPanel panel = new OpticalControlPanel(eventPublisher, UUID.randomUUID(), designation);
        panel.setDirty(true);
        layout.addOpticalControlPanel(panel);
        return panel;
    }

    public OpticalControlPanel updatePanel(Layout layout, OpticalControlPanel panel, String designation) {
        panel.setDesignation(designation);
        // Repaint layout
        eventPublisher.publishEvent(new LayoutUpdatedEvent(this, layout));
        return panel;
    }

    /**
     * Once removed from the layout, the panel is no longer visited by persistUpdates. Its record
     * is removed by the next persistDeletes.
     */
    public void deletePanel(Layout layout, OpticalControlPanel panel) {
        layout.removeOpticalControlPanel(panel);
        panelsToDelete.add(panel);
    }

    /**
     * The definition getters return the internal lists themselves, in registration order.
     */
    public Collection<RailDefinition> retrieveRailDefinitions() {
        return railDefinitions;
    }

    public Collection<CantonDefinition> retrieveCantonDefinitions() {
        return cantonDefinitions;
    }

    public Collection<SignalDefinition> retrieveSignalDefinitions() {
        return signalDefinitions;
    }

    public Collection<MarkerDefinition> retrieveMarkerDefinitions() {
        return markerDefinitions;
    }

    /**
     * Moves the element, then pulls each directly connected neighbour along. For every neighbour,
     * it finds the neighbour's connector that points back to the moved element and calls
     * attachElements, which re-rotates and repositions that neighbour and, through recursion, the
     * rest of its chain.
     */
    public SchematicElement updateElement(OpticalControlPanel panel, SchematicElement targetElement, Coordinates position, SchematicElementAngle angle) {
        synchronized (panel) {
            LOGGER.debug("Moving ELEMENT [{}]", targetElement.getUuid());
            targetElement.move(position, angle);
            HashSet<SchematicElement> alreadyProcessedElements = new HashSet<>();
            // Seeding the set with the moved element keeps attachElements from ever moving it
            // back, and stops the recursion on loops of connected elements.
            alreadyProcessedElements.add(targetElement);
            for (SchematicElementConnector targetConnector : targetElement.getConnectors()) {
                SchematicElement facingElement = targetConnector.getConnectedElement();
                if (facingElement != null) {
                    if (!alreadyProcessedElements.contains(facingElement)) {
                        SchematicElementConnector facingConnector = null;
                        for (SchematicElementConnector item : facingElement.getConnectors()) {
                            // The connector pointing back is matched by UUID, and the first match
                            // wins. A neighbour whose connectors no longer point back is logged
                            // and left in place.
                            if (item.getConnectedElement() != null && item.getConnectedElement().getUuid().equals(targetElement.getUuid())) {
                                facingConnector = item;
                                break;
                            }
                        }
                        if (facingConnector != null) {
                            attachElements(alreadyProcessedElements, facingElement, facingConnector, targetElement, targetConnector);
                        } else {
                            LOGGER.error("Facing element found but no corresponding connector matching");
                        }
                    }
                } else {
                    LOGGER.trace("Connector [{}] has no linked element", targetConnector.getUuid());
                }
            }
            eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
            panel.setDirty(true);
        }
        return targetElement;
    }

    /**
     * The element is removed and the panel marked dirty under the panel lock. The event is
     * published after the lock is released.
     */
    public void deleteElement(OpticalControlPanel panel, SchematicElement element) {
        synchronized (panel) {
            panel.removeElement(element);
            panel.setDirty(true);
        }
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
    }

    /**
     * Connects movingConnector to targetConnector and moves the moving element, together with
     * everything chained to it, so the two connectors meet. The target element is put in the
     * processed set first, so it stays fixed.
     */
    public SchematicElement snapElements(OpticalControlPanel panel, SchematicElement movingElement, SchematicElementConnector movingConnector, SchematicElement targetElement, SchematicElementConnector targetConnector, List<SchematicElement> draggedElements) {
        synchronized (panel) {
            LOGGER.debug("Snapping ELEMENT [{}] to REFERENCE [{}]", movingElement.getUuid(), targetElement.getUuid());
            HashSet<SchematicElement> alreadyProcessedElements = new HashSet<>();
            alreadyProcessedElements.add(targetElement);
            attachElements(alreadyProcessedElements, movingElement, movingConnector, targetElement, targetConnector);
            panel.setDirty(true);
            eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        }
        return movingElement;
    }

    /**
     * Recursive core of updateElement and snapElements. It links the two connectors both ways,
     * rotates the moving element so its connector faces the target connector, and then translates
     * it so the two connectors coincide. It then repeats this for every element attached to the
     * moving element that is not yet in alreadyProcessedElements.
     */
    private void attachElements(HashSet<SchematicElement> alreadyProcessedElements, SchematicElement movingElement, SchematicElementConnector movingConnector, SchematicElement targetElement, SchematicElementConnector targetConnector) {
        LOGGER.debug("Attaching MOVING ELEMENT [{}] to STATIC ELEMENT [{}]", movingElement.getUuid(), targetElement.getUuid());
        // Marked before recursing, so neighbours that link back to this element do not process it
        // again.
        alreadyProcessedElements.add(movingElement);
        targetConnector.setConnectedElement(movingElement);
        movingConnector.setConnectedElement(targetElement);
        // Rotate
        SchematicElementAngle referenceAngle = targetConnector.getAngle();
        LOGGER.trace("Reference connector is facing [{}]", referenceAngle);
        SchematicElementAngle movingAngle = movingConnector.getAngle();
        LOGGER.trace("Moving connector is facing [{}]", movingAngle);
        // complementary() of the target connector's angle is the direction the moving connector
        // must face; rotationFor yields the turn that takes the moving connector's current angle
        // there.
        SchematicElementAngle expectedAngle = targetConnector.getAngle().complementary();
        LOGGER.trace("Expected facing connector is [{}]", expectedAngle);
        SchematicElementAngle deltaAngle = movingConnector.getAngle().rotationFor(expectedAngle);
        LOGGER.trace("Required rotation is [{}]", deltaAngle);
        LOGGER.trace("Moving element is now facing [{}]", movingElement.getAngle());
        // Rotation is applied before translation because the connector's absolute coordinates read
        // below depend on the element's new angle.
        movingElement.move(movingElement.getCurrentPosition(), movingElement.getAngle().withRotation(deltaAngle));
        // Move
        int targetX = targetConnector.getAbsoluteX();
        int targetY = targetConnector.getAbsoluteY();
        int movingX = movingConnector.getAbsoluteX();
        int movingY = movingConnector.getAbsoluteY();
        // Worked example: target connector at (100,50), rotated moving connector at (130,70),
        // element position (120,60). The delta is (30,20), so the element moves to (90,40),
        // shifting its connector by the same amount onto (100,50).
        int deltaX = movingX - targetX;
        int deltaY = movingY - targetY;
        Coordinates targetPosition = new Coordinates(movingElement.getCurrentPosition().x - deltaX, movingElement.getCurrentPosition().y - deltaY);
        movingElement.move(targetPosition, movingElement.getAngle());
        // Each other neighbour is snapped to this element in turn. The connector just joined to
        // targetElement is skipped because targetElement is already in the set.
        for (SchematicElementConnector otherConnector : movingElement.getConnectors()) {
            SchematicElement facingElement = otherConnector.getConnectedElement();
            if (facingElement != null) {
                LOGGER.trace("Do I have to process ELEMENT [{}] ?", facingElement.getUuid());
                if (!alreadyProcessedElements.contains(facingElement)) {
                    LOGGER.trace("Yes, scanning connectors");
                    SchematicElementConnector facingConnector = null;
                    for (SchematicElementConnector item : facingElement.getConnectors()) {
                        if (item.getConnectedElement() != null && item.getConnectedElement().getUuid().equals(movingElement.getUuid())) {
                            facingConnector = item;
                            break;
                        }
                    }
                    if (facingConnector != null) {
                        attachElements(alreadyProcessedElements, facingElement, facingConnector, movingElement, otherConnector);
                    } else {
                        LOGGER.error("Facing element found but no corresponding connector matching");
                    }
                } else {
                    LOGGER.trace("No, already processed");
                }
            }
        }
    }

    /**
     * Delegates the aspect change to the element and publishes a panel update so views repaint.
     */
    public SchematicElement activateAspect(OpticalControlPanel panel, SchematicElement element, int aspectIndex) {
        element.activateAspect(aspectIndex);
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        return element;
    }

    public Rail createRail(OpticalControlPanel panel, Coordinates position, SchematicElementAngle angle, RailType railType) {
        // The definition comes from the by-type map, so a type with no registered definition
        // passes null to the Rail constructor.
        RailDefinition definition = railDefinitionsByType.get(railType);
        // A missing angle defaults to ANGLE_0. The new rail is flagged as needing placement and
        // gets a random UUID.
        if (angle == null) {
            angle = SchematicElementAngle.ANGLE_0;
        }
        Rail rail = new Rail(definition, UUID.randomUUID(), position, angle);
        rail.setNeedPlacement(true);
        panel.addElement(rail);
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        return rail;
    }

    /**
     * Stores the designation on the given rail and publishes a panel update.
     */
    public Rail updateRemote(OpticalControlPanel panel, Rail remote, String remoteDesignation) {
        remote.setRemoteDesignation(remoteDesignation);
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        return remote;
    }

    public Canton createCanton(OpticalControlPanel panel, Coordinates position, SchematicElementAngle angle, CantonType cantonType) {
        // Same pattern as createRail, using the canton catalogue.
        CantonDefinition definition = cantonDefinitionsByType.get(cantonType);
        if (angle == null) {
            angle = SchematicElementAngle.ANGLE_0;
        }
        Canton canton = new Canton(definition, UUID.randomUUID(), position, angle);
        canton.setNeedPlacement(true);
        panel.addElement(canton);
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        return canton;
    }

    public Signal createSignal(OpticalControlPanel panel, Coordinates position, SchematicElementAngle angle, SignalType signalType) {
        // Same pattern as createRail, using the signal catalogue keyed by SignalType.
        SignalDefinition definition = signalDefinitionsByType.get(signalType);
        if (angle == null) {
            angle = SchematicElementAngle.ANGLE_0;
        }
        Signal signal = new Signal(definition, UUID.randomUUID(), position, angle);
        signal.setNeedPlacement(true);
        panel.addElement(signal);
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        return signal;
    }

    public Marker createMarker(OpticalControlPanel panel, Coordinates position, SchematicElementAngle angle, MarkerType markerType) {
        // Same pattern as createRail, using the marker catalogue.
        MarkerDefinition definition = markerDefinitionsByType.get(markerType);
        if (angle == null) {
            angle = SchematicElementAngle.ANGLE_0;
        }
        Marker marker = new Marker(definition, UUID.randomUUID(), position, angle);
        marker.setNeedPlacement(true);
        panel.addElement(marker);
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        return marker;
    }

    public Marker updateMarker(OpticalControlPanel panel, Marker marker, TrackDomain trackDomain, CountryCode countryCode, TrackType trackType, TrackRegulation trackRegulation, boolean forwardAllowed, boolean reverseAllowed, boolean serviceAllowed, String trackDesignation) {
        // Only SECTION markers take the track attributes. For other marker types the arguments are
        // ignored, but the panel is still marked dirty and an update is published.
        switch (marker.getMarkerType()) {

            case SECTION:
                marker.setTrackDomain(trackDomain);
                marker.setCountryCode(countryCode);
                marker.setTrackType(trackType);
                marker.setTrackRegulation(trackRegulation);
                marker.setForwardAllowed(forwardAllowed);
                marker.setReverseAllowed(reverseAllowed);
                marker.setServiceAllowed(serviceAllowed);
                marker.setTrackDesignation(trackDesignation);
                break;

            default:
                break;
        }
        panel.setDirty(true);
        eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, panel));
        return marker;
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // Helpers
    ////////////////////////////////////////////////////////////////////////////////////////

    private void registerDefinition(RailDefinition definition) {
        // On a duplicate UUID the first registered definition wins; the newcomer is logged with
        // the existing one's class name and dropped from every collection.
        ElementDefinition existing = definitionsByUuid.get(definition.getUuid());
        if (existing != null) {
            LOGGER.error("Duplicate definition UUID [{}] : {}", definition.getUuid(), existing.getClass().getSimpleName());
            return;
        }
        definitionsByUuid.put(definition.getUuid(), definition);
        railDefinitions.add(definition);
        // The by-type entry is overwritten if two definitions share a type with different UUIDs.
        // The list then holds both, but create methods use only the later one.
        railDefinitionsByType.put(definition.getRailType(), definition);
        railDefinitionsByUuid.put(definition.getUuid(), definition);
    }

    private void registerDefinition(CantonDefinition definition) {
        ElementDefinition existing = definitionsByUuid.get(definition.getUuid());
        if (existing != null) {
            LOGGER.error("Duplicate definition UUID [{}] : {}", definition.getUuid(), existing.getClass().getSimpleName());
            return;
        }
        definitionsByUuid.put(definition.getUuid(), definition);
        cantonDefinitions.add(definition);
        cantonDefinitionsByType.put(definition.getCantonType(), definition);
        cantonDefinitionsByUuid.put(definition.getUuid(), definition);
    }

    private void registerDefinition(SignalDefinition definition) {
        ElementDefinition existing = definitionsByUuid.get(definition.getUuid());
        if (existing != null) {
            LOGGER.error("Duplicate definition UUID [{}] : {}", definition.getUuid(), existing.getClass().getSimpleName());
            return;
        }
        definitionsByUuid.put(definition.getUuid(), definition);
        signalDefinitions.add(definition);
        signalDefinitionsByType.put(definition.getSignalType(), definition);
        signalDefinitionsByUuid.put(definition.getUuid(), definition);
    }

    private void registerDefinition(MarkerDefinition definition) {
        ElementDefinition existing = definitionsByUuid.get(definition.getUuid());
        if (existing != null) {
            LOGGER.error("Duplicate definition UUID [{}] : {}", definition.getUuid(), existing.getClass().getSimpleName());
            return;
        }
        definitionsByUuid.put(definition.getUuid(), definition);
        markerDefinitions.add(definition);
        markerDefinitionsByType.put(definition.getMarkerType(), definition);
        markerDefinitionsByUuid.put(definition.getUuid(), definition);
    }

    private void populateRailDefinitions() {
        // Registration order here sets the order that retrieveRailDefinitions returns. The same
        // holds for the other populate methods below.
        registerDefinition(new RailDefinitionShorter());
        registerDefinition(new RailDefinitionShort());
        registerDefinition(new RailDefinitionHalf());
        registerDefinition(new RailDefinitionStraight());
        registerDefinition(new RailDefinitionCurve());
        registerDefinition(new RailDefinitionLeftTurnout());
        registerDefinition(new RailDefinitionRightTurnout());
        registerDefinition(new RailDefinitionSymetricTurnout());
        registerDefinition(new RailDefinitionThreeWayTurnout());
        registerDefinition(new RailDefinitionDiamondCrossover());
        registerDefinition(new RailDefinitionSingleSlipCrossover());
        registerDefinition(new RailDefinitionDoubleSlipCrossover());
        registerDefinition(new RailDefinitionRemote());
    }

    private void populateCantonDefinitions() {
        registerDefinition(new CantonDefinitionBegin());
        registerDefinition(new CantonDefinitionStraight());
        registerDefinition(new CantonDefinitionBlock());
    }

    private void populateSignalDefinitions() {
        registerDefinition(new SncfSignalDefinition2LBlockReduced());
        registerDefinition(new SncfSignalDefinition3LBlock());
        registerDefinition(new SncfSignalDefinition4LBlockSquare());
        registerDefinition(new SncfSignalDefinition6P1LBlockSquareSpeed());
        registerDefinition(new SncfSignalDefinition8P1LBlockSquareSpeedRemain());
        registerDefinition(new SncfSignalDefinition2LShunting());
    }

    private void populateMarkerDefinitions() {
        registerDefinition(new MarkerDefinitionSection());
        registerDefinition(new MarkerDefinitionWhistle());
        registerDefinition(new MarkerDefinitionServiceLimit());
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // Events
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * A new digital gateway is added, we must add an accessory digital system if necessary
     * @param event the new digital gateway
     */
    @EventListener
    public void onDigitalGatewayAdded(DigitalGatewayAddedEvent event) {
        // Non-accessory gateways are ignored. For an accessory gateway,
        // createAccessoryDigitalSystem runs once per loaded layout, and each call publishes a
        // LayoutUpdatedEvent.
        DigitalGateway gateway = event.getDigitalGateway();
        if (gateway.isAccessory()) {
            for (Layout layout: layouts.values()) {
                createAccessoryDigitalSystem(layout, gateway);
            }
        }
    }

    /**
     * A digital gateway is updated, nothing to do
     * @param event the updated digital gateway
     */
    @EventListener
    public void onDigitalGatewayUpdated(DigitalGatewayUpdatedEvent event) {
    }

    /**
     * A digital gateway is deleted, we must delete accessory digital system if necessary
     * @param event the digital gateway to delete
     */
    @EventListener
    public void onDigitalGatewayDeleted(DigitalGatewayDeletedEvent event) {
        // Each layout decides for itself what to drop for the deleted gateway. No event is
        // published from here.
        for (Layout layout: layouts.values()) {
            layout.handleDeleted(event.getDigitalGateway());
        }

    }

    /**
     * A digital track driver is added, we must add it if necessary
     * @param event the new digital track driver
     */
    @EventListener
    public void onTrackDriverAdded(DigitalTrackDriverAddedEvent event) {
        // The power supply behind the new driver is reconfigured each time the driver is assigned
        // to a role, using the layout's scale or HO when the layout has none.
        DigitalTrackDriver dtd = event.getDigitalTrackDriver();
        DigitalPowerSupply dpsu = dtd.getPowerSupply();
        for (Layout layout: layouts.values()) {
            boolean doNotify = false;
            boolean skipService = false;
            // Worked cases: a layout with no traction driver takes the new one as traction. With
            // traction at address 5 on the same gateway, a new driver at address 3 replaces it and
            // the service choice is left alone. A driver on another gateway never replaces
            // traction.
            if (layout.getTractionTrackDriver() == null) {
                // If not traction track driver, setup new one
                doNotify = true;
                LOGGER.debug("Using TRACK DRIVER [{}] for TRACTION", dtd.getHardwareDesignation());
                layout.setTractionTrackDriver(dtd);
                dpsu.chooseScaleDefaultSettings(layout.getScale() != null? layout.getScale() : Scale.SCALE_HO);
            } else {
                // On the same gateway, prefer the track driver with the lowest address
                DigitalTrackDriver other = layout.getTractionTrackDriver();
                // Gateways are compared by UUID through the driver's bus, so both drivers must
                // have a bus and gateway set.
                if (other.getBus().getGateway().getUuid().equals(dtd.getBus().getGateway().getUuid())) {
                    LOGGER.debug("Found new track driver on same gateway, considering it");
                    int otherAddress = other.getAddress();
                    int dtdAddress = dtd.getAddress();
                    if (dtdAddress < otherAddress) {
                        doNotify = true;
                        LOGGER.debug("Using TRACK DRIVER [{}] for TRACTION", dtd.getHardwareDesignation());
                        layout.setTractionTrackDriver(dtd);
                        dpsu.chooseScaleDefaultSettings(layout.getScale() != null ? layout.getScale() : Scale.SCALE_HO);
                        skipService = true;
                    }
                }
            }
            // When traction was not replaced, the service role is filled if empty or if it shares
            // the traction driver's UUID. For example, a layout whose traction and service are
            // both driver A, on receiving driver B from another gateway, keeps A for traction and
            // moves service to B.
            if (!skipService) {
                boolean applyToService = false;
                if (layout.getServiceTrackDriver() == null) {
                    // If not service track driver set up automatically
                    applyToService = true;
                } else if (layout.getTractionTrackDriver().getUuid().equals(layout.getServiceTrackDriver().getUuid())) {
                    // Or reset it if it represents the same traction track driver
                    applyToService = true;
                }
                if (applyToService) {
                    doNotify = true;
                    LOGGER.debug("Using TRACK DRIVER [{}] for SERVICE", dtd.getHardwareDesignation());
                    layout.setServiceTrackDriver(dtd);
                    dpsu.chooseScaleDefaultSettings(layout.getScale() != null ? layout.getScale() : Scale.SCALE_HO);
                }
            }
            // At most one LayoutUpdatedEvent is published per layout, and only when a role
            // changed.
            if (doNotify) {
                eventPublisher.publishEvent(new LayoutUpdatedEvent(this, layout));
            }
        }
    }

    /**
     * A digital track driver is deleted, we must unassign it if necessary
     * @param event the deleted digital track driver
     */
    @EventListener
    public void onTrackDriverDeleted(DigitalTrackDriverDeletedEvent event) {
        // Matching is by UUID, so an equal driver from another object instance still clears the
        // assignment. Traction and service are checked separately, and one event covers both.
        for (Layout layout: layouts.values()) {
            boolean doNotify = false;
            if (layout.getTractionTrackDriver() != null && layout.getTractionTrackDriver().getUuid().equals(event.getDigitalTrackDriver().getUuid())) {
                // Removed selected traction driver
                layout.setTractionTrackDriver(null);
                doNotify = true;
            }
            if (layout.getServiceTrackDriver() != null && layout.getServiceTrackDriver().getUuid().equals(event.getDigitalTrackDriver().getUuid())) {
                // Removed selected service driver
                layout.setServiceTrackDriver(null);
                doNotify = true;
            }
            if (doNotify) {
                eventPublisher.publishEvent(new LayoutUpdatedEvent(this, layout));
            }
        }
    }

    /**
     * A digital power supply is deleted, we must unassign the track driver it feeds if necessary
     * @param event the deleted digital power supply
     */
    @EventListener
    public void onPowerSupplyDeleted(DigitalPowerSupplyDeletedEvent event) {
        for (Layout layout: layouts.values()) {
            boolean doNotify = false;
            // When the deleted power supply matches the layout's traction or service power supply,
            // the matching track driver assignment is cleared.
            if (layout.getTractionPowerSupply() != null && layout.getTractionPowerSupply().getUuid().equals(event.getDigitalPowerSupply().getUuid())) {
                layout.setTractionTrackDriver(null);
                doNotify = true;
            }
            if (layout.getServicePowerSupply() != null && layout.getServicePowerSupply().getUuid().equals(event.getDigitalPowerSupply().getUuid())) {
                layout.setServiceTrackDriver(null);
                doNotify = true;
            }
            if (doNotify) {
                eventPublisher.publishEvent(new LayoutUpdatedEvent(this, layout));
            }
        }
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // Synchronization
    ////////////////////////////////////////////////////////////////////////////////////////

    private Layout loadLayout(PersistentLayout source) {
        DigitalGateway tractionGateway = null;
        DigitalPowerSupply tractionPowerSupply = null;
        DigitalTrackDriver tractionTrackDriver = null;
        DigitalGateway serviceGateway = null;
        DigitalPowerSupply servicePowerSupply = null;
        DigitalTrackDriver serviceTrackDriver = null;
        if (source.getTractionGateway() != null) {
            tractionGateway = hardwareService.retrieveGateway(source.getTractionGateway().getUuid());
        }
        if (source.getTractionPowerSupply() != null) {
            tractionPowerSupply = hardwareService.retrievePowerSupply(source.getTractionPowerSupply().getUuid());
        }
        if (source.getTractionTrackDriver() != null) {
            tractionTrackDriver = hardwareService.retrieveTrackDriver(source.getTractionTrackDriver().getUuid());
        }
        if (source.getServiceGateway() != null) {
            serviceGateway = hardwareService.retrieveGateway(source.getServiceGateway().getUuid());
        }
        if (source.getServicePowerSupply() != null) {
            servicePowerSupply = hardwareService.retrievePowerSupply(source.getServicePowerSupply().getUuid());
        }
        if (source.getServiceTrackDriver() != null) {
            serviceTrackDriver = hardwareService.retrieveTrackDriver(source.getServiceTrackDriver().getUuid());
        }
        List<AccessoryDigitalSystem> accessoryDigitalSystems = new ArrayList<>();
        for (PersistentAccessoryDigitalGateway item: source.getAccessoryDigitalSystems()) {
            // Each persisted accessory system keeps its own UUID and needs a non-null gateway
            // reference, since its UUID is read directly.
            accessoryDigitalSystems.add(new AccessoryDigitalSystem(item.getUuid(), hardwareService.retrieveGateway(item.getGateway().getUuid())));
        }
        List<OpticalControlPanel> opticalControlPanels = new ArrayList<>();
        for (PersistentOpticalControlPanel persistentPanel: source.getOpticalControlPanels()) {
            OpticalControlPanel panel = loadOpticalControlPanel(persistentPanel);
            opticalControlPanels.add(panel);
        }
        return new Layout(eventPublisher, source.getUuid(), source.getDesignation(), source.getScale(), source.getBeginYear(), source.getEndYear(), source.getCountryUuid(), accessoryDigitalSystems, opticalControlPanels, tractionGateway, tractionPowerSupply, tractionTrackDriver, serviceGateway, servicePowerSupply, serviceTrackDriver);
    }

    /**
     * Builds the same pair as the loop in loadLayout: the persisted UUID plus the gateway resolved
     * by HardwareService.
     */
    private AccessoryDigitalSystem loadAccessoryDigitalSystem(PersistentAccessoryDigitalGateway source) {
        DigitalGateway digitalSystem = hardwareService.retrieveGateway(source.getGateway().getUuid());
        return new AccessoryDigitalSystem(source.getUuid(), digitalSystem);
    }

    /**
     * Builds a panel in three passes: create elements and index them by UUID, then turn stored
     * connector UUIDs into object links, then bind device-channel associations.
     */
    private OpticalControlPanel loadOpticalControlPanel(PersistentOpticalControlPanel source) {
        List<SchematicElement> items = new ArrayList<>();
        Map<UUID, SchematicElement> index = new HashMap<>();
        for (PersistentSchematicElement sourceItem: source.getItems()) {
            SchematicElement element = loadSchematicElement(sourceItem);
            // Unsupported element types come back as null and are left out of the panel.
            if (element == null) {
                continue;
            }
            items.add(element);
            index.put(element.getUuid(), element);
        }
        // Links are resolved only after every element exists, because an element may connect to
        // one listed later. A link to an element not in this panel, including a skipped one, is
        // cleared and logged.
        for (SchematicElement item: items) {
            for (SchematicElementConnector connector: item.getConnectors()) {
                UUID otherUuid = connector.getConnectedElementUuid();
                if (otherUuid != null) {
                    SchematicElement otherElement = index.get(otherUuid);
                    if (otherElement != null) {
                        connector.setConnectedElement(otherElement);
                    } else {
                        LOGGER.error("Removing invalid connection");
                        connector.setConnectedElement(null);
                    }
                }
            }
        }
        // Channels are looked up through HardwareService. An association whose channel no longer
        // exists there is cleared rather than left pointing at a missing channel.
        for (SchematicElement item: items) {
            for (DigitalDeviceChannelAssociation association: item.getAssociations()) {
                UUID channelUuid = association.getDigitalDeviceChannelUuid();
                if (channelUuid != null) {
                    DigitalDeviceChannel channel = hardwareService.retrieveDeviceChannel(channelUuid);
                    if (channel != null) {
                        association.bind(channel);
                    } else {
                        LOGGER.error("Removing invalid channel association");
                        association.setDigitalDeviceChannel(null);
                    }
                }
            }
        }
        return new OpticalControlPanel(eventPublisher, source, items);
    }

    private SchematicElement loadSchematicElement(PersistentSchematicElement source) {
        // The stored type picks both the subclass cast and the by-UUID definition map used to
        // rebuild the element. LABEL and SWITCH records yield null and are dropped, and so does
        // any type with no case here.
        switch (source.getType()) {
            case LABEL:
                return null;
            case RAIL:
                return new Rail(railDefinitionsByUuid, (PersistentRail) source);
            case SIGNAL:
                return new Signal(signalDefinitionsByUuid, (PersistentSignal) source);
            case SWITCH:
                return null;
            case CANTON:
                return new Canton(cantonDefinitionsByUuid, (PersistentCanton) source);
            case MARKER:
                return new Marker(markerDefinitionsByUuid, (PersistentMarker) source);
        }
        return null;
    }

    /**
     * Registers the layout in the map, then announces it with a LayoutAddedEvent.
     */
    private void synchronizeAddLayout(Layout layout) {
        layouts.put(layout.getUuid(), layout);
        eventPublisher.publishEvent(new LayoutAddedEvent(this, layout));
    }

    private void synchronizeUpdateLayout(Layout layout) {
        // Leaves the given instance stored under its UUID, replacing any other instance with the
        // same key, before the update is announced.
        layouts.remove(layout.getUuid());
        layouts.put(layout.getUuid(), layout);
        eventPublisher.publishEvent(new LayoutUpdatedEvent(this, layout));
    }

    private void synchronizeDeleteLayout(Layout layout) {
        // Removing again after deleteLayout has no effect on an absent key. The event still tells
        // listeners the layout is gone.
        layouts.remove(layout.getUuid());
        eventPublisher.publishEvent(new LayoutDeletedEvent(this, layout));
    }

}

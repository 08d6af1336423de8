/*
 * Keeps the simulation state in memory: simulators indexed by their own UUID and by their layout's
 * UUID, plus every controller by UUID. initialize must run first: it rebuilds that state from
 * SimulationDAO, returns uncontrolled on-layout vehicles to the inventory and only then starts
 * each simulator's event processing. Later changes come through joining and leaving vehicles,
 * layout and gateway events, and vehicle deletions, and each change updates the maps and publishes
 * Spring events. persistUpdates writes back only the simulators whose dirty flag is set.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayBindEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayUnbindEvent;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.inventory.VehicleDeletionRequestedEvent;
import com.calvoza.commander.client.core.subscription.inventory.VehicleLocationType;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.LayoutAddedEvent;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.commander.client.core.subscription.simulation.jpa.PersistentSimulator;
import com.calvoza.commander.client.core.subscription.simulation.jpa.PersistentSimulatorController;
import com.calvoza.commander.client.core.subscription.simulation.jpa.PersistentSimulatorControllerVehicle;
import com.calvoza.commander.client.core.subscription.simulation.jpa.SimulationDAO;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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
 * The Class SimulationService.
 * 
 * <p>
 * State includes:
 * <ul>
 * <li>Simulators</li>
 * <li>Simulator controllers</li>
 * </ul>
 * </p>
 * 
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class SimulationService {

    /** The Constant LOGGER. */
    private static final Logger LOGGER = LoggerFactory
            .getLogger(SimulationService.class);

    /** The event publisher. */
    @Resource
    private ApplicationEventPublisher eventPublisher;

    /** The transaction manager. */
    @Resource
    private PlatformTransactionManager transactionManager;

    /** The simulation dao. */
    @Resource
    private SimulationDAO simulationDAO;

    /** The hardware service. */
    @Resource
    private HardwareService hardwareService;

    /** The inventory service. */
    @Resource
    private InventoryService inventoryService;

    /** The schematic service. */
    @Resource
    private SchematicService schematicService;

    /** All simulators. */
    private Map<UUID, Simulator> simulators = new HashMap<>();

    /** Simulators keyed by layout. */
    private Map<UUID, Simulator> byLayoutUuidSimulators = new HashMap<>();

    /** Controllers. */
    private Map<UUID, SimulatorController> simulatorControllers = new HashMap<>();

    /**
     * Initializes state from the database.
     */
    public void initialize() {
        // Everything below runs in one programmatic transaction. Any exception is logged, what was
        // loaded is dropped and the transaction is rolled back, so the service starts empty.
        LOGGER.debug("Initializing simulation service");
        TransactionDefinition def = new DefaultTransactionDefinition();
        TransactionStatus status = transactionManager.getTransaction(def);
        try {
            for (PersistentSimulator item : simulationDAO.loadSimulators()) {
                Simulator simulator = loadSimulator(item);
                simulators.put(simulator.getUuid(), simulator);
                // One entry per layout UUID; if two loaded simulators shared a layout, the later
                // one would replace the earlier here while both stayed in simulators.
                byLayoutUuidSimulators.put(simulator.getLayout().getUuid(),
                        simulator);
                for (SimulatorController controller : simulator
                        .getControllers()) {
                    simulatorControllers.put(controller.getUuid(), controller);
                }
            }
            LOGGER.debug("Loaded {} simulators", simulators.size());
            LOGGER.debug("Loaded {} simulator controllers",
                    simulatorControllers.size());

            // Reconciles inventory with the loaded controllers: any vehicle marked ON_LAYOUT that
            // no controller holds is handed to storeVehicle, so after startup every on-layout
            // vehicle is either controlled or stored.
            for (Vehicle vehicle : inventoryService.retrieveVehicles()) {
                if (vehicle.getLocationType() == VehicleLocationType.ON_LAYOUT) {
                    boolean found = false;
                    for (SimulatorController controller : simulatorControllers
                            .values()) {
                        if (controller.containsVehicle(vehicle)) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        LOGGER.warn("Storing uncontrolled vehicle [{}]",
                                vehicle.getPrototype());
                        inventoryService.storeVehicle(vehicle);
                    }
                }
            }

            // Started last, after all simulators, controllers and the inventory check are in
            // place, so no simulator processes events against half-built state; a failure here
            // also triggers the clear-and-rollback path.
            for (Simulator simulator : simulators.values()) {
                simulator.startEventProcessing();
            }
        } catch (Exception e) {
            LOGGER.error("Failed to initialize simulation service", e);
            simulators.clear();
            byLayoutUuidSimulators.clear();
            simulatorControllers.clear();
            transactionManager.rollback(status);
        } finally {
            if (!status.isCompleted()) {
                transactionManager.commit(status);
            }
        }
        LOGGER.debug("Simulation service initialized");
    }

    /**
     * Persist updates.
     */
    public void persistUpdates() {
        // ORs the dirty flags of all simulators; when none is dirty no transaction is opened at
        // all.
        boolean doPersist = false;
        for (Simulator item : simulators.values()) {
            doPersist |= item.isDirty();
        }

        if (doPersist) {
            TransactionDefinition def = new DefaultTransactionDefinition();
            TransactionStatus status = transactionManager.getTransaction(def);
            try {
                for (Simulator item : simulators.values()) {
                    if (item.isDirty()) {
                        simulationDAO.updateSimulator(item);
                    }
                }
                // Committed before the flags are cleared, so if the update or commit throws, the
                // flags stay set and the same simulators are written again on the next call.
                transactionManager.commit(status);

                for (Simulator item : simulators.values()) {
                    // Clears every simulator's flag, including ones that were clean, which leaves
                    // the state unchanged for them.
                    item.setDirty(false);
                }
            } catch (Exception e) {
                LOGGER.error(
                        "Failed to persist schematic components",
                        e);
            } finally {
                // Reached uncompleted only when an exception came before or during commit; the
                // rollback is wrapped so a failing rollback is logged instead of escaping.
                if (!status.isCompleted()) {
                    try {
                        transactionManager.rollback(status);
                    } catch (Exception ee) {
                        LOGGER.error(
                                "Failed to rollback transaction while persisting schematic components",
                                ee);
                    }
                }
            }
        }
    }

    /**
     * Persist deletes.
     */
    public void persistDeletes() {
    }

    /**
     * Retrieve simulators.
     *
     * @return the collection
     */
    public Collection<Simulator> retrieveSimulators() {
        // Returns the live values view of the map, so callers see later additions and removals and
        // must not expect a snapshot.
        return simulators.values();
    }

    /**
     * Retrieve simulator.
     *
     * @param uuid the uuid
     * @return the simulator
     */
    public Simulator retrieveSimulator(UUID uuid) {
        return simulators.get(uuid);
    }

    /**
     * Creates simulator for specified layout.
     *
     * @param layout the layout
     * @return the simulator
     */
    @Transactional(propagation = Propagation.REQUIRED)
    public Simulator createSimulator(Layout layout) {
        Simulator result = null;

        // The check for an existing simulator and the insertion of a new one happen under the same
        // lock on the simulators map, so two creators using the lock cannot both create one for
        // the same layout.
        synchronized (simulators) {
            for (Simulator existing : simulators.values()) {
                // Matches by Layout.equals; when a simulator already exists it is returned as is
                // and no added event is fired.
                if (existing.getLayout().equals(layout)) {
                    return existing;
                }
            }

            result = loadSimulator(simulationDAO.createSimulator(layout));
            simulators.put(result.getUuid(), result);
            byLayoutUuidSimulators.put(result.getLayout().getUuid(), result);
        }

        // Fired outside the lock and only for a newly created simulator.
        fireSimulatorAdded(result);
        return result;
    }

    /**
     * Delete simulator.
     *
     * @param simulator the simulator
     */
    public void deleteSimulator(Simulator simulator) {
        // The deleted event is published before removal, so listeners can still find the simulator
        // through the retrieve methods while handling it.
        fireSimulatorDeleted(simulator);
        synchronized (simulators) {
            simulators.remove(simulator.getUuid());
            byLayoutUuidSimulators.remove(simulator.getLayout().getUuid());
            simulationDAO.deleteSimulator(simulator);
        }
    }

    /**
     * Retrieve simulator controllers.
     *
     * @return the collection
     */
    public Collection<SimulatorController> retrieveSimulatorControllers() {
        return simulatorControllers.values();
    }

    /**
     * Retrieve simulator controller.
     *
     * @param uuid the uuid
     * @return the simulator controller
     */
    public SimulatorController retrieveSimulatorController(UUID uuid) {
        return simulatorControllers.get(uuid);
    }

    /**
     * Join simulator controller.
     *
     * @param vehicle the vehicle
     * @return the simulator controller
     */
    public SimulatorController joinSimulatorController(Vehicle vehicle) {
        // Only IN_STOCK vehicles may join; any other location type is logged and answered with
        // null.
        if (vehicle.getLocationType() != VehicleLocationType.IN_STOCK) {
            LOGGER.error(
                    "Vehicle [{}] is not in stock and can not join the simulation",
                    vehicle.getPrototype());
            return null;
        }

        SimulatorController existingController = null;
        for (Simulator simulator : simulators.values()) {
            for (SimulatorController controller : simulator.getControllers()) {
                // break leaves only the train loop, so scanning goes on through the remaining
                // controllers and simulators; if a vehicle were in several trains, the last one
                // found would be returned.
                for (Vehicle item : controller.getTrain()) {
                    if (item.getUuid().equals(vehicle.getUuid())) {
                        existingController = controller;
                        break;
                    }
                }
            }
        }

        if (existingController != null) {
            return existingController;
        }

        // A vehicle not on a layout is placed on a layout before a controller is created for it;
        // with zero or two layouts the method returns null and the vehicle stays where it was.
        if (vehicle.getLocationType() != VehicleLocationType.ON_LAYOUT) {
            Collection<Layout> layouts = schematicService.retrieveLayouts();
            // Vehicle is placed automatically only when exactly one layout exists
            if (layouts.size() != 1) {
                return null;
            }

            Layout layout = layouts.iterator().next();
            inventoryService.placeVehicle(vehicle, layout);
        }

        // Read only after the placement step, so it refers to the layout the vehicle was put on
        // just above.
        UUID layoutUuid = vehicle.getLocationLayoutUuid();

        if (layoutUuid == null) {
            return null;
        }

        // If no simulator exists for that layout, null is returned even though the vehicle may
        // already have been placed; initialize would later store such an uncontrolled vehicle.
        Simulator simulator = byLayoutUuidSimulators.get(layoutUuid);
        if (simulator == null) {
            return null;
        }

        // The controller row is first created through the DAO and then wrapped; registering it
        // both in the simulator and in simulatorControllers keeps retrieveSimulatorController
        // consistent with the simulator's own list.
        existingController = loadSimulatorController(simulator,
                simulationDAO.createSimulatorController(simulator, vehicle));
        simulator.addController(existingController);
        simulatorControllers.put(existingController.getUuid(),
                existingController);

        return existingController;
    }

    /**
     * Leave simulator controller.
     *
     * @param vehicle the vehicle
     * @return simulator controller which was left, may be null
     */
    public SimulatorController leaveSimulatorController(Vehicle vehicle) {
        SimulatorController existingController = null;
        for (Simulator simulator : simulators.values()) {
            for (SimulatorController controller : simulator.getControllers()) {
                for (Vehicle item : controller.getTrain()) {
                    if (item.getUuid().equals(vehicle.getUuid())) {
                        existingController = controller;
                        break;
                    }
                }
            }
        }

        if (existingController == null) {
            return null;
        }

        // Train size is taken before removal: a one-vehicle train becomes empty, so the controller
        // is deleted, while a two-vehicle train keeps its controller with one vehicle left.
        boolean doDeleteController = existingController.getTrain().size() == 1;
        existingController.removeVehicle(vehicle);
        // The leaving vehicle is stored whether or not its controller survives.
        inventoryService.storeVehicle(vehicle);

        if (doDeleteController) {
            deleteSimulatorController(existingController.getSimulator(),
                    existingController);
        }

        return existingController;
    }

    /**
     * Delete simulator controller.
     *
     * @param simulator the simulator
     * @param simulatorController the simulator controller
     */
    public void deleteSimulatorController(Simulator simulator,
            SimulatorController simulatorController) {
        // Removes the controller from the global map and from its simulator before publishing, so
        // listeners of the deleted event no longer find it through either.
        simulatorControllers.remove(simulatorController.getUuid());
        simulator.deleteController(simulatorController);
        eventPublisher.publishEvent(new SimulatorControllerDeletedEvent(this,
                simulatorController));
    }

    /**
     * On digital gateway bind.
     *
     * @param event the event
     */
    @EventListener
    public void onDigitalGatewayBind(DigitalGatewayBindEvent event) {
        // Each bind is forwarded to every simulator along with both gateway objects carried by the
        // event.
        for (Simulator simulator : simulators.values()) {
            simulator.digitalGatewayBind(event.getDigitalGateway(),
                    event.getGateway());
        }
    }

    /**
     * On digital gateway unbind.
     *
     * @param event the event
     */
    @EventListener
    public void onDigitalGatewayUnbind(DigitalGatewayUnbindEvent event) {
        for (Simulator simulator : simulators.values()) {
            // Unbind is likewise forwarded to every simulator.
            simulator.digitalGatewayUnbind(event.getDigitalGateway());
        }
    }

    /**
     * On vehicle deletion requested event.
     *
     * @param event the event
     */
    @EventListener
    public void onVehicleDeletionRequestedEvent(
            VehicleDeletionRequestedEvent event) {
        Vehicle vehicle = event.getVehicle();

        // Iterates over copies of the simulator and controller collections because
        // deleteSimulatorController below removes controllers while the loop is still running.
        Collection<Simulator> lstSimulators = new ArrayList<Simulator>(
                simulators.values());

        for (Simulator simulator : lstSimulators) {
            Collection<SimulatorController> lstControllers = new ArrayList<SimulatorController>(
                    simulator.getControllers());

            for (SimulatorController controller : lstControllers) {
                if (controller.containsVehicle(vehicle)) {
                    LOGGER.debug("Removing VEHICLE [{}] from CONTROLLER [{}]",
                            vehicle.getPrototype(), controller.getUuid());

                    // Unlike leaveSimulatorController, the vehicle is only removed from the train
                    // here and is not handed to storeVehicle.
                    controller.removeVehicle(vehicle);

                    // Check if controller has any
                    // vehicles left
                    List<Vehicle> vehicles = new ArrayList<Vehicle>(
                            controller.getTrain());

                    boolean doRemove = false;

                    // The controller is deleted when the train is empty, or when its single
                    // remaining entry is the deleted vehicle itself; for example a train of A and
                    // B losing A keeps its controller with B.
                    if (vehicles.isEmpty()) {
                        doRemove = true;
                    } else if (vehicles.size() == 1) {
                        Vehicle other = vehicles.get(0);

                        if (other.getUuid().equals(vehicle.getUuid())) {
                            doRemove = true;
                        }
                    }

                    if (doRemove) {
                        LOGGER.debug("Deleting empty controller");
                        deleteSimulatorController(simulator, controller);
                    }
                }
            }
        }
    }

    /**
     * On layout added.
     *
     * @param event the event
     */
    @EventListener
    public void onLayoutAdded(LayoutAddedEvent event) {
        // Opens its own transaction and calls createSimulator directly on this instance, so the
        // DAO work runs inside this transaction.
        TransactionDefinition def = new DefaultTransactionDefinition();
        TransactionStatus status = transactionManager.getTransaction(def);
        try {
            createSimulator(event.getLayout());
        } catch (Exception e) {
            LOGGER.error(
                    "Failed to create layout's simulator",
                    e);
        } finally {
            // Commit runs in every case, also after a failure that was caught and logged above.
            transactionManager.commit(status);
        }
    }

    /**
     * Load simulator.
     * 
     * Controllers without vehicles are deleted instead of loaded.
     *
     * @param source the source
     * @return loaded simulator
     */
    private Simulator loadSimulator(PersistentSimulator source) {
        // The layout is resolved by UUID through schematicService, so the simulator holds the
        // schematic service's Layout rather than the persistent entity's reference.
        Layout layout = schematicService.retrieveLayout(source.getLayout()
                .getUuid());

        Simulator result = new Simulator(eventPublisher, inventoryService,
                source.getUuid(), layout, source.getClock());

        List<SimulatorController> controllers = new ArrayList<>();
        List<SimulatorController> toRemove = new ArrayList<>();

        for (PersistentSimulatorController item : source.getControllers()) {
            // Every controller is built first, even an empty one, because the DAO deletion below
            // takes a SimulatorController.
            SimulatorController controller = loadSimulatorController(result,
                    item);
            // Emptiness is judged from the persistent vehicle list; empty controllers are
            // collected for deletion instead of being loaded.
            if (!item.getVehicles().isEmpty()) {
                controllers.add(controller);
            } else {
                LOGGER.warn("Removing empty controller from simulator");
                toRemove.add(controller);
            }
        }

        // Deleted after the loop, so the persistent controller collection is not changed while it
        // is being iterated; this runs inside the caller's transaction.
        for (SimulatorController item : toRemove) {
            simulationDAO.deleteSimulatorController(result, item);
        }

        // Only controllers that have vehicles are handed to the simulator, so the controllers
        // initialize registers never include these empty ones.
        result.loadControllers(controllers);
        return result;
    }

    /**
     * Load simulator controller.
     *
     * @param simulator the simulator
     * @param source the source
     * @return simulator controller
     */
    private SimulatorController loadSimulatorController(Simulator simulator,
            PersistentSimulatorController source) {
        LOGGER.debug("Loading controller with {} vehicles", source
                .getVehicles().size());

        List<SimulatorControllerVehicle> vehicles = new ArrayList<>();
        for (PersistentSimulatorControllerVehicle item : source.getVehicles()) {
            LOGGER.debug("Vehicle {}", item.getVehicle().getPrototype());
            vehicles.add(loadSimulatorControllerVehicle(item));
        }

        // Each controller gets the publisher and a back-reference to its simulator, which
        // leaveSimulatorController uses through getSimulator.
        return new SimulatorController(eventPublisher, source.getUuid(),
                simulator, vehicles);
    }

    /**
     * Load simulator controller vehicle.
     *
     * @param source the source
     * @return the simulator controller vehicle
     */
    private SimulatorControllerVehicle loadSimulatorControllerVehicle(
            PersistentSimulatorControllerVehicle source) {
        // The vehicle is taken from inventoryService by UUID so the controller shares the
        // inventory's Vehicle object; the stored position is copied unchanged.
        Vehicle vehicle = inventoryService.retrieveVehicle(source.getVehicle()
                .getUuid());
        return new SimulatorControllerVehicle(source.getUuid(), vehicle,
                source.getPosition());
    }

    /**
     * Fire simulator added.
     *
     * @param simulator the simulator
     */
    private void fireSimulatorAdded(Simulator simulator) {
        // Called only by createSimulator and only after a new simulator has been added to both
        // maps.
        eventPublisher.publishEvent(new SimulatorAddedEvent(this, simulator));
    }

    /**
     * Fire simulator deleted.
     *
     * @param simulator the simulator
     */
    private void fireSimulatorDeleted(Simulator simulator) {
        // Called by deleteSimulator before the simulator leaves the maps.
        eventPublisher.publishEvent(new SimulatorDeletedEvent(this, simulator));
    }
}

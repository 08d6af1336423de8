package com.calvoza.commander.client.core.subscription.inventory;

import com.calvoza.commander.client.core.subscription.cache.CacheService;
import com.calvoza.commander.client.core.subscription.cache.Paint;
import com.calvoza.commander.client.core.subscription.cache.PaintUpdatedEvent;
import com.calvoza.commander.client.core.subscription.community.CommunityService;
import com.calvoza.commander.client.core.subscription.community.Contact;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsVariable;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.hardware.Motherboard;
import com.calvoza.commander.client.core.subscription.hardware.Programmer;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequence;
import com.calvoza.commander.client.core.subscription.inventory.jpa.InventoryDAO;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentSharedVehicle;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentVehicle;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentVehicleEventLog;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentVehicleSpeedLevel;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.DccService;
import com.calvoza.dcc.core.DecoderController;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

@Service
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class InventoryService {

	private static final Logger LOGGER = LoggerFactory.getLogger(InventoryService.class);
	
	@Resource
	private PlatformTransactionManager transactionManager;
	
	@Resource
	private ApplicationEventPublisher eventPublisher;
	
	@Resource
	private InventoryDAO inventoryDAO;
	
	@Resource
	private DccService dccService;
	
	@Resource
	private CommunityService communityService;
	
	@Resource
	private HardwareService hardwareService;
	
	@Resource
	private CacheService cacheService;
	
	/**
	 * Working copy of all vehicles keyed by UUID. The two sets queue rows for the next
	 * persistUpdates or persistDeletes call.
	 */
	private Map<UUID, Vehicle> vehicles = new HashMap<>();
	private Set<Vehicle> vehiclesToDelete = new HashSet<>();
	private Set<Vehicle> vehiclesToCreate = new HashSet<>();
	
	private Map<UUID, SharedVehicle> sharedVehicles = new HashMap<>();
	
	public void initialize() {
		LOGGER.debug("Initializing inventory service");
		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try {
			for (PersistentVehicle item : inventoryDAO.loadVehicles()) {
				Vehicle vehicle = loadVehicle(item);
				selectActivePaint(vehicle);
				// Vehicles left in the workshop go back to stock on startup
				if (vehicle.getLocationType() == VehicleLocationType.IN_WORKSHOP) {
					vehicle.setLocationType(VehicleLocationType.IN_STOCK);
				}
				vehicles.put(vehicle.getUuid(), vehicle);
			}
			LOGGER.debug("Loaded {} vehicles", vehicles.size());
			for (Vehicle item : vehicles.values()) {
				LOGGER.debug("Loaded {}", item.getPrototype());
			}
			// Shared vehicles load after the vehicle map is filled, because loadSharedVehicle
			// resolves each vehicle through retrieveVehicle.
			for (PersistentSharedVehicle item : inventoryDAO.loadSharedVehicles()) {
				sharedVehicles.put(item.getUuid(), loadSharedVehicle(item));
			}
			// Remove decoders that are no longer attached to any vehicle
			Set<DigitalEquipmentDecoder> usedDecoders = new HashSet<>();
			for (Vehicle item : vehicles.values()) {
				if (item.getDecoder() != null) {
					usedDecoders.add(item.getDecoder());
				}
			}
			// Orphans are collected first and deleted afterwards, so the collection returned by
			// retrieveDecoders is not changed while it is being iterated.
			Set<DigitalEquipmentDecoder> orphanDecoders = new HashSet<>();
			for (DigitalEquipmentDecoder item : hardwareService.retrieveDecoders()) {
				if (!usedDecoders.contains(item)) {
					orphanDecoders.add(item);
				}
			}
			for (DigitalEquipmentDecoder item : orphanDecoders) {
				LOGGER.warn("Deleting orphan decoder [{}]", item.getUuid());
				hardwareService.deleteOrphanDecoder(item);
			}
			LOGGER.debug("Loaded {} shared vehicles", sharedVehicles.size());
		} catch (Exception e) {
			LOGGER.error("Failed to initialize inventory service", e);
		} finally {
			transactionManager.commit(status);
		}
		LOGGER.debug("Inventory service initialized");
	}
	
	public void persistUpdates() {
		boolean doPersist = false;
		// Pending creations alone are enough to open a transaction, even when no vehicle is dirty.
		doPersist |= !vehiclesToCreate.isEmpty();
		for (Vehicle item : vehicles.values()) {
			doPersist |= item.isDirty();
		}
		for (SharedVehicle item : sharedVehicles.values()) {
			doPersist |= item.isDirty();
		}
		if (doPersist) {
			TransactionDefinition def = new DefaultTransactionDefinition();
			TransactionStatus status = transactionManager.getTransaction(def);
			try {
				// New rows are inserted before dirty rows are updated within the same transaction.
				List<Vehicle> created = new ArrayList<>(vehiclesToCreate);
				for (Vehicle item : created) {
					inventoryDAO.createVehicle(item);
				}
				for (Vehicle item : vehicles.values()) {
					if (item.isDirty()) {
						inventoryDAO.updateVehicleIdentity(item);
						inventoryDAO.updateVehicleDecoder(item);
					}
				}
				for (SharedVehicle item : sharedVehicles.values()) {
					if (item.isDirty()) {
						inventoryDAO.updateSharedVehicle(item);
					}
				}
				transactionManager.commit(status);
				// Queued rows and dirty flags are cleared only after a successful commit. If an
				// exception is thrown, they are written again on the next call.
				vehiclesToCreate.removeAll(created);
				for (Vehicle item : vehicles.values()) {
					item.setDirty(false);
				}
				for (SharedVehicle item : sharedVehicles.values()) {
					item.setDirty(false);
				}
			} catch (Exception e) {
				LOGGER.error("Failed to persist inventory components", e);
			} finally {
				// An uncompleted status means commit was never reached or did not finish, so the
				// transaction is rolled back. A rollback failure is logged and not rethrown.
				if (!status.isCompleted()) {
					try {
						transactionManager.rollback(status);
					} catch (Exception ee) {
						LOGGER.error("Failed to rollback transaction while persisting inventory components", ee);
					}
				}
			}
		}
	}
	
	public void persistDeletes() {
		boolean doPersist = false;
		doPersist |= !vehiclesToDelete.isEmpty();
		if (doPersist) {
			TransactionDefinition def = new DefaultTransactionDefinition();
			TransactionStatus status = transactionManager.getTransaction(def);
			try {
				for (Vehicle item : vehiclesToDelete) {
					inventoryDAO.deleteVehicle(item);
				}
				transactionManager.commit(status);
				// The delete queue is cleared only after commit, so failed deletions are retried
				// on the next call.
				vehiclesToDelete.clear();
			} catch (Exception e) {
				LOGGER.error("Failed to persist inventory components", e);
			} finally {
				if (!status.isCompleted()) {
					try {
						transactionManager.rollback(status);
					} catch (Exception ee) {
						LOGGER.error("Failed to rollback transaction while persisting inventory components", ee);
					}
				}
			}
		}
	}
	
	public Collection<Vehicle> retrieveVehicles() {
		// Returns the live map view, so later additions and removals show through it.
		return vehicles.values();
	}
	
	public Collection<Vehicle> retrieveVehicles(Collection<UUID> uuids) {
		List<Vehicle> results = new ArrayList<>();
		for (UUID uuid : uuids) {
			Vehicle v = vehicles.get(uuid);
			if (v != null) {
				results.add(v);
			} else {
				LOGGER.error("Failed to retrieve VEHICLE [{}]", uuid);
			}
		}
		return results;
	}
	
	public Collection<Vehicle> retrieveVehicles(Layout layout) {
		UUID uuid = layout.getUuid();
		ArrayList<Vehicle> results = new ArrayList<>();
		for (Vehicle item : vehicles.values()) {
			// Vehicles with a null layout UUID, for example those in stock, never match.
			if (uuid.equals(item.getLocationLayoutUuid())) {
				results.add(item);
			}
		}
		return results;
	}
	
	public Vehicle retrieveVehicle(UUID uuid) {
		return vehicles.get(uuid);
	}
	
	/**
	 * The new vehicle is only queued for insertion. It has no database row until persistUpdates
	 * runs.
	 */
	public Vehicle createVehicle() {
		Vehicle result = new Vehicle(
				VehicleType.LOCOMOTIVE,
				"Nouveau véhicule",
				null,
				null, 
				VehicleOwnerType.MYSELF,
				null);
		synchronizeAddVehicle(result);
		return result;
	}
	
	public Vehicle createVehicle(
			VehicleType vehicleType, 
			String designation,
			DigitalEquipmentDecoder decoder,
			Motherboard motherboard,
			VehicleOwnerType ownerType,
			Contact ownerContact
			) {
		Vehicle result = new Vehicle(
				vehicleType,
				designation,
				decoder,
				motherboard,
				ownerType,
				ownerContact != null ? ownerContact.getUuid() : null);
		synchronizeAddVehicle(result);
		return result;
	}	
	
	public Vehicle updateVehiclePrototype(
			Vehicle vehicle,
			boolean prototypeDone,
			VehicleType type,
			EnergyType energyType,
			String prototype,
			boolean customPrototype,
			UUID prototypeUuid,
			String serie,
			boolean customSerie,
			UUID serieUuid,
			String paint,
			boolean customPaint,
			UUID paintUuid
			) {
		
		vehicle.setPrototypeDone(prototypeDone);
		vehicle.setVehicleType(type);
		vehicle.setEnergyType(energyType);
		vehicle.setPrototype(prototype);
		vehicle.setPrototypeCustom(customPrototype);
		vehicle.setPrototypeUuid(prototypeUuid);
		vehicle.setSerie(serie);
		vehicle.setSerieCustom(customSerie);
		vehicle.setSerieUuid(serieUuid);
		vehicle.setPaint(paint);
		vehicle.setPaintCustom(customPaint);
		vehicle.setPaintUuid(paintUuid);
		
		synchronizeUpdateVehicle(vehicle);
		return vehicle;
	}
	
	public Vehicle updateVehicleModel(
			Vehicle vehicle,
			boolean modelDone,
			String manufacturer,
			boolean customManufacturer,
			UUID manufacturerUuid,
			String reference,
			boolean customReference,
			UUID referenceUuid
			) {
		
		vehicle.setModelDone(modelDone);
		vehicle.setManufacturer(manufacturer);
		vehicle.setManufacturerCustom(customManufacturer);
		vehicle.setManufacturerUuid(manufacturerUuid);
		vehicle.setReference(reference);
		vehicle.setReferenceCustom(customReference);
		vehicle.setReferenceUuid(referenceUuid);
		
		synchronizeUpdateVehicle(vehicle);
		return vehicle;
	}

	public Vehicle updateVehicleMotherboard(
			Vehicle vehicle,
			boolean motherboardDone,
			String motherboardDesignation,
			boolean motherboardCustom,
			UUID motherboardUuid,
			boolean soundProjectDone,
			String soundProjectDesignation,
			boolean soundProjectCustom,
			UUID soundProjectUuid
			) {
		
		vehicle.setMotherboardDone(motherboardDone);
		vehicle.setMotherboardDesignation(motherboardDesignation);
		vehicle.setMotherboardCustom(motherboardCustom);
		vehicle.setMotherboardUuid(motherboardUuid);
		vehicle.setSoundProjectDone(soundProjectDone);
		vehicle.setSoundProjectDesignation(soundProjectDesignation);
		vehicle.setSoundProjectCustom(soundProjectCustom);
		vehicle.setSoundProjectUuid(soundProjectUuid);
		
		synchronizeUpdateVehicle(vehicle);
		return vehicle;
	}
	
	public Vehicle updateVehicleSoundProject(
			Vehicle vehicle,
			boolean soundProjectDone,
			String soundProjectDesignation,
			boolean soundProjectCustom,
			UUID soundProjectUuid
			) {
		
		vehicle.setSoundProjectDone(soundProjectDone);
		vehicle.setSoundProjectDesignation(soundProjectDesignation);
		vehicle.setSoundProjectCustom(soundProjectCustom);
		vehicle.setSoundProjectUuid(soundProjectUuid);
		
		synchronizeUpdateVehicle(vehicle);
		return vehicle;
	}
	
	public Vehicle updateVehicle(
			Vehicle vehicle,
			boolean decoderDone,
			DigitalEquipmentDecoder decoder
			) {
		
		vehicle.setDecoderDone(decoderDone);
		// A non-null decoder replaces the current one. A null decoder detaches the current one and
		// deletes it from the hardware service. The replaced decoder is not deleted in the
		// non-null case.
		if (decoder != null) {
			vehicle.setDecoder(decoder);
		} else if (vehicle.getDecoder() != null) {
			decoder = vehicle.getDecoder();
			vehicle.setDecoder(null);
			hardwareService.deleteDecoder(decoder);
		}

		synchronizeUpdateVehicle(vehicle);
		return vehicle;
	}
	
	public void deleteVehicle(Vehicle vehicle) {
		// Listeners are told before the stop and the removal, while the vehicle is still
		// registered and its controller is still reachable.
		eventPublisher.publishEvent(new VehicleDeletionRequestedEvent(this, vehicle));
		DecoderController controller = vehicle.getDecoderController();
		if (controller != null) {
			// The vehicle is halted before it is removed from the inventory.
			controller.emergencyStop();
		}
		synchronizeDeleteVehicle(vehicle);
	}
	
	public Vehicle placeVehicle(Vehicle vehicle, Layout layout) {
		// A vehicle can be placed only from stock. A vehicle in the workshop or already on a
		// layout is left unchanged, and no event is published.
		if (vehicle.getLocationType() == VehicleLocationType.IN_STOCK) {
			vehicle.setLocationType(VehicleLocationType.ON_LAYOUT);
			vehicle.setLocationLayoutUuid(layout.getUuid());
			synchronizeUpdateVehicle(vehicle);
		}
		return vehicle;
	}
	
	public Vehicle storeVehicle(Vehicle vehicle) {
		// Does nothing and publishes no event when the vehicle is already in stock.
		if (vehicle.getLocationType() != VehicleLocationType.IN_STOCK) {
			vehicle.setLocationType(VehicleLocationType.IN_STOCK);
			vehicle.setLocationLayoutUuid(null);
			synchronizeUpdateVehicle(vehicle);
		}
		return vehicle;
	}
	
	public Vehicle markVehicleInDepot(Vehicle vehicle) {
		// Only stock vehicles move to the workshop. initialize moves workshop vehicles back to
		// stock on the next start.
		if (vehicle.getLocationType() == VehicleLocationType.IN_STOCK) {
			vehicle.setLocationType(VehicleLocationType.IN_WORKSHOP);
			vehicle.setLocationLayoutUuid(null);
			synchronizeUpdateVehicle(vehicle);
		}
		return vehicle;
	}
	
	public Collection<SharedVehicle> retrieveSharedVehicles() {
		return sharedVehicles.values();
	}
	
	public SharedVehicle retrieveSharedVehicle(UUID uuid) {
		return sharedVehicles.get(uuid);
	}
	
	public SharedVehicle createSharedVehicle(Vehicle vehicle, Contact contact) {
		// Unlike vehicles, shared vehicles are written through the DAO at once rather than queued.
		SharedVehicle result = loadSharedVehicle(inventoryDAO.createSharedVehicle(vehicle, contact));
		synchronizeAddSharedVehicle(result);
		return result;
	}
	
	public SharedVehicle updateSharedVehicle(SharedVehicle sharedVehicle, SharedVehicleState state) {
		sharedVehicle.setState(state);
		inventoryDAO.updateSharedVehicle(sharedVehicle);
		synchronizeUpdateSharedVehicle(sharedVehicle);
		return sharedVehicle;
	}
	
	/**
	 * The map entry is removed and the deletion event is published before the database row is
	 * deleted.
	 */
	public void deleteSharedVehicle(SharedVehicle sharedVehicle) {
		synchronizeDeleteSharedVehicle(sharedVehicle);
		inventoryDAO.deleteSharedVehicle(sharedVehicle);
	}
	
	/**
	 * Requires the vehicle to have a decoder. The sequence is queued on the track driver's
	 * programmer and returned, so the caller can follow its progress.
	 */
	public ProgrammerSequence resetDecoderSettings(Vehicle vehicle, DigitalEquipmentDecoderSettings settings, DigitalTrackDriver trackDriver, boolean fullRead) {
		
		Programmer programmer = trackDriver.getProgrammer();
		final ProgrammerSequence resetSequence = new ProgrammerSequence(
				eventPublisher, 
				vehicle.getDecoder().getPrimaryAddress(),
				true,
				vehicle, 
				settings, 
				false);
		
		vehicle.getDecoder().buildResetSequence(resetSequence);
	
		programmer.queueSequence(resetSequence);
		return resetSequence;
	}
	
	public ProgrammerSequence readDecoderSettings(Vehicle vehicle, DigitalEquipmentDecoderSettings settings, DigitalTrackDriver trackDriver, boolean fullRead) {
		
		Programmer programmer = trackDriver.getProgrammer();
		final ProgrammerSequence readSequence = new ProgrammerSequence(
				eventPublisher, 
				vehicle.getDecoder().getPrimaryAddress(),
				true,
				vehicle, 
				settings, 
				true);
		
		// The set removes duplicate CV identifications. Variables already valid are skipped unless
		// fullRead is true.
		HashSet<ConfigurationVariableIdentification> cvs = new HashSet<>();
		for (DigitalEquipmentDecoderSettingsVariable variable : vehicle.getDecoder().getCurrentSettings().getVariables()) {
			if (variable.isValid() && !fullRead) {
				continue;
			}
			cvs.add(variable.getIdentification());
		}
		List<ConfigurationVariableIdentification> sortedCvs = new ArrayList<>(cvs);
		// CVs are queued in hash-code order rather than in their order in the settings.
		Collections.sort(sortedCvs, new Comparator<ConfigurationVariableIdentification>() {

			@Override
			public int compare(ConfigurationVariableIdentification cv1, ConfigurationVariableIdentification cv2) {
				return cv1.hashCode() - cv2.hashCode();
			}
		});
		for (ConfigurationVariableIdentification cv : sortedCvs) {
			LOGGER.debug("Preparing to READ CV [{}]", cv.toString());
			readSequence.addReadOperation(cv);
		}		
	
		programmer.queueSequence(readSequence);
		return readSequence;
	}
	
	public ProgrammerSequence writeDecoderSettings(Vehicle vehicle, DigitalEquipmentDecoderSettings settings, DigitalTrackDriver trackDriver, boolean full) {
		
		Programmer programmer = trackDriver.getProgrammer();
		final ProgrammerSequence writeSequence = new ProgrammerSequence(
				eventPublisher, 
				vehicle.getDecoder().getPrimaryAddress(),
				true,
				vehicle, 
				settings, 
				true);
		
		// Read-only CVs are always skipped. CVs already programmed are skipped unless full is
		// true. Invalid values are never written.
		HashSet<ConfigurationVariableIdentification> cvs = new HashSet<>();
		for (DigitalEquipmentDecoderSettingsVariable variable : vehicle.getDecoder().getCurrentSettings().getVariables()) {
			if (!variable.getIdentification().isReadOnly()) {
				if (variable.isProgrammed() && !full) {
					continue;
				}
				if (variable.isValid()) {
					cvs.add(variable.getIdentification());
				} else {
					LOGGER.debug("Skipping invalid variable [{}]", variable.toString());
				}
			} else {
				LOGGER.debug("Skipping read-only variable [{}]", variable.toString());			
			}
		}
		List<ConfigurationVariableIdentification> sortedCvs = new ArrayList<>(cvs);
		Collections.sort(sortedCvs, new Comparator<ConfigurationVariableIdentification>() {

			@Override
			public int compare(ConfigurationVariableIdentification cv1, ConfigurationVariableIdentification cv2) {
				return cv1.hashCode() - cv2.hashCode();
			}
		});
		for (ConfigurationVariableIdentification cv : sortedCvs) {
			writeSequence.addWriteOperation(cv);
		}
	
		programmer.queueSequence(writeSequence);
		return writeSequence;
	}
	
	/**
	 * These settings methods change the decoder in memory and publish an update event. They do not
	 * go through synchronizeUpdateVehicle, so the active paint is not reselected.
	 */
	public void updateDecoderSettings(Vehicle vehicle, DigitalEquipmentDecoderSettings settings, String designation) {
		settings.setDesignation(designation);
		eventPublisher.publishEvent(new VehicleUpdatedEvent(this, vehicle));
	}
	
	public void deleteDecoderSettings(Vehicle vehicle, DigitalEquipmentDecoderSettings settings) {
		vehicle.getDecoder().deleteSettings(settings);
		eventPublisher.publishEvent(new VehicleUpdatedEvent(this, vehicle));
	}
	
	public void activateDecoderSettings(Vehicle vehicle, DigitalEquipmentDecoderSettings settings) {
		vehicle.getDecoder().setCurrentSettings(settings);
		eventPublisher.publishEvent(new VehicleUpdatedEvent(this, vehicle));
	}
	
	public void duplicateDecoderSettings(Vehicle vehicle, DigitalEquipmentDecoderSettings settings) {
		vehicle.getDecoder().duplicateSettings(settings);
		eventPublisher.publishEvent(new VehicleUpdatedEvent(this, vehicle));
	}
	
	@EventListener
	public void onPaintUpdated(PaintUpdatedEvent event) {
		UUID paintUuid = event.getPaint().getUuid();
		// The values are copied because listeners of the published event may add or remove
		// vehicles. Iterating the live map during that could throw
		// ConcurrentModificationException.
		List<Vehicle> lst = new ArrayList<>(vehicles.values());
		for (Vehicle item : lst) {
			if (item.getPaintUuid() != null && item.getPaintUuid().equals(paintUuid)) {
				selectActivePaint(item);
				eventPublisher.publishEvent(new VehicleUpdatedEvent(this, item));
			}
		}
	}
	
	private Vehicle loadVehicle(PersistentVehicle source) {
		DigitalEquipmentDecoder decoder = null;
		Motherboard motherboard = null;
		List<VehicleSpeedLevel> lowSpeedLevels = new ArrayList<>();
		List<VehicleSpeedLevel> highSpeedLevels = new ArrayList<>();
		List<VehicleEventLog> eventLogs = new ArrayList<>();
		
		// Decoders and motherboards come from the hardware service by UUID, so that service must
		// already be loaded.
		decoder = source.getDecoder() != null ? 
				hardwareService.retrieveDecoder(source.getDecoder().getUuid()) : null;
		motherboard = source.getMotherboard() != null ? 
				hardwareService.retrieveMotherboard(source.getMotherboard().getUuid()) : null;
		for (PersistentVehicleSpeedLevel item : source.getLowPrecisionSpeedLevels()) {
			lowSpeedLevels.add(loadVehicleSpeedLevel(item));
		}
		for (PersistentVehicleSpeedLevel item : source.getHighPrecisionSpeedLevels()) {
			highSpeedLevels.add(loadVehicleSpeedLevel(item));
		}
		for (PersistentVehicleEventLog item : source.getEventLogs()) {
			eventLogs.add(loadVehicleEventLog(item));
		}
		return new Vehicle(source, decoder, motherboard, 
				lowSpeedLevels, 
				highSpeedLevels, 
				eventLogs);
	}
	
	private VehicleSpeedLevel loadVehicleSpeedLevel(PersistentVehicleSpeedLevel source) {
		return new VehicleSpeedLevel(
				source.getUuid(), 
				source.getStepMode(), 
				source.getStepSpeed(), 
				source.getDisplaySpeed());
	}
	
	private VehicleEventLog loadVehicleEventLog(PersistentVehicleEventLog source) {
		return new VehicleEventLog(
				source.getUuid(), 
				source.getTimestamp(), 
				source.getType());
	}
	
	private SharedVehicle loadSharedVehicle(PersistentSharedVehicle source) {
		// The event log list is always empty here. Persisted shared-vehicle logs are not read.
		List<SharedVehicleEventLog> eventLogs = new ArrayList<>();
		Contact contact = communityService.retrieveContact(source.getContactUuid());
		Vehicle vehicle = retrieveVehicle(source.getVehicle().getUuid());
		return new SharedVehicle(
				source.getUuid(), 
				contact, 
				vehicle, 
				source.getState(), 
				eventLogs);
	}
	
	private void synchronizeAddVehicle(Vehicle vehicle) {
		vehicles.put(vehicle.getUuid(), vehicle);
		vehiclesToCreate.add(vehicle);
		selectActivePaint(vehicle);
		eventPublisher.publishEvent(new VehicleAddedEvent(this, vehicle));
	}
	
	private void synchronizeUpdateVehicle(Vehicle vehicle) {
		// Re-inserts the vehicle under its UUID, replacing any other instance stored there.
		vehicles.remove(vehicle.getUuid());
		vehicles.put(vehicle.getUuid(), vehicle);
		selectActivePaint(vehicle);
		eventPublisher.publishEvent(new VehicleUpdatedEvent(this, vehicle));
	}
	
	private void synchronizeDeleteVehicle(Vehicle vehicle) {
		// The vehicle's decoder is deleted along with the vehicle.
		if (vehicle.getDecoder() != null) {
			hardwareService.deleteDecoder(vehicle.getDecoder());
		}
		vehicles.remove(vehicle.getUuid());
		vehiclesToDelete.add(vehicle);
		eventPublisher.publishEvent(new VehicleDeletedEvent(this, vehicle));
	}
	
	private void synchronizeAddSharedVehicle(SharedVehicle sharedVehicle) {
		sharedVehicles.put(sharedVehicle.getUuid(), sharedVehicle);
		eventPublisher.publishEvent(new SharedVehicleAddedEvent(this, sharedVehicle));
	}
	
	private void synchronizeUpdateSharedVehicle(SharedVehicle sharedVehicle) {
		sharedVehicles.remove(sharedVehicle.getUuid());
		sharedVehicles.put(sharedVehicle.getUuid(), sharedVehicle);
		eventPublisher.publishEvent(new SharedVehicleUpdatedEvent(this, sharedVehicle));		
	}
	
	private void synchronizeDeleteSharedVehicle(SharedVehicle sharedVehicle) {
		sharedVehicles.remove(sharedVehicle.getUuid());
		eventPublisher.publishEvent(new SharedVehicleDeletedEvent(this, sharedVehicle));
	}
	
	private void selectActivePaint(Vehicle vehicle) {
		// When the cache has no paint for the vehicle, its previous active paint UUID is kept.
		Paint current = cacheService.retrievePaint(vehicle);
		if (current != null) {
			vehicle.setActivePaintUuid(current.getUuid());
		}
	}
}

/*
 * Runs a one-vehicle workshop. Each action that changes it is synchronized on the service: it
 * checks that a vehicle, and usually its decoder, is present, delegates the change to
 * InventoryService or HardwareService, then publishes an update. Programming actions first call
 * acquire, which resolves the layout's service track driver through GameService and
 * SchematicService, refuses it when it is missing, unbound or busy, and locks it for the workshop.
 * The held driver stays in trackDriver until clear, or a switch to another driver, releases it
 * after cancelling any scan. Two listeners keep the state current: a deleted vehicle empties the
 * workshop, and track driver progress is republished as workshop updates.
 */
package com.calvoza.commander.client.core.subscription.workshop;

import com.calvoza.commander.client.core.subscription.game.GameService;
import com.calvoza.commander.client.core.subscription.game.GameSettings;
import com.calvoza.commander.client.core.subscription.hardware.AddressDiagnostic;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverLock;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.hardware.Programmer;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerScanContextVariable;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequence;
import com.calvoza.commander.client.core.subscription.hardware.ScanState;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.inventory.VehicleDeletedEvent;
import com.calvoza.commander.client.core.subscription.inventory.VehicleLocationType;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.dcc.configuration.AnalogControlOption;
import com.calvoza.dcc.configuration.BidirectionalCommunicationType;
import com.calvoza.dcc.configuration.DecoderConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.DigitalControlOption;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.configuration.Speed28StepMode;
import com.calvoza.dcc.core.AddressType;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.DecoderProbeAdapter;
import com.calvoza.dcc.core.DecoderType;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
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
 * Holds at most one vehicle, taken from stock or newly created, and programs its decoder on the
 * service track driver of the current layout. Every change publishes a WorkshopUpdatedEvent; every
 * refusal a WorkshopNotificationEvent. The workshop owns no rows: the vehicle and its decoder are
 * persisted by their own services.
 */
@Service
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class WorkshopService implements Workshop
{
	private static final Logger LOGGER = LoggerFactory.getLogger(WorkshopService.class);

	/**
	 * Used only by decoderFromScan: the class runs with transactions not supported, so committing
	 * the new decoder on its own needs an explicit transaction.
	 */
	@Resource
	private PlatformTransactionManager transactionManager;

	/**
	 * Publishes every workshop event and is also handed to each ProgrammerSequence that
	 * queueConfiguration builds.
	 */
	@Resource
	private ApplicationEventPublisher eventPublisher;

	@Resource
	private InventoryService inventoryService;

	@Resource
	private HardwareService hardwareService;

	@Resource
	private GameService gameService;

	@Resource
	private SchematicService schematicService;

	/**
	 * The vehicle in the workshop, and the track driver the workshop holds with lock WORKSHOP.
	 * Actions are synchronized; getters are not, because the programmer threads reach them
	 * through the events.
	 */
	private volatile Vehicle vehicle = null;
	/**
	 * Set only by acquire, after the WORKSHOP lock has been read back. releaseTrackDriver clears
	 * it before giving up the lock.
	 */
	private volatile DigitalTrackDriver trackDriver = null;

	/**
	 * Starts empty: vehicles left in the workshop went back to stock when the inventory loaded.
	 */
	public synchronized void initialize()
	{
		LOGGER.debug("Initializing workshop service");
		vehicle = null;
		trackDriver = null;
	}

	/**
	 * Nothing to write: the workshop owns no rows.
	 */
	public void persistUpdates()
	{
	}

	/**
	 * Nothing to delete: the workshop owns no rows.
	 */
	public void persistDeletes()
	{
	}

	/**
	 * UNAVAILABLE without a bound service track driver, BUSY while it is used by a simulation or
	 * scans or runs a sequence, OFF otherwise.
	 */
	@Override
	public WorkshopState getState()
	{
		// The bound check comes before the lock and programmer are read, so an unbound driver
		// reports UNAVAILABLE even if a simulation has locked it.
		DigitalTrackDriver dtd = getExpectedTrackDriver();
		if (dtd == null || !dtd.isBound())
			return WorkshopState.UNAVAILABLE;
		Programmer programmer = dtd.getProgrammer();
		// A WORKSHOP lock does not count as busy; only a SIMULATION lock, a running scan or a
		// current sequence does. This lets acquire accept a driver that the workshop already
		// holds.
		if (dtd.getLock() == DigitalTrackDriverLock.SIMULATION || programmer.getScanState() == ScanState.RUNNING || programmer.getCurrentSequence() != null)
			return WorkshopState.BUSY;
		return WorkshopState.OFF;
	}

	/**
	 * The service track driver of the current layout, or null.
	 */
	@Override
	public DigitalTrackDriver getExpectedTrackDriver()
	{
		// Returns null at each missing link: no game settings, or no layout for the current layout
		// UUID.
		GameSettings settings = gameService.retrieveGameSettings();
		if (settings == null)
			return null;
		Layout layout = schematicService.retrieveLayout(settings.getCurrentLayoutUuid());
		return layout != null ? layout.getServiceTrackDriver() : null;
	}

	/**
	 * The track driver the workshop holds, or null.
	 */
	@Override
	public DigitalTrackDriver getTrackDriver()
	{
		return trackDriver;
	}

	/**
	 * The vehicle in the workshop, or null.
	 */
	@Override
	public Vehicle getVehicle()
	{
		return vehicle;
	}

	/**
	 * The decoder of the vehicle in the workshop, or null.
	 */
	@Override
	public DigitalEquipmentDecoder getDecoder()
	{
		// Reads the volatile field once, so a concurrent clear cannot set it to null between the
		// check and the call.
		Vehicle v = vehicle;
		return v != null ? v.getDecoder() : null;
	}

	/**
	 * Null without a decoder or when its diagnostic is switched off.
	 */
	@Override
	public AddressDiagnostic getAddressDiagnostic()
	{
		DigitalEquipmentDecoder decoder = getDecoder();
		if (decoder == null || decoder.isIgnoreDiagnostic())
			return null;
		// Runs the address check through HardwareService on every call; the result is not kept.
		return hardwareService.checkAddress(decoder, decoder.getPrimaryAddress());
	}

	/**
	 * Creates a new vehicle in stock and takes it into the workshop.
	 */
	public synchronized void createVehicle()
	{
		// Checked before inventoryService.createVehicle, so a refused call leaves no new vehicle
		// in stock.
		if (vehicle != null)
		{
			fireNotification(WorkshopNotificationType.WORKSHOP_BUSY, vehicle.getUuid().toString());
			return;
		}
		// setupVehicle re-enters the same monitor, which synchronized methods allow. The new
		// vehicle still goes through the ON_LAYOUT check.
		setupVehicle(inventoryService.createVehicle());
	}

	/**
	 * Takes the vehicle out of stock into the workshop; refused while it runs in a simulation or
	 * while another vehicle is in the workshop.
	 */
	public synchronized void setupVehicle(Vehicle value)
	{
		// Checked first, so a vehicle on the layout is refused even when the workshop is empty.
		if (value.getLocationType() == VehicleLocationType.ON_LAYOUT)
		{
			fireNotification(WorkshopNotificationType.VEHICLE_IN_SIMULATION, value.getUuid().toString());
			return;
		}
		// Passing the vehicle that is already in the workshop is allowed; it is marked in depot
		// again and another update is published.
		if (vehicle != null && vehicle != value)
		{
			fireNotification(WorkshopNotificationType.WORKSHOP_BUSY, vehicle.getUuid().toString());
			return;
		}
		// The field keeps the instance that markVehicleInDepot returns, not the argument. The
		// identity checks in onVehicleDeleted compare against this instance.
		vehicle = inventoryService.markVehicleInDepot(value);
		fireUpdated();
	}

	/**
	 * Gives the vehicle back to stock and releases the track driver.
	 */
	public synchronized void releaseToDepot()
	{
		if (vehicle != null)
			inventoryService.storeVehicle(vehicle);
		// Runs even when the workshop is empty, so this call always releases any held driver and
		// always publishes an update.
		clear();
	}

	/**
	 * Deletes the vehicle; onVehicleDeleted then empties the workshop.
	 */
	public synchronized void deleteVehicle()
	{
		// The field is not cleared here. The workshop is emptied only when a VehicleDeletedEvent
		// carries this very instance.
		if (vehicle != null)
			inventoryService.deleteVehicle(vehicle);
	}

	/**
	 * Starts a decoder scan on the service track driver.
	 */
	public synchronized void decoderStartScan()
	{
		// Only a vehicle is required, not a decoder: decoderFromScan can create the decoder from
		// the scan result.
		if (vehicle == null)
			return;
		DigitalTrackDriver dtd = acquire();
		if (dtd == null)
			return;
		// No maker-specific adapter is supplied: the probe identifies the decoder by the standard
		// CVs.
		dtd.getProgrammer().startScan(new ArrayList<DecoderProbeAdapter>());
		fireUpdated();
	}

	/**
	 * Cancels a running scan.
	 */
	public synchronized void decoderStopScan()
	{
		// If no driver is held, nothing is cancelled, but an update is still published.
		if (trackDriver != null)
			trackDriver.getProgrammer().stopScan(ScanState.CANCELED);
		fireUpdated();
	}

	/**
	 * After a successful scan, creates the scanned decoder with the variables read and puts it in
	 * the vehicle in place of its former decoder.
	 */
	public synchronized void decoderFromScan()
	{
		Vehicle v = vehicle;
		// Requires the driver that the workshop holds, not just the expected one; the scan must
		// have been started through acquire.
		if (v == null || trackDriver == null)
			return;
		Programmer programmer = trackDriver.getProgrammer();
		// Only a SUCCESS scan that has a result is turned into a decoder; a cancelled or failed
		// scan leaves everything as it was.
		if (programmer.getScanState() != ScanState.SUCCESS || programmer.getScanResult() == null)
			return;
		DecoderType type = programmer.getScanResult().getDecoderType();
		Map<ConfigurationVariableIdentification, Integer> cvs = new HashMap<>();
		if (programmer.getScanContext() != null)
		{
			for (ProgrammerScanContextVariable item : programmer.getScanContext().getVariables())
			{
				// Variables that were not read validly, or that have no value, are skipped.
				// createDecoder therefore gets only values that were actually read, and the map
				// may be empty.
				if (item.isValid() && item.getValue() != null)
					cvs.put(item.getIdentification(), item.getValue());
			}
		}
		// The decoder row is written and committed at once, before the persistence thread sees the
		// decoder.
		DigitalEquipmentDecoder decoder = null;
		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = transactionManager.getTransaction(def);
		try
		{
			decoder = hardwareService.createDecoder(type.getManufacturer(), type.getManufacturerCode(), cvs);
			// Committing marks the status completed, so the finally block rolls back only when
			// createDecoder or commit threw.
			transactionManager.commit(status);
		}
		catch (Exception e)
		{
			LOGGER.error("Failed to create scanned decoder", e);
			// On failure, the vehicle keeps its former decoder and the scan result is kept, so the
			// conversion can be tried again.
			return;
		}
		finally
		{
			if (!status.isCompleted())
				transactionManager.rollback(status);
		}
		// The former decoder is read before the vehicle is pointed at the new one, and deleted
		// only afterwards, so the vehicle never refers to a deleted decoder.
		DigitalEquipmentDecoder former = v.getDecoder();
		inventoryService.updateVehicle(v, v.isDecoderDone(), decoder);
		if (former != null)
			hardwareService.deleteDecoder(former);
		// Resetting the scan stops the same result from being turned into a second decoder.
		programmer.resetScan();
		fireUpdated();
	}

	/**
	 * Marks the decoder step as done.
	 */
	public synchronized void decoderDone()
	{
		if (vehicle == null)
			return;
		// The decoder is passed back unchanged; only the done flag changes.
		inventoryService.updateVehicle(vehicle, true, vehicle.getDecoder());
		fireUpdated();
	}

	/**
	 * Resets the decoder to its factory values; its settings are invalidated once the reset
	 * succeeds.
	 */
	public synchronized void decoderReset()
	{
		// acquire runs only when there is a decoder, so a missing decoder returns without
		// publishing a notification.
		DigitalTrackDriver dtd = getDecoder() != null ? acquire() : null;
		if (dtd == null)
			return;
		// The sequence works on the current settings profile, and the reset queued by
		// InventoryService is flagged to invalidate them on success.
		inventoryService.resetDecoderSettings(vehicle, getDecoder().getCurrentSettings(), dtd, true).setInvalidateOnSuccess();
		fireUpdated();
	}

	/**
	 * Gives the decoder the next free multifunction address.
	 */
	public synchronized void decoderFixAddress()
	{
		DigitalEquipmentDecoder decoder = getDecoder();
		if (decoder == null)
			return;
		// A value at or below zero means no address is free. For example, 0 leaves the primary
		// address unchanged and publishes no update.
		int value = hardwareService.selectAddress(AddressType.MULTIFUNCTION).getAddressValue();
		if (value <= 0)
		{
			LOGGER.warn("No free multifunction address");
			return;
		}
		hardwareService.updateDecoderPrimaryAddress(decoder, value);
		fireUpdated();
	}

	/**
	 * Switches the address diagnostic off.
	 */
	public synchronized void decoderDisableAddressDiagnostic()
	{
		setIgnoreDiagnostic(true);
	}

	/**
	 * Switches the address diagnostic on.
	 */
	public synchronized void decoderEnableAddressDiagnostic()
	{
		setIgnoreDiagnostic(false);
	}

	/**
	 * Reads every CV of the current settings from the decoder.
	 */
	public synchronized void decoderFullRead()
	{
		DigitalTrackDriver dtd = getDecoder() != null ? acquire() : null;
		if (dtd == null)
			return;
		// Like decoderFullWrite and decoderReset, this acquires the driver first; each refusal has
		// already been published as a notification by acquire.
		inventoryService.readDecoderSettings(vehicle, getDecoder().getCurrentSettings(), dtd, true);
		fireUpdated();
	}

	/**
	 * Writes every CV of the current settings to the decoder.
	 */
	public synchronized void decoderFullWrite()
	{
		DigitalTrackDriver dtd = getDecoder() != null ? acquire() : null;
		if (dtd == null)
			return;
		inventoryService.writeDecoderSettings(vehicle, getDecoder().getCurrentSettings(), dtd, true);
		fireUpdated();
	}

	/**
	 * Reads the CVs of one configuration from the decoder.
	 */
	public synchronized void decoderRead(DecoderConfigurationType configurationType)
	{
		// Both directions share queueConfiguration; the flag selects read operations (true) or
		// write operations (false).
		queueConfiguration(configurationType, true);
	}

	/**
	 * Writes the CVs of one configuration to the decoder, except read-only and invalid ones.
	 */
	public synchronized void decoderWrite(DecoderConfigurationType configurationType)
	{
		queueConfiguration(configurationType, false);
	}

	/**
	 * Updates the primary communication configuration.
	 */
	public synchronized void updateDecoderPrimaryCommunicationConfiguration(int address, boolean bidirectionalEnabled, boolean alternatePowerEnabled)
	{
		if (getDecoder() == null)
			return;
		// This and the update methods below share one pattern: return if there is no decoder,
		// delegate to HardwareService, publish an update. No track driver is acquired and nothing
		// is queued on the programmer.
		hardwareService.updateDecoderPrimaryCommunicationConfiguration(getDecoder(), address, bidirectionalEnabled, alternatePowerEnabled);
		fireUpdated();
	}

	/**
	 * Updates the bidirectional configuration.
	 */
	public synchronized void updateDecoderBidirectionalConfiguration(EnumSet<BidirectionalCommunicationType> enabledBidirectionalTypes)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderBidirectionalConfiguration(getDecoder(), enabledBidirectionalTypes);
		fireUpdated();
	}

	/**
	 * Updates the analog control configuration.
	 */
	public synchronized void updateDecoderAnalogControlConfiguration(EnumSet<AnalogControlOption> enabledOptions)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderAnalogControl(getDecoder(), enabledOptions);
		fireUpdated();
	}

	/**
	 * Updates the digital control configuration.
	 */
	public synchronized void updateDecoderDigitalControlConfiguration(EnumSet<DigitalControlOption> enabledOptions)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderDigitalControl(getDecoder(), enabledOptions);
		fireUpdated();
	}

	/**
	 * Updates the consist configuration.
	 */
	public synchronized void updateDecoderConsistConfiguration(int consistAddress, EnumSet<FunctionKey> enabledFunctionKeys)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderConsistConfiguration(getDecoder(), consistAddress, enabledFunctionKeys);
		fireUpdated();
	}

	/**
	 * Updates the owner identification configuration.
	 */
	public synchronized void updateDecoderOwnerIdentificationConfiguration(int ownerId)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderOwnerIdentificationConfiguration(getDecoder(), ownerId);
		fireUpdated();
	}

	/**
	 * Stores the function mapping configuration as it is.
	 */
	public synchronized void updateDecoderFunctionMappingConfiguration()
	{
		if (getDecoder() == null)
			return;
		// Takes no arguments: the function mapping already held by the decoder is handed to
		// HardwareService to be stored.
		hardwareService.updateDecoderFunctionMappingConfiguration(getDecoder());
		fireUpdated();
	}

	/**
	 * Updates the speed control configuration.
	 */
	public synchronized void updateDecoderSpeedControlConfiguration(Speed28StepMode speed28StepMode)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderSpeedControlConfiguration(getDecoder(), speed28StepMode);
		fireUpdated();
	}

	/**
	 * Updates the motor control configuration.
	 */
	public synchronized void updateDecoderMotorControlConfiguration(int voltageMin, int voltageMid, int voltageMax, int voltageKickStart, int pwmPeriod)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderMotorControlConfiguration(getDecoder(), voltageMin, voltageMid, voltageMax, voltageKickStart, pwmPeriod);
		fireUpdated();
	}

	/**
	 * Updates the sound configuration.
	 */
	public synchronized void updateDecoderSoundConfiguration(int masterVolume)
	{
		if (getDecoder() == null)
			return;
		hardwareService.updateDecoderSoundConfiguration(getDecoder(), masterVolume);
		fireUpdated();
	}

	/**
	 * Stores the light configuration as it is.
	 */
	public synchronized void updateDecoderLightConfiguration()
	{
		if (getDecoder() == null)
			return;
		// Same as the function mapping update: the light configuration already on the decoder is
		// stored as it is.
		hardwareService.updateDecoderLightConfiguration(getDecoder());
		fireUpdated();
	}

	/**
	 * Adds a copy of the settings profile to the decoder.
	 */
	public synchronized void decoderDuplicateSettings(DigitalEquipmentDecoderSettings settings)
	{
		if (getDecoder() == null)
			return;
		// Settings profiles are handled by InventoryService with the vehicle, not by
		// HardwareService. The settings argument is not checked against the decoder here.
		inventoryService.duplicateDecoderSettings(vehicle, settings);
		fireUpdated();
	}

	/**
	 * Makes the settings profile the current one.
	 */
	public synchronized void decoderActivateSettings(DigitalEquipmentDecoderSettings settings)
	{
		if (getDecoder() == null)
			return;
		inventoryService.activateDecoderSettings(vehicle, settings);
		fireUpdated();
	}

	/**
	 * Renames the settings profile.
	 */
	public synchronized void decoderUpdateSettings(DigitalEquipmentDecoderSettings settings, String designation)
	{
		if (getDecoder() == null)
			return;
		inventoryService.updateDecoderSettings(vehicle, settings, designation);
		fireUpdated();
	}

	/**
	 * Deletes the settings profile.
	 */
	public synchronized void decoderDeleteSettings(DigitalEquipmentDecoderSettings settings)
	{
		if (getDecoder() == null)
			return;
		inventoryService.deleteDecoderSettings(vehicle, settings);
		fireUpdated();
	}

	/**
	 * Updates the prototype step. The type and prototype name are required and the names must fit
	 * their columns; otherwise nothing changes.
	 */
	public synchronized void updatePrototype(
			VehicleType vehicleType,
			EnergyType energyType,
			String prototype,
			boolean prototypeCustom,
			UUID prototypeUuid,
			String serie,
			boolean serieCustom,
			UUID serieUuid,
			String paint,
			boolean paintCustom,
			UUID paintUuid)
	{
		if (vehicle == null)
			return;
		// The prototype name may have up to 100 characters; serie and paint are capped at 50 by
		// fits. A 101-character prototype or a 51-character paint is rejected with only a log
		// warning, and no notification is published. The energy type may be null.
		if (vehicleType == null || prototype == null || prototype.length() > 100 || !fits(serie) || !fits(paint))
		{
			LOGGER.warn("Rejected prototype of vehicle [{}]", vehicle.getUuid());
			return;
		}
		// Passes the current done flag, so editing does not change whether the step is complete.
		inventoryService.updateVehiclePrototype(vehicle, vehicle.isPrototypeDone(), vehicleType, energyType,
				prototype, prototypeCustom, prototypeUuid, serie, serieCustom, serieUuid, paint, paintCustom, paintUuid);
		fireUpdated();
	}

	/**
	 * Marks the prototype step as done.
	 */
	public synchronized void prototypeDone()
	{
		Vehicle v = vehicle;
		if (v == null)
			return;
		// Every prototype field is written back with its current value; only the done flag becomes
		// true.
		inventoryService.updateVehiclePrototype(v, true, v.getVehicleType(), v.getEnergyType(),
				v.getPrototype(), v.isPrototypeCustom(), v.getPrototypeUuid(), v.getSerie(), v.isSerieCustom(), v.getSerieUuid(),
				v.getPaint(), v.isPaintCustom(), v.getPaintUuid());
		fireUpdated();
	}

	/**
	 * Updates the model step. The names must fit their columns; otherwise nothing changes.
	 */
	public synchronized void updateModel(
			String manufacturer,
			boolean manufacturerCustom,
			UUID manufacturerUuid,
			String reference,
			boolean referenceCustom,
			UUID referenceUuid)
	{
		if (vehicle == null)
			return;
		// Both names go through fits: null passes, and 51 characters or more is rejected with only
		// a log warning.
		if (!fits(manufacturer) || !fits(reference))
		{
			LOGGER.warn("Rejected model of vehicle [{}]", vehicle.getUuid());
			return;
		}
		inventoryService.updateVehicleModel(vehicle, vehicle.isModelDone(),
				manufacturer, manufacturerCustom, manufacturerUuid, reference, referenceCustom, referenceUuid);
		fireUpdated();
	}

	/**
	 * Marks the model step as done.
	 */
	public synchronized void modelDone()
	{
		Vehicle v = vehicle;
		if (v == null)
			return;
		// Every model field is written back unchanged; only the done flag becomes true.
		inventoryService.updateVehicleModel(v, true,
				v.getManufacturer(), v.isManufacturerCustom(), v.getManufacturerUuid(), v.getReference(), v.isReferenceCustom(), v.getReferenceUuid());
		fireUpdated();
	}

	/**
	 * A vehicle deleted while in the workshop, here or from the inventory, empties the workshop.
	 */
	@EventListener
	public synchronized void onVehicleDeleted(VehicleDeletedEvent event)
	{
		// Compares by identity, so the event must carry the same Vehicle instance that this
		// workshop holds.
		if (vehicle != null && vehicle == event.getVehicle())
			clear();
	}

	/**
	 * Scan and sequence progress arrive as track driver updates. Not synchronized: the programmer
	 * threads publish them.
	 */
	@EventListener
	public void onDigitalTrackDriverUpdated(DigitalTrackDriverUpdatedEvent event)
	{
		DigitalTrackDriver dtd = event.getDigitalTrackDriver();
		// Also matches the expected driver, so scan or sequence progress on the layout's service
		// driver refreshes the workshop before the workshop holds it. On this path the driver
		// lookup runs on the publishing thread.
		if (dtd != null && (dtd == trackDriver || dtd == getExpectedTrackDriver()))
			fireUpdated();
	}

	/**
	 * Returns the service track driver held for the workshop, or null after publishing why it
	 * cannot be used.
	 */
	private DigitalTrackDriver acquire()
	{
		DigitalTrackDriver dtd = getExpectedTrackDriver();
		if (dtd == null)
		{
			fireNotification(WorkshopNotificationType.TRACK_DRIVER_NOT_DEFINED, "");
			return null;
		}
		if (!dtd.isBound())
		{
			fireNotification(WorkshopNotificationType.TRACK_DRIVER_NOT_BOUND, dtd.getUuid().toString());
			return null;
		}
		// A driver that the workshop already holds passes this check unless it is scanning or
		// running a sequence, because getState ignores the WORKSHOP lock.
		if (getState() == WorkshopState.BUSY)
		{
			fireNotification(WorkshopNotificationType.WORKSHOP_BUSY, dtd.getUuid().toString());
			return null;
		}
		// The layout may have changed since the former driver was taken.
		if (trackDriver != null && trackDriver != dtd)
			releaseTrackDriver();
		// Acquisition reports no failure: the lock is read back.
		dtd.acquireForWorkshop();
		// Any lock other than WORKSHOP means another holder won, and it is reported like a busy
		// workshop.
		if (dtd.getLock() != DigitalTrackDriverLock.WORKSHOP)
		{
			fireNotification(WorkshopNotificationType.WORKSHOP_BUSY, dtd.getUuid().toString());
			return null;
		}
		// trackDriver is recorded only after the lock has been confirmed.
		trackDriver = dtd;
		return dtd;
	}

	/**
	 * Builds one ProgrammerSequence for every variable of the chosen configuration and queues it
	 * on the held driver.
	 */
	private void queueConfiguration(DecoderConfigurationType configurationType, boolean read)
	{
		DigitalEquipmentDecoder decoder = getDecoder();
		// A decoder without this configuration type gives null, and the call ends silently before
		// any driver is acquired.
		DecoderConfiguration configuration = decoder != null ? decoder.getConfiguration(configurationType) : null;
		if (configuration == null)
			return;
		DigitalTrackDriver dtd = acquire();
		if (dtd == null)
			return;
		DigitalEquipmentDecoderSettings settings = decoder.getCurrentSettings();
		ProgrammerSequence sequence = new ProgrammerSequence(eventPublisher, decoder.getPrimaryAddress(), true, vehicle, settings, true);
		for (ConfigurationVariableIdentification cv : configuration.getVariables())
		{
			// Reads queue every variable. Writes skip read-only variables and those that the
			// current settings mark invalid, so a configuration with nothing writable still queues
			// an empty sequence.
			if (read)
				sequence.addReadOperation(cv);
			else if (!cv.isReadOnly() && settings.isValid(cv))
				sequence.addWriteOperation(cv);
		}
		dtd.getProgrammer().queueSequence(sequence);
		fireUpdated();
	}

	private void setIgnoreDiagnostic(boolean value)
	{
		if (getDecoder() == null)
			return;
		// Unlike the other decoder changes, this flag is set on the decoder object directly rather
		// than through HardwareService.
		getDecoder().setIgnoreDiagnostic(value);
		fireUpdated();
	}

	private void releaseTrackDriver()
	{
		DigitalTrackDriver dtd = trackDriver;
		// The field is cleared before the driver is touched, so the workshop no longer claims the
		// driver even if a call below throws.
		trackDriver = null;
		if (dtd == null)
			return;
		// Any scan is cancelled and its state reset before the lock is given up.
		dtd.getProgrammer().stopScan(ScanState.CANCELED);
		dtd.getProgrammer().resetScan();
		// Only a WORKSHOP lock is released; a lock taken by a simulation is left alone.
		if (dtd.getLock() == DigitalTrackDriverLock.WORKSHOP)
			dtd.release();
	}

	private void clear()
	{
		// The driver is released before the vehicle is dropped, and the final update shows both as
		// gone.
		releaseTrackDriver();
		vehicle = null;
		fireUpdated();
	}

	private static boolean fits(String value)
	{
		// Null passes because these names are optional. The limit is inclusive: 50 characters
		// passes, 51 fails.
		return value == null || value.length() <= 50;
	}

	private void fireUpdated()
	{
		// The service is both the source and the payload, so listeners read the current state back
		// through the Workshop getters.
		eventPublisher.publishEvent(new WorkshopUpdatedEvent(this, this));
	}

	private void fireNotification(WorkshopNotificationType type, String value)
	{
		// Every refusal is logged at warn level before it is published, so it shows in the log
		// even if nothing listens.
		LOGGER.warn("Workshop refused: {} {}", type, value);
		eventPublisher.publishEvent(new WorkshopNotificationEvent(this, this, type, value));
	}
}

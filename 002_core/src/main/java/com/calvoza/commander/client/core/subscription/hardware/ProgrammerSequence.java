/*
 * Runs an ordered list of decoder programming steps against a TrackDriver: callers append read,
 * write, delay and decoder-activation operations, then execute switches the track to service or
 * operation mode, runs each operation in turn and finally switches the track off. The operations
 * call back into readVariable, writeVariable and activateDecoder. These share the values map of
 * CVs, which the constructor seeds from the settings' pending values and every read updates.
 * Progress and vehicle changes go out as Spring application events, and the listener passed to
 * execute hears the final outcome. Operations must be added before execute, and cancel only takes
 * effect between operations.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.inventory.VehicleUpdatedEvent;
import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.ProgrammerException;
import com.calvoza.dcc.core.ProgrammerState;
import com.calvoza.dcc.core.SpeedStepMode;
import com.calvoza.dcc.core.TrackDriver;
import com.calvoza.dcc.core.TrackDriverDccState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class ProgrammerSequence {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProgrammerSequence.class);

	/**
	 * Upper bound of 62000 ms for waitProgrammerReady's polling, measured from the start of each
	 * wait.
	 */
	private static final int CHARGING_TIMEOUT_MILLISECONDS = 62000;

	private ApplicationEventPublisher eventPublisher;

	private UUID uuid = UUID.randomUUID();

	/**
	 * Set only by execute; readVariable, writeVariable, activateDecoder and the mode helpers all
	 * use it, so they can only be used once execute has begun.
	 */
	private TrackDriver trackDriver;

	private Address address;

	private DigitalEquipmentDecoderSettings settings;

	/**
	 * When set, a successful run calls settings.invalidate before the final update event and the
	 * listener's success call.
	 */
	private boolean invalidateOnSuccess = false;

	private Vehicle vehicle;

	private boolean serviceMode;

	private boolean ignoreErrors;

	private ProgrammerSequenceState state = ProgrammerSequenceState.PENDING;

	private boolean sequenceSuccess = false;

	private List<ProgrammerSequenceOperation> operations = new ArrayList<>();

	/**
	 * Reads and writes use separate sets, so one CV can be queued once as a read and once as a
	 * write.
	 */
	private Set<ConfigurationVariableIdentification> readVariableList = new HashSet<>();

	private Set<ConfigurationVariableIdentification> writeVariableList = new HashSet<>();

	/**
	 * 1-based position of the running operation; 0 until the first operation starts.
	 */
	private int currentOperationIndex = 0;

	private ProgrammerSequenceOperation currentOperation = null;

	private long startTimestamp = 0L;

	private int estimatedDurationSeconds = 0;

	private int remainingDurationSeconds = 0;

	/**
	 * Last known value per CV: seeded with pending values in the constructor, overwritten by every
	 * read, and the source of every value written.
	 */
	private Map<ConfigurationVariableIdentification, Integer> values = new HashMap<>();

	/**
	 * True while execute runs; cancel clears it, and the loop checks it before each operation.
	 */
	private boolean started = false;

	public ProgrammerSequence(ApplicationEventPublisher eventPublisher, Address address, boolean serviceMode, Vehicle vehicle, DigitalEquipmentDecoderSettings settings, boolean ignoreErrors) {
		this.eventPublisher = eventPublisher;
		this.serviceMode = serviceMode;
		this.address = address;
		this.vehicle = vehicle;
		this.settings = settings;
		this.ignoreErrors = ignoreErrors;

		// This seeded value is what writeVariable sends unless a read of the same CV runs first
		// and replaces it.
		for (DigitalEquipmentDecoderSettingsVariable variable : settings.getVariables()) {
			values.put(variable.getIdentification(), variable.getPendingValue());
		}
	}

	public UUID getUuid() {
		return uuid;
	}

	public Vehicle getVehicle() {
		return vehicle;
	}

	public DigitalEquipmentDecoderSettings getSettings() {
		return settings;
	}

	public void setInvalidateOnSuccess() {
		invalidateOnSuccess = true;
	}

	public ProgrammerSequenceState getState() {
		return state;
	}

	/**
	 * Assigns the state without publishing anything; callers send ProgrammerSequenceUpdatedEvent
	 * themselves.
	 */
	protected void setState(ProgrammerSequenceState value) {
		if (state != value) {
			this.state = value;
		}
	}

	public void addDelay(int milliSeconds) {
		operations.add(new ProgrammerSequenceOperationDelay(milliSeconds));
	}

	/**
	 * Returns the backing list itself, so a caller's changes alter what execute runs.
	 */
	public List<ProgrammerSequenceOperation> getOperations() {
		return operations;
	}

	/**
	 * Unlike the read and write helpers, this makes no duplicate check, and neither do addDelay
	 * and addActivateDecoder.
	 */
	public void addOperation(ProgrammerSequenceOperation operation) {
		operations.add(operation);
	}

	public void addReadOperation(ConfigurationVariableIdentification identification) {
		// Avoid duplicate values
		if (readVariableList.contains(identification)) {
			return;
		}
		readVariableList.add(identification);
		operations.add(new ProgrammerSequenceOperationRead(identification));
	}

	public ProgrammerSequenceOperation getCurrentOperation() {
		return currentOperation;
	}

	public int getCurrentOperationIndex() {
		return currentOperationIndex;
	}

	public int getOperationCount() {
		return operations.size();
	}

	public int getEstimatedDurationSeconds() {
		return estimatedDurationSeconds;
	}

	public int getRemainingDurationSeconds() {
		return remainingDurationSeconds;
	}

	public void addActivateDecoder() {
		operations.add(new ProgrammerSequenceOperationActivateDecoder());
	}

	public void addWriteOperation(ConfigurationVariableIdentification identification) {
		// Avoid duplicate values
		if (writeVariableList.contains(identification)) {
			return;
		}
		writeVariableList.add(identification);
		operations.add(new ProgrammerSequenceOperationWrite(identification));
	}

	/**
	 * Returns the final success flag. A failure to enter a mode returns false early, but the
	 * finally block still switches the track off, sets FAILED and notifies the listener.
	 */
	public boolean execute(ProgrammerSequenceListener listener, TrackDriver trackDriver) {
		this.trackDriver = trackDriver;
		LOGGER.info("Executing programmer sequence");
		this.started = true;
		setState(ProgrammerSequenceState.RUNNING);
		eventPublisher.publishEvent(new ProgrammerSequenceUpdatedEvent(this, this));
		try {
			// Enter service or operation mode as per request
			if (serviceMode == true) {
				if (!enterServiceMode()) {
					LOGGER.error("Failed to enter service mode");
					return false;
				}
				// Wait for programmer to become ready
				if (!waitProgrammerReady()) {
					LOGGER.error("Failed to obtain programmer ready state");
					return false;
				}
			}
			else {
				if (!enterOperationMode()) {
					LOGGER.error("Failed to enter operation mode");
					return false;
				}
			}
			try {
				int index = 1;
				boolean noError = true;
				int operationCount = operations.size();
				startTimestamp = System.currentTimeMillis();
				// Until the first operation ends, the estimate is one second per operation, e.g. 8
				// operations give 8 seconds.
				estimatedDurationSeconds = operationCount;
				remainingDurationSeconds = estimatedDurationSeconds;
				for (ProgrammerSequenceOperation operation : operations) {
					// check for cancelation
					if (started == false) {
						noError = false;
						break;
					}
					currentOperation = operation;
					currentOperationIndex = index++;
					eventPublisher.publishEvent(new ProgrammerSequenceUpdatedEvent(this, this));
					operation.execute(this, trackDriver, address);
					// With ignoreErrors set, a failed step is only logged and the loop moves on,
					// so noError can still end true.
					if (operation.getState() != ProgrammerSequenceOperationState.SUCCESS) {
						if (ignoreErrors == false) {
							LOGGER.error("Sequence operation failed");
							noError = false;
							break;
						}
						else {
							LOGGER.warn("Ignoring failed operation");
						}
					}
					// Scales the elapsed time by total operations over completed ones. Example:
					// with 10 operations and 4000 ms elapsed after the 2nd, 4000*10/2 = 20000 ms,
					// so 20 s estimated and 20 - 4 = 16 s remaining. currentOperationIndex is at
					// least 1 here, so there is no division by zero.
					long timestamp = System.currentTimeMillis();
					long delta = timestamp - startTimestamp;
					long milliseconds = (delta * operationCount) / currentOperationIndex;
					estimatedDurationSeconds = (int)(milliseconds / 1000L);
					remainingDurationSeconds = (int)(estimatedDurationSeconds - (delta / 1000L));
				}
				// Force refresh vehicle settings; a sequence on the bare programming track has no vehicle
				if (vehicle != null) {
					vehicle.getDecoder().refreshSettings();
					eventPublisher.publishEvent(new VehicleUpdatedEvent(this, vehicle));
				}
				// A cancel or an unignored failure leaves noError false, so the finally block
				// reports FAILED.
				this.sequenceSuccess = noError;
			}
			catch (ProgrammerException e) {
				LOGGER.error("Aborting sequence due to errors");
				this.sequenceSuccess = false;
			}
		}
		finally {
			// In service mode, waits one second before switching the track off; an interrupt only
			// shortens the wait.
			if (this.serviceMode == true) {
				try {
					Thread.sleep(1000L);
				}
				catch (InterruptedException e) {
				}
			}
			enterOffMode();
			// Notify listeners
			if (this.sequenceSuccess == true) {
				setState(ProgrammerSequenceState.SUCCESS);
				if (invalidateOnSuccess) {
					settings.invalidate();
				}
				eventPublisher.publishEvent(new ProgrammerSequenceUpdatedEvent(this, this));
				listener.onSequenceSuccess(this);
			}
			else {
				setState(ProgrammerSequenceState.FAILED);
				eventPublisher.publishEvent(new ProgrammerSequenceUpdatedEvent(this, this));
				listener.onSequenceFailed(this);
			}
		}
		this.started = false;
		LOGGER.info("Programmer sequence executed");
		return this.sequenceSuccess;
	}

	/**
	 * Only clears the flag. The current operation runs to completion, then execute stops before
	 * the next one and reports FAILED. Calling this before execute has no effect, because execute
	 * sets the flag again.
	 */
	public void cancel() {
		LOGGER.info("Canceling programmer sequence");
		if (this.started) {
			this.started = false;
		}
		LOGGER.info("Programmer sequence canceled");
	}

	/**
	 * Allocates a controller for the address with 28 speed steps. It either returns true or
	 * throws, so a failure reaches execute as a ProgrammerException.
	 */
	public boolean activateDecoder(Address address) throws ProgrammerException {
		trackDriver.allocateDecoderController(address, SpeedStepMode.NMRA_DCC_28, true);
		return true;
	}

	/**
	 * Makes up to 5 attempts, and an exception or a null result counts as a failed attempt. In
	 * service mode each attempt is followed by waitProgrammerReady, whose result is only logged.
	 * After 5 misses an optional CV is stored as 0 and reported as read, while a required CV
	 * returns false.
	 */
	public boolean readVariable(ConfigurationVariableIdentification identification) throws ProgrammerException {
		for (int count = 5; count > 0; count--) {
			Integer value = null;
			try {
				value = trackDriver.readConfigurationVariable(address, identification);
			}
			catch (Exception e) {
				LOGGER.error("Failed to read CV [{}]", identification.toString());
			}
			if (this.serviceMode == true) {
				// Wait for programmer ready state
				if (!waitProgrammerReady()) {
					LOGGER.error("Programmer is not ready, can not go ahead");
				}
				else {
					LOGGER.debug("Programmer is ready");
				}
			}
			if (value != null) {
				LOGGER.debug("Read CV [{}] / VALUE [{}]", identification, value);
				setVariableValue(identification, value);
				return true;
			}
			else {
				LOGGER.error("Failed to read variable");
			}
		}
		if (identification.isOptional()) {
			LOGGER.warn("Unable to read OPTIONAL variable whithin 5 retry");
			setVariableValue(identification, 0);
			return true;
		}
		LOGGER.error("Unable to read variable whithin 5 retry");
		return false;
	}

	/**
	 * Sends the value that values holds for this CV. Only a write that throws uses up one of the 5
	 * attempts. After a write that does not throw, service mode waits for the programmer, the
	 * vehicle's current settings mark the CV active, and true is returned.
	 */
	public boolean writeVariable(ConfigurationVariableIdentification identification) throws ProgrammerException {
		int count = 5;
		while (count > 0) {
			try {
				Integer value = getVariableValue(identification);
				boolean done = false;
				try {
					trackDriver.writeConfigurationVariable(address, identification, value);
					done = true;
				}
				catch (Exception e) {
					LOGGER.error("Failed to write CV [{}]", identification.toString());
					count--;
				}
				LOGGER.debug("Write CV [{}] / VALUE [{}]", identification, value);
				if (this.serviceMode == true) {
					// Wait for programmer ready state
					if (!waitProgrammerReady()) {
						LOGGER.error("Programmer is not ready, can not go ahead");
					}
					else {
						LOGGER.debug("Programmer is ready");
					}
				}
				if (done) {
					if (vehicle != null) {
						vehicle.getDecoder().getCurrentSettings().activate(identification);
					}
					return true;
				}
			}
			catch (Exception e) {
				LOGGER.error("Failed to write CV [{}]", identification.toString());
			}
		}
		LOGGER.error("Unable to write variable whithin 5 retry");
		return false;
	}

	public Integer getVariableValue(ConfigurationVariableIdentification identification) {
		return values.get(identification);
	}

	/**
	 * Each stored value also goes into settings through fromDecoder. When a vehicle is attached, a
	 * VehicleUpdatedEvent follows, so each successful read sends one event.
	 */
	public void setVariableValue(ConfigurationVariableIdentification identification, Integer value) {
		values.put(identification, value);
		settings.fromDecoder(identification, value);
		if (vehicle != null) {
			eventPublisher.publishEvent(new VehicleUpdatedEvent(this, vehicle));
		}
	}

	/**
	 * Compares by unboxing the stored Integer; a CV with no stored value never matches, so even a
	 * check against 0 gives false.
	 */
	public boolean variableMatch(ConfigurationVariableIdentification identification, int value) {
		Integer storedValue = values.get(identification);
		if (storedValue == null) {
			return false;
		}
		if (storedValue == value) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true at once if the driver is already in OPERATION. Otherwise it requests OPERATION
	 * and polls every 100 ms up to 10 times, about one second, while holding the track driver's
	 * monitor.
	 */
	private boolean enterOperationMode() {
		if (this.trackDriver.getTrackDriverDccState() == TrackDriverDccState.OPERATION) {
			LOGGER.debug("Track driver already in OPERATION MODE");
			return true;
		}
		LOGGER.debug("Requesting OPERATION MODE from track driver");
		int count = 10;
		try {
			trackDriver.enterOperationMode();
			// Wait for operation state
			synchronized (trackDriver) {
				while ((this.trackDriver.getTrackDriverDccState() != TrackDriverDccState.OPERATION) && (count > 0)) {
					Thread.sleep(100L);
					count--;
				}
				if (this.trackDriver.getTrackDriverDccState() == TrackDriverDccState.OPERATION) {
					LOGGER.debug("Track driver succesfully entered OPERATION MODE");
					return true;
				}
				else {
					LOGGER.error("OPERATION MODE not obtained in the required time");
					return false;
				}
			}
		}
		catch (InterruptedException e) {
			LOGGER.error("Interrupted while waiting for OPERATION MODE");
			return false;
		}
	}

	/**
	 * Same request-and-poll pattern as enterOperationMode, for SERVICE.
	 */
	private boolean enterServiceMode() {
		if (this.trackDriver.getTrackDriverDccState() == TrackDriverDccState.SERVICE) {
			LOGGER.debug("Track driver already in SERVICE MODE");
			return true;
		}
		LOGGER.debug("Requesting SERVICE MODE from track driver");
		int count = 10;
		try {
			trackDriver.enterServiceMode();
			// Wait for service state
			synchronized (trackDriver) {
				while ((this.trackDriver.getTrackDriverDccState() != TrackDriverDccState.SERVICE) && (count > 0)) {
					Thread.sleep(100L);
					count--;
				}
				if (this.trackDriver.getTrackDriverDccState() == TrackDriverDccState.SERVICE) {
					LOGGER.debug("Track driver succesfully entered SERVICE MODE");
					return true;
				}
				else {
					LOGGER.error("SERVICE MODE not obtained in the required time");
					return false;
				}
			}
		}
		catch (InterruptedException e) {
			LOGGER.error("Interrupted while waiting for SERVICE MODE");
			return false;
		}
	}

	/**
	 * Same polling pattern for OFF, but without holding the track driver's monitor.
	 */
	private boolean enterOffMode() {
		if (this.trackDriver.getTrackDriverDccState() == TrackDriverDccState.OFF) {
			LOGGER.debug("Track driver already in OFF MODE");
			return true;
		}
		LOGGER.debug("Requesting OFF MODE from track driver");
		int count = 10;
		try {
			trackDriver.enterOffMode();
			// Wait for off state
			while ((this.trackDriver.getTrackDriverDccState() != TrackDriverDccState.OFF) && (count > 0)) {
				Thread.sleep(100L);
				count--;
			}
			if (this.trackDriver.getTrackDriverDccState() == TrackDriverDccState.OFF) {
				LOGGER.debug("Track driver succesfully entered OFF MODE");
				return true;
			}
			else {
				LOGGER.error("OFF MODE not obtained in the required time");
				return false;
			}
		}
		catch (InterruptedException e) {
			LOGGER.error("Interrupted while waiting for OFF MODE");
			return false;
		}
	}

	/**
	 * Returns false at once unless the driver is in SERVICE. It polls every 100 ms while the
	 * programmer is CHARGING, BUSY, RECOVERY or CALIBRATING, for up to 62 s. It returns true only
	 * if the programmer ends IDLE, so any other state stops the wait with false.
	 */
	private boolean waitProgrammerReady() {
		LOGGER.debug("Waiting IDLE STATE from programmer");
		long beginTimestamp = System.currentTimeMillis();
		try {
			synchronized (trackDriver) {
				if (this.trackDriver.getTrackDriverDccState() != TrackDriverDccState.SERVICE) {
					LOGGER.error("Track driver leaved SERVICE MODE");
					return false;
				}
				ProgrammerState pgm = this.trackDriver.getProgrammerState();
				long deltaT;
				long currentTimestamp = System.currentTimeMillis();
				deltaT = currentTimestamp - beginTimestamp;
				while (((pgm == ProgrammerState.CHARGING)
						|| (pgm == ProgrammerState.BUSY)
						|| (pgm == ProgrammerState.RECOVERY)
						|| (pgm == ProgrammerState.CALIBRATING)) && (deltaT < CHARGING_TIMEOUT_MILLISECONDS)) {
					Thread.sleep(100L);
					pgm = this.trackDriver.getProgrammerState();
					currentTimestamp = System.currentTimeMillis();
					deltaT = currentTimestamp - beginTimestamp;
				}
				if (pgm == ProgrammerState.IDLE) {
					LOGGER.debug("Programmer is waiting for command");
					return true;
				}
				else {
					LOGGER.error("Programmer IDLE state not reached in the required time");
					return false;
				}
			}
		}
		catch (InterruptedException e) {
			LOGGER.error("Interrupted while waiting for programmer IDLE state");
			return false;
		}
	}
}

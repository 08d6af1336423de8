package com.calvoza.commander.client.core.subscription.simulation;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.common.SpeedLevel;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.inventory.VehicleSpeedLevel;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventAddLeadingVehicle;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventAddTrailingVehicle;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventDirectionSwitch;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventEmergencyStop;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventGracefullShutdown;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventHornPaddle;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventRemoveVehicle;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventResume;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventSoundLevel;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventSpeedPaddle;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventStart;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventStop;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventSuspend;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventTick;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventToggleActionKey;
import com.calvoza.commander.client.core.subscription.simulation.controllerevents.ControllerEventVehicleFunctionSwitch;
import com.calvoza.dcc.configuration.Direction;
import com.calvoza.dcc.configuration.FunctionGroup;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.core.DecoderController;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

/**
 * A model for the simulator's controller.
 */
public class SimulatorController implements StoredObject {

	/** Logging facility */
	private static final Logger LOGGER = LoggerFactory.getLogger(SimulatorController.class);

	/** Controller unique identifier */
	private UUID uuid;

	/** Parent simulator */
	private Simulator simulator;

	// The lists below are copy-on-write: the event processing thread changes them while request
	// threads build DTOs from them.

	/** All vehicles part of the current train */
	private List<Vehicle> train = new CopyOnWriteArrayList<Vehicle>();

	/** Locomotives sorted in front-to-back order */
	private List<Vehicle> locomotives = new CopyOnWriteArrayList<Vehicle>();

	/** Trails sorted in front-to-back order */
	private List<Vehicle> trails = new CopyOnWriteArrayList<Vehicle>();

	// =========== SOUND

	/** Global sound level [0-100] */
	private int soundLevel = 100;

	/** True if the global section is muted */
	private boolean soundMuted = false;

	// =========== SPEED

	/** Speed paddle position, used as index into the speed levels */
	private int currentSpeedPaddle = 0;

	/** Train direction */
	private Direction currentDirection = Direction.FORWARD;

	/** Current speed level */
	private SpeedLevel currentSpeedLevel;

	/** All speed levels supported by the simulator */
	private List<SpeedLevel> speedLevels = new CopyOnWriteArrayList<SpeedLevel>();

	/** Used to map locomotives to speed levels */
	private Map<Vehicle, Map<SpeedLevel, SpeedLevel>> mappedSpeeds = new HashMap<Vehicle, Map<SpeedLevel, SpeedLevel>>();

	// =========== ACTIONS

	/** Actions supported by this controller */
	private List<SimulatorControllerAction> actions = new CopyOnWriteArrayList<SimulatorControllerAction>();

	// =========== INTERNAL STATE

	/** Publisher used to fire events to all interested listeners */
	private ApplicationEventPublisher eventPublisher;

	/** Controller state */
	private SimulatorControllerState state;


	/**
	 * Create a new controller for a list of vehicles. 
	 * @param eventPublisher used to fire events
	 * @param uuid Unique identified for the controller
	 * @param simulator Simulator reference
	 * @param vehicles List of vehicles
	 */
	public SimulatorController(ApplicationEventPublisher eventPublisher, UUID uuid, Simulator simulator, List<SimulatorControllerVehicle> vehicles) {
		// The constructor runs on the caller's thread; no event processing happens until
		// startEventProcessing is called.
		this.eventPublisher = eventPublisher;
		this.uuid = uuid;
		this.simulator = simulator;
		// The train keeps the order of the given list. Motorized vehicles go to locomotives and
		// the rest go to trails, each keeping that relative order.
		for(SimulatorControllerVehicle item : vehicles) {
			Vehicle v = item.getVehicle();
			train.add(v);
			if (v.getVehicleType().isWithMotor()) {
				locomotives.add(v);
			} else {
				trails.add(v);
			}
		}
		// This must run after the lists are filled, because the scale depends on the locomotive
		// count. It also sets currentSpeedLevel to the first level, or null when the scale is
		// empty.
		resetSpeedScale();
		// Direction, speed, horn, sound and function events are ignored until a START event has
		// been processed.
		this.state = SimulatorControllerState.STOPPED;
	}

	/* (non-Javadoc)
	 * @see com.lanrilia.framework.utils.model.StoredObject#getUuid()
	 */
	@Override
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * @return the Simulator to which the controller is bound
	 */
	public Simulator getSimulator() {
		return simulator;
	}

	/**
	 * @param vehicle to check
	 * @return true if the vehicle currently controlled, false otherwise
	 */
	public boolean containsVehicle(Vehicle vehicle) {
		for(Vehicle item : train) {
			// Vehicles match by UUID, so another Vehicle instance with the same UUID counts as
			// contained.
			if (item.getUuid().equals(vehicle.getUuid())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return an in order list of all locomotives in the train
	 */
	public List<Vehicle> getLocomotives() {
		// Returns the live list, which the processing thread changes when vehicles are added or
		// removed.
		return locomotives;
	}

	/**
	 * @return an in order list of all trails in the train
	 */
	public List<Vehicle> getTrails() {
		return trails;
	}

	/**
	 * @return an in order list of all vehicles in the train
	 */
	public List<Vehicle> getTrain() {
		return train;
	}

	/**
	 * @return decoder controllers currently bound to vehicles of the train
	 */
	public List<DecoderController> getDecoderControllers() {
		// Vehicles without a bound decoder controller are skipped, so the result is empty when
		// none are bound.
		List<DecoderController> controllers = new ArrayList<DecoderController>();
		for(Vehicle vehicle : train) {
			if (vehicle.getDecoderController() != null) {
				controllers.add(vehicle.getDecoderController());
			}
		}
		return controllers;
	}

	/**
	 * @return the global sound level [0-100]
	 */
	public int getSoundLevel() {
		return soundLevel;
	}

	/**
	 * @return true if sound is currently muted, false otherwise
	 */
	public boolean isSoundMuted() {
		return soundMuted;
	}

	/**
	 * @return the current train direction
	 */
	public Direction getCurrentDirection() {
		return currentDirection;
	}

	/**
	 * @return current train speed
	 */
	public SpeedLevel getCurrentSpeedLevel() {
		return currentSpeedLevel;
	}

	/**
	 * @return all by current train vehicles speed levels
	 */
	public List<SpeedLevel> getSpeedLevels() {
		return speedLevels;
	}

	/**
	 * @return all actions supported by the simulator
	 */
	public List<SimulatorControllerAction> getActions() {
		return actions;
	}
	
	/**
	 * Start listening for events from external controllers.
	 */
	public void startEventProcessing() {
		// A second call while the thread exists does nothing.
		if (eventProcessingThread == null) {
			LOGGER.info("Starting event processing thread");
			
			eventProcessingThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					eventProcessingLoop();
				}
			});
			// This is set before the thread starts so that the loop's while condition does not
			// fail at once.
			started = true;
			eventProcessingThread.start();
		}
	}

	/**
	 * Stop processing any pending events
	 */
	public void stopEventProcessing() {
		if (eventProcessingThread != null) {
			LOGGER.info("Stopping event processing thread");
			started = false;
			// The interrupt wakes the loop from wait(). With started false it exits, and events
			// still queued are not processed.
			eventProcessingThread.interrupt();
			// Clearing the reference lets startEventProcessing create a new thread later.
			eventProcessingThread = null;
		}
	}

	/**
	 * Trigger gracefull shutdown of the simulator controller. Events posted before are still processed,
	 * further events are ignored until the shutdown is done.
	 */
	public void gracefullShutdown() {
		// Without a running thread nothing would process the shutdown event, so the request is
		// ignored.
		if (eventProcessingThread != null) {
			LOGGER.info("Gracefully shuting down controller");
			// The flag is set first and the event is queued directly, because postEvent drops every
			// event once shutdownRequired is true.
			shutdownRequired = true;
			synchronized(eventQueue) {
				eventQueue.add(new ControllerEventGracefullShutdown());
				eventQueue.notify();
			}
		}
	}
	
	/**
	 * Start simulator controller
	 */
	public void start() {
		postEvent(new ControllerEventStart());
	}

	/**
	 * Stop simulator controller
	 */
	public void stop() {
		postEvent(new ControllerEventStop());
	}

	/**
	 * Resume simulator controller
	 */
	public void resume() {
		postEvent(new ControllerEventResume());
	}

	/**
	 * Suspend simulator controller
	 */
	public void suspend() {
		postEvent(new ControllerEventSuspend());
	}

	/**
	 * Tick simulator controller. This event is for maintenance operations
	 */
	public void tick() {
		postEvent(new ControllerEventTick());
	}

	/**
	 * Add the vehicle in front of current train
	 * @param vehicle to add
	 */
	public void addLeadingVehicle(Vehicle vehicle) {
		postEvent(new ControllerEventAddLeadingVehicle(vehicle));
	}

	/**
	 * Add the vehicle at the back of current train
	 * @param vehicle to add
	 */
	public void addTrailingVehicle(Vehicle vehicle) {
		postEvent(new ControllerEventAddTrailingVehicle(vehicle));
	}

	/**
	 * Remove the vehicle from the train 
	 * @param vehicle to remove
	 */
	public void removeVehicle(Vehicle vehicle) {
		postEvent(new ControllerEventRemoveVehicle(vehicle));
	}

	/**
	 * Emergency stop the current train
	 */
	public void emergencyStop() {
		postEvent(new ControllerEventEmergencyStop());
	}

	/**
	 * Change current running direction
	 * @param direction to set to the entire train
	 */
	public void directionSwitch(Direction direction) {
		postEvent(new ControllerEventDirectionSwitch(direction));
	}

	/**
	 * Switch user function state for the vehicle
	 * @param vehicle to send the change to
	 * @param key function key
	 * @param state of the function [on/off]
	 */
	public void functionSwitch(Vehicle vehicle, FunctionKey key, boolean state) {
		postEvent(new ControllerEventVehicleFunctionSwitch(vehicle, key, state));
	}

	/**
	 * Toggle controller action key switch [X]
	 * @param actionKey to toggle
	 */
	public void toggleActionKey(SimulatorControllerActionKey actionKey) {
		postEvent(new ControllerEventToggleActionKey(actionKey));
	}

	/**
	 * Set speed paddle position and update speed
	 * @param value current speed paddle position
	 */
	public void speedPaddle(int value) {
		postEvent(new ControllerEventSpeedPaddle(value));
	}

	/**
	 * Set horn whistle sound level
	 * @param value sound level
	 */
	public void hornPaddle(int value) {
		postEvent(new ControllerEventHornPaddle(value));
	}

	/**
	 * Set global sound level [0-100]
	 * @param value
	 */
	public void soundLevel(int value) {
		postEvent(new ControllerEventSoundLevel(value));
	}

	// =========================================================================
	// Internal implementation
	// =========================================================================

	/** Event queue */
	private ArrayList<ControllerEvent> eventQueue = new ArrayList<ControllerEvent>();

	/** True when controller is in shutdown mode */
	private boolean shutdownRequired = false;

	/** Internal thread used for processing all events */
	private volatile Thread eventProcessingThread = null;

	/** Start/stop flag for the processing thread */
	private boolean started = false;

	/**
	 * @return true while processing is started and the calling thread is the current processing thread
	 */
	private boolean isRunning() {
		return started && eventProcessingThread == Thread.currentThread();
	}

	/**
	 * Post a new event to processing thread
	 * @param evt to be posted
	 */
	private void postEvent(ControllerEvent evt) {
		// Events posted during a graceful shutdown are dropped without notice.
		if (shutdownRequired) {
			return;
		}
		synchronized(eventQueue) {
			eventQueue.add(evt);
			// This wakes the single processing thread if it is waiting on an empty queue.
			eventQueue.notify();
		}
	}

	/**
	 * Event processing loop
	 */
	private void eventProcessingLoop() {
		LOGGER.debug("Entering event processing loop");

		ControllerEvent event = null;
		
		while (isRunning()) {
			synchronized(eventQueue) {
				// Started is checked again so a stopped loop does not block. The wait has no
				// timeout and relies on notify or an interrupt.
				if (eventQueue.isEmpty() && isRunning()) {
					try {
						// After an interrupt, the loop condition decides whether processing
						// continues.
						eventQueue.wait();
					} catch (InterruptedException e) {
						// Ignore
					}
				}
				if (!eventQueue.isEmpty() && isRunning()) {
					// Events are taken from the head, so they are processed in posting order.
					event = eventQueue.remove(0);
				}
			}
			// Processing runs outside the lock so posting threads are not blocked by slow
			// handlers.
			if (event != null && isRunning()) {
				try {
					// A failing event is logged and the loop moves on to the next one.
					processEvent(event);
				} catch(Exception e) {
					LOGGER.error("Failed to process EVENT [{}]", event.getType(), e);
				}
				// Reset so the same event is not processed again when the next wait returns with
				// an empty queue.
				event = null;
			}
		}

		LOGGER.debug("Leaving event processing loop");
	}

	/**
	 * Process an event that was posted to the controller
	 * @param evt to be processed
	 */
	private void processEvent(ControllerEvent evt) {
		LOGGER.trace("Processing EVENT [{}]", evt.getType());
		// Event types without a case here are ignored.
		switch (evt.getType()) {
		case GRACEFULL_SHUTDOWN:
			internalGracefullShutdown();
			break;		
		case START:
			internalStart();
			break;		
		case STOP:
			internalStop();
			break;		
		case RESUME:
			internalResume();
			break;		
		case SUSPEND:
			internalSuspend();
			break;		
		case TICK:
			internalTick();
			break;		
		case ADD_LEADING_VEHICLE:
			internalAddLeadingVehicle(((ControllerEventAddLeadingVehicle)evt).getVehicle());
			break;		
		case ADD_TRAILING_VEHICLE:
			internalAddTrailingVehicle(((ControllerEventAddTrailingVehicle)evt).getVehicle());
			break;		
		case REMOVE_VEHICLE:
			internalRemoveVehicle(((ControllerEventRemoveVehicle)evt).getVehicle());
			break;		
		case EMERGENCY_STOP:
			internalEmergencyStop();
			break;		
		case DIRECTION_SWITCH:
			internalDirectionSwitch(((ControllerEventDirectionSwitch)evt).getDirection());
			break;		
		case SPEED_PADDLE:
			internalSpeedPaddle(((ControllerEventSpeedPaddle)evt).getPaddleValue());
			break;		
		case HORN_PADDLE:
			internalHornPaddle(((ControllerEventHornPaddle)evt).getPaddleValue());
			break;		
		case SOUND_LEVEL:
			internalSoundLevel(((ControllerEventSoundLevel)evt).getLevel());
			break;		
		case VEHICLE_FUNCTION_SWITCH:
			{
				ControllerEventVehicleFunctionSwitch source = (ControllerEventVehicleFunctionSwitch)evt;
				internalFunctionSwitch(source.getVehicle(), source.getKey(), source.getState());
				break;		
			}
		case TOGGLE_ACTION_KEY:
			internalToggleActionKey(((ControllerEventToggleActionKey)evt).getActionKey());
			break;
		}
	}

	/**
	 * @see {@link #gracefullShutdown()}
	 */
	private void internalGracefullShutdown() {
		// Decoders are released before the loop ends. This runs on the processing thread, so
		// stopEventProcessing only clears started and interrupts itself, and the loop exits after
		// this event.
		internalStop();
		stopEventProcessing();
		// Clearing the flag lets postEvent accept events again once processing is restarted.
		shutdownRequired = false;		
	}

	/**
	 * @see {@link #start()}
	 */
	private void internalStart() {
		boolean bNotify = false;
		// START only takes effect from STOPPED. From STARTED or SUSPENDED it changes nothing and
		// notifies no one.
		if (state == SimulatorControllerState.STOPPED) {
			state = SimulatorControllerState.STARTED;
			bNotify = true;
		}
		if (bNotify) {
			fireControllerUpdated();
		}
	}

	/**
	 * @see {@link #stop()}
	 */
	private void internalStop() {
		boolean bNotify = false;
		// Any other state, including SUSPENDED and ERROR, resets direction and speed and releases
		// the decoders.
		if (state != SimulatorControllerState.STOPPED) {
			state = SimulatorControllerState.STOPPED;
			bNotify = true;
			currentDirection = Direction.FORWARD;
			currentSpeedPaddle = 0;
			if (!speedLevels.isEmpty()) {
				currentSpeedLevel = speedLevels.get(currentSpeedPaddle);
			} else {
				currentSpeedLevel = null;
			}
			// Released any bound decoder controllers
			for(Vehicle vehicle : train) {
				if (vehicle.getDecoderController() != null) {
					DecoderController decoderController = vehicle.getDecoderController();
					// All function groups are reset before the controller goes back to the track
					// driver.
					decoderController.reset(EnumSet.allOf(FunctionGroup.class)); 
					// The link is cleared before release, so the vehicle never refers to a
					// released controller.
					vehicle.setDecoderController(null);
					decoderController.getTrackDriver().releaseDecoderController(decoderController);
				}
			}
		}
		if (bNotify) {
			fireControllerUpdated();
		}
	}

	/**
	 * @see {@link #resume()}
	 */
	private void internalResume() {
		boolean bNotify = false;
		// RESUME only takes effect from SUSPENDED.
		if (state == SimulatorControllerState.SUSPENDED) {
			state = SimulatorControllerState.STARTED;
			bNotify = true;
		}
		if (bNotify) {
			fireControllerUpdated();
		}
	}

	/**
	 * @see {@link #suspend()}
	 */
	private void internalSuspend() {
		boolean bNotify = false;
		// SUSPEND only takes effect from STARTED.
		if (state == SimulatorControllerState.STARTED) {
			state = SimulatorControllerState.SUSPENDED;
			bNotify = true;
		}
		if (bNotify) {
			fireControllerUpdated();
		}
	}

	/**
	 * @see {@link #tick()}
	 */
	private void internalTick() {
		// Do nothing
	}

	/**
	 * @see {@link #addLeadingVehicle(Vehicle)}
	 */
	private void internalAddLeadingVehicle(Vehicle vehicle) {
		// Vehicle is always added at the front
		train.add(0, vehicle);
		if (vehicle.getVehicleType().isWithMotor()) {
			locomotives.add(vehicle);
			// The scale is rebuilt because it depends on the locomotive count. With two or more
			// locomotives it becomes empty and currentSpeedLevel becomes null.
			resetSpeedScale();
		} else {
			trails.add(vehicle);
		}
		// Listeners are notified whatever the controller state.
		fireControllerUpdated();
	}

	/**
	 * @see {@link #addTrailingVehicle(Vehicle)}
	 */
	private void internalAddTrailingVehicle(Vehicle vehicle) {
		// Vehicle is always added at the back
		train.add(vehicle);
		if (vehicle.getVehicleType().isWithMotor()) {
			locomotives.add(vehicle);
			resetSpeedScale();
		} else {
			trails.add(vehicle);
		}
		fireControllerUpdated();
	}

	/**
	 * @see {@link #removeVehicle(Vehicle)}
	 */
	private void internalRemoveVehicle(Vehicle vehicle) {
		// Removal is tried on all three lists. A vehicle sits in at most one of locomotives and
		// trails.
		if (locomotives.remove(vehicle)) {
			resetSpeedScale();
		}
		trails.remove(vehicle);
		train.remove(vehicle);
		// Release decoder controller if any
		if (vehicle.getDecoderController() != null) {
			DecoderController decoderController = vehicle.getDecoderController();
			decoderController.reset(EnumSet.allOf(FunctionGroup.class)); 
			decoderController.unbind();
			vehicle.setDecoderController(null);
			decoderController.getTrackDriver().releaseDecoderController(decoderController);
		}		
		fireControllerUpdated();
	}

	/**
	 * @see {@link #emergencyStop()}
	 */
	private void internalEmergencyStop() {
		// TODO: also stop passing information to DECODER CONTROLLER
		currentSpeedLevel = speedLevels.isEmpty() ? null : speedLevels.get(0);
		currentSpeedPaddle = 0;
		// This runs in any state. Each locomotive without a decoder raises its own notification.
		for(Vehicle v : locomotives) {
			if (v.getDecoderController() != null) {
				v.getDecoderController().emergencyStop();
			} else {
				fireNotification(SimulatorNotificationType.DECODER_NOT_BOUND, v);
			}
		}
		fireControllerUpdated();
	}

	/**
	 * @see {@link #directionSwitch(Direction)}
	 */
	private void internalDirectionSwitch(Direction direction) {
		// Ignored unless STARTED, so the direction is not stored either.
		if (state != SimulatorControllerState.STARTED) {
			return;
		}
		currentDirection = direction;
		applySpeedAndDirection();
		fireControllerUpdated();
	}

	/**
	 * @see {@link #speedPaddle(int)}
	 */
	private void internalSpeedPaddle(int paddleValue) {
		if (state != SimulatorControllerState.STARTED) {
			return;
		}
		currentSpeedPaddle = paddleValue;
		// The paddle value is an index into speedLevels and must be within 0..size-1. Any other
		// value, or an empty scale, throws here after currentSpeedPaddle has already changed, and
		// the loop logs it.
		currentSpeedLevel = speedLevels.get(currentSpeedPaddle);
		applySpeedAndDirection();
		fireControllerUpdated();
	}

	/**
	 * @see {@link #hornPaddle(int)}
	 */
	private void internalHornPaddle(int paddleValue) {
		if (state != SimulatorControllerState.STARTED) {
			return;
		}

		// TODO: Locomotive sound enable must match vehicle address
		// The whistle sounds while the paddle is off its rest position.
		retrieveAction(SimulatorControllerActionKey.WHISTLE).setActive(paddleValue > 0);
		fireControllerUpdated();
	}

	/**
	 * @see {@link #soundLevel(int)}
	 */
	private void internalSoundLevel(int soundLevel) {
		if (state != SimulatorControllerState.STARTED) {
			return;
		}

		// TODO: Locomotive sound enable must match vehicle address
		this.soundLevel = soundLevel;
		fireControllerUpdated();
	}

	/**
	 * @see {@link #functionSwitch(Vehicle, FunctionKey, boolean)}
	 */
	private void internalFunctionSwitch(Vehicle vehicle, FunctionKey key, boolean state) {
		if (this.state != SimulatorControllerState.STARTED) {
			return;
		}

		if (vehicle.getDecoderController() != null) {
			vehicle.getDecoderController().setFunctionState(key, state);
			fireControllerUpdated();
		} else {
			fireNotification(SimulatorNotificationType.DECODER_NOT_BOUND, vehicle);
		}
	}

	/**
	 * @see {@link #toggleActionKey(SimulatorControllerActionKey)}
	 */
	private void internalToggleActionKey(SimulatorControllerActionKey actionKey) {
		// TODO: apply the logic of controller commans based on the respective vehicles passed

		SimulatorControllerAction action = retrieveAction(actionKey);
		action.setActive(!action.isActive());
		switch (actionKey) {
		case MUTE:
			soundMuted = action.isActive();
			break;
		default:
			break;
		}
		fireControllerUpdated();
	}

	/**
	 * @return the action of the given key, added inactive to the actions when missing
	 */
	private SimulatorControllerAction retrieveAction(SimulatorControllerActionKey actionKey) {
		for (SimulatorControllerAction item : actions) {
			if (item.getKey() == actionKey) {
				return item;
			}
		}
		SimulatorControllerAction action = new SimulatorControllerAction(actionKey, false);
		actions.add(action);
		return action;
	}

	/**
	 * Calculate and reset the entire speed levels scale
	 */
	private void resetSpeedScale() {
		// Both are cleared first, so a train with zero or several locomotives ends up with no
		// levels and no mappings.
		speedLevels.clear();
		mappedSpeeds.clear();
		// A speed scale is only built for a single locomotive in the train
		if (locomotives.size() == 1) {
			Vehicle v = locomotives.get(0);
			Map<SpeedLevel, SpeedLevel> levels = new HashMap<SpeedLevel, SpeedLevel>();
			// Each level maps to itself, so applySpeedAndDirection finds the raw level of the
			// current level.
			mappedSpeeds.put(v, levels);
			switch(v.getSpeedStepMode()) {
			case NMRA_DCC_14:
			case NMRA_DCC_28:
			// An unknown step mode uses the low-precision levels.
			case UNKNOWN:
				for(VehicleSpeedLevel level : v.getLowPrecisionSpeedLevels()) {
					SpeedLevel item = new SpeedLevel(level.getStepSpeed(), level.getDisplaySpeed());
					speedLevels.add(item);
					levels.put(item, item);
				}
				break;
			case NMRA_DCC_128:
				for(VehicleSpeedLevel level : v.getHighPrecisionSpeedLevels()) {
					SpeedLevel item = new SpeedLevel(level.getStepSpeed(), level.getDisplaySpeed());
					speedLevels.add(item);
					levels.put(item, item);
				}
				break;
			// Other modes leave the scale empty while the locomotive still has an empty mapping.
			default:
				break;
			}
		}
		// The first level is the paddle-0 position.
		currentSpeedLevel = speedLevels.isEmpty() ? null : speedLevels.get(0);
	}

	/**
	 * Update current speed/direction in all controlled vehicles
	 */
	private void applySpeedAndDirection() {
		// First pass: find all target speeds for all vehicles
		Map<Vehicle, Integer> targetSpeeds = new HashMap<Vehicle, Integer>();
		boolean speedError = false;

		for(Vehicle v : locomotives) {
			int targetLevel = 0;
			// A locomotive without a map, as in any train with several locomotives, fails the
			// whole update.
			Map<SpeedLevel, SpeedLevel> levels = mappedSpeeds.get(v);
			if (levels == null) {
				LOGGER.error("No speed map found for VEHICLE [{}]", v.getPrototype());
				fireNotification(SimulatorNotificationType.VEHICLE_SPEED_MAPPING_ERROR, v);
				speedError = true;
				// The loop stops at the first failing locomotive, so later ones raise no mapping
				// notification.
				break;
			}
			// If currentSpeedLevel is null, HashMap.get returns null and the error path is taken.
			SpeedLevel vehicleLevel = levels.get(currentSpeedLevel);
			if (vehicleLevel == null) {
				LOGGER.error("No speed step mapped for VEHICLE [{}]", v.getPrototype());
				fireNotification(SimulatorNotificationType.VEHICLE_SPEED_MAPPING_ERROR, v);
				speedError = true;
				break;
			}
			targetLevel = vehicleLevel.getRawLevel();
			LOGGER.trace("Speed for VEHICLE [{}] will be set at LEVEL [{}]", v.getPrototype(), targetLevel);
			targetSpeeds.put(v, targetLevel);
		}
		
		// Two passes ensure that no decoder gets a new speed unless every locomotive was mapped.
		if (!speedError) {
			// Second pass: apply speeds to all decoder controllers
			for(Map.Entry<Vehicle, Integer> entry : targetSpeeds.entrySet()) {
				Vehicle v = entry.getKey();
				Integer targetLevel = entry.getValue();

				if (v.getDecoderController() != null) {
					v.getDecoderController().setDirectionAndSpeed(currentDirection, targetLevel);
				} else {
					fireNotification(SimulatorNotificationType.DECODER_NOT_BOUND, v);
				}
			}
		} else {
			// Stop all locomotives if an error has occured
			LOGGER.error("Cancelling all locomotives due to speed mapping error");
			// On error every locomotive is emergency-stopped, including those that mapped
			// correctly.
			for(Vehicle v : locomotives) {
				if (v.getDecoderController() != null) {
					v.getDecoderController().emergencyStop();
				} else {
					fireNotification(SimulatorNotificationType.DECODER_NOT_BOUND, v);
				}
			}
		}
	}

	/**
	 * Fire event and inform all interested listeners of this controller's id and source
	 */
	private void fireControllerUpdated() {
		// This controller is both the event source and its payload.
		eventPublisher.publishEvent(new SimulatorControllerUpdatedEvent(this, this));
	}

	/**
	 * Fire notification to all interested listeners
	 * @param type
	 * @param v
	 */
	private void fireNotification(SimulatorNotificationType type, Vehicle v) {
		// A null vehicle is reported with an empty prototype.
		eventPublisher.publishEvent(new SimulatorNotificationEvent(this, getSimulator(), type, v != null ? v.getPrototype() : ""));
	}

}

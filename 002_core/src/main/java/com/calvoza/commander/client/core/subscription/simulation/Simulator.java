/*
 * Runs a model railway simulation for one layout and a set of controllers keyed by UUID, reporting
 * every change through the Spring ApplicationEventPublisher. Public calls such as start, stop or
 * addController only queue an event. A single event-processing thread takes events from that queue
 * in order and dispatches them by type, so state changes and controller bookkeeping happen on that
 * thread. A second scheduling thread queues a TICK about every 100 ms while the state is STARTED,
 * and each tick is passed on to every controller. startEventProcessing must run before any queued
 * event is handled; events posted earlier wait in the queue until then.
 */
package com.calvoza.commander.client.core.subscription.simulation;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.hardware.DigitalBus;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverLock;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;
import com.calvoza.commander.client.core.subscription.hardware.HardwareNotificationEvent;
import com.calvoza.commander.client.core.subscription.hardware.HardwareNotificationType;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.schematic.AccessoryDigitalSystem;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.LayoutNotificationEvent;
import com.calvoza.commander.client.core.subscription.schematic.LayoutNotificationType;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventAddController;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDecoderControllerBound;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDecoderControllerUnbound;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDeleteController;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalBackSignalingDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalBackSignalingDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalBusBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalBusUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalGatewayBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalGatewayUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalLedDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalLedDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalMotorDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalMotorDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalPowerSupplyBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalPowerSupplyUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalServoDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalServoDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalSolenoidDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalSolenoidDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalSpotDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalSpotDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalTrackDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalTrackDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalTurntableDriverBind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventDigitalTurntableDriverUnbind;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventPowerSupplyFailure;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventPowerSupplyOff;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventPowerSupplyOn;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventResume;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventStart;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventStop;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventSuspend;
import com.calvoza.commander.client.core.subscription.simulation.simulatorevents.SimulatorEventTick;
import com.calvoza.dcc.core.Bus;
import com.calvoza.dcc.core.DecoderController;
import com.calvoza.dcc.core.Gateway;
import com.calvoza.dcc.core.LedController;
import com.calvoza.dcc.core.MotorController;
import com.calvoza.dcc.core.PowerSupply;
import com.calvoza.dcc.core.ServoController;
import com.calvoza.dcc.core.SolenoidController;
import com.calvoza.dcc.core.SpotController;
import com.calvoza.dcc.core.TrackDriver;
import com.calvoza.dcc.core.TrackSensor;
import com.calvoza.dcc.core.TurntableController;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;

public class Simulator implements StoredObject
{
	/**
	 * Shared by all instances; used for lifecycle messages and for errors raised while processing
	 * events.
	 */
	private static Logger LOGGER = LoggerFactory.getLogger(Simulator.class);
	//
	// Persisted data
	private UUID uuid;
	/**
	 * Supplies the traction gateway, the traction track driver and the accessory systems that
	 * start, stop and unbind checks test against.
	 */
	private Layout layout;
	/**
	 * Only stored by the constructor and returned by getClock in this class.
	 */
	private LocalDateTime clock;
	/**
	 * Set to true whenever internalAddController or internalDeleteController changes the
	 * controller map; loadControllers does not set it.
	 */
	private boolean dirty = false;
	/**
	 * Keyed by each controller's own UUID, so adding a second controller with the same UUID
	 * replaces the first. Every block that changes or iterates the map locks on the map itself,
	 * except loadControllers.
	 */
	private Map<UUID,SimulatorController> controllers = new HashMap<UUID,SimulatorController>();	
	//
	// Transient data
	private Thread eventProcessingThread = null;
	/**
	 * Posts TICK events; created, started and interrupted together with the event-processing
	 * thread.
	 */
	private Thread schedulingThread = null;
	private ApplicationEventPublisher eventPublisher;
	private InventoryService inventoryService;
	/**
	 * Starts at STOPPED and is changed only by internalStart, internalStop, internalResume and
	 * internalSuspend, all running on the event thread. The scheduling thread reads it to decide
	 * whether to post ticks.
	 */
	private SimulatorState state;
	/**
	 * FIFO queue: postEvent appends at the end and the event loop takes index 0. The list is also
	 * the monitor that the loop waits on.
	 */
	private ArrayList<SimulatorEvent> eventQueue = new ArrayList<SimulatorEvent>();

	/**
	 * Holds the traction track driver that internalStart locked for simulation. It is cleared
	 * again by internalStop or by a failed start, so it is non-null only while a run owns the
	 * driver.
	 */
	private DigitalTrackDriver currentTrackDriver = null;
	//
	// Constructors
	//
	public Simulator(ApplicationEventPublisher eventPublisher, InventoryService inventoryService, UUID uuid, Layout layout, LocalDateTime clock) 
	{
		// No thread is created here; the simulator stays idle until startEventProcessing is
		// called.
		this.eventPublisher = eventPublisher;
		this.inventoryService = inventoryService;
		//
		this.uuid = uuid;
		this.layout = layout;
		this.clock = clock;
		this.state = SimulatorState.STOPPED;		
	}
	//
	// Static loader helper
	//
	protected void loadControllers(List<SimulatorController> controllers)
	{
		// Fills the map directly, without posting an event or starting the controllers;
		// startEventProcessing later starts event processing for each controller loaded here.
		for (SimulatorController item : controllers)
			this.controllers.put(item.getUuid(),item);
	}
	//
	// Model getters and setters
	//
	@Override
	public UUID getUuid() 
	{
		return uuid;
	}
	public Layout getLayout() 
	{
		return layout;
	}
	public SimulatorState getState() 
	{
		return state;
	}
	public DigitalTrackDriver getCurrentTrackDriver()
	{
		return currentTrackDriver;
	}
	public LocalDateTime getClock() 
	{
		return clock;
	}
	public boolean isDirty()
	{
		return dirty;
	}
	protected void setDirty(boolean value)
	{
		dirty = value;
	}
	/**
	 * HashMap.values() is a view backed by the map, so the returned collection reflects later adds
	 * and deletes rather than a snapshot.
	 */
	public Collection<SimulatorController> getControllers()
	{
		return controllers.values();
	}
	public SimulatorController getController(UUID uuid)
	{
		return controllers.get(uuid);
	}
	//
	// API
	//
	public void addController(SimulatorController simulatorController)
	{	
		// Only queues the request, so getController with this UUID can still return null until the
		// event thread has handled ADD_CONTROLLER.
		postEvent(new SimulatorEventAddController(simulatorController));
	}
	public void deleteController(SimulatorController simulatorController)
	{
		// The removal, the stop and the shutdown of the controller happen later on the event
		// thread.
		postEvent(new SimulatorEventDeleteController(simulatorController));
	}	
	public void startEventProcessing()
	{
		// The thread field is the guard, so a second call while running does nothing; after
		// stopEventProcessing clears it, a new pair of threads can be created.
		if (eventProcessingThread == null)
		{
			LOGGER.info("Starting event processing thread");
			//
			eventProcessingThread = new Thread(new Runnable()
			{
				@Override
				public void run() 
				{
					Simulator.this.eventProcessingLoop();
				}
			});
			schedulingThread = new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					Simulator.this.schedulingLoop();
				}					
			});
			//
			// Spawn all the controllers threads
			synchronized(controllers)
			{
				// Controllers are started before the simulator's own threads, so the controllers
				// are already running when the first queued event or tick reaches them.
				for (SimulatorController item : controllers.values())
					item.startEventProcessing();
			}
			//
			// Spawn the current simulator itself
			eventProcessingThread.start();
			schedulingThread.start();
		}
	}
	public void stopEventProcessing()
	{
		// Both threads are interrupted and forgotten. Events still in the queue stay there and are
		// handled if processing is started again.
		if (eventProcessingThread != null)
		{
			LOGGER.info("Stopping event processing thread");
			//
			schedulingThread.interrupt();
			// Clearing the field right after the interrupt lets startEventProcessing build fresh
			// threads, since a started Thread cannot be restarted.
			schedulingThread = null;
			eventProcessingThread.interrupt();
			eventProcessingThread = null;
		}		
	}	
	public void digitalGatewayBind(DigitalGateway ds, Gateway cs)
	{
		// Binding only logs on the event thread (see processGatewayBind).
		postEvent(new SimulatorEventDigitalGatewayBind(ds,cs));	
	}
	public void digitalGatewayUnbind(DigitalGateway ds)
	{
		// If a run is active and the gateway is the traction or an accessory gateway that is no
		// longer bound, processing this event queues a stop.
		postEvent(new SimulatorEventDigitalGatewayUnbind(ds));
	}
	public void start()
	{	
		// Starting is conditional; internalStart checks the traction track driver and the vehicles
		// before changing the state.
		postEvent(new SimulatorEventStart());		
	}
	public void stop()
	{
		postEvent(new SimulatorEventStop());
	}
	public void resume()
	{
		postEvent(new SimulatorEventResume());
	}
	public void suspend()
	{
		postEvent(new SimulatorEventSuspend());
	}		
	//
	// Context
	//
	private void fireSimulatorUpdated()
	{
		// Both source and payload are this simulator, so listeners read the new state through the
		// getters.
		eventPublisher.publishEvent(new SimulatorUpdatedEvent(this, this));
	}
	private void fireSimulatorControllerAdded(SimulatorController simulatorController)
	{
		eventPublisher.publishEvent(new SimulatorControllerAddedEvent(this, simulatorController));
	}
	private void fireSimulatorControllerDeleted(SimulatorController simulatorController)
	{
		eventPublisher.publishEvent(new SimulatorControllerDeletedEvent(this, simulatorController));
	}	
	private void fireNotification(SimulatorNotificationType notification, String value)
	{
		eventPublisher.publishEvent(new SimulatorNotificationEvent(this, this, notification, value));
	}
	private void fireLayoutNotification(LayoutNotificationType notification, Layout layout, String value)
	{
		eventPublisher.publishEvent(new LayoutNotificationEvent(this, layout, notification, value));
	}
	private void fireHardwareNotification(HardwareNotificationType notification, StoredObject target, String value)
	{
		eventPublisher.publishEvent(new HardwareNotificationEvent(this, target, notification, value));
	}
	//
	// Event processing
	//
	private void postEvent(SimulatorEvent evt)
	{
		// Locking on the same list that the loop waits on makes add and notify atomic with respect
		// to the loop's empty check, so a posted event cannot be missed.
		synchronized (eventQueue)
		{
			eventQueue.add(evt);
			// Wakes the single event-processing thread if it is blocked in wait.
			eventQueue.notify();
		}
	}
	//
	// Event processing loop
	//
	private void eventProcessingLoop()
	{
		// Runs only on eventProcessingThread, so every handler below runs one at a time in queue
		// order.
		LOGGER.debug("Entering event processing loop");
		//
		boolean interrupted = false;
		SimulatorEvent event = null;
		while (!interrupted)
		{
			//
			// Wait for event to process
			synchronized (eventQueue)
			{
				// This is an if, not a while: after any wake-up the second check below decides
				// whether there is anything to take, and an empty queue just sends the loop round
				// again.
				if (eventQueue.isEmpty() && (!interrupted))
				{
					try
					{
						// If the thread is interrupted while a handler runs, the interrupt flag
						// stays set, and this wait throws as soon as the queue is empty, which
						// ends the loop.
						eventQueue.wait();
					}
					catch (@SuppressWarnings("unused") InterruptedException e)
					{
						interrupted = true;
					}
				}
				// Removes one event per pass; the next pass takes the next one without waiting
				// because the queue is not empty.
				if ((!eventQueue.isEmpty()) && (!interrupted))
					event = eventQueue.remove(0);
			}
			//
			// Process the event
			if ((event != null) && (!interrupted))
			{
				// Any exception from a handler is logged and dropped, so one failing event does
				// not end the thread or block later events.
				try
				{
					processEvent(event);
				}
				catch (Exception e)
				{
					LOGGER.error("Failed to process EVENT [{}]", event.getType(), e);
				}
				// Reset so that a pass that finds the queue empty does not run the same event
				// again.
				event = null;
			}
		}
		LOGGER.debug("Leaving event processing loop");
	}
	private void processEvent(SimulatorEvent evt)
	{		
		LOGGER.trace("Processing EVENT [{}]", evt.getType());
		//
		switch (evt.getType())
		{
		case DIGITAL_GATEWAY_BIND:
		{
			SimulatorEventDigitalGatewayBind sevt = ((SimulatorEventDigitalGatewayBind)evt);
			processGatewayBind(sevt.getDigitalGateway(), sevt.getGateway()); 
		}
		break;
		case DIGITAL_GATEWAY_UNBIND:
		{
			SimulatorEventDigitalGatewayUnbind sevt = ((SimulatorEventDigitalGatewayUnbind)evt);
			processGatewayUnbind(sevt.getDigitalGateway());
		}
		break;
		case DIGITAL_BUS_BIND:
		{
			SimulatorEventDigitalBusBind sevt = (SimulatorEventDigitalBusBind)evt;
			processBusBind(sevt.getDigitalBus(), sevt.getBus()); 
		}
		break;
		case DIGITAL_BUS_UNBIND:
		{
			SimulatorEventDigitalBusUnbind sevt = (SimulatorEventDigitalBusUnbind)evt;
			processBusUnbind(sevt.getDigitalBus(), sevt.getBus()); 
		}
		break;
		case DIGITAL_POWER_SUPPLY_BIND:
		{
			SimulatorEventDigitalPowerSupplyBind sevt = (SimulatorEventDigitalPowerSupplyBind)evt;
			processPowerSupplyBind(sevt.getDigitalPowerSupply(), sevt.getPowerSupply()); 
		}
		break;
		case DIGITAL_POWER_SUPPLY_UNBIND:
		{
			SimulatorEventDigitalPowerSupplyUnbind sevt = (SimulatorEventDigitalPowerSupplyUnbind)evt;
			processPowerSupplyUnbind(sevt.getDigitalPowerSupply(), sevt.getPowerSupply()); 
		}
		break;
		case DIGITAL_TRACK_DRIVER_BIND:
		{
			SimulatorEventDigitalTrackDriverBind sevt = (SimulatorEventDigitalTrackDriverBind)evt;
			processTrackDriverBind(sevt.getDigitalTrackDriver(), sevt.getTrackDriver()); 
		}
		break;
		case DIGITAL_TRACK_DRIVER_UNBIND:
		{
			SimulatorEventDigitalTrackDriverUnbind sevt = (SimulatorEventDigitalTrackDriverUnbind)evt;
			processTrackDriverUnbind(sevt.getDigitalTrackDriver(), sevt.getTrackDriver()); 
		}
		// The DIGITAL_TRACK_DRIVER_UNBIND case is the only bind or unbind case whose handler can
		// stop a run immediately; gateway unbinds only queue a stop.
		break;	
		case POWER_SUPPLY_OFF:
		{
			SimulatorEventPowerSupplyOff sevt = ((SimulatorEventPowerSupplyOff)evt);
			internalPowerSupplyOff(sevt.getDigitalSystem());	
		}
		break;
		case POWER_SUPPLY_ON:
		{
			SimulatorEventPowerSupplyOn sevt = ((SimulatorEventPowerSupplyOn)evt);
			internalPowerSupplyOn(sevt.getDigitalSystem());		
		}
		break;
		case POWER_SUPPLY_FAILURE:
		{
			SimulatorEventPowerSupplyFailure sevt = ((SimulatorEventPowerSupplyFailure)evt);
			internalPowerSupplyFailure(sevt.getDigitalSystem());		
		}
		break;	
		case DIGITAL_BACK_SIGNALING_DRIVER_BIND:
		{
			SimulatorEventDigitalBackSignalingDriverBind sevt = (SimulatorEventDigitalBackSignalingDriverBind)evt;
			processBackSignalingDriverBind(sevt.getDigitalBackSignalingDriver(),sevt.getBackSignalingDriver());
		}
		break;
		case DIGITAL_BACK_SIGNALING_DRIVER_UNBIND:
		{
			SimulatorEventDigitalBackSignalingDriverUnbind sevt = (SimulatorEventDigitalBackSignalingDriverUnbind)evt;
			processBackSignalingDriverUnbind(sevt.getDigitalBackSignalingDriver(),sevt.getBackSignalingDriver());
		}
		break;
		case DIGITAL_MOTOR_DRIVER_BIND:
		{
			SimulatorEventDigitalMotorDriverBind sevt = (SimulatorEventDigitalMotorDriverBind)evt;
			processMotorDriverBind(sevt.getDigitalMotorDriver(), sevt.getMotorDriver());
		}
		break;
		case DIGITAL_MOTOR_DRIVER_UNBIND:
		{
			SimulatorEventDigitalMotorDriverUnbind sevt = (SimulatorEventDigitalMotorDriverUnbind)evt;
			processMotorDriverUnbind(sevt.getDigitalMotorDriver(), sevt.getMotorDriver());
		}
		break;
		case DIGITAL_SERVO_DRIVER_BIND:
		{
			SimulatorEventDigitalServoDriverBind sevt = (SimulatorEventDigitalServoDriverBind)evt;
			processServoDriverBind(sevt.getDigitalServoDriver(), sevt.getServoDriver());
		}
		break;
		case DIGITAL_SERVO_DRIVER_UNBIND:
		{
			SimulatorEventDigitalServoDriverUnbind sevt = (SimulatorEventDigitalServoDriverUnbind)evt;
			processServoDriverUnbind(sevt.getDigitalServoDriver(), sevt.getServoDriver());
		}
		break;
		case DIGITAL_SOLENOID_DRIVER_BIND:
		{
			SimulatorEventDigitalSolenoidDriverBind sevt = (SimulatorEventDigitalSolenoidDriverBind)evt;
			processSolenoidDriverBind(sevt.getDigitalSolenoidDriver(), sevt.getSolenoidDriver());
		}
		break;
		case DIGITAL_SOLENOID_DRIVER_UNBIND:
		{
			SimulatorEventDigitalSolenoidDriverUnbind sevt = (SimulatorEventDigitalSolenoidDriverUnbind)evt;
			processSolenoidDriverUnbind(sevt.getDigitalSolenoidDriver(), sevt.getSolenoidDriver());
		}
		break;
		case DIGITAL_LED_DRIVER_BIND:
		{
			SimulatorEventDigitalLedDriverBind sevt = (SimulatorEventDigitalLedDriverBind)evt;
			processLedDriverBind(sevt.getDigitalLedDriver(), sevt.getLedDriver());
		}
		break;
		case DIGITAL_LED_DRIVER_UNBIND:
		{
			SimulatorEventDigitalLedDriverUnbind sevt = (SimulatorEventDigitalLedDriverUnbind)evt;
			processLedDriverUnbind(sevt.getDigitalLedDriver(), sevt.getLedDriver());
		}
		break;
		case DIGITAL_SPOT_DRIVER_BIND:
		{
			SimulatorEventDigitalSpotDriverBind sevt = (SimulatorEventDigitalSpotDriverBind)evt;
			processSpotDriverBind(sevt.getDigitalSpotDriver(), sevt.getSpotDriver());
		}
		break;
		case DIGITAL_SPOT_DRIVER_UNBIND:
		{
			SimulatorEventDigitalSpotDriverUnbind sevt = (SimulatorEventDigitalSpotDriverUnbind)evt;
			processSpotDriverUnbind(sevt.getDigitalSpotDriver(), sevt.getSpotDriver());
		}
		break;
		case DIGITAL_TURNTABLE_DRIVER_BIND:
		{
			SimulatorEventDigitalTurntableDriverBind sevt = (SimulatorEventDigitalTurntableDriverBind)evt;
			processTurntableDriverBind(sevt.getDigitalTurntableDriver(), sevt.getTurntableDriver());
		}
		break;
		case DIGITAL_TURNTABLE_DRIVER_UNBIND:
		{
			SimulatorEventDigitalTurntableDriverUnbind sevt = (SimulatorEventDigitalTurntableDriverUnbind)evt;
			processTurntableDriverUnbind(sevt.getDigitalTurntableDriver(), sevt.getTurntableDriver());
		}
		break;
		case DECODER_CONTROLLER_BOUND:
		{
			SimulatorEventDecoderControllerBound event = ((SimulatorEventDecoderControllerBound)evt);
			// The local named event shadows nothing here; the parameter of this method is evt.
			internalDecoderControllerBound(event.getDecoder(), event.getController());
		}
		break;
		case DECODER_CONTROLLER_UNBOUND:
		{
			SimulatorEventDecoderControllerUnbound event = ((SimulatorEventDecoderControllerUnbound)evt);
			internalDecoderControllerUnbound(event.getDecoder(), event.getController());
		}
		break;
		case START:
		{
			// The START, STOP, RESUME and SUSPEND handlers each check the current state
			// themselves, so a request that does not fit the state does nothing.
			internalStart();
		}
		break;
		case STOP:
		{
			internalStop();
		}
		break;
		case RESUME:
		{
			internalResume();
		}
		break;
		case SUSPEND:
		{
			internalSuspend();
		}
		break;
		case TICK:
		{
			// TICK is queued by schedulingLoop, so controller ticks also run on the event thread,
			// between other events.
			internalTick();	
		}
		break;
		case ADD_CONTROLLER:
		{
			internalAddController(((SimulatorEventAddController)evt).getController());
		}
		break;
		case DELETE_CONTROLLER:
		{
			internalDeleteController(((SimulatorEventDeleteController)evt).getController());
		}
		break;
		case EMERGENCY_STOP:
		{
			// Emergency stop goes straight to every controller, whatever the simulator state.
			internalEmergencyStop();
		}
		break;
		}
	}	
	/**
	 * Runs only on schedulingThread and never touches controllers directly; it only queues TICK
	 * events for the event thread.
	 */
	private void schedulingLoop()
	{
		LOGGER.debug("Entering simulation scheduling loop");
		//
		boolean interrupted = false;
		while (!interrupted)
		{
			//
			// Sleep
			try
			{
				// The period is about 100 ms between posts, not a fixed rate: sleep time plus the
				// post. If the event thread falls behind, ticks pile up in the queue.
				Thread.sleep(100);
			}
			catch (@SuppressWarnings("unused") InterruptedException e)
			{
				// The interrupt ends the loop after this pass; the state check below still runs
				// once, so one last tick can be queued while STARTED.
				interrupted = true;
			}
			//
			// Tick if simulation started
			if (state == SimulatorState.STARTED)
				postEvent(new SimulatorEventTick());
		}
		//
		LOGGER.debug("Leaving simulation scheduling loop");
	}		
	//
	// Event processing
	//
	private void processGatewayBind(DigitalGateway dgw, Gateway gw)
	{
		// Only logs: the gateway's designation and the designation of its port adapter.
		LOGGER.debug("Gateway {} bound on {}", dgw.getDesignation(), gw.getPortAdapter().getDesignation());		
	}
	private void processGatewayUnbind(DigitalGateway ds)
	{
		// With no active run there is nothing to stop, so unbinds while STOPPED are ignored.
		switch (state)
		{
		case STOPPED:
		break;
		default:
		{
			//
			// Check if it was the traction gateway
			DigitalGateway traction = layout.getTractionGateway();
			// Stops only if the unbound gateway is the layout's traction gateway and is really no
			// longer bound. stop() queues a STOP event, so the run ends after this event finishes,
			// not inside it.
			if ((traction != null) && (traction.equals(ds)) && (!traction.isBound()))
			{
				LOGGER.info("Traction gateway no more bound, stopping simulation");
				stop();
			}
			//
			// Check if it was an accessories gateway
			for (AccessoryDigitalSystem item : layout.getAccessoryDigitalSystems())
			{
				// Each matching accessory system queues its own STOP. Extra STOP events are
				// harmless because internalStop does nothing once the state is STOPPED.
				if ((item.getDigitalGateway().equals(ds)) && (!item.getDigitalGateway().isBound()))
				{
					LOGGER.info("Accessory gateway no more bound, stopping simulation");
					stop();
				}					
			}
		}
		}
	}
	private void processBusBind(DigitalBus digitalBus, Bus bus)
	{
		// Only logs the bus type, the port adapter designation of the gateway that carries the
		// bus, and the bus address.
		LOGGER.debug("Bus {} bound on {}:{}", digitalBus.getBusType(), bus.getGateway().getPortAdapter().getDesignation(), bus.getAddress());		
	}
	private void processBusUnbind(DigitalBus digitalBus, Bus bus)
	{
	}
	private void processPowerSupplyBind(DigitalPowerSupply digitalPowerSupply, PowerSupply powerSupply)
	{
	}
	private void processPowerSupplyUnbind(DigitalPowerSupply digitalPowerSupply, PowerSupply powerSupply)
	{
	}		
	private void processTrackDriverBind(DigitalTrackDriver digitalTrackDriver, TrackDriver trackDriver)
	{	
		if (layout.getTractionTrackDriver().equals(digitalTrackDriver))
		{
		}
	}
	private void processTrackDriverUnbind(DigitalTrackDriver digitalTrackDriver, TrackDriver trackDriver)
	{		
		// Unlike the gateway case, this stops at once by calling internalStop directly on the
		// event thread. When already STOPPED, internalStop does nothing.
		if (layout.getTractionTrackDriver().equals(digitalTrackDriver))
			internalStop();
	}
	private void processBackSignalingDriverBind(DigitalTrackSensor digitalBackSignalingDriver, TrackSensor backSignalingDriver)
	{
	}
	private void processBackSignalingDriverUnbind(DigitalTrackSensor digitalBackSignalingDriver, TrackSensor backSignalingDriver)
	{
		
	}

	private void processMotorDriverBind(DigitalMotorController digitalMotorDriver, MotorController motorDriver)
	{
	}	
	private void processMotorDriverUnbind(DigitalMotorController digitalMotorDriver, MotorController motorDriver)
	{
	}
	private void processServoDriverBind(DigitalServoController digitalServoDriver, ServoController servoDriver)
	{
	}
	private void processServoDriverUnbind(DigitalServoController digitalServoDriver, ServoController servoDriver)
	{
	}
	private void processSolenoidDriverBind(DigitalSolenoidController digitalSolenoidDriver, SolenoidController solenoidDriver)
	{
	}
	private void processSolenoidDriverUnbind(DigitalSolenoidController digitalSolenoidDriver, SolenoidController solenoidDriver)
	{
	}
	private void processLedDriverBind(DigitalLedController digitalLedDriver, LedController ledDriver)
	{
	}
	private void processLedDriverUnbind(DigitalLedController digitalLedDriver, LedController ledDriver)
	{
	}
	private void processSpotDriverBind(DigitalSpotController digitalSpotDriver, SpotController spotDriver)
	{
	}
	private void processSpotDriverUnbind(DigitalSpotController digitalSpotDriver, SpotController spotDriver)
	{
	}
	private void processTurntableDriverBind(DigitalTurntableController digitalTurntableDriver, TurntableController turntableDriver)
	{
	}
	private void processTurntableDriverUnbind(DigitalTurntableController digitalTurntableDriver, TurntableController turntableDriver)
	{
	}
	private void internalDecoderControllerBound(DigitalEquipmentDecoder decoder, DecoderController controller)
	{
	}
	private void internalDecoderControllerUnbound(DigitalEquipmentDecoder decoder, DecoderController controller)
	{
	}	
	private void internalPowerSupplyOff(DigitalGateway ds)
	{
	}
	private void internalPowerSupplyOn(DigitalGateway ds)
	{
	}
	private void internalPowerSupplyFailure(DigitalGateway ds)
	{
	}	
	/**
	 * Runs only from STOPPED. Checks run in order: the traction track driver is defined, then
	 * bound, then unlocked, then locked for simulation. Each failure publishes its own
	 * notification and leaves the state STOPPED.
	 */
	private void internalStart()
	{	
		boolean doNotify = false;
		//
		if (state == SimulatorState.STOPPED)
		{
			//
			// Check if the traction track driver is defined
			DigitalTrackDriver dtd = layout.getTractionTrackDriver();
			// A layout without a traction track driver gets a layout notification, not a hardware
			// one, because there is no hardware object to point at.
			if (dtd == null)
			{
				LOGGER.error("Track driver not defined");
				fireLayoutNotification(LayoutNotificationType.TRACK_DRIVER_NOT_DEFINED, layout, "");
				return;
			}
			//
			// Check if the traction track driver is bound
			if (!dtd.isBound())
			{
				LOGGER.error("Track driver not bound");
				fireHardwareNotification(HardwareNotificationType.TRACK_DRIVER_NOT_BOUND, dtd, "");
				return;
			}
			//
			// Check if the traction track driver is available
			if (dtd.getLock() != DigitalTrackDriverLock.NONE)
			{
				LOGGER.error("Track driver not available");
				fireHardwareNotification(HardwareNotificationType.TRACK_DRIVER_UNAVAILABLE, dtd, "");
				return;
			}
			// The lock is read again after the acquire because acquiring may not succeed; only
			// SIMULATION counts as owning the driver.
			dtd.acquireForSimulation();
			if (dtd.getLock() != DigitalTrackDriverLock.SIMULATION)
			{
				LOGGER.error("Track driver not available");
				fireHardwareNotification(HardwareNotificationType.TRACK_DRIVER_UNAVAILABLE, dtd, "");
				return;				
			}
			//
			// This is the current traction track driver in use
			currentTrackDriver = dtd;
			//
			// Allocate missing controllers
			for (Vehicle v : inventoryService.retrieveVehicles(layout))
			{
				// Only vehicles that have a decoder but no decoder controller get one here;
				// vehicles that already have a controller keep it.
				if (v.getDecoderController() == null)
				{
					if (v.getDecoder() != null)
					{
						//
						// This vehicle has a decoder but no associated controller
						LOGGER.debug("Vehicle [{}] not bound to any controller", v.getPrototype());
						// The controller is allocated on the traction track driver's hardware,
						// from the decoder's primary address, the vehicle's speed step mode and
						// the decoder's RailCom flag.
						DecoderController controller = layout.getTractionTrackDriver().getTrackDriver()
								.allocateDecoderController(v.getDecoder().getPrimaryAddress(), v.getSpeedStepMode(), v.getDecoder().isRailcomEnabled());
						if (controller != null)
						{
							LOGGER.debug("Vehicle [{}] associated to new controller", v.getPrototype());
							v.setDecoderController(controller);
						} 
						else
						{
							//
							// Controller allocation failure
							LOGGER.error("Failed to create controller for vehicle [{}]", v.getPrototype());
							// On the first allocation failure the start is abandoned and the
							// driver lock is released. Vehicles earlier in the list keep the
							// controllers they were just given.
							fireNotification(SimulatorNotificationType.DECODER_NOT_BOUND, v.getPrototype());
							//
							// Release the traction track driver
							currentTrackDriver.release();
							// Cleared so that a later internalStop cannot release a driver this
							// run never kept.
							currentTrackDriver = null;
							//
							// Bail out
							return;
						}
					}
				}
			}
			// The notification is published before the state changes; the updated event published
			// at the end is the one that sees STARTED.
			fireNotification(SimulatorNotificationType.SIMULATOR_STARTED, "");
			state = SimulatorState.STARTED;
			doNotify = true;
			//
			// Put the track driver in operation mode
			layout.getTractionTrackDriver().getTrackDriver().enterOperationMode();
			//
			// Start all the controllers
			synchronized (controllers)
			{
				// Controllers start only after the state is STARTED and the driver is in operation
				// mode.
				for (SimulatorController item : controllers.values())
					item.start();
			}
		}
		// Only a real STOPPED to STARTED change publishes the updated event; every failure
		// returned earlier.
		if (doNotify)
			fireSimulatorUpdated();		
	}
	/**
	 * Runs from STARTED or SUSPENDED. Controllers are stopped first, then the driver lock taken in
	 * internalStart is released; in STOPPED nothing happens and nothing is published.
	 */
	private void internalStop()
	{
		boolean doNotify = false;
		//
		if ((state == SimulatorState.STARTED) || (state == SimulatorState.SUSPENDED))
		{
			//
			// Stop all the controllers
			synchronized (controllers)
			{
				// The lock on the map keeps add and delete out while each controller is stopped.
				for (SimulatorController item : controllers.values())
					item.stop();
			}
			//
			// Release the traction track driver
			currentTrackDriver.release();
			// After this the driver can be acquired again by a later start.
			currentTrackDriver = null;
			//
			// State change
			state = SimulatorState.STOPPED;
			doNotify = true;
		}
		if (doNotify)
		{
			// Both events are published only when a run really ended, so repeated STOP events do
			// nothing.
			fireNotification(SimulatorNotificationType.SIMULATOR_STOPPED, "");
			fireSimulatorUpdated();
		}
	}
	/**
	 * Only SUSPENDED becomes STARTED. The state changes before the controllers resume, so ticks
	 * are posted again as soon as the scheduling thread next looks.
	 */
	private void internalResume()
	{
		boolean doNotify = false;
		//
		if (state == SimulatorState.SUSPENDED)
		{
			state = SimulatorState.STARTED;
			doNotify = true;
			//
			// Resume all the controllers
			synchronized (controllers)
			{
				// Each controller is resumed with the map locked, as in the other lifecycle
				// handlers.
				for (SimulatorController item : controllers.values())
					item.resume();
			}
		}
		if (doNotify)
		{
			fireNotification(SimulatorNotificationType.SIMULATOR_RESUMED, "");
			fireSimulatorUpdated();
		}
	}
	/**
	 * Only STARTED becomes SUSPENDED. Controllers are suspended before the state changes, so the
	 * driver stays locked for a later resume or stop.
	 */
	private void internalSuspend()
	{
		boolean doNotify = false;
		//
		if (state == SimulatorState.STARTED)
		{
			//
			// Suspend all the controllers
			synchronized (controllers)
			{
				for (SimulatorController item : controllers.values())
					item.suspend();
			}
			// From this point schedulingLoop stops posting ticks.
			state = SimulatorState.SUSPENDED;
			doNotify = true;
		}
		if (doNotify)
		{
			fireNotification(SimulatorNotificationType.SIMULATOR_SUSPENDED, "");
			fireSimulatorUpdated();
		}
	}
	/**
	 * Ticks already queued before a suspend or stop can still arrive, so the state is checked
	 * again here and those ticks are dropped.
	 */
	private void internalTick()
	{
		//
		// Ignore the tick if the simulator is not started
		if (state != SimulatorState.STARTED)
			return;
		//
		// Internal tick the controllers
		synchronized (controllers)
		{
			// Every controller ticks in map order within one event; a slow controller delays the
			// others and every event queued behind it.
			for (SimulatorController controller : controllers.values())
				controller.tick();
		}
	}			
	/**
	 * The controller is stored and its own event processing is started at once, whatever the
	 * state. Vehicles in its train that lack a decoder controller get one only while the traction
	 * track driver is defined and bound; otherwise they are left as they are.
	 */
	private void internalAddController(SimulatorController simulatorController)
	{
		synchronized(controllers)
		{
			controllers.put(simulatorController.getUuid(),simulatorController);
			// Set inside the lock together with the put, so the map change and the dirty flag stay
			// in step.
			dirty = true;
		}
		//
		// Activate the notification and event processing loops
		simulatorController.startEventProcessing();
		//
		// Bind the vehicles in the train
		for (Vehicle v : simulatorController.getTrain())
		{
			if (v.getDecoderController() == null)
			{
				if (v.getDecoder() != null)
				{
					//
					// This vehicle has a decoder but no associated controller
					LOGGER.debug("Vehicle [{}] not bound to any controller", v.getPrototype());
					// Unlike internalStart, a missing or unbound traction driver is not an error
					// here; allocation waits until a later start.
					if ((layout.getTractionTrackDriver() != null) && layout.getTractionTrackDriver().isBound())
					{
						DecoderController controller = layout.getTractionTrackDriver().getTrackDriver()
								.allocateDecoderController(v.getDecoder().getPrimaryAddress(), v.getSpeedStepMode(), v.getDecoder().isRailcomEnabled());
						if (controller != null)
						{
							LOGGER.debug("Vehicle [{}] associated to new controller", v.getPrototype());
							v.setDecoderController(controller);
						}
						else
						{
							//
							// Controller allocation failure
							LOGGER.error("Failed to create controller for vehicle [{}]", v.getPrototype());
							// Returning here leaves the controller in the map with event
							// processing running, but not started and with no added or updated
							// event published.
							fireNotification(SimulatorNotificationType.DECODER_NOT_BOUND, v.getPrototype());
							//
							// Bail out
							return;
						}
					}
				}
			}
		}
		//
		// Start the controller if the simulator is started
		if (state == SimulatorState.STARTED)
			simulatorController.start();
		//
		// Fire notification events
		fireSimulatorControllerAdded(simulatorController);	
		// The added event is published first, then the general updated event, so listeners see the
		// new controller before the refresh.
		fireSimulatorUpdated();		
	}	
	/**
	 * The controller is removed and marked dirty first. It is stopped if a run is active, STARTED
	 * or SUSPENDED, and is shut down last, after the updated event is published.
	 */
	private void internalDeleteController(SimulatorController simulatorController)
	{
		synchronized(controllers)
		{
			controllers.remove(simulatorController.getUuid());
			// Set inside the lock so the removal and the dirty flag change together.
			dirty = true;
		}
		if (state != SimulatorState.STOPPED)
			simulatorController.stop();
		//
		// Fire notification events
		fireSimulatorUpdated();
		//
		// Dispose and finalize the controller itself
		simulatorController.gracefullShutdown();
	}		
	/**
	 * Unlike the other lifecycle handlers this neither checks nor changes the simulator state, so
	 * the simulator can still be STARTED afterwards.
	 */
	private void internalEmergencyStop()
	{
		synchronized(controllers)
		{
			for (SimulatorController controller : controllers.values())
				controller.emergencyStop();
		}
	}	
}

/*
 * Pushes server-side state changes to connected terminals as one stream of event DTOs per
 * terminal. A terminal first calls attach or attach/express: this replaces any earlier sink kept
 * for it in a shared map keyed by terminal UUID, then queues a full snapshot framed by begin-load
 * and end-load events. The terminal then calls the stream endpoint, which subscribes to that
 * buffered sink and takes it out of the map when the flux ends. Spring application events are
 * turned into DTOs and sent to every sink in the map, and a scheduled ping goes out about once a
 * second. Terminal added, updated and deleted events go only to the affected terminal and to the
 * single sink of a SYSTEM-grant terminal, so the attach call must come before the stream call.
 */
package com.calvoza.commander.client.api.events;

import com.calvoza.commander.client.api.ApplicationConfiguration;
import com.calvoza.commander.client.api.account.dto.LicenseUpdatedEventDTO;
import com.calvoza.commander.client.api.account.dto.StateMachineUpdatedEventDTO;
import com.calvoza.commander.client.api.account.dto.UserAccountUpdatedEventDTO;
import com.calvoza.commander.client.api.common.dto.CountryLoadEventDTO;
import com.calvoza.commander.client.api.community.dto.ContactAddedEventDTO;
import com.calvoza.commander.client.api.community.dto.ContactDeletedEventDTO;
import com.calvoza.commander.client.api.community.dto.ContactLoadEventDTO;
import com.calvoza.commander.client.api.community.dto.ContactUpdatedEventDTO;
import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.BeginLoadEventDTO;
import com.calvoza.commander.client.api.events.dto.EndLoadEventDTO;
import com.calvoza.commander.client.api.events.dto.PingEventDTO;
import com.calvoza.commander.client.api.exceptions.InvalidParameterException;
import com.calvoza.commander.client.api.game.dto.GameSettingsLoadEventDTO;
import com.calvoza.commander.client.api.game.dto.GameSettingsUpdatedEventDTO;
import com.calvoza.commander.client.api.gui.dto.TerminalAddedEventDTO;
import com.calvoza.commander.client.api.gui.dto.TerminalDeletedEventDTO;
import com.calvoza.commander.client.api.gui.dto.TerminalLoadEventDTO;
import com.calvoza.commander.client.api.gui.dto.TerminalUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalGatewayAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalGatewayDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalGatewayLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalGatewayUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalLedControllerAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalLedControllerDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalLedControllerLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalLedControllerUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalMotorControllerAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalMotorControllerDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalMotorControllerLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalMotorControllerUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplyAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplyDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplyLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplySensorAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplySensorDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplySensorLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplySensorUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalPowerSupplyUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalServoControllerAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalServoControllerDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalServoControllerLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalServoControllerUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSolenoidControllerAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSolenoidControllerDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSolenoidControllerLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSolenoidControllerUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSpotControllerAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSpotControllerDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSpotControllerLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalSpotControllerUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverSensorAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverSensorDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverSensorLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverSensorUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackDriverUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackInverterAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackInverterDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackInverterLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackInverterUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackSensorAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackSensorDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackSensorLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTrackSensorUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTurntableControllerAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTurntableControllerDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTurntableControllerLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.DigitalTurntableControllerUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.GatewayScannerUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.HardwareNotificationEventDTO;
import com.calvoza.commander.client.api.hardware.dto.ProgrammerSequenceAddedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.ProgrammerSequenceDeletedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.ProgrammerSequenceUpdatedEventDTO;
import com.calvoza.commander.client.api.hardware.dto.SocketTypeDescriptionLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.UpdateManagerLoadEventDTO;
import com.calvoza.commander.client.api.hardware.dto.UpdateManagerUpdatedEventDTO;
import com.calvoza.commander.client.api.inventory.dto.SharedVehicleAddedEventDTO;
import com.calvoza.commander.client.api.inventory.dto.SharedVehicleDeletedEventDTO;
import com.calvoza.commander.client.api.inventory.dto.SharedVehicleLoadEventDTO;
import com.calvoza.commander.client.api.inventory.dto.SharedVehicleUpdatedEventDTO;
import com.calvoza.commander.client.api.inventory.dto.VehicleAddedEventDTO;
import com.calvoza.commander.client.api.inventory.dto.VehicleDeletedEventDTO;
import com.calvoza.commander.client.api.inventory.dto.VehicleLoadEventDTO;
import com.calvoza.commander.client.api.inventory.dto.VehicleUpdatedEventDTO;
import com.calvoza.commander.client.api.schematic.dto.CantonDefinitionLoadEventDTO;
import com.calvoza.commander.client.api.schematic.dto.LayoutAddedEventDTO;
import com.calvoza.commander.client.api.schematic.dto.LayoutDeletedEventDTO;
import com.calvoza.commander.client.api.schematic.dto.LayoutLoadEventDTO;
import com.calvoza.commander.client.api.schematic.dto.LayoutNotificationEventDTO;
import com.calvoza.commander.client.api.schematic.dto.LayoutUpdatedEventDTO;
import com.calvoza.commander.client.api.schematic.dto.MarkerDefinitionLoadEventDTO;
import com.calvoza.commander.client.api.schematic.dto.OpticalControlPanelUpdatedEventDTO;
import com.calvoza.commander.client.api.schematic.dto.RailDefinitionLoadEventDTO;
import com.calvoza.commander.client.api.schematic.dto.SignalDefinitionLoadEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorAddedEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorControllerAddedEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorControllerDeletedEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorControllerLoadEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorControllerUpdatedEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorDeletedEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorLoadEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorNotificationEventDTO;
import com.calvoza.commander.client.api.simulation.dto.SimulatorUpdatedEventDTO;
import com.calvoza.commander.client.api.workshop.dto.WorkshopLoadEventDTO;
import com.calvoza.commander.client.api.workshop.dto.WorkshopNotificationEventDTO;
import com.calvoza.commander.client.api.workshop.dto.WorkshopUpdatedEventDTO;
import com.calvoza.commander.client.core.subscription.account.LicenseUpdatedEvent;
import com.calvoza.commander.client.core.subscription.account.StateMachineUpdatedEvent;
import com.calvoza.commander.client.core.subscription.account.UserAccountService;
import com.calvoza.commander.client.core.subscription.account.UserAccountUpdatedEvent;
import com.calvoza.commander.client.core.subscription.community.CommunityService;
import com.calvoza.commander.client.core.subscription.community.ContactAddedEvent;
import com.calvoza.commander.client.core.subscription.community.ContactDeletedEvent;
import com.calvoza.commander.client.core.subscription.community.ContactUpdatedEvent;
import com.calvoza.commander.client.core.subscription.game.GameService;
import com.calvoza.commander.client.core.subscription.game.GameSettingsUpdatedEvent;
import com.calvoza.commander.client.core.subscription.gui.GuiService;
import com.calvoza.commander.client.core.subscription.gui.Terminal;
import com.calvoza.commander.client.core.subscription.gui.TerminalAddedEvent;
import com.calvoza.commander.client.core.subscription.gui.TerminalDeletedEvent;
import com.calvoza.commander.client.core.subscription.gui.TerminalGrant;
import com.calvoza.commander.client.core.subscription.gui.TerminalUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayBindEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayScannerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayUnbindEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGatewayUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplyAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplyDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplySensorAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplySensorDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplySensorUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupplyUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidControllerDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidControllerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotControllerDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotControllerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensorAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensorDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensorUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverterAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverterDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverterUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensorAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensorDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensorUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableControllerDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableControllerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.HardwareNotificationEvent;
import com.calvoza.commander.client.core.subscription.hardware.HardwareService;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceAddedEvent;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceDeletedEvent;
import com.calvoza.commander.client.core.subscription.hardware.ProgrammerSequenceUpdatedEvent;
import com.calvoza.commander.client.core.subscription.hardware.UpdateManagerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.inventory.InventoryService;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleAddedEvent;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleDeletedEvent;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleUpdatedEvent;
import com.calvoza.commander.client.core.subscription.inventory.VehicleAddedEvent;
import com.calvoza.commander.client.core.subscription.inventory.VehicleDeletedEvent;
import com.calvoza.commander.client.core.subscription.inventory.VehicleUpdatedEvent;
import com.calvoza.commander.client.core.subscription.schematic.LayoutAddedEvent;
import com.calvoza.commander.client.core.subscription.schematic.LayoutDeletedEvent;
import com.calvoza.commander.client.core.subscription.schematic.LayoutNotificationEvent;
import com.calvoza.commander.client.core.subscription.schematic.LayoutUpdatedEvent;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanelUpdatedEvent;
import com.calvoza.commander.client.core.subscription.schematic.SchematicService;
import com.calvoza.commander.client.core.subscription.simulation.SimulationService;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorAddedEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerAddedEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerDeletedEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorControllerUpdatedEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorDeletedEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorNotificationEvent;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorUpdatedEvent;
import com.calvoza.commander.client.core.subscription.trainopedia.TrainopediaService;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopNotificationEvent;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopService;
import com.calvoza.commander.client.core.subscription.workshop.WorkshopUpdatedEvent;
import com.calvoza.dcc.core.DccService;

import jakarta.annotation.Resource;
import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.event.EventListener;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Sinks;

/**
 * Every endpoint below sits under /events. The value returned by events is written to the response
 * as a stream, while the two attach endpoints return nothing and only prepare a sink for a later
 * stream call.
 */
@RestController
@RequestMapping("/events")
public class EventController {
    /**
     * Used to report stream and registration requests that are refused, and the end of a stream at
     * debug level.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(EventController.class);
    /**
     * An emit that meets another thread's emit into the same sink waits a moment and is tried
     * again until that emit is done; other failures (a stream that ended) drop the event.
     */
    private static final Sinks.EmitFailureHandler RETRY_CONCURRENT_EMIT = (signalType, emitResult) -> {
        // Only a collision between two threads emitting into the same sink at the same moment is
        // retried. Here that happens when the scheduled ping, a listener broadcast and the initial
        // load of an attach call hit one sink together.
        if (emitResult != Sinks.EmitResult.FAIL_NON_SERIALIZED)
            return false;
        // Waits 10_000 nanoseconds, that is 10 microseconds, before the next attempt. This handler
        // returns true for every such collision, so the attempts go on until the other emit has
        // finished.
        LockSupport.parkNanos(10_000);
        // Returning true makes Reactor try the very same emit again instead of giving up on it.
        return true;
    };
    /**
     * Maps each attached terminal's UUID to its sink. Because the map is wrapped as synchronized,
     * single calls and forEach over its views run under its lock, but the explicit for loop in
     * events has to take that lock itself. An entry lives from attach until the client's flux ends
     * or the terminal attaches again, so a sink that nobody subscribes to stays in the map.
     */
    private Map<UUID, Sinks.Many<AbstractEventDTO>> streams = Collections.synchronizedMap(new HashMap<>());
    /**
     * Sink of a terminal with the SYSTEM grant. It is set whenever such a terminal attaches and
     * reset to null when that terminal's stream is replaced or ends. Besides the broadcasts, it
     * receives the added, updated and deleted events of every terminal, not only its own.
     */
    private Sinks.Many<AbstractEventDTO> systemStream = null;
    /**
     * Most of the services injected below supply one part of the snapshot sent by express and
     * attach; the container fills these fields before any request or event reaches this
     * controller.
     */
    @Resource
    private TrainopediaService trainopediaService;
    @Resource
    private UserAccountService userAccountService;
    @Resource
    private CommunityService communityService;
    @Resource
    private DccService dccService;
    @Resource
    private HardwareService hardwareService;
    @Resource
    private InventoryService inventoryService;
    @Resource
    private WorkshopService workshopService;
    @Resource
    private SchematicService schematicService;
    @Resource
    private SimulationService simulationService;
    @Resource
    private GuiService guiService;
    @Resource
    private GameService gameService;
    @Resource
    private ApplicationConfiguration settings;

    /**
     * Return the event stream of the terminal whose UUID is passed as authorization token or, for local
     * requests without token, of the first attached terminal whose stream has no subscriber yet. That
     * stream is dropped once it ends.
     *
     * @param request HTTP request servlet
     * @return Message flux for events
     * @throws InvalidParameterException if no matching stream is attached
     */
    @GetMapping(value = "", produces = "application/stream+json")
    public Flux<AbstractEventDTO> events(HttpServletRequest request) throws InvalidParameterException {
        // Stays null unless a sink is found, and the single null check further down turns every
        // failed path into the same error.
        Sinks.Many<AbstractEventDTO> generator = null;
        // Read as a plain request parameter, so a missing token yields null and leads to the
        // local-caller branch instead of failing here.
        String token = request.getParameter("authorizationToken");
        if (token != null) {
            try {
                // A well-formed UUID that has no attached sink also leaves the generator null,
                // because the map lookup returns null for an unknown key.
                generator = streams.get(UUID.fromString(token));
            } catch (IllegalArgumentException e) {
                // UUID.fromString rejects text that is not a UUID by throwing
                // IllegalArgumentException. That case is folded into the same outcome as an
                // unknown UUID.
                generator = null;
            }
        } else {
            String ipAddr = request.getRemoteAddr();
            // A caller counts as local only when the peer address text is exactly the IPv4
            // loopback or the long IPv6 loopback form. The same two strings are tested in express
            // and attach.
            if (ipAddr.equals("127.0.0.1") || ipAddr.equals("0:0:0:0:0:0:0:1")) {
                // Without a token, a local caller gets the first sink the HashMap iterator yields
                // that has no subscriber yet. With several terminals attached, that choice is not
                // tied to the order in which they attached.
                synchronized (streams) {
                    // Iterating a view of a synchronized map is not covered by the map's own lock,
                    // so the lock is held by hand. Without it, a concurrent attach or stream end
                    // could change the map during the loop.
                    for (Sinks.Many<AbstractEventDTO> candidate : streams.values()) {
                        // A unicast sink admits a single subscriber, so a count of zero marks a
                        // sink whose terminal has attached but has not opened its stream yet.
                        // Example: with terminal A already streaming and terminal B just attached,
                        // B's sink is picked.
                        if (candidate.currentSubscriberCount() == 0) {
                            generator = candidate;
                            // The first match ends the search, and any other unsubscribed sinks
                            // are left for later calls.
                            break;
                        }
                    }
                }
            }
        }
        // Reached for an unknown or malformed token, for a remote caller without a token, and for
        // a local caller while no stream without a subscriber is attached.
        if (generator == null) {
            // The message carries neither the token nor the address, so the log does not show
            // which caller was refused.
            LOGGER.error("No stream found for events");
            // The caller gets no stream at all. Nothing is added to or removed from the map on
            // this path.
            throw new InvalidParameterException();
        }
        // doFinally runs on completion, error and cancellation alike: the end of this flux removes
        // its own stream, and drops it as system stream, and the terminal has to call attach or
        // attach/express again.
        final Sinks.Many<AbstractEventDTO> stream = generator;
        // asFlux gives the reading side of the sink. Everything buffered since attach, starting
        // with the begin-load event, is delivered first once this flux is subscribed.
        return generator.asFlux().doFinally((signalType) -> {
            LOGGER.debug("Stop express event stream");
            // Removal goes by value because the callback knows only the sink, not its key. If the
            // terminal has attached again in between, its old sink has already left the map, and
            // the new entry is kept.
            streams.values().remove(stream);
            // Compared by reference, so a late callback from a replaced system sink leaves a newer
            // system sink in place.
            if (systemStream == stream) {
                // After this reset, terminal events reach no system sink until a SYSTEM terminal
                // attaches again.
                systemStream = null;
            }
        });
    }

    /**
     * Attach an event stream to the local terminal and send it the initial state.
     * Only allowed for local requests.
     *
     * @param request  HTTP request servlet
     * @throws InvalidParameterException if the request is not local
     */
    @GetMapping("/attach/express")
    public void express(final HttpServletRequest request) throws InvalidParameterException {
        // This call is only granted for local requests
        String ipAddr = request.getRemoteAddr();
        // Same exact-text loopback test as in events. Any other peer address is refused, including
        // a network address of this same machine.
        if (!ipAddr.equals("127.0.0.1") && !ipAddr.equals("0:0:0:0:0:0:0:1")) {
            LOGGER.error("Express registration not allowed");
            // Refused before any terminal is looked up, so the map and the system sink stay as
            // they were.
            throw new InvalidParameterException();
        }
        // The local terminal is looked up without any token. Its UUID keys the sink, and its grant
        // decides both the system role and which terminal list goes into the snapshot.
        Terminal terminal = guiService.retrieveLocalTerminal();

        // Attaching the same terminal again first removes its old sink, then completes it, which
        // ends the flux of the previous client. A broadcast holding the map's lock thus never
        // meets a sink being completed. A fresh sink is registered only after that, so the map
        // never holds two sinks for one terminal.
        Sinks.Many<AbstractEventDTO> generator = streams.remove(terminal.getUuid());
        // Null means there was no earlier sink: either this is the first attach, or the previous
        // flux has already ended and removed its own entry.
        if (generator != null) {
            // Clearing the system role before the old sink completes keeps terminal events from
            // being sent to a sink that is about to end.
            if (terminal.getGrant() == TerminalGrant.SYSTEM) {
                systemStream = null;
            }
            // Close current session and begin from scratch
            generator.emitComplete(RETRY_CONCURRENT_EMIT);
        }

        // A unicast sink that buffers: events emitted before anyone subscribes are kept and
        // replayed in order. That is what lets the whole snapshot below be queued before the
        // stream endpoint is even called.
        generator = Sinks.many().unicast().onBackpressureBuffer();
        // The sink enters the map before the snapshot is emitted, so broadcasts from other threads
        // can land between snapshot events. For example, a ping can fall between begin-load and
        // end-load, or a vehicle update can come ahead of the vehicle load; such overlaps are
        // exactly when the retry handler is needed.
        streams.put(terminal.getUuid(), generator);
        if (terminal.getGrant() == TerminalGrant.SYSTEM) {
            // One system sink is kept at a time, so a second SYSTEM terminal attaching takes the
            // role over from the first.
            systemStream = generator;
        }

        // Send environment information
        generator.emitNext(new BeginLoadEventDTO(), RETRY_CONCURRENT_EMIT);
        // The snapshot opens with the account state machine, license and user account. These use
        // the same update DTO types the listeners send later, so a client handles them the same
        // way on both paths.
        generator.emitNext(new StateMachineUpdatedEventDTO(userAccountService.getStateMachine()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new LicenseUpdatedEventDTO(userAccountService.getLicense()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new UserAccountUpdatedEventDTO(userAccountService.getUserAccount()), RETRY_CONCURRENT_EMIT);
        // Countries and contacts come before the hardware lists. Each load event carries one whole
        // collection, read from its service at this moment.
        generator.emitNext(new CountryLoadEventDTO(trainopediaService.retrieveCountries()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new ContactLoadEventDTO(communityService.retrieveContacts()), RETRY_CONCURRENT_EMIT);
        // Built with no argument, so the socket type data is whatever this DTO puts together by
        // itself.
        generator.emitNext(new SocketTypeDescriptionLoadEventDTO(), RETRY_CONCURRENT_EMIT);
        // The hardware part runs in a fixed order: power supplies and their sensors, then track
        // drivers, their sensors, track sensors and inverters, then the controller kinds, and last
        // the gateways.
        generator.emitNext(new DigitalPowerSupplyLoadEventDTO(hardwareService.retrievePowerSupplies()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalPowerSupplySensorLoadEventDTO(hardwareService.retrievePowerSupplySensors()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackDriverLoadEventDTO(hardwareService.retrieveTrackDrivers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackDriverSensorLoadEventDTO(hardwareService.retrieveTrackDriverSensors()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackSensorLoadEventDTO(hardwareService.retrieveTrackSensors()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackInverterLoadEventDTO(hardwareService.retrieveTrackInverters()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalLedControllerLoadEventDTO(hardwareService.retrieveLedControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalSpotControllerLoadEventDTO(hardwareService.retrieveSpotControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalMotorControllerLoadEventDTO(hardwareService.retrieveMotorControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalServoControllerLoadEventDTO(hardwareService.retrieveServoControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalSolenoidControllerLoadEventDTO(hardwareService.retrieveSolenoidControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTurntableControllerLoadEventDTO(hardwareService.retrieveTurntableControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalGatewayLoadEventDTO(hardwareService.retrieveGateways()), RETRY_CONCURRENT_EMIT);
        // Unlike the list reads around it, the update manager is fetched as a single object
        // through a getter.
        generator.emitNext(new UpdateManagerLoadEventDTO(hardwareService.getUpdateManager()), RETRY_CONCURRENT_EMIT);
        // Vehicles and shared vehicles are loaded as two separate lists, in line with their
        // separate listeners below.
        generator.emitNext(new VehicleLoadEventDTO(inventoryService.retrieveVehicles()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SharedVehicleLoadEventDTO(inventoryService.retrieveSharedVehicles()), RETRY_CONCURRENT_EMIT);
        // The workshop service itself is handed to the DTO, so the DTO decides what it reads from
        // it.
        generator.emitNext(new WorkshopLoadEventDTO(workshopService), RETRY_CONCURRENT_EMIT);
        // Rail, canton, signal and marker definitions are all sent before the layouts.
        generator.emitNext(new RailDefinitionLoadEventDTO(schematicService.retrieveRailDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new CantonDefinitionLoadEventDTO(schematicService.retrieveCantonDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SignalDefinitionLoadEventDTO(schematicService.retrieveSignalDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new MarkerDefinitionLoadEventDTO(schematicService.retrieveMarkerDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new LayoutLoadEventDTO(schematicService.retrieveLayouts()), RETRY_CONCURRENT_EMIT);
        // Simulators and simulator controllers are the last domain lists before the terminal list.
        generator.emitNext(new SimulatorLoadEventDTO(simulationService.retrieveSimulators()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SimulatorControllerLoadEventDTO(simulationService.retrieveSimulatorControllers()), RETRY_CONCURRENT_EMIT);
        // A SYSTEM terminal receives every terminal, while any other grant receives only a
        // one-element list holding itself. For example, a user terminal among three known
        // terminals gets a list of one.
        if (terminal.getGrant() == TerminalGrant.SYSTEM) {
            generator.emitNext(new TerminalLoadEventDTO(guiService.retrieveTerminals()), RETRY_CONCURRENT_EMIT);
        } else {
            // A new list is built because the load DTO takes a collection and this branch holds
            // only one terminal.
            Collection<Terminal> list = new ArrayList<>();
            list.add(terminal);
            generator.emitNext(new TerminalLoadEventDTO(list), RETRY_CONCURRENT_EMIT);
        }
        // Game settings are the last state sent before the frame is closed.
        generator.emitNext(new GameSettingsLoadEventDTO(gameService.retrieveGameSettings()), RETRY_CONCURRENT_EMIT);
        // End-load closes the frame opened by begin-load. Everything between them is snapshot
        // data, apart from any broadcasts that slipped in after the sink entered the map.
        generator.emitNext(new EndLoadEventDTO(), RETRY_CONCURRENT_EMIT);
    }

    /**
     * Attach an event stream to the terminal with the specified UUID and send it the initial state.
     * Unknown terminals are registered only for local requests.
     *
     * @param request       HTTP request servlet
     * @param terminalUuid  Terminal UUID, passed as authorization token
     * @throws InvalidParameterException if the terminal is unknown and the request is not local
     */
    @GetMapping("/attach")
    public void attach(final HttpServletRequest request, @RequestParam("authorizationToken") UUID terminalUuid)
        throws InvalidParameterException {
        // A known terminal may attach from any address as long as the caller has its UUID. The
        // loopback test applies only when the UUID is not known yet.
        Terminal terminal = guiService.retrieveTerminal(terminalUuid);
        // Null means no terminal with this UUID is known yet.
        if (terminal == null) {
            String ipAddr = request.getRemoteAddr();
            // Unknown UUIDs are accepted only from the two loopback addresses, matched as exact
            // strings.
            if (!ipAddr.equals("127.0.0.1") && !ipAddr.equals("0:0:0:0:0:0:0:1")) {
                // The rejected UUID is logged. Nothing is registered and no sink is created for
                // it.
                LOGGER.error("No terminal found for UUID {}", terminalUuid);
                throw new InvalidParameterException();
            }
            // A local caller creates the terminal under the UUID it supplied. The sink below is
            // keyed by that same UUID.
            terminal = guiService.registerLocalTerminal(terminalUuid);
        }

        // Same replacement as in express: remove, then complete the old sink before registering a
        // new one.
        Sinks.Many<AbstractEventDTO> generator = streams.remove(terminalUuid);
        // A second attach for the same UUID, for example two attach calls in a row, ends the first
        // client's flux here.
        if (generator != null) {
            // The grant comes from the current terminal record. If it is SYSTEM, the system role
            // is cleared before the old sink completes.
            if (terminal.getGrant() == TerminalGrant.SYSTEM) {
                systemStream = null;
            }
            // Close current session and begin from scratch
            generator.emitComplete(RETRY_CONCURRENT_EMIT);
        }

        // New buffering sink: whoever next calls the stream endpoint with this UUID as token
        // becomes its only subscriber.
        generator = Sinks.many().unicast().onBackpressureBuffer();
        // Keyed by the UUID from the request rather than by a field of the terminal record.
        streams.put(terminalUuid, generator);
        // The system role depends only on the stored grant of the terminal.
        if (terminal.getGrant() == TerminalGrant.SYSTEM) {
            systemStream = generator;
        }

        // Send environment information
        generator.emitNext(new BeginLoadEventDTO(), RETRY_CONCURRENT_EMIT);
        // Same snapshot, in the same order, as express, so a client reads one format whichever
        // endpoint it used.
        generator.emitNext(new StateMachineUpdatedEventDTO(userAccountService.getStateMachine()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new LicenseUpdatedEventDTO(userAccountService.getLicense()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new UserAccountUpdatedEventDTO(userAccountService.getUserAccount()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new CountryLoadEventDTO(trainopediaService.retrieveCountries()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new ContactLoadEventDTO(communityService.retrieveContacts()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SocketTypeDescriptionLoadEventDTO(), RETRY_CONCURRENT_EMIT);
        // Each read happens while the sink is already visible to broadcasts. An item added during
        // the load can therefore show up both in an added event and in the load list that follows
        // it.
        generator.emitNext(new DigitalPowerSupplyLoadEventDTO(hardwareService.retrievePowerSupplies()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalPowerSupplySensorLoadEventDTO(hardwareService.retrievePowerSupplySensors()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackDriverLoadEventDTO(hardwareService.retrieveTrackDrivers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackDriverSensorLoadEventDTO(hardwareService.retrieveTrackDriverSensors()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackSensorLoadEventDTO(hardwareService.retrieveTrackSensors()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTrackInverterLoadEventDTO(hardwareService.retrieveTrackInverters()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalLedControllerLoadEventDTO(hardwareService.retrieveLedControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalSpotControllerLoadEventDTO(hardwareService.retrieveSpotControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalMotorControllerLoadEventDTO(hardwareService.retrieveMotorControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalServoControllerLoadEventDTO(hardwareService.retrieveServoControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalSolenoidControllerLoadEventDTO(hardwareService.retrieveSolenoidControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalTurntableControllerLoadEventDTO(hardwareService.retrieveTurntableControllers()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new DigitalGatewayLoadEventDTO(hardwareService.retrieveGateways()), RETRY_CONCURRENT_EMIT);
        // The update manager is again sent as one object, not as a list.
        generator.emitNext(new UpdateManagerLoadEventDTO(hardwareService.getUpdateManager()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new VehicleLoadEventDTO(inventoryService.retrieveVehicles()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SharedVehicleLoadEventDTO(inventoryService.retrieveSharedVehicles()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new WorkshopLoadEventDTO(workshopService), RETRY_CONCURRENT_EMIT);
        // The definition lists come before the layouts here as well.
        generator.emitNext(new RailDefinitionLoadEventDTO(schematicService.retrieveRailDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new CantonDefinitionLoadEventDTO(schematicService.retrieveCantonDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SignalDefinitionLoadEventDTO(schematicService.retrieveSignalDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new MarkerDefinitionLoadEventDTO(schematicService.retrieveMarkerDefinitions()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new LayoutLoadEventDTO(schematicService.retrieveLayouts()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SimulatorLoadEventDTO(simulationService.retrieveSimulators()), RETRY_CONCURRENT_EMIT);
        generator.emitNext(new SimulatorControllerLoadEventDTO(simulationService.retrieveSimulatorControllers()), RETRY_CONCURRENT_EMIT);
        // A SYSTEM terminal gets every terminal, which matches the terminal events it keeps
        // receiving for all terminals afterwards. Any other terminal gets only its own record,
        // both here and in later terminal events.
        if (terminal.getGrant() == TerminalGrant.SYSTEM) {
            generator.emitNext(new TerminalLoadEventDTO(guiService.retrieveTerminals()), RETRY_CONCURRENT_EMIT);
        } else {
            // One-element list built for the non-system case, as in express.
            Collection<Terminal> list = new ArrayList<>();
            list.add(terminal);
            generator.emitNext(new TerminalLoadEventDTO(list), RETRY_CONCURRENT_EMIT);
        }
        // Game settings follow the terminal list, matching the order in express.
        generator.emitNext(new GameSettingsLoadEventDTO(gameService.retrieveGameSettings()), RETRY_CONCURRENT_EMIT);
        // Without end-load the client cannot tell that the snapshot is complete. Ping and update
        // events keep flowing after it.
        generator.emitNext(new EndLoadEventDTO(), RETRY_CONCURRENT_EMIT);
    }

    /**
     * External ping endpoint, does nothing.
     */
    @GetMapping("/ping")
    public void externalPing() {
    }

    /**
     * Internal ping to maintain the streams open.
     */
    @Scheduled(fixedDelay = 1000)
    public void ping() {
        // With fixedDelay, each ping starts 1000 ms after the previous run ended, not on a fixed
        // clock. entrySet().forEach holds the map lock for the whole loop, so an attach cannot
        // swap a sink in the middle of it. Sinks that have no subscriber yet buffer these pings as
        // well.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new PingEventDTO(), RETRY_CONCURRENT_EMIT));
    }

    /**
     * Spring calls every method marked like this for each published event of its parameter type.
     * The event comes in as a core object and goes out as a DTO.
     */
    @EventListener
    public void onGameSettingsUpdated(GameSettingsUpdatedEvent event) {
        // A new DTO is built inside the lambda, so with three attached sinks three separate DTOs
        // are made, one per sink, and no instance is shared between streams.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new GameSettingsUpdatedEventDTO(event.getGameSettings()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onStateMachineUpdated(StateMachineUpdatedEvent event) {
        // State machine changes go to every sink, SYSTEM or not, in the same DTO type the snapshot
        // uses.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new StateMachineUpdatedEventDTO(event.getStateMachine()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onLicenseUpdated(LicenseUpdatedEvent event) {
        // License changes reach every attached sink, including sinks still waiting for their
        // subscriber.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new LicenseUpdatedEventDTO(event.getLicense()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onUserAccountUpdated(UserAccountUpdatedEvent event) {
        // User account changes are sent to every sink in the same DTO type as the snapshot entry.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new UserAccountUpdatedEventDTO(event.getUserAccount()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onUpdateManagerUpdate(UpdateManagerUpdatedEvent event) {
        // The update manager is sent as a whole object, just as in the load event.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new UpdateManagerUpdatedEventDTO(event.getUpdateManager()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalGatewayScannerUpdated(DigitalGatewayScannerUpdatedEvent event) {
        // Scanner updates have no counterpart in the snapshot, so a client learns of scanner state
        // only from these events.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new GatewayScannerUpdatedEventDTO(event.getScanner()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalGatewayAdded(DigitalGatewayAddedEvent event) {
        // Gateway events carry the single gateway that changed, not the whole list.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalGatewayAddedEventDTO(event.getDigitalGateway()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalGatewayUpdated(DigitalGatewayUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalGatewayUpdatedEventDTO(event.getDigitalGateway()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalGatewayBind(DigitalGatewayBindEvent event) {
        // A bind is sent as a gateway update, so clients get no separate bind event and just see
        // the gateway's new state.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalGatewayUpdatedEventDTO(event.getDigitalGateway()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalGatewayUnbind(DigitalGatewayUnbindEvent event) {
        // Unbind is mapped the same way as bind, so a client cannot tell the two apart from the
        // DTO type.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalGatewayUpdatedEventDTO(event.getDigitalGateway()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalGatewayDeleted(DigitalGatewayDeletedEvent event) {
        // Deletion carries the removed gateway so that a client can drop it from the list it got
        // at load.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalGatewayDeletedEventDTO(event.getDigitalGateway()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalPowerSupplyAdded(DigitalPowerSupplyAddedEvent event) {
        // From here on, the hardware listeners follow one pattern per device kind: added, updated
        // and deleted events each wrap the single changed item and go to every sink.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalPowerSupplyAddedEventDTO(event.getDigitalPowerSupply()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalPowerSupplyUpdated(DigitalPowerSupplyUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalPowerSupplyUpdatedEventDTO(event.getDigitalPowerSupply()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalPowerSupplyDeleted(DigitalPowerSupplyDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalPowerSupplyDeletedEventDTO(event.getDigitalPowerSupply()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalPowerSupplySensorAdded(DigitalPowerSupplySensorAddedEvent event) {
        // Power supply sensors have their own added, updated and deleted events, separate from the
        // power supplies.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalPowerSupplySensorAddedEventDTO(event.getDigitalPowerSupplySensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalPowerSupplySensorUpdated(DigitalPowerSupplySensorUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalPowerSupplySensorUpdatedEventDTO(event.getDigitalPowerSupplySensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalPowerSupplySensorDeleted(DigitalPowerSupplySensorDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalPowerSupplySensorDeletedEventDTO(event.getDigitalPowerSupplySensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackDriverAdded(DigitalTrackDriverAddedEvent event) {
        // Track driver events carry one track driver each, matching one element of the track
        // driver load list.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackDriverAddedEventDTO(event.getDigitalTrackDriver()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackDriverUpdated(DigitalTrackDriverUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackDriverUpdatedEventDTO(event.getDigitalTrackDriver()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackDriverDeleted(DigitalTrackDriverDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackDriverDeletedEventDTO(event.getDigitalTrackDriver()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackDriverSensorAdded(DigitalTrackDriverSensorAddedEvent event) {
        // Track driver sensors are handled apart from track drivers, in the same split the
        // snapshot uses.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackDriverSensorAddedEventDTO(event.getDigitalTrackDriverSensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackDriverSensorUpdated(DigitalTrackDriverSensorUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackDriverSensorUpdatedEventDTO(event.getDigitalTrackDriverSensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackDriverSensorDeleted(DigitalTrackDriverSensorDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackDriverSensorDeletedEventDTO(event.getDigitalTrackDriverSensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackSensorAdded(DigitalTrackSensorAddedEvent event) {
        // Track sensors are a separate kind from track driver sensors, with their own event and
        // DTO types.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackSensorAddedEventDTO(event.getDigitalTrackSensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackSensorUpdated(DigitalTrackSensorUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackSensorUpdatedEventDTO(event.getDigitalTrackSensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackSensorDeleted(DigitalTrackSensorDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackSensorDeletedEventDTO(event.getDigitalTrackSensor()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackInverterAdded(DigitalTrackInverterAddedEvent event) {
        // Track inverter changes are broadcast the same way as the other device kinds.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackInverterAddedEventDTO(event.getDigitalTrackInverter()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackInverterUpdated(DigitalTrackInverterUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackInverterUpdatedEventDTO(event.getDigitalTrackInverter()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTrackInverterDeleted(DigitalTrackInverterDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTrackInverterDeletedEventDTO(event.getDigitalTrackInverter()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalLedControllerAdded(DigitalLedControllerAddedEvent event) {
        // LED controller events carry one controller each and go to every sink.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalLedControllerAddedEventDTO(event.getDigitalLedController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalLedControllerUpdated(DigitalLedControllerUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalLedControllerUpdatedEventDTO(event.getDigitalLedController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalLedControllerDeleted(DigitalLedControllerDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalLedControllerDeletedEventDTO(event.getDigitalLedController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalSpotControllerAdded(DigitalSpotControllerAddedEvent event) {
        // Spot controller changes follow the same added, updated and deleted pattern.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalSpotControllerAddedEventDTO(event.getDigitalSpotController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalSpotControllerUpdated(DigitalSpotControllerUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalSpotControllerUpdatedEventDTO(event.getDigitalSpotController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalSpotControllerDeleted(DigitalSpotControllerDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalSpotControllerDeletedEventDTO(event.getDigitalSpotController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalMotorControllerAdded(DigitalMotorControllerAddedEvent event) {
        // Motor controller events wrap the single changed controller.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalMotorControllerAddedEventDTO(event.getDigitalMotorController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalMotorControllerUpdated(DigitalMotorControllerUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalMotorControllerUpdatedEventDTO(event.getDigitalMotorController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalMotorControllerDeleted(DigitalMotorControllerDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalMotorControllerDeletedEventDTO(event.getDigitalMotorController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalServoControllerAdded(DigitalServoControllerAddedEvent event) {
        // Servo controller changes go to every attached sink.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalServoControllerAddedEventDTO(event.getDigitalServoController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalServoControllerUpdated(DigitalServoControllerUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalServoControllerUpdatedEventDTO(event.getDigitalServoController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalServoControllerDeleted(DigitalServoControllerDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalServoControllerDeletedEventDTO(event.getDigitalServoController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalSolenoidControllerAdded(DigitalSolenoidControllerAddedEvent event) {
        // Solenoid controller events follow the same pattern as the other controllers.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalSolenoidControllerAddedEventDTO(event.getDigitalSolenoidController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalSolenoidControllerUpdated(DigitalSolenoidControllerUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalSolenoidControllerUpdatedEventDTO(event.getDigitalSolenoidController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalSolenoidControllerDeleted(DigitalSolenoidControllerDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalSolenoidControllerDeletedEventDTO(event.getDigitalSolenoidController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTurntableControllerAdded(DigitalTurntableControllerAddedEvent event) {
        // Turntable controller events close the set of device kinds that appear in the snapshot.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTurntableControllerAddedEventDTO(event.getDigitalTurntableController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTurntableControllerUpdated(DigitalTurntableControllerUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTurntableControllerUpdatedEventDTO(event.getDigitalTurntableController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onDigitalTurntableControllerDeleted(DigitalTurntableControllerDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new DigitalTurntableControllerDeletedEventDTO(event.getDigitalTurntableController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onHardwareNotification(HardwareNotificationEvent event) {
        // Notifications carry a target, a type and a value instead of a whole item, and have no
        // load counterpart. A client that attaches later therefore never sees notifications sent
        // before it attached.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new HardwareNotificationEventDTO(event.getTarget(),
                event.getType(), event.getValue()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onProgrammerSequenceAdded(ProgrammerSequenceAddedEvent event) {
        // Programmer sequences are sent only as added, updated and deleted events, since the
        // snapshot contains no list of them.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new ProgrammerSequenceAddedEventDTO(event.getProgrammerSequence()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onProgrammerSequenceUpdated(ProgrammerSequenceUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new ProgrammerSequenceUpdatedEventDTO(event.getProgrammerSequence()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onProgrammerSequenceDeleted(ProgrammerSequenceDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new ProgrammerSequenceDeletedEventDTO(event.getProgrammerSequence()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onWorkshopUpdated(WorkshopUpdatedEvent event) {
        // Workshop updates carry the workshop object, whereas the load event was built from the
        // workshop service itself.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new WorkshopUpdatedEventDTO(event.getWorkshop()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onWorkshopNotification(WorkshopNotificationEvent event) {
        // A workshop notification carries only two fields, a notification and a value.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new WorkshopNotificationEventDTO(event.getNotification(),
                event.getValue()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onContactAdded(ContactAddedEvent event) {
        // Contact events carry one contact each and match the contact list sent at load.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new ContactAddedEventDTO(event.getContact()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onContactUpdated(ContactUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new ContactUpdatedEventDTO(event.getContact()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onContactDeleted(ContactDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new ContactDeletedEventDTO(event.getContact()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onVehicleAdded(VehicleAddedEvent event) {
        // Vehicle events go to every sink, whatever the terminal's grant.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new VehicleAddedEventDTO(event.getVehicle()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onVehicleUpdated(VehicleUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new VehicleUpdatedEventDTO(event.getVehicle()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onVehicleDeleted(VehicleDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new VehicleDeletedEventDTO(event.getVehicle()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSharedVehicleAdded(SharedVehicleAddedEvent event) {
        // Shared vehicles have their own events apart from vehicles, matching the two separate
        // load lists.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SharedVehicleAddedEventDTO(event.getSharedVehicle()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSharedVehicleUpdated(SharedVehicleUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SharedVehicleUpdatedEventDTO(event.getSharedVehicle()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSharedVehicleDeleted(SharedVehicleDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SharedVehicleDeletedEventDTO(event.getSharedVehicle()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onLayoutAdded(LayoutAddedEvent event) {
        // Layout events carry the single layout that changed.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new LayoutAddedEventDTO(event.getLayout()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onLayoutUpdated(LayoutUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new LayoutUpdatedEventDTO(event.getLayout()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onLayoutDeleted(LayoutDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new LayoutDeletedEventDTO(event.getLayout()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onLayoutNotification(LayoutNotificationEvent event) {
        // A layout notification carries the layout, a type and a value, and is not kept for
        // terminals that attach later.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new LayoutNotificationEventDTO(event.getLayout(),
                event.getType(), event.getValue()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onOpticalControlPanelUpdated(OpticalControlPanelUpdatedEvent event) {
        // Optical control panel updates have no load, added or deleted counterpart in this
        // controller.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new OpticalControlPanelUpdatedEventDTO(event.getPanel()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSimulatorAdded(SimulatorAddedEvent event) {
        // Simulator events carry one simulator each.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SimulatorAddedEventDTO(event.getSimulator()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSimulatorUpdated(SimulatorUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SimulatorUpdatedEventDTO(event.getSimulator()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSimulatorDeleted(SimulatorDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SimulatorDeletedEventDTO(event.getSimulator()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSimulatorNotification(SimulatorNotificationEvent event) {
        // A simulator notification carries the simulator, a notification and a value.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SimulatorNotificationEventDTO(event.getSimulator(),
                event.getNotification(), event.getValue()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSimulatorControllerAdded(SimulatorControllerAddedEvent event) {
        // Simulator controller changes go to every sink, like the simulator events above.
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SimulatorControllerAddedEventDTO(event.getSimulatorController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSimulatorControllerUpdated(SimulatorControllerUpdatedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SimulatorControllerUpdatedEventDTO(event.getSimulatorController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onSimulatorControllerDeleted(SimulatorControllerDeletedEvent event) {
        streams.entrySet().forEach(entry -> entry.getValue().emitNext(new SimulatorControllerDeletedEventDTO(event.getSimulatorController()), RETRY_CONCURRENT_EMIT));
    }

    @EventListener
    public void onTerminalAdded(TerminalAddedEvent event) {
        // Terminal events are not broadcast. They go only to the affected terminal's own sink and
        // to the system sink.
        Terminal terminal = event.getTerminal();
        // The lookup uses the terminal's UUID, so a terminal with no attached sink gets nothing
        // itself.
        Sinks.Many<AbstractEventDTO> generator = streams.get(terminal.getUuid());
        if (generator != null) {
            generator.emitNext(new TerminalAddedEventDTO(event.getTerminal()), RETRY_CONCURRENT_EMIT);
            // When the terminal is itself the SYSTEM terminal, its sink is the system sink and one
            // copy is enough.
            if (generator.equals(systemStream)) {
                // Already sent once, no need to send again
                return;
            }
        }
        // Reached when the terminal has no sink or is not the system terminal. With no SYSTEM
        // terminal attached, the event reaches at most the terminal itself.
        if (systemStream != null) {
            systemStream.emitNext(new TerminalAddedEventDTO(event.getTerminal()), RETRY_CONCURRENT_EMIT);
        }
    }

    @EventListener
    public void onTerminalUpdated(TerminalUpdatedEvent event) {
        Terminal terminal = event.getTerminal();
        // Same routing as for added terminals. Example: user terminal A and system terminal S are
        // attached; an update of A sends one DTO to A and one to S, while an update of S sends a
        // single DTO to S.
        Sinks.Many<AbstractEventDTO> generator = streams.get(terminal.getUuid());
        if (generator != null) {
            generator.emitNext(new TerminalUpdatedEventDTO(event.getTerminal()), RETRY_CONCURRENT_EMIT);
            // Compared with equals against the system sink; this is false whenever no system sink
            // is set.
            if (generator.equals(systemStream)) {
                // Already sent once, no need to send again
                return;
            }
        }
        // The system sink gets updates for every terminal, matching the full terminal list it
        // received at load.
        if (systemStream != null) {
            systemStream.emitNext(new TerminalUpdatedEventDTO(event.getTerminal()), RETRY_CONCURRENT_EMIT);
        }
    }

    @EventListener
    public void onTerminalDeleted(TerminalDeletedEvent event) {
        Terminal terminal = event.getTerminal();
        // A deleted terminal that still has a sink receives the deletion itself. Its sink is not
        // removed here and stays until its flux ends or the terminal attaches again.
        Sinks.Many<AbstractEventDTO> generator = streams.get(terminal.getUuid());
        if (generator != null) {
            generator.emitNext(new TerminalDeletedEventDTO(event.getTerminal()), RETRY_CONCURRENT_EMIT);
            // Skips the second copy when the deleted terminal is the one holding the system sink.
            if (generator.equals(systemStream)) {
                // Already sent once, no need to send again
                return;
            }
        }
        // The system terminal learns of every deletion, so it can drop the terminal from its full
        // list.
        if (systemStream != null) {
            systemStream.emitNext(new TerminalDeletedEventDTO(event.getTerminal()), RETRY_CONCURRENT_EMIT);
        }
    }
}

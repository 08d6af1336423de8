/*
 * Keeps an in-memory model of the DCC hardware and writes it to the database. Gateways hold buses,
 * buses hold devices, and decoders and motherboards sit alongside. initialize loads the model, and
 * the DCC service's listener callbacks then keep it in step with live hardware: each reported
 * gateway, bus or device is bound to a matching stored entry or persisted as a new one. Every
 * change goes out as an application event. Edits mark objects dirty and deletions are queued;
 * persistUpdates and persistDeletes write them later in their own transactions. initialize must
 * run before start, which creates the gateway scanner.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.account.License;
import com.calvoza.commander.client.core.subscription.account.UserAccountService;
import com.calvoza.commander.client.core.subscription.game.GameSettings;
import com.calvoza.commander.client.core.subscription.hardware.jpa.HardwareDAO;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalBus;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalDevice;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalLedController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalMotorController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalServoController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalSolenoidController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalSpotController;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackInverter;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTurntableController;
import com.calvoza.dcc.configuration.AnalogControlConfiguration;
import com.calvoza.dcc.configuration.AnalogControlOption;
import com.calvoza.dcc.configuration.BidirectionalCommunicationType;
import com.calvoza.dcc.configuration.BidirectionalConfiguration;
import com.calvoza.dcc.configuration.ConsistConfiguration;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.DigitalControlConfiguration;
import com.calvoza.dcc.configuration.DigitalControlOption;
import com.calvoza.dcc.configuration.FunctionKey;
import com.calvoza.dcc.configuration.FunctionMappingConfiguration;
import com.calvoza.dcc.configuration.LightConfiguration;
import com.calvoza.dcc.configuration.MotorControlConfiguration;
import com.calvoza.dcc.configuration.OwnerIdentificationConfiguration;
import com.calvoza.dcc.configuration.PrimaryCommunicationConfiguration;
import com.calvoza.dcc.configuration.SoundConfiguration;
import com.calvoza.dcc.configuration.Speed28StepMode;
import com.calvoza.dcc.configuration.SpeedControlConfiguration;
import com.calvoza.dcc.core.Address;
import com.calvoza.dcc.core.AddressRole;
import com.calvoza.dcc.core.AddressType;
import com.calvoza.dcc.core.Bus;
import com.calvoza.dcc.core.BusListener;
import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.DccService;
import com.calvoza.dcc.core.DccServiceListener;
import com.calvoza.dcc.core.Decoder;
import com.calvoza.dcc.core.DecoderType;
import com.calvoza.dcc.core.DefaultDecoderIdentification;
import com.calvoza.dcc.core.DefaultDecoderType;
import com.calvoza.dcc.core.Device;
import com.calvoza.dcc.core.DeviceListener;
import com.calvoza.dcc.core.DeviceState;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.ElectricDriverLevel;
import com.calvoza.dcc.core.FirmwareUpdateAdapter;
import com.calvoza.dcc.core.Gateway;
import com.calvoza.dcc.core.GatewayListener;
import com.calvoza.dcc.core.GatewayMonitor;
import com.calvoza.dcc.core.LedController;
import com.calvoza.dcc.core.LedControllerChannelType;
import com.calvoza.dcc.core.LedControllerListener;
import com.calvoza.dcc.core.MotorChannelType;
import com.calvoza.dcc.core.MotorController;
import com.calvoza.dcc.core.MotorControllerListener;
import com.calvoza.dcc.core.MotorMotionType;
import com.calvoza.dcc.core.PowerSupply;
import com.calvoza.dcc.core.PowerSupplyListener;
import com.calvoza.dcc.core.PowerSupplySensor;
import com.calvoza.dcc.core.PowerSupplySensorListener;
import com.calvoza.dcc.core.PowerSupplyState;
import com.calvoza.dcc.core.ProbedPortAdapter;
import com.calvoza.dcc.core.ServoController;
import com.calvoza.dcc.core.ServoControllerChannelType;
import com.calvoza.dcc.core.ServoControllerListener;
import com.calvoza.dcc.core.ServoMotionType;
import com.calvoza.dcc.core.SolenoidController;
import com.calvoza.dcc.core.SolenoidControllerListener;
import com.calvoza.dcc.core.SpotController;
import com.calvoza.dcc.core.SpotControllerListener;
import com.calvoza.dcc.core.TrackDriver;
import com.calvoza.dcc.core.TrackDriverCapabilityType;
import com.calvoza.dcc.core.TrackDriverListener;
import com.calvoza.dcc.core.TrackDriverSensor;
import com.calvoza.dcc.core.TrackDriverSensorListener;
import com.calvoza.dcc.core.TrackInverter;
import com.calvoza.dcc.core.TrackInverterListener;
import com.calvoza.dcc.core.TrackSensor;
import com.calvoza.dcc.core.TrackSensorListener;
import com.calvoza.dcc.core.TransientAddress;
import com.calvoza.dcc.core.TurntableController;
import com.calvoza.dcc.core.TurntableControllerListener;
import com.calvoza.dcc.nmra.NmraStandardDecoder;
import com.calvoza.trainopedia.common.types.NmraManufacturer;
import com.calvoza.trainopedia.common.types.SocketType;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * The class-level SUPPORTS setting makes public methods join a caller's transaction when one is
 * active and run without one otherwise. Methods marked MANDATORY throw when called through the
 * Spring proxy with no active transaction. All maps and lists are plain HashMaps and ArrayLists.
 * Only the two persist methods and the two decoder deletions take synchronizationObject; the
 * listener callbacks and the other methods read and change the collections without it.
 */
@Service
@Transactional(propagation = Propagation.SUPPORTS)
public class HardwareService  implements DccServiceListener, GatewayListener, BusListener, DeviceListener,
                                         PowerSupplyListener, PowerSupplySensorListener,
                                         TrackDriverListener, TrackDriverSensorListener,
                                         TrackSensorListener, TrackInverterListener,
                                         LedControllerListener, SpotControllerListener,
                                         MotorControllerListener, ServoControllerListener,
                                         SolenoidControllerListener, TurntableControllerListener
{
    private static final Logger     LOGGER = LoggerFactory.getLogger(HardwareService.class);

    @Resource
    private ApplicationEventPublisher           eventPublisher;
    @Resource
    private HardwareDAO                         hardwareDAO;
    @Resource
    private PlatformTransactionManager          transactionManager;
    @Resource
    private DccService                          dccService;
    @Resource
    private UserAccountService                  userAccountService;

    /**
     * Last address handed out by selectAddress for each address type. It is kept only in memory,
     * so after a restart the search for each type starts again from 3.
     */
    private Map<AddressType, Integer>           lastAllocatedAddresses          = new HashMap<>();

    /**
     * Maps each live Gateway allocated in createGateway to its stored gateway.
     * onGatewayStateChanged and onBusConnected use it to find which stored gateway a callback
     * belongs to. Entries are removed only by deleteGateway.
     */
    private Map<Gateway, DigitalGateway>        gatewayIndex = new HashMap<>();

    /**
     * Every stored gateway, keyed by its UUID: filled from the database in initialize and by
     * createGateway, emptied by deleteGateway. persistUpdates scans it for dirty entries.
     */
    private Map<UUID, DigitalGateway>           gateways = new HashMap<>();
    /**
     * Gateways removed by deleteGateway whose database rows are still to be deleted.
     * persistDeletes deletes them after their buses and devices and then empties the list.
     */
    private List<DigitalGateway>                deletedGateways = new ArrayList<>();
    /**
     * Maps each live Bus reported to onBusConnected to its stored bus, so a bus reported again is
     * found directly without matching. deleteBus removes the entry.
     */
    private Map<Bus, DigitalBus>                busIndex = new HashMap<>();
    /**
     * Every stored bus, keyed by UUID, across all gateways. persistUpdates scans it for dirty
     * entries.
     */
    private Map<UUID, DigitalBus>               buses = new HashMap<>();
    private List<DigitalBus>                    deletedBuses = new ArrayList<>();
    /**
     * Maps each live Device reported to onDeviceConnected to its stored device.
     * onDeviceDisconnected uses it to find the device to unbind.
     */
    private Map<Device, DigitalDevice>          deviceIndex = new HashMap<>();
    /**
     * Every stored device of every type, keyed by UUID. The typed maps below hold the same objects
     * under the same keys.
     */
    private Map<UUID, DigitalDevice>            devices = new HashMap<>();
    private List<DigitalDevice>                 deletedDevices = new ArrayList<>();
    /**
     * Typed views of devices under the same UUIDs: initialize and onDeviceConnected put a device
     * into the map matching its type, and deleteDevice removes its UUID from all of them. These
     * maps exist so that the state callbacks and retrieve methods only scan devices of one type.
     */
    private Map<UUID, DigitalPowerSupply>       powerSupplies = new HashMap<>();
    /**
     * Sensors of power supplies, keyed by the sensor's own UUID. They are not stored in devices,
     * so persistUpdates never writes them by themselves, and deletePowerSupplySensor only drops
     * them from memory.
     */
    private Map<UUID, DigitalPowerSupplySensor> powerSupplySensors = new HashMap<>();
    private Map<UUID, DigitalTrackDriver>       trackDrivers = new HashMap<>();
    /**
     * Sensors of track drivers: DCC bandwidth, RailCom bandwidth and RailCom quality. They are
     * keyed by sensor UUID and handled like the power supply sensors.
     */
    private Map<UUID, DigitalTrackDriverSensor> trackDriverSensors = new HashMap<>();
    private Map<UUID, DigitalTrackSensor>       trackSensors = new HashMap<>();
    private Map<UUID, DigitalTrackInverter>     trackInverters = new HashMap<>();
    private Map<UUID, DigitalMotorController>   motorControllers = new HashMap<>();
    private Map<UUID, DigitalServoController>   servoControllers = new HashMap<>();
    private Map<UUID, DigitalSolenoidController> solenoidControllers = new HashMap<>();
    private Map<UUID, DigitalLedController>     ledControllers = new HashMap<>();
    private Map<UUID, DigitalSpotController>    spotControllers = new HashMap<>();
    private Map<UUID, DigitalTurntableController> turntableControllers = new HashMap<>();
    /**
     * Stays null until start creates it, so retrieveGatewayScanner returns null and
     * updateGatewayScanner throws before start.
     */
    private DigitalGatewayScanner               gatewayScanner = null;

    /**
     * Every known decoder, keyed by UUID: loaded in initialize and added by createDecoder.
     * checkAddress, addressAllocated and selectAddress scan it for primary addresses already in
     * use.
     */
    private Map<UUID, DigitalEquipmentDecoder>  decoders = new HashMap<>();
    /**
     * Decoders waiting for their rows to be deleted. Only deleteOrphanDecoder adds to it, and
     * persistDeletes empties it.
     */
    private List<DigitalEquipmentDecoder>       deletedDecoders = new ArrayList<>();

    private Map<UUID, Motherboard>              motherboards = new HashMap<>();

    private Map<UUID, Programmer>               programmers = new HashMap<>();
    private Map<DigitalTrackDriver, Programmer> trackDriverProgrammers = new HashMap<>();

    /**
     * Holds the firmware update adapters of bound gateways and devices. Adapters are registered in
     * createGateway and onDeviceConnected and removed in onGatewayUnbind and onDeviceDisconnected.
     * start starts it with the event publisher.
     */
    private UpdateManager                       updateManager = new UpdateManager();

    /**
     * Lock for the dirty-flag scans and writes in persistUpdates, the pending check in
     * persistDeletes, and the decoder removals. Code that changes the maps without taking it is
     * not kept out while a persist runs.
     */
    private Object                              synchronizationObject = new Object();

    /**
     * Starts the DCC service and registers this service as its listener, then loads the stored
     * model in one transaction: gateways with their buses and devices, then decoders, then
     * motherboards. Each level is also spread into the flat UUID maps so it can be found without
     * walking the tree. If any step throws, the error is logged and loading stops there. Whatever
     * was put in the maps up to then stays, and the transaction is still committed.
     */
    public void initialize()
    {
        LOGGER.debug("Initializing hardware service");

        dccService.start(true, true);
        dccService.addDccServiceListener(this);

        // - Load gateways from database with their track drivers, devices, etc.
        TransactionDefinition def = new DefaultTransactionDefinition();
        // The default definition uses REQUIRED propagation, so this status joins a transaction
        // that is already active and otherwise starts a new one.
        TransactionStatus status = transactionManager.getTransaction(def);
        try
        {
            Collection<PersistentDigitalGateway> persistentGateways = hardwareDAO.retrieveDigitalGateways();
            // The tree is built fully by loadDigitalGateway before it is walked here. A gateway
            // and its buses and devices therefore enter the maps together, and a device stored on
            // several buses would be indexed once per occurrence under the same UUID.
            for (PersistentDigitalGateway item : persistentGateways)
            {
                DigitalGateway gateway = loadDigitalGateway(item);
                gateways.put(gateway.getUuid(), gateway);
                for (DigitalBus bus : gateway.getBuses())
                {
                    buses.put(bus.getUuid(), bus);
                    for (DigitalDevice device : bus.getDevices())
                    {
                        devices.put(device.getUuid(), device);

                        // Power supply and track driver sensors are not devices, so they are
                        // indexed here through their parent. A missing sensor is skipped, so a
                        // track driver without RailCom adds only its DCC bandwidth sensor.
                        switch (device.getDeviceType())
                        {
                            case POWER_SUPPLY:
                                DigitalPowerSupply dpsu = (DigitalPowerSupply)device;
                                powerSupplies.put(device.getUuid(), dpsu);
                                if (dpsu.getVoltageSensor() != null)
                                    powerSupplySensors.put(dpsu.getVoltageSensor().getUuid(),
                                                           dpsu.getVoltageSensor());
                                if (dpsu.getCurrentSensor() != null)
                                    powerSupplySensors.put(dpsu.getCurrentSensor().getUuid(),
                                                           dpsu.getCurrentSensor());
                                break;
                            case TRACK_DRIVER:
                                DigitalTrackDriver dtd = (DigitalTrackDriver)device;
                                trackDrivers.put(device.getUuid(), dtd);
                                if (dtd.getDccBandwidthSensor() != null)
                                    trackDriverSensors.put(dtd.getDccBandwidthSensor().getUuid(),
                                                           dtd.getDccBandwidthSensor());
                                if (dtd.getRailcomBandwidthSensor() != null)
                                    trackDriverSensors.put(dtd.getRailcomBandwidthSensor().getUuid(),
                                                           dtd.getRailcomBandwidthSensor());
                                if (dtd.getRailcomQualitySensor() != null)
                                    trackDriverSensors.put(dtd.getRailcomQualitySensor().getUuid(),
                                                           dtd.getRailcomQualitySensor());
                                break;
                            case TRACK_SENSOR:
                                trackSensors.put(device.getUuid(), (DigitalTrackSensor)device);
                                break;
                            case TRACK_INVERTER:
                                trackInverters.put(device.getUuid(), (DigitalTrackInverter)device);
                                break;
                            case MOTOR_CONTROLLER:
                                motorControllers.put(device.getUuid(), (DigitalMotorController)device);
                                break;
                            case SERVO_CONTROLLER:
                                servoControllers.put(device.getUuid(), (DigitalServoController)device);
                                break;
                            case SOLENOID_CONTROLLER:
                                solenoidControllers.put(device.getUuid(), (DigitalSolenoidController)device);
                                break;
                            case LED_CONTROLLER:
                                ledControllers.put(device.getUuid(), (DigitalLedController)device);
                                break;
                            case SPOT_CONTROLLER:
                                spotControllers.put(device.getUuid(), (DigitalSpotController)device);
                                break;
                            case TURNTABLE_CONTROLLER:
                                turntableControllers.put(device.getUuid(), (DigitalTurntableController)device);
                                break;
                        }
                    }
                }
            }
            LOGGER.debug("Loaded {} gateways", gateways.size());

            // - Load decoders
            Collection<PersistentDigitalEquipmentDecoder> jpaDecoders = hardwareDAO.loadDecoders();
            for (PersistentDigitalEquipmentDecoder jpaDecoder : jpaDecoders)
            {
                // - A decoder should always have a current settings set; if not, fall back to the first one
                if (jpaDecoder.getCurrentSettings() == null)
                {
                    // A decoder with no settings at all keeps a null current settings.
                    if (!jpaDecoder.getSettings().isEmpty())
                        jpaDecoder.setCurrentSettings(jpaDecoder.getSettings().iterator().next());
                }
                Decoder dccDecoder = null;
                // When the DCC service knows no type for the stored manufacturer and code, a
                // generic type is built from them with an unknown socket and no documentation.
                // Loading goes on instead of failing for that decoder.
                DecoderType decoderType = dccService.retrieveDecoderType(jpaDecoder.getManufacturer(),
                                                                         jpaDecoder.getManufacturerCode());
                if (decoderType == null)
                {
                    decoderType = new DefaultDecoderType(jpaDecoder.getManufacturer(),   // MANUFACTURER
                                                         false,   // COMMON
                                                         jpaDecoder.getManufacturerCode(),   // ECA
                                                         "Générique",   // NAME
                                                         SocketType.UNKNOWN,   // SOCKET
                                                         new ArrayList<>());   // DOCUMENTATIONS
                }
                // When the service cannot build an instance for the type, including the generic
                // type built above, a standard NMRA decoder built from the type is used instead.
                // Every loaded decoder therefore gets a Decoder to check its variables against.
                Object decoderInstance = dccService.createDecoderInstance(decoderType);
                if (decoderInstance == null)
                {
                    decoderInstance = new NmraStandardDecoder(new DefaultDecoderIdentification(decoderType));   // DEFAULT IDENTIFICATION
                }
                // -- Check the actual decoder
                jpaDecoder.checkVariables((Decoder)decoderInstance);
                // -- Create the decoder
                DigitalEquipmentDecoder decoder = new DigitalEquipmentDecoder(jpaDecoder, (Decoder)decoderInstance);
                decoders.put(decoder.getUuid(), decoder);
            }
            LOGGER.debug("Loaded {} decoders", decoders.size());

            // Motherboards come back from the DAO already as in-memory objects and are indexed as
            // they are.
            Collection<Motherboard> mbs = hardwareDAO.loadMotherboards();
            for (Motherboard motherboard : mbs)
                motherboards.put(motherboard.getUuid(), motherboard);
            LOGGER.debug("Loaded {} motherboards", motherboards.size());
        }
        catch (Exception e)
        {
            // A failure here is only logged: the method returns normally, and the service keeps
            // running with whatever was loaded up to that point.
            LOGGER.error("Failed to initialize hardware service", e);
        }
        finally
        {
            // Runs after both success and failure, so a partial load is committed like a full one.
            transactionManager.commit(status);
        }

        LOGGER.debug("Hardware service initialized");
    }

    /**
     * Starts the firmware update manager, then creates and starts the gateway scanner with this
     * service as its target, and applies the USB and network scan flags from the game settings.
     * The flags are set after the scanner has started. A failure is logged and the method still
     * returns normally, so gatewayScanner may stay null if its creation threw.
     */
    public void start(GameSettings settings)
    {
        LOGGER.debug("Starting hardware service");
        try
        {
            updateManager.start(eventPublisher);
            // - Create the gateway scanner
            gatewayScanner = new DigitalGatewayScanner(eventPublisher, dccService, this);
            gatewayScanner.start();
            // Changing the flags later goes through updateGatewayScanner, which needs this scanner
            // to exist.
            gatewayScanner.setUsbScanEnabled(settings.isUsbScanEnabled());
            gatewayScanner.setNetworkScanEnabled(settings.isNetworkScanEnabled());
        }
        catch (Exception e)
        {
            LOGGER.error("Failed to start hardware service", e);
        }
        LOGGER.debug("Hardware service started");
    }

    /**
     * Writes every dirty gateway, bus, device and decoder in one transaction. A first pass under
     * the lock only checks for dirty objects, so no transaction is opened when nothing has
     * changed. The second pass writes gateways before buses, buses before devices, and decoders
     * last. On failure every object is marked dirty again, so the next call retries all of them,
     * including ones that were not dirty.
     */
    public void persistUpdates()
    {
        boolean doPersist = false;
        // The lock is released between the check and the write. An object can become dirty in
        // between, and it is then written in the same call by the second pass.
        synchronized (synchronizationObject)
        {
            for (DigitalGateway item : gateways.values())
                doPersist |= item.isDirty();
            for (DigitalBus item : buses.values())
                doPersist |= item.isDirty();
            for (DigitalDevice item : devices.values())
                doPersist |= item.isDirty();
            for (DigitalEquipmentDecoder item : decoders.values())
                doPersist |= item.isDirty();
        }

        // For example, with one dirty bus and everything else clean, only that bus is written and
        // only its flag is cleared.
        if (doPersist)
        {
            TransactionDefinition def = new DefaultTransactionDefinition();
            TransactionStatus status = transactionManager.getTransaction(def);
            try
            {
                synchronized (synchronizationObject)
                {
                    for (DigitalGateway item : gateways.values())
                    {
                        if (item.isDirty())
                        {
                            item.setDirty(false);
                            hardwareDAO.updateDigitalGateway(item);
                        }
                    }
                    for (DigitalBus item : buses.values())
                    {
                        if (item.isDirty())
                        {
                            item.setDirty(false);
                            hardwareDAO.updateDigitalBus(item);
                        }
                    }
                    for (DigitalDevice item : devices.values())
                    {
                        if (item.isDirty())
                        {
                            item.setDirty(false);
                            hardwareDAO.updateDigitalDevice(item);
                        }
                    }
                    for (DigitalEquipmentDecoder item : decoders.values())
                    {
                        if (item.isDirty())
                        {
                            item.setDirty(false);
                            hardwareDAO.updateDecoder(item);
                        }
                    }
                }
                // The commit stays inside the try, so a failing commit reaches the catch below and
                // marks everything dirty again.
                transactionManager.commit(status);
            }
            catch (Exception e)
            {
                LOGGER.error("Failed to persist hardware components", e);
                // Dirty flags are reset before each item is written, so a change made during the
                // write or the commit marks it again; a failed write or commit marks every item
                // again, so the next call writes them again.
                synchronized (synchronizationObject)
                {
                    for (DigitalGateway item : gateways.values())
                        item.setDirty(true);
                    for (DigitalBus item : buses.values())
                        item.setDirty(true);
                    for (DigitalDevice item : devices.values())
                        item.setDirty(true);
                    for (DigitalEquipmentDecoder item : decoders.values())
                        item.setDirty(true);
                }
            }
            finally
            {
                // The status is not completed when the commit was never reached or itself failed.
                // A rollback that fails in turn is only logged, so this method never throws.
                if (!status.isCompleted())
                {
                    try
                    {
                        transactionManager.rollback(status);
                    }
                    catch (Exception ee)
                    {
                        LOGGER.error("Failed to rollback transaction while persisting hardware components", ee);
                    }
                }
            }
        }
    }

    /**
     * Deletes queued decoders, devices, buses and gateways from the database in one transaction. A
     * child row is removed before the parent it belongs to. The pending lists are checked under
     * the lock, but the deletes and clears below run without it. Each list is emptied right after
     * its own deletes are issued, before the commit.
     */
    public void persistDeletes()
    {
        boolean doPersist = false;
        synchronized (synchronizationObject)
        {
            doPersist |= !deletedDecoders.isEmpty();
            doPersist |= !deletedDevices.isEmpty();
            doPersist |= !deletedBuses.isEmpty();
            doPersist |= !deletedGateways.isEmpty();
        }

        if (doPersist)
        {
            TransactionDefinition def = new DefaultTransactionDefinition();
            TransactionStatus status = transactionManager.getTransaction(def);
            try
            {
                // The order runs from leaves to roots: deleteGateway queues each of its buses and
                // devices before the gateway itself, and all of them are written here child first.
                for (DigitalEquipmentDecoder item : deletedDecoders)
                    hardwareDAO.deleteDecoder(item);
                deletedDecoders.clear();

                for (DigitalDevice item : deletedDevices)
                    hardwareDAO.deleteDigitalDevice(item);
                deletedDevices.clear();

                for (DigitalBus item : deletedBuses)
                    hardwareDAO.deleteDigitalBus(item);
                deletedBuses.clear();

                for (DigitalGateway item : deletedGateways)
                    hardwareDAO.deleteDigitalGateway(item);
                deletedGateways.clear();

                transactionManager.commit(status);
            }
            catch (Exception e)
            {
                // A failure is logged and the transaction rolled back in finally; the method
                // returns normally.
                LOGGER.error("Failed to persist hardware components", e);
            }
            finally
            {
                if (!status.isCompleted())
                {
                    try
                    {
                        transactionManager.rollback(status);
                    }
                    catch (Exception ee)
                    {
                        LOGGER.error("Failed to rollback transaction while persisting hardware components", ee);
                    }
                }
            }
        }
    }

    public UpdateManager getUpdateManager()
    {
        return updateManager;
    }

    /**
     * A null address is checked as multifunction address 0. Zero fails the range check below, so a
     * decoder with no address always gets an invalid diagnostic.
     */
    public AddressDiagnostic checkAddress(DigitalEquipmentDecoder decoder, DigitalEquipmentDecoderAddress address)
    {
        if (address != null)
            return checkAddress(address.getAddressType(), decoder.getUuid(), address.getAddressValue());
        else
            return checkAddress(AddressType.MULTIFUNCTION, decoder.getUuid(), 0);
    }

    /**
     * Builds a diagnostic for a proposed address. Outside 1..16383 only the valid flag is set, to
     * false, and no other check runs. Inside the range, the address is compared against the
     * primary address of every other decoder, and hint flags are set. For example, 120 sets
     * above99, 5000 clears short, 10000 clears short and sets above9999, and 3 sets doNotUse.
     * Flags not set here keep whatever AddressDiagnostic starts with.
     */
    public AddressDiagnostic checkAddress(AddressType type, UUID ownerUuid, int value)
    {
        AddressDiagnostic result = new AddressDiagnostic(type);
        if (value < 1)
        {
            result.setValid(false);
        }
        else if (value > 16383)
        {
            result.setValid(false);
        }
        else
        {
            // - Check if this address is already allocated
            for (DigitalEquipmentDecoder decoder : decoders.values())
            {
                // A decoder whose address was never read has none and conflicts with nothing.
                // ownerUuid must be non-null whenever any decoder exists.
                DigitalEquipmentDecoderAddress existing = decoder.getPrimaryAddress();
                // The owner's own decoder is excluded, so re-checking a decoder's current address
                // does not report itself. When several decoders clash, the diagnostic keeps the
                // UUID of the last one met in map iteration order.
                if ((existing != null) &&
                    (existing.getAddressValue() == value) &&
                    (existing.getAddressType() == type) &&
                    (!ownerUuid.equals(decoder.getUuid())))
                {
                    result.setOwnerUuid(decoder.getUuid());
                    result.setUniq(false);
                }
            }
            if (value == 3)
                result.setDoNotUse(true);
            if (value > 127)
                result.setShort(false);
            if ((value > 99) && (value < 128))
                result.setAbove99(true);
            if (value > 9999)
                result.setAbove9999(true);
        }
        return result;
    }

    /**
     * Only primary addresses are compared, and both type and value must be equal. A decoder with a
     * null primary address allocates nothing.
     */
    public boolean addressAllocated(AddressType type, int value)
    {
        // This is a linear scan over all decoders, and selectAddress calls it once for every
        // candidate value.
        for (DigitalEquipmentDecoder decoder : decoders.values())
        {
            DigitalEquipmentDecoderAddress address = decoder.getPrimaryAddress();
            if ((address != null) &&
                (address.getAddressType() == type) &&
                (address.getAddressValue() == value))
                return true;
        }
        return false;
    }

    /**
     * Returns the first free address of the given type after the last one returned for that type,
     * as a primary transient address. For example, on the first call for a type lastValue starts
     * at 3; if 4 is free, 4 is returned and stored, and the next call starts at 5. Addresses freed
     * below the stored value are not offered again until a restart clears the map. When nothing is
     * free, the returned address has value 0 and the stored value is left as it was.
     */
    public Address selectAddress(AddressType type)
    {
        int      maxValue = type.getMaximumValue();
        Integer  lastValue = lastAllocatedAddresses.get(type);
        boolean  found = false;
        // - Linearly search the first free address after the last allocated one
        if (lastValue == null)
        {
            lastValue = 3;  // - Start scanning after the reserved address 3
            lastAllocatedAddresses.put(type, lastValue);
        }
        // The loop stops before maxValue, so the type's maximum value is never returned.
        for (int value = lastValue + 1; value < maxValue; ++value)
        {
            // - Do not return 3
            if (value == 3)
                continue;
            if (!addressAllocated(type, value))
            {
                lastValue = value;
                found = true;
                break;
            }
        }
        if (!found)
            return new TransientAddress(type, 0, AddressRole.PRIMARY);   // - Creates an invalid (transient) address
        else
        {
            lastAllocatedAddresses.put(type, lastValue);
            return new TransientAddress(type, lastValue, AddressRole.PRIMARY);
        }
    }

    public DigitalGatewayScanner retrieveGatewayScanner()
    {
        return this.gatewayScanner;
    }

    /**
     * Needs start to have run, since it calls the scanner directly. It returns the same scanner so
     * callers can read its updated state.
     */
    public DigitalGatewayScanner updateGatewayScanner(boolean withUsb, boolean withNetwork)
    {
        gatewayScanner.setUsbScanEnabled(withUsb);
        gatewayScanner.setNetworkScanEnabled(withNetwork);
        return gatewayScanner;
    }

    /**
     * Returns the map's live values view, not a copy: later additions and removals show through
     * it, and changes made while a caller iterates can break that iteration.
     */
    public Collection<DigitalGateway> retrieveGateways()
    {
        return gateways.values();
    }

    public DigitalGateway retrieveGateway(UUID uuid)
    {
        return gateways.get(uuid);
    }

    /**
     * Binds a port found by probing to a stored gateway, creating and persisting one when none
     * matches. It then allocates the live gateway, registers listeners and the firmware adapter,
     * enumerates the buses and starts a monitor. Returns null when the license check refuses the
     * gateway. A failure while creating the stored gateway is rolled back and rethrown.
     */
    @Transactional(propagation = Propagation.MANDATORY)
    public DigitalGateway createGateway(ProbedPortAdapter adapter)
    {
        // - First check that the current license permits this gateway
        switch (adapter.getGatewayIdentification().getManufacturer())
        {
            case DIGIKEIJS:
            case LENZ:
            case ROCO:
                License license = userAccountService.getLicense();
                // ---- We should always have a valid license
                if (license == null)
                {
                    LOGGER.info("No valid license for probed gateway");
                    return null;
                }
                if (!license.isWithXpressNet())
                {
                    LOGGER.info("Current license does not permit this gateway");
                    return null;
                }
                break;
        }
        // - Look for an existing gateway in the list of known gateways, and check if we have any
        //   matching one (for example, matching serial number ...)
        int             bestScore = -1;
        DigitalGateway  bestGateway = null;
        for (DigitalGateway gateway : gateways.values())
        {
            // - Check each digital gateway to see if it is a match, and for this take the one which
            //   is the most 'similar', this may lead to getting multiple gateway with the same
            //   serial number, it's then up to the user to check the duplicate entries and remove
            //   the unused one
            int score = gateway.match(adapter);
            if ((score > 0) && (score > bestScore))
            {
                LOGGER.debug("System {} matching probed gateway with score {}", gateway.getDesignation(), score);
                bestScore = score;
                bestGateway = gateway;
            }
        }
        // - Check if we have a best gateway : if not, we create a new one
        if (bestGateway == null)
        {
            LOGGER.debug("No digital gateway found for probed gateway {}, create a new one", adapter.getGatewayIdentification().getDesignation());
            TransactionDefinition def = new DefaultTransactionDefinition();
            TransactionStatus status = transactionManager.getTransaction(def);
            try
            {
                PersistentDigitalGateway newOne = hardwareDAO.createDigitalGateway(adapter);
                // -- Create the corresponding digital gateway instance and add to our list of gateways
                bestGateway = loadDigitalGateway(newOne);
                gateways.put(bestGateway.getUuid(), bestGateway);
                transactionManager.commit(status);
            }
            finally
            {
                if (!status.isCompleted())
                    transactionManager.rollback(status);
            }
            // The added event is published after the commit, so listeners only hear of a gateway
            // whose row was written.
            eventPublisher.publishEvent(new DigitalGatewayAddedEvent(this, bestGateway));
        }
        // - Instantiate the corresponding gateway instance, allocate its listeners, update the
        //   corresponding digital gateway to keep track of it with an index
        LOGGER.debug("Matching system found for probed gateway {}", adapter.getGatewayIdentification().getDesignation());
        // A new live Gateway is allocated on every call, even when a stored gateway matched. The
        // index therefore gains one entry per probe, each pointing to the stored gateway.
        Gateway gateway = dccService.allocateGateway(adapter);
        gatewayIndex.put(gateway, bestGateway);
        bestGateway.bind(gateway);
        FirmwareUpdateAdapter fua = gateway.getFirmwareUpdateAdapter();
        if (fua != null)
            updateManager.registerAdapter(fua);
        eventPublisher.publishEvent(new DigitalGatewayBindEvent(this, bestGateway, gateway));
        // The listener is registered before enumerateBuses, so this service is already listening
        // when buses are reported.
        gateway.addGatewayListener(this);
        // - Enumerate gateway buses
        gateway.enumerateBuses();
        // - Start the gateway monitor
        GatewayMonitor monitor = new GatewayMonitor();
        monitor.start(gateway);
        return bestGateway;
    }

    // - Removes a digital gateway with all its buses
    public void deleteGateway(DigitalGateway digitalGateway)
    {
        // Unbinds the gateway, deletes each of its buses (and through them their devices),
        // announces the deletion, then removes the gateway from the maps. Database rows are only
        // deleted at the next persistDeletes.
        digitalGateway.unbind();
        // - Deletes any bus under us
        Collection<DigitalBus> _buses = new ArrayList<>(digitalGateway.getBuses());
        for (DigitalBus bus : _buses)
            deleteBus(bus);
        // - Notify
        eventPublisher.publishEvent(new DigitalGatewayDeletedEvent(this, digitalGateway));
        // - Remove from our lists
        gateways.remove(digitalGateway.getUuid());
        Gateway gw = null;
        // The index is keyed by the live Gateway, so it is searched by the stored gateway's UUID.
        // Only the first matching entry is removed; createGateway can leave several entries for
        // one gateway.
        for (Map.Entry<Gateway, DigitalGateway> entry : gatewayIndex.entrySet())
        {
            if (entry.getValue().getUuid().equals(digitalGateway.getUuid()))
            {
                gw = entry.getKey();
                break;
            }
        }
        // - Remove from our index
        if (gw != null)
            gatewayIndex.remove(gw);
        // - And mark for deletion at next persist
        deletedGateways.add(digitalGateway);
    }

    /**
     * Does nothing for an unbound gateway or one without a firmware update adapter. fetchUpdate
     * and flashUpdate below follow the same rule for fetching and flashing a version.
     */
    public void checkUpdate(DigitalGateway digitalGateway)
    {
        if (digitalGateway.isBound())
        {
            FirmwareUpdateAdapter adapter = digitalGateway.getGateway().getFirmwareUpdateAdapter();
            if (adapter != null)
                adapter.checkForUpdate();
        }
    }

    public void fetchUpdate(DigitalGateway digitalGateway)
    {
        if (digitalGateway.isBound())
        {
            FirmwareUpdateAdapter adapter = digitalGateway.getGateway().getFirmwareUpdateAdapter();
            if (adapter != null)
                adapter.fetchVersion();
        }
    }

    public void flashUpdate(DigitalGateway digitalGateway)
    {
        if (digitalGateway.isBound())
        {
            FirmwareUpdateAdapter adapter = digitalGateway.getGateway().getFirmwareUpdateAdapter();
            if (adapter != null)
                adapter.flashVersion();
        }
    }

    /**
     * Creates the bus row and its in-memory wrapper and returns it. It neither adds the bus to
     * buses nor attaches it to the gateway, unlike the path taken in onBusConnected.
     */
    @Transactional(propagation = Propagation.MANDATORY)
    public DigitalBus createBus(DigitalGateway gateway, Bus bus)
    {
        return loadDigitalBus(gateway, hardwareDAO.createDigitalBus(gateway, bus));
    }

    // - Called by the service to remove an digital bus
    public void deleteBus(DigitalBus bus)
    {
        // - Delete any digital device under us
        Collection<DigitalDevice> _devices = new ArrayList<>();
        // Collected into a separate list because deleteDevice removes each device from this bus
        // while the loop runs.
        _devices.addAll(bus.getDevices());
        for (DigitalDevice device : _devices)
            deleteDevice(device);
        // - Unlink from its parent
        bus.getGateway().removeBus(bus);
        // A bus that was never bound to a live bus has no index entry to remove.
        if (bus.getBus() != null)
            busIndex.remove(bus.getBus());
        buses.remove(bus.getUuid());
        // - Mark for deletion at next persist
        deletedBuses.add(bus);
        // - Notify interested listeners
        eventPublisher.publishEvent(new DigitalBusDeletedEvent(this, bus));
    }

    public DigitalDevice retrieveDevice(UUID uuid)
    {
        return devices.get(uuid);
    }

    /**
     * Detaches the device from its bus, forgets its live device, and deletes its sensors, each
     * with its own deleted event. It then drops the device from every map, queues it for
     * persistDeletes, and publishes the device deleted event and a gateway updated event.
     */
    public void deleteDevice(DigitalDevice device)
    {
        // - Unlink from its parent
        device.getBus().removeDevice(device);
        if (device.getDevice() != null)
            deviceIndex.remove(device.getDevice());
        // - Delete the sensors if this is a PSU or a track driver
        if (device.getDeviceType() == DeviceType.POWER_SUPPLY)
        {
            // Sensors are deleted from memory first, so their deleted events are published before
            // the device's own.
            DigitalPowerSupply dpsu = (DigitalPowerSupply)device;
            if (dpsu.getVoltageSensor() != null)
                deletePowerSupplySensor(dpsu.getVoltageSensor());
            if (dpsu.getCurrentSensor() != null)
                deletePowerSupplySensor(dpsu.getCurrentSensor());
        }
        else if (device.getDeviceType() == DeviceType.TRACK_DRIVER)
        {
            DigitalTrackDriver dtd = (DigitalTrackDriver)device;
            if (dtd.getDccBandwidthSensor() != null)
                deleteTrackDriverSensor(dtd.getDccBandwidthSensor());
            if (dtd.getRailcomBandwidthSensor() != null)
                deleteTrackDriverSensor(dtd.getRailcomBandwidthSensor());
            if (dtd.getRailcomQualitySensor() != null)
                deleteTrackDriverSensor(dtd.getRailcomQualitySensor());
        }
        // - Remove the device from our collection of devices, and from the typed map that holds it
        devices.remove(device.getUuid());
        // Removing from every typed map avoids a switch on the type; removing a key a map does not
        // hold changes nothing.
        powerSupplies.remove(device.getUuid());
        trackDrivers.remove(device.getUuid());
        trackSensors.remove(device.getUuid());
        trackInverters.remove(device.getUuid());
        motorControllers.remove(device.getUuid());
        servoControllers.remove(device.getUuid());
        solenoidControllers.remove(device.getUuid());
        ledControllers.remove(device.getUuid());
        spotControllers.remove(device.getUuid());
        turntableControllers.remove(device.getUuid());
        // - Mark for deletion at next persist
        deletedDevices.add(device);
        // - Notify interested listeners
        fireOnDigitalDeviceDeletedEvent(device);
        // The gateway is reached through the device's bus reference, which the device keeps after
        // being detached from the bus.
        fireOnGatewayUpdated(device.getBus().getGateway());
    }

    public void checkUpdate(DigitalDevice device)
    {
        if (device.isBound())
        {
            FirmwareUpdateAdapter adapter = device.getDevice().getFirmwareUpdateAdapter();
            if (adapter != null)
                adapter.checkForUpdate();
        }
    }

    public void fetchUpdate(DigitalDevice device)
    {
        if (device.isBound())
        {
            FirmwareUpdateAdapter adapter = device.getDevice().getFirmwareUpdateAdapter();
            if (adapter != null)
                adapter.fetchVersion();
        }
    }

    public void flashUpdate(DigitalDevice device)
    {
        if (device.isBound())
        {
            FirmwareUpdateAdapter adapter = device.getDevice().getFirmwareUpdateAdapter();
            if (adapter != null)
                adapter.flashVersion();
        }
    }

    // - Power supplies
    public Collection<DigitalPowerSupply> retrievePowerSupplies()
    {
        return powerSupplies.values();
    }

    public DigitalPowerSupply retrievePowerSupply(UUID uuid)
    {
        return powerSupplies.get(uuid);
    }

    /**
     * Stores the three levels on the stored power supply and publishes an updated event. Whether
     * they reach the hardware depends on setSettings.
     */
    public DigitalPowerSupply updatePowerSupply(DigitalPowerSupply source, ElectricDriverLevel voltageLevel, ElectricDriverLevel currentLevel, ElectricDriverLevel sensitivityLevel)
    {
        source.setSettings(voltageLevel,
                           currentLevel,
                           sensitivityLevel);
        fireOnDigitalDeviceUpdatedEvent(source);
        return source;
    }

    /**
     * This and the next two calls go straight to the target power supply with no bound check here,
     * and return the same object for chaining. No event is published here.
     */
    public DigitalPowerSupply turnPowerSupplyOff(DigitalPowerSupply source)
    {
        source.getTargetPowerSupply().powerOff();
        return source;
    }

    public DigitalPowerSupply turnPowerSupplyOn(DigitalPowerSupply source)
    {
        source.getTargetPowerSupply().powerOn();
        return source;
    }

    public DigitalPowerSupply calibratePowerSupply(DigitalPowerSupply source)
    {
        source.getTargetPowerSupply().calibrate();
        return source;
    }

    // - Power supply sensors
    public Collection<DigitalPowerSupplySensor> retrievePowerSupplySensors()
    {
        return powerSupplySensors.values();
    }

    public DigitalPowerSupplySensor retrievePowerSupplySensor(UUID uuid)
    {
        return powerSupplySensors.get(uuid);
    }

    /**
     * Removes the sensor from memory and announces it. Sensors are not queued for database
     * deletion by this method.
     */
    public void deletePowerSupplySensor(DigitalPowerSupplySensor sensor)
    {
        // - Delete from our list and notify
        powerSupplySensors.remove(sensor.getUuid());
        eventPublisher.publishEvent(new DigitalPowerSupplySensorDeletedEvent(this, sensor));
    }

    // - Track drivers
    public Collection<DigitalTrackDriver> retrieveTrackDrivers()
    {
        return trackDrivers.values();
    }

    public DigitalTrackDriver retrieveTrackDriver(UUID uuid)
    {
        return trackDrivers.get(uuid);
    }

    /**
     * Sets each capability of the driver to enabled when its type is in the set and to disabled
     * otherwise. For example, a driver holding capabilities A and B given the set {B, C} ends with
     * A off and B on; C has no stored capability to change. The whole set, C included, is passed
     * to a bound live driver.
     */
    public DigitalTrackDriver updateTrackDriver(DigitalTrackDriver dtd,
                                                Set<TrackDriverCapabilityType> enabledCapabilities)
    {
        for (DigitalTrackDriverCapability item : dtd.getCapabilities())
            item.setEnabled(enabledCapabilities.contains(item.getType()));
        if (dtd.isBound())
            dtd.getTrackDriver().setEnabledCapabilities(enabledCapabilities);
        // - Notify listeners
        fireOnDigitalDeviceUpdatedEvent(dtd);
        // - Return the updated track driver
        return dtd;
    }

    /**
     * Like the mode changes below, this is forwarded only to a bound driver. An unbound driver is
     * returned unchanged with no error, so callers cannot tell whether anything happened.
     */
    public DigitalTrackDriver lockProgrammer(DigitalTrackDriver dtd)
    {
        if (dtd.isBound())
            dtd.getTrackDriver().lockProgrammer();
        return dtd;
    }

    public DigitalTrackDriver unlockProgrammer(DigitalTrackDriver dtd)
    {
        if (dtd.isBound())
            dtd.getTrackDriver().unlockProgrammer();
        return dtd;
    }

    public DigitalTrackDriver enterOffMode(DigitalTrackDriver dtd)
    {
        if (dtd.isBound())
            dtd.getTrackDriver().enterOffMode();
        return dtd;
    }

    public DigitalTrackDriver enterOperationMode(DigitalTrackDriver dtd)
    {
        if (dtd.isBound())
            dtd.getTrackDriver().enterOperationMode();
        return dtd;
    }

    public DigitalTrackDriver enterServiceMode(DigitalTrackDriver dtd)
    {
        if (dtd.isBound())
            dtd.getTrackDriver().enterServiceMode();
        return dtd;
    }

    /**
     * Queues on the driver's programmer a sequence that reads the variable of the decoder on the
     * programming track (service mode, so no decoder address). The value read reaches clients with
     * the sequence's updated events.
     */
    public DigitalTrackDriver readConfigurationVariable(DigitalTrackDriver dtd, int cv)
    {
        // An unbound driver is skipped silently and returned, so nothing is queued and no event
        // follows.
        if (dtd.isBound())
        {
            ProgrammerSequence sequence = new ProgrammerSequence(eventPublisher, null, true, null, new DigitalEquipmentDecoderSettings(), false);
            sequence.addReadOperation(new ConfigurationVariableIdentification(cv, false, false));
            dtd.getProgrammer().queueSequence(sequence);
        }
        return dtd;
    }

    /**
     * Queues on the driver's programmer a sequence that writes the value into the variable of the
     * decoder on the programming track. The sequence takes the value from the settings it is given.
     */
    public DigitalTrackDriver writeConfigurationVariable(DigitalTrackDriver dtd, int cv, int value)
    {
        if (dtd.isBound())
        {
            ConfigurationVariableIdentification identification = new ConfigurationVariableIdentification(cv, false, false);
            DigitalEquipmentDecoderSettings settings = new DigitalEquipmentDecoderSettings();
            // A fresh settings object is used for each call, so the write does not touch any
            // stored decoder's settings.
            settings.updateVariableValue(identification, value);
            ProgrammerSequence sequence = new ProgrammerSequence(eventPublisher, null, true, null, settings, false);
            sequence.addWriteOperation(identification);
            dtd.getProgrammer().queueSequence(sequence);
        }
        return dtd;
    }

    // - Track driver sensors
    public Collection<DigitalTrackDriverSensor> retrieveTrackDriverSensors()
    {
        return trackDriverSensors.values();
    }

    public DigitalTrackDriverSensor retrieveTrackDriverSensor(UUID uuid)
    {
        return trackDriverSensors.get(uuid);
    }

    /**
     * Like deletePowerSupplySensor, this only removes the sensor from memory and announces it.
     */
    public void deleteTrackDriverSensor(DigitalTrackDriverSensor sensor)
    {
        // - Delete from our list and notify
        trackDriverSensors.remove(sensor.getUuid());
        eventPublisher.publishEvent(new DigitalTrackDriverSensorDeletedEvent(this, sensor));
    }

    // - Track sensors
    public Collection<DigitalTrackSensor> retrieveTrackSensors()
    {
        return trackSensors.values();
    }

    public DigitalTrackSensor retrieveTrackSensor(UUID uuid)
    {
        return trackSensors.get(uuid);
    }

    // - Track inverter
    public Collection<DigitalTrackInverter> retrieveTrackInverters()
    {
        return trackInverters.values();
    }

    public DigitalTrackInverter retrieveTrackInverter(UUID uuid)
    {
        return trackInverters.get(uuid);
    }

    // - Motor controllers
    public Collection<DigitalMotorController> retrieveMotorControllers()
    {
        return motorControllers.values();
    }

    public DigitalMotorController retrieveMotorController(UUID uuid)
    {
        return motorControllers.get(uuid);
    }

    // - Servo controllers
    public Collection<DigitalServoController> retrieveServoControllers()
    {
        return servoControllers.values();
    }

    public DigitalServoController retrieveServoController(UUID uuid)
    {
        return servoControllers.get(uuid);
    }

    // - Solenoid controllers
    public Collection<DigitalSolenoidController> retrieveSolenoidControllers()
    {
        return solenoidControllers.values();
    }

    public DigitalSolenoidController retrieveSolenoidController(UUID uuid)
    {
        return solenoidControllers.get(uuid);
    }

    // - LED controllers
    public Collection<DigitalLedController> retrieveLedControllers()
    {
        return ledControllers.values();
    }

    public DigitalLedController retrieveLedController(UUID uuid)
    {
        return ledControllers.get(uuid);
    }

    // - Spot controllers
    public Collection<DigitalSpotController> retrieveSpotControllers()
    {
        return spotControllers.values();
    }

    public DigitalSpotController retrieveSpotController(UUID uuid)
    {
        return spotControllers.get(uuid);
    }

    // - Turntable controllers
    public Collection<DigitalTurntableController> retrieveTurntableControllers()
    {
        return turntableControllers.values();
    }

    public DigitalTurntableController retrieveTurntableController(UUID uuid)
    {
        return turntableControllers.get(uuid);
    }

    // - Device channels
    public DigitalDeviceChannel retrieveDeviceChannel(UUID uuid)
    {
        // Searches every channel of every device linearly and returns the first one with the UUID,
        // or null when none has it.
        for (DigitalDevice device : devices.values())
        {
            for (DigitalDeviceChannel channel : device.getChannels())
            {
                if (channel.getUuid().equals(uuid))
                    return channel;
            }
        }
        return null;
    }

    public DigitalServoControllerChannel updateServoControllerChannel(DigitalServoControllerChannel servo,
                                                                      ServoControllerChannelType channelType, int angleRange,
                                                                      int minPulse, int maxPulse, int minAngle,
                                                                      int maxAngle, ServoMotionType forwardMotionType,
                                                                      int forwardMotionSpeed, ServoMotionType backwardMotionType,
                                                                      int backwardMotionSpeed)
    {
        // The values are not checked or clamped here; they are stored as given, and applySettings
        // then pushes them to the channel.
        servo.setServoChannelType(channelType);
        servo.setAngleRange(angleRange);
        servo.setMinPulse(minPulse);
        servo.setMaxPulse(maxPulse);
        servo.setMinAngle(minAngle);
        servo.setMaxAngle(maxAngle);
        servo.setForwardMotionType(forwardMotionType);
        servo.setForwardMotionSpeed(forwardMotionSpeed);
        servo.setBackwardMotionType(backwardMotionType);
        servo.setBackwardMotionSpeed(backwardMotionSpeed);
        // -- Apply the settings
        servo.applySettings();
        // -- Return the servo
        return servo;
    }

    /**
     * Like updateServoControllerChannel: the values are stored as given, and applySettings then
     * pushes them to the channel.
     */
    public DigitalLedControllerChannel updateLedControllerChannel(DigitalLedControllerChannel led,
                                                                  LedControllerChannelType channelType, int onLevel,
                                                                  int subLevel, boolean randomOnDelayEnabled,
                                                                  int onDelayMin, int onDelayMax,
                                                                  boolean randomOffDelayEnabled, int offDelayMin,
                                                                  int offDelayMax)
    {
        led.setLedChannelType(channelType);
        led.setOnLevel(onLevel);
        led.setSubLevel(subLevel);
        led.setRandomOnDelayEnabled(randomOnDelayEnabled);
        led.setOnDelayMin(onDelayMin);
        led.setOnDelayMax(onDelayMax);
        led.setRandomOffDelayEnabled(randomOffDelayEnabled);
        led.setOffDelayMin(offDelayMin);
        led.setOffDelayMax(offDelayMax);
        // -- Apply the settings
        led.applySettings();
        // -- Return the LED channel
        return led;
    }

    /**
     * Like updateServoControllerChannel: the values are stored as given, and applySettings then
     * pushes them to the channel.
     */
    public DigitalMotorControllerChannel updateMotorControllerChannel(DigitalMotorControllerChannel motor,
                                                                      MotorChannelType channelType,
                                                                      MotorMotionType forwardMotionType, int forwardMotionSpeed,
                                                                      MotorMotionType backwardMotionType, int backwardMotionSpeed)
    {
        motor.setMotorChannelType(channelType);
        motor.setForwardMotionType(forwardMotionType);
        motor.setForwardMotionSpeed(forwardMotionSpeed);
        motor.setBackwardMotionType(backwardMotionType);
        motor.setBackwardMotionSpeed(backwardMotionSpeed);
        // -- Apply the settings
        motor.applySettings();
        // -- Return the motor channel
        return motor;
    }

    // - Motherboards
    public Collection<Motherboard> retrieveMotherboards()
    {
        return motherboards.values();
    }

    public Motherboard retrieveMotherboard(UUID uuid)
    {
        return motherboards.get(uuid);
    }

    // - Creates the decoder instance
    @Transactional(propagation = Propagation.MANDATORY)
    public DigitalEquipmentDecoder createDecoder(NmraManufacturer manufacturer, String manufacturerCode, Map<ConfigurationVariableIdentification, Integer> cvs)
    {
        // Resolves the decoder type, falling back to a generic type and a standard NMRA decoder
        // when the service does not know the manufacturer and code. It then creates the stored
        // decoder, copies in any variable values read, refreshes the settings and registers the
        // decoder. Unlike initialize, when the type is known the created instance is used as
        // returned.
        Decoder decoder = null;
        DecoderType decoderType = dccService.retrieveDecoderType(manufacturer,
                                                                 manufacturerCode);
        Object decoderInstance;
        if (decoderType != null)
        {
            decoderInstance = dccService.createDecoderInstance(decoderType);
        }
        else
        {
            LOGGER.warn("Unknown MANUFACTURER [{}] / CODE [{}]", manufacturer, manufacturerCode);
            decoderType = new DefaultDecoderType(manufacturer,   // MANUFACTURER
                                                 false,   // COMMON
                                                 manufacturerCode,   // ECA
                                                 "Unknown",   // NAME
                                                 SocketType.UNKNOWN,   // SOCKET
                                                 new ArrayList<>());   // DOCUMENTATIONS
            decoderInstance = new NmraStandardDecoder(new DefaultDecoderIdentification(decoderType));   // DEFAULT IDENTIFICATION
        }
        DigitalEquipmentDecoder result = hardwareDAO.createDecoder((Decoder)decoderInstance);
        // A null map skips the copy, so the decoder starts with the settings the DAO gave it. For
        // example, a map holding two variables applies both through fromDecoder and marks the
        // current settings dirty after each.
        if (cvs != null)
        {
            DigitalEquipmentDecoderSettings settings = result.getCurrentSettings();
            for (ConfigurationVariableIdentification ident : cvs.keySet())
            {
                settings.fromDecoder(ident, cvs.get(ident));
                settings.setDirty(true);
            }
        }
        // The refresh runs whether or not values were copied. The decoder is registered only
        // afterwards, so address checks never see a half-filled decoder.
        result.refreshSettings();
        decoders.put(result.getUuid(), result);

        return result;
    }

    public DigitalEquipmentDecoder updateDecoder(DigitalEquipmentDecoder decoder, SocketType socketType)
    {
        // A null socket type leaves the current socket unchanged; the decoder is returned either
        // way.
        if (socketType != null)
            decoder.setSocketType(socketType);
        return decoder;
    }

    /**
     * Removes the decoder from memory only if the map still holds this exact instance under its
     * UUID. Nothing is queued for the database, unlike deleteOrphanDecoder.
     */
    public void deleteDecoder(DigitalEquipmentDecoder decoder)
    {
        synchronized (synchronizationObject)
        {
            decoders.remove(decoder.getUuid(), decoder);
        }
    }

    /**
     * Same removal as deleteDecoder, and also queues the decoder so persistDeletes deletes its
     * row. The decoder is queued even when the map held a different instance.
     */
    public void deleteOrphanDecoder(DigitalEquipmentDecoder decoder)
    {
        synchronized (synchronizationObject)
        {
            decoders.remove(decoder.getUuid(), decoder);
            deletedDecoders.add(decoder);
        }
    }

    /**
     * The pattern of every decoder update below: fetch the configuration of one type, return
     * silently when the decoder has none, change its fields, store it into the current settings,
     * then refresh the decoder from them. Nothing is sent to hardware or persisted here.
     */
    public void updateDecoderPrimaryAddress(DigitalEquipmentDecoder decoder, int primaryAddress)
    {
        PrimaryCommunicationConfiguration configuration = (PrimaryCommunicationConfiguration)decoder.getConfiguration(DecoderConfigurationType.PRIMARY_COMMUNICATION);
        if (configuration == null)
            return;
        configuration.setAddress(primaryAddress);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    /**
     * The address and both flags are written together in one store, so the settings never hold the
     * new address with old flags.
     */
    public void updateDecoderPrimaryCommunicationConfiguration(DigitalEquipmentDecoder decoder, int primaryAddress, boolean bidirectionalEnabled, boolean alternatePowerEnabled)
    {
        PrimaryCommunicationConfiguration configuration = (PrimaryCommunicationConfiguration)decoder.getConfiguration(DecoderConfigurationType.PRIMARY_COMMUNICATION);
        if (configuration == null)
            return;
        configuration.setAddress(primaryAddress);
        configuration.setBidirectionalEnabled(bidirectionalEnabled);
        configuration.setAlternatePowerEnabled(alternatePowerEnabled);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    /**
     * The given set replaces the enabled bidirectional types; a type left out of it is turned off.
     */
    public void updateDecoderBidirectionalConfiguration(DigitalEquipmentDecoder decoder, EnumSet<BidirectionalCommunicationType> enabledBidirectionalTypes)
    {
        BidirectionalConfiguration configuration = (BidirectionalConfiguration)decoder.getConfiguration(DecoderConfigurationType.BIDIRECTIONAL);
        if (configuration == null)
            return;
        configuration.setEnabledBidirectionalCommunicationTypes(enabledBidirectionalTypes);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    /**
     * The set replaces the enabled options, so an empty set turns every analog option off.
     */
    public void updateDecoderAnalogControl(DigitalEquipmentDecoder decoder, EnumSet<AnalogControlOption> enabledOptions)
    {
        AnalogControlConfiguration configuration = (AnalogControlConfiguration)decoder.getConfiguration(DecoderConfigurationType.ANALOG_CONTROL);
        if (configuration == null)
            return;
        configuration.setEnabledOptions(enabledOptions);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    public void updateDecoderDigitalControl(DigitalEquipmentDecoder decoder, EnumSet<DigitalControlOption> enabledOptions)
    {
        DigitalControlConfiguration configuration = (DigitalControlConfiguration)decoder.getConfiguration(DecoderConfigurationType.DIGITAL_CONTROL);
        if (configuration == null)
            return;
        configuration.setEnabledOptions(enabledOptions);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    /**
     * The consist address and the function keys enabled in the consist are stored together.
     */
    public void updateDecoderConsistConfiguration(DigitalEquipmentDecoder decoder, int consistAddress, EnumSet<FunctionKey> enabledFunctionKeys)
    {
        ConsistConfiguration configuration = (ConsistConfiguration)decoder.getConfiguration(DecoderConfigurationType.CONSIST);
        if (configuration == null)
            return;
        configuration.setAddress(consistAddress);
        configuration.setEnabledFunctionKeys(enabledFunctionKeys);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    public void updateDecoderOwnerIdentificationConfiguration(DigitalEquipmentDecoder decoder, int id)
    {
        OwnerIdentificationConfiguration configuration = (OwnerIdentificationConfiguration)decoder.getConfiguration(DecoderConfigurationType.OWNER_IDENTIFICATION);
        if (configuration == null)
            return;
        configuration.setOwnerId(id);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    /**
     * No field is changed here: the configuration is stored as it stands, so edits made directly
     * on the configuration object beforehand are what get written. updateDecoderLightConfiguration
     * works the same way.
     */
    public void updateDecoderFunctionMappingConfiguration(DigitalEquipmentDecoder decoder)
    {
        FunctionMappingConfiguration configuration = (FunctionMappingConfiguration)decoder.getConfiguration(DecoderConfigurationType.FUNCTION_MAPPING);
        if (configuration == null)
            return;
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    public void updateDecoderSpeedControlConfiguration(DigitalEquipmentDecoder decoder, Speed28StepMode speed28StepMode)
    {
        SpeedControlConfiguration configuration = (SpeedControlConfiguration)decoder.getConfiguration(DecoderConfigurationType.SPEED_CONTROL);
        if (configuration == null)
            return;
        configuration.setCurrentSpeed28StepMode(speed28StepMode);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    /**
     * The five motor values are stored as given and written to the settings in one store.
     */
    public void updateDecoderMotorControlConfiguration(DigitalEquipmentDecoder decoder, int voltageMin, int voltageMid, int voltageMax, int voltageKickStart, int pwmPeriod)
    {
        MotorControlConfiguration configuration = (MotorControlConfiguration)decoder.getConfiguration(DecoderConfigurationType.MOTOR_CONTROL);
        if (configuration == null)
            return;
        configuration.setVoltageMin(voltageMin);
        configuration.setVoltageMid(voltageMid);
        configuration.setVoltageMax(voltageMax);
        configuration.setVoltageKickStart(voltageKickStart);
        configuration.setPwmPeriod(pwmPeriod);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    public void updateDecoderSoundConfiguration(DigitalEquipmentDecoder decoder, int masterVolume)
    {
        SoundConfiguration configuration = (SoundConfiguration)decoder.getConfiguration(DecoderConfigurationType.SOUND);
        if (configuration == null)
            return;
        configuration.setMasterVolume(masterVolume);
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    public void updateDecoderLightConfiguration(DigitalEquipmentDecoder decoder)
    {
        LightConfiguration configuration = (LightConfiguration)decoder.getConfiguration(DecoderConfigurationType.LIGHT);
        if (configuration == null)
            return;
        configuration.store(decoder.getCurrentSettings());
        decoder.refreshSettings();
    }

    /**
     * Returns the live values view, read without the lock that the decoder deletions take.
     */
    public Collection<DigitalEquipmentDecoder> retrieveDecoders()
    {
        return decoders.values();
    }

    public DigitalEquipmentDecoder retrieveDecoder(UUID uuid)
    {
        return decoders.get(uuid);
    }

    // - Creates a new Motherboard
    @Transactional(propagation = Propagation.MANDATORY)
    public Motherboard createMotherboard(Motherboard source)
    {
        // The DAO persists the source and a new in-memory motherboard is built from its result, so
        // later changes apply to the returned object, not to the source.
        Motherboard result = new Motherboard(hardwareDAO.createMotherboard(source));
        motherboards.put(result.getUuid(), result);
        return result;
    }

    // - Updates the motherboard settings
    public Motherboard updateMotherboard(Motherboard motherboard, String designation, String reference, UUID templateUuid)
    {
        // The DAO carries out the change. The object passed in is returned, and whether it
        // reflects the new values depends on the DAO.
        hardwareDAO.updateMotherboard(motherboard, designation, reference, templateUuid);
        return motherboard;
    }

    // - Deletes a motherboard
    @Transactional(propagation = Propagation.MANDATORY)
    public void deleteMotherboard(Motherboard motherboard)
    {
        // The in-memory entry is removed only if it is this exact instance, but the DAO delete
        // runs in every case.
        motherboards.remove(motherboard.getUuid(), motherboard);
        hardwareDAO.deleteMotherboard(motherboard);
    }

    // - Programmers
    public Collection<Programmer> retrieveProgrammers()
    {
        return programmers.values();
    }

    public Programmer retrieveProgrammer(UUID uuid)
    {
        return programmers.get(uuid);
    }

    public Programmer retrieveProgrammer(DigitalTrackDriver trackDriver)
    {
        return trackDriverProgrammers.get(trackDriver);
    }

    /**
     * Builds the in-memory tree for one stored gateway: each stored bus, and through
     * loadDigitalBus each device, is wrapped and linked to its parent. The flat maps are not
     * touched.
     */
    private DigitalGateway loadDigitalGateway(PersistentDigitalGateway source)
    {
        DigitalGateway result = new DigitalGateway(eventPublisher, source);
        // -- Load the buses
        List<DigitalBus> buses = new ArrayList<>();
        for (PersistentDigitalBus item : source.getBuses())
            buses.add(loadDigitalBus(result, item));
        // -- Associate the buses with the gateway
        result.setBuses(buses);
        return result;
    }

    private DigitalBus loadDigitalBus(DigitalGateway gateway, PersistentDigitalBus source)
    {
        DigitalBus result = new DigitalBus(gateway, source);
        // -- Load the devices
        List<DigitalDevice> devices = new ArrayList<>();
        for (PersistentDigitalDevice item : source.getDevices())
            devices.add(loadDigitalDevice(result, item));
        // -- Associate the devices with the bus
        result.setDevices(devices);
        return result;
    }

    /**
     * Picks the in-memory class from the stored device type and casts the source to the matching
     * stored class. Gateway, bus and any type not listed give null.
     */
    private DigitalDevice loadDigitalDevice(DigitalBus bus, PersistentDigitalDevice source)
    {
        switch (source.getDeviceType())
        {
            case GATEWAY:
                return null;
            case BUS:
                return null;
            case POWER_SUPPLY:
                return new DigitalPowerSupply(eventPublisher, bus, (PersistentDigitalPowerSupply)source);
            case TRACK_DRIVER:
                return new DigitalTrackDriver(eventPublisher, bus, (PersistentDigitalTrackDriver)source);
            case TRACK_SENSOR:
                return new DigitalTrackSensor(eventPublisher, bus, (PersistentDigitalTrackSensor)source);
            case TRACK_INVERTER:
                return new DigitalTrackInverter(eventPublisher, bus, (PersistentDigitalTrackInverter)source);
            case MOTOR_CONTROLLER:
                return new DigitalMotorController(eventPublisher, bus, (PersistentDigitalMotorController)source);
            case SERVO_CONTROLLER:
                return new DigitalServoController(eventPublisher, bus, (PersistentDigitalServoController)source);
            case SOLENOID_CONTROLLER:
                return new DigitalSolenoidController(eventPublisher, bus, (PersistentDigitalSolenoidController)source);
            case LED_CONTROLLER:
                return new DigitalLedController(eventPublisher, bus, (PersistentDigitalLedController)source);
            case SPOT_CONTROLLER:
                return new DigitalSpotController(eventPublisher, bus, (PersistentDigitalSpotController)source);
            case TURNTABLE_CONTROLLER:
                return new DigitalTurntableController(eventPublisher, bus, (PersistentDigitalTurntableController)source);
        }
        return null;
    }

    /**
     * Finds the stored gateway already bound to this live gateway and announces the binding. A
     * live gateway bound to no stored one is only logged.
     */
    @Override
    public void onGatewayBind(Gateway gateway)
    {
        LOGGER.debug("Gateway [{}] connected", gateway.getIdentification().getDesignation());
        for (DigitalGateway item : gateways.values())
        {
            if (item.isBound() && item.getGateway().equals(gateway))
            {
                fireOnGatewayBind(item, gateway);
                break;
            }
        }
    }

    @Override
    public void onGatewayUnbind(Gateway gateway)
    {
        // The firmware adapter is removed first, even when no stored gateway is bound to this live
        // gateway. A bound one is then unbound and gets an updated event followed by an unbind
        // event.
        LOGGER.debug("Gateway [{}] disconnected", gateway.getIdentification().getDesignation());
        FirmwareUpdateAdapter fua = gateway.getFirmwareUpdateAdapter();
        if (fua != null)
            updateManager.unregisterAdapter(fua);
        for (DigitalGateway item : gateways.values())
        {
            if (item.isBound() && item.getGateway().equals(gateway))
            {
                item.unbind();
                fireOnGatewayUpdated(item);
                fireOnGatewayUnbind(item);
                break;
            }
        }
    }

    private void fireOnGatewayUpdated(DigitalGateway gateway)
    {
        eventPublisher.publishEvent(new DigitalGatewayUpdatedEvent(this, gateway));
    }

    private void fireOnGatewayUnbind(DigitalGateway gateway)
    {
        eventPublisher.publishEvent(new DigitalGatewayUnbindEvent(this, gateway));
    }

    private void fireOnGatewayBind(DigitalGateway digitalGateway, Gateway gateway)
    {
        eventPublisher.publishEvent(new DigitalGatewayBindEvent(this, digitalGateway, gateway));
    }

    @Override
    public void onGatewayDisconnected(Gateway source)
    {
        // Disconnection is handled as an unbind.
        onGatewayUnbind(source);
    }

    @Override
    public void onGatewayStateChanged(Gateway source)
    {
        // - Get the corresponding digital gateway, if any
        DigitalGateway digitalGateway = gatewayIndex.get(source);
        // - Do not react if the gateway is unknown
        if (digitalGateway != null)
            fireOnGatewayUpdated(digitalGateway);
    }

    @Override
    public void onBusConnected(Gateway source, Bus bus)
    {
        // A bus already in the index only gets the listener and enumeration steps at the end.
        // Otherwise it is bound to a matching stored bus of its gateway, or created, persisted and
        // announced. It is then indexed, added to buses and a gateway updated event follows. A bus
        // whose live gateway is not in gatewayIndex is logged and ignored.
        LOGGER.debug("Bus {} enumerated on address {}/{}", bus.getBusType(), source.getPortAdapter().getDesignation(), bus.getAddress());
        // - Get the corresponding digital bus, if any
        DigitalBus digitalBus = busIndex.get(bus);
        if (digitalBus == null)
        {
            DigitalGateway digitalGateway = gatewayIndex.get(source);
            if (digitalGateway == null)
            {
                LOGGER.error("Unknown digital gateway for {}", source.getPortAdapter().getDesignation());
                return;
            }
            LOGGER.debug("Bus is part of {}", digitalGateway.getDesignation());
            // The first stored bus that matches is bound and the search stops.
            for (DigitalBus item : digitalGateway.getBuses())
            {
                if (item.match(bus))
                {
                    LOGGER.debug("Binding to existing digital bus");
                    item.bind(bus);
                    digitalBus = item;
                    break;
                }
            }
            if (digitalBus == null)
            {
                LOGGER.debug("Unknown bus, registering a new one");
                // The bus row is created, wrapped and attached to the gateway inside one
                // transaction. A failure is rolled back and rethrown, so the bus is neither
                // indexed nor enumerated.
                TransactionDefinition def = new DefaultTransactionDefinition();
                TransactionStatus tStatus = transactionManager.getTransaction(def);
                try
                {
                    PersistentDigitalBus pdb = hardwareDAO.createDigitalBus(digitalGateway, bus);
                    // -- Create the digital bus
                    digitalBus = loadDigitalBus(digitalGateway, pdb);
                    digitalGateway.addBus(digitalBus);
                    transactionManager.commit(tStatus);
                }
                finally
                {
                    if (!tStatus.isCompleted())
                        transactionManager.rollback(tStatus);
                }
                eventPublisher.publishEvent(new DigitalBusAddedEvent(this, digitalBus));
                eventPublisher.publishEvent(new DigitalBusUpdatedEvent(this, digitalBus));
            }
            busIndex.put(bus, digitalBus);
            buses.put(digitalBus.getUuid(), digitalBus);
            eventPublisher.publishEvent(new DigitalGatewayUpdatedEvent(this, digitalGateway));
        }
        // The listener is added before enumerateDevices so this service is listening when devices
        // are reported.
        bus.addBusListener(this);
        bus.enumerateDevices();
    }

    @Override
    public void onBusDisconnected(Gateway source, Bus bus)
    {
    }

    @Override
    public void onDeviceConnected(Bus sourceBus, Device device)
    {
        // A device already in the index only gets the listener, adapter and start steps. Otherwise
        // it is bound to a matching stored device on its bus, or persisted and bound as new, then
        // announced with bus and gateway updated events. A device whose bus is not indexed is
        // logged and ignored.
        LOGGER.debug("Device {} enumerated on address {}/{}/{}",
                      device.getDeviceType(),
                      sourceBus.getGateway().getPortAdapter().getDesignation(),
                      sourceBus.getAddress(),
                      device.getAddress());
        // - Get the corresponding digital device, if any
        DigitalDevice digitalDevice = deviceIndex.get(device);
        if (digitalDevice == null)
        {
            DigitalBus digitalBus = busIndex.get(sourceBus);
            if (digitalBus == null)
            {
                LOGGER.error("Unknown digital bus {}", sourceBus.getAddress());
                return;
            }
            LOGGER.debug("Device is part of bus {}", digitalBus.getAddress());
            for (DigitalDevice item : digitalBus.getDevices())
            {
                if (item.match(device))
                {
                    LOGGER.debug("Existing digital device found, looking for any required PSU");
                    // The power supply is looked up before binding so bind receives it; a null
                    // result, logged inside the lookup, is passed to bind as it is.
                    DigitalPowerSupply psu = retrieveDevicePowerSupply(digitalBus.getGateway(), device);
                    LOGGER.debug("Binding to existing digital device");
                    digitalDevice = item;
                    deviceIndex.put(device, digitalDevice);
                    digitalDevice.bind(device, psu);
                    fireOnDigitalDeviceUpdatedEvent(digitalDevice);
                    break;
                }
            }
            if (digitalDevice == null)
            {
                LOGGER.debug("Unknown device, registering a new one");
                // Creation, binding and attachment to the bus happen inside the transaction. Any
                // exception rolls them back and leaves the method, so the device is neither
                // indexed nor started.
                TransactionDefinition def = new DefaultTransactionDefinition();
                TransactionStatus tStatus = transactionManager.getTransaction(def);
                try
                {
                    PersistentDigitalDevice pdd = hardwareDAO.createDigitalDevice(digitalBus, device);
                    digitalDevice = loadDigitalDevice(digitalBus, pdd);
                    // -- Look for any required power supply before actually binding the device
                    LOGGER.debug("Looking for any required PSU");
                    DigitalPowerSupply psu = retrieveDevicePowerSupply(digitalBus.getGateway(), device);
                    digitalDevice.bind(device, psu);
                    digitalBus.addDevice(digitalDevice);
                    transactionManager.commit(tStatus);
                }
                finally
                {
                    if (!tStatus.isCompleted())
                        transactionManager.rollback(tStatus);
                }
                // -- Update our index and lists
                deviceIndex.put(device, digitalDevice);
                // The maps are filled only after the commit. An existing device that matched is
                // not re-added here because it is already in the maps since it was loaded or
                // created.
                devices.put(digitalDevice.getUuid(), digitalDevice);
                // -- Update the corresponding list of "only" digital device
                switch (device.getDeviceType())
                {
                    case POWER_SUPPLY:
                        powerSupplies.put(digitalDevice.getUuid(), (DigitalPowerSupply)digitalDevice);
                        DigitalPowerSupply dpsu = (DigitalPowerSupply)digitalDevice;
                        DigitalPowerSupplySensor digitalSensor = dpsu.getVoltageSensor();
                        if (digitalSensor != null)
                            powerSupplySensors.put(digitalSensor.getUuid(), digitalSensor);
                        digitalSensor = dpsu.getCurrentSensor();
                        if (digitalSensor != null)
                            powerSupplySensors.put(digitalSensor.getUuid(), digitalSensor);
                        break;
                    case TRACK_DRIVER:
                        DigitalTrackDriver dtd = (DigitalTrackDriver)digitalDevice;
                        trackDrivers.put(digitalDevice.getUuid(), dtd);
                        if (dtd.getDccBandwidthSensor() != null)
                            trackDriverSensors.put(dtd.getDccBandwidthSensor().getUuid(),
                                                   dtd.getDccBandwidthSensor());
                        if (dtd.getRailcomBandwidthSensor() != null)
                            trackDriverSensors.put(dtd.getRailcomBandwidthSensor().getUuid(),
                                                   dtd.getRailcomBandwidthSensor());
                        if (dtd.getRailcomQualitySensor() != null)
                            trackDriverSensors.put(dtd.getRailcomQualitySensor().getUuid(),
                                                   dtd.getRailcomQualitySensor());
                        break;
                    case TRACK_SENSOR:
                        trackSensors.put(digitalDevice.getUuid(), (DigitalTrackSensor)digitalDevice);
                        break;
                    case TRACK_INVERTER:
                        trackInverters.put(digitalDevice.getUuid(), (DigitalTrackInverter)digitalDevice);
                        break;
                    case MOTOR_CONTROLLER:
                        motorControllers.put(digitalDevice.getUuid(), (DigitalMotorController)digitalDevice);
                        break;
                    case SERVO_CONTROLLER:
                        servoControllers.put(digitalDevice.getUuid(), (DigitalServoController)digitalDevice);
                        break;
                    case SOLENOID_CONTROLLER:
                        solenoidControllers.put(digitalDevice.getUuid(), (DigitalSolenoidController)digitalDevice);
                        break;
                    case LED_CONTROLLER:
                        ledControllers.put(digitalDevice.getUuid(), (DigitalLedController)digitalDevice);
                        break;
                    case SPOT_CONTROLLER:
                        spotControllers.put(digitalDevice.getUuid(), (DigitalSpotController)digitalDevice);
                        break;
                    case TURNTABLE_CONTROLLER:
                        turntableControllers.put(digitalDevice.getUuid(), (DigitalTurntableController)digitalDevice);
                        break;
                }
                // -- And finally send event
                fireOnDigitalDeviceAddedEvent(digitalDevice);
            }
            // Sent for both matched and new devices, so clients refresh the bus and gateway in
            // either case.
            eventPublisher.publishEvent(new DigitalBusUpdatedEvent(this, digitalBus));
            eventPublisher.publishEvent(new DigitalGatewayUpdatedEvent(this, digitalBus.getGateway()));
        }
        // Listeners are registered on every connect, including for devices already in the index;
        // for power supplies and track drivers the live sensors get their own listeners too.
        device.addDeviceListener(this);
        // - Add the specific listeners
        switch (device.getDeviceType())
        {
            case POWER_SUPPLY:
                ((PowerSupply)device).addPowerSupplyListener(this);
                PowerSupply psu = (PowerSupply)device;
                if (psu.getVoltageSensor() != null)
                    psu.getVoltageSensor().addPowerSupplySensorListener(this);
                if (psu.getCurrentSensor() != null)
                    psu.getCurrentSensor().addPowerSupplySensorListener(this);
                break;
            case TRACK_DRIVER:
                ((TrackDriver)device).addTrackDriverListener(this);
                TrackDriver dtd = (TrackDriver)device;
                if (dtd.getDccBandwidthSensor() != null)
                    dtd.getDccBandwidthSensor().addTrackDriverSensorListener(this);
                if (dtd.getRailcomBandwidthSensor() != null)
                    dtd.getRailcomBandwidthSensor().addTrackDriverSensorListener(this);
                if (dtd.getRailcomQualitySensor() != null)
                    dtd.getRailcomQualitySensor().addTrackDriverSensorListener(this);
                break;
            case TRACK_SENSOR:
                ((TrackSensor)device).addTrackSensorListener(this);
                break;
            case TRACK_INVERTER:
                ((TrackInverter)device).addTrackInverterListener(this);
                break;
            case MOTOR_CONTROLLER:
                ((MotorController)device).addMotorControllerListener(this);
                break;
            case SERVO_CONTROLLER:
                ((ServoController)device).addServoControllerListener(this);
                break;
            case SOLENOID_CONTROLLER:
                ((SolenoidController)device).addSolenoidControllerListener(this);
                break;
            case LED_CONTROLLER:
                ((LedController)device).addLedControllerListener(this);
                break;
            case SPOT_CONTROLLER:
                ((SpotController)device).addSpotControllerListener(this);
                break;
            case TURNTABLE_CONTROLLER:
                ((TurntableController)device).addTurntableControllerListener(this);
                break;
        }
        // - Register the (potential) update adapter
        FirmwareUpdateAdapter adapter = device.getFirmwareUpdateAdapter();
        // The update adapter is registered and all listeners are in place before start is called,
        // so events raised by the device as it starts are not missed.
        if (adapter != null)
            updateManager.registerAdapter(adapter);
        // - Start the device
        device.start();
    }

    /**
     * Removes the firmware adapter, then unbinds the stored device and announces the device, its
     * bus and its gateway as updated. The device stays in deviceIndex and in all maps; an unknown
     * device is only logged.
     */
    @Override
    public void onDeviceDisconnected(Bus source, Device device)
    {
        // - Unregister the update adapter if required
        FirmwareUpdateAdapter fua = device.getFirmwareUpdateAdapter();
        if (fua != null)
            updateManager.unregisterAdapter(fua);
        // - Unbind the corresponding digital device, if any
        DigitalDevice dd = deviceIndex.get(device);
        if (dd == null)
        {
            LOGGER.error("No digital device matching DEVICE [{}]", device.getHardwareInformation().getDesignation());
            return;
        }
        LOGGER.debug("Unbinding DEVICE [{}]", dd.getHardwareDesignation());
        dd.unbind();
        fireOnDigitalDeviceUpdatedEvent(dd);
        eventPublisher.publishEvent(new DigitalBusUpdatedEvent(this, dd.getBus()));
        eventPublisher.publishEvent(new DigitalGatewayUpdatedEvent(this, dd.getBus().getGateway()));
    }

    /**
     * Only power supplies and track drivers react; they are sent to their own state handlers, with
     * the power supply passing its current state set. Other device types are ignored.
     */
    @Override
    public void onDeviceStateChanged(Device source, DeviceState state)
    {
        switch (source.getDeviceType())
        {
            case POWER_SUPPLY:
                PowerSupply  target = (PowerSupply)source;
                onPowerSupplyStateChanged(target, target.getPowerSupplyState());
                break;
            case TRACK_DRIVER:
                onTrackDriverStateChanged((TrackDriver)source);
                break;
        }
    }

    /**
     * A settings change is handled exactly like a state change, so clients receive the same
     * updated events.
     */
    @Override
    public void onDeviceSettingsChanged(Device source)
    {
        switch (source.getDeviceType())
        {
            case POWER_SUPPLY:
                PowerSupply  target = (PowerSupply)source;
                onPowerSupplyStateChanged(target, target.getPowerSupplyState());
                break;
            case TRACK_DRIVER:
                onTrackDriverStateChanged((TrackDriver)source);
                break;
        }
    }

    /**
     * Scans the stored power supplies for the one bound to this live device, copies the state set
     * onto it and announces it. Only the first match is updated.
     */
    @Override
    public void onPowerSupplyStateChanged(PowerSupply source, EnumSet<PowerSupplyState> state)
    {
        for (DigitalPowerSupply powerSupply : powerSupplies.values())
        {
            if (powerSupply.isBound() && powerSupply.getDevice().equals(source))
            {
                powerSupply.synchronizeStates(state);
                eventPublisher.publishEvent(new DigitalPowerSupplyUpdatedEvent(this, powerSupply));
                break;
            }
        }
    }

    /**
     * Sensors are compared with the live sensor they are bound to, not with a device. Only an
     * updated event is sent; no state is copied.
     */
    @Override
    public void onPowerSupplySensorStateChanged(PowerSupplySensor source)
    {
        for (DigitalPowerSupplySensor powerSupplySensor : powerSupplySensors.values())
        {
            if (powerSupplySensor.isBound() && powerSupplySensor.getPowerSupplySensor().equals(source))
            {
                eventPublisher.publishEvent(new DigitalPowerSupplySensorUpdatedEvent(this, powerSupplySensor));
                break;
            }
        }
    }

    /**
     * This and the handlers below follow one pattern: a linear scan of the typed map for the bound
     * entry whose live device equals the source, then one updated event for the first match. An
     * unbound or unknown source produces no event.
     */
    @Override
    public void onTrackDriverStateChanged(TrackDriver source)
    {
        for (DigitalTrackDriver trackDriver : trackDrivers.values())
        {
            if (trackDriver.isBound() && trackDriver.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalTrackDriverUpdatedEvent(this, trackDriver));
                break;
            }
        }
    }

    @Override
    public void onTrackDriverSensorStateChanged(TrackDriverSensor source)
    {
        for (DigitalTrackDriverSensor trackDriverSensor : trackDriverSensors.values())
        {
            if (trackDriverSensor.isBound() && trackDriverSensor.getTrackDriverSensor().equals(source))
            {
                eventPublisher.publishEvent(new DigitalTrackDriverSensorUpdatedEvent(this, trackDriverSensor));
                break;
            }
        }
    }

    @Override
    public void onTrackSensorStateChanged(TrackSensor source)
    {
        for (DigitalTrackSensor trackSensor : trackSensors.values())
        {
            if (trackSensor.isBound() && trackSensor.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalTrackSensorUpdatedEvent(this, trackSensor));
                break;
            }
        }
    }

    @Override
    public void onTrackInverterStateChanged(TrackInverter source)
    {
        for (DigitalTrackInverter trackInverter : trackInverters.values())
        {
            if (trackInverter.isBound() && trackInverter.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalTrackInverterUpdatedEvent(this, trackInverter));
                break;
            }
        }
    }

    @Override
    public void onLedControllerStateChanged(LedController source)
    {
        for (DigitalLedController ledController : ledControllers.values())
        {
            if (ledController.isBound() && ledController.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalLedControllerUpdatedEvent(this, ledController));
                break;
            }
        }
    }

    @Override
    public void onSpotControllerStateChanged(SpotController source)
    {
        for (DigitalSpotController spotController : spotControllers.values())
        {
            if (spotController.isBound() && spotController.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalSpotControllerUpdatedEvent(this, spotController));
                break;
            }
        }
    }

    @Override
    public void onMotorControllerStateChanged(MotorController source)
    {
        for (DigitalMotorController motorController : motorControllers.values())
        {
            if (motorController.isBound() && motorController.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalMotorControllerUpdatedEvent(this, motorController));
                break;
            }
        }
    }

    @Override
    public void onServoControllerStateChanged(ServoController source)
    {
        for (DigitalServoController servoController : servoControllers.values())
        {
            if (servoController.isBound() && servoController.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalServoControllerUpdatedEvent(this, servoController));
                break;
            }
        }
    }

    @Override
    public void onSolenoidControllerStateChanged(SolenoidController source)
    {
        for (DigitalSolenoidController solenoidController : solenoidControllers.values())
        {
            if (solenoidController.isBound() && solenoidController.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalSolenoidControllerUpdatedEvent(this, solenoidController));
                break;
            }
        }
    }

    @Override
    public void onTurntableControllerStateChanged(TurntableController source)
    {
        for (DigitalTurntableController turntableController : turntableControllers.values())
        {
            if (turntableController.isBound() && turntableController.getDevice().equals(source))
            {
                eventPublisher.publishEvent(new DigitalTurntableControllerUpdatedEvent(this, turntableController));
                break;
            }
        }
    }

    /**
     * Finds the stored power supply that feeds a live device, from the power supply bus and
     * address the device reports. Power supplies themselves get null. A null result, with an error
     * logged, also means either no device is found at that place or the one found is not a power
     * supply.
     */
    private DigitalPowerSupply retrieveDevicePowerSupply(DigitalGateway dg, Device device)
    {
        if (device.getDeviceType() == DeviceType.POWER_SUPPLY)
            return null;
        else
        {
            int psuBus = device.getPowerSupplyBus();
            int psuAddress = device.getPowerSupplyAddress();

            // For example, bus 1 and address 5 make the search check each bus of the gateway with
            // address 1 for a device at address 5. When several buses share address 1 and the
            // first has no device 5, the next one is searched.
            for (DigitalBus bus : dg.getBuses())
            {
                if (bus.getAddress() == psuBus)
                {
                    for (DigitalDevice item : bus.getDevices())
                    {
                        LOGGER.debug("Checking bus {} / device {}", bus.getAddress(), item.getAddress());
                        if (item.getAddress() == psuAddress)
                        {
                            if (item.getDeviceType() != DeviceType.POWER_SUPPLY)
                            {
                                LOGGER.error("Device at address {} is not a power supply", psuAddress);
                                return null;
                            }
                            else
                            {
                                LOGGER.debug("Found required PSU at address {}", psuAddress);
                                return (DigitalPowerSupply)item;
                            }
                        }
                    }
                }
            }

            LOGGER.error("Required power supply at bus {} address {} not found", psuBus, psuAddress);
            return null;
        }
    }

    /**
     * Announces a new device with the added event of its type. Power supplies and track drivers
     * also announce each sensor they hold, so clients learn of sensors together with their parent.
     */
    private void fireOnDigitalDeviceAddedEvent(DigitalDevice digitalDevice)
    {
        switch (digitalDevice.getDeviceType())
        {
            case POWER_SUPPLY:
                DigitalPowerSupply dps = (DigitalPowerSupply)digitalDevice;
                eventPublisher.publishEvent(new DigitalPowerSupplyAddedEvent(this, dps));
                if (dps.getVoltageSensor() != null)
                    eventPublisher.publishEvent(new DigitalPowerSupplySensorAddedEvent(this, dps.getVoltageSensor()));
                if (dps.getCurrentSensor() != null)
                    eventPublisher.publishEvent(new DigitalPowerSupplySensorAddedEvent(this, dps.getCurrentSensor()));
                break;
            case TRACK_DRIVER:
                DigitalTrackDriver dt = (DigitalTrackDriver)digitalDevice;
                eventPublisher.publishEvent(new DigitalTrackDriverAddedEvent(this, dt));
                if (dt.getDccBandwidthSensor() != null)
                    eventPublisher.publishEvent(new DigitalTrackDriverSensorAddedEvent(this, dt.getDccBandwidthSensor()));
                if (dt.getRailcomBandwidthSensor() != null)
                    eventPublisher.publishEvent(new DigitalTrackDriverSensorAddedEvent(this, dt.getRailcomBandwidthSensor()));
                if (dt.getRailcomQualitySensor() != null)
                    eventPublisher.publishEvent(new DigitalTrackDriverSensorAddedEvent(this, dt.getRailcomQualitySensor()));
                break;
            case TRACK_SENSOR:
                eventPublisher.publishEvent(new DigitalTrackSensorAddedEvent(this, (DigitalTrackSensor)digitalDevice));
                break;
            case TRACK_INVERTER:
                eventPublisher.publishEvent(new DigitalTrackInverterAddedEvent(this, (DigitalTrackInverter)digitalDevice));
                break;
            case MOTOR_CONTROLLER:
                eventPublisher.publishEvent(new DigitalMotorControllerAddedEvent(this, (DigitalMotorController)digitalDevice));
                break;
            case SERVO_CONTROLLER:
                eventPublisher.publishEvent(new DigitalServoControllerAddedEvent(this, (DigitalServoController)digitalDevice));
                break;
            case SOLENOID_CONTROLLER:
                eventPublisher.publishEvent(new DigitalSolenoidControllerAddedEvent(this, (DigitalSolenoidController)digitalDevice));
                break;
            case LED_CONTROLLER:
                eventPublisher.publishEvent(new DigitalLedControllerAddedEvent(this, (DigitalLedController)digitalDevice));
                break;
            case SPOT_CONTROLLER:
                eventPublisher.publishEvent(new DigitalSpotControllerAddedEvent(this, (DigitalSpotController)digitalDevice));
                break;
            case TURNTABLE_CONTROLLER:
                eventPublisher.publishEvent(new DigitalTurntableControllerAddedEvent(this, (DigitalTurntableController)digitalDevice));
                break;
        }
    }

    /**
     * Only the device's own updated event is sent; sensors are announced by their own callbacks.
     */
    private void fireOnDigitalDeviceUpdatedEvent(DigitalDevice digitalDevice)
    {
        switch (digitalDevice.getDeviceType())
        {
            case POWER_SUPPLY:
                eventPublisher.publishEvent(new DigitalPowerSupplyUpdatedEvent(this, (DigitalPowerSupply)digitalDevice));
                break;
            case TRACK_DRIVER:
                eventPublisher.publishEvent(new DigitalTrackDriverUpdatedEvent(this, (DigitalTrackDriver)digitalDevice));
                break;
            case TRACK_SENSOR:
                eventPublisher.publishEvent(new DigitalTrackSensorUpdatedEvent(this, (DigitalTrackSensor)digitalDevice));
                break;
            case TRACK_INVERTER:
                eventPublisher.publishEvent(new DigitalTrackInverterUpdatedEvent(this, (DigitalTrackInverter)digitalDevice));
                break;
            case MOTOR_CONTROLLER:
                eventPublisher.publishEvent(new DigitalMotorControllerUpdatedEvent(this, (DigitalMotorController)digitalDevice));
                break;
            case SERVO_CONTROLLER:
                eventPublisher.publishEvent(new DigitalServoControllerUpdatedEvent(this, (DigitalServoController)digitalDevice));
                break;
            case SOLENOID_CONTROLLER:
                eventPublisher.publishEvent(new DigitalSolenoidControllerUpdatedEvent(this, (DigitalSolenoidController)digitalDevice));
                break;
            case LED_CONTROLLER:
                eventPublisher.publishEvent(new DigitalLedControllerUpdatedEvent(this, (DigitalLedController)digitalDevice));
                break;
            case SPOT_CONTROLLER:
                eventPublisher.publishEvent(new DigitalSpotControllerUpdatedEvent(this, (DigitalSpotController)digitalDevice));
                break;
            case TURNTABLE_CONTROLLER:
                eventPublisher.publishEvent(new DigitalTurntableControllerUpdatedEvent(this, (DigitalTurntableController)digitalDevice));
                break;
        }
    }

    /**
     * Sensor deletions are not announced here; deleteDevice announces them through
     * deletePowerSupplySensor and deleteTrackDriverSensor before calling this.
     */
    private void fireOnDigitalDeviceDeletedEvent(DigitalDevice digitalDevice)
    {
        switch (digitalDevice.getDeviceType())
        {
            case POWER_SUPPLY:
                eventPublisher.publishEvent(new DigitalPowerSupplyDeletedEvent(this, (DigitalPowerSupply)digitalDevice));
                break;
            case TRACK_DRIVER:
                eventPublisher.publishEvent(new DigitalTrackDriverDeletedEvent(this, (DigitalTrackDriver)digitalDevice));
                break;
            case TRACK_SENSOR:
                eventPublisher.publishEvent(new DigitalTrackSensorDeletedEvent(this, (DigitalTrackSensor)digitalDevice));
                break;
            case TRACK_INVERTER:
                eventPublisher.publishEvent(new DigitalTrackInverterDeletedEvent(this, (DigitalTrackInverter)digitalDevice));
                break;
            case MOTOR_CONTROLLER:
                eventPublisher.publishEvent(new DigitalMotorControllerDeletedEvent(this, (DigitalMotorController)digitalDevice));
                break;
            case SERVO_CONTROLLER:
                eventPublisher.publishEvent(new DigitalServoControllerDeletedEvent(this, (DigitalServoController)digitalDevice));
                break;
            case SOLENOID_CONTROLLER:
                eventPublisher.publishEvent(new DigitalSolenoidControllerDeletedEvent(this, (DigitalSolenoidController)digitalDevice));
                break;
            case LED_CONTROLLER:
                eventPublisher.publishEvent(new DigitalLedControllerDeletedEvent(this, (DigitalLedController)digitalDevice));
                break;
            case SPOT_CONTROLLER:
                eventPublisher.publishEvent(new DigitalSpotControllerDeletedEvent(this, (DigitalSpotController)digitalDevice));
                break;
            case TURNTABLE_CONTROLLER:
                eventPublisher.publishEvent(new DigitalTurntableControllerDeletedEvent(this, (DigitalTurntableController)digitalDevice));
                break;
        }
    }

}

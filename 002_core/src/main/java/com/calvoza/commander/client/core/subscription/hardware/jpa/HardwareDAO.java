package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.hardware.DigitalBus;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDevice;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettingsVariable;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedControllerChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidControllerChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverCapability;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverter;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverterChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensorChannel;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;
import com.calvoza.commander.client.core.subscription.hardware.Motherboard;
import com.calvoza.commander.client.core.subscription.hardware.SoundProject;
import com.calvoza.dcc.core.Bus;
import com.calvoza.dcc.core.Decoder;
import com.calvoza.dcc.core.Device;
import com.calvoza.dcc.core.LedController;
import com.calvoza.dcc.core.MotorController;
import com.calvoza.dcc.core.PowerSupply;
import com.calvoza.dcc.core.ProbedPortAdapter;
import com.calvoza.dcc.core.ServoController;
import com.calvoza.dcc.core.SolenoidController;
import com.calvoza.dcc.core.SpotController;
import com.calvoza.dcc.core.TrackDriver;
import com.calvoza.dcc.core.TrackInverter;
import com.calvoza.dcc.core.TrackSensor;
import com.calvoza.dcc.core.TurntableController;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Database access object for the hardware subscription.
 *
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class HardwareDAO {

	/**
	 * Every public method runs with propagation MANDATORY, so the caller must already have a
	 * transaction open; otherwise Spring throws IllegalTransactionStateException. The update
	 * methods only call setters on entities fetched through this entity manager. Those changes
	 * reach the database when the caller's transaction flushes or commits, not when the method
	 * returns.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Retrieves a persistent digital gateway by its UUID.
	 *
	 * @param uuid The UUID of the gateway to retrieve.
	 *
	 * @return The corresponding persistent digital gateway.
	 */
	public PersistentDigitalGateway retrieveDigitalGateway(UUID uuid) {

		// The query name must match a named query defined for this entity; otherwise
		// createNamedQuery throws IllegalArgumentException.
		TypedQuery<PersistentDigitalGateway> query = entityManager.createNamedQuery("PersistentDigitalGateway.retrieveByUuid", PersistentDigitalGateway.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalGateway) JPAUtils.getSingleResult(query);
	}

	/**
	 * Retrieves all digital gateways.
	 *
	 * @return An iterable collection of all digital gateways.
	 */
	public Collection<PersistentDigitalGateway> retrieveDigitalGateways() {

		TypedQuery<PersistentDigitalGateway> query = entityManager.createNamedQuery("PersistentDigitalGateway.retrieveAll", PersistentDigitalGateway.class);
		// getResultList returns an empty list, not null, when no gateway is stored.
		return query.getResultList();
	}

	/**
	 * Persists data for a new digital gateway.
	 *
	 * @param adapter The probed port adapter to create a gateway for.
	 */
	public PersistentDigitalGateway createDigitalGateway(ProbedPortAdapter adapter) {

		PersistentDigitalGateway result = new PersistentDigitalGateway(adapter);
		// The new gateway is managed from here on, so later setter calls in the same transaction
		// are written without a further persist.
		entityManager.persist(result);

		return result;
	}

	/**
	 * Updates a digital gateway.
	 *
	 * @param digitalGateway The digital gateway to be updated.
	 */
	public void updateDigitalGateway(DigitalGateway digitalGateway) {

		// A stored gateway must exist for this UUID. The UUID itself is never changed; only the
		// descriptive fields below are copied.
		PersistentDigitalGateway jpaDigitalSystem = retrieveDigitalGateway(digitalGateway.getUuid());

		jpaDigitalSystem.setDesignation(digitalGateway.getDesignation());
		jpaDigitalSystem.setEnabled(digitalGateway.isEnabled());
		jpaDigitalSystem.setManufacturer(digitalGateway.getManufacturer());
		jpaDigitalSystem.setModel(digitalGateway.getModel());
		jpaDigitalSystem.setProtocolFamilly(digitalGateway.getProtocolFamilly());
		jpaDigitalSystem.setProtocolVersionHigh(digitalGateway.getProtocolVersionHigh());
		jpaDigitalSystem.setProtocolVersionLow(digitalGateway.getProtocolVersionLow());
		jpaDigitalSystem.setSerial(digitalGateway.getSerial());
	}

	/**
	 * Deletes a digital gateway.
	 *
	 * @param digitalGateway The digital gateway to delete.
	 */
	public void deleteDigitalGateway(DigitalGateway digitalGateway) {

		entityManager.remove(retrieveDigitalGateway(digitalGateway.getUuid()));
	}

	/**
	 * Retrieves a persistent digital bus by its UUID.
	 *
	 * @param uuid The UUID of the bus to retrieve.
	 *
	 * @return The corresponding persistent digital bus.
	 */
	public PersistentDigitalBus retrieveDigitalBus(UUID uuid) {

		TypedQuery<PersistentDigitalBus> query = entityManager.createNamedQuery("PersistentDigitalBus.retrieveByUuid", PersistentDigitalBus.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalBus) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital bus.
	 *
	 * @param digitalGateway The digital gateway proving the bus.
	 * @param bus The bus to be associated to the digital gateway.
	 */
	public PersistentDigitalBus createDigitalBus(DigitalGateway digitalGateway, Bus bus) {

		// A stored gateway must exist for this UUID.
		PersistentDigitalGateway jpaGateway = retrieveDigitalGateway(digitalGateway.getUuid());
		PersistentDigitalBus result = new PersistentDigitalBus(jpaGateway, bus);
		entityManager.persist(result);
		// The bus is persisted first, then added to the gateway's collection so the managed
		// gateway lists it within the same transaction.
		jpaGateway.addBus(result);

		return result;
	}

	/**
	 * Updates a digital bus.
	 *
	 * @param digitalBus The digital bus to be updated.
	 */
	public void updateDigitalBus(DigitalBus digitalBus) {

		PersistentDigitalBus jpaDigitalBus = retrieveDigitalBus(digitalBus.getUuid());
		jpaDigitalBus.setAddress(digitalBus.getAddress());
	}

	/**
	 * Deletes a digital bus.
	 *
	 * @param digitalBus The digital bus to delete.
	 */
	public void deleteDigitalBus(DigitalBus digitalBus) {

		PersistentDigitalBus jpaDigitalBus = retrieveDigitalBus(digitalBus.getUuid());
		// The bus is taken out of its gateway's collection before removal, so the managed gateway
		// no longer lists it.
		jpaDigitalBus.getGateway().removeBus(jpaDigitalBus);

		entityManager.remove(jpaDigitalBus);
	}

	/**
	 * Persists data for a new digital device on a bus. Matching persistent entity type will be created
	 *
	 * @param digitalBus The digital bus to add device to.
	 * @param device The device to be associated to the digital bus.
	 */
	public PersistentDigitalDevice createDigitalDevice(DigitalBus digitalBus, Device device) {

		// BUS and GATEWAY get no entity. The caller receives null for them and for any type not
		// listed, and must check for it.
		switch (device.getDeviceType()) {
		case BUS:
		case GATEWAY:
			return null;
		case POWER_SUPPLY:
			// Each cast relies on getDeviceType agreeing with the concrete Device class; a
			// mismatch throws ClassCastException.
			return createDigitalPowerSupply(digitalBus, (PowerSupply)device);
		case TRACK_DRIVER:
			return createDigitalTrackDriver(digitalBus, (TrackDriver)device);
		case TRACK_SENSOR:
			return createDigitalTrackSensor(digitalBus, (TrackSensor)device);
		case TRACK_INVERTER:
			return createDigitalTrackInverter(digitalBus, (TrackInverter)device);
		case MOTOR_CONTROLLER:
			return createDigitalMotorController(digitalBus, (MotorController)device);
		case SERVO_CONTROLLER:
			return createDigitalServoController(digitalBus, (ServoController)device);
		case SOLENOID_CONTROLLER:
			return createDigitalSolenoidController(digitalBus, (SolenoidController)device);
		case LED_CONTROLLER:
			return createDigitalLedController(digitalBus, (LedController)device);
		case SPOT_CONTROLLER:
			return createDigitalSpotController(digitalBus, (SpotController)device);
		case TURNTABLE_CONTROLLER:
			return createDigitalTurntableController(digitalBus, (TurntableController)device);
		default:
			return null;
		}
	}

	/**
	 * Updates a digital device.
	 *
	 * @param device The digital device to be updated.
	 */
	public void updateDigitalDevice(DigitalDevice device) {

		// Types not listed, including BUS and GATEWAY, are ignored without error.
		switch (device.getDeviceType()) {
		case POWER_SUPPLY:
			updateDigitalPowerSupply((DigitalPowerSupply)device); break;
		case TRACK_DRIVER:
			updateDigitalTrackDriver((DigitalTrackDriver)device); break;
		case TRACK_SENSOR:
			updateDigitalTrackSensor((DigitalTrackSensor)device); break;
		case TRACK_INVERTER:
			updateDigitalTrackInverter((DigitalTrackInverter)device); break;
		case MOTOR_CONTROLLER:
			updateDigitalMotorController((DigitalMotorController)device); break;
		case SERVO_CONTROLLER:
			updateDigitalServoController((DigitalServoController)device); break;
		case SOLENOID_CONTROLLER:
			updateDigitalSolenoidController((DigitalSolenoidController)device); break;
		case LED_CONTROLLER:
			updateDigitalLedController((DigitalLedController)device); break;
		case SPOT_CONTROLLER:
			updateDigitalSpotController((DigitalSpotController)device); break;
		case TURNTABLE_CONTROLLER:
			updateDigitalTurntableController((DigitalTurntableController)device); break;
		default:
			break;
		}
	}

	/**
	 * Deletes a digital device.
	 *
	 * @param device The digital device to delete.
	 */
	public void deleteDigitalDevice(DigitalDevice device) {

		// Types not listed, including BUS and GATEWAY, are ignored without error.
		switch (device.getDeviceType()) {
		case POWER_SUPPLY:
			deleteDigitalPowerSupply((DigitalPowerSupply)device); break;
		case TRACK_DRIVER:
			deleteDigitalTrackDriver((DigitalTrackDriver)device); break;
		case TRACK_SENSOR:
			deleteDigitalTrackSensor((DigitalTrackSensor)device); break;
		case TRACK_INVERTER:
			deleteDigitalTrackInverter((DigitalTrackInverter)device); break;
		case MOTOR_CONTROLLER:
			deleteDigitalMotorController((DigitalMotorController)device); break;
		case SERVO_CONTROLLER:
			deleteDigitalServoController((DigitalServoController)device); break;
		case SOLENOID_CONTROLLER:
			deleteDigitalSolenoidController((DigitalSolenoidController)device); break;
		case LED_CONTROLLER:
			deleteDigitalLedController((DigitalLedController)device); break;
		case SPOT_CONTROLLER:
			deleteDigitalSpotController((DigitalSpotController)device); break;
		case TURNTABLE_CONTROLLER:
			deleteDigitalTurntableController((DigitalTurntableController)device); break;
		default:
			break;
		}
	}

	/**
	 * Retrieves a persistent digital power supply by its UUID.
	 *
	 * @param uuid The UUID of the power supply to retrieve.
	 *
	 * @return The corresponding persistent digital power supply.
	 */
	public PersistentDigitalPowerSupply retrieveDigitalPowerSupply(UUID uuid) {

		TypedQuery<PersistentDigitalPowerSupply> query = entityManager.createNamedQuery("PersistentDigitalPowerSupply.retrieveByUuid", PersistentDigitalPowerSupply.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalPowerSupply) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital power supply.
	 *
	 * @param digitalBus The digital bus to add the power supply to.
	 * @param powerSupply The power supply type to create.
	 */
	public PersistentDigitalPowerSupply createDigitalPowerSupply(DigitalBus digitalBus, PowerSupply powerSupply) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		// The entity constructor adds one sensor row per sensor the supply has (voltage, then current).
		PersistentDigitalPowerSupply result = new PersistentDigitalPowerSupply(jpaBus, powerSupply);

		// The sensors are attached before persist and are not passed to persist themselves here.
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital power Supply.
	 *
	 * @param digitalPowerSupply The digital power supply to update.
	 */
	public void updateDigitalPowerSupply(DigitalPowerSupply digitalPowerSupply) {

		// Only the address is written; the sensors stay as they were created.
		PersistentDigitalPowerSupply jpaDigitalPowerSupply = retrieveDigitalPowerSupply(digitalPowerSupply.getUuid());
		jpaDigitalPowerSupply.setAddress(digitalPowerSupply.getAddress());
	}

	/**
	 * Deletes a digital power supply.
	 *
	 * @param digitalPowerSupply The digital power supply to delete.
	 */
	public void deleteDigitalPowerSupply(DigitalPowerSupply digitalPowerSupply) {

		PersistentDigitalPowerSupply jpaDigitalPowerSupply = retrieveDigitalPowerSupply(digitalPowerSupply.getUuid());
		// The supply is taken out of its bus's device collection before removal, so the managed
		// bus no longer lists it. Every device delete below follows the same order.
		jpaDigitalPowerSupply.getBus().removeDevice(jpaDigitalPowerSupply);

		entityManager.remove(jpaDigitalPowerSupply);
	}

	/**
	 * Retrieves a persistent digital track driver by its UUID.
	 *
	 * @param uuid The UUID of the track driver to retrieve.
	 *
	 * @return The corresponding persistent digital track driver.
	 */
	public PersistentDigitalTrackDriver retrieveDigitalTrackDriver(UUID uuid) {

		TypedQuery<PersistentDigitalTrackDriver> query = entityManager.createNamedQuery("PersistentDigitalTrackDriver.retrieveByUuid", PersistentDigitalTrackDriver.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalTrackDriver) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital track driver.
	 *
	 * @param digitalBus The digital bus to add the track driver to.
	 * @param trackDriver The driver device type to create.
	 */
	public PersistentDigitalTrackDriver createDigitalTrackDriver(DigitalBus digitalBus, TrackDriver trackDriver) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalTrackDriver result = new PersistentDigitalTrackDriver(jpaBus, trackDriver);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital track driver.
	 *
	 * @param digitalTrackDriver The digital track driver to be updated.
	 */
	public void updateDigitalTrackDriver(DigitalTrackDriver digitalTrackDriver) {

		PersistentDigitalTrackDriver jpaDigitalTrackDriver = retrieveDigitalTrackDriver(digitalTrackDriver.getUuid());
		jpaDigitalTrackDriver.setAddress(digitalTrackDriver.getAddress());
		// Only capability types present in the in-memory list are written; a stored capability
		// with no entry keeps its previous value.
		for (DigitalTrackDriverCapability item : digitalTrackDriver.getCapabilities()) {
			jpaDigitalTrackDriver.setCapability(item.getType(), item.isEnabled());
		}
	}

	/**
	 * Deletes a digital track driver.
	 *
	 * @param digitalTrackDriver The digital track driver to delete.
	 */
	public void deleteDigitalTrackDriver(DigitalTrackDriver digitalTrackDriver) {

		PersistentDigitalTrackDriver jpaDigitalTrackDriver = retrieveDigitalTrackDriver(digitalTrackDriver.getUuid());
		jpaDigitalTrackDriver.getBus().removeDevice(jpaDigitalTrackDriver);

		entityManager.remove(jpaDigitalTrackDriver);
	}


	/**
	 * Retrieves a persistent digital track sensor by its UUID.
	 *
	 * @param uuid The UUID of the track sensor to retrieve.
	 *
	 * @return The corresponding persistent digital track sensor.
	 */
	public PersistentDigitalTrackSensor retrieveDigitalTrackSensor(UUID uuid) {

		TypedQuery<PersistentDigitalTrackSensor> query = entityManager.createNamedQuery("PersistentDigitalTrackSensor.retrieveByUuid", PersistentDigitalTrackSensor.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalTrackSensor) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital track sensor.
	 *
	 * @param digitalBus The digital bus to add the track sensor to.
	 * @param backSignalingDriver The track sensor device type to create.
	 */
	public PersistentDigitalTrackSensor createDigitalTrackSensor(DigitalBus digitalBus, TrackSensor backSignalingDriver) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalTrackSensor result = new PersistentDigitalTrackSensor(jpaBus, backSignalingDriver);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital track sensor.
	 *
	 * @param source The digital track sensor to be updated.
	 */
	public void updateDigitalTrackSensor(DigitalTrackSensor source) {

		PersistentDigitalTrackSensor jpaDigitalTrackSensor = retrieveDigitalTrackSensor(source.getUuid());

		// The address is copied first, then the channels are synchronised.
		updateDigitalDevice(source, jpaDigitalTrackSensor);
		updateDigitalDeviceChannels(source, jpaDigitalTrackSensor);
	}

	/**
	 * Deletes a digital track sensor.
	 *
	 * @param source The digital track sensor to delete.
	 */
	public void deleteDigitalTrackSensor(DigitalTrackSensor source) {

		PersistentDigitalTrackSensor jpaTrackSensor = retrieveDigitalTrackSensor(source.getUuid());
		jpaTrackSensor.getBus().removeDevice(jpaTrackSensor);

		entityManager.remove(jpaTrackSensor);
	}

	/**
	 * Retrieves a persistent digital track inverter by its UUID.
	 *
	 * @param uuid The UUID of the track inverter to retrieve.
	 *
	 * @return The corresponding persistent digital track inverter.
	 */
	public PersistentDigitalTrackInverter retrieveDigitalTrackInverter(UUID uuid) {

		TypedQuery<PersistentDigitalTrackInverter> query = entityManager.createNamedQuery("PersistentDigitalTrackInverter.retrieveByUuid", PersistentDigitalTrackInverter.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalTrackInverter) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital track inverter.
	 *
	 * @param digitalBus The digital bus to add the track inverter to.
	 * @param source The track inverter type to create.
	 */
	public PersistentDigitalTrackInverter createDigitalTrackInverter(DigitalBus digitalBus, TrackInverter source) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalTrackInverter result = new PersistentDigitalTrackInverter(jpaBus, source);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital track inverter.
	 *
	 * @param source The digital track inverter to be updated.
	 */
	public void updateDigitalTrackInverter(DigitalTrackInverter source) {

		PersistentDigitalTrackInverter jpaDigitalTrackInverter = retrieveDigitalTrackInverter(source.getUuid());

		updateDigitalDevice(source, jpaDigitalTrackInverter);
		updateDigitalDeviceChannels(source, jpaDigitalTrackInverter);
	}

	/**
	 * Deletes a digital track inverter.
	 *
	 * @param source The digital track inverter to delete.
	 */
	public void deleteDigitalTrackInverter(DigitalTrackInverter source) {

		PersistentDigitalTrackInverter jpaDigitalTrackInverter = retrieveDigitalTrackInverter(source.getUuid());
		jpaDigitalTrackInverter.getBus().removeDevice(jpaDigitalTrackInverter);

		entityManager.remove(jpaDigitalTrackInverter);
	}

	/**
	 * Retrieves a persistent digital motor controller by its UUID.
	 *
	 * @param uuid The UUID of the motor controller to retrieve.
	 *
	 * @return The corresponding persistent digital motor controller.
	 */
	public PersistentDigitalMotorController retrieveDigitalMotorController(UUID uuid) {

		TypedQuery<PersistentDigitalMotorController> query = entityManager.createNamedQuery("PersistentDigitalMotorController.retrieveByUuid", PersistentDigitalMotorController.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalMotorController) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital motor controller.
	 *
	 * @param digitalBus The digital bus to add the motor controller to.
	 * @param motorController The motor controller type to create.
	 */
	public PersistentDigitalMotorController createDigitalMotorController(DigitalBus digitalBus, MotorController motorController) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalMotorController result = new PersistentDigitalMotorController(jpaBus, motorController);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital motor controller.
	 *
	 * @param digitalMotorController The digital motor controller to be updated.
	 */
	public void updateDigitalMotorController(DigitalMotorController digitalMotorController) {

		PersistentDigitalMotorController jpaDigitalMotorController = retrieveDigitalMotorController(digitalMotorController.getUuid());

		updateDigitalDevice(digitalMotorController, jpaDigitalMotorController);
		updateDigitalDeviceChannels(digitalMotorController, jpaDigitalMotorController);
	}

	/**
	 * Deletes a digital motor controller.
	 *
	 * @param digitalMotorController The digital motor controller to delete.
	 */
	public void deleteDigitalMotorController(DigitalMotorController digitalMotorController) {

		PersistentDigitalMotorController jpaDigitalMotorController = retrieveDigitalMotorController(digitalMotorController.getUuid());
		jpaDigitalMotorController.getBus().removeDevice(jpaDigitalMotorController);

		entityManager.remove(jpaDigitalMotorController);
	}

	/**
	 * Retrieves a persistent digital servo controller by its UUID.
	 *
	 * @param uuid The UUID of the servo controller to retrieve.
	 *
	 * @return The corresponding persistent digital servo controller.
	 */
	public PersistentDigitalServoController retrieveDigitalServoController(UUID uuid) {

		TypedQuery<PersistentDigitalServoController> query = entityManager.createNamedQuery("PersistentDigitalServoController.retrieveByUuid", PersistentDigitalServoController.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalServoController) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital servo controller.
	 *
	 * @param digitalBus The digital bus to add the servo controller to.
	 * @param servoController The servo controller type to create.
	 */
	public PersistentDigitalServoController createDigitalServoController(DigitalBus digitalBus, ServoController servoController) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalServoController result = new PersistentDigitalServoController(jpaBus, servoController);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital servo controller.
	 *
	 * @param digitalServoController The digital servo controller to be updated.
	 */
	public void updateDigitalServoController(DigitalServoController digitalServoController) {

		PersistentDigitalServoController jpaDigitalServoController = retrieveDigitalServoController(digitalServoController.getUuid());

		updateDigitalDevice(digitalServoController, jpaDigitalServoController);
		updateDigitalDeviceChannels(digitalServoController, jpaDigitalServoController);
	}

	/**
	 * Deletes a digital servo controller.
	 *
	 * @param digitalServoController The digital servo controller to delete.
	 */
	public void deleteDigitalServoController(DigitalServoController digitalServoController) {

		PersistentDigitalServoController jpaDigitalServoController = retrieveDigitalServoController(digitalServoController.getUuid());
		// A servo controller with no stored row counts as already deleted, and the call returns
		// without error.
		if (jpaDigitalServoController == null) {
			return;
		}

		jpaDigitalServoController.getBus().removeDevice(jpaDigitalServoController);

		entityManager.remove(jpaDigitalServoController);
	}

	/**
	 * Retrieves a persistent digital solenoid controller by its UUID.
	 *
	 * @param uuid The UUID of the solenoid controller to retrieve.
	 *
	 * @return The corresponding persistent digital solenoid controller.
	 */
	public PersistentDigitalSolenoidController retrieveDigitalSolenoidController(UUID uuid) {

		TypedQuery<PersistentDigitalSolenoidController> query = entityManager.createNamedQuery("PersistentDigitalSolenoidController.retrieveByUuid", PersistentDigitalSolenoidController.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalSolenoidController) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital solenoid controller.
	 *
	 * @param digitalBus The digital bus to add the solenoid controller to.
	 * @param solenoidController The solenoid controller type to create.
	 */
	public PersistentDigitalSolenoidController createDigitalSolenoidController(DigitalBus digitalBus, SolenoidController solenoidController) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalSolenoidController result = new PersistentDigitalSolenoidController(jpaBus, solenoidController);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital solenoid controller.
	 *
	 * @param digitalSolenoidController The digital solenoid controller to be updated.
	 */
	public void updateDigitalSolenoidController(DigitalSolenoidController digitalSolenoidController) {

		PersistentDigitalSolenoidController jpaDigitalSolenoidController = retrieveDigitalSolenoidController(digitalSolenoidController.getUuid());

		updateDigitalDevice(digitalSolenoidController, jpaDigitalSolenoidController);
		updateDigitalDeviceChannels(digitalSolenoidController, jpaDigitalSolenoidController);
	}

	/**
	 * Deletes a digital solenoid controller.
	 *
	 * @param digitalSolenoidController The digital solenoid controller to delete.
	 */
	public void deleteDigitalSolenoidController(DigitalSolenoidController digitalSolenoidController) {

		PersistentDigitalSolenoidController jpaDigitalSolenoidController = retrieveDigitalSolenoidController(digitalSolenoidController.getUuid());
		jpaDigitalSolenoidController.getBus().removeDevice(jpaDigitalSolenoidController);

		entityManager.remove(jpaDigitalSolenoidController);
	}

	/**
	 * Retrieves a persistent digital LED controller by its UUID.
	 *
	 * @param uuid The UUID of the LED controller to retrieve.
	 *
	 * @return The corresponding persistent digital LED controller.
	 */
	public PersistentDigitalLedController retrieveDigitalLedController(UUID uuid) {

		TypedQuery<PersistentDigitalLedController> query = entityManager.createNamedQuery("PersistentDigitalLedController.retrieveByUuid", PersistentDigitalLedController.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalLedController) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital LED controller.
	 *
	 * @param digitalBus The digital bus to add the LED controller to.
	 * @param ledController The LED controller type to create.
	 */
	public PersistentDigitalLedController createDigitalLedController(DigitalBus digitalBus, LedController ledController) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalLedController result = new PersistentDigitalLedController(jpaBus, ledController);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital LED controller.
	 *
	 * @param digitalLedController The digital LED controller to be updated.
	 */
	public void updateDigitalLedController(DigitalLedController digitalLedController) {

		PersistentDigitalLedController jpaDigitalLedController = retrieveDigitalLedController(digitalLedController.getUuid());

		updateDigitalDevice(digitalLedController, jpaDigitalLedController);
		updateDigitalDeviceChannels(digitalLedController, jpaDigitalLedController);
	}

	/**
	 * Deletes a digital LED controller.
	 *
	 * @param digitalLedController The digital LED controller to delete.
	 */
	public void deleteDigitalLedController(DigitalLedController digitalLedController) {

		PersistentDigitalLedController jpaDigitalLedController = retrieveDigitalLedController(digitalLedController.getUuid());
		// An LED controller with no stored row counts as already deleted, and the call returns
		// without error.
		if (jpaDigitalLedController == null) {
			return;
		}
		jpaDigitalLedController.getBus().removeDevice(jpaDigitalLedController);

		entityManager.remove(jpaDigitalLedController);
	}

	/**
	 * Retrieves a persistent digital spot controller by its UUID.
	 *
	 * @param uuid The UUID of the spot controller to retrieve.
	 *
	 * @return The corresponding persistent digital spot controller.
	 */
	public PersistentDigitalSpotController retrieveDigitalSpotController(UUID uuid) {

		TypedQuery<PersistentDigitalSpotController> query = entityManager.createNamedQuery("PersistentDigitalSpotController.retrieveByUuid", PersistentDigitalSpotController.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalSpotController) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital spot controller.
	 *
	 * @param digitalBus The digital bus to add the spot controller to.
	 * @param spotController The spot controller type to create.
	 */
	public PersistentDigitalSpotController createDigitalSpotController(DigitalBus digitalBus, SpotController spotController) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalSpotController result = new PersistentDigitalSpotController(jpaBus, spotController);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital spot controller.
	 *
	 * @param digitalSpotController The digital spot controller to be updated.
	 */
	public void updateDigitalSpotController(DigitalSpotController digitalSpotController) {

		PersistentDigitalSpotController jpaDigitalSpotController = retrieveDigitalSpotController(digitalSpotController.getUuid());
		// The address is set directly rather than through updateDigitalDevice, with the same
		// effect.
		jpaDigitalSpotController.setAddress(digitalSpotController.getAddress());
		updateDigitalDeviceChannels(digitalSpotController, jpaDigitalSpotController);
	}

	/**
	 * Deletes a digital spot controller.
	 *
	 * @param digitalSpotController The digital spot controller to delete.
	 */
	public void deleteDigitalSpotController(DigitalSpotController digitalSpotController) {

		PersistentDigitalSpotController jpaDigitalSpotController = retrieveDigitalSpotController(digitalSpotController.getUuid());
		jpaDigitalSpotController.getBus().removeDevice(jpaDigitalSpotController);

		entityManager.remove(jpaDigitalSpotController);
	}
	/**
	 * Retrieves a persistent digital turntable controller by its UUID.
	 *
	 * @param uuid The UUID of the turntable controller to retrieve.
	 *
	 * @return The corresponding persistent digital turntable controller.
	 */
	public PersistentDigitalTurntableController retrieveDigitalTurntableController(UUID uuid) {

		TypedQuery<PersistentDigitalTurntableController> query = entityManager.createNamedQuery("PersistentDigitalTurntableController.retrieveByUuid", PersistentDigitalTurntableController.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalTurntableController) JPAUtils.getSingleResult(query);
	}

	/**
	 * Persists data for a new digital turntable controller.
	 *
	 * @param digitalBus The digital bus to add the turntable controller to.
	 * @param turntableController The turntable controller type to create.
	 */
	public PersistentDigitalTurntableController createDigitalTurntableController(DigitalBus digitalBus, TurntableController turntableController) {

		PersistentDigitalBus jpaBus = retrieveDigitalBus(digitalBus.getUuid());
		PersistentDigitalTurntableController result = new PersistentDigitalTurntableController(jpaBus, turntableController);
		entityManager.persist(result);
		jpaBus.addDevice(result);

		return result;
	}

	/**
	 * Updates a digital turntable controller.
	 *
	 * @param digitalTurntableController The digital turntable controller to be updated.
	 */
	public void updateDigitalTurntableController(DigitalTurntableController digitalTurntableController) {

		PersistentDigitalTurntableController jpaDigitalTurntableController = retrieveDigitalTurntableController(digitalTurntableController.getUuid());
		// The address is set directly rather than through updateDigitalDevice, with the same
		// effect.
		jpaDigitalTurntableController.setAddress(digitalTurntableController.getAddress());
		updateDigitalDeviceChannels(digitalTurntableController, jpaDigitalTurntableController);
	}

	/**
	 * Deletes a digital turntable controller.
	 *
	 * @param digitalTurntableController The digital turntable controller to delete.
	 */
	public void deleteDigitalTurntableController(DigitalTurntableController digitalTurntableController) {

		PersistentDigitalTurntableController jpaDigitalTurntableController = retrieveDigitalTurntableController(digitalTurntableController.getUuid());
		jpaDigitalTurntableController.getBus().removeDevice(jpaDigitalTurntableController);

		entityManager.remove(jpaDigitalTurntableController);
	}

	//
	// DEVICE GENERIC METHODS
	//

	private void updateDigitalDevice(DigitalDevice digitalDevice, PersistentDigitalDevice jpaDigitalDevice) {

		jpaDigitalDevice.setAddress(digitalDevice.getAddress());
	}

	/**
	 * Makes the stored channels of a device match the in-memory channels, keyed by channel UUID,
	 * in three passes. First it updates stored channels that still exist in memory, then it
	 * removes those that do not, then it creates entities for in-memory channels that have none.
	 * For example, stored {A, B} and in-memory {B, C} ends with A removed, B updated and C
	 * created. Each lookup is a linear scan, so the cost grows with stored count times in-memory
	 * count.
	 */
	private void updateDigitalDeviceChannels(DigitalDevice digitalDevice, PersistentDigitalDevice jpaDigitalDevice) {

		// Removals are collected here and applied after the loop, because removing from the
		// channel collection while iterating over it would disturb the iteration.
		List<PersistentDigitalDeviceChannel> toRemove = new ArrayList<>();

		for (PersistentDigitalDeviceChannel item : jpaDigitalDevice.getChannels()) {
			DigitalDeviceChannel foundChannel = null;
			for (DigitalDeviceChannel channel : digitalDevice.getChannels()) {
				// The in-memory channel's UUID must not be null, since equals is called on it.
				if (channel.getUuid().equals(item.getUuid())) {
					foundChannel = channel;
					break;
				}
			}
			if (foundChannel != null) {
				item.setAddress(foundChannel.getAddress());
				// The casts are chosen by the in-memory channel's type, so the stored entity with
				// the same UUID must be of the matching persistent class, or a ClassCastException
				// is thrown. The address is copied for every matched channel whatever its type.
				// For motor, solenoid, track sensor and track inverter channels the called methods
				// copy nothing further, so only the address changes.
				switch (foundChannel.getDeviceChannelType()) {
				case LED_DRIVER: updateDigitalLedControllerChannel((DigitalLedControllerChannel)foundChannel, (PersistentDigitalLedControllerChannel)item); break;
				case MOTOR_DRIVER: updateDigitalMotorControllerChannel((DigitalMotorControllerChannel)foundChannel, (PersistentDigitalMotorControllerChannel)item); break;
				case SERVO_DRIVER: updateDigitalServoControllerChannel((DigitalServoControllerChannel)foundChannel, (PersistentDigitalServoControllerChannel)item); break;
				case SOLENOID_DRIVER: updateDigitalSolenoidControllerChannel((DigitalSolenoidControllerChannel)foundChannel, (PersistentDigitalSolenoidControllerChannel)item); break;
				case TRACK_SENSOR: updateDigitalTrackSensorChannel((DigitalTrackSensorChannel)foundChannel, (PersistentDigitalTrackSensorChannel)item); break;
				case TRACK_INVERTER: updateDigitalTrackInverterChannel((DigitalTrackInverterChannel)foundChannel, (PersistentDigitalTrackInverterChannel)item); break;
				}
			}
			else {
				toRemove.add(item);
			}
		}

		// Each channel is taken out of the device's collection before removal, so the managed
		// device no longer holds an entity that is scheduled for deletion.
		for (PersistentDigitalDeviceChannel item : toRemove) {
			jpaDigitalDevice.removeChannel(item);
			entityManager.remove(item);
		}
		// This pass runs after the removals, so the stored collection it scans holds only channels
		// that matched an in-memory UUID, plus any created earlier in this same loop.
		for (DigitalDeviceChannel item : digitalDevice.getChannels()) {
			PersistentDigitalDeviceChannel foundChannel = null;
			for (PersistentDigitalDeviceChannel channel : jpaDigitalDevice.getChannels()) {
				if (channel.getUuid().equals(item.getUuid())) {
					foundChannel = channel;
					break;
				}
			}
			// The new entity takes the UUID of item, so later calls match it again.
			if (foundChannel == null) {
				switch (item.getDeviceChannelType()) {
				case LED_DRIVER: foundChannel = new PersistentDigitalLedControllerChannel(jpaDigitalDevice, (DigitalLedControllerChannel) item); break;
				case MOTOR_DRIVER: foundChannel = new PersistentDigitalMotorControllerChannel(jpaDigitalDevice, (DigitalMotorControllerChannel) item); break;
				case SERVO_DRIVER: foundChannel = new PersistentDigitalServoControllerChannel(jpaDigitalDevice, (DigitalServoControllerChannel) item); break;
				case SOLENOID_DRIVER: foundChannel = new PersistentDigitalSolenoidControllerChannel(jpaDigitalDevice, (DigitalSolenoidControllerChannel) item); break;
				case TRACK_SENSOR: foundChannel = new PersistentDigitalTrackSensorChannel(jpaDigitalDevice, (DigitalTrackSensorChannel) item);  break;
				case TRACK_INVERTER: foundChannel = new PersistentDigitalTrackInverterChannel(jpaDigitalDevice, (DigitalTrackInverterChannel) item); break;
				}
				// The entity is added to the device before persist, so the managed parent already
				// lists it within this transaction.
				jpaDigitalDevice.addChannel(foundChannel);
				entityManager.persist(foundChannel);

			}
		}
	}

	private void updateDigitalLedControllerChannel(DigitalLedControllerChannel source, PersistentDigitalLedControllerChannel jpaChannel) {

		jpaChannel.setLedChannelType(source.getLedChannelType());
		jpaChannel.setOnLevel(source.getOnLevel());
		jpaChannel.setSubLevel(source.getSubLevel());
		jpaChannel.setOnDelayMin(source.getOnDelayMin());
		jpaChannel.setOnDelayMax(source.getOnDelayMax());
		jpaChannel.setOffDelayMin(source.getOffDelayMin());
		jpaChannel.setOffDelayMax(source.getOffDelayMax());
	}

	private void updateDigitalServoControllerChannel(DigitalServoControllerChannel source, PersistentDigitalServoControllerChannel jpaChannel) {

		jpaChannel.setServoChannelType(source.getServoChannelType());
		jpaChannel.setAngleRange(source.getAngleRange());
		jpaChannel.setMinPulse(source.getMinPulse());
		jpaChannel.setMaxPulse(source.getMaxPulse());
		jpaChannel.setExpectedAngle(source.getExpectedAngle());
		jpaChannel.setMinAngle(source.getMinAngle());
		jpaChannel.setMaxAngle(source.getMaxAngle());
		jpaChannel.setForwardMotionType(source.getForwardMotionType());
		jpaChannel.setForwardMotionSpeed(source.getForwardMotionSpeed());
		jpaChannel.setBackwardMotionType(source.getBackwardMotionType());
		jpaChannel.setBackwardMotionSpeed(source.getBackwardMotionSpeed());
	}

	private void updateDigitalMotorControllerChannel(DigitalMotorControllerChannel source, PersistentDigitalMotorControllerChannel jpaChannel) {

		jpaChannel.setMotorChannelType(source.getMotorChannelType());
		jpaChannel.setForwardMotionType(source.getForwardMotionType());
		jpaChannel.setForwardMotionSpeed(source.getForwardMotionSpeed());
		jpaChannel.setBackwardMotionType(source.getBackwardMotionType());
		jpaChannel.setBackwardMotionSpeed(source.getBackwardMotionSpeed());
	}

	private void updateDigitalSolenoidControllerChannel(DigitalSolenoidControllerChannel source, PersistentDigitalSolenoidControllerChannel jpaChannel) {

	}

	private void updateDigitalTrackSensorChannel(DigitalTrackSensorChannel source, PersistentDigitalTrackSensorChannel jpaChannel) {

	}

	private void updateDigitalTrackInverterChannel(DigitalTrackInverterChannel source, PersistentDigitalTrackInverterChannel jpaChannel) {

	}

	// DECODER METHODS

	/**
	 * Retrieves a persistent decoder by its UUID.
	 *
	 * @param uuid The UUID of the decoder to retrieve.
	 *
	 * @return The corresponding persistent decoder.
	 */
	public PersistentDigitalEquipmentDecoder retrieveDecoder(UUID uuid) {

		TypedQuery<PersistentDigitalEquipmentDecoder> query = entityManager.createNamedQuery("PersistentDigitalEquipmentDecoder.retrieveByUuid", PersistentDigitalEquipmentDecoder.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalEquipmentDecoder) JPAUtils.getSingleResult(query);
	}

	/**
	 * Retrieves all persistent decoders managed by the Commander.
	 *
	 * @return An iterable collection of all managed persistent decoders.
	 */
	public Collection<PersistentDigitalEquipmentDecoder> loadDecoders() {

		TypedQuery<PersistentDigitalEquipmentDecoder> query = entityManager.createNamedQuery("PersistentDigitalEquipmentDecoder.retrieveAll", PersistentDigitalEquipmentDecoder.class);
		// getResultList returns an empty list, not null, when no decoder is stored.
		return query.getResultList();
	}

	/**
	 * Creates a new managed digital decoder storage.
	 *
	 * @param decoder The decoder for which to create a storage.
	 *
	 * @return A digital decoder
	 */
	public DigitalEquipmentDecoder createDecoder(Decoder decoder) {

		// A fresh random UUID is assigned. Use the other overload when the in-memory decoder
		// already has an identifier that must be kept.
		PersistentDigitalEquipmentDecoder jpaResult = new PersistentDigitalEquipmentDecoder(UUID.randomUUID(), decoder);
		entityManager.persist(jpaResult);
		return new DigitalEquipmentDecoder(jpaResult, decoder);
	}

	/**
	 * Creates a new managed digital decoder with a specified UUID.
	 *
	 * @param uuid The UUID of the new decoder.
	 * @param decoder The DCC decoder equipment associated with the decoder.
	 *
	 * @return A new digital decoder.
	 */
	public DigitalEquipmentDecoder createDecoder(UUID uuid, Decoder decoder) {

		// The caller chooses the UUID, so an existing UUID here clashes with the row already
		// stored under it.
		PersistentDigitalEquipmentDecoder jpaResult = new PersistentDigitalEquipmentDecoder(uuid, decoder);
		entityManager.persist(jpaResult);
		return new DigitalEquipmentDecoder(jpaResult, decoder);
	}

	/**
	 * Updates a managed digital decoder.
	 *
	 * @param decoder The decoder to be updated.
	 */
	public void updateDecoder(DigitalEquipmentDecoder decoder) {

		PersistentDigitalEquipmentDecoder jpaResult = retrieveDecoder(decoder.getUuid());
		// A decoder known in memory but not stored is created here with its own UUID, so memory
		// and storage keep the same identifier. createDecoder returns the in-memory wrapper rather
		// than the entity, so the entity is fetched again by that UUID.
		if (jpaResult == null) {
			createDecoder(decoder.getUuid(), decoder.getDccDecoder());
			jpaResult = retrieveDecoder(decoder.getUuid());
		}

		// This pass must run before the current-settings lookup below, because it is what creates
		// missing settings rows. The current settings are only created here when they appear in
		// decoder.getSettings(). Each call also prunes stored settings absent from the decoder, so
		// that pruning repeats once per settings item with the same outcome.
		for (DigitalEquipmentDecoderSettings item : decoder.getSettings()) {
			updateDecoderSettings(decoder, item);
		}
		PersistentDigitalEquipmentDecoderSettings jpaSettings = retrieveDecoderSettings(decoder.getCurrentSettings().getUuid());
		jpaResult.setCurrentSettings(jpaSettings);

		jpaResult.setIgnoreDiagnostic(decoder.isIgnoreDiagnostic());
		jpaResult.setSocketType(decoder.getSocketType());
		jpaResult.setIgnoreDiagnostic(decoder.isIgnoreDiagnostic());
	}

	/**
	 * Deletes a digital decoder.
	 *
	 * @param decoder The decoder to delete.
	 */
	public void deleteDecoder(DigitalEquipmentDecoder decoder) {

		PersistentDigitalEquipmentDecoder jpaResult = retrieveDecoder(decoder.getUuid());
		// Deleting a decoder with no stored row does nothing.
		if (jpaResult != null) {
			entityManager.remove(jpaResult);
		}
	}

	// DECODER SETTINGS METHODS

	private PersistentDigitalEquipmentDecoderSettings retrieveDecoderSettings(UUID uuid) {

		TypedQuery<PersistentDigitalEquipmentDecoderSettings> query = entityManager.createNamedQuery("PersistentDigitalEquipmentDecoderSettings.retrieveByUuid", PersistentDigitalEquipmentDecoderSettings.class);
		query.setParameter("uuid", uuid);
		return (PersistentDigitalEquipmentDecoderSettings) JPAUtils.getSingleResult(query);
	}

	/**
	 * Updates a set of decoder settings.
	 *
	 * @param decoder The decoder containing the set of settings.
	 * @param decoderSettings The settings to be updated.
	 */
	public void updateDecoderSettings(DigitalEquipmentDecoder decoder, DigitalEquipmentDecoderSettings decoderSettings) {

		// The stored decoder must already exist for this UUID. updateDecoder ensures this before
		// calling; other callers must do the same.
		PersistentDigitalEquipmentDecoder jpaDecoder = retrieveDecoder(decoder.getUuid());

		PersistentDigitalEquipmentDecoderSettings jpaDecoderSettings = retrieveDecoderSettings(decoderSettings.getUuid());
		// Missing settings are created from the in-memory settings' UUID, type, designation and
		// factory flag. Afterwards only the designation is refreshed, so a rename is kept.
		if (jpaDecoderSettings == null) {
			jpaDecoderSettings = new PersistentDigitalEquipmentDecoderSettings(jpaDecoder, decoderSettings.getUuid(), decoderSettings.getType(), decoderSettings.getDesignation(), decoderSettings.isFactory());
			jpaDecoder.addSettings(jpaDecoderSettings);
			entityManager.persist(jpaDecoderSettings);
		}
		jpaDecoderSettings.setDesignation(decoderSettings.getDesignation());
		// Stored settings whose UUID the in-memory decoder no longer returns are deleted.
		List<PersistentDigitalEquipmentDecoderSettings> settingsToRemove = new ArrayList<>();
		for (PersistentDigitalEquipmentDecoderSettings item : jpaDecoder.getSettings()) {
			if (decoder.getSettings(item.getUuid()) == null) {
				settingsToRemove.add(item);
			}
		}
		// Removal is deferred to this second loop, so the settings collection is not modified
		// while it is being iterated.
		for (PersistentDigitalEquipmentDecoderSettings item : settingsToRemove) {
			// A removed row may still be the stored current one; updateDecoder sets the current
			// row again afterwards.
			if (item == jpaDecoder.getCurrentSettings()) {
				jpaDecoder.setCurrentSettings(null);
			}
			jpaDecoder.removeSettings(item);
			entityManager.remove(item);
		}

		// The union of UUIDs from memory and storage drives one pass with three cases. For
		// example, in-memory {1, 2} and stored {2, 3} give {1, 2, 3}: 2 is updated, 3 is removed
		// and 1 is created. Iterating this set rather than the entity's own variable list lets
		// variables be added and removed inside the loop.
		Set<UUID> overallVariables = new HashSet<>();
		Map<UUID, PersistentDigitalEquipmentDecoderSettingsVariable> storageVariables = new HashMap<>();
		// If two in-memory variables share a UUID, the later one wins in this map.
		Map<UUID, DigitalEquipmentDecoderSettingsVariable> memoryVariables = new HashMap<>();
		for (DigitalEquipmentDecoderSettingsVariable variable : decoderSettings.getVariables()) {
			overallVariables.add(variable.getUuid());
			memoryVariables.put(variable.getUuid(), variable);
		}
		for (PersistentDigitalEquipmentDecoderSettingsVariable variable : jpaDecoderSettings.getVariables()) {
			overallVariables.add(variable.getUuid());
			storageVariables.put(variable.getUuid(), variable);
		}
		for (UUID uuid : overallVariables) {
			DigitalEquipmentDecoderSettingsVariable memoryVariable = memoryVariables.get(uuid);
			PersistentDigitalEquipmentDecoderSettingsVariable storageVariable = storageVariables.get(uuid);

			if (memoryVariable != null && storageVariable != null) {
				// Only the current value, validity, required value and programmed flag are
				// refreshed; the identification is set only when the variable is created.
				storageVariable.setCurrentValue(memoryVariable.getCurrentValue());
				storageVariable.setValid(memoryVariable.isValid());
				storageVariable.setRequiredValue(memoryVariable.getRequiredValue());
				storageVariable.setProgrammed(memoryVariable.isProgrammed());
			}
			else if (memoryVariable == null && storageVariable != null) {
				// The variable is taken out of the settings' collection before removal, so the
				// managed settings no longer list it.
				jpaDecoderSettings.removeVariable(storageVariable);
				entityManager.remove(storageVariable);
			}
			else if (memoryVariable != null && storageVariable == null) {
				storageVariable = new PersistentDigitalEquipmentDecoderSettingsVariable(jpaDecoderSettings, memoryVariable.getIdentification(), memoryVariable.getCurrentValue(), memoryVariable.isValid(), memoryVariable.getRequiredValue(), memoryVariable.isProgrammed());
				jpaDecoderSettings.addVariable(storageVariable);
				entityManager.persist(storageVariable);
			}
		}
	}

	// MOTHERBOARD METHODS

	/**
	 * Retrieves a persistent motherboard template by its UUID.
	 *
	 * @param uuid The UUID of the motherboard template to retrieve.
	 *
	 * @return The corresponding persistent motherboard.
	 */
	public PersistentMotherboard retrieveMotherboard(UUID uuid) {

		TypedQuery<PersistentMotherboard> query = entityManager.createNamedQuery("PersistentMotherboard.retrieveByUuid", PersistentMotherboard.class);
		query.setParameter("uuid", uuid);
		return (PersistentMotherboard) JPAUtils.getSingleResult(query);
	}

	/**
	 * Retrieves all persistent motherboard templates.
	 *
	 * @return An iterable collection of all motherboard templates.
	 */
	public Collection<Motherboard> loadMotherboards() {

		TypedQuery<PersistentMotherboard> query = entityManager.createNamedQuery("PersistentMotherboard.retrieveAll", PersistentMotherboard.class);
		// Each entity is wrapped in a new Motherboard. The list is empty when none are stored.
		List<Motherboard> results = new ArrayList<>();
		for (PersistentMotherboard item : query.getResultList()) {
			results.add(new Motherboard(item));
		}
		return results;
	}

	/**
	 * Creates a new managed persistent motherboard.
	 *
	 * @param motherboard The motherboard for which to create a storage.
	 *
	 * @return A persistent motherboard
	 */
	public PersistentMotherboard createMotherboard(Motherboard motherboard) {

		PersistentMotherboard jpaResult = new PersistentMotherboard(motherboard);
		entityManager.persist(jpaResult);
		return jpaResult;
	}

	/**
	 * Updates a managed digital motherboard.
	 *
	 * @param motherboard The motherboard to be updated.
	 * @param designation the new motherboard designation.
	 * @param reference the new motherboard reference.
	 * @param templateUuid the new template unique identifier.
	 */
	public void updateMotherboard(Motherboard motherboard, String designation, String reference, UUID templateUuid) {

		// Only the parameters are written; the motherboard supplies nothing but its UUID.
		PersistentMotherboard jpaResult = retrieveMotherboard(motherboard.getUuid());
		jpaResult.setDesignation(designation);
		jpaResult.setReference(reference);
		jpaResult.setTemplateUuid(templateUuid);
	}

	/**
	 * Deletes a digital motherboard.
	 *
	 * @param motherboard The motherboard to delete.
	 */
	public void deleteMotherboard(Motherboard motherboard) {

		PersistentMotherboard jpaResult = retrieveMotherboard(motherboard.getUuid());
		entityManager.remove(jpaResult);
	}

	// SOUND PROJECT METHODS

	/**
	 * Retrieves a persistent sound project by its UUID.
	 *
	 * @param uuid The UUID of the sound project to retrieve.
	 *
	 * @return The corresponding persistent sound project.
	 */
	public PersistentSoundProject retrieveSoundProject(UUID uuid) {

		TypedQuery<PersistentSoundProject> query = entityManager.createNamedQuery("PersistentSoundProject.retrieveByUuid", PersistentSoundProject.class);
		query.setParameter("uuid", uuid);
		return (PersistentSoundProject) JPAUtils.getSingleResult(query);
	}

	/**
	 * Creates a new managed persistent sound project.
	 *
	 * @param soundProject The sound project for which to create a storage.
	 *
	 * @return A persistent sound project
	 */
	public PersistentSoundProject createSoundProject(SoundProject soundProject) {

		PersistentSoundProject jpaResult = new PersistentSoundProject(soundProject);
		entityManager.persist(jpaResult);
		return jpaResult;
	}

	/**
	 * Updates a managed persistent sound project.
	 *
	 * @param soundProject The sound project to be updated.
	 */
	public void updateSoundProject(SoundProject soundProject) {

		retrieveSoundProject(soundProject.getUuid());
	}

	/**
	 * Deletes a persistent sound project.
	 *
	 * @param soundProject The sound project to delete.
	 */
	public void deleteSoundProject(SoundProject soundProject) {

		PersistentSoundProject jpaResult = retrieveSoundProject(soundProject.getUuid());
		entityManager.remove(jpaResult);
	}
}

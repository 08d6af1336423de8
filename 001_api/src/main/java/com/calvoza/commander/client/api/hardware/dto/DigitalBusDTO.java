/*
 * Copies a DigitalBus into a plain get/set object holding its identifier, bus type, address and a
 * list of device DTOs. The converting constructor walks the bus's devices once. For each device it
 * reads the reported type, casts the device to the matching hardware class and wraps it in the
 * matching DTO subclass, so the list keeps the bus's device order. DigitalGatewayDTO builds one of
 * these for each bus of a gateway.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalBus;
import com.calvoza.commander.client.core.subscription.hardware.DigitalDevice;
import com.calvoza.commander.client.core.subscription.hardware.DigitalLedController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.DigitalServoController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackInverter;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackSensor;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;
import com.calvoza.dcc.core.BusType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class DigitalBusDTO {

	private UUID uuid;

	private BusType busType;

	private int address;

	/**
	 * Starts as an empty ArrayList, so the getter returns an empty collection rather than null for
	 * a bus with no devices or for an instance made by the no-argument constructor; only
	 * setDevices can put null here.
	 */
	private Collection<DigitalDeviceDTO> devices = new ArrayList<>();

	// CONSTRUCTOR

	public DigitalBusDTO() {
	}

	public DigitalBusDTO(DigitalBus bus) {
		this.uuid = bus.getUuid();
		this.busType = bus.getBusType();
		this.address = bus.getAddress();
		for (DigitalDevice device : bus.getDevices()) {
			DigitalDeviceDTO deviceDto = null;
			// The cast in each case relies on the device's type tag matching its runtime class; a
			// device tagged TRACK_SENSOR that is not a DigitalTrackSensor would throw
			// ClassCastException here and stop the whole conversion.
			switch (device.getDeviceType()) {
			case POWER_SUPPLY:
				deviceDto = new DigitalPowerSupplyDTO((DigitalPowerSupply) device);
				break;
			case TRACK_DRIVER:
				deviceDto = new DigitalTrackDriverDTO((DigitalTrackDriver) device);
				break;
			case TRACK_SENSOR:
				deviceDto = new DigitalTrackSensorDTO((DigitalTrackSensor) device);
				break;
			case TRACK_INVERTER:
				deviceDto = new DigitalTrackInverterDTO((DigitalTrackInverter) device);
				break;
			case MOTOR_CONTROLLER:
				deviceDto = new DigitalMotorControllerDTO((DigitalMotorController) device);
				break;
			case SERVO_CONTROLLER:
				deviceDto = new DigitalServoControllerDTO((DigitalServoController) device);
				break;
			case SOLENOID_CONTROLLER:
				deviceDto = new DigitalSolenoidControllerDTO((DigitalSolenoidController) device);
				break;
			case LED_CONTROLLER:
				deviceDto = new DigitalLedControllerDTO((DigitalLedController) device);
				break;
			case SPOT_CONTROLLER:
				deviceDto = new DigitalSpotControllerDTO((DigitalSpotController) device);
				break;
			case TURNTABLE_CONTROLLER:
				deviceDto = new DigitalTurntableControllerDTO((DigitalTurntableController) device);
				break;
			// Any device type not listed above leaves deviceDto null, so that device is dropped
			// from the list instead of failing the conversion; a bus of three devices where one
			// has an unlisted type yields two entries.
			default:
				break;
			}
			if (deviceDto != null) {
				this.devices.add(deviceDto);
			}
		}
	}

	// GETTER / SETTER

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public BusType getBusType() {
		return busType;
	}

	public void setBusType(BusType busType) {
		this.busType = busType;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	/**
	 * Returns the held collection itself, not a copy, so changes made through it show up in this
	 * DTO; setDevices likewise stores the given collection as is.
	 */
	public Collection<DigitalDeviceDTO> getDevices() {
		return devices;
	}

	public void setDevices(Collection<DigitalDeviceDTO> devices) {
		this.devices = devices;
	}
}

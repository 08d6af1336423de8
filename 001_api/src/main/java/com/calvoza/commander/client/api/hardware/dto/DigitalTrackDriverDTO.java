/*
 * Converts a core digital track driver into a DTO that adds track-driver fields to the generic
 * digital device DTO. The copying constructor lets the superclass fill the common device fields.
 * It then keeps the lock object, wraps the programmer, each capability and up to three sensors in
 * their own DTOs, and takes the DCC and RailCom states from the attached track driver. The
 * no-argument constructor only fixes the device type and leaves the rest to the setters.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverCapability;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverLock;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriverSensor;
import com.calvoza.dcc.core.DeviceType;
import com.calvoza.dcc.core.TrackDriverDccState;
import com.calvoza.dcc.core.TrackDriverRailcomState;

import java.util.ArrayList;
import java.util.List;

public class DigitalTrackDriverDTO extends DigitalDeviceDTO {

	/**
	 * Starts empty rather than null, so a driver with no capabilities yields an empty list. The
	 * getter returns this same list, so a caller that changes it changes the DTO.
	 */
	private List<DigitalTrackDriverCapabilityDTO> capabilities = new ArrayList<>();
	private TrackDriverDccState dccState;
	private TrackDriverRailcomState railcomState;
	/**
	 * The three sensor fields stay null when the source has no such sensor.
	 */
	private DigitalTrackDriverSensorDTO dccBandwidthSensor = null;
	private DigitalTrackDriverSensorDTO railcomBandwidthSensor = null;
	private DigitalTrackDriverSensorDTO railcomQualitySensor = null;
	private ProgrammerDTO programmer = null;
	/**
	 * Holds the lock object returned by the source, not a DTO wrapper.
	 */
	private DigitalTrackDriverLock lock = null;

	/**
	 * Only the device type is set here. The state fields stay null until set, whereas the copying
	 * constructor always fills them.
	 */
	public DigitalTrackDriverDTO() {
		super(DeviceType.TRACK_DRIVER);
	}

	public DigitalTrackDriverDTO(DigitalTrackDriver source) {
		// super(source) copies the common device fields before the track-driver fields are added.
		super(source);
		this.lock = source.getLock();
		// The programmer is wrapped with no null check, unlike the sensors below.
		this.programmer = new ProgrammerDTO(source.getProgrammer());
		// An unbound source reports both states as OFF, so getTrackDriver() is called only when
		// isBound() is true.
		if (source.isBound()) {
			this.dccState = source.getTrackDriver().getTrackDriverDccState();
			this.railcomState = source.getTrackDriver().getTrackDriverRailcomState();
		} else {
			this.dccState = TrackDriverDccState.OFF;
			this.railcomState = TrackDriverRailcomState.OFF;
		}

		// Each capability becomes its own DTO in source order; an empty source collection leaves
		// the list empty.
		for (DigitalTrackDriverCapability item : source.getCapabilities()) {
			capabilities.add(new DigitalTrackDriverCapabilityDTO(item));
		}

		// One local variable is reused for the three sensor lookups. A null sensor leaves its
		// field null instead of producing an empty DTO.
		DigitalTrackDriverSensor sensor = source.getDccBandwidthSensor();
		if (sensor != null) {
			this.dccBandwidthSensor = new DigitalTrackDriverSensorDTO(sensor);
		}

		sensor = source.getRailcomBandwidthSensor();
		if (sensor != null) {
			this.railcomBandwidthSensor = new DigitalTrackDriverSensorDTO(sensor);
		}

		sensor = source.getRailcomQualitySensor();
		if (sensor != null) {
			this.railcomQualitySensor = new DigitalTrackDriverSensorDTO(sensor);
		}
	}

	public List<DigitalTrackDriverCapabilityDTO> getCapabilities() {
		return capabilities;
	}

	/**
	 * Replaces the list reference outright, so passing null makes getCapabilities return null.
	 */
	public void setCapabilities(List<DigitalTrackDriverCapabilityDTO> capabilities) {
		this.capabilities = capabilities;
	}

	public TrackDriverDccState getDccState() {
		return dccState;
	}

	public void setDccState(TrackDriverDccState dccState) {
		this.dccState = dccState;
	}

	public TrackDriverRailcomState getRailcomState() {
		return railcomState;
	}

	public void setRailcomState(TrackDriverRailcomState railcomState) {
		this.railcomState = railcomState;
	}

	public DigitalTrackDriverSensorDTO getDccBandwidthSensor() {
		return dccBandwidthSensor;
	}

	public void setDccBandwidthSensor(DigitalTrackDriverSensorDTO dccBandwidthSensor) {
		this.dccBandwidthSensor = dccBandwidthSensor;
	}

	public DigitalTrackDriverSensorDTO getRailcomBandwidthSensor() {
		return railcomBandwidthSensor;
	}

	public void setRailcomBandwidthSensor(DigitalTrackDriverSensorDTO railcomBandwidthSensor) {
		this.railcomBandwidthSensor = railcomBandwidthSensor;
	}

	public DigitalTrackDriverSensorDTO getRailcomQualitySensor() {
		return railcomQualitySensor;
	}

	public void setRailcomQualitySensor(DigitalTrackDriverSensorDTO railcomQualitySensor) {
		this.railcomQualitySensor = railcomQualitySensor;
	}

	public DigitalTrackDriverLock getLock() {
		return lock;
	}

	public void setLock(DigitalTrackDriverLock lock) {
		this.lock = lock;
	}

	public ProgrammerDTO getProgrammer() {
		return programmer;
	}

	public void setProgrammer(ProgrammerDTO programmer) {
		this.programmer = programmer;
	}

}

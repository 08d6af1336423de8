/*
 * Turns a stored track driver record into a live device: it builds sensor wrappers for the DCC
 * bandwidth, RailCom bandwidth and RailCom quality parameters, copies the stored capabilities and
 * starts a Programmer bound to this driver. An exclusive lock (NONE, SIMULATION or WORKSHOP) can
 * only be taken while the driver is free, and release cancels programming and switches the track
 * off. On binding, the capability list is reconciled by type against what the hardware reports.
 * Each lifecycle hook ends with fireDeviceUpdated.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriverCapability;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriverSensor;
import com.calvoza.dcc.core.TrackDriver;
import com.calvoza.dcc.core.TrackDriverCapability;
import com.calvoza.dcc.core.TrackDriverParameter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationEventPublisher;

public class DigitalTrackDriver extends DigitalDevice {

	private ApplicationEventPublisher eventPublisher;
	private List<DigitalTrackDriverCapability> capabilities = new ArrayList<>();
	/**
	 * Each of the three sensor fields stays null when the stored record has no sensor for that
	 * parameter, so the matching getter can return null.
	 */
	private DigitalTrackDriverSensor dccBandwidthSensor = null;
	private DigitalTrackDriverSensor railcomBandwidthSensor = null;
	private DigitalTrackDriverSensor railcomQualitySensor = null;
	private Programmer programmer = null;
	/**
	 * Starts unlocked; the acquire methods only leave NONE and release only returns to it, so at
	 * most one kind of lock is held at a time.
	 */
	private DigitalTrackDriverLock lock = DigitalTrackDriverLock.NONE;
	
	public DigitalTrackDriver(
			ApplicationEventPublisher eventPublisher,
			DigitalBus bus,
			PersistentDigitalTrackDriver source) {
		
		super(eventPublisher, bus, source);
		
		this.eventPublisher = eventPublisher;
		
		PersistentDigitalTrackDriverSensor persistentSensor = null;
		
		persistentSensor = source.getSensor(TrackDriverParameter.DCC_BANDWIDTH);
		if(persistentSensor!=null)
			dccBandwidthSensor = new DigitalTrackDriverSensor(this, persistentSensor);
		
		persistentSensor = source.getSensor(TrackDriverParameter.RAILCOM_BANDWIDTH);
		if(persistentSensor!=null)
			railcomBandwidthSensor = new DigitalTrackDriverSensor(this, persistentSensor);

		persistentSensor = source.getSensor(TrackDriverParameter.RAILCOM_QUALITY);
		if(persistentSensor!=null)
			railcomQualitySensor = new DigitalTrackDriverSensor(this, persistentSensor);
			
		// Capabilities rebuilt from stored records keep their stored UUIDs and enabled flags until
		// the hardware is bound.
		for(PersistentDigitalTrackDriverCapability persistentCapability : source.getCapabilities())
			capabilities.add(new DigitalTrackDriverCapability(persistentCapability));
		
		// Fire up the programmer
		programmer = new Programmer(this, eventPublisher);
		programmer.start();
	}
	
	public Programmer getProgrammer() {
		return programmer;
	}
	
	public TrackDriver getTrackDriver() {
		// Casting null yields null, which is why callers below check the result before use.
		return (TrackDriver)getDevice();
	}
	
	public List<DigitalTrackDriverCapability> getCapabilities() {
		// Returns the live list, not a copy, so callers that change it also change what
		// internalBound reconciles.
		return capabilities;
	}
	
	public DigitalTrackDriverSensor getDccBandwidthSensor() {
		return dccBandwidthSensor;
	}
	
	public DigitalTrackDriverSensor getRailcomBandwidthSensor() {
		return railcomBandwidthSensor;
	}
	
	public DigitalTrackDriverSensor getRailcomQualitySensor() {
		return railcomQualitySensor;
	}
	
	public DigitalTrackDriverLock getLock() {
		return lock;
	}
	
	public void release() {
		
		// Releasing an unlocked driver does nothing and publishes no event.
		if(lock==DigitalTrackDriverLock.NONE)
			return;
		
		TrackDriver td = getTrackDriver();
		
		// Without bound hardware there is nothing to cancel or switch off, but the lock is still
		// cleared.
		if(td!=null) {
			programmer.cancelAll();
			td.enterOffMode();
		}
			
		lock = DigitalTrackDriverLock.NONE;
		fireDeviceUpdated();
	}
	
	public void acquireForSimulation() {
		
		// A driver already locked, for example for workshop, is not switched to simulation; the
		// call returns silently, so callers must check getLock().
		if(lock!=DigitalTrackDriverLock.NONE)
			return;
		
		lock = DigitalTrackDriverLock.SIMULATION;
		fireDeviceUpdated();
	}
	
	public void acquireForWorkshop() {
		
		if(lock!=DigitalTrackDriverLock.NONE)
			return;
		
		lock = DigitalTrackDriverLock.WORKSHOP;
		fireDeviceUpdated();
	}
	
	@Override
	protected void internalBound() {
		
		// Example: stored types [A, B] and hardware types [B, C] give [B, C]. A is removed, B
		// keeps its stored UUID and enabled flag, and C is added with a new random UUID.
		List<DigitalTrackDriverCapability> toRemove = new ArrayList<>();
		
		TrackDriver td = getTrackDriver();
		
		if(td!=null) {
			
			// Remove old capabilities
			
			for(DigitalTrackDriverCapability compare : capabilities) {
				boolean found = false;
				for(TrackDriverCapability item : td.getCapabilities()) {
					if(compare.getType()==item.getType()) {
						found = true;
						break;
					}
				}
				if(!found)
					toRemove.add(compare);
			}
			
			// The removals are collected first and applied here, because removing from
			// capabilities inside the for-each above would throw ConcurrentModificationException.
			for(DigitalTrackDriverCapability removeItem : toRemove)
				capabilities.remove(removeItem);
			
			for(TrackDriverCapability item : td.getCapabilities()) {
				boolean found = false;
				for(DigitalTrackDriverCapability compare : capabilities) {
					if(compare.getType()==item.getType()) {
						found = true;
						break;
					}
				}
				if(!found)
					capabilities.add(new DigitalTrackDriverCapability(item));
			}
		}
	
		// Fires even when no hardware is attached, so listeners see every bind.
		fireDeviceUpdated();
	}

	@Override
	protected void internalUnbound() {
		fireDeviceUpdated();
	}

	@Override
	protected void internalStateChanged() {
		fireDeviceUpdated();
	}
	
	@Override
	protected void internalSettingsChanged() {
		// Copies each hardware capability's enabled flag onto every listed capability of the same
		// type; listed types the hardware no longer reports keep their old flag.
		TrackDriver td = getTrackDriver();
		if(td!=null) {
			for(TrackDriverCapability item : td.getCapabilities())
				for(DigitalTrackDriverCapability other : capabilities)
					if(other.getType()==item.getType())
						other.setEnabled(item.isEnabled());
		}
		fireDeviceUpdated();
	}
	
	@Override
	protected void internalFireDeviceUpdated() {
		// This driver is both the event source and its payload.
		eventPublisher.publishEvent(new DigitalTrackDriverUpdatedEvent(this, this));
	}
}

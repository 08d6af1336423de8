package com.calvoza.commander.client.core.subscription.schematic;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.DigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.springframework.context.ApplicationEventPublisher;

/**
 * Every protected setter and add or remove method sets the dirty flag and publishes a
 * LayoutUpdatedEvent, with this layout as both source and layout. handleDeleted only sets the
 * flag.
 */
public class Layout implements StoredObject {
    
    private ApplicationEventPublisher eventPublisher;
    
    private UUID uuid;
    private String designation;
    private Scale scale;
    private Integer beginYear;
    private Integer endYear;
    private UUID countryUuid;

    private DigitalGateway tractionGateway;
    private DigitalPowerSupply tractionPowerSupply;
    private DigitalTrackDriver tractionTrackDriver;

    private DigitalGateway serviceGateway;
    private DigitalPowerSupply servicePowerSupply;
    private DigitalTrackDriver serviceTrackDriver;

    private Collection<AccessoryDigitalSystem> accessoryDigitalSystems;
   
    List<OpticalControlPanel> opticalControlPanels;

    private boolean dirty = false;

   /**
    * Both collections are stored as given, not copied. They must be non-null and mutable for the
    * add and remove methods, which change the caller's collections. eventPublisher must be
    * non-null before any setter is called.
    */
   public Layout(
           ApplicationEventPublisher eventPublisher,
	       UUID uuid,
           String designation,
           Scale scale,
           Integer beginYear,
           Integer endYear,
           UUID countryUuid,
           Collection<AccessoryDigitalSystem> accessoryDigitialSystems,
           List<OpticalControlPanel> opticalControlPanels,
           DigitalGateway tractionGateway,
           DigitalPowerSupply tractionPowerSupply,
           DigitalTrackDriver tractionTrackDriver,
           DigitalGateway serviceGateway,
           DigitalPowerSupply servicePowerSupply,
           DigitalTrackDriver serviceTrackDriver) {
       this.eventPublisher = eventPublisher;
	   this.uuid = uuid;
       this.designation = designation;
       this.scale = scale;
       this.beginYear = beginYear;
       this.endYear = endYear;
       this.countryUuid = countryUuid;
       
       this.tractionGateway =  tractionGateway;
       this.tractionPowerSupply= tractionPowerSupply;
       this.tractionTrackDriver = tractionTrackDriver;

       this.serviceGateway = serviceGateway;
       this.servicePowerSupply = servicePowerSupply;
       this.serviceTrackDriver = serviceTrackDriver;

       this.accessoryDigitalSystems = accessoryDigitialSystems;
       this.opticalControlPanels = opticalControlPanels;
  }
   
   /**
    * Gets the unique identifier for the layout.
    */
   @Override
   public UUID getUuid() {
       return uuid;
   }

   /**
    * Gets the name of the layout.
    */
   public String getDesignation() {
       return designation;
   }

   /**
    * Sets the name of the layout.
    * @param value 
    */
   protected void setDesignation(String value) {
       // The value and the dirty flag are set before publishing, so listeners see the new state.
       this.designation = value;
       dirty = true;
       eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   }

   public UUID getCountryUuid() {
       return countryUuid;
   }

   protected void setCountryUuid(UUID value) {
       this.countryUuid = value;
       dirty = true;
       eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   }

   /**
    * Gets the scale of the layout.
    */
   public Scale getScale() {
       return scale;
   }

   /**
    * Sets the scale of the layout.
    * @param value 
    */
   protected void setScale(Scale value) {
       this.scale = value;
       dirty = true;
       eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   }

   /**
    * Gets the begin year of the layout.
    */
   public Integer getBeginYear() {
       return beginYear;
   }

   /**
    * Sets the begin year of the layout.
    * @param value 
    */
   protected void setBeginYear(Integer value) {
       this.beginYear = value;
       dirty = true;
       eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   }

   /**
    * Gets the end year of the layout.
    */
   public Integer getEndYear() {
       return endYear;
   }

   /**
    * Sets the end year of the layout.
    * @param value 
    */
   protected void setEndYear(Integer value) {
       this.endYear = value;
       dirty = true;
       eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   }

   /**
    * Gets the digital gateway that drives the traction side of the layout.
    */
   public DigitalGateway getTractionGateway() {
	   return this.tractionGateway;
   }

   /**
    * Gets the digital power supply that drives the traction side of the layout.
    */
   public DigitalPowerSupply getTractionPowerSupply() {
	   return this.tractionPowerSupply;
   }

   /**
    * Gets the digital track driver that drives the traction side of the layout.
    */
   public DigitalTrackDriver getTractionTrackDriver() {
       return tractionTrackDriver;
   }

   /**
    * Sets the digital track driver that drives the traction side of the layout,
    * along with its gateway and power supply.
    * @param value 
    */
   protected void setTractionTrackDriver(DigitalTrackDriver value) {
       // A null driver clears the gateway and power supply too, so the three traction fields never
       // disagree.
       if (value == null) {
    	  this.tractionGateway = null;
    	  this.tractionPowerSupply = null;
	      this.tractionTrackDriver = null;
       } else {
    	  // Gateway and power supply come from the driver, so value.getBus() must not return null.
    	  this.tractionGateway = value.getBus().getGateway();
    	  this.tractionPowerSupply = value.getPowerSupply();
	      this.tractionTrackDriver = value;
       }
       dirty = true;
       eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   }

   /**
    * Gets the digital gateway that drives the service side of the layout.
    */
   public DigitalGateway getServiceGateway() {
	   return this.serviceGateway;
   }

   /**
    * Gets the digital power supply that drives the service side of the layout.
    */
   public DigitalPowerSupply getServicePowerSupply() {
	   return this.servicePowerSupply;
   }

   /**
    * Gets the digital track driver that drives the service side of the layout.
    */
   public DigitalTrackDriver getServiceTrackDriver() {
      return this.serviceTrackDriver;
   }

   /**
    * Sets the digital track driver that drives the service side of the layout,
    * along with its gateway and power supply.
    * @param value 
    */
   protected void setServiceTrackDriver(DigitalTrackDriver value) {
       // A null driver clears the gateway and power supply too, so the three service fields never
       // disagree.
       if (value == null) {
     	   this.serviceGateway = null;
     	   this.servicePowerSupply = null;
	       this.serviceTrackDriver = null;
       } else {
    	   // Gateway and power supply come from the driver, so value.getBus() must not return
    	   // null.
    	   this.serviceGateway = value.getBus().getGateway();
    	   this.servicePowerSupply = value.getPowerSupply();
	       this.serviceTrackDriver = value;
       }
       dirty = true;
       eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   }

    /**
     * Gets the accessory digital systems used on the layout.
     */
   public Collection<AccessoryDigitalSystem> getAccessoryDigitalSystems() {
        return accessoryDigitalSystems;
   }

    /**
     * Adds the accessory digital system to the layout.
     */
    protected void addAccessoryDigitalSystem(AccessoryDigitalSystem item) {
        // The event is published even if the collection does not change, for example when it
        // rejects a duplicate.
        accessoryDigitalSystems.add(item);
        dirty = true;
        eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
    }

    /**
     * Removes the accessory digital system from the layout.
     */
    protected void removeAccessoryDigitalSystem(AccessoryDigitalSystem item) {
        // The event is published even if the item was not present.
        accessoryDigitalSystems.remove(item);
        dirty = true;
        eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
    }

    /**
     * Gets the optical control panels used on the layout.
     */
   public Collection<OpticalControlPanel> getOpticalControlPanels() {
		return opticalControlPanels;
	}

    /**
     * Adds the optical control panel to the layout.
     */
    protected void addOpticalControlPanel(OpticalControlPanel item) {
        // The event is published even if the list does not change.
        opticalControlPanels.add(item);
        dirty = true;
        eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
   	}

    /**
     * Removes the optical control panel from the layout.
     */
    protected void removeOpticalControlPanel(OpticalControlPanel item) {
        // The event is published even if the item was not present.
        opticalControlPanels.remove(item);
        dirty = true;
        eventPublisher.publishEvent(new LayoutUpdatedEvent(this, this));
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Publishes no event. This is the only way to clear the flag.
	 */
	protected void setDirty(boolean value) {
		this.dirty = value;
	}

	public void handleCreate(DigitalGateway gateway) {
	}

	/**
	 * Gateways match by UUID, not by identity. A match clears the whole traction or service side,
	 * and no event is published.
	 */
	public void handleDeleted(DigitalGateway gateway) {
		if (tractionGateway != null && gateway.getUuid().equals(tractionGateway.getUuid())) {
        	tractionGateway = null;
        	tractionPowerSupply = null;
        	tractionTrackDriver = null;
        	dirty = true;
        }

        if (serviceGateway != null && gateway.getUuid().equals(serviceGateway.getUuid())) {
        	serviceGateway = null;
        	servicePowerSupply = null;
        	serviceTrackDriver = null;
        	dirty = true;
        }

        // Removal happens after the loop so the collection is not changed while it is iterated. At
        // most one accessory system is removed per call, and each one must have a non-null
        // gateway.
        AccessoryDigitalSystem toRemove = null;
        for (AccessoryDigitalSystem item : accessoryDigitalSystems) {
        	if (item.getDigitalGateway().getUuid().equals(gateway.getUuid())) {
        		toRemove = item;
        		break;
        	}
        }
        if (toRemove != null) {
        	accessoryDigitalSystems.remove(toRemove);
        	dirty = true;
        }
	}
}

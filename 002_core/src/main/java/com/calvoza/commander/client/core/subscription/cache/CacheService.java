/*
 * Keeps an in-memory cache of vehicle paints keyed by UUID, plus fallback paints per vehicle type
 * and per energy type, seeded from storage by initialize and then filled and refreshed from the
 * Trainopedia service by a background thread that start launches. Lookups that miss queue the UUID
 * and wake that thread. The thread handles one queued item per pass, updates the maps, queues new
 * paints for creation and publishes a PaintUpdatedEvent. persistUpdates and persistDeletes write
 * queued creations, dirty paints and deletions in their own programmatic transactions. Map and
 * queue access in the lookup, persist and refresh methods goes through synchronizationObject, the
 * same lock the thread waits on.
 */
package com.calvoza.commander.client.core.subscription.cache;

import com.calvoza.commander.client.core.subscription.cache.jpa.CacheDAO;
import com.calvoza.commander.client.core.subscription.cache.jpa.PersistentPaint;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.trainopedia.TrainopediaService;
import com.calvoza.trainopedia.common.dto.prototypes.PaintDTO;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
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
 * NOT_SUPPORTED keeps calls from joining a caller's transaction. Each storage step instead opens
 * and ends its own through transactionManager.
 */
@Service
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class CacheService
{
	/**
	 * Provides logging capability
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(CacheService.class);
	
	@Resource
	private PlatformTransactionManager transactionManager;
	
	/**
	 * Events are published by the refresh thread while it holds synchronizationObject.
	 */
	@Resource
	private ApplicationEventPublisher eventPublisher;
	
	/**
	 * Provides database access
	 */
	@Resource
	private CacheDAO cacheDAO;
	
	/**
	 * Provides access to Trainopedia
	 */
	@Resource
	private TrainopediaService trainopediaService;
	
	/**
	 * Map of existing paints
	 */
	private Map<UUID, Paint> paints = new HashMap<>();
	
	/**
	 * Map of existing generic vehicle type paints
	 */
	private Map<VehicleType, Paint> vehicleTypePaints = new HashMap<>();
	
	/**
	 * Map of existing generic energy type paints
	 */
	private Map<EnergyType, Paint> energyTypePaints = new HashMap<>();
	
	/**
	 * Paints to delete from persistent storage
	 */
	private Set<Paint> paintsToDelete = new HashSet<>();
	
	/**
	 * Paints to create in persistent storage
	 */
	private Set<Paint> paintsToCreate = new HashSet<>();
	
	/**
	 * started is the loop condition of refreshLoop. stop clears it and interrupts the thread so a
	 * waiting loop exits at once.
	 */
	private Thread thread = null;
	private boolean started = false;
	
	//
	// Synchronisation data
	//
	
	private Object synchronizationObject = new Object();
	/**
	 * Start with every type queued. initialize removes each type that already has a stored paint,
	 * so only missing generic paints are fetched. A type is dequeued before its fetch and never
	 * re-added, so a failed fetch is not retried.
	 */
	private EnumSet<VehicleType> vehicleTypesToCheck = EnumSet.allOf(VehicleType.class);
	private EnumSet<EnergyType> energyTypesToCheck = EnumSet.allOf(EnergyType.class);
	/**
	 * Filled by initialize with every stored paint, so each is compared once against Trainopedia
	 * for a newer version or missing content.
	 */
	private Set<Paint> paintsToCheck = new HashSet<>();
	/**
	 * UUIDs asked for by retrievePaint but not cached. Being a set, repeated misses for one UUID
	 * queue a single fetch.
	 */
	private Set<UUID> uuidsToCheck = new HashSet<>();
	
	/**
	 * Initializes this service
	 */
	public void initialize()
	{
		LOGGER.debug("Initializing cache service");
		
		TransactionDefinition def = new DefaultTransactionDefinition();
		TransactionStatus status = this.transactionManager.getTransaction(def);
		
		try
		{
			// Generic paints are also indexed by type. If two stored paints share a type, the
			// later one wins that map entry.
			for (PersistentPaint item : this.cacheDAO.loadPaints())
			{
				Paint paint = new Paint(item);
				this.paints.put(paint.getUuid(), paint);
				
				this.paintsToCheck.add(paint);
				
				if (paint.getVehicleType() != null)
				{
					this.vehicleTypePaints.put(paint.getVehicleType(), paint);
					this.vehicleTypesToCheck.remove(paint.getVehicleType());
				}
				
				if (paint.getEnergyType() != null)
				{
					this.energyTypePaints.put(paint.getEnergyType(), paint);
					this.energyTypesToCheck.remove(paint.getEnergyType());
				}
			}
			
			LOGGER.debug("Loaded {} paints", this.paints.size());
		}
		catch (Exception E)
		{
			// A failed load is only logged, and whatever paints were loaded before the failure
			// stay cached.
			LOGGER.error("Failed to initialize cache service", E);
		}
		finally
		{
			// Commit runs in finally, so the read transaction is ended even after a failure.
			this.transactionManager.commit(status);
		}
		
		
		LOGGER.debug("Cache service initialized");
	}
	
	public void start()
	{
		// The flag is set before the thread starts, so the first loop check sees true.
		this.started = true;
		
		this.thread = new Thread(new Runnable() 
				{
				    @Override
				    public void run()
				    {
				    	CacheService.this.refreshLoop();
				    }
				});
		this.thread.start();
	}
	
	public void stop()
	{
		this.started = false;
		
		if (this.thread != null)
		{
			this.thread.interrupt();
			this.thread = null;
		}
	}
	
	/**
	 * Persist updates made to the paints
	 */
	public void persistUpdates()
	{
		boolean doPersist = false;
		synchronized(this.synchronizationObject)
		{
			// Checked cheaply under the lock first, so no transaction is opened when there is
			// nothing to write.
			doPersist |= !paintsToCreate.isEmpty();
			for (Paint item : paints.values())
			{
				doPersist |= item.isDirty();
			}
		}
		
		if (doPersist)
		{
			TransactionDefinition def = new DefaultTransactionDefinition();
			TransactionStatus status = this.transactionManager.getTransaction(def);
			
			try
			{
				synchronized(this.synchronizationObject)
				{
					for (Paint item : this.paintsToCreate)
					{
						this.cacheDAO.createPaint(item);
					}
					this.paintsToCreate.clear();
				}
				
				synchronized(this.synchronizationObject)
				{
					for (Paint item : this.paints.values())
					{
						if (item.isDirty())
						{
							this.cacheDAO.updatePaint(item);
						}
					}
				}

				// Dirty flags are cleared only after commit succeeds. If commit throws, paints
				// stay dirty and are written again on the next call.
				this.transactionManager.commit(status);
				
				synchronized(this.synchronizationObject)
				{
					for (Paint item : this.paints.values())
					{
						item.clearDirty();
					}
				}
			}
			catch (Exception E)
			{
				LOGGER.error("Failed to persist cache components",E);
			}
			finally
			{ 
				// isCompleted is true once commit has run, so rollback only happens when an
				// exception stopped the transaction earlier.
				if (!status.isCompleted())
					try { this.transactionManager.rollback(status); } catch (Exception E) { LOGGER.error("Failed to rollback transaction while persisting cache components",E); }
			}
		}
	}
	
	/**
	 * Persist deletions of paints
	 */
	public void persistDeletes()
	{
		boolean doPersist = false;
		doPersist |= !paintsToDelete.isEmpty();
		
		if (doPersist)
		{
			TransactionDefinition def = new DefaultTransactionDefinition();
			TransactionStatus status = this.transactionManager.getTransaction(def);
			
			try
			{
				synchronized(this.synchronizationObject)
				{
					for (Paint item : this.paintsToDelete)
					{
						this.cacheDAO.deletePaint(item);
					}
					this.paintsToDelete.clear();
				}
				
				this.transactionManager.commit(status);
				
				synchronized(this.synchronizationObject)
				{
					for (Paint item : this.paints.values())
					{
						item.clearDirty();
					}
				}
			}
			catch (Exception E)
			{
				LOGGER.error("Failed to persist cache components",E);
			}
			finally
			{ 
				if (!status.isCompleted())
					try { this.transactionManager.rollback(status); } catch (Exception E) { LOGGER.error("Failed to rollback transaction while persisting cache components",E); }
			}
		}
	}

	/**
	 * Retrieves all cached paints
	 */
	public Collection<Paint> retrievePaints()
	{
		synchronized(this.synchronizationObject)
		{
			// Returns a copy so callers can iterate without the lock while the refresh thread
			// changes the map.
			return new ArrayList<>(paints.values());
		}
	}
	
	public Paint retrievePaint(UUID uuid)
	{
		synchronized(this.synchronizationObject)
		{
			Paint result = this.paints.get(uuid);
			
			// On a miss the UUID is queued and notify wakes the refresh thread from its timed
			// wait. The caller gets null now and learns of the paint later through
			// PaintUpdatedEvent.
			if (result == null)
			{
				this.uuidsToCheck.add(uuid);
				this.synchronizationObject.notify();
			}
			else
			{
				return result;
			}
			
			return null;
		}
	}
	
	/**
	 * Retrieve energy type specific paint
	 * @param type Energy type to retrieve paint for
	 * @return Energy type specific paint
	 */
	public Paint retrievePaint(EnergyType type)
	{
		synchronized(this.synchronizationObject)
		{
			return this.energyTypePaints.get(type);
		}
	}
	
	/**
	 * Retrieve vehicle type specific paint
	 * @param type Vehicle type to retrieve paint for
	 * @return Vehicle type specific paint
	 */
	public Paint retrievePaint(VehicleType type)
	{
		synchronized(this.synchronizationObject)
		{
			return this.vehicleTypePaints.get(type);
		}
	}
	
	/**
	 * Retrieve paint to be used for vehicle
	 * @param vehicle Vehicle to retrieve paint for
	 * @return Paint to use
	 */
	public Paint retrievePaint(Vehicle vehicle)
	{
		// Falls back from the vehicle's own paint to its energy type paint, then to its vehicle
		// type paint. Only locomotives use the energy type step.
		Paint result = null;
		
		UUID paintUuid = vehicle.getPaintUuid();
		if (paintUuid != null)
		{
			result = this.retrievePaint(paintUuid);
		}

		if (result != null)
		{
			// A cached paint can lack content or width, for example a stored entry not yet filled
			// by the refresh thread. Such a paint is treated as missing so a fallback is used.
			if ((result.getContent() == null) || (result.getWidth() <= 0))
			{
				LOGGER.warn("Not delivering invalid paint");
				result = null;
			}
		}
		
		if (result == null)
		{
			if (vehicle.getVehicleType() == VehicleType.LOCOMOTIVE)
			{
				EnergyType energy = vehicle.getEnergyType();
				if (energy != null)
				{
					result = this.retrievePaint(energy);
				}
			}
		}
		
		if (result == null)
		{
			result = this.retrievePaint(vehicle.getVehicleType());
		}
		
		return result;
	}

	/**
	 * Executed loop to refresh components
	 */
	private void refreshLoop()
	{
		LOGGER.info("Entering cache refreshing loop");
		// Priority per pass is requested UUIDs, then version checks, then missing vehicle types,
		// then missing energy types. Only one item is handled per pass, and the lock is released
		// between passes. Because each Trainopedia call runs inside the lock, lookups block while
		// a fetch is running.
		while (this.started)
		{
			synchronized(synchronizationObject)
			{
				if (!uuidsToCheck.isEmpty())
				{
					this.checkFirstUuid();
				}
				else if (!this.paintsToCheck.isEmpty())
				{
					this.checkFirstPaint();
				}
				else if (!this.vehicleTypesToCheck.isEmpty())
				{
					this.checkFirstVehicleType();
				}
				else if (!this.energyTypesToCheck.isEmpty())
				{
					this.checkFirstEnergyType();
				}
				else
				{
					try
					{
						// wait releases the lock. It returns on notify from retrievePaint or after
						// 10 seconds, and then started and the queues are re-checked.
						synchronizationObject.wait(10000);
					}
					catch (InterruptedException E)
					{
						started = false;
					}
				}
			}
		}
		LOGGER.info("Leaving cache refreshing loop");
	}

	/**
	 * Checks paint with first queued uuid
	 */
	private void checkFirstUuid()
	{
		Paint paint;
		PaintDTO dto;
		// The item is removed before fetching, so a failing UUID is dropped rather than retried
		// forever. HashSet accepts null, so a queued null UUID is discarded here.
		UUID item = this.uuidsToCheck.iterator().next();
		this.uuidsToCheck.remove(item);
		
		if (item == null)
		{
			return;
		}
		
		dto = this.trainopediaService.retrievePaint(item);
		if (dto == null)
		{
			LOGGER.error("No paint retrieved for new UUID [{}]", item);
			return;
		}
		else
		{
			LOGGER.debug("Paint retrieved for new UUID [{}]", item);
		}
		
		// The paint is keyed by the UUID in the DTO, and the constructor marks it loaded when
		// content is present.
		paint = new Paint(dto.getUuid(), dto.getVersion(), dto.getVehicleType(), dto.getEnergyType(), dto.getWidth(), dto.getContent());
		this.paints.put(paint.getUuid(), paint);
		
		if (paint.getVehicleType() != null)
		{
			this.vehicleTypePaints.put(paint.getVehicleType(), paint);
		}
		
		if (paint.getEnergyType() != null)
		{
			this.energyTypePaints.put(paint.getEnergyType(), paint);
		}
		
		this.eventPublisher.publishEvent(new PaintUpdatedEvent(this, paint));
		
		// The new paint is not dirty, so the next persistUpdates inserts it through createPaint
		// rather than updatePaint.
		this.paintsToCreate.add(paint);
	}
	
	/**
	 * Checks first paint from list
	 */
	private void checkFirstPaint()
	{
		PaintDTO dto;
		boolean doUpgrade;
		Paint item = this.paintsToCheck.iterator().next();
		this.paintsToCheck.remove(item);
		
		if (item == null)
		{
			return;
		}
		
		dto = this.trainopediaService.retrievePaint(item.getUuid());
		if (dto == null)
		{
			LOGGER.error("No paint retrieved for existing paint [{}]", item.getUuid());
			return;
		}
		
		// Unusable remote data leaves the cached paint unchanged. The paint has already left
		// paintsToCheck, so it is not checked again.
		if ((dto.getWidth() <= 0) || (dto.getContent() == null) || (dto.getContent().length == 0))
		{
			LOGGER.warn("Invalid data retrieved for existing paint [{}]", item.getUuid());
			return;
		}
		
		doUpgrade = false;
		// Example: cached version 3, loaded, width 64, against remote version 3 gives no upgrade.
		// The same paint with width 0 is refreshed even though the versions match.
		if (item.getVersion() < dto.getVersion())
		{
			doUpgrade = true;
		}
		
		if (!item.isLoaded())
		{
			doUpgrade = true;
		}
		
		if (item.getWidth() == 0)
		{
			doUpgrade = true;
		}
		
		if (doUpgrade)
		{
			LOGGER.debug("New paint version retrieved for existing paint [{}]", item.getUuid());
			// Each setter marks the paint dirty, so persistUpdates writes the new data with
			// updatePaint.
			item.setVersion(dto.getVersion());
			item.setWidth(dto.getWidth());
			item.setContent(dto.getContent());
			item.setLoaded();
			
			this.eventPublisher.publishEvent(new PaintUpdatedEvent(this, item));
		}
	}

	/**
	 * Checks first vehicle type paint from list
	 */
	private void checkFirstVehicleType()
	{
		Paint paint;
		PaintDTO dto;
		VehicleType item = this.vehicleTypesToCheck.iterator().next();
		this.vehicleTypesToCheck.remove(item);
		
		if (item == null)
		{
			return;
		}
		
		dto = this.trainopediaService.retrieveVehicleTypePaint(item);
		if (dto == null)
		{
			LOGGER.error("No paint retrieved for generic vehicle type [{}]", item);
			return;
		}
		else
		{
			LOGGER.debug("Paint retrieved for generic vehicle type [{}]", item);
		}
		
		paint = new Paint(dto.getUuid(), dto.getVersion(), dto.getVehicleType(), dto.getEnergyType(), dto.getWidth(), dto.getContent());
		this.paints.put(paint.getUuid(), paint);
		// The map key comes from the DTO's vehicle type, not from the type that was requested.
		this.vehicleTypePaints.put(paint.getVehicleType(), paint);
		
		this.paintsToCreate.add(paint);

		this.eventPublisher.publishEvent(new PaintUpdatedEvent(this, paint));
	}
	
	/**
	 * Checks first energy type paint from list
	 */
	private void checkFirstEnergyType()
	{
		Paint paint;
		PaintDTO dto;
		EnergyType item = this.energyTypesToCheck.iterator().next();
		this.energyTypesToCheck.remove(item);
		
		if (item == null)
		{
			return;
		}
		
		dto = this.trainopediaService.retrieveEnergyTypePaint(item);
		if (dto == null)
		{
			LOGGER.error("No paint retrieved for generic energy type [{}]", item);
			return;
		}
		else
		{
			LOGGER.debug("Paint retrieved for generic energy type [{}]", item);
		}
		
		paint = new Paint(dto.getUuid(), dto.getVersion(), dto.getVehicleType(), dto.getEnergyType(), dto.getWidth(), dto.getContent());
		this.paints.put(paint.getUuid(), paint);
		// The map key comes from the DTO's energy type, not from the requested one. The new paint
		// is queued for insertion like those from the other fetches.
		this.energyTypePaints.put(paint.getEnergyType(), paint);
		
		this.paintsToCreate.add(paint);
		
		this.eventPublisher.publishEvent(new PaintUpdatedEvent(this, paint));
	}
}

package com.calvoza.commander.client.core.subscription.cache;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.cache.jpa.PersistentPaint;
import com.calvoza.trainopedia.common.types.EnergyType;
import com.calvoza.trainopedia.common.types.VehicleType;

import java.util.UUID;

/**
 * Describes a paint for vehicles
 *
 */
public class Paint implements StoredObject
{
	/**
	 * Uuid for paint
	 */
	private UUID uuid;
	
	/**
	 * Version of paint
	 */
	private int version;
	
	/**
	 * Vehicle type for generic paint. Can be null.
	 */
	private VehicleType vehicleType;
	
	/**
	 * Energy type for generic paint. Can be null.
	 */
	private EnergyType energyType;
	
	/**
	 * Width of image
	 */
	private int width;
	
	/**
	 * Image content
	 */
	private byte[] content;
	
	/**
	 * True once image content is present. The constructor derives it from a non-null content
	 * value.
	 */
	private boolean loaded = false;
	
	/**
	 * Set when the paint has changes not yet persisted
	 */
	private boolean dirty = false;

	/**
	 * Constructor
	 * @param uuid - Uuid for paint
	 * @param version - Version of paint
	 * @param vehicleType - Vehicle type of paint
	 * @param energyType - Optional energy type of paint
	 * @param width - Width of image
	 * @param content - Image content
	 */
	public Paint(UUID uuid, int version, VehicleType vehicleType, EnergyType energyType, int width, byte[] content)
	{
		this.uuid = uuid;
		this.version = version;
		this.vehicleType = vehicleType;
		this.energyType = energyType;
		this.width = width;
		this.content = content;
		
		// A paint built with null content counts as not loaded, which makes the refresh thread
		// fetch it.
		this.loaded = (content != null);
	}
	
	public Paint(PersistentPaint source)
	{
		this.uuid = source.getUuid();
		this.version = source.getVersion();
		this.vehicleType = source.getVehicleType();
		this.energyType = source.getEnergyType();
		this.width = source.getWidth();
		this.content = source.getContent();
		
		this.loaded = source.isLoaded();
	}

	/**
	 * Retrieves the uuid of paint
	 * @return Uuid for paint
	 */
	@Override
	public UUID getUuid()
	{
		return uuid;
	}
	
	/**
	 * Retrieves the version of paint
	 * @return Version of paint
	 */
	public int getVersion()
	{
		return version;
	}
	
	/**
	 * Each setter marks the paint dirty so the cache service writes it at its next persist.
	 */
	public void setVersion(int value)
	{
		this.version = value;
		this.dirty = true;
	}
	
	/**
	 * Retrieves the vehicle type for paint
	 * @return Vehicle type for paint
	 */
	public VehicleType getVehicleType()
	{
		return vehicleType;
	}
	
	/**
	 * Retrieves the energy type for paint
	 * @return Energy type for paint
	 */
	public EnergyType getEnergyType()
	{
		return energyType;
	}
	
	/**
	 * Retrieves the width for paint
	 * @return Width for paint
	 */
	public int getWidth()
	{
		return width;
	}
	
	public void setWidth(int value)
	{
		this.width = value;
		this.dirty = true;
	}
	/**
	 * Retrieves the image content for paint
	 * @return Image content for paint
	 */
	public byte[] getContent()
	{
		return this.content;
	}
	
	public void setContent(byte[] value)
	{
		this.content = value;
		this.dirty = true;
	}
	
	public boolean isLoaded()
	{
		return this.loaded;
	}
	
	/**
	 * Marks dirty only on the change from false to true, so repeated calls add no write.
	 */
	public void setLoaded()
	{
		if (!this.loaded)
		{
			this.loaded = true;
			this.dirty = true;
		}
	}

	public boolean isDirty()
	{
		return this.dirty;
	}
	
	/**
	 * Called by the cache service after a successful commit.
	 */
	public void clearDirty()
	{
		this.dirty = false;
	}
}

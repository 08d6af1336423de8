/*
 * Maps one link between a controller and an inventory vehicle, with a position that orders the
 * controller's vehicles. Both references are mandatory foreign keys, so a link cannot be stored
 * before its controller and vehicle exist. SimulationDAO creates the links and picks each
 * position. Code reaches a link through its controller's sorted vehicle list.
 */
package com.calvoza.commander.client.core.subscription.simulation.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentVehicle;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = PersistentSimulatorControllerVehicle.TABLE_NAME)
@NamedQuery(name = PersistentSimulatorControllerVehicle.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentSimulatorControllerVehicle item WHERE item.uuid=:uuid")
public class PersistentSimulatorControllerVehicle implements StoredObject, Serializable
{
	private static final long serialVersionUID = 1487675309865575251L;
	
	static final String TABLE_NAME = "SIMULATION_SIMULATOR_CONTROLLER_VEHICLE";
	
	public static class QN
	{
		public static final String RETRIEVE_BY_UUID = "PersistentSimulatorControllerVehicle.retrieveByUuid";
	}
	
	@Id @GeneratedValue(strategy=GenerationType.IDENTITY) @Column(name = "ID")
	private long id;
	
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;
	
	@Version @Column(name = "VERSION")
	private long version = 0L;
	
	/**
	 * This column owns the relationship that the controller's vehicle list mirrors; removing a
	 * controller cascades to the rows that point at it here.
	 */
	@ManyToOne(optional=false, fetch=FetchType.EAGER)
	@JoinColumn(name = "SIMULATOR_CONTROLLER_ID", nullable = false)
	private PersistentSimulatorController controller;
	
	@ManyToOne(optional=false, fetch=FetchType.EAGER)
	@JoinColumn(name = "VEHICLE_ID", nullable = false)
	private PersistentVehicle vehicle;
	
	/**
	 * The controller list sorts ascending, so lower values come first. The field is a primitive
	 * int, so it is never null in memory despite the nullable column, and it starts at 1 under the
	 * no-argument constructor.
	 */
	@Column(name = "POSITION", nullable = true)
	private int position = 1;
	
	public PersistentSimulatorControllerVehicle() { }
	
	/**
	 * Assigns a fresh UUID; the position is stored as given and is not checked against the
	 * controller's other links.
	 */
	protected PersistentSimulatorControllerVehicle(
		PersistentSimulatorController controller,
		PersistentVehicle vehicle,
		int position
	)
	{
		this.uuid = UUID.randomUUID();
		this.controller = controller;
		this.vehicle = vehicle;
		this.position = position;
	}

	@Override
	public UUID getUuid()
	{
		return uuid;
	}

	public PersistentSimulatorController getController()
	{
		return controller;
	}
	
	public PersistentVehicle getVehicle()
	{
		return vehicle;
	}
	
	public int getPosition()
	{
		return position;
	}

	/**
	 * Changes only this row; no other link's position is adjusted, so code that reorders a list
	 * must renumber each affected link.
	 */
	protected void setPosition(int value)
	{
		position = value;
	}
	
}

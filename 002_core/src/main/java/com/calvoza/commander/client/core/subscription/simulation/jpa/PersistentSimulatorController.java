/*
 * Maps one controller that belongs to a simulator and holds an ordered list of vehicle links. Each
 * controller has its own random UUID and optimistic-lock version. Its simulator reference owns the
 * SIMULATOR_ID foreign key, and the simulator's controller list mirrors it. The vehicle list loads
 * eagerly, sorted by each link's position, and every entity operation on the controller cascades
 * to the links.
 */
package com.calvoza.commander.client.core.subscription.simulation.jpa;

import com.lanrilia.framework.utils.model.StoredObject;

import jakarta.persistence.Cacheable;
import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = PersistentSimulatorController.TABLE_NAME)
@NamedQuery(name = PersistentSimulatorController.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentSimulatorController item WHERE item.uuid=:uuid")
public class PersistentSimulatorController implements StoredObject, Serializable
{
	private static final long serialVersionUID = 3201818641792730007L;
	
	static final String TABLE_NAME = "SIMULATION_SIMULATOR_CONTROLLER";
	
	public static class QN
	{
		public static final String RETRIEVE_BY_UUID = "PersistentSimulatorController.retrieveByUuid";
	}
	
	@Id @GeneratedValue(strategy=GenerationType.IDENTITY) @Column(name = "ID")
	private long id;
	
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	@Version @Column(name = "VERSION")
	private long version = 0L;
	
	@ManyToOne(optional=false, fetch=FetchType.EAGER)
	@JoinColumn(name = "SIMULATOR_ID", nullable = true)
	private PersistentSimulator simulator;
	
    /**
     * The sort applies when the list is loaded from the database; links appended in memory stay in
     * insertion order until the controller is reloaded.
     */
    @OneToMany(
        mappedBy = "controller",
        cascade = CascadeType.ALL,
        fetch = FetchType.EAGER
    )
	@OrderBy("position ASC")
	private List<PersistentSimulatorControllerVehicle> vehicles = new ArrayList<>();
	
	public PersistentSimulatorController(){}
	
	/**
	 * Sets the owning side of the relationship; the caller still adds the controller to the
	 * simulator's list so that the already loaded simulator sees it without a reload.
	 */
	protected PersistentSimulatorController(PersistentSimulator simulator)
	{
		this.uuid = UUID.randomUUID();
		this.simulator = simulator;
	}
	
	@Override
	public UUID getUuid()
	{
		return uuid;
	}

	public PersistentSimulator getSimulator()
	{
		return simulator;
	}
	
	public Collection<PersistentSimulatorControllerVehicle> getVehicles()
	{
		return vehicles;
	}
	
	/**
	 * Appends without reordering, so a new link at a low position is not moved ahead of existing
	 * entries in memory.
	 */
	protected void addVehicle(PersistentSimulatorControllerVehicle item)
	{
		vehicles.add(item);
	}
	
	/**
	 * As with the simulator's list, removal here leaves the link row in place; the DAO removes
	 * each link through the EntityManager.
	 */
	protected void removeVehicle(PersistentSimulatorControllerVehicle item)
	{
		vehicles.remove(item);
	}
}

/*
 * Maps a stored simulator row with a random UUID as its key, an optimistic-lock version, an
 * eagerly loaded layout reference, a clock value and an eagerly loaded list of controller rows.
 * SimulationDAO in the same package builds and changes these objects, which is why the constructor
 * that takes a layout and the mutators are protected. The controller list is the inverse side of
 * each controller's simulator reference, so the DAO keeps both sides in step. Every entity
 * operation on a simulator cascades to its controllers.
 */
package com.calvoza.commander.client.core.subscription.simulation.jpa;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentLayout;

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
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Version;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

@Entity
@Cacheable
@Table(name = PersistentSimulator.TABLE_NAME)
@NamedQueries({
	// Sorts by the lowercased layout designation, so the full listing comes back in
	// case-insensitive order of layout name.
	@NamedQuery(name = PersistentSimulator.QN.RETRIEVE_ALL, query = "SELECT item FROM PersistentSimulator item ORDER BY LOWER(item.layout.designation) ASC"),
	@NamedQuery(name = PersistentSimulator.QN.RETRIEVE_BY_UUID, query = "SELECT item FROM PersistentSimulator item WHERE item.uuid=:uuid")
})
public class PersistentSimulator implements StoredObject, Serializable
{
	private static final long serialVersionUID = 5090851490575134601L;
	
	static final String TABLE_NAME = "SIMULATION_SIMULATOR";
	
	public static class QN
	{
		public static final String RETRIEVE_ALL = "PersistentSimulator.retrieveAll";
		public static final String RETRIEVE_BY_UUID = "PersistentSimulator.retrieveByUuid";
	}
	
	@Id @GeneratedValue(strategy=GenerationType.IDENTITY) @Column(name = "ID")
	private long id;
	
	@Column(name = "UUID", unique = true, nullable = false)
	private UUID uuid;

	// The persistence provider increments this on each update and checks it on flush, so a
	// concurrent change to the same row fails instead of silently overwriting.
	@Version @Column(name = "VERSION")
	private long version = 0L;
	
	@ManyToOne(optional=false, fetch=FetchType.EAGER)
	@JoinColumn(name = "LAYOUT_ID", nullable = true)
	private PersistentLayout layout;

	// Set to the creation moment even when the no-argument constructor runs; loading a row then
	// overwrites it with the stored value.
	@Column(name = "CLOCK", nullable = false)
	private LocalDateTime clock = LocalDateTime.now();
	
	@OneToMany(
		mappedBy = "simulator",
		cascade = CascadeType.ALL,
		fetch = FetchType.EAGER
	)
	private List<PersistentSimulatorController> controllers = new ArrayList<>();
	
	// JPA uses this to instantiate loaded rows; it leaves uuid and layout unset until the provider
	// fills them.
	public PersistentSimulator(){}
	
	// This is the only place a UUID is assigned, and the UUID column is not nullable, so new
	// simulators must be built here before being persisted.
	protected PersistentSimulator(PersistentLayout layout)
	{
		this.uuid = UUID.randomUUID();
		this.layout = layout;
	}

	@Override
	public UUID getUuid()
	{
		return uuid;
	}
	
	public PersistentLayout getLayout()
	{
		return layout;
	}
	
	public LocalDateTime getClock()
	{
		return clock;
	}
	
	protected void setClock(LocalDateTime value)
	{
		clock = value;
	}
	
	public Collection<PersistentSimulatorController> getControllers()
	{
		return controllers;
	}
	
	// Updates only this side of the relationship; the controller's own simulator field, set in its
	// constructor, is what writes the foreign key.
	protected void addController(PersistentSimulatorController item)
	{
		controllers.add(item);
	}

	// Taking a controller out of this list does not delete its row, because orphan removal is not
	// enabled; callers pair this with EntityManager.remove.
	protected void removeController(PersistentSimulatorController item)
	{
		controllers.remove(item);
	}
}

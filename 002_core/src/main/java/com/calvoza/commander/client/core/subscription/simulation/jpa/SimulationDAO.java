/*
 * Turns simulator, controller and vehicle operations from the domain model into changes on this
 * package's JPA entities, looking up rows by the UUID that domain and stored objects share. Layout
 * and vehicle rows are resolved through SchematicDAO and InventoryDAO, so new links point at
 * managed entities. Each method needs a transaction the caller has already opened and only changes
 * the persistence context. Writes reach the database when the caller flushes or commits.
 */
package com.calvoza.commander.client.core.subscription.simulation.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;
import com.calvoza.commander.client.core.subscription.inventory.jpa.InventoryDAO;
import com.calvoza.commander.client.core.subscription.inventory.jpa.PersistentVehicle;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentLayout;
import com.calvoza.commander.client.core.subscription.schematic.jpa.SchematicDAO;
import com.calvoza.commander.client.core.subscription.simulation.Simulator;
import com.calvoza.commander.client.core.subscription.simulation.SimulatorController;

import jakarta.annotation.Resource;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * MANDATORY makes Spring throw when a method is called outside an active transaction instead of
 * starting one, so all calls in a unit of work share one persistence context.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY) 
public class SimulationDAO 
{
	@PersistenceContext
	private EntityManager entityManager;
	
	@Resource
	private InventoryDAO inventoryDAO;
	
	@Resource
	private SchematicDAO schematicDAO;
	
	public PersistentSimulator retrieveSimulator(UUID uuid)
	{
		// The UUID column is unique, so this query matches at most one row.
		TypedQuery<PersistentSimulator> query = entityManager.createNamedQuery(PersistentSimulator.QN.RETRIEVE_BY_UUID, PersistentSimulator.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}

	public Collection<PersistentSimulator> loadSimulators()
	{
		TypedQuery<PersistentSimulator> query = entityManager.createNamedQuery(PersistentSimulator.QN.RETRIEVE_ALL, PersistentSimulator.class);
		return query.getResultList();
	}

	/**
	 * The layout must already be stored. The new simulator gets a fresh UUID, the current time as
	 * its clock and no controllers.
	 */
	public PersistentSimulator createSimulator(Layout layout)
	{
		PersistentLayout jpaLayout = schematicDAO.retrieveLayout(layout.getUuid());
		
		PersistentSimulator jpaSimulator = new PersistentSimulator(jpaLayout);
		
		entityManager.persist(jpaSimulator);
		
		return jpaSimulator;
	}
	
	/**
	 * Syncs two things only: it drops stored controllers whose UUID is missing from the domain
	 * simulator, and it copies the clock. For example, stored A, B and C against domain A and C
	 * removes B. Controllers that exist only in the domain are not added here.
	 */
	public void updateSimulator(Simulator simulator)
	{
		PersistentSimulator jpaSimulator = retrieveSimulator(simulator.getUuid());
		
		// Drop stored controllers that no longer exist on the simulator
		List<PersistentSimulatorController> toRemove = new ArrayList<>();
		for (PersistentSimulatorController item : jpaSimulator.getControllers())
		{
			boolean found = false;
			for (SimulatorController controller : simulator.getControllers())
			{
				if (controller.getUuid().equals(item.getUuid()))
				{
					found = true;
					break;
				}
			}
			if (!found)
			{
				toRemove.add(item);
			}
		}
		
		// Removal runs after the scan because changing the controller list while iterating it
		// would break the loop. Removing a controller also cascades to its vehicle links.
		for (PersistentSimulatorController item : toRemove)
		{
			jpaSimulator.removeController(item);
			entityManager.remove(item);
		}
		
		jpaSimulator.setClock(simulator.getClock());
	}
	
	/**
	 * Removing the simulator cascades to its controllers and, through them, to their vehicle
	 * links.
	 */
	public void deleteSimulator(Simulator simulator)
	{
		PersistentSimulator jpaSimulator = retrieveSimulator(simulator.getUuid());
		entityManager.remove(jpaSimulator);
	}
	
	public PersistentSimulatorController retrieveSimulatorController(UUID uuid)
	{
		TypedQuery<PersistentSimulatorController> query = entityManager.createNamedQuery(PersistentSimulatorController.QN.RETRIEVE_BY_UUID, PersistentSimulatorController.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	/**
	 * Builds a controller whose first vehicle link sits at position 1. Both sides of each
	 * relationship are wired, so the managed simulator and controller lists hold the new rows at
	 * once. The controller is persisted before the link that refers to it.
	 */
	public PersistentSimulatorController createSimulatorController(Simulator simulator, Vehicle firstVehicle)
	{
		PersistentSimulator jpaSimulator = retrieveSimulator(simulator.getUuid());
		PersistentVehicle jpaVehicle = inventoryDAO.retrieveVehicle(firstVehicle.getUuid());
		
		PersistentSimulatorController jpaController = new PersistentSimulatorController(jpaSimulator);
		PersistentSimulatorControllerVehicle jpaSCV = new PersistentSimulatorControllerVehicle(jpaController, jpaVehicle, 1);
		jpaController.addVehicle(jpaSCV);
		jpaSimulator.addController(jpaController);
		entityManager.persist(jpaController);
		entityManager.persist(jpaSCV);
		
		return jpaController;
	}
	
	/**
	 * Removes each vehicle link explicitly and empties the list. It then takes the controller out
	 * of the simulator's list so the still-managed simulator no longer holds a removed entity.
	 */
	public void deleteSimulatorController(Simulator simulator, SimulatorController simulatorController)
	{
		PersistentSimulator jpaSimulator = retrieveSimulator(simulator.getUuid());
		PersistentSimulatorController jpaController = retrieveSimulatorController(simulatorController.getUuid());
		
		for (PersistentSimulatorControllerVehicle vehicle : jpaController.getVehicles())
		{
			entityManager.remove(vehicle);
		}
		jpaController.getVehicles().clear();

		jpaSimulator.removeController(jpaController);
		entityManager.remove(jpaController);
	}

	/**
	 * The new link gets position 1 and is appended to the list, and the other links keep their
	 * stored positions. No explicit persist is needed because the managed controller cascades
	 * persist to the link at flush.
	 */
	public PersistentSimulatorControllerVehicle addSimulatorControllerLeadingVehicle(SimulatorController simulatorController, Vehicle vehicle)
	{
		PersistentSimulatorController jpaController = retrieveSimulatorController(simulatorController.getUuid());
		PersistentVehicle jpaVehicle = inventoryDAO.retrieveVehicle(vehicle.getUuid());
		
		PersistentSimulatorControllerVehicle jpaSCV = new PersistentSimulatorControllerVehicle(jpaController, jpaVehicle, 1);
		jpaController.addVehicle(jpaSCV);
		
		return jpaSCV;
	}
	
	public PersistentSimulatorControllerVehicle addSimulatorControllerTailingVehicle(SimulatorController simulatorController, Vehicle vehicle)
	{
		PersistentSimulatorController jpaController = retrieveSimulatorController(simulatorController.getUuid());
		PersistentVehicle jpaVehicle = inventoryDAO.retrieveVehicle(vehicle.getUuid());
		
		// The position is one past the current count, read before the add. With links at 1 and 2,
		// the new one gets 3.
		PersistentSimulatorControllerVehicle jpaSCV = new PersistentSimulatorControllerVehicle(jpaController, jpaVehicle, jpaController.getVehicles().size() + 1);
		jpaController.addVehicle(jpaSCV);
		
		return jpaSCV;
	}
	
	public SimulatorController removeSimulatorControllerVehicle(SimulatorController simulatorController, Vehicle vehicle)
	{
		retrieveSimulatorController(simulatorController.getUuid());
		
		return simulatorController;
	}
}

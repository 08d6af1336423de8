/*
 * Persists and updates inventory vehicles and shared vehicles by mapping domain objects onto their
 * JPA entities. Every method needs a transaction the caller has already opened, because
 * propagation is MANDATORY. Updates, deletes and share creation first look the entity up by UUID
 * through a named query, then change or remove that managed instance. No explicit save is called,
 * so field changes reach the database when the persistence context flushes. Decoder links are
 * resolved through HardwareDAO, so the decoder must already be stored there.
 */
package com.calvoza.commander.client.core.subscription.inventory.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.community.Contact;
import com.calvoza.commander.client.core.subscription.hardware.jpa.HardwareDAO;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalEquipmentDecoder;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicle;
import com.calvoza.commander.client.core.subscription.inventory.Vehicle;

import jakarta.annotation.Resource;
import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import java.util.Collection;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * With MANDATORY propagation, Spring throws IllegalTransactionStateException when a method here is
 * called with no transaction active, rather than opening one.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class InventoryDAO {

	@PersistenceContext
	private EntityManager entityManager;

	@Resource
	private HardwareDAO hardwareDAO;

	/**
	 * Binds the UUID to the named query and lets JPAUtils.getSingleResult decide what a missing or
	 * repeated match returns; the update, delete and share methods below all go through this
	 * lookup.
	 */
	public PersistentVehicle retrieveVehicle(UUID uuid) {
		final TypedQuery<PersistentVehicle> query =
				this.entityManager.createNamedQuery("PersistentVehicle.retrieveByUuid", PersistentVehicle.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}

	public Collection<PersistentVehicle> loadVehicles() {
		final TypedQuery<PersistentVehicle> query =
				this.entityManager.createNamedQuery("PersistentVehicle.retrieveAll", PersistentVehicle.class);
		return query.getResultList();
	}

	/**
	 * Only the UUID, vehicle type and prototype are copied here, so the other identity fields stay
	 * unset until updateVehicleIdentity runs on the same UUID.
	 */
	public PersistentVehicle createVehicle(Vehicle vehicle) {
		final PersistentVehicle jpaVehicle =
				new PersistentVehicle(vehicle.getUuid(), vehicle.getVehicleType(), vehicle.getPrototype());
		this.entityManager.persist(jpaVehicle);
		return jpaVehicle;
	}

	/**
	 * Copies the prototype, series, paint, manufacturer, reference, motherboard, sound project,
	 * location and done flags onto the managed entity. The decoder reference is left alone here
	 * and is set by updateVehicleDecoder. The changes are written at flush, with no merge call.
	 */
	public void updateVehicleIdentity(Vehicle vehicle) {
		final PersistentVehicle jpaVehicle = retrieveVehicle(vehicle.getUuid());
		jpaVehicle.setPrototypeDone(vehicle.isPrototypeDone());
		jpaVehicle.setVehicleType(vehicle.getVehicleType());
		jpaVehicle.setEnergyType(vehicle.getEnergyType());
		jpaVehicle.setPrototype(vehicle.getPrototype());
		jpaVehicle.setPrototypeCustom(vehicle.isPrototypeCustom());
		jpaVehicle.setPrototypeUuid(vehicle.getPrototypeUuid());
		jpaVehicle.setSerie(vehicle.getSerie());
		jpaVehicle.setSerieCustom(vehicle.isSerieCustom());
		jpaVehicle.setSerieUuid(vehicle.getSerieUuid());
		jpaVehicle.setPaint(vehicle.getPaint());
		jpaVehicle.setPaintCustom(vehicle.isPaintCustom());
		jpaVehicle.setPaintUuid(vehicle.getPaintUuid());
		jpaVehicle.setModelDone(vehicle.isModelDone());
		jpaVehicle.setManufacturer(vehicle.getManufacturer());
		jpaVehicle.setManufacturerCustom(vehicle.isManufacturerCustom());
		jpaVehicle.setManufacturerUuid(vehicle.getManufacturerUuid());
		jpaVehicle.setReference(vehicle.getReference());
		jpaVehicle.setReferenceCustom(vehicle.isReferenceCustom());
		jpaVehicle.setReferenceUuid(vehicle.getReferenceUuid());
		jpaVehicle.setMotherboardDone(vehicle.isMotherboardDone());
		jpaVehicle.setMotherboardDesignation(vehicle.getMotherboardDesignation());
		jpaVehicle.setMotherboardCustom(vehicle.isMotherboardCustom());
		jpaVehicle.setMotherboardUuid(vehicle.getMotherboardUuid());
		jpaVehicle.setSoundProjectDone(vehicle.isSoundProjectDone());
		jpaVehicle.setSoundProjectDesignation(vehicle.getSoundProjectDesignation());
		jpaVehicle.setSoundProjectCustom(vehicle.isSoundProjectCustom());
		jpaVehicle.setSoundProjectUuid(vehicle.getSoundProjectUuid());
		jpaVehicle.setLocationType(vehicle.getLocationType());
		jpaVehicle.setLocationContactUuid(vehicle.getLocationContactUuid());
		jpaVehicle.setLocationLayoutUuid(vehicle.getLocationLayoutUuid());
		jpaVehicle.setDecoderDone(vehicle.isDecoderDone());
	}

	/**
	 * A domain vehicle with no decoder clears the link. Otherwise the decoder is resolved by its
	 * UUID through HardwareDAO, so the stored decoder entity is attached rather than a copy built
	 * from the domain object.
	 */
	public void updateVehicleDecoder(Vehicle vehicle) {
		final PersistentDigitalEquipmentDecoder jpaDecoder =
				(vehicle.getDecoder() != null) ? this.hardwareDAO.retrieveDecoder(vehicle.getDecoder().getUuid()) : null;
		final PersistentVehicle jpaVehicle = retrieveVehicle(vehicle.getUuid());
		jpaVehicle.setDecoder(jpaDecoder);
	}

	public void deleteVehicle(Vehicle vehicle) {
		final PersistentVehicle jpaVehicle = retrieveVehicle(vehicle.getUuid());
		this.entityManager.remove(jpaVehicle);
	}

	public PersistentSharedVehicle retrieveSharedVehicle(UUID uuid) {
		final TypedQuery<PersistentSharedVehicle> query =
				this.entityManager.createNamedQuery(PersistentSharedVehicle.QN.RETRIEVE_BY_UUID,
						PersistentSharedVehicle.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}

	public Collection<PersistentSharedVehicle> loadSharedVehicles() {
		final TypedQuery<PersistentSharedVehicle> query =
				this.entityManager.createNamedQuery(PersistentSharedVehicle.QN.RETRIEVE_ALL,
						PersistentSharedVehicle.class);
		return query.getResultList();
	}

	/**
	 * The vehicle must already be stored, because it is looked up by UUID. The contact is kept
	 * only as its UUID, not as an entity relation.
	 */
	public PersistentSharedVehicle createSharedVehicle(Vehicle vehicle, Contact contact) {
		final PersistentVehicle jpaVehicle = retrieveVehicle(vehicle.getUuid());
		final PersistentSharedVehicle jpaSharedVehicle = new PersistentSharedVehicle(jpaVehicle, contact.getUuid());
		this.entityManager.persist(jpaSharedVehicle);
		return jpaSharedVehicle;
	}

	/**
	 * Only the state is copied; the vehicle, contact and event logs of the shared vehicle are not
	 * touched.
	 */
	public void updateSharedVehicle(SharedVehicle sharedVehicle) {
		final PersistentSharedVehicle jpaSharedVehicle = retrieveSharedVehicle(sharedVehicle.getUuid());
		jpaSharedVehicle.setState(sharedVehicle.getState());
	}

	public void deleteSharedVehicle(SharedVehicle sharedVehicle) {
		final PersistentSharedVehicle jpaSharedVehicle = retrieveSharedVehicle(sharedVehicle.getUuid());
		this.entityManager.remove(jpaSharedVehicle);
	}

}

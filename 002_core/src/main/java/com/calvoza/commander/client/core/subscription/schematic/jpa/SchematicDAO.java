/*
 * Keeps the JPA entities of layouts, their accessory gateway links, optical control panels and the
 * schematic elements on those panels in line with the domain objects passed in. Each update loads
 * the persistent entity by UUID and copies scalar fields across. It then reconciles child
 * collections: persisted children the source no longer holds are removed, matches are updated and
 * missing ones are created. Hardware references are resolved by UUID through HardwareDAO. Every
 * public method runs inside a transaction the caller has already opened, and changes reach the
 * database when that transaction flushes.
 */
package com.calvoza.commander.client.core.subscription.schematic.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.common.Scale;
import com.calvoza.commander.client.core.subscription.hardware.DigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.jpa.HardwareDAO;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalGateway;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalPowerSupply;
import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalTrackDriver;
import com.calvoza.commander.client.core.subscription.inventory.jpa.InventoryDAO;
import com.calvoza.commander.client.core.subscription.schematic.AccessoryDigitalSystem;
import com.calvoza.commander.client.core.subscription.schematic.Canton;
import com.calvoza.commander.client.core.subscription.schematic.CantonDefinition;
import com.calvoza.commander.client.core.subscription.schematic.DigitalDeviceChannelAssociation;
import com.calvoza.commander.client.core.subscription.schematic.Layout;
import com.calvoza.commander.client.core.subscription.schematic.Marker;
import com.calvoza.commander.client.core.subscription.schematic.MarkerDefinition;
import com.calvoza.commander.client.core.subscription.schematic.OpticalControlPanel;
import com.calvoza.commander.client.core.subscription.schematic.Rail;
import com.calvoza.commander.client.core.subscription.schematic.RailDefinition;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElement;
import com.calvoza.commander.client.core.subscription.schematic.SchematicElementConnector;
import com.calvoza.commander.client.core.subscription.schematic.Signal;
import com.calvoza.commander.client.core.subscription.schematic.SignalDefinition;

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
 * With MANDATORY, Spring throws instead of starting a transaction when none is active. Callers
 * therefore own the transaction boundary, and a multi-step sync commits or rolls back as one unit.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class SchematicDAO {
	
	@PersistenceContext
	private EntityManager entityManager;
	
	@Resource
	private HardwareDAO hardwareDAO;
	
	@Resource
	private InventoryDAO inventoryDAO;
	
	/**
	 * Looks the layout up by its business UUID through the named query declared on
	 * PersistentLayout. The other retrieve methods follow the same pattern for their own entity
	 * types.
	 */
	public PersistentLayout retrieveLayout(UUID uuid) {
		TypedQuery<PersistentLayout> query = entityManager
				.createNamedQuery("PersistentLayout.retrieveByUuid", PersistentLayout.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	public Collection<PersistentLayout> loadLayouts() {
		TypedQuery<PersistentLayout> query = entityManager
				.createNamedQuery("PersistentLayout.retrieveAll", PersistentLayout.class);
		return query.getResultList();
	}
	
	/**
	 * Creates and persists a new layout. No hardware or accessory links are passed here;
	 * updateLayout sets those later.
	 */
	public PersistentLayout createLayout(
			String designation, Scale scale, 
			Integer beginYear, Integer endYear, UUID countryUuid) {
		PersistentLayout jpaLayout = new PersistentLayout(designation, scale, 
				beginYear, endYear, countryUuid);
		entityManager.persist(jpaLayout);
		return jpaLayout;
	}
	
	/**
	 * Overwrites the persisted layout with the state of the given one. A null source reference for
	 * any of the six traction or service devices clears that link on the persisted side, because
	 * the local variable stays null and is still written below.
	 */
	public void updateLayout(Layout layout) {
		PersistentLayout jpaLayout = retrieveLayout(layout.getUuid());
		
		PersistentDigitalGateway jpaTractionGateway = null;
		if (layout.getTractionGateway() != null) {
			jpaTractionGateway = hardwareDAO.retrieveDigitalGateway(
					layout.getTractionGateway().getUuid());
		}
		PersistentDigitalPowerSupply jpaTractionPowerSupply = null;
		if (layout.getTractionPowerSupply() != null) {
			jpaTractionPowerSupply = hardwareDAO.retrieveDigitalPowerSupply(
					layout.getTractionPowerSupply().getUuid());
		}
		PersistentDigitalTrackDriver jpaTractionTrackDriver = null;
		if (layout.getTractionTrackDriver() != null) {
			jpaTractionTrackDriver = hardwareDAO.retrieveDigitalTrackDriver(
					layout.getTractionTrackDriver().getUuid());
		}
		
		PersistentDigitalGateway jpaServiceGateway = null;
		if (layout.getServiceGateway() != null) {
			jpaServiceGateway = hardwareDAO.retrieveDigitalGateway(
					layout.getServiceGateway().getUuid());
		}
		PersistentDigitalPowerSupply jpaServicePowerSupply = null;
		if (layout.getServicePowerSupply() != null) {
			jpaServicePowerSupply = hardwareDAO.retrieveDigitalPowerSupply(
					layout.getServicePowerSupply().getUuid());
		}
		PersistentDigitalTrackDriver jpaServiceTrackDriver = null;
		if (layout.getServiceTrackDriver() != null) {
			jpaServiceTrackDriver = hardwareDAO.retrieveDigitalTrackDriver(
					layout.getServiceTrackDriver().getUuid());
		}
		
		jpaLayout.setTractionGateway(jpaTractionGateway);
		jpaLayout.setTractionPowerSupply(jpaTractionPowerSupply);
		jpaLayout.setTractionTrackDriver(jpaTractionTrackDriver);
		
		jpaLayout.setServiceGateway(jpaServiceGateway);
		jpaLayout.setServicePowerSupply(jpaServicePowerSupply);
		jpaLayout.setServiceTrackDriver(jpaServiceTrackDriver);
		
		jpaLayout.setDesignation(layout.getDesignation());
		jpaLayout.setScale(layout.getScale());
		jpaLayout.setBeginYear(layout.getBeginYear());
		jpaLayout.setEndYear(layout.getEndYear());
		jpaLayout.setCountryUuid(layout.getCountryUuid());
		
		// Unmatched links are collected first and removed afterwards, so the collection being
		// iterated is not changed mid-loop. Links are matched here by their own UUID.
		List<PersistentAccessoryDigitalGateway> toDelete = new ArrayList<>();
		for (PersistentAccessoryDigitalGateway jpaAcc : jpaLayout.getAccessoryDigitalSystems()) {
			boolean found = false;
			for (AccessoryDigitalSystem acc : layout.getAccessoryDigitalSystems()) {
				if (jpaAcc.getUuid().equals(acc.getUuid())) {
					found = true;
					break;
				}
			}
			if (!found) {
				toDelete.add(jpaAcc);
			}
		}
		for (PersistentAccessoryDigitalGateway jpaAcc : toDelete) {
			jpaLayout.removeAccessoryDigitalSystem(jpaAcc);
			entityManager.remove(jpaAcc);
		}
		
		// Links are added by matching gateway UUIDs instead, so a source link whose gateway is
		// already linked is skipped. Example: persisted {A→G1} and source {A→G1, B→G2}. Nothing is
		// removed, G1 is found, and a new link to G2 is registered with the layout and persisted.
		for (AccessoryDigitalSystem acc : layout.getAccessoryDigitalSystems()) {
			PersistentDigitalGateway jpaGateway = hardwareDAO.retrieveDigitalGateway(
					acc.getDigitalGateway().getUuid());
			// A layout and a gateway should be associated only once.
			boolean found = false;
			for (PersistentAccessoryDigitalGateway jpaAcc : jpaLayout.getAccessoryDigitalSystems()) {
				if (jpaAcc.getGateway().getUuid().equals(jpaGateway.getUuid())) {
					found = true;
					break;
				}
			}
			if (!found) {
				// Create an association.
				PersistentAccessoryDigitalGateway jpaAcc = new PersistentAccessoryDigitalGateway(jpaLayout, jpaGateway);
				jpaLayout.addAccessoryDigitalSystem(jpaAcc);
				entityManager.persist(jpaAcc);
			}
		}
	}
	
	/**
	 * Precondition: a persisted layout with this UUID exists.
	 */
	public void deleteLayout(Layout layout) {
		PersistentLayout jpaLayout = retrieveLayout(layout.getUuid());
		entityManager.remove(jpaLayout);
	}
	
	public PersistentAccessoryDigitalGateway retrieveAccessoryDigitalSystem(UUID uuid) {
		TypedQuery<PersistentAccessoryDigitalGateway> query = entityManager
				.createNamedQuery("PersistentAccessoryDigitalGateway.retrieveByUuid",
				PersistentAccessoryDigitalGateway.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	/**
	 * Links a gateway to a layout. The new link is registered with the layout through
	 * addAccessoryDigitalSystem as well as persisted.
	 */
	public PersistentAccessoryDigitalGateway createAccessoryDigitalSystem(
			Layout layout, DigitalGateway digitalSystem) {
		PersistentDigitalGateway jpaDigitalSystem = hardwareDAO.retrieveDigitalGateway(
				digitalSystem.getUuid());
		PersistentLayout jpaLayout = retrieveLayout(layout.getUuid());
		PersistentAccessoryDigitalGateway jpaAccessoryDigitalSystem = 
				new PersistentAccessoryDigitalGateway(jpaLayout, jpaDigitalSystem);
		jpaLayout.addAccessoryDigitalSystem(jpaAccessoryDigitalSystem);
		entityManager.persist(jpaAccessoryDigitalSystem);
		return jpaAccessoryDigitalSystem;
	}
	
	/**
	 * The link is detached from its layout's collection before it is removed, which keeps the
	 * in-memory layout consistent with the database.
	 */
	public void deleteAccessoryDigitalSystem(AccessoryDigitalSystem accessoryDigitalSystem) {
		PersistentAccessoryDigitalGateway jpaAccessoryDigitalSystem = 
				retrieveAccessoryDigitalSystem(accessoryDigitalSystem.getUuid());
		PersistentLayout jpaLayout = jpaAccessoryDigitalSystem.getLayout();
		jpaLayout.removeAccessoryDigitalSystem(jpaAccessoryDigitalSystem);
		entityManager.remove(jpaAccessoryDigitalSystem);
	}
	
	public PersistentOpticalControlPanel retrieveOpticalControlPanel(UUID uuid) {
		TypedQuery<PersistentOpticalControlPanel> query = entityManager
				.createNamedQuery("PersistentOpticalControlPanel.retrieveByUuid",
						PersistentOpticalControlPanel.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	/**
	 * Upserts the panel. If no panel with this UUID exists, one is created under the given layout,
	 * added to it and persisted before its contents are synced. Elements missing from the source
	 * are then removed first, and after that each source element is created or updated according
	 * to its type.
	 */
	public void updateOpticalControlPanel(Layout layout, OpticalControlPanel panel) {
		PersistentOpticalControlPanel jpaPanel = retrieveOpticalControlPanel(panel.getUuid());
		if (jpaPanel == null) {
			PersistentLayout jpaLayout = retrieveLayout(layout.getUuid());
			jpaPanel = new PersistentOpticalControlPanel(jpaLayout, panel);
			jpaLayout.addPersistentOpticalControlPanel(jpaPanel);
			entityManager.persist(jpaPanel);
		}
		jpaPanel.setDesignation(panel.getDesignation());
		
		List<PersistentSchematicElement> elementsToDelete = new ArrayList<>();
		for (PersistentSchematicElement jpaElement : jpaPanel.getItems()) {
			SchematicElement foundElement = null;
			// There is no break, so the scan always walks the whole source list; only whether a
			// match exists matters here.
			for (SchematicElement element : panel.getElements()) {
				if (element.getUuid().equals(jpaElement.getUuid())) {
					foundElement = element;
				}
			}
			if (foundElement == null) {
				elementsToDelete.add(jpaElement);
			}
		}
		for (PersistentSchematicElement jpaElement : elementsToDelete) {
			jpaPanel.removeItem(jpaElement);
			entityManager.remove(jpaElement);
		}
		
		// Element types other than these four fall to default and are not written.
		for (SchematicElement element : panel.getElements()) {
			switch (element.getElementType()) {
				case RAIL:
					updateRail(jpaPanel, (Rail) element);
					break;
					
				case CANTON:
					updateCanton(jpaPanel, (Canton) element);
					break;
					
				case SIGNAL:
					updateSignal(jpaPanel, (Signal) element);
					break;

				case MARKER:
					updateMarker(jpaPanel, (Marker) element);
					break;

				default:
					break;
			}
		}
	}
	
	/**
	 * Deleting a panel that was never stored does nothing rather than raising an error.
	 */
	public void deleteOpticalControlPanel(OpticalControlPanel source) {
		PersistentOpticalControlPanel jpaPanel = retrieveOpticalControlPanel(source.getUuid());
		if (jpaPanel == null) {
			return;
		}
		PersistentLayout jpaLayout = jpaPanel.getLayout();
		jpaLayout.removePersistentOpticalControlPanel(jpaPanel);
		entityManager.remove(jpaPanel);
	}
	
	/**
	 * Copies position, angle and aspect, then reconciles connectors and associations in three
	 * passes: update items whose UUID matches a source item, remove the unmatched ones, then
	 * create source items that have no persisted match. Example: persisted connectors {C1, C2} and
	 * source {C2, C3}. C2 takes the source's x, y, angle and link, C1 is removed, and C3 is
	 * created.
	 */
	private void updateSchematicElement(PersistentSchematicElement jpaElement, SchematicElement source) {
		jpaElement.setX(source.getCurrentPosition().x);
		jpaElement.setY(source.getCurrentPosition().y);
		jpaElement.setAngle(source.getAngle());
		jpaElement.setCurrentAspect(source.getCurrentAspect());
		
		List<PersistentSchematicElementConnector> connectorsToDelete = new ArrayList<>();
		List<PersistentDigitalDeviceChannelAssociation> associationsToDelete = new ArrayList<>();
		
		// Update existing connectors and associations as well as define ones to be removed.
		for (PersistentSchematicElementConnector jpaConnector : jpaElement.getConnectors()) {
			SchematicElementConnector foundConnector = null;
			for (SchematicElementConnector connector : source.getConnectors()) {
				if (connector.getUuid().equals(jpaConnector.getUuid())) {
					jpaConnector.setX(connector.getX());
					jpaConnector.setY(connector.getY());
					jpaConnector.setAngle(connector.getAngle());
					jpaConnector.setConnectedElementUuid(connector.getConnectedElementUuid());
					foundConnector = connector;
				}
			}
			if (foundConnector == null) {
				connectorsToDelete.add(jpaConnector);
			}
		}
		for (PersistentDigitalDeviceChannelAssociation jpaAssociation : jpaElement.getAssociations()) {
			DigitalDeviceChannelAssociation foundAssociation = null;
			for (DigitalDeviceChannelAssociation association : source.getAssociations()) {
				if (association.getUuid().equals(jpaAssociation.getUuid())) {
					jpaAssociation.setAssociationType(association.getAssociationType());
					jpaAssociation.setDigitalDeviceChannelUuid(association.getDigitalDeviceChannelUuid());
					foundAssociation = association;
				}
			}
			if (foundAssociation == null) {
				associationsToDelete.add(jpaAssociation);
			}
		}
		// Removal runs after both scans, so neither collection changes while it is iterated. It
		// also runs before creation, so the create passes look only at surviving items.
		for (PersistentSchematicElementConnector jpaConnector : connectorsToDelete) {
			jpaElement.removeConnector(jpaConnector);
			entityManager.remove(jpaConnector);
		}
		for (PersistentDigitalDeviceChannelAssociation jpaAssociation : associationsToDelete) {
			jpaElement.removeAssociation(jpaAssociation);
			entityManager.remove(jpaAssociation);
		}
		
		// Create new.
		for (SchematicElementConnector connector : source.getConnectors()) {
			PersistentSchematicElementConnector foundConnector = null;
			for (PersistentSchematicElementConnector jpaConnector : jpaElement.getConnectors()) {
				if (connector.getUuid().equals(jpaConnector.getUuid())) {
					foundConnector = jpaConnector;
					break;
				}
			}
			// The constructor takes no linked element UUID, so it is copied right after. The
			// connector is added to its element before it is persisted, so the owner's collection
			// matches.
			if (foundConnector == null) {
				foundConnector = new PersistentSchematicElementConnector(
						connector.getUuid(), jpaElement, connector.getDefinition(),
						connector.getX(), connector.getY(), connector.getAngle());
				foundConnector.setConnectedElementUuid(connector.getConnectedElementUuid());
				jpaElement.addConnector(foundConnector);
				entityManager.persist(foundConnector);
			}
		}
		for (DigitalDeviceChannelAssociation association : source.getAssociations()) {
			PersistentDigitalDeviceChannelAssociation foundAssociation = null;
			for (PersistentDigitalDeviceChannelAssociation jpaAssociation : jpaElement.getAssociations()) {
				if (association.getUuid().equals(jpaAssociation.getUuid())) {
					foundAssociation = jpaAssociation;
					break;
				}
			}
			// Association type and channel UUID are not constructor arguments, so they are set
			// before persisting.
			if (foundAssociation == null) {
				foundAssociation = new PersistentDigitalDeviceChannelAssociation(
						association.getUuid(), jpaElement, association.getDefinition());
				foundAssociation.setAssociationType(association.getAssociationType());
				foundAssociation.setDigitalDeviceChannelUuid(association.getDigitalDeviceChannelUuid());
				jpaElement.addAssociation(foundAssociation);
				entityManager.persist(foundAssociation);
			}
		}
	}
	
	public PersistentRail retrieveRail(UUID uuid) {
		TypedQuery<PersistentRail> query = entityManager
				.createNamedQuery("PersistentRail.retrieveByUuid", PersistentRail.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	/**
	 * Looks the rail up by UUID across all stored rails, not only those on this panel. An existing
	 * rail is updated in place and is not re-added to the panel. A new rail is persisted before
	 * updateSchematicElement, so its connectors and associations, which reference it, are
	 * persisted after their owner.
	 */
	private void updateRail(PersistentOpticalControlPanel jpaPanel, Rail rail) {
		PersistentRail jpaRail = retrieveRail(rail.getUuid());
		if (jpaRail == null) {
			// The cast throws ClassCastException if the rail's definition is not a RailDefinition;
			// the other element types follow the same rule.
			jpaRail = new PersistentRail(
					rail.getUuid(), jpaPanel, 
					(RailDefinition) rail.getDefinition(), rail.getCurrentPosition().x, 
					rail.getCurrentPosition().y, rail.getAngle(), rail.getRemoteDesignation());
			jpaPanel.addItem(jpaRail);
			entityManager.persist(jpaRail);
		}
		// Set for both new and existing rails, because only new ones receive it through the
		// constructor.
		jpaRail.setRemoteDesignation(rail.getRemoteDesignation());
		updateSchematicElement(jpaRail, rail);
	}
	
	public PersistentCanton retrieveCanton(UUID uuid) {
		TypedQuery<PersistentCanton> query = entityManager
				.createNamedQuery("PersistentCanton.retrieveByUuid", PersistentCanton.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	/**
	 * Same create-or-update flow as updateRail, with no canton-specific fields to copy.
	 */
	private void updateCanton(PersistentOpticalControlPanel jpaPanel, Canton canton) {
		PersistentCanton jpaCanton = retrieveCanton(canton.getUuid());
		if (jpaCanton == null) {
			jpaCanton = new PersistentCanton(
					canton.getUuid(), jpaPanel, 
					(CantonDefinition) canton.getDefinition(), canton.getCurrentPosition().x, 
					canton.getCurrentPosition().y, canton.getAngle());
			jpaPanel.addItem(jpaCanton);
			entityManager.persist(jpaCanton);
		}
		updateSchematicElement(jpaCanton, canton);
	}
	
	public PersistentSignal retrieveSignal(UUID uuid) {
		TypedQuery<PersistentSignal> query = entityManager
				.createNamedQuery(PersistentSignal.QN.RETRIEVE_BY_UUID, PersistentSignal.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	/**
	 * The signal type is set only when the entity is created, from the definition; existing
	 * signals keep the type they already have.
	 */
	private void updateSignal(PersistentOpticalControlPanel jpaPanel, Signal signal) {
		PersistentSignal jpaSignal = retrieveSignal(signal.getUuid());
		if (jpaSignal == null) {
			jpaSignal = new PersistentSignal(
					signal.getUuid(), jpaPanel, 
					(SignalDefinition) signal.getDefinition(), signal.getCurrentPosition().x, 
					signal.getCurrentPosition().y, signal.getAngle());
			jpaPanel.addItem(jpaSignal);
			entityManager.persist(jpaSignal);
		}
		updateSchematicElement(jpaSignal, signal);
	}
	
	public PersistentMarker retrieveMarker(UUID uuid) {
		TypedQuery<PersistentMarker> query = entityManager
				.createNamedQuery("PersistentMarker.retrieveByUuid", PersistentMarker.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}
	
	/**
	 * Besides the shared element state, this copies the marker's track, country and
	 * direction-permission fields on every call, for new and existing markers alike.
	 */
	private void updateMarker(PersistentOpticalControlPanel jpaPanel, Marker marker) {
		PersistentMarker jpaMarker = retrieveMarker(marker.getUuid());
		if (jpaMarker == null) {
			jpaMarker = new PersistentMarker(
					marker.getUuid(), jpaPanel, 
					(MarkerDefinition) marker.getDefinition(), marker.getCurrentPosition().x, 
					marker.getCurrentPosition().y, marker.getAngle());
			jpaPanel.addItem(jpaMarker);
			entityManager.persist(jpaMarker);
		}
		jpaMarker.setTrackDomain(marker.getTrackDomain());
		jpaMarker.setCountryCode(marker.getCountryCode());
		jpaMarker.setTrackType(marker.getTrackType());
		jpaMarker.setTrackRegulation(marker.getTrackRegulation());
		jpaMarker.setForwardAllowed(marker.isForwardAllowed());
		jpaMarker.setReverseAllowed(marker.isReverseAllowed());
		jpaMarker.setServiceAllowed(marker.isServiceAllowed());
		jpaMarker.setTrackDesignation(marker.getTrackDesignation());
		updateSchematicElement(jpaMarker, marker);
	}
	
}

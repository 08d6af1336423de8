package com.calvoza.commander.client.core.subscription.cache.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.cache.Paint;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import java.util.Collection;
import java.util.UUID;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Provides the access to the persistence layer containing cached elements.
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class CacheDAO {

	/**
	 * All public methods run with MANDATORY propagation, so callers must already hold a
	 * transaction or the call is rejected.
	 */
	@PersistenceContext
	private EntityManager entityManager;

	/**
	 * Constructor.
	 */
	public CacheDAO() {
		// void
	}

	/**
	 * Retrieves a persistent paint by its UUID.
	 * @param uuid the UUID of the paint to retrieve.
	 * @return the persistent paint.
	 */
	public PersistentPaint retrievePaint(final UUID uuid) {
		final TypedQuery<PersistentPaint> query = entityManager.createNamedQuery(
				PersistentPaint.QN.RETRIEVE_BY_UUID,
				PersistentPaint.class);
		query.setParameter("uuid", uuid);
		return JPAUtils.getSingleResult(query);
	}

	/**
	 * Loads the paints.
	 * @return the list of paints.
	 */
	public Collection<PersistentPaint> loadPaints() {
		final TypedQuery<PersistentPaint> query = entityManager.createNamedQuery(
				PersistentPaint.QN.RETRIEVE_ALL, 
				PersistentPaint.class);
		return query.getResultList();
	}

	/**
	 * Creates a persistent paint from the given transient paint.
	 * @param source the transient paint.
	 * @return the persistent paint created.
	 */
	public PersistentPaint createPaint(final Paint source) {
		final PersistentPaint jpaPaint = new PersistentPaint(source);
		// The returned instance is managed, so setter calls made on it later in the same
		// transaction are written on commit.
		entityManager.persist(jpaPaint);
		return jpaPaint;
	}

	/**
	 * Updates a paint.
	 * @param source the transient paint.
	 */
	public void updatePaint(final Paint source) {
		// The entity loaded here is managed, so the setter calls below reach the table on commit
		// without an explicit merge.
		final PersistentPaint jpaPaint = retrievePaint(source.getUuid());
		jpaPaint.setVersion(source.getVersion());
		jpaPaint.setWidth(source.getWidth());
		jpaPaint.setContent(source.getContent());
		jpaPaint.setLoaded(source.isLoaded());
	}

	/**
	 * Deletes a paint.
	 * @param source the paint to delete.
	 */
	public void deletePaint(final Paint source) {
		final PersistentPaint jpaPaint = retrievePaint(source.getUuid());
		// remove only accepts a managed instance, which is why the entity is looked up by UUID
		// instead of being built from the source.
		entityManager.remove(jpaPaint);
	}
}

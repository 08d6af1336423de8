package com.calvoza.commander.client.core.subscription.game.jpa;

import com.lanrilia.framework.utils.jpa.JPAUtils;
import com.calvoza.commander.client.core.subscription.game.GameSettings;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;
import jakarta.persistence.TypedQuery;

import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * DAO pour la configuration du jeu ({@link GameSettings}).
 * @see PersistentGameSettings
 */
@Repository
@Transactional(propagation = Propagation.MANDATORY)
public class GameDAO {

	/** Provider d'accès à la base de données. */
	@PersistenceContext
	private EntityManager entityManager;

	/** Constructeur par défaut. */
	public GameDAO () {
		super ();
	}

	/**
	 * Récupère les préférences du jeu.
	 * Crée un nouvel enregistrement si aucun n'existe.
	 * @return Les préférences du jeu.
	 */
	public PersistentGameSettings retrieveGameSettings () {
		// The named query has no filter, so this reads the whole GAME_SETTINGS table. The class
		// treats that table as holding one record.
		TypedQuery<PersistentGameSettings> query = entityManager.createNamedQuery (PersistentGameSettings.QN.RETRIEVE_ALL, PersistentGameSettings.class);

		PersistentGameSettings result = JPAUtils.getSingleResult (query);

		// If there is no record yet, a default one is created and persisted in the caller's
		// transaction. MANDATORY propagation makes any call without an active transaction fail.
		if (result == null) {
			result = new PersistentGameSettings ();

			entityManager.persist (result);
		}

		return result;
	}

	/**
	 * Sauvegarde les préférences du jeu.
	 * @param gameSettings Les préférences du jeu à sauvegarder.
	 */
	public void updateGameSettings (final GameSettings gameSettings) {
		// The returned entity is managed, so the setter calls below are written when the caller's
		// transaction commits, with no explicit merge.
		final PersistentGameSettings jpaGameSettings = retrieveGameSettings ();

		// 1) Assemblée
		jpaGameSettings.setCurrentLayoutUuid (gameSettings.getCurrentLayoutUuid ());

		// 2) Réseau
		jpaGameSettings.setUsbScanEnabled     (gameSettings.isUsbScanEnabled     ());
		jpaGameSettings.setNetworkScanEnabled (gameSettings.isNetworkScanEnabled ());

		// 3) Setup initial
		jpaGameSettings.setSetupDone          (gameSettings.isSetupDone          ());
		jpaGameSettings.setSetupLayoutDone    (gameSettings.isSetupLayoutDone    ());
		jpaGameSettings.setSetupInterfaceDone (gameSettings.isSetupInterfaceDone ());
		jpaGameSettings.setSetupVehicleDone   (gameSettings.isSetupVehicleDone   ());
		jpaGameSettings.setShowConnectionInstruction (gameSettings.isShowConnectionInstruction ());
		jpaGameSettings.setLastVersion        (gameSettings.getLastVersion       ());

		// 4) Prestations
		jpaGameSettings.setAutomaticUpdate       (gameSettings.isAutomaticUpdate       ());
		jpaGameSettings.setAutomaticAddress      (gameSettings.isAutomaticAddress      ());
		jpaGameSettings.setAutomaticOptimization (gameSettings.isAutomaticOptimization ());
		jpaGameSettings.setAutomaticContribution (gameSettings.isAutomaticContribution ());
	}
}

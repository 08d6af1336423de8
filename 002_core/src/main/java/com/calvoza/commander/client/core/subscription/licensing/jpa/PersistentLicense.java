/*
 * Declares the persistent license type, which has no fields or methods.
 */
package com.calvoza.commander.client.core.subscription.licensing.jpa;

public class PersistentLicense {

}

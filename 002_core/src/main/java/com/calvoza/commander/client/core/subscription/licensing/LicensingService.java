/*
 * Declares the licensing service type, which has no fields or methods.
 */
package com.calvoza.commander.client.core.subscription.licensing;

public class LicensingService {

}

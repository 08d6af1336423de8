/*
 * Callbacks for a sequence; execute calls exactly one of success or failure after switching the
 * track off.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public interface ProgrammerSequenceListener {

	public void onSequenceProgress(ProgrammerSequence sequence);

	public void onSequenceSuccess(ProgrammerSequence sequence);

	public void onSequenceFailed(ProgrammerSequence sequence);

}

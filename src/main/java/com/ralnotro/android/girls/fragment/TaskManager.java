/*
 * Only the contract: when the runnable runs is left to each implementer.
 */
package com.ralnotro.android.girls.fragment;

/**
 * Runs a task now or, while its owner cannot take it, later.
 */
public interface TaskManager {
	
	void runTaskCallback(Runnable runnable);
}

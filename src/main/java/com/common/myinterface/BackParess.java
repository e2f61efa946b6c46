/*
 * Callback interface with one no-argument method for the implementer to run.
 */
package com.common.myinterface;

public interface BackParess {
	void backParessed();
}

/*
 * Stand-in for the host's scan model.
 */
package org.eclipse.chemclipse.model.core;

public interface IScan {
}

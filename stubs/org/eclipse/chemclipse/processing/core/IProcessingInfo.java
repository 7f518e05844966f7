/*
 * Stand-in for the host's processing info: carries the result of a conversion.
 */
package org.eclipse.chemclipse.processing.core;

public interface IProcessingInfo<T> {

	T getProcessingResult();
}

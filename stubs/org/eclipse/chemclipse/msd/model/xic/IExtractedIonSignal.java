/*
 * Stand-in for the host's extracted ion signal: the abundance of each m/z in one scan.
 */
package org.eclipse.chemclipse.msd.model.xic;

public interface IExtractedIonSignal {

	double getAbundance(int ion);
}

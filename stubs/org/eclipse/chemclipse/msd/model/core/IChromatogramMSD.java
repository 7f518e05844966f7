/*
 * Stand-in for the host's MSD chromatogram model.
 */
package org.eclipse.chemclipse.msd.model.core;

import java.util.List;

import org.eclipse.chemclipse.model.core.IScan;

public interface IChromatogramMSD {

	List<IScan> getScans();
}

/*
 * Stand-in for the host's mass spectrum scan model.
 */
package org.eclipse.chemclipse.msd.model.core;

import org.eclipse.chemclipse.model.core.IScan;
import org.eclipse.chemclipse.msd.model.xic.IExtractedIonSignal;

public interface IScanMSD extends IScan {

	IExtractedIonSignal getExtractedIonSignal();
}

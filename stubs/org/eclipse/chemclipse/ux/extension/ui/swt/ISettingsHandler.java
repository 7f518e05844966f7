/*
 * Stand-in for the host's handler that a part's settings button calls after the settings are changed.
 */
package org.eclipse.chemclipse.ux.extension.ui.swt;

import org.eclipse.swt.widgets.Display;

public interface ISettingsHandler {

	void apply(Display display);
}

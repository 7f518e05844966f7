/*
 * Stand-in for the host's preference supplier: the preference node and its default values.
 */
package org.eclipse.chemclipse.support.preferences;

import java.util.Map;

public interface IPreferenceSupplier {

	String getPreferenceNode();

	Map<String, String> getDefaultValues();
}

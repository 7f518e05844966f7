/*
 * Stand-in for the host's spacer field editor: an empty row.
 */
package org.eclipse.chemclipse.support.ui.preferences.fieldeditors;

import org.eclipse.swt.widgets.Composite;

public class SpacerFieldEditor extends LabelFieldEditor {

	public SpacerFieldEditor(Composite parent) {

		super("", parent);
	}
}

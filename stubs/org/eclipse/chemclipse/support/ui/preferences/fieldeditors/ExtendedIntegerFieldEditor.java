/*
 * Stand-in for the host's integer field editor: accepts only a whole number in [min, max].
 */
package org.eclipse.chemclipse.support.ui.preferences.fieldeditors;

import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.swt.widgets.Composite;

public class ExtendedIntegerFieldEditor extends IntegerFieldEditor {

	public ExtendedIntegerFieldEditor(String name, String labelText, int min, int max, Composite parent) {

		super(name, labelText, parent);
		setValidRange(min, max);
	}
}

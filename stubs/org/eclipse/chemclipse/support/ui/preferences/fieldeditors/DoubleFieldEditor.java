/*
 * Stand-in for the host's double field editor: accepts only a number in [min, max].
 */
package org.eclipse.chemclipse.support.ui.preferences.fieldeditors;

import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.swt.widgets.Composite;

public class DoubleFieldEditor extends StringFieldEditor {

	private final double min;
	private final double max;

	public DoubleFieldEditor(String name, String labelText, double min, double max, Composite parent) {

		super(name, labelText, parent);
		this.min = min;
		this.max = max;
		setEmptyStringAllowed(false);
		setErrorMessage("Value must be a number between " + min + " and " + max + ".");
	}

	@Override
	protected boolean doCheckState() {

		try {
			double value = Double.parseDouble(getStringValue());
			return value >= min && value <= max;
		} catch(NumberFormatException e) {
			return false;
		}
	}
}

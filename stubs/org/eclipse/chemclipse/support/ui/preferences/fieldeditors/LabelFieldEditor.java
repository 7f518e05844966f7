/*
 * Stand-in for the host's label field editor: a row holding only its text.
 */
package org.eclipse.chemclipse.support.ui.preferences.fieldeditors;

import org.eclipse.jface.preference.FieldEditor;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class LabelFieldEditor extends FieldEditor {

	public LabelFieldEditor(String labelText, Composite parent) {

		super("", labelText, parent);
	}

	@Override
	protected void adjustForNumColumns(int numColumns) {

		((GridData)getLabelControl().getLayoutData()).horizontalSpan = numColumns;
	}

	@Override
	protected void doFillIntoGrid(Composite parent, int numColumns) {

		GridData gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		getLabelControl(parent).setLayoutData(gridData);
	}

	@Override
	protected void doLoad() {

	}

	@Override
	protected void doLoadDefault() {

	}

	@Override
	protected void doStore() {

	}

	@Override
	public int getNumberOfControls() {

		return 1;
	}
}

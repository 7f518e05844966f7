/*
 * Builds the Visualization preference page from JFace field editors laid out in a grid. The
 * editors fall into three groups: general paths and flags, PCA 3d plot styling, and surface plot
 * limits. Each editor is bound to one key declared in PreferenceSupplier and reads and writes that
 * key in the store set by the constructor. Numeric editors take their inclusive ranges from the
 * MIN_ and MAX_ constants of PreferenceSupplier, so bounds and defaults live in one place.
 */
package com.pritevex.visualization.preferences;

import com.pritevex.visualization.Activator;
import com.pritevex.visualization.charting.SymbolType;

import org.eclipse.chemclipse.support.ui.preferences.fieldeditors.DoubleFieldEditor;
import org.eclipse.chemclipse.support.ui.preferences.fieldeditors.ExtendedIntegerFieldEditor;
import org.eclipse.chemclipse.support.ui.preferences.fieldeditors.LabelFieldEditor;
import org.eclipse.chemclipse.support.ui.preferences.fieldeditors.SpacerFieldEditor;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.ComboFieldEditor;
import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class PreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public PreferencePage() {

		super(GRID);
		// The store is set in the constructor, so init can stay empty and every editor added below
		// uses this one store.
		setPreferenceStore(Activator.getDefault().getPreferenceStore());
		setTitle("Visualization");
		setDescription("");
	}

	@Override
	public void createFieldEditors() {

		/*
		 * Directories
		 */
		addField(new DirectoryFieldEditor(PreferenceSupplier.P_PATH_IMPORT_CHROMATOGRAMS, "Path Import Chromatograms", getFieldEditorParent()));
		addField(new DirectoryFieldEditor(PreferenceSupplier.P_PATH_EXPORT_HTML, "Path Export HTML", getFieldEditorParent()));
		addField(new BooleanFieldEditor(PreferenceSupplier.P_LOG_TRANSFORM_CHROMATOGRAMS, "Log Transform Data", getFieldEditorParent()));
		/*
		 * Plotly
		 */
		addField(new BooleanFieldEditor(PreferenceSupplier.P_SHOW_PLOTLY_TOOLBAR, "Show Plot Toolbar", getFieldEditorParent()));
		addField(new SpacerFieldEditor(getFieldEditorParent()));
		addField(new LabelFieldEditor("PCA 3d Plot", getFieldEditorParent()));
		// PreferenceSupplier's default is the enum name CIRCLE, so the combo shows it selected
		// only if getOptions offers that name as a value.
		addField(new ComboFieldEditor(PreferenceSupplier.P_PCA_SYMBOL_TYPE, "Symbol Type", SymbolType.getOptions(), getFieldEditorParent()));
		addField(new ExtendedIntegerFieldEditor(PreferenceSupplier.P_PCA_SYMBOL_SIZE, "Symbol Size", PreferenceSupplier.MIN_SYMBOL_SIZE, PreferenceSupplier.MAX_SYMBOL_SIZE, getFieldEditorParent()));
		addField(new DoubleFieldEditor(PreferenceSupplier.P_PCA_OPACITY, "Opacity", PreferenceSupplier.MIN_OPACITY, PreferenceSupplier.MAX_OPACITY, getFieldEditorParent()));
		addField(new DoubleFieldEditor(PreferenceSupplier.P_PCA_LINE_WIDTH, "Line Width", PreferenceSupplier.MIN_LINE_WIDTH, PreferenceSupplier.MAX_LINE_WIDTH, getFieldEditorParent()));
		/*
		 * Surface Plot
		 */
		addField(new SpacerFieldEditor(getFieldEditorParent()));
		addField(new LabelFieldEditor("Surface Plot", getFieldEditorParent()));
		// Start and stop are each checked only against 1..2500, and nothing here compares them, so
		// a start above the stop is accepted.
		addField(new ExtendedIntegerFieldEditor(PreferenceSupplier.P_SURFACE_PLOT_MIN_MZ, "m/z (Start)", PreferenceSupplier.MIN_MZ, PreferenceSupplier.MAX_MZ, getFieldEditorParent()));
		addField(new ExtendedIntegerFieldEditor(PreferenceSupplier.P_SURFACE_PLOT_MAX_MZ, "m/z (Stop)", PreferenceSupplier.MIN_MZ, PreferenceSupplier.MAX_MZ, getFieldEditorParent()));
		// Both the upper bound and the default are Integer.MAX_VALUE, so any positive int passes.
		addField(new ExtendedIntegerFieldEditor(PreferenceSupplier.P_SURFACE_PLOT_MAX_INTENSITY, "Max Intensity", PreferenceSupplier.MIN_INTENSITY, PreferenceSupplier.MAX_INTENSITY, getFieldEditorParent()));
	}

	@Override
	public void init(IWorkbench workbench) {

	}
}

/*
 * Tests the preference defaults and the settings dialog that the view's Settings button opens.
 * That dialog runs its own modal event loop, so openSettings queues the test's actions with
 * asyncExec before pressing the button, and they run inside that loop. The tests check that bad
 * input disables OK, that Cancel keeps the stored value, that OK saves to the .prefs file and
 * redraws the plot, and that values survive a bundle stop and start.
 */
package com.pritevex.visualization.preferences;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pritevex.visualization.AbstractPluginTest;
import com.pritevex.visualization.PathHelper;
import com.pritevex.visualization.charting.SymbolType;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

class PreferencePageTest extends AbstractPluginTest {

	@Test
	void defaultsReachTheStore() {

		assertEquals(10, store().getDefaultInt(PreferenceSupplier.P_SURFACE_PLOT_MIN_MZ));
		assertEquals(600, store().getDefaultInt(PreferenceSupplier.P_SURFACE_PLOT_MAX_MZ));
		assertEquals(Integer.MAX_VALUE, store().getDefaultInt(PreferenceSupplier.P_SURFACE_PLOT_MAX_INTENSITY));
		assertEquals(0.8d, store().getDefaultDouble(PreferenceSupplier.P_PCA_OPACITY));
		assertFalse(store().getDefaultBoolean(PreferenceSupplier.P_LOG_TRANSFORM_CHROMATOGRAMS));
		assertEquals("CIRCLE", store().getDefaultString(PreferenceSupplier.P_PCA_SYMBOL_TYPE));
		// Option rows are {label, enum name}, so the combo shows Circle and stores CIRCLE.
		assertArrayEquals(new String[]{"Circle", "CIRCLE"}, SymbolType.getOptions()[0]);
	}

	@Test
	void outOfRangeAndEmptyValuesAreRefused() {

		openSettings(dialog -> {
			Button ok = button(dialog, IDialogConstants.OK_ID);
			for(String[] input : new String[][]{{"m/z (Start)", "0"}, {"m/z (Stop)", "3000"}, {"m/z (Start)", ""}, {"Symbol Size", "30"}, {"Opacity", "2"}}) {
				String value = type(dialog, input[0], input[1]);
				assertFalse(ok.isEnabled(), input[0] + " " + input[1]);
				// Typing the former value back must enable OK again, which shows that each refusal
				// came from that one field.
				type(dialog, input[0], value);
				assertTrue(ok.isEnabled());
			}
			type(dialog, "m/z (Start)", "20");
			press(button(dialog, IDialogConstants.CANCEL_ID));
		});
		// 20 was typed but the dialog was cancelled, so the stored value stays at its default of
		// 10.
		assertEquals(10, store().getInt(PreferenceSupplier.P_SURFACE_PLOT_MIN_MZ));
	}

	@Test
	void okStoresSavesAndRedraws() throws Exception {

		setChromatogram(importChromatogram("1000 60:100 70:5\n"));
		call("updatePlot");
		openSettings(dialog -> {
			type(dialog, "m/z (Start)", "60");
			type(dialog, "m/z (Stop)", "90");
			find(dialog, Button.class, button -> button.getText().equals("Log Transform Data")).get(0).setSelection(true);
			press(button(dialog, IDialogConstants.OK_ID));
		});
		assertEquals(60, store().getInt(PreferenceSupplier.P_SURFACE_PLOT_MIN_MZ));
		// OK must have saved the store to its file, not only changed the values in memory.
		assertTrue(Files.readString(new File(PathHelper.getSettingsDirectory(), "com.pritevex.visualization.prefs").toPath()).contains("surfacePlotMaxMZ=90"));
		Browser browser = browser();
		// The redraw shows the new window as range [90,60], from stop to start, along with the log
		// title.
		assertTrue(waitFor(() -> browser.getText().contains("range: [90,60]") && browser.getText().contains("(Log)")));
	}

	@Test
	void settingsSurviveARestart() throws Exception {

		store().setValue(PreferenceSupplier.P_SURFACE_PLOT_MAX_MZ, 123);
		store().setValue(PreferenceSupplier.P_PATH_EXPORT_HTML, "/tmp/export");
		bundle.stop();
		// stop saves the store to its file, and start builds a new store and loads that file back.
		bundle.start();
		assertEquals(123, store().getInt(PreferenceSupplier.P_SURFACE_PLOT_MAX_MZ));
		assertEquals("/tmp/export", store().getString(PreferenceSupplier.P_PATH_EXPORT_HTML));
	}

	/**
	 * Presses the view's settings button and works the dialog from inside its event loop.
	 */
	private void openSettings(Consumer<Shell> action) {

		Display display = Display.getDefault();
		AssertionError[] failure = new AssertionError[1];
		display.asyncExec(() -> {
			for(Shell dialog : display.getShells()) {
				// JFace sets a window's shell data to the window itself, which tells the dialog's
				// shell apart from the view's.
				if(dialog.getData() instanceof PreferenceDialog) {
					try {
						action.accept(dialog);
					} catch(AssertionError e) {
						// The dialog's event loop would only print it: close the dialog and fail after.
						failure[0] = e;
						dialog.close();
					}
				}
			}
		});
		// The button's listener blocks in the dialog's open, so press returns only after the
		// dialog closes, and by then the queued action has run.
		press(find(view, Button.class, button -> "Settings".equals(button.getToolTipText())).get(0));
		if(failure[0] != null) {
			throw failure[0];
		}
	}

	/**
	 * Types into the text beside the label, as a key stroke would, and returns the former value.
	 */
	private static String type(Shell dialog, String label, String value) {

		Label labelControl = find(dialog, Label.class, control -> control.getText().equals(label)).get(0);
		List<Control> row = List.of(labelControl.getParent().getChildren());
		// A field editor puts its label and then its text into the same parent, so the text is the
		// control right after the label.
		Text text = (Text)row.get(row.indexOf(labelControl) + 1);
		String former = text.getText();
		text.setText(value);
		text.notifyListeners(SWT.KeyUp, new Event());
		return former;
	}

	private static Button button(Composite dialog, int id) {

		// JFace dialogs store each button's id as its data, so OK and Cancel are found by id
		// rather than by their label.
		return find(dialog, Button.class, button -> Integer.valueOf(id).equals(button.getData())).get(0);
	}

	private static void press(Button button) {

		button.notifyListeners(SWT.Selection, new Event());
	}
}

/*
 * Shared base for the plug-in's UI tests. The bundle is started once per JVM and kept in a static
 * field, and each test gets a fresh shell holding a new ExtendedSurfacePlot3D. After each test
 * every key that has a default is reset and the store is saved, so values set in one test don't
 * reach the next. Helpers import text through the real import runnable, set the view's private
 * chromatogram and call its private methods by reflection, search the control tree, and pump the
 * SWT event loop until a condition holds.
 */
package com.pritevex.visualization;

import com.pritevex.visualization.chromatogram.ExtendedSurfacePlot3D;
import com.pritevex.visualization.preferences.PreferenceSupplier;
import com.pritevex.visualization.runnables.ChromatogramImportRunnable;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.eclipse.chemclipse.msd.model.core.IChromatogramMSD;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.osgi.framework.Bundle;

import host.PluginHost;

/**
 * Starts the bundle once through the host stand-in and opens a new view for each test.
 */
public abstract class AbstractPluginTest {

	protected static Bundle bundle;
	//
	protected Shell shell;
	protected ExtendedSurfacePlot3D view;

	@BeforeAll
	static void startBundle() throws Exception {

		// BeforeAll runs once per test class, so this null check keeps later classes from starting
		// a second framework and bundle.
		if(bundle == null) {
			bundle = PluginHost.startBundle();
		}
	}

	@BeforeEach
	void openView() {

		shell = new Shell(Display.getDefault());
		view = new ExtendedSurfacePlot3D(shell, SWT.NONE);
	}

	@AfterEach
	void closeView() throws Exception {

		shell.dispose();
		for(String key : PreferenceSupplier.INSTANCE().getDefaultValues().keySet()) {
			// setToDefault removes the stored value, and the save below then writes the file
			// without it, so a later bundle start also sees only the defaults.
			store().setToDefault(key);
		}
		((IPersistentPreferenceStore)store()).save();
	}

	protected static IPreferenceStore store() {

		return Activator.getDefault().getPreferenceStore();
	}

	/**
	 * Reads the text through the import runnable, as the import button does after its file dialog.
	 */
	protected static IChromatogramMSD importChromatogram(String text) throws Exception {

		File file = File.createTempFile("chromatogram", ".ocb");
		Files.writeString(file.toPath(), text);
		ChromatogramImportRunnable runnable = new ChromatogramImportRunnable(file);
		runnable.run(new NullProgressMonitor());
		return runnable.getChromatogram();
	}

	protected void setChromatogram(IChromatogramMSD chromatogram) throws Exception {

		Field field = ExtendedSurfacePlot3D.class.getDeclaredField("chromatogram");
		field.setAccessible(true);
		field.set(view, chromatogram);
	}

	protected Object call(String name, Object... arguments) throws Exception {

		// Takes the first declared method with that name whatever its parameters, so it only fits
		// methods that are not overloaded; inherited methods are not searched.
		for(Method method : ExtendedSurfacePlot3D.class.getDeclaredMethods()) {
			if(method.getName().equals(name)) {
				method.setAccessible(true);
				return method.invoke(view, arguments);
			}
		}
		throw new NoSuchMethodException(name);
	}

	protected Browser browser() {

		return find(view, Browser.class, control -> true).get(0);
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Control> List<T> find(Composite parent, Class<T> type, Predicate<T> predicate) {

		List<T> controls = new ArrayList<>();
		for(Control control : parent.getChildren()) {
			if(type.isInstance(control) && predicate.test((T)control)) {
				controls.add((T)control);
			}
			// Recurses into every composite, so nested controls are found as well, in depth-first
			// order of getChildren.
			if(control instanceof Composite composite) {
				controls.addAll(find(composite, type, predicate));
			}
		}
		return controls;
	}

	/**
	 * Runs the event loop until the condition holds, for at most 30 seconds.
	 */
	protected static boolean waitFor(BooleanSupplier condition) {

		long end = System.currentTimeMillis() + 30000;
		while(!condition.getAsBoolean()) {
			if(System.currentTimeMillis() > end) {
				return false;
			}
			// When no event is pending, a 50 ms timer wakes sleep again, so the condition is
			// polled at least that often even if nothing else happens.
			if(!Display.getDefault().readAndDispatch()) {
				Display.getDefault().timerExec(50, () -> {
				});
				Display.getDefault().sleep();
			}
		}
		return true;
	}
}

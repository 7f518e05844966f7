/*
 * Starts and stops the plug-in bundle and owns the one preference store that the view and the
 * tests reach through getDefault. On start the store is bound to the settings folder's file named
 * after the preference node plus .prefs, loaded if that file exists, and then given the supplier's
 * defaults. On stop it is saved back and the static instance is cleared, so getDefault returns
 * null before the first start and between a stop and the next start.
 */
package com.pritevex.visualization;

import com.pritevex.visualization.preferences.PreferenceSupplier;

import java.io.File;
import java.util.Map;

import org.eclipse.chemclipse.support.preferences.IPreferenceSupplier;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Keeps the settings in a file in the settings folder, named after the preference node, with
 * PreferenceSupplier's defaults set on the store.
 */
public class Activator implements BundleActivator {

	private static Activator plugin;
	//
	private Bundle bundle;
	private PreferenceStore preferenceStore;

	public static Activator getDefault() {

		return plugin;
	}

	@Override
	public void start(BundleContext context) throws Exception {

		plugin = this;
		bundle = context.getBundle();
		//
		IPreferenceSupplier preferenceSupplier = PreferenceSupplier.INSTANCE();
		File file = new File(PathHelper.getSettingsDirectory(), preferenceSupplier.getPreferenceNode() + ".prefs");
		preferenceStore = new PreferenceStore(file.getAbsolutePath());
		// JFace's PreferenceStore.load throws on a missing file, so a first run starts from an
		// empty store that holds only the defaults.
		if(file.exists()) {
			preferenceStore.load();
		}
		for(Map.Entry<String, String> entry : preferenceSupplier.getDefaultValues().entrySet()) {
			preferenceStore.setDefault(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public void stop(BundleContext context) throws Exception {

		preferenceStore.save();
		plugin = null;
	}

	public Bundle getBundle() {

		return bundle;
	}

	public IPreferenceStore getPreferenceStore() {

		return preferenceStore;
	}
}

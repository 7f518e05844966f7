/*
 * Stand-in for the host's preference supplier base: one instance a class, its defaults set once.
 */
package org.eclipse.chemclipse.support.preferences;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AbstractPreferenceSupplier implements IPreferenceSupplier {

	private static final Map<Class<?>, IPreferenceSupplier> INSTANCES = new HashMap<>();
	//
	private final Map<String, String> defaultValues = new LinkedHashMap<>();

	public static synchronized IPreferenceSupplier INSTANCE(Class<? extends AbstractPreferenceSupplier> supplierClass) {

		IPreferenceSupplier supplier = INSTANCES.get(supplierClass);
		if(supplier == null) {
			try {
				AbstractPreferenceSupplier newSupplier = supplierClass.getDeclaredConstructor().newInstance();
				newSupplier.initializeDefaults();
				supplier = newSupplier;
			} catch(ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			INSTANCES.put(supplierClass, supplier);
		}
		return supplier;
	}

	public abstract void initializeDefaults();

	@Override
	public Map<String, String> getDefaultValues() {

		return defaultValues;
	}

	protected void putDefault(String key, String value) {

		defaultValues.put(key, value);
	}

	protected void putDefault(String key, boolean value) {

		putDefault(key, Boolean.toString(value));
	}

	protected void putDefault(String key, int value) {

		putDefault(key, Integer.toString(value));
	}

	protected void putDefault(String key, double value) {

		putDefault(key, Double.toString(value));
	}
}

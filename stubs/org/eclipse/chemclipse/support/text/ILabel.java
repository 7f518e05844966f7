/*
 * Stand-in for the host's label interface of enums shown to the user.
 */
package org.eclipse.chemclipse.support.text;

public interface ILabel {

	String key();

	String label();

	/**
	 * Rows of {label, enum name}, as JFace's ComboFieldEditor takes them: the name is stored.
	 */
	static <T extends Enum<T> & ILabel> String[][] getOptions(T[] values) {

		String[][] options = new String[values.length][];
		for(int i = 0; i < values.length; i++) {
			options[i] = new String[]{values[i].label(), values[i].name()};
		}
		return options;
	}
}

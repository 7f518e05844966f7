/*
 * Lists the marker symbols that a chart can offer. Each constant pairs a lowercase key such as
 * circle-open with a display label. Both are exposed through the ILabel key() and label() methods.
 */
package com.pritevex.visualization.charting;

import org.eclipse.chemclipse.support.text.ILabel;

public enum SymbolType implements ILabel {
	CIRCLE("circle", "Circle"), CIRCLE_OPEN("circle-open", "Circle (Open)"), //
	CROSS("cross", "Cross"), //
	DIAMOND("diamond", "Diamond"), DIAMOND_OPEN("diamond-open", "Diamond (Open)"), //
	SQUARE("square", "Square"), SQUARE_OPEN("square-open", "Square (Open)"), //
	X("x", "x"); //
	//
	private String key = "";
	private String label = "";

	private SymbolType(String key, String label) {

		this.key = key;
		this.label = label;
	}

	@Override
	public String key() {

		return key;
	}

	@Override
	public String label() {

		return label;
	}

	/**
	 * Returns label and name pairs for every constant, in declaration order.
	 */
	public static String[][] getOptions() {

		return ILabel.getOptions(values());
	}
}

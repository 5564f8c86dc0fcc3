/*
 * convert builds one of these for each adapter unit. Both fields are final, so a row never changes
 * once it is made.
 */
package com.midevex.bestsmarttools.converter;

/**
 * One row of a conversion: a unit's name and the value in that unit.
 */
public class UnitValue {
	public final String name;
	public final double value;

	public UnitValue(String name, double value) {
		this.name = name;
		this.value = value;
	}
}

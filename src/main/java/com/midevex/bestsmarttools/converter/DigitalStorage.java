/*
 * Decimal and binary prefixes share the same byte base, so 1 mebibyte (1048576 bytes) shows as
 * 1048.576 kilobytes, and 1 gigabyte gives 1e9 / 1.25e8 = 8 gigabits.
 */
package com.midevex.bestsmarttools.converter;

/**
 * Factors in bytes: byte, kilobyte to yottabyte (powers of 1000), kibibyte, mebibyte, gibibyte,
 * tebibyte, exbibyte, zebibyte, yobibyte (powers of 1024), bit, kilobit to yottabit.
 */
public class DigitalStorage extends UnitConverter {
	public DigitalStorage() {
		super(1, 1e3, 1e6, 1e9, 1e12, 1e15, 1e18, 1e21, 1e24,
				Math.pow(1024, 1), Math.pow(1024, 2), Math.pow(1024, 3), Math.pow(1024, 4),
				Math.pow(1024, 6), Math.pow(1024, 7), Math.pow(1024, 8),
				0.125, 125, 1.25e5, 1.25e8, 1.25e11, 1.25e14, 1.25e17, 1.25e20, 1.25e23);
	}
}

/*
 * Backs plus and minus controls for a whole-number field, clamping the result to an inclusive
 * range.
 */
package com.midevex.bestsmarttools.tipcalc;

import android.widget.EditText;

/**
 * Steps the whole number in a field up or down by one, keeping it within min..max.
 */
public class PeopleCounter {
    private final EditText field;
    private final int min;
    private final int max;

    public PeopleCounter(EditText field, int min, int max) {
        this.field = field;
        this.min = min;
        this.max = max;
    }

    public void increment() {
        // The field must hold an integer; empty or non-numeric text makes parseInt throw
        // NumberFormatException.
        int value = Integer.parseInt(field.getText().toString().trim());
        // At the bound the text is left alone. With max 10, a value of 10 stays 10 rather than
        // becoming 11.
        if (value < max) {
            field.setText(Integer.toString(value + 1));
        }
    }

    public void decrement() {
        int value = Integer.parseInt(field.getText().toString().trim());
        if (value > min) {
            field.setText(Integer.toString(value - 1));
        }
    }
}

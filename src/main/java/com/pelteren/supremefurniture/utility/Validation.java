/*
 * Static checks on form fields. Each check trims the text first, so spaces alone never satisfy it.
 */
package com.pelteren.supremefurniture.utility;

import android.widget.EditText;

/**
 * Form checks; a failing check sets the field's error, a passing one clears it.
 */
public class Validation {

    private static final String REQUIRED_MSG = "Required";
    private static final String PINCODE_MSG = "Enter a 6 digit pincode";

    public static boolean hasText(EditText editText) {
        String text = editText.getText().toString().trim();
        // Clearing first removes the message left by an earlier failed call once the field passes.
        editText.setError(null);
        if (text.length() == 0) {
            editText.setError(REQUIRED_MSG);
            return false;
        }
        return true;
    }

    public static boolean hasPincode(EditText editText) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        // matches needs the whole trimmed text to be exactly six digits 0-9. " 123456 " passes,
        // while "12345", "1234567" and "12 3456" fail.
        if (!text.matches("\\d{6}")) {
            editText.setError(PINCODE_MSG);
            return false;
        }
        return true;
    }
}

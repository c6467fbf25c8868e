package com.galberel.marcadordedane_se;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Answers the dialogs that the activities open, one after another, as a user would. */
final class Dialogs {

    private Dialogs() {}

    static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title() {
        return shadowOf(latest()).getTitle().toString();
    }

    static String message() {
        return shadowOf(latest()).getMessage().toString();
    }

    /** Types each value into the open dialog's field and presses its positive button. */
    static void answer(String... values) {
        // Each press can close this dialog and open the next, so latest() is looked up again for
        // each value.
        for (String value : values) {
            ((EditText) shadowOf(latest()).getView()).setText(value);
            press(AlertDialog.BUTTON_POSITIVE);
        }
    }

    static void press(int button) {
        latest().getButton(button).performClick();
        // Runs work posted to the main looper, such as the next dialog, before the caller checks
        // state.
        ShadowLooper.idleMainLooper();
    }
}

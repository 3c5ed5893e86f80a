/*
 * All three TextWatcher callbacks have empty bodies, so registering it on the id field changes
 * nothing about typing, editing or how the field handles its own icon.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher of the login screen's id field. It holds no screen, so it does nothing;
 * ClearEditText shows and hides the clear icon itself.
 */
public final class IdTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

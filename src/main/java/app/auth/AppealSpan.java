/*
 * Clickable span that passes each tap on the appeal link to TokenInvalidDialog.appeal for the
 * dialog that created it.
 */
package app.auth;

import android.text.style.ClickableSpan;
import android.view.View;

class AppealSpan extends ClickableSpan {
    final TokenInvalidDialog owner;

    AppealSpan(TokenInvalidDialog tokenInvalidDialog) {
        owner = tokenInvalidDialog;
    }

    @Override
    public void onClick(View view) {
        TokenInvalidDialog.appeal(owner);
    }
}

/*
 * Lets callers hand off showing a score dialog, passing a content view, laySubUID and a context.
 */
package com.dd.community.interfaces;

import android.content.Context;
import android.view.View;

public interface ShowScoreDialogInterface {

	void showScoreDialog(View contentView, String laySubUID,Context context);
}

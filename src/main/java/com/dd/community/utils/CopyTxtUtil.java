/*
 * Shows a small dialog with a copy option for a text view. Tapping the option puts that view's
 * text on the clipboard, closes the dialog and shows a toast.
 */
package com.dd.community.utils;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dd.community.R;
import com.dd.community.custom.view.CopyDialogAnimation;

public class CopyTxtUtil {

	private Context mContext;
	private CopyDialogAnimation dialogMsg = null;

	public CopyTxtUtil(Context mContext) {
		this.mContext = mContext;
	}

	public void copyContext(final View v) {
		View dialog_view = LayoutInflater.from(mContext).inflate(
				R.layout.copy_dialog_view, null);
		TextView cView = (TextView) dialog_view.findViewById(R.id.copy_txt);

		dialogMsg = new CopyDialogAnimation(mContext, R.style.dialog);
		dialogMsg.showDialog(dialog_view, 0, 105, "");

		cView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View vv) {
				// The cast happens at tap time, so passing a view that is not a TextView only
				// fails when the option is tapped. The listener reads the dialogMsg field, which
				// each call to copyContext replaces.
				TextView view = (TextView) v;
				String text = view.getText().toString();
				ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(text);
				dialogMsg.dismiss();
				ToastUtil.showToast(mContext.getResources().getString(R.string.copy_sucess), mContext);
			}
		});

		
	}

}

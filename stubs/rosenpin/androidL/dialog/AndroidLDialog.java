// Stand-in for rosenpin's AndroidLDialog library (not served here): a plain dialog with a title,
// a message and two buttons that call their listeners.
package rosenpin.androidL.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AndroidLDialog {
	private final Dialog dialog;

	private AndroidLDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public void hide() {
		dialog.dismiss();
	}

	public static class Builder {
		private final Context context;
		private final LinearLayout layout;
		private final TextView message;

		public Builder(Context context) {
			this.context = context;
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			message = new TextView(context);
			layout.addView(message);
		}

		private String title = "";

		public Builder Title(String title) {
			this.title = title;
			return this;
		}

		public Builder Message(String text) {
			message.setText(text);
			return this;
		}

		public Builder setPositiveButton(String text, View.OnClickListener listener) {
			return button(text, listener);
		}

		public Builder setNegativeButton(String text, View.OnClickListener listener) {
			return button(text, listener);
		}

		private Builder button(String text, View.OnClickListener listener) {
			Button button = new Button(context);
			button.setText(text);
			button.setOnClickListener(listener);
			layout.addView(button);
			return this;
		}

		public AndroidLDialog show() {
			Dialog dialog = new Dialog(context);
			dialog.setTitle(title);
			dialog.setContentView(layout);
			dialog.show();
			return new AndroidLDialog(dialog);
		}
	}
}

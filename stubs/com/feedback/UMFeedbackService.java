// Stand-in for the Umeng analytics, update and feedback SDK, which no registry serves. Its feedback
// form keeps what is sent in its own preferences, in place of Umeng's feedback server; without that
// server there are no replies to notify of.
package com.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

public class UMFeedbackService {
	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void openUmengFeedbackSDK(final Context context) {
		final EditText text = new EditText(context);
		text.setHint("请写下你的意见或建议");
		final AlertDialog dialog = new AlertDialog.Builder(context).setTitle("意见反馈").setView(text)
				.setPositiveButton("发送", null).setNegativeButton("取消", null).show();
		// Set here rather than in the builder, so that an empty text leaves the form open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
			String content = text.getText().toString();
			if (TextUtils.isEmpty(content.trim())) {
				Toast.makeText(context, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE).edit()
					.putString(String.valueOf(System.currentTimeMillis()), content).commit();
			Toast.makeText(context, "反馈已发送，谢谢", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
		});
	}
}

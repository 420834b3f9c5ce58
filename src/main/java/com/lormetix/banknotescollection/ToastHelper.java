/*
 * Shows a custom-layout toast at the bottom centre, first cancelling any toast this helper showed
 * before; the static field holding it is shared by all callers.
 */
package com.lormetix.banknotescollection;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
  private static Toast toastInstance = null;

  static public void showToast(Context context, String text, int duration) {
    if (toastInstance != null) {
      toastInstance.cancel();

      toastInstance = null;
    }

    // Inflated without a parent; the layout must contain a TextView with id textToast.
    View layout = LayoutInflater.from(context).inflate(R.layout.toast, null);

    toastInstance = new Toast(context);
    toastInstance.setView(layout);
    toastInstance.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    TextView textView = (TextView) layout.findViewById(R.id.textToast);
    textView.setText(text);
    toastInstance.show();
  }
}

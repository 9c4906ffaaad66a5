/*
 * Shows short, centered toasts that use a custom layout. makeText inflates the toast view and
 * stores its message TextView in a static field. showToast builds one Toast from the application
 * context on first use. Later calls only rewrite that shared TextView and show the same Toast
 * again.
 */
package com.ellafen.demo.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ellafen.common.utils.RootUtils;
import com.ellafen.demo.R;

public class ToastUtils extends Toast {

    private static Toast toast;
    private static TextView textView;

    public ToastUtils(Context context) {
        super(context);
    }

    public static Toast makeText(Context context, CharSequence text, int duration){
        Toast result = new Toast(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent works here because the inflated view becomes the toast's own root view.
        View v = inflater.inflate(R.layout.toast, null);
        textView = v.findViewById(R.id.message);
        textView.setText(text);

        result.setView(v);
        result.setGravity(Gravity.CENTER,0,0);
        result.setDuration(duration);

        return result;
    }

    public static void showToast(String msg) {
        if (toast == null) {
            toast = ToastUtils.makeText(RootUtils.getContext(), msg, Toast.LENGTH_SHORT);
        }else {
            textView.setText(msg);
        }
        toast.show();
    }
}

/*
 * Groups dialog builders; ConfirmDialog is an AlertDialog.Builder that adds nothing, so callers
 * use the standard builder methods.
 */
package com.ixvotia.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框
 */
public class CustomDialog {

    /**
     * 确认对话框：消息、确定、取消
     */
    public static class ConfirmDialog extends AlertDialog.Builder {

        public ConfirmDialog(Context context) {
            super(context);
        }
    }
}

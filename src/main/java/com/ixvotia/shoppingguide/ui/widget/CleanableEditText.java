/*
 * An EditText that adds nothing yet; it declares only the constructor used when inflating from
 * XML.
 */
package com.ixvotia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框
 */
public class CleanableEditText extends EditText {

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

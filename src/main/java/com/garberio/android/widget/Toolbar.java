package com.garberio.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's toolbar; ViewPump inflates it wherever a layout names the support toolbar.
 */
public class Toolbar extends android.support.v7.widget.Toolbar {

    /**
     * Only the attribute constructor exists, the one that layout inflation calls.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

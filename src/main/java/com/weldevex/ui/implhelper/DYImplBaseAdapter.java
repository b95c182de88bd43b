/*
 * Shared base for the activity log and audience adapters, holding the context, a main-thread
 * handler for posting list updates from network callbacks, the network helper, and the count
 * button that subclasses assign.
 */
package com.weldevex.ui.implhelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Base class for Activity log and audience list adapters
 */
public class DYImplBaseAdapter extends ArrayAdapter {

    protected Context mContext;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    Handler mMainHandler = new Handler(Looper.getMainLooper());
    DYImplHelperNetwork mNetworkHelper;
    /**
     * Weak, so subclasses must check get() for null before setting the count text.
     */
    WeakReference<Button> mViewToUpdate;

    DYImplBaseAdapter(Context context, int rowView, List items, DYImplHelperNetwork networkHelper) {
        super(context, rowView, items);

        // Save the networkHelper
        mNetworkHelper = networkHelper;
        mContext = context;
    }
}

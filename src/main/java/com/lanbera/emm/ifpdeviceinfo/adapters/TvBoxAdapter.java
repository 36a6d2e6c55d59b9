/*
 * An ArrayAdapter over a fixed String array, each item rendered with the supplied layout resource.
 */
package com.lanbera.emm.ifpdeviceinfo.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

public class TvBoxAdapter extends ArrayAdapter<String> {

    public TvBoxAdapter(Context context, int resource, String[] values) {
        super(context, resource, values);
    }
}

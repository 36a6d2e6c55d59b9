/*
 * An ArrayAdapter showing the given String array, each entry drawn with the passed layout
 * resource.
 */
package com.lanbera.emm.ifpdeviceinfo.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

public class StandardSpinnerAdapter extends ArrayAdapter<String> {

    public StandardSpinnerAdapter(Context context, int resource, String[] values) {
        super(context, resource, values);
    }
}

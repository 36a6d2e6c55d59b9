/*
 * An ArrayAdapter showing the given String array, each item drawn with the given layout resource.
 */
package com.lanbera.emm.ifpdeviceinfo.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

public class SectionSpinnerAdapter extends ArrayAdapter<String> {

    public SectionSpinnerAdapter(Context context, int resource, String[] values) {
        super(context, resource, values);
    }
}

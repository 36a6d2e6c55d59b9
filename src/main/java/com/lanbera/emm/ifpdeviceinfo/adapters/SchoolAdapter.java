/*
 * Shows a list of School entries as RecyclerView rows, with standard, section and serial in each
 * row. onCreateViewHolder inflates item_school for a new row, and ViewHolder looks up that row's
 * three TextViews once. onBindViewHolder then fills them from the School at the given position.
 * The list is kept by reference, so the row count follows whatever the owner puts in it, but the
 * view redraws only after a notify call on the adapter.
 */
package com.lanbera.emm.ifpdeviceinfo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.model.School;

import java.util.List;

public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {

    private final Context context;
    private final List<School> schools;

    public SchoolAdapter(Context context, List<School> schools) {
        this.context = context;
        this.schools = schools;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params; RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_school, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        School school = schools.get(position);
        holder.standardTextView.setText(school.getStandard());
        holder.sectionTextView.setText(school.getSection());
        holder.serialTextView.setText(school.getSerial());
    }

    @Override
    public int getItemCount() {
        return schools.size();
    }

    /**
     * Caches the three TextViews, so a recycled row is rebound without searching its views again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView standardTextView;
        final TextView sectionTextView;
        final TextView serialTextView;

        ViewHolder(View itemView) {
            super(itemView);
            standardTextView = itemView.findViewById(R.id.standardTextView);
            sectionTextView = itemView.findViewById(R.id.sectionTextView);
            serialTextView = itemView.findViewById(R.id.serialTextView);
        }
    }
}

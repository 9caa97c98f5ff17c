package com.ralrorex.ralrorexThumb2Thief.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.models.IntruderRecord;

import java.util.List;

/**
 * One row per intruder record: its date and photo, with the full photo (R.id.fullImage) hidden
 * until IntruderActivity expands the row. A reused row keeps its expanded state, so the
 * activity's toggle sees the state it set.
 */
public final class IntruderListAdapter extends BaseAdapter {
    Context context;
    List<IntruderRecord> intruders;

    public IntruderListAdapter(Context context, List<IntruderRecord> intruders) {
        this.context = context;
        this.intruders = intruders;
    }

    @Override
    public final int getCount() {
        return intruders.size();
    }

    @Override
    public final Object getItem(int position) {
        return intruders.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return intruders.get(position).id;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.intruder_list_row, parent, false);
        }
        IntruderRecord record = intruders.get(position);
        ((TextView) row.findViewById(R.id.intruder_date)).setText(record.date);
        ((ImageView) row.findViewById(R.id.intruder_image)).setImageBitmap(BitmapFactory.decodeFile(record.image));
        return row;
    }
}

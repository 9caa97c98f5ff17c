/*
 * Binds a list of BreachEntry records to RecyclerView rows: onCreateViewHolder inflates
 * datatheft_resultlayout, BreachViewHolder finds the row's child views once, and onBindViewHolder
 * fills them from the entry at the row's position. The list is stored by reference, not copied, so
 * the row count and data follow whatever that list holds when the RecyclerView asks.
 */
package com.ralrorex.ralrorexThumb2Thief.NewAntihacking;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.model.BreachEntry;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class BreachAdapter extends RecyclerView.Adapter<BreachAdapter.BreachViewHolder> {
    /**
     * Must be non-null, since getItemCount and every bind read it directly.
     */
    List<BreachEntry> items;


    Context context;

    public BreachAdapter(Context context, List<BreachEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BreachViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView but leaves attaching the row to the RecyclerView itself.
        View view =
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.datatheft_resultlayout, viewGroup, false);
        BreachViewHolder gvh = new BreachViewHolder(view);
        return gvh;
    }

    @Override
    public void onBindViewHolder(BreachViewHolder holder, int position) {
        // Only the name passes through Html.fromHtml, so markup in it renders as styled text while
        // the other fields show as plain strings.
        holder.appName.setText(Html.fromHtml(items.get(position).name));
        holder.appDescription.setText(items.get(position).description);
        holder.appDomain.setText(items.get(position).domain);
        holder.breachDate.setText(items.get(position).breachDate);
        // Picasso loads the logo asynchronously into the icon, and the null callback means nothing
        // is told of success or failure.
        Picasso.get().load(items.get(position).logoPath).into(holder.appIcon, null);

    }

    public final class BreachViewHolder extends RecyclerView.ViewHolder {

        ImageView appIcon;
        TextView  appName;
        TextView  appDomain;
        TextView  breachDate;
        TextView  appDescription;

        public BreachViewHolder(View itemView) {
            super(itemView);
            appIcon = (ImageView) itemView.findViewById(R.id.imageView);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            appDomain = (TextView) itemView.findViewById(R.id.app_donain);
            breachDate = (TextView) itemView.findViewById(R.id.breach_date);
            appName = (TextView) itemView.findViewById(R.id.app_name);
            appDescription = (TextView) itemView.findViewById(R.id.descreption_app);
        }
    }
}

/*
 * Pages are made on demand. instantiateItem inflates the offer layout, sets the app name, starts
 * Glide loading the main image, adds the page to the container and returns the page itself as its
 * key object. Because the key is the view, isViewFromObject is an identity check and destroyItem
 * removes that same view.
 */
package com.ralrorex.ralrorexThumb2Thief.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ralrorex.ralrorexThumb2Thief.R;
import com.ralrorex.ralrorexThumb2Thief.db.AppItem;

import java.util.ArrayList;

/**
 * The home screen's offers pager: one page per offer, its main image and app name.
 */
public final class ImagePagerAdapter extends PagerAdapter
{
    Context context;
    ArrayList<AppItem> items;

    public ImagePagerAdapter(Context context, ArrayList<AppItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        // attachToRoot is false because the page is added to the container explicitly a few lines
        // below.
        View page = LayoutInflater.from(context).inflate(R.layout.offer_pager_item, container, false);
        AppItem item = items.get(position);
        ((TextView) page.findViewById(R.id.offer_app_name)).setText(item.appName);
        // Glide loads the image asynchronously, so it may appear only after the page is already
        // shown.
        Glide.with(context).load(item.mainDetailsImg).into((ImageView) page.findViewById(R.id.offer_image));
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
        // The object is the page view returned by instantiateItem, which is why this cast holds.
        container.removeView((View) object);
    }
}

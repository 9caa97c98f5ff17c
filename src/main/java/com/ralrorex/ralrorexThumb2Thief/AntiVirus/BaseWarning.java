package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A warning that is not about an app (e.g. USB debugging). Its key names it: the key is its
 * identity and its "type" in JSON.
 */
public abstract class BaseWarning implements Warning {

    public abstract String getRemoveMessage(Context context);

    public abstract String getMenaceTitle(Context context);

    public abstract String getTitle(Context context);

    public abstract String getMessage(Context context);

    public abstract Drawable getIcon(Context context);

    public abstract Drawable getSettingsIcon(Context context);

    public abstract void openSettings(Context context);

    public abstract String getKey();

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", getKey());
        return json;
    }

    @Override
    public void fromJson(JSONObject json) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseWarning && getKey().equals(((BaseWarning) o).getKey());
    }

    @Override
    public int hashCode() {
        return getKey().hashCode();
    }
}

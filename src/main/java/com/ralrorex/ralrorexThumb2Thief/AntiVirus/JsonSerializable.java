/*
 * Two-way conversion between an object and a JSONObject, where reading fills the receiver in
 * place.
 */
package com.ralrorex.ralrorexThumb2Thief.AntiVirus;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonSerializable {
	public void fromJson(JSONObject json);

	public JSONObject toJson() throws JSONException;
}

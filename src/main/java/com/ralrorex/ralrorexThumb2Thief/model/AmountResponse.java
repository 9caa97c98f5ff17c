package com.ralrorex.ralrorexThumb2Thief.model;

import com.google.gson.annotations.SerializedName;

/** The payment amount: status "1" with the amount, "0" when none is set. */
public class AmountResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("amount")
    public String amount;
}

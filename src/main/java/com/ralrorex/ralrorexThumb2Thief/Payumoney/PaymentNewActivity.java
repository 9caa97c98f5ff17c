package com.ralrorex.ralrorexThumb2Thief.Payumoney;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the payment gateway screen. No billing service can be reached here, so it never
 * takes a payment: it shows the amount asked for and answers unpaid (RESULT_CANCELED).
 */
public class PaymentNewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        TextView statusText = new TextView(this);
        statusText.setText("Payment of " + getIntent().getStringExtra("pay_amount") + " not completed");
        setContentView(statusText);
    }
}

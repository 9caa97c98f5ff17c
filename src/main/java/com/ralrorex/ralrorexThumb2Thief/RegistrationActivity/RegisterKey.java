package com.ralrorex.ralrorexThumb2Thief.RegistrationActivity;

import androidx.appcompat.app.AppCompatActivity;

/** The licence-key screen; only its Intent is part of this code base (declared with its label). */
public class RegisterKey extends AppCompatActivity {
}

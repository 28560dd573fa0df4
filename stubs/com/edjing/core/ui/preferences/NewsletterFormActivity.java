package com.edjing.core.ui.preferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's core library (not served): the newsletter form, an email field and a
 * button that returns the address as the extra "NewsletterFormActivity.email".
 */
public class NewsletterFormActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText email = new EditText(this);
        email.setHint("Email");
        Button send = new Button(this);
        send.setText("Register");
        send.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("NewsletterFormActivity.email", email.getText().toString()));
            finish();
        });
        layout.addView(email);
        layout.addView(send);
        setContentView(layout);
    }
}

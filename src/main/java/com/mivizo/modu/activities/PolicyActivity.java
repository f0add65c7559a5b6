/*
 * Shows a policy title and body, passed as intent extras, on a full-screen page with no title bar;
 * pressing back opens LoginActivity and closes this page.
 */
package com.mivizo.modu.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivizo.modu.R;

public class PolicyActivity extends AppCompatActivity {

    private TextView policyTextView, titleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features and flags are set before setContentView, because requesting a feature
        // after content has been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);

        policyTextView = (TextView) findViewById(R.id.policy_text);
        titleTextView = (TextView) findViewById(R.id.policy_title);

        Intent intent = getIntent();

        if(intent!=null) {
            // A missing extra yields null, which shows as empty text.
            String policyText = intent.getStringExtra("policyText");
            String policyTitle = intent.getStringExtra("policyTitle");

            policyTextView.setText(policyText);
            titleTextView.setText(policyTitle);
        }
    }

    @Override
    public void onBackPressed(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}

// Stand-in for the maker's library com.handongkeji: HDBaseActivity, the AppCompat base of every screen
// (toast and goActivity helpers).
package com.handongkeji.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

public class HDBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Impactlib.setContext(getApplicationContext());
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void goActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }
}

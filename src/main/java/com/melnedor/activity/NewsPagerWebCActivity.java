/*
 * Subclass that adds no behaviour: onCreate only delegates, so it shows the same web page under a
 * second activity class.
 */
package com.melnedor.activity;

import android.os.Bundle;

public class NewsPagerWebCActivity extends NewsPagerWebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

/*
 * Inflates the gift layout and wires two buttons. One opens the URI held in the more_from_us
 * string resource as an ACTION_VIEW intent, and the other closes the screen.
 */
package com.selvedex.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * The gift screen that the preview's gift icon opens: a link to more apps, and a back button.
 */
public class GiftActivtiy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        findViewById(R.id.btnMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system picks whichever app handles the parsed URI.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_from_us))));
            }
        });
        findViewById(R.id.backbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to whatever started this screen; no result is set.
                finish();
            }
        });
    }
}

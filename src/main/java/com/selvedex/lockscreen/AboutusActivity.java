/*
 * Shows the about screen: it reveals the header, writes the app name with its version name as
 * "Name (V x)", and closes when the back control is tapped.
 */
package com.selvedex.lockscreen;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AboutusActivity extends Activity {
    TextView backbtn;
    RelativeLayout lout_header;
    TextView tvappname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_aboutus);
        init();
    }
    public void init(){
        backbtn =(TextView)findViewById(R.id.backbtn);
        lout_header = (RelativeLayout)findViewById(R.id.lout_header);
        lout_header.setVisibility(View.VISIBLE);
        tvappname =(TextView)findViewById(R.id.tvappname);
        try {
            // Looks up this app's own package; if that throws NameNotFoundException, the trace is
            // printed and the name text stays as the layout set it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            tvappname.setText(getResources().getString(R.string.app_name) +" (V "+version+")");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the previous activity.
                finish();
            }
        });


    }

}

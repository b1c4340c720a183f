package com.example.gcm;

import android.app.Application;

public class GlobalClass extends Application {

    /**
     * Static field, so there is one value per process, and it starts again at 0 whenever the
     * process is recreated.
     */
    public static int globalvar = 0;

}

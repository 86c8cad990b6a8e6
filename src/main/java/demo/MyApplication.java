/*
 * Application class that adds nothing beyond McSdkApplication's own startup.
 */
package demo;

import com.mlwpy.McSdkApplication;

public class MyApplication extends McSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}

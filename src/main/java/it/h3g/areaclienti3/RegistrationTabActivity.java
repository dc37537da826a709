/*
 * Hosts the three registration steps as tabs, each backed by its own activity intent, and opens at
 * the index passed in the "step" extra. Every tab except the starting one is disabled, so the user
 * cannot switch steps by tapping. The step activities change that later; for example, step two
 * enables tab 2 and disables tab 1. Finally, each tab indicator gets a background, wrap-content
 * height and a text color list.
 */
package it.h3g.areaclienti3;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.widget.TabHost;
import android.widget.TextView;

import it.h3g.areaclienti3.util.Utils;

public class RegistrationTabActivity extends TabActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968778);
        
        // Defaults to 0 when there are no extras. Bundle.getInt also returns 0 when the key is
        // missing, so the flow then starts at step one.
        int step = 0;
        
        final Bundle extras = getIntent().getExtras();
        if(extras != null){
            step = extras.getInt("step");
            Utils.logInfo("RegistrationTab", "Create profile tab, first step is " + step);
        }
        
        TabHost tabHost = getTabHost();

        // Step 1 tab
        Intent step1ChooseIntent = new Intent().setClass(this, RegistrationStep1Activity.class);
        tabHost.addTab(tabHost.newTabSpec("step1").setIndicator("Step1").setContent(step1ChooseIntent));
        // For example, step 1 (as sent by ResetPasswordActivity) disables tabs 0 and 2 and leaves
        // tab 1 active.
        if(step != 0)
            tabHost.getTabWidget().getChildTabViewAt(0).setEnabled(false);

        // Step 2 tab
        Intent step2ChangePasswordIntent = new Intent().setClass(this, RegistrationStep2Activity.class);
        tabHost.addTab(tabHost.newTabSpec("step2").setIndicator("Step2").setContent(step2ChangePasswordIntent));
        if(step != 1)
            tabHost.getTabWidget().getChildTabViewAt(1).setEnabled(false);

        // Step 3 tab
        Intent step3IdentityIntent = new Intent().setClass(this, RegistrationStep3Activity.class);
        tabHost.addTab(tabHost.newTabSpec("step3").setIndicator("Step3").setContent(step3IdentityIntent));
        if(step != 2)
            tabHost.getTabWidget().getChildTabViewAt(2).setEnabled(false);
        
        // Switches to the starting tab after all three tabs exist, since the index refers to the
        // tabs added above.
        tabHost.setCurrentTab(step);
        
        // The bound of 3 matches the number of tabs added above.
        for(int i = 0; i < 3; i++){
            tabHost.getTabWidget().getChildAt(i).setBackgroundResource(2130838106);
            // Changes the existing layout params object of the tab view in place.
            tabHost.getTabWidget().getChildAt(i).getLayoutParams().height=LayoutParams.WRAP_CONTENT;
            ((TextView)tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).setTextColor(getResources().getColorStateList(2131689507));
        }// end for
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utils.logInfo("RegistrationTab", "Destroying activity...");
    }

}

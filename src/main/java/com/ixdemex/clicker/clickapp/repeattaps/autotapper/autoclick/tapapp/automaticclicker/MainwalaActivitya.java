/*
 * Main screen that walks the user through granting the draw-over-other-apps permission and
 * enabling the SuperServiceVonJapan accessibility service. When both are in place, it starts that
 * service, or sends the broadcast "open.clicker.layout.japan" when
 * SuperServiceVonJapan.isRunning() reports true. Each handler checks overlay permission first,
 * then accessibility status through isAccessibilityServiceEnabled, and opens the matching settings
 * screen or the tips dialog when either is missing. Default shared preferences, opened in
 * onCreate, hold a "rated" flag: the rating dialog sets it and onBackPressed reads it, so back
 * keeps prompting until the user agrees to rate. Menu items and buttons open help, settings and a
 * privacy page.
 */
package com.ixdemex.clicker.clickapp.repeattaps.autotapper.autoclick.tapapp.automaticclicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;


public class MainwalaActivitya extends AppCompatActivity {

	/**
	 * Default shared preferences, opened once in onCreate; this is where onBackPressed reads the
	 * "rated" flag.
	 */
	SharedPreferences sharedPreferences;
	/**
	 * Editor the rating dialog uses to write "rated"; each write goes out through apply().
	 */
	SharedPreferences.Editor editor;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mainwala_acti);

        try {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            editor = sharedPreferences.edit();
        } catch (Exception e) {
        }

    }

    /**
     * Click handler that asks for overlay permission first; once that permission is granted, it
     * shows the accessibility tips dialog.
     */
    public void accessService(View view){

        try{
            if(!Settings.canDrawOverlays(this)){
                // The "package:" URI opens the overlay permission screen for this app directly,
                // rather than the full list of apps.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0);
            }else if(!isAccessibilityServiceEnabled(this,SuperServiceVonJapan.class) ){
                accessTips();
            }
            else {
                accessTips();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Last tips dialog shown, kept so accessTips can skip building a second one while this one is
     * still on screen.
     */
    private Dialog mTipsDialog;




    /**
     * Builds a dialog whose custom view and OK button both open accessibility settings.
     * builder.show() creates and displays it in one step, and the result is kept in mTipsDialog
     * for the next duplicate check.
     */
    private void accessTips(){
        try{
            // Null means no dialog has been built yet; a dismissed dialog is rebuilt rather than
            // shown again.
            if (mTipsDialog == null || !mTipsDialog.isShowing()){

                /* Set View In Layout */
                View view = getLayoutInflater().inflate(R.layout.helper_dialog, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAccessibilityServiceSettings();
                    }
                });

                /* Process Dialog */
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getResources().getString(R.string.turnOnAccess));
                builder.setView(view);
                builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAccessibilityServiceSettings();
                    }
                });
                mTipsDialog = builder.show();

            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /** open Accessibility settings page */
    private void openAccessibilityServiceSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // The toast follows startActivity, so if the settings screen cannot be launched, the
            // exception skips the toast and is only printed.
            startActivity(intent);
            Toast.makeText(this, getResources().getString(R.string.findApp), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startHelp(View view){
      try{
          startActivity(new Intent(this,OyeswalaHelp.class));
      }catch(Exception e){
          e.printStackTrace();
      }
    }

    public void startSettings(View v){
       try{
           startActivity(new Intent(this,Olambasettings.class));
       }catch(Exception e){
           e.printStackTrace();
       }
    }

    public void displayOverApps(View view){

       try{
           if (!Settings.canDrawOverlays(this)) {
               Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                       Uri.parse("package:" + getPackageName()));
               startActivityForResult(intent, 0);
           }
       }catch(Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Start flow with three stages in a fixed order: overlay permission, then accessibility
     * enabled, then run. With both granted, a service that reports itself running gets the
     * broadcast instead of a second start request.
     */
    public void startService(View v){
        try{

            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 0);
            }else if(!isAccessibilityServiceEnabled(this,SuperServiceVonJapan.class) ){
                accessTips();
            }
            else{
                if(SuperServiceVonJapan.isRunning()){
                    Intent broadcast = new Intent("open.clicker.layout.japan");
                    sendBroadcast(broadcast);
                }
                else {
                    // This resolves to Context.startService(Intent), not to this click handler,
                    // because the argument is an Intent rather than a View.
                    startService(new Intent(this, SuperServiceVonJapan.class));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /** Looks for the given service in the colon-separated list of enabled accessibility services. */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<?> accessibilityService) {

        // Starts false, so a missing setting, or an exception before any match, reports the
        // service as disabled.
        boolean isAccessibilityServiceEnabled = false;

        try{
            // Built from this context's package and the given class, so it matches only this app's
            // entry for that service.
            ComponentName expectedComponentName = new ComponentName(context, accessibilityService);
            String enabledServicesSetting = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (enabledServicesSetting == null)
                return false;

            TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
            colonSplitter.setString(enabledServicesSetting);

            // The loop does not stop at a match; any matching entry sets the result. For example,
            // "a/.One:pkg/.Svc" matches on its second entry when the expected component is
            // pkg/.Svc.
            while (colonSplitter.hasNext()) {
                String componentNameString = colonSplitter.next();
                // Entries that cannot be parsed unflatten to null and are skipped by the check
                // below.
                ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

                if (enabledService != null && enabledService.equals(expectedComponentName))
                    isAccessibilityServiceEnabled = true;
            }

        }catch(Exception e){
            e.printStackTrace();
        }

        return isAccessibilityServiceEnabled;
    }






    /**
     * Shows a rating prompt that back or an outside tap cannot dismiss. The positive button marks
     * "rated" and opens the store page. The neutral button closes this activity without marking,
     * so the next back press asks again.
     */
    public void AskRater(){

       try{

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainwalaActivitya.this,R.style.themeDial);
                alertDialogBuilder.setTitle(getResources().getString(R.string.rate_title));
                alertDialogBuilder.setMessage(getResources().getString(R.string.rate_ask)).setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.yes_rate), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    // The flag is written before the store opens, so the app
                                    // counts as rated even if the user leaves the store page
                                    // without rating.
                                    editor.putBoolean("rated", true).apply();
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                } catch (ActivityNotFoundException anfe) {
                                    // Used when no app handles market: URIs; the same package
                                    // details page opens through the web address instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                                }
                                dialog.cancel();
                            }
                        })
                        .setNeutralButton(getResources().getString(R.string.no_rate), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                               try{
                                   dialog.cancel();
                                   // finish() runs on both the normal and the exception path, so
                                   // declining always leaves the screen.
                                   finish();
                               }catch(Exception e){
                                   e.printStackTrace();
                                   finish();
                               }

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


        }catch(Exception e){
        }


    }

    /** Back asks for a rating until one is given, then leaves as usual. */
    @Override
    public void onBackPressed() {
        if (sharedPreferences.getBoolean("rated", false)) super.onBackPressed(); else AskRater();
    }



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menupp, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean flag = true;

            // The privacy item opens its page in whatever app handles the web URI; every other
            // item is left to the superclass result.
            if(item.getItemId() == R.id.pp){

                try{
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/"));
                    startActivity(browserIntent);
                }catch(Exception e){
                    e.printStackTrace();
                }


            }else{
                flag = super.onOptionsItemSelected(item);
            }

		return flag;

	}


}

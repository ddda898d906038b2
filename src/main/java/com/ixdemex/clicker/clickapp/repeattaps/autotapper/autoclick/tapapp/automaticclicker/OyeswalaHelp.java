/*
 * Shows the help layout and enables the action bar up arrow, which the menu handler treats as a
 * back press.
 */
package com.ixdemex.clicker.clickapp.repeattaps.autotapper.autoclick.tapapp.automaticclicker;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class OyeswalaHelp extends AppCompatActivity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);

		try {

            ActionBar actionBar = getSupportActionBar();


            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }

        } catch (Exception e) {
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean flag = true;

		// Up returns true after going back; any other item gets the superclass result.
		if(item.getItemId() == android.R.id.home){

			onBackPressed();

		}else{

			flag = super.onOptionsItemSelected(item);

		}

		return flag;
	}

}

/*
 * Settings screen for three pointer values, each an editable number paired with a radio group that
 * picks milli or sec mode. onCreate loads the mode flags (pointer1Milli to pointer3Milli) and the
 * values (pointerValue1 to pointerValue3, defaulting to 500, 550 and 600) from default shared
 * preferences and fills the views. Only after that does it attach listeners, so restoring state
 * triggers no writes. From then on, every edit, minus or plus tap and mode switch writes straight
 * back to the same keys. Switching mode resets the value to that mode's default: 500, 550 or 600
 * for milli, and 1 for sec.
 */
package com.ixdemex.clicker.clickapp.repeattaps.autotapper.autoclick.tapapp.automaticclicker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Olambasettings extends AppCompatActivity {

	/**
	 * Editable number fields for pointers 1 to 3; the plus and minus buttons read their current
	 * text.
	 */
	AutoCompleteTextView value1,value2,value3;

	/**
	 * Mode per pointer, true for milli. It sets the step size, 50 when true and 1 when false, and
	 * is reloaded from preferences in onCreate.
	 */
	boolean value1Milli = true, value2Milli = true, value3Milli = true;
	RadioGroup pointer1Group, pointer2Group, pointer3Group;
	RadioButton rdp1mili, rdp1sec, rdp2mili, rdp2sec, rdp3mili, rdp3sec;

	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	/**
	 * Latest text seen by each field's onTextChanged, read by the matching afterTextChanged to
	 * parse and store.
	 */
	CharSequence value1Text, value2Text, value3Text;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		try {

			ActionBar actionBar = getSupportActionBar();

			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
			}

		} catch (Exception e) {
		}


		try {

			value1 = findViewById(R.id.value1);

			value2 = findViewById(R.id.value2);

			value3 = findViewById(R.id.value3);



			pointer1Group = findViewById(R.id.pointer1);
			pointer2Group = findViewById(R.id.pointer2);
			pointer3Group = findViewById(R.id.pointer3);

			rdp1mili = findViewById(R.id.p1milli);
			rdp1sec = findViewById(R.id.p1sec);
			rdp2mili = findViewById(R.id.p2milli);
			rdp2sec = findViewById(R.id.p2sec);
			rdp3mili = findViewById(R.id.p3milli);
			rdp3sec = findViewById(R.id.p3sec);

		}catch(Exception e){
			e.printStackTrace();
		}

		try{

			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			editor = sharedPreferences.edit();
		}catch(Exception e){
			e.printStackTrace();
		}

		try{

			// The default is true, so with nothing stored every pointer starts in milli mode.
			value1Milli  = sharedPreferences.getBoolean("pointer1Milli", true);
			value2Milli  = sharedPreferences.getBoolean("pointer2Milli", true);
			value3Milli  = sharedPreferences.getBoolean("pointer3Milli", true);

		}catch(Exception e){
			e.printStackTrace();
		}


		try{
			// These setChecked calls run before the group listeners are attached at the end of
			// onCreate, so they do not reset the stored values to mode defaults.
			if(value1Milli) {
				rdp1mili.setChecked(true);
			}else{
				rdp1sec.setChecked(true);
			}

			if(value2Milli) {
				rdp2mili.setChecked(true);
			}else{
				rdp2sec.setChecked(true);
			}

			if(value3Milli) {
				rdp3mili.setChecked(true);
			}else{
				rdp3sec.setChecked(true);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		try {

			// Set before the text watchers are attached, so showing the stored numbers does not
			// write them back.
			value1.setText(String.valueOf(sharedPreferences.getInt("pointerValue1", 500)));

			value2.setText(String.valueOf(sharedPreferences.getInt("pointerValue2", 550)));

			value3.setText(String.valueOf(sharedPreferences.getInt("pointerValue3", 600)));

		}catch(Exception e){
			e.printStackTrace();
		}



		try{



			value1.addTextChangedListener(new TextWatcher() {


				public void onTextChanged(CharSequence s, int start, int before, int count) {

					try {


						// Only the text is kept here. Parsing waits for afterTextChanged, which
						// also fires on setText calls made by the buttons and the radio listeners.
						value1Text = s;



					} catch (Exception e) {
						e.printStackTrace();
					}


				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {
				}


				@Override
				public void afterTextChanged(Editable s) {


					try{

						// The text is trimmed first, so surrounding spaces still parse. Empty text,
						// non-numeric text or a number beyond int range stores the default 500,
						// while the field keeps showing what was typed.
						editor.putInt("pointerValue1", Integer.valueOf(value1Text.toString().trim())).apply();

					}catch (NumberFormatException nfe){

						editor.putInt("pointerValue1", 500).apply();

					}



				}
			});


		}catch(Exception e){
			e.printStackTrace();
		}

		try{

			value2.addTextChangedListener(new TextWatcher() {


				public void onTextChanged(CharSequence s, int start, int before, int count) {

					try {


						value2Text = s;



					} catch (Exception e) {
						e.printStackTrace();
					}




				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {
				}


				@Override
				public void afterTextChanged(Editable s) {


					try{

						// Trimmed and parsed like pointer 1; text that does not parse stores 550
						// while the field keeps showing it.
						editor.putInt("pointerValue2", Integer.valueOf(value2Text.toString().trim())).apply();

					}catch (NumberFormatException nfe){

						editor.putInt("pointerValue2", 550).apply();

					}

				}
			});





		}catch(Exception e){
			e.printStackTrace();
		}

		try {

			value3.addTextChangedListener(new TextWatcher() {


				public void onTextChanged(CharSequence s, int start, int before, int count) {

					try {


						value3Text = s;



					} catch (Exception e) {
						e.printStackTrace();
					}



				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
											  int after) {
				}


				@Override
				public void afterTextChanged(Editable s) {


					try{

						// Trimmed and parsed like pointer 1; text that does not parse stores 600
						// while the field keeps showing it.
						editor.putInt("pointerValue3", Integer.valueOf(value3Text.toString().trim())).apply();

					}catch (NumberFormatException nfe){

						editor.putInt("pointerValue3", 600).apply();

					}

				}
			});


		} catch (Exception e) {
			e.printStackTrace();
		}


		try {

			pointer1Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {


					// The branch reads which button is checked rather than checkedId; if neither
					// is checked, nothing is written.
					if (rdp1mili.isChecked()) {

						try {


							editor.putBoolean("pointer1Milli", true).apply();
							value1Milli = true;

							//milli according to radio button in menu:
							editor.putInt("pointerValue1", 500).apply();
							// setText fires the text watcher, which parses "500" and stores it
							// again, matching the value just written.
							value1.setText("500");


						} catch (Exception e) {
							e.printStackTrace();
						}


					} else if (rdp1sec.isChecked()) {

						try {

							editor.putBoolean("pointer1Milli", false).apply();
							value1Milli = false;

							//sec according to radio button in menu
							editor.putInt("pointerValue1", 1).apply();
							// In sec mode the value restarts at 1 instead of being converted, so
							// 500 in milli becomes 1, not 0.5.
							value1.setText("1");

						} catch (Exception e) {
							e.printStackTrace();
						}
					}


				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}


		// Pointer 2 mode switch: milli resets the value to 550, sec to 1, each written to
		// preferences and shown in the field.
		pointer2Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {


				if (rdp2mili.isChecked()) {

					try{


						editor.putBoolean("pointer2Milli", true).apply();
						value2Milli = true;

						//milli according to radio button in menu:
						editor.putInt("pointerValue2", 550).apply();
						value2.setText("550");

					}catch(Exception e){
						e.printStackTrace();
					}


				}else if(rdp2sec.isChecked()){

					try{

						editor.putBoolean("pointer2Milli", false).apply();
						value2Milli = false;

						//sec according to radio button in menu
						editor.putInt("pointerValue2", 1).apply();
						value2.setText("1");

					}catch(Exception e){e.printStackTrace();}
				}


			}
		});


		// Pointer 3 mode switch: milli resets the value to 600, sec to 1, with the same
		// write-then-show steps.
		pointer3Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				if (rdp3mili.isChecked()) {

					try {


						editor.putBoolean("pointer3Milli", true).apply();
						value3Milli = true;

						//milli according to radio button in menu:
						editor.putInt("pointerValue3", 600).apply();
						value3.setText("600");

					} catch (Exception e) {
						e.printStackTrace();
					}


				} else if (rdp3sec.isChecked()) {

					try {

						editor.putBoolean("pointer3Milli", false).apply();
						value3Milli = false;

						//sec according to radio button in menu
						editor.putInt("pointerValue3", 1).apply();
						value3.setText("1");

					} catch (Exception e) {
						e.printStackTrace();
					}
				}



			}
		});

	}

	/**
	 * Steps pointer 1 down by 50 in milli mode or by 1 in sec mode: 500 becomes 450, and 3 becomes
	 * 2. The result is not clamped, so 20 in milli mode becomes -30.
	 */
	public void P1minus(View view){

		try{

			// Unlike the text watcher, this parse does not trim. Empty text or " 500" throws
			// NumberFormatException, which is caught, and nothing changes.
			int temp = Integer.valueOf(value1.getText().toString());

			if(value1Milli){
				temp = temp - 50;
			}else{
				temp = temp - 1;
			}


			// setText fires the watcher, which stores the same number; the explicit putInt below
			// then writes it once more.
			value1.setText(String.valueOf(temp));

			editor.putInt("pointerValue1", temp).apply();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Steps pointer 1 up: in milli mode 500 becomes 550, in sec mode 1 becomes 2.
	 */
	public void P1add(View view){

		try{

			int temp = Integer.valueOf(value1.getText().toString());

			if(value1Milli){
				temp = temp + 50;
			}else{
				temp = temp + 1;
			}


			value1.setText(String.valueOf(temp));

			editor.putInt("pointerValue1", temp).apply();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Pointer 2 decrement with the same steps, field parsing and double write as P1minus.
	 */
	public void P2minus(View view){

		try{

			int temp = Integer.valueOf(value2.getText().toString());

			if(value2Milli){
				temp = temp - 50;
			}else{
				temp = temp - 1;
			}


			value2.setText(String.valueOf(temp));

			editor.putInt("pointerValue2", temp).apply();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Pointer 2 increment, stepping up by 50 in milli mode or by 1 in sec mode.
	 */
	public void P2add(View view){

		try{

			int temp = Integer.valueOf(value2.getText().toString());

			if(value2Milli){
				temp = temp + 50;
			}else{
				temp = temp + 1;
			}


			value2.setText(String.valueOf(temp));

			editor.putInt("pointerValue2", temp).apply();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Pointer 3 decrement with the same steps, field parsing and double write as P1minus.
	 */
	public void P3minus(View view){

		try{

			int temp = Integer.valueOf(value3.getText().toString());

			if(value3Milli){
				temp = temp - 50;
			}else{
				temp = temp - 1;
			}


			value3.setText(String.valueOf(temp));

			editor.putInt("pointerValue3", temp).apply();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Pointer 3 increment, stepping up by 50 in milli mode or by 1 in sec mode.
	 */
	public void P3add(View view){

		try{

			int temp = Integer.valueOf(value3.getText().toString());

			if(value3Milli){
				temp = temp + 50;
			}else{
				temp = temp + 1;
			}


			value3.setText(String.valueOf(temp));

			editor.putInt("pointerValue3", temp).apply();

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean flag = true;

		// The up arrow enabled in onCreate runs the back behaviour and reports the item as
		// handled.
		if(item.getItemId() == android.R.id.home){

			onBackPressed();

		}else{

			flag = super.onOptionsItemSelected(item);

		}


		return flag;


	}



}

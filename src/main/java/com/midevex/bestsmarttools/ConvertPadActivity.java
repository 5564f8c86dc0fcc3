/*
 * Runs a unit converter screen. The category spinner picks one of nineteen UnitConverter
 * subclasses and fills the source-unit spinner with that category's unit names. A selection on
 * either spinner then calls convert(), which reads the decimal or hex field and shows the
 * converter's results in a list. The number-system category gets text and a string-based call,
 * while the others get a parsed double. Choosing binary or hexadecimal as the source unit rewrites
 * the typed value between the two input fields, and onResume adds one ad banner.
 */
package com.midevex.bestsmarttools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.midevex.bestsmarttools.converter.Acceleration;
import com.midevex.bestsmarttools.converter.Angle;
import com.midevex.bestsmarttools.converter.Area;
import com.midevex.bestsmarttools.converter.Density;
import com.midevex.bestsmarttools.converter.ElectricCharge;
import com.midevex.bestsmarttools.converter.Energy;
import com.midevex.bestsmarttools.converter.Currency;
import com.midevex.bestsmarttools.converter.FuelConsumption;
import com.midevex.bestsmarttools.converter.Illuminance;
import com.midevex.bestsmarttools.converter.Length;
import com.midevex.bestsmarttools.converter.Mass;
import com.midevex.bestsmarttools.converter.DigitalStorage;
import com.midevex.bestsmarttools.converter.NumberSystem;
import com.midevex.bestsmarttools.converter.Power;
import com.midevex.bestsmarttools.converter.Pressure;
import com.midevex.bestsmarttools.converter.Speed;
import com.midevex.bestsmarttools.converter.Temperature;
import com.midevex.bestsmarttools.converter.Time;
import com.midevex.bestsmarttools.converter.UnitConverter;
import com.midevex.bestsmarttools.converter.Volume;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Serves as the item listener for both spinners; onItemSelected tells them apart by the parent of
 * the chosen row view.
 */
public class ConvertPadActivity extends Activity implements AdapterView.OnItemSelectedListener
		{	
	 /**
	  * Ad unit id given to each banner that onResume creates; being static, it is shared by every
	  * instance of this screen.
	  */
	 public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * The category spinner and the source-unit spinner; the second one's entries are rebuilt from
	 * the first one's position.
	 */
	private Spinner unitSpinner, fromSpinner;
	/**
	 * Decimal input and hex input. onCreate hides the hex field, and the source-unit handler
	 * switches their visibility so one shows at a time.
	 */
	private EditText valueEditText, hexaEditText;
	/**
	 * Backing lists of the two spinners; fromAdapter is also handed to each converter call in
	 * convert().
	 */
	ArrayAdapter unitAdapter, fromAdapter;
	private ListView resultListView ;
	/**
	 * Title of the chosen category, compared in convert() with the number-system title. It stays
	 * empty until a category is chosen, so the number path is off until then.
	 */
	private String selectedUnit="";
	/**
	 * Name of the chosen source unit, passed to the converter as the unit to convert from.
	 */
	String selectedFrom="";
	/**
	 * converter is the category's UnitConverter that convert() calls. previousConverter is set
	 * from it in onCreate and cleared again by setConverter.
	 */
	private UnitConverter converter;	
	private UnitConverter previousConverter;
	/**
	 * resultStrings holds the number-system results and resultObjects the results of the other
	 * categories, each handed to its own list adapter.
	 */
	private ArrayList resultStrings;
	private ArrayList resultObjects;

	/**
	 * Set at the end of onCreate and cleared when that screen is destroyed.
	 */
	private static ConvertPadActivity instance;
	/**
	 * Text view inside the custom title bar layout, filled with the screen title in onCreate.
	 */
	TextView titleView;

	
	
	
	/**
	 * Last number parsed from the decimal field. A failed parse leaves the earlier value in place,
	 * since the assignment never happens.
	 */
	double doubleValue = 0;
	/**
	 * Input text for the number-system path: digits as typed, the truncated decimal value, or the
	 * hex text.
	 */
	String valueText = "0";
	
	/**
	 * Same object as this, held as a Context for the list adapters.
	 */
	Context context = this;

	

	/**
	 * Recomputes the result list from the current category, source unit and input. The decimal
	 * field wins over the hex field. If both are empty, valueText keeps its previous text.
	 * Text on the way to a number, such as "-" or ".", keeps the last results.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
    final void convert() {         

      // Reading the decimal field also refreshes doubleValue, which the non-number path below
      // uses.
      if (!valueEditText.getText().toString().equals(""))
      {		  
		  try {
			  doubleValue = Double.parseDouble(valueEditText.getText().toString());
		  } catch (NumberFormatException e) {
			  // Leaving before valueText is touched means the number path also keeps its previous
			  // input; for example, typing "1e" after "1" leaves "1" in valueText.
			  return;
		  }
		  // Plain digits go on as typed, so binary and octal digits keep their value beyond what a
		  // double holds. Otherwise the cast truncates toward zero, so "-3.9" becomes "-3" and
		  // "12.7" becomes "12". Values beyond the long range clamp to Long.MAX_VALUE or
		  // Long.MIN_VALUE, and NaN becomes "0".
		  String text = valueEditText.getText().toString();
		  valueText = text.matches("[0-9]+") ? text : Long.toString((long)doubleValue);
		          
      }  
      else 
      if (!hexaEditText.getText().toString().equals(""))
      {		  
		  // The hex text is taken unchecked; the number converter receives it exactly as typed.
		  valueText = hexaEditText.getText().toString();
		          
      } 
    

		      
      // unit13 is the thirteenth category added in onCreate, at position 12, which onItemSelected
      // pairs with NumberSystem. With both fields empty this path reruns on the last valueText,
      // unless the source-unit handler has just set it to "".
      if (selectedUnit.equals(this.getApplication().getString(R.string.unit13))&&(!valueText.equals("")))  
      { 
    	  // The number-system converter gets the text, not doubleValue, so binary, octal and hex
    	  // digits reach it as typed.
    	  converter.numberConvert(selectedFrom,valueText , fromAdapter);     
    	  resultStrings=converter.getResult();   
    	
          	
      // An empty result list leaves the previous adapter and rows on screen.
      if (!resultStrings.isEmpty() && resultStrings.size()!=0) {     
         // A new adapter is built on every call instead of changing the old one's data.
         ConvertStringAdapter adapter = new ConvertStringAdapter(this,context, R.layout.cp_list, resultStrings);      
         resultListView.setAdapter(adapter);} 
      } 
     
      else if (!valueEditText.getText().toString().equals("")) 							
	
		  {
	// Reached for every other category, and only while the decimal field holds text. The hex field
	// is not read here, and the value is the doubleValue parsed above.
	converter.convert(selectedFrom, doubleValue, fromAdapter);        
		      
	resultObjects=converter.getResult_list_object(); 

	// As on the number path, no results means the list is left as it was.
	if (!resultObjects.isEmpty() && resultObjects.size()!=0) {   		
		// The list view is looked up on each pass through here, and the field keeps it for the
		// number path above.
		resultListView = (ListView) findViewById(R.id.list);	
		ConvertResultAdapter adapter = new ConvertResultAdapter(this,context, R.layout.cp_list, resultObjects);     
		resultListView.setAdapter(adapter);
		    	  
		
		  }
      }                                
    }

	/**
	 * Swaps in the converter for a newly chosen category. previousConverter briefly takes the old
	 * converter and is then cleared, so after any call it holds null and only converter stays set.
	 */
	private void setConverter(UnitConverter converter) {
    	  		
		this.previousConverter=this.converter;                                                            
    	this.converter=converter;                                                                        
    	this.previousConverter=null;  		                                         
    	                                                                                                  
    }

	/**
	 * The decimal field's whole value, read in the base of the unit it was typed in: octal and
	 * binary digits keep their value, and decimal text is truncated.
	 */
	private long fieldValue(String unit) {
		// Throws NumberFormatException when the text does not fit the base, for example "9" in
		// octal, "2" in binary, an empty field, or octal or binary digits past the long range;
		// both callers catch it.
		String text = valueEditText.getText().toString();
		// Example: octal "17" and binary "1111" both give 15. A leading minus is accepted, so
		// binary "-101" gives -5.
		if (unit.equals(getResources().getString(R.string.octal)))
			return Long.parseLong(text, 8);
		if (unit.equals(getResources().getString(R.string.binary)))
			return Long.parseLong(text, 2);
		// Any other unit, decimal included, goes through Double, so text such as "5.9" or "1e3"
		// parses and is then truncated, to 5 and 1000.
		return (long) Double.parseDouble(text);
	}


	
	/**
	 * Returns the last screen that finished onCreate, or null once it is destroyed.
	 */
	public static ConvertPadActivity getInstance() 
	{
		return instance;
	}
	
	/**
	 * Shows a dialog whose message depends on arrayTag: 0 for binary digits, 1 for octal digits, 2
	 * for hex digits and 3 for an impossible calculation. Any other tag shows only the title and
	 * the OK button.
	 */
	public void alert(int arrayTag)  
	  {
	    AlertDialog alertDialog = new AlertDialog.Builder(ConvertPadActivity.this).create();
	    alertDialog.setTitle("Alert Dialog");
	    
	    if (arrayTag==0 )
	    alertDialog.setMessage("Enter binary digits '0' or '1' only");
	    else 
	    if(arrayTag==1)
	    alertDialog.setMessage("Enter 0-7 numbers only");
	    else 
	    if(arrayTag==2)
		alertDialog.setMessage("Enter (A-F) and (0-9) only");		
	    else 
	    if(arrayTag==3)
		    alertDialog.setMessage("Calculation Impossible");	    
	    
	    // The OK button gets a DismissListener built with this activity, through the two-argument
	    // setButton form.
	    alertDialog.setButton("OK", new DismissListener(this));
	        alertDialog.show();  
	       
	  }
	

	 /**
	  * Builds the screen, fills the category list, wires both spinners and text fields, and sets a
	  * starting converter. instance is set only after all of that is done.
	  */
	 public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The custom title feature has to be requested before setContentView. The title layout
	        // itself is applied after the content view.
	        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	        setContentView(R.layout.cp_activity_convert_pad);
	        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);

	        // Looked up after setFeatureInt, since the custom title bar layout holds this view.
	        titleView=(TextView)findViewById(R.id.titleText);		
			// The title is a fixed English text, not a string resource.
			titleView.setText("Unit Converter");

	       unitSpinner = (Spinner) findViewById(R.id.SpinnerUnit);	
	       // The activity handles the selections of both spinners itself, in onItemSelected.
	       unitSpinner.setOnItemSelectedListener(this);

	       
	       
	       // Raw ArrayAdapter using the platform's simple spinner layouts; items are added one by
	       // one below.
	       unitAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);  
	       unitAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);     
	       unitSpinner.setAdapter(unitAdapter);

	       
	       // The order of these nineteen entries is what onItemSelected relies on: position 0 must
	       // be Acceleration there, position 12 NumberSystem and position 18 Volume. Inserting or
	       // moving an entry means changing both switches there.
	       unitAdapter.add(this.getResources().getString(R.string.unit1));             
	       unitAdapter.add(this.getResources().getString(R.string.unit2));             
	       unitAdapter.add(this.getResources().getString(R.string.unit3));            
	       unitAdapter.add(this.getResources().getString(R.string.unit4));             
	       unitAdapter.add(this.getResources().getString(R.string.unit5));             
	       unitAdapter.add(this.getResources().getString(R.string.unit6));             
	       unitAdapter.add(this.getResources().getString(R.string.unit7));  
	       unitAdapter.add(this.getResources().getString(R.string.unit8));                    
	       unitAdapter.add(this.getResources().getString(R.string.unit9));                        
	       unitAdapter.add(this.getResources().getString(R.string.unit10));                        
	       unitAdapter.add(this.getResources().getString(R.string.unit11));                 
	       unitAdapter.add(this.getResources().getString(R.string.unit12)); 
	       // This entry's text is what convert() compares selectedUnit with to choose the number
	       // path.
	       unitAdapter.add(this.getResources().getString(R.string.unit13));
	       unitAdapter.add(this.getResources().getString(R.string.unit14));
	       unitAdapter.add(this.getResources().getString(R.string.unit15));
	       unitAdapter.add(this.getResources().getString(R.string.unit16));
	       unitAdapter.add(this.getResources().getString(R.string.unit17));
	       unitAdapter.add(this.getResources().getString(R.string.unit18));
	       unitAdapter.add(this.getResources().getString(R.string.unit19));
	      
	       
	       // With notify-on-change on, later add or clear calls refresh the spinner by themselves.
	       unitAdapter.setNotifyOnChange(true);

	        // from spinner
	        fromSpinner = (Spinner) findViewById(R.id.SpinnerFrom);  
	        fromSpinner.setOnItemSelectedListener(this);
	        
	        // The source list starts empty; onItemSelected fills it when a category is chosen.
	        fromAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item);    
	        fromAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);    
	        fromSpinner.setAdapter(fromAdapter);
	        
	        fromAdapter.setNotifyOnChange(true);
	        
	        hexaEditText = (EditText) findViewById(R.id.HexaEditText);
	        // The hex field starts hidden; only choosing hexadecimal as the source unit shows it.
	        hexaEditText.setVisibility(View.GONE);

		

	        valueEditText = (EditText) findViewById(R.id.EditTextValue);
	        Bundle b = getIntent().getExtras();
			// A "value" string extra seeds the decimal field; with no extras at all the field
			// starts at "0.0".
			if (b != null)	            
				valueEditText.setText(b.getString("value"));
	        else valueEditText.setText("0.0");      

	        // Add a text change listener to the value input field          
	        valueEditText.addTextChangedListener(new ValueTextWatcher(this));    

	        // Both watchers are attached only after the starting text is in place, so seeding the
	        // field does not pass through them.
	        hexaEditText.addTextChangedListener(new HexaTextWatcher(this));          

	        // Acceleration matches category position 0, the spinner's first entry, so a converter
	        // exists before any selection arrives.
	        converter = new Acceleration();

	   
	        // previousConverter starts as the same object; setConverter clears it on the first
	        // category choice.
	        this.previousConverter=this.converter;                        
	        // Set last, so getInstance hands out a screen only after its views and converter are
	        // set.
	        instance = this;	  
	 }

	/**
	 * A category choice swaps the converter, refills the source list and selects its first unit. A
	 * source-unit choice moves the input between the decimal and hex fields as needed. Both end in
	 * convert(), while a row from any other parent returns without converting.
	 */
	public void onItemSelected(AdapterView parent , View view, int position, long id)  
	{     
	   // The spinner is told apart by the chosen row view's parent, not by the parent argument.
	   if (view.getParent() == unitSpinner)
	   {    
	    // Each case stores the category title and a new converter, with positions following the
	    // order of the entries added in onCreate. A position past 18 changes neither.
	    switch (position)  // selected unit
	    {     
	     case 0: 

	      // The title is read back from the spinner, so for position 12 it is the same string that
	      // unit13 resolves to in convert().
	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Acceleration());
	      break;
	         	 
	     case 1: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Angle());
	      break;

	     case 2: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Area());
	      break;
	 
	     // Density
	     case 3:

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Density());
	      break;
	     // ElectricCharge
	     case 4: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new ElectricCharge());
	      break;

	     // Energy
	     case 5: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Energy());
	      break;

	     // Money
	     case 6: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Currency());
	      break;

	     // Fuel Consumption
	     case 7: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new FuelConsumption());
	      break;

	     // Illuminance
	     case 8:

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Illuminance());
	      break;

	     // Length    
	     case 9:

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Length());
	      break;

	     // Mass
	     case 10: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Mass());
	      break;

	     // Digital Storage
	     case 11:

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new DigitalStorage());
	      break;

	     // Number System
	     case 12: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      // NumberSystem is the converter that convert() reaches through numberConvert; the other
	      // categories go through convert with a double.
	      setConverter(new NumberSystem());
	      break;

	     // Power
	     case 13: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Power());
	      break;

	     // Pressure
	     case 14: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Pressure());
	      break;

	     // Speed
	     case 15: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Speed());
	      break;

	     // Temperature
	     case 16: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Temperature());
	      break;

	     // Time
	     case 17: 
                 
	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Time());
	      break;

	     // Volume
	     case 18: 

	      this.selectedUnit = unitSpinner.getItemAtPosition(position).toString();
	      setConverter(new Volume());
	      break;
	     
         }
	    
	 
	 

	    // A second switch on the same position refills the source list. Each case clears the list
	    // first, so units of the old category do not remain.
	    switch (position)  // selected unit
	    {      
	          
	     //Acceleration
	     case 0:   
	      fromAdapter.clear();            
	      fromAdapter.add(this.getResources().getString(R.string.acceunitkmpersquarehr));           
	      fromAdapter.add(this.getResources().getString(R.string.acceunitkmpersquaremin));              
	      fromAdapter.add(this.getResources().getString(R.string.acceunitkmpersquaresec));              
	      fromAdapter.add(this.getResources().getString(R.string.acceunitmeterpersquarehr));              
	      fromAdapter.add(this.getResources().getString(R.string.acceunitmeterpersquaremin));              
	      fromAdapter.add(this.getResources().getString(R.string.acceunitmeterpersquaresec));             
	      fromAdapter.add(this.getResources().getString(R.string.acceunitmillimeterpersquarehr));             
	      fromAdapter.add(this.getResources().getString(R.string.acceunitmillimeterpersquaremin));             
	      fromAdapter.add(this.getResources().getString(R.string.acceunitmillimeterpersquaresec));       
	             
	      fromAdapter.notifyDataSetChanged();  
	      break;
	         
	     // Angle
	     case 1: 
	      fromAdapter.clear();            
	      fromAdapter.add(this.getResources().getString(R.string.radian));           
	      fromAdapter.add(this.getResources().getString(R.string.degree));              
	      fromAdapter.add(this.getResources().getString(R.string.arcminute));              
	      fromAdapter.add(this.getResources().getString(R.string.arcsecond));              
	      fromAdapter.add(this.getResources().getString(R.string.grad));              
	      fromAdapter.add(this.getResources().getString(R.string.angularmil));      
	                
	      fromAdapter.notifyDataSetChanged(); 
	      break;

	     // Area
	     case 2: 

	      fromAdapter.clear();            
	      fromAdapter.add(this.getResources().getString(R.string.squarekilometer));           
	      fromAdapter.add(this.getResources().getString(R.string.squarehectometer));              
	      fromAdapter.add(this.getResources().getString(R.string.squaredecameter));              
	      fromAdapter.add(this.getResources().getString(R.string.squaremeter));              
	      fromAdapter.add(this.getResources().getString(R.string.squaredecimeter));              
	      fromAdapter.add(this.getResources().getString(R.string.squarecentimeter));             
	      fromAdapter.add(this.getResources().getString(R.string.squaremillimeter));              
	      fromAdapter.add(this.getResources().getString(R.string.hectare));             
	      fromAdapter.add(this.getResources().getString(R.string.are));             
	      fromAdapter.add(this.getResources().getString(R.string.centiare));              
	             
	      fromAdapter.notifyDataSetChanged();  

	      break;
	 
	     // Density
	     case 3: 

	      fromAdapter.clear();            
	      fromAdapter.add(this.getResources().getString(R.string.metrictonpercubicmetre));           
	      fromAdapter.add(this.getResources().getString(R.string.kilogrampercubicmetre));              
	      fromAdapter.add(this.getResources().getString(R.string.kilogrampercubicdecimeter));              
	      fromAdapter.add(this.getResources().getString(R.string.grampercubiccentimeter));             
	                    
	      fromAdapter.notifyDataSetChanged();  
	    	 
	      break;

	     // Electric Charge
	     case 4: 

	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.coulomb));           
	      fromAdapter.add(this.getResources().getString(R.string.millicoulomb));              
	      fromAdapter.add(this.getResources().getString(R.string.microcoulomb));              
	      fromAdapter.add(this.getResources().getString(R.string.nanocoulomb));             
	      fromAdapter.add(this.getResources().getString(R.string.amperehour));             
	      fromAdapter.add(this.getResources().getString(R.string.milliamperehour));              
	      fromAdapter.add(this.getResources().getString(R.string.amperesecond));             
	      fromAdapter.add(this.getResources().getString(R.string.milliamperesecond));            
	             
	      fromAdapter.notifyDataSetChanged();

	      break;  

	     // Energy
	     case 5: 
	    
	      fromAdapter.clear();           
	      fromAdapter.add(this.getResources().getString(R.string.gigajoule));           
	      fromAdapter.add(this.getResources().getString(R.string.megajoule));              
	      fromAdapter.add(this.getResources().getString(R.string.kilojoule));              
	      fromAdapter.add(this.getResources().getString(R.string.joule));              
	      fromAdapter.add(this.getResources().getString(R.string.kilocalorie));              
	      fromAdapter.add(this.getResources().getString(R.string.calorie));              
	      fromAdapter.add(this.getResources().getString(R.string.kilowatthour));             
	      fromAdapter.add(this.getResources().getString(R.string.watthour));              
	      fromAdapter.add(this.getResources().getString(R.string.wattsecond));              
	                  
	      fromAdapter.notifyDataSetChanged(); 
	      break;

	     // Currency
	     case 6: 
	    
	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.AustraliaDollar));           
	      fromAdapter.add(this.getResources().getString(R.string.CanadaDollar));              
	      fromAdapter.add(this.getResources().getString(R.string.ChinaYuan));              
	      fromAdapter.add(this.getResources().getString(R.string.Euro));
	      fromAdapter.add(this.getResources().getString(R.string.IndiaRupee));              
           
	      fromAdapter.add(this.getResources().getString(R.string.JapanYen));              
	      fromAdapter.add(this.getResources().getString(R.string.RussiaRouble));              
	      fromAdapter.add(this.getResources().getString(R.string.SwissFranc));             
	      fromAdapter.add(this.getResources().getString(R.string.UnitedKingdomPound));              
	      fromAdapter.add(this.getResources().getString(R.string.UnitedStatesDollar));              
	      
	             
	      fromAdapter.notifyDataSetChanged();
	      break; 
	    
	     // Fuel Consumption
	     case 7: 
	    
	      fromAdapter.clear();   
	      fromAdapter.add(this.getResources().getString(R.string.litreper100kilometers));           
	      fromAdapter.add(this.getResources().getString(R.string.litreperkilometer));              
	      fromAdapter.add(this.getResources().getString(R.string.gallonper100kilometers));              
	      fromAdapter.add(this.getResources().getString(R.string.gallonperkilometer));              
	           
	             
	      fromAdapter.notifyDataSetChanged();
	      
	      break;  

	     // Illuminance
	     case 8: 

	      fromAdapter.clear();            
	      fromAdapter.add(this.getResources().getString(R.string.lux));           
	      fromAdapter.add(this.getResources().getString(R.string.lumenpersquaremeter));              
	      fromAdapter.add(this.getResources().getString(R.string.lumenpersquarecentimeter));              
	      fromAdapter.add(this.getResources().getString(R.string.phot));              
	      fromAdapter.add(this.getResources().getString(R.string.nox));                
	             
	      fromAdapter.notifyDataSetChanged();
	      break;
	                                               
	     // Length
	     case 9: 
	    
	      fromAdapter.clear();            
	      fromAdapter.add(this.getResources().getString(R.string.gigameter));           
	      fromAdapter.add(this.getResources().getString(R.string.megameter));              
	      fromAdapter.add(this.getResources().getString(R.string.kilometer));              
	      fromAdapter.add(this.getResources().getString(R.string.hectometer));
	      fromAdapter.add(this.getResources().getString(R.string.decameter));              
	      fromAdapter.add(this.getResources().getString(R.string.meter));              
	      fromAdapter.add(this.getResources().getString(R.string.decimeter));             
	      fromAdapter.add(this.getResources().getString(R.string.centimeter));              
	      fromAdapter.add(this.getResources().getString(R.string.millimeter));
	      fromAdapter.add(this.getResources().getString(R.string.micrometer));              
	      fromAdapter.add(this.getResources().getString(R.string.nanometer));              
	      fromAdapter.add(this.getResources().getString(R.string.picometer));             
	      fromAdapter.add(this.getResources().getString(R.string.femtometer));              
	      fromAdapter.add(this.getResources().getString(R.string.internationalmile));              
	      fromAdapter.add(this.getResources().getString(R.string.yard));             
	      fromAdapter.add(this.getResources().getString(R.string.foot));      
	      fromAdapter.add(this.getResources().getString(R.string.inch));      
	             
	      fromAdapter.notifyDataSetChanged();
	      break;
	    
	     // Mass           
	     case 10: 

	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.kilogram));           
	      fromAdapter.add(this.getResources().getString(R.string.hectogram));              
	      fromAdapter.add(this.getResources().getString(R.string.decagram));              
	      fromAdapter.add(this.getResources().getString(R.string.gram));
	      fromAdapter.add(this.getResources().getString(R.string.decigram));              
	      fromAdapter.add(this.getResources().getString(R.string.centigram));              
	      fromAdapter.add(this.getResources().getString(R.string.milligram));              
	      fromAdapter.add(this.getResources().getString(R.string.metrickilotonne));             
	              
	      fromAdapter.add(this.getResources().getString(R.string.metrichectotonne));              
	      fromAdapter.add(this.getResources().getString(R.string.metricdecatonne));              
	      fromAdapter.add(this.getResources().getString(R.string.metrictonne));              
	      fromAdapter.add(this.getResources().getString(R.string.metricdecitonne));              
	      fromAdapter.add(this.getResources().getString(R.string.metriccentitonne));              
	      fromAdapter.add(this.getResources().getString(R.string.metricmillitonne));                
	             
	      fromAdapter.notifyDataSetChanged();
	      break;
	    
	     // Digital Storage  
	     case 11: 

	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.bte));           
	      fromAdapter.add(this.getResources().getString(R.string.kilobyte));              
	      fromAdapter.add(this.getResources().getString(R.string.megabyte));              
	      fromAdapter.add(this.getResources().getString(R.string.gigabyte));              
	      fromAdapter.add(this.getResources().getString(R.string.terabyte));              
	      fromAdapter.add(this.getResources().getString(R.string.petabyte));             
	      fromAdapter.add(this.getResources().getString(R.string.exabyte));              
	      fromAdapter.add(this.getResources().getString(R.string.zettabyte));              
	      fromAdapter.add(this.getResources().getString(R.string.yottabyte));              
	      fromAdapter.add(this.getResources().getString(R.string.kibibyte));              
	      fromAdapter.add(this.getResources().getString(R.string.mebibyte));              
	      fromAdapter.add(this.getResources().getString(R.string.gibibyte));              
	      fromAdapter.add(this.getResources().getString(R.string.tebibyte));              
	      fromAdapter.add(this.getResources().getString(R.string.exbibyte));              
	      fromAdapter.add(this.getResources().getString(R.string.zebibyte));              
	      fromAdapter.add(this.getResources().getString(R.string.yobibyte));              
	      fromAdapter.add(this.getResources().getString(R.string.bit));              
	      fromAdapter.add(this.getResources().getString(R.string.kilobit));              
	      fromAdapter.add(this.getResources().getString(R.string.megabit));              
	      fromAdapter.add(this.getResources().getString(R.string.gigabit));              
	      fromAdapter.add(this.getResources().getString(R.string.terabit));              
	      fromAdapter.add(this.getResources().getString(R.string.petabit));              
	      fromAdapter.add(this.getResources().getString(R.string.exabit));              
	      fromAdapter.add(this.getResources().getString(R.string.zettabit));              
	      fromAdapter.add(this.getResources().getString(R.string.yottabit));                
	             
	      fromAdapter.notifyDataSetChanged();
	      break;
	    
	     // Number System
	     case 12: 

	      fromAdapter.clear();             
	      // These four names are the strings that the source-unit handler and fieldValue compare
	      // against: decimal, binary, octal and hexadecimal.
	      fromAdapter.add(this.getResources().getString(R.string.decimal));           
	      fromAdapter.add(this.getResources().getString(R.string.binary));              
	      fromAdapter.add(this.getResources().getString(R.string.octal));              
	      fromAdapter.add(this.getResources().getString(R.string.hexadecimal));              
	               
	      fromAdapter.notifyDataSetChanged();
	      break;
	        
	     // Power
	     case 13: 

	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.petawatt));           
	      fromAdapter.add(this.getResources().getString(R.string.terawatt));              
	      fromAdapter.add(this.getResources().getString(R.string.gigawatt));              
	      fromAdapter.add(this.getResources().getString(R.string.megawatt));   
	      fromAdapter.add(this.getResources().getString(R.string.kilowatt));   
	      fromAdapter.add(this.getResources().getString(R.string.watt));   
	      fromAdapter.add(this.getResources().getString(R.string.milliwatt));   
	      fromAdapter.add(this.getResources().getString(R.string.microwatt));   
	      fromAdapter.add(this.getResources().getString(R.string.nanowatt));   
	      fromAdapter.add(this.getResources().getString(R.string.picowatt));
	      fromAdapter.add(this.getResources().getString(R.string.femtowatt));
	      fromAdapter.add(this.getResources().getString(R.string.zeptowatt));
	           
	      fromAdapter.add(this.getResources().getString(R.string.metrichorsepower));
	      fromAdapter.add(this.getResources().getString(R.string.mechanicalhorsepower));
	      
	      fromAdapter.notifyDataSetChanged();
	      break;

	     // Pressure
	     case 14: 
	    
	      fromAdapter.clear();            
	      fromAdapter.add(this.getResources().getString(R.string.megapascal));           
	      fromAdapter.add(this.getResources().getString(R.string.kilopascal));              
	      fromAdapter.add(this.getResources().getString(R.string.hectopascal));              
	      fromAdapter.add(this.getResources().getString(R.string.pascal));              
	      fromAdapter.add(this.getResources().getString(R.string.bar));              
	      fromAdapter.add(this.getResources().getString(R.string.millibar));              
	      fromAdapter.add(this.getResources().getString(R.string.technicalatmosphere));              
	      fromAdapter.add(this.getResources().getString(R.string.physicalatmosphere));              
	                 
	      fromAdapter.notifyDataSetChanged();
	      break;
	  
	     // Speed  
	     case 15: 

	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.meterspersecond));           
	      fromAdapter.add(this.getResources().getString(R.string.kilometerspersecond));              
	      fromAdapter.add(this.getResources().getString(R.string.kilometersperhour));              
	      fromAdapter.add(this.getResources().getString(R.string.metersperminute));              
	      fromAdapter.add(this.getResources().getString(R.string.milespersecond));              
	      fromAdapter.add(this.getResources().getString(R.string.milesperhour));              
	      fromAdapter.add(this.getResources().getString(R.string.footpersecond));              
	      fromAdapter.add(this.getResources().getString(R.string.footperminute));             
	      fromAdapter.add(this.getResources().getString(R.string.minuteperkilometer));              
	      fromAdapter.add(this.getResources().getString(R.string.secondperkilometer));              
	      fromAdapter.add(this.getResources().getString(R.string.secondper100meters));              
	      fromAdapter.add(this.getResources().getString(R.string.minutepermile));              
	      fromAdapter.add(this.getResources().getString(R.string.secondpermile));              
	                 
	      fromAdapter.notifyDataSetChanged();
	      break;
	        
	     // Temperature  
	     case 16: 
	         
	    	fromAdapter.clear();             
	    	fromAdapter.add(this.getResources().getString(R.string.Kelvin));           
	    	fromAdapter.add(this.getResources().getString(R.string.celsius));              
	    	fromAdapter.add(this.getResources().getString(R.string.fahrenheit));              
	    	fromAdapter.add(this.getResources().getString(R.string.rankine));              
	    	fromAdapter.add(this.getResources().getString(R.string.gradnewton));              
	    	fromAdapter.add(this.getResources().getString(R.string.reaumur));              
	    	fromAdapter.add(this.getResources().getString(R.string.graddelisle));              
	    	fromAdapter.add(this.getResources().getString(R.string.gradromer));    	     	                 
	    	             
	    	fromAdapter.notifyDataSetChanged();
	    	break;
	     // Time   
	     case 17: 

	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.year));           
	      fromAdapter.add(this.getResources().getString(R.string.week));              
	      fromAdapter.add(this.getResources().getString(R.string.day));              
	      fromAdapter.add(this.getResources().getString(R.string.hour));              
	      fromAdapter.add(this.getResources().getString(R.string.minute));              
	      fromAdapter.add(this.getResources().getString(R.string.second));              
	      fromAdapter.add(this.getResources().getString(R.string.millisecond));              
	                 
	      fromAdapter.notifyDataSetChanged();
	      break;
	    	 
     // Volume
	     case 18: 

	      fromAdapter.clear();             
	      fromAdapter.add(this.getResources().getString(R.string.kiloliter));           
	      fromAdapter.add(this.getResources().getString(R.string.hectoliter));              
	      fromAdapter.add(this.getResources().getString(R.string.decaliter));              
	      fromAdapter.add(this.getResources().getString(R.string.liter));
	      fromAdapter.add(this.getResources().getString(R.string.deciliter));              
	      fromAdapter.add(this.getResources().getString(R.string.centiliter));              
	      fromAdapter.add(this.getResources().getString(R.string.milliliter));             
	                 
	      fromAdapter.notifyDataSetChanged();
	      break;
	     }

	    // The first unit of the new list becomes the source. selectedFrom is read from the spinner
	    // directly, so the convert() call at the end already sees the new category's unit.
	    fromSpinner.setSelection(0);
	    this.selectedFrom=this.fromSpinner.getItemAtPosition(0).toString(); 
	    
	    
	       
	 }
	   
       
	   else if (view.getParent() == fromSpinner) 					
	   {          
	    // The old unit is saved before it is replaced, so fieldValue can read the field in the
	    // base it was typed in.
	    String previousFrom = this.selectedFrom;
	    this.selectedFrom = fromSpinner.getSelectedItem().toString();

	    // Choosing binary rewrites the decimal field with the binary digits of its truncated
	    // value, read in the unit chosen before. For example, "5.9" becomes 5 and then "101", and
	    // octal "17" becomes "1111". Text that is no number yet, such as "-", stays as it is.
	    if (this.selectedFrom.equals(this.getResources().getString(R.string.binary))&& !valueEditText.getText().toString().equals("")) 
	    { 				 
	     try {
	      long valueTemp = fieldValue(previousFrom);
	      valueEditText.setText(Long.toBinaryString(valueTemp));
	     } catch (NumberFormatException e) {
	     }
	    }	   
	    
	    // Choosing hexadecimal only moves the value when the hex field is still empty. The
	    // truncated value, read in the unit chosen before, goes into the hex field, and the decimal
	    // field is hidden and emptied, so convert() takes the hex path. Text that is no number
	    // yet, such as "-", stays in the decimal field.
	    if (this.selectedFrom.equals(this.getResources().getString(R.string.hexadecimal))&& hexaEditText.getText().toString().equals("")&& !valueEditText.getText().toString().equals("")) 
	    { 
	     // doubleValue is refreshed from the decimal text before the move, and a parse failure
	     // here skips the whole swap, visibility included. For binary text "101" it becomes 101,
	     // read as decimal.
	     try {
	      doubleValue = Double.parseDouble(valueEditText.getText().toString());
	      long valueTemp = fieldValue(previousFrom);
	  	          
	      valueEditText.setVisibility(View.GONE);
	      hexaEditText.setVisibility(View.VISIBLE);
	          
	      // Base-16 digits are upper-cased, so 255 becomes "FF". A negative value keeps its
	      // leading minus, as in "-FF".
	      hexaEditText.setText(Long.toString(valueTemp, 16).toUpperCase());

	      valueEditText.setText("");  
	     } catch (NumberFormatException e) {
	     }
	 
	    }      
	    else 
	    { 	
	     // This else pairs with the hexadecimal check only. It runs for every other unit, binary
	     // included, and also for hexadecimal when the hex field already holds text or the decimal
	     // field is empty. It shows the decimal field and hides the hex one.
	     hexaEditText.setVisibility(View.GONE);
	     valueEditText.setVisibility(View.VISIBLE);

	     // Coming back from hexadecimal: the hex text is read in base 16 and written into the
	     // decimal field in the chosen base. For example, "1F" gives 31 for decimal, "11111" for
	     // binary and "37" for octal. Non-hex characters, or more than 16 hex digits, leave the
	     // hex text for convert() to refuse.
	     if (valueEditText.getText().toString().equals("") && !hexaEditText.getText().toString().equals("") )   
	     {     
         try {
	      if (this.selectedFrom.equals(this.getResources().getString(R.string.decimal)))
	      {   
	       // Example: "FF" gives 255. A minus sign is accepted, so "-1F" gives -31.
	       long valueTemp = Long.parseLong(hexaEditText.getText().toString(),16); 
	       valueEditText.setText(Long.toString(valueTemp));
	      }
	      else 
	      if (this.selectedFrom.equals(this.getResources().getString(R.string.binary)))
	      {   
	       // The binary digits go in as text: read back as a decimal long they would overflow from
	       // hex 80000 (2^19) on.
	       String valueTemp = Long.toBinaryString(Long.parseLong(hexaEditText.getText().toString(),16)); 
	       valueEditText.setText(valueTemp);
	      }
	      else 
	      if (this.selectedFrom.equals(this.getResources().getString(R.string.octal)))
	      {   
	       // The octal digits go in as text, as the binary ones do.
	       String valueTemp = Long.toOctalString(Long.parseLong(hexaEditText.getText().toString(),16)); 
	       valueEditText.setText(valueTemp);
	      }
	        
	      // Reached only after a successful parse. Emptying the hex field makes convert() read the
	      // new decimal text. This also runs when the chosen unit matches none of the three names
	      // above, in which case the hex text is dropped without being moved.
	      hexaEditText.setText("");                                                                   
         } catch (NumberFormatException e) {
         }
	     }  

	     else valueText = valueEditText.getText().toString();		
	     

	    }	   
	   } 	       
	   else return;
	   // Runs after either spinner's change, with selectedFrom already updated. When both fields
	   // are empty, the branch above has set valueText to "", and convert() then leaves the list
	   // as it was.
	   convert();		   
	 }

	 /**
	  * Required by the listener interface; losing the selection changes nothing.
	  */
	 public void onNothingSelected(AdapterView parent) { }

	 /**
	  * Adds a banner into the R.id.banner frame on the first resume.
	  */
	 @Override
		protected void onResume() {
		    // Any exception while building the banner is logged and swallowed, so the screen still
		    // resumes.
		    try {

		        FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
		        // One banner a screen: a later resume finds it in place and adds no other.
		        if (layout.getChildCount() == 0) {
		            // The AdView is built in code with the standard banner size and the unit id,
		            // and is added to the frame before loadAd is called.
		            final AdView mAdView = new AdView(this);
		            mAdView.setAdSize(AdSize.BANNER);             
		            mAdView.setAdUnitId(adUnitId);
		            layout.addView(mAdView);
		            mAdView.loadAd(new AdRequest.Builder().build());
		        }

		    } catch (Exception e) {
		        // String.valueOf turns a null exception message into the text "null" before
		        // logging.
		        Log.e("exception in admob", String.valueOf(e.getMessage()));
		    }

		    // Called after the banner work, and reached even when that work fails, since the catch
		    // ends the try.
		    super.onResume();
		}

	 @Override
	 protected void onDestroy() {
		 // A newer screen may have taken the place already; only this one's own is dropped.
		 if (instance == this)
			 instance = null;
		 super.onDestroy();
	 }

}

/*
 * An Android screen that shows one entry from a fixed list of titled supplications and lets the
 * user step backward and forward through it. Setup reads the starting index from the launching
 * intent, tells the custom drawing view which sound resource matches that index, and places the
 * text and two arrow views over it at fixed coordinates. Each arrow tap clamps the index to the
 * list bounds, releases the current speech, resets the view's state and points it at the new
 * sound. The index field is shared by the listener, the text and the view; the speech is stopped
 * on pause and released on destroy.
 */
package com.talvotia.muslimkid.supplications;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.R;

public class Supplications extends AppCompatActivity {
    AbsoluteLayout pAbsoluteLayout;
    Supplications_View supplications_View;
    TextView supplication_tView, go_left_tView, go_right_tView;

    /**
     * Zero-based position into set_of_supplication; navigation keeps it within 0 and length minus
     * one, but the value read from the intent is not range-checked.
     */
    int current_supplication = 0;
    /**
     * Each row holds a title at index 0 and its text at index 1; row order must match the numbered
     * sound resources, since row i plays daily_supplication_(i+1).
     */
    String[][] set_of_supplication={

    		{"عند الاستيقاظ من النوم","الحمد لله الذي أحيانا بعد ما اماتنا و اليه النشور"},
    	    {"قبل دخول الحمام","بسم الله. اللهم اني أعوذ بك من الخبث و الخبائث"},
    	    {"بعد الخروج من الحمام","غفرانك"},
    	    {"عند لبس الملابس","الحمد لله الذي كساني هذا الثوب و رَزَقَنِيهْ من غير حَوْلٍ مني و ﻻ قوة."},
    	    {"قبل خلع الملابس","بسم الله."},
    	    {"دعاء ما قبل الأكل","بسم الله."},
    	    {"دعاء الانتهاء من الطعام","الحمد لله"},
    	    {"عند الافطار في رمضان","ذهب الظمأ و ابتلت العروق وثبت اﻷجر ان شاء الله."},
    	    {"عند الوضوء","بسم الله."},
    	    {"عند الانتهاء من الوضوء"," اشهد ان ﻻ اله الا الله وحده ﻻ شريك له و اشهد ان محمدا عبده و رسوله."},
    	    {"عند سماع الأذان","الله اكبر. الله أكبر. اشهد ان ﻻ اله الا الله.  اشهد ان ﻻ اله الا الله. اشهد ان محمدا رسول الله. حي على الصلاة. ﻻ حول و لا قوة الا بالله. حي على الفلاح. ﻻ حول و لا قوة الا بالله. الله اكبر. الله أكبر. ﻻ اله الا الله."},
    	    {"عند الذهاب الى المسجد","اللهم اجعل في قلبي نورا, و في بصري نورا, و في سمعي نورا, و عن يميني نورا, و عن شمالي نورا, و من فوقي نورا, و من تحتي نورا, و من أمامي و خلفي نورا , و اجعل لي نورا."},
    	    {"عند دخول المسجد","أعوذ بالله العظيم, و بوجهه الكريم, و سلطانه القديم, من الشيطان الرجيم, بسم الله و السلام على رسول الله. اللهم افتح لي ابواب رحمتك"},
    	    {"عند الخروج من المسجد","بسم الله و الصلاة و السلام على رسول الله, اللهم اني اسألك من فضلك, اللهم اعصمني من الشيطان الرجيم"},
    	    {"دعاء طرد الوسواس","أعوذ بالله من الشيطان الرجيم."},
    	    {"عند دخول البيت","بسم الله ولجنا,و بسم الله خرجنا, و على ربنا توكلنا."},
    	    {"عند الخروج من البيت","بسم الله, توكلت على الله, و ﻻ حول و لا قوة الا بالله."},
    	    {"دعاء الركوب و السفر","بسم الله و الحمد لله و سبحان الذي سخر لنا هذا و ما كنا له مقرِنين. و انا الى ربنا لمنقلبون. الحمد لله, الحمد لله, الحمد لله, الله أكبر, الله أكبر, الله أكبر,سبحانك اللهم اني ظلمت نفسي فاغفر لي, انه لا يغفر الذنوب اﻻ انت."},
    	    {"دعاء البلاء","إنا لله و انا اليه راجعون."},
    	    {"دعاء دخول السوق","ﻻ اله الا الله و حده لا شريك له, له الملك و له الحمد يحيي و يميت, بيده الخير, و هو على كل شيء قدير."},
    	    {"عند الغضب","أعوذ بالله من الشيطان الرجيم."},
    	    {"عند نزول المطر","اللهم صَيِّبا نفعا"},
    	    {"بعد نزول المطر","نزل المطر بفضل الله و رحمته"},
    	    {"دعاء رؤية الأحلام المزعجة","أعوذ بكلمات الله التامات من غضبه و عقابه و شر عباده , و من هَمَزات الشياطين."},
    	    {"عندما انت تعطس","الحمدلله"},
    	    {"عندما أحدهم يعطس","يرحمك الله"},
    	    {"عند الفرحة او اﻷعجاب","سبحان الله و الله اكبر."},
    	    {"عند سماع الرعد","سبحان الله الذي يسبح الرعد بحمده و الملائكة من خِيفَتِه."},
    	    {"عند العاصفة الشديدة","اللهم اني اسألك خيرها و أعوذ بك من شرها."},
    	    {"دعاء ما قبل النوم"," بإسمك اللهم أموت و أحيا"},
    	};
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {                   
    	super.onCreate(savedInstanceState);
    	
         // Leaves orientation to the system, so the screen can rotate even though every child is
         // placed at fixed pixel coordinates.
         setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
         
	        
	        try
	        {		        	        			
	    		pAbsoluteLayout=new AbsoluteLayout(this);
	    		supplications_View=new Supplications_View(this);               	    		
	    		// Added before the text views, so the drawing view sits underneath them, because
	    		// later children are drawn on top.
	    		pAbsoluteLayout.addView(supplications_View);
	    		 supplication_tView=new TextView(this); 
	    		 go_left_tView=new TextView(this);
	    		 go_right_tView=new TextView(this);
	    		 
	    		 // read the initial supplication index passed by the launching intent
	    		 Intent intent = getIntent();
	             Bundle bundle = intent.getExtras();
	    		 // The extra arrives as a String and is parsed here; a missing bundle, a missing
	    		 // key or non-numeric text throws, and the catch below then skips setContentView.
	    		 current_supplication=Integer.parseInt(bundle.getString("requested_supplication_listview_index"));
                 // The sound name is one-based while the index is zero-based: index 0 gives
                 // daily_supplication_1 and the last of the 30 rows, index 29, gives
                 // daily_supplication_30.
                 supplications_View.current_sound_resource_name="daily_supplication_"+(current_supplication+1);
                 supplications_View.invalidate();
           	
	    		 OnClickListener my_go_listener= new OnClickListener() { 

	        		  @Override
	        		  public void onClick(View v) {         
	        			  // One listener serves both arrows and tells them apart by reference
	        			  // comparison with the clicked view.
	        			  if (v==go_left_tView){
	        				// At the first entry a left tap leaves the index at 0, yet the speech
	        				// release and state reset below still run for that same entry.
	        				if(current_supplication<=0){current_supplication=0;}
	        				else {current_supplication=current_supplication-1;}
	        			  }
	        			  if (v==go_right_tView){
	        				// Upper bound is length minus one, 29 here; a right tap from 28 gives
	        				// 29, and any further tap stays at 29.
	        				if (current_supplication>=set_of_supplication.length-1){current_supplication=set_of_supplication.length-1;}
	        			    else {current_supplication=current_supplication+1;} 
	        			  }	        			  	
	        			  // Resetting state before switching the sound name makes the view start
	        			  // over for the new entry instead of carrying the previous entry's
	        			  // progress; the current speech is released so that it stops.
	        			  supplications_View.kid_saying_supplication.speech.release();
	        			  supplications_View.state=0;
	        			supplications_View.current_sound_resource_name="daily_supplication_"+(current_supplication+1);
	        			  // Unlike the initial text, this separates title and body with two line
	        			  // breaks.
	        			  supplication_tView.setText(set_of_supplication[current_supplication][0]+":\n\n"+set_of_supplication[current_supplication][1]); 
	        		    supplications_View.invalidate();	        			  	
			         }};
	    		
	                 // An out-of-range index from the intent throws here and is caught below, so
	                 // nothing is shown.
	                 supplication_tView.setText(set_of_supplication[current_supplication][0]+":\n"+set_of_supplication[current_supplication][1]);
		    		 supplication_tView.setTextColor(Color.BLACK);
		    		 supplication_tView.setTextSize(25);
		    		 supplication_tView.setVisibility(TextView.VISIBLE);
		    		 
		    		 go_left_tView.setTextColor(Color.BLACK);
		    		 go_left_tView.setTextSize(25);
		    		 go_left_tView.setBackgroundResource(R.drawable.previous_arabic_1);
		    		 go_left_tView.setVisibility(TextView.VISIBLE);
		    		 go_left_tView.setGravity(Gravity.START);
		    		 go_left_tView.setOnClickListener(my_go_listener);
		    		 go_left_tView.setWidth(20);
		    		 
		    		 go_right_tView.setTextColor(Color.BLACK);
		    		 go_right_tView.setTextSize(25);
		    		 go_right_tView.setBackgroundResource(R.drawable.next_arabic_1);
		    		 go_right_tView.setVisibility(TextView.VISIBLE);
		    		 go_right_tView.setGravity(Gravity.END);
		    		 go_right_tView.setWidth(20);
		    		 go_right_tView.setOnClickListener(my_go_listener);
		    		 
		    		 
		    		 
		    		 // The x and y given to the constructor are overwritten by the field
		    		 // assignments below, so the left arrow actually sits at 250, 450.
		    		 AbsoluteLayout.LayoutParams go_left_tView_layout_params = new AbsoluteLayout.LayoutParams(
		    					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
		    					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
		    					20,10);  
		    		 go_left_tView_layout_params.x=250;
		    		 go_left_tView_layout_params.y=450;
		    		
		    		 AbsoluteLayout.LayoutParams go_right_tView_layout_params = new AbsoluteLayout.LayoutParams(
		    					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
		    					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
		    					20,10);  
		    		 // Placed 100 pixels to the right of the left arrow on the same row.
		    		 go_right_tView_layout_params.x=350;
		    		 go_right_tView_layout_params.y=450;
		    		 
		   		 
		    		 AbsoluteLayout.LayoutParams supplication_tView_layout_params = new AbsoluteLayout.LayoutParams(
		    					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
		    					AbsoluteLayout.LayoutParams.WRAP_CONTENT, 
		    					50,50);  
		    		 
		    		 supplication_tView.setGravity(Gravity.CENTER);
		    		 supplication_tView_layout_params.x=25;
		    		 supplication_tView_layout_params.y=50;
		    		 // A fixed width of 400 makes long entries wrap inside the centred text block,
		    		 // which starts at 25, 50.
		    		 supplication_tView.setWidth(400);
		    		 
		    		 pAbsoluteLayout.addView(go_left_tView,go_left_tView_layout_params);
		    		 pAbsoluteLayout.addView(go_right_tView,go_right_tView_layout_params);
		    		 pAbsoluteLayout.addView(supplication_tView,supplication_tView_layout_params);
		    		 // Runs only when every step above succeeded; after any exception the activity
		    		 // shows no layout.
		    		 setContentView(pAbsoluteLayout);	    		
	    		 		    	
	    	} 
	        
	        catch(Exception ex)
	        {
	        	// Setup failures are only printed, so the activity stays open without content
	        	// instead of crashing.
	        	ex.printStackTrace();
	        }
	    }
	    
	@Override
	protected void onPause() {
		try {
			super.onPause();		
			// Stopping rather than releasing on pause; any exception, such as a missing speech
			// object, is printed and ignored.
			supplications_View.kid_saying_supplication.speech.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The speech stopped on pause is released when the screen closes.
		try {
			supplications_View.kid_saying_supplication.speech.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		

}

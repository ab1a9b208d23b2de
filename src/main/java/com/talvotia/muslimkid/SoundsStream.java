/*
 * Shows a list of audio clips read from an XML resource and plays them one at a time or in
 * sequence. A clip that is neither a bundled raw resource nor already saved is first downloaded
 * over HTTP into the app's external files directory. load_sounds fills two lists that are matched
 * by position: titles for the list view and file names for play_id. play_id picks the source and
 * starts the single shared MediaPlayer plus a playupdt task that drives the seek bar, or it starts
 * an asyncdownload whose onPostExecute calls play_id again once the file is saved. The downloading
 * flag blocks new playback while a download runs, and the all/ctpp pair lets the completion
 * listener step through every clip in order.
 */
package com.talvotia.muslimkid;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotia.muslimkid.utils.AdsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SoundsStream extends AppCompatActivity {
	// model
	List<String> model = new ArrayList<String>();
	ArrayAdapter<String> adapter = null;
	// model++
		List<RichItem> modelr = new ArrayList<RichItem>();
		RichItemAdapter adapterr = null;
	//stuff
		List<String>filename=new ArrayList<String>();
		/**
		 * Taken from the "path" extra; it names the raw XML resource and is also the folder
		 * segment of each download URL.
		 */
		String nat="";
		int cpos=0;
		/**
		 * True while a Play All sequence runs; ctpp is the index of the clip it is currently on.
		 */
		boolean all=false;
		int ctpp=0;
		//download 
	ProgressBar pg;
	MediaPlayer mp;
	asyncdownload ad;
	SeekBar seek;
	/**
	 * True while a finger is on the seek bar, so only user drags, not progress pushed by playupdt,
	 * make onProgressChanged seek.
	 */
	boolean touch_meth=false;
	/**
	 * d holds the index of the row being downloaded, which the download task's callbacks read to
	 * update that row's icon and to play it afterward.
	 */
	int d,dd;//this is used to assign current downloaded idx
	playupdt plp;
	Button Play,Stop,PlayAll;
    /**
     * Keyed by item title; a value of 1 marks a clip as already downloaded, and a missing key
     * reads as 0.
     */
    public SharedPreferences fsc ;
    
    @Override
	protected void onResume() {
		super.onResume();
		new AdsManager(this).showAdActivity(R.id.ad);
	}

	ListView list;
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.listview_sound_stream);
            fsc= getSharedPreferences(getPackageName(),
                    Context.MODE_PRIVATE);
            
            // force portrait
    		setRequestedOrientation(
    				            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            adapterr=  new RichItemAdapter(this, R.layout.list_rich_item, modelr) ;
            pg= (ProgressBar) findViewById(R.id.pgb);
            Play=(Button)findViewById(R.id.play);
            Play.setOnClickListener(new OnClickListener() {
            			
            			@Override
            			public void onClick(View v) {
                           // Ignored during a download, because play_id would release the player
                           // and return without starting anything.
                           if(downloading)return;
                            if(mp!=null){	
            				 if(mp!=null && mp.isPlaying()){
            					 mp.pause();
            					 Play.setBackgroundResource(R.drawable.play);
            				 }else{
            					 if(mp!=null){
            						 mp.start();
                   					 Play.setBackgroundResource(R.drawable.pause);
            					 }
            				 }
                            }else{
                            		// With no player yet, Play starts from the first clip.
                            		play_id(0);
                            }
            			}
            		});
                
            Stop=(Button)findViewById(R.id.stop);
            Stop.setOnClickListener(new OnClickListener() {
            			
            			@Override
            			public void onClick(View v) {
            				// During a download Stop cancels the task, and its onCancelled resets
            				// the row icon and deletes the partial file; otherwise Stop ends
            				// playback and the seek updater.
            				if(downloading){
            					pg.setProgress(0);
            					ad.cancel(true);//stop downloading
            				}else{
                        		if(plp!=null){//stop playing
         		    		  			plp.cancel(true);
         		    		  			plp=null;
         		    		  	}
            					if(mp!=null){
            						mp.release();
            						mp=null;
            					}
            				}
                        	Play.setBackgroundResource(R.drawable.play);
                        	// Clearing these ends any Play All sequence, so the completion
                        	// listener will not move to the next clip.
                        	all=false;
                        	ctpp=0;
            			}
            		});
            PlayAll=(Button)findViewById(R.id.playall);
            PlayAll.setOnClickListener(new OnClickListener() {
            			
            			@Override
            			public void onClick(View v) {
            				if(downloading)return;

            					ctpp=0;
            					play_id(0);
            					Play.setBackgroundResource(R.drawable.pause);
            					// Set after play_id returns; that is still early enough, because
            					// the completion listener that reads it runs only when the clip
            					// finishes.
            					all=true;

            			}
            		});
            
            seek=(SeekBar)findViewById(R.id.seekbar);
            	seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            		   @Override
            		   public void onStopTrackingTouch(SeekBar seekBar) {
            			   if(mp!=null && mp.isPlaying()){				
            					// Maps the 0–100 bar value to milliseconds, e.g. duration 120000
            					// ms at progress 25 seeks to 30000 ms.
            					mp.seekTo(( (mp.getDuration()*seekBar.getProgress()/100) ));
            					
            			   }else{
            				   seekBar.setProgress(0);							
            			   }
            		   }

            		   @Override
            		   public void onStartTrackingTouch(SeekBar seekBar) {
            			   if(mp!=null && mp.isPlaying()){				
            					mp.seekTo( ((mp.getDuration()*seekBar.getProgress()/100) ));
            			   }else{
            				   seekBar.setProgress(0);					
            			   }

            		   }

            		   @Override
            		   public void onProgressChanged(SeekBar seekBar, int progress,
            		     boolean fromUser) {
            			   if(touch_meth){
                			   if(mp!=null && mp.isPlaying()){				
                					mp.seekTo( ( (mp.getDuration()*seekBar.getProgress()/100)) );		
                			   }else{
                				   seekBar.setProgress(0);					
                			   }
                			   Log.v("ff", "DUUUUUDE");
            			   }
            		   }
            	  });
            	seek.setOnTouchListener(new OnTouchListener() { 
            	      @Override
            	        public boolean onTouch(View v, MotionEvent event) {
            			// Any action other than ACTION_UP counts as still touching; returning
            			// false lets the SeekBar handle the event itself.
            			touch_meth=(event.getAction()!=MotionEvent.ACTION_UP);
           	        	return false;
            	      } 
            	    });
            	
            	
            // The extras must contain "path", and it must name a raw resource holding the list
            // XML.
            nat =getIntent().getExtras().getString("path");
            load_sounds(nat);
  
            list = (ListView)findViewById(R.id.list);
            list.setAdapter(adapterr);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            		if(!downloading){
            		Play.setBackgroundResource(R.drawable.pause);
            		ctpp=0;
            		all=false;
            		play_id(position);
            		}
            // increase popups count
            	new AdsManager(SoundsStream.this).increasePopCount();
            	}
            });
    }
	/**
	 * Resolves a clip by stripping ".mp3" from its lowercased name; e.g. "Surah1.MP3" becomes
	 * "surah1". That name is first looked up as a raw resource, then tried as "surah1.mp3" in the
	 * external files dir, and if neither exists a download is started. The old updater and player
	 * are always torn down first, even when a running download then makes the method return.
	 */
	private void play_id(int id) {
		dd=id;
		
		if(plp!=null){
			plp.cancel(true);
			plp=null;
		}
		
	    // release the current player
		if(mp!=null){
			mp.release();
			mp=null;
		}
	   //lets see if we r already downloading,
		// if so, LEAVE!
		if(downloading)return;
		/*if its a priviously saved file = read it
		 * else play from assets if it exissts
		 */
		File f = new File(getExternalFilesDir(null), filename.get(id).toLowerCase().replace(".mp3", "") + ".mp3");
		if(getResources().getIdentifier(filename.get(id).toLowerCase().replace(".mp3", ""), "raw", getPackageName())!=0){	
			mp=load_sound(getResources(), getResources().getIdentifier(filename.get(id).toLowerCase().replace(".mp3", ""), "raw", getPackageName()));
		}else{
			if(!f.exists()){
				// Remembered so the download callbacks know which row to update and replay.
				d=id;
				RichItem item=adapterr.getItem(id);
				item.icon=R.drawable.dwning;
				adapterr.notifyDataSetChanged();
				ad=new asyncdownload ();
				// The method stops here; onPostExecute calls play_id with the same index once the
				// file is saved.
				ad.execute(filename.get(id).toLowerCase().replace(".mp3", "")+".mp3");
				//return here so it won't continuue
				return;
			}else{
				mp=load_sound_mem(filename.get(id).toLowerCase().replace(".mp3", ""));
			}
		}
		// A null player means loading failed, and nothing starts.
		if(mp!=null){
		    mp.setOnCompletionListener(cpl);
		    mp.setOnErrorListener(err);
			// One playupdt task per player, so the seek bar follows only the current clip.
			mp.seekTo(0);
			mp.start();
			plp=new playupdt();
			plp.execute();
			Play.setBackgroundResource(R.drawable.pause);
		}
	}
	
	
@Override
protected void onDestroy() {
	// will release all here as this activity is gonna be destroyed
	super.onDestroy();
	// Stops the updater, the player and any running download so none of them outlives the
	// activity.
	if(plp!=null){
		plp.cancel(true);
		plp=null;
	}
    // release the current player
	if(mp!=null){
		mp.release();
		mp=null;
	}
	if(ad!=null){
		ad.cancel(true);
		ad=null;
	}
}   
    
	/**
	 * Parses the raw XML resource named uri. Each "display" element becomes a list row, with a
	 * saved icon when fsc already holds a nonzero value for its text, and each "file" element's
	 * text is appended to filename. Rows and files are paired by their order in the document.
	 */
	void load_sounds(String uri) {

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try {
                db = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
                e.printStackTrace();
        }
        Document doc = null;

        try {
                doc = db.parse(getResources().openRawResource(
                                getResources().getIdentifier(uri, "raw", getPackageName())));
        } catch (SAXException e) {
                e.printStackTrace();
        } catch (IOException e) {
                e.printStackTrace();
        }
        Element docElement = doc.getDocumentElement();

        NodeList nl = docElement.getElementsByTagName("display");
        if (nl != null && nl.getLength() > 0) {
                for (int i = 0; i < nl.getLength(); i++) {
                        Element el = (Element) nl.item(i);
                        RichItem item=new RichItem();
                        item.title=el.getFirstChild().getNodeValue();
                        item.icon=R.drawable.dwn;//assume not saved
                        // A stored value of 1 is written only after a successful download.
                        if(fsc.getInt(item.title,0)!=0)
                        item.icon=R.drawable.hdd;//already saved
                        
                        adapterr.add(item);
                }
        }
        nl = docElement.getElementsByTagName("file");
        if (nl != null && nl.getLength() > 0) {
                for (int i = 0; i < nl.getLength(); i++) {
                        Element el = (Element) nl.item(i);
                        filename.add(el.getFirstChild().getNodeValue());
                }
        }
	}


	
	/**
	 * Releases the failed player; returning false lets MediaPlayer go on to call its completion
	 * listener as well.
	 */
	private MediaPlayer.OnErrorListener err=new OnErrorListener() {
		
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			mp.release();
			Log.v("MP ERR", "cleared");
			return false;
		}
	};	    	
boolean downloading=false;
	/**
	 * Loads a previously downloaded "uri.mp3" from the external files dir, and on any of the
	 * caught errors releases the player and returns null.
	 */
	private MediaPlayer load_sound_mem(String uri) {
	    String filex=new File(getExternalFilesDir(null), uri + ".mp3").getAbsolutePath();
	    MediaPlayer mediaPlayer = null;
	    try {
	    	mediaPlayer= new MediaPlayer();
	    	  mediaPlayer.setDataSource(filex);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	    	mediaPlayer.prepare();
	    	mediaPlayer.setVolume(1, 1);
	    } catch (IOException ex) {
	    	mediaPlayer.release();
	        return null;
	    } catch(IllegalArgumentException ex) {
	    	mediaPlayer.release();
	    	return null;
	    } catch(SecurityException ex) {
	    	mediaPlayer.release();
	    	return null;
	    }
	    return mediaPlayer;
	}
	    
	  /**
	   * Plays a bundled raw resource through its file descriptor; the descriptor is closed right
	   * after setDataSource, and any exception yields null.
	   */
	  private MediaPlayer load_sound(Resources res,int file) {
		    MediaPlayer mediaPlayer = null;
		    
		    try {
		    	
		    	AssetFileDescriptor afd = res.openRawResourceFd(file);
		    	mediaPlayer = new MediaPlayer();
		    	mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		    	afd.close();
		    	mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		    	mediaPlayer.prepare();
		    	mediaPlayer.setVolume(1, 1);
		    } catch (Exception ex) {
		        ex.printStackTrace();
		        return null;
		    } 
		    return mediaPlayer;
		}
	  
	    /**
	     * Resets the Play icon, the updater and the seek bar, then releases the finished player.
	     * In Play All mode it advances ctpp: e.g. with 3 files, finishing index 2 makes ctpp 3,
	     * which ends the sequence instead of playing on.
	     */
	    private OnCompletionListener cpl=new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mpx) {
				Log.v("MP COMP", "cleared");
	        	Play.setBackgroundResource(R.drawable.play);

	        	if (plp!=null) {
					plp.cancel(true);
					plp=null;
				}
	        	seek.setProgress(0);
				// release the finished player
				mp.release();
				mp=null;
				//play next
				if(all){
					ctpp++;
					if(ctpp>=filename.size()){
						all=false;ctpp=0;
					}else
						play_id(ctpp);
				}
			}
		};
	    
	    /**
	     * Shows the last URL recorded in myurl, which the download task sets before it connects.
	     */
	    private void cnt_err(){
			 AlertDialog.Builder oask = new AlertDialog.Builder(this);
			 	oask.setTitle("IO ERROR");
			 	oask.setMessage("Problem with connection or mem card\n" +myurl);
			 	oask.show();
	    }
	    String myurl;
	    /**
	     * Copies the whole response body of url, in 1 KB chunks, to the file named output in the
	     * external files dir, recording url in myurl for cnt_err.
	     */
	    public void  download_file(String url,String output) throws IOException {
	    	URL url_obj;
	    	HttpURLConnection urlConnection ;
	    	
	    	url_obj=new URL(url);
	    	myurl=url;
	        urlConnection = (HttpURLConnection) url_obj.openConnection();
	        urlConnection.setRequestMethod("GET");
	        urlConnection.connect();
	        
	        //create a new file
	        File f = new File(getExternalFilesDir(null),output);
	        FileOutputStream fileOutput = new FileOutputStream(f);

	        InputStream inputStream = urlConnection.getInputStream();
	        byte[] buffer = new byte[1024];
	        //reads into buffer buffer.length bytes
	        int bufferLength = 0;
	        Toast.makeText(this, "started download", Toast.LENGTH_SHORT).show();
	        while ( (bufferLength = inputStream.read(buffer)) > 0 ) {        
	            fileOutput.write(buffer, 0, bufferLength);
	        }
	        fileOutput.close();
	        Toast.makeText(this, "DONE", Toast.LENGTH_SHORT).show();
	      
	    }
	    
	    public static String iso(String s){
			return "ok";
	    }
	    /**
	     * Every 300 ms, while a player exists and the task is not cancelled, pushes the playback
	     * position to the seek bar as a percentage, then resets the bar to 0 when the loop ends.
	     */
	    private class playupdt extends AsyncTask<Void, Integer, Void> {
			
			@Override
			protected Void doInBackground(Void... params) {
				// The player is read on the main thread, which releases it, until the task is cancelled.
				while (mp!=null && !isCancelled()) {
					// Called with no value, which tells onProgressUpdate to compute the position
					// from the player.
					publishProgress();
					  SystemClock.sleep(300);
				}
				publishProgress(0);
		
				return null;
			}

			protected void onProgressUpdate(Integer... values) {
			     if (values.length>0) seek.setProgress(values[0].intValue());
			     else if (mp!=null) seek.setProgress((int)((mp.getCurrentPosition()*100.0F )/ mp.getDuration()));
			      

			}
			
		}
	    /**
	     * Downloads one file into the external files dir and shows its progress on pg. The
	     * downloading flag doubles as the result: it is cleared only after the whole body has been
	     * written, so onPostExecute treats a flag still set as failure.
	     */
	    private class asyncdownload extends AsyncTask<String, Integer, Void> {
	    	HttpURLConnection c;
	    	File fl;
	    	public asyncdownload() {
	    		fl=null;
	    	}
	    	protected void onPreExecute() {
	    		// Set on the main thread before any background work, so taps and play requests are
	    		// ignored from the moment the task starts.
	    		downloading=true;
	    		Toast.makeText(SoundsStream.this, "Downloading... Please be patient.", Toast.LENGTH_LONG).show();
	    	}
	    	

	    	protected Void doInBackground(String... params) {
	    		//this will be downloaded to sd only, WILL NOT PLAY IF NOT FULLY DOWNLOADED
				String urlx=myurl="http://downloads.example/koraan_kids/"+nat+"/"+params[0];
	    		Log.d("do in back ground url",urlx);
	    		
				try {
					
					Log.v("params[0]", params[0]);
    				URL url = new URL(urlx);  
					c = (HttpURLConnection) url.openConnection();
						
						c.setRequestMethod("GET"); 
    	    			c.setConnectTimeout(30000);
						Log.v("Connection: ", "attempt");
						c.connect();
						Log.d("Connection: response ","successful "+c.getResponseMessage());
						
						
    					// The file takes the requested name, so play_id's existence check finds it
    					// on the next attempt.
    					fl = new File(getExternalFilesDir(null), params[0]);
						FileOutputStream f = new FileOutputStream(fl);
    	    			int fil=c.getContentLength();
						if(fl.exists())Log.d("file exists?", "YES!");
						else{Log.d("file exists?", "NO!");}
    					Log.v("file", "created");
    					InputStream in = c.getInputStream();
    					Log.v("file", "created1");
    					byte[] buffer = new byte[1024];
    	    			int len1 = 0;
    	    			int mdl=0;
    					float rte;
    	    			while ((len1 = in.read(buffer)) > 0) {
							f.write(buffer,0, len1);
   	    					mdl=mdl+len1;

   	    					// Percentage of the advertised length, e.g. 512000 of 2048000 bytes
   	    					// gives 25.
   	    					rte=(mdl*100.0F)/fil;
   	    					publishProgress((int)rte);
    					}
						f.close();
						c.disconnect();
						// Reaching this line is the only way the download counts as successful.
						downloading=false;
	    			} catch (final SocketTimeoutException e) {// incase of busy
						seek.setProgress(0);
						Log.v("Connection: ", "fail1");
					} catch (final Exception e) {
						seek.setProgress(0);
							Log.d("Connection: ", "fail2");
						
						if(c!=null)c.disconnect();
						if(fl!=null)fl.delete();
						e.printStackTrace();
					}
    	          
	    	      return null;
	    	         }

	    	protected void onProgressUpdate(Integer... values) {
	    		
	    		      pg.setProgress(values[0].intValue());
	    		}

	    	protected void onPostExecute(Void result) {
					// Still set means an exception ended the transfer: the row goes back to the
					// download icon, the partial file is deleted and an error dialog appears.
					if(downloading){
						//alter availability
						RichItem item=adapterr.getItem(d);
						item.icon=R.drawable.dwn;
						adapterr.notifyDataSetChanged();
						//reset
						pg.setProgress(0);
		    				if(c!=null)c.disconnect();
		    				if(fl!=null)fl.delete();
							downloading=false;
							cnt_err();
					}else{
						//mark as saved
						 RichItem item=adapterr.getItem(d);
						 item.icon=R.drawable.hdd;
					 	 adapterr.notifyDataSetChanged();
			
						// Stores the saved flag under the title so load_sounds shows the saved
						// icon next time.
						fsc.edit().putInt(item.title, 1).commit();	

						//ok now play
						play_id(d);
					}
	    	}

	    	/**
	    	 * Runs instead of onPostExecute after Stop or onDestroy cancels the task; the partial
	    	 * file is removed only if the transfer had not yet finished.
	    	 */
	    	protected void onCancelled (){
				 RichItem item=adapterr.getItem(d);
				 item.icon=R.drawable.dwn;
			 	 adapterr.notifyDataSetChanged();
				Log.v("Cancel: ", "called");
				pg.setProgress(0);
				if(c!=null)c.disconnect();
				if(downloading){
					Log.v("Cancel: ", "was downloading");
					downloading=false;
				if(fl!=null){
					fl.delete();Log.v("Cancel: ", "deleted file");
				}
				}
	    	}
	 }


}

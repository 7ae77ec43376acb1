/*
 * Shows a list of videos kept in Globals.listOfVideoEntries and refreshes it with a background
 * task that downloads a video feed plus a separate entry naming the video to show first. Each row
 * can open its video by URL or share its link through Facebook, Tuenti or email. The adapter reads
 * the shared global list directly, so code that replaces that list must then call
 * notifyDataSetChanged, as onPostExecute does. Share actions read currentVideoPosition, which a
 * row's share button sets before showing the DIALOG_LIST dialog. A search intent filters the
 * global list, sets Main.isSearchingVideo, starts Main and finishes this instance; an onCreate
 * that finds the flag set skips the download and clears it.
 */
package es.welnonix.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.facebook.FacebookActivity;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import es.welnonix.android.model.FirstVideoResponse;
import es.welnonix.android.model.VideoEntry;
import es.welnonix.android.model.VideoResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

@SuppressLint("DefaultLocale")
public class ActivityMultimedia extends FacebookActivity {
	
	ListView listVideoItems;
	/**
	 * Same object as this, kept so anonymous listeners and inner tasks can reach the activity,
	 * where a bare this would mean the inner object.
	 */
	ActivityMultimedia thisContext = this;
	VideoItemAdapter adapter;
	/**
	 * Points to the progress dialog of the most recent download task, so onDestroy can dismiss it
	 * if the activity goes away while it is still showing.
	 */
	ProgressDialog downloadDialog;
	

	private static final String TAG = "ActivityMultimedia";
	private static final int DIALOG_LIST = 842;
	/**
	 * Set only when sharing to Facebook had to open a new session; onSessionStateChange clears it
	 * before posting, so one request gives one post. Being static, it is shared by every instance
	 * of this activity.
	 */
	private static boolean isPublishingToFacebookAVideoLink = false;
	/**
	 * Filled in the background task from the first row's iddest; the entry whose video id equals
	 * it is moved to the head of the list. While it stays null no entry matches, and the list
	 * keeps its sorted order.
	 */
	String idOfFirstVideoToDisplay = null;
	Tracker tracker;
	
	@Override
	protected void onResume(){
		//check if a connection is available
		if(Util.isNetworkAvailable( thisContext ) == false)
			Toast.makeText(
				thisContext,
				thisContext.getString( R.string.no_internet_connection ),
				Toast.LENGTH_LONG
			).show();
		
		// Paired with Adjust.onPause in onPause so the SDK sees when the activity is in the
		// foreground.
		Adjust.onResume(this);
		super.onResume();
	}
	
	@Override 
	protected void onPause(){
		Adjust.onPause();
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		// A dialog still showing when its activity is destroyed leaks its window, so it is
		// dismissed first.
		if (downloadDialog != null) {
			downloadDialog.dismiss();
		}
		super.onDestroy();
	}
	
	
	@SuppressLint("DefaultLocale")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_multimedia);
		
		// Get tracker.
		tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");

	    // Handle search
		Intent intent = getIntent();
		// A search query arrives as an ACTION_SEARCH intent on this activity; it is handled here
		// and this instance then closes without building its own list.
		if (android.content.Intent.ACTION_SEARCH.equals(intent.getAction())) {
		    String query = intent.getStringExtra(SearchManager.QUERY);
		    
		    //launch home activity
		    Intent newIntent = new Intent(thisContext, Main.class); 
			// CLEAR_TOP brings an existing Main to the front and removes the activities above it
			// instead of stacking a new copy.
			newIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
			
			thisContext.startActivity(newIntent);
			
			//let main know the user has just searched for a video
			Main.isSearchingVideo = true;
			
			//filter the search result with the query
			List<VideoEntry> tempList = new ArrayList<VideoEntry>(); 
			// Case-insensitive substring match: the query "menu" keeps a title such as "New Menu
			// Deal", and an empty query keeps every entry. The filter starts from the current
			// global list, so a second search narrows the result of the first one until the list
			// is downloaded again.
			for ( VideoEntry t : Globals.listOfVideoEntries) {
				if ( t.title.t.toLowerCase().contains(query.toLowerCase()) ) {
					tempList.add(t);
				}
			}
			
			//set the new list of Video Entries
			Globals.listOfVideoEntries = new ArrayList<VideoEntry>( tempList );
			
			//close this instance of Activity Multimedia
			thisContext.finish();
			
			// Returning here stops the list view and the download from being set up for an
			// activity that is already finishing.
			return;
		}
		
		// Video list view
		listVideoItems = (ListView) findViewById(R.id.listVideoItems);
		adapter = new VideoItemAdapter(thisContext);
		listVideoItems.setAdapter(adapter);
		
		// Coming back from a search, the global list already holds the filtered result, so
		// downloading now would overwrite it.
		if(Main.isSearchingVideo == true) {
			Log.v(TAG, "isSearchingVideo");
			
			//put this again, in case we've
			//come back from the Search Bar
			Main.isSearchingVideo = false;
		}
		else {
			// On every other creation the full list is downloaded again.
			new DownloadListOfMediaAsyncTask().execute();
		}
		
	}
	
	//Get the menu from the xml file
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.video_options_menu, menu);
	    return true;
	}
	
	//handle action selected in menu
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case R.id.menuBuscarVideo:
	            // Opens the search UI; a submitted query comes back to onCreate as an
	            // ACTION_SEARCH intent.
	            onSearchRequested();
	            return true;
	            
	        case R.id.menuRefresh:
	        	//reloading from server
	        	new DownloadListOfMediaAsyncTask().execute();
	        	return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	
	@Override
    protected void onSessionStateChange(SessionState state, Exception exception) {
        // Only the OPENED state is acted on; every other session transition is ignored.
        if (state.equals(SessionState.OPENED)) {
			Session session = Session.getActiveSession();
				if (session != null && session.isOpened()) {
				// The flag is checked and cleared together, so a session that opens later for some
				// other reason posts nothing.
				if (ActivityMultimedia.isPublishingToFacebookAVideoLink) {
					ActivityMultimedia.isPublishingToFacebookAVideoLink = false;
					postVideoToBacebook( session );
				}
			}
        }

    }
	
	@Override
	protected Dialog onCreateDialog(int id) {
	    Dialog dialog;
	    switch(id) {
	    // The dialog is built once for this id and then reused by showDialog; the item index
	    // follows the order of R.array.select_dialog_items, with 0, 1 and 2 mapped below and any
	    // other index doing nothing.
	    case DIALOG_LIST:
	        dialog = new AlertDialog.Builder(ActivityMultimedia.this)
	        .setTitle("")
	        .setItems(R.array.select_dialog_items, new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	switch( which ) {
		            	case 0: //Facebook
		            		shareVideoWithFacebook();
		            		break;
		            	case 1: //Tuenti
		            		shareVideoWithTuenti();
		            		break;
		            	case 2: //Email
		            		shareVideoWithMail();
		            		break;
	            	}//switch
	            }//clicking in one of the options
	        })//setItems
	        .create();
	        break;	        
	    default:
	        dialog = null;
	    }//switch
	    
	    return dialog;
	}
	
	/**
	 * Index into Globals.listOfVideoEntries of the row whose share button was pressed last; all
	 * three share methods read it, and it starts at 0, the first entry.
	 */
	private int currentVideoPosition = 0;
	private void shareVideoWithFacebook() {
		
		Session session = Session.getActiveSession();
		
		String publishPermission = new String("publish_stream");
		String publishActions = new String("publish_actions");
		
		boolean isPermissionGranted = false;
		//check for permissions
		if (session != null && session.isOpened()){
			if (session.getPermissions() != null){
				if (session.getPermissions().contains(publishPermission) && session.getPermissions().contains(publishActions))
					isPermissionGranted = true;
				else
					isPermissionGranted = false;
			}//if (session.getPermissions() != null)
		}//if (session != null && session.isOpened())
		
		
		if (session != null && session.isOpened() && isPermissionGranted == true) {
			//session already open with permissions
			postVideoToBacebook( session );
		}
		else {
			//session is null or is not opened
			Log.i(TAG,"session is null or is not opened, opening new session");
			ActivityMenu.isPublishingToFacebook = true;
			// Marks the post as pending so that, once openSessionForPublish brings the session to
			// OPENED, onSessionStateChange calls postVideoToBacebook.
			ActivityMultimedia.isPublishingToFacebookAVideoLink = true;

			List<String> permissions = new ArrayList<String>();
			permissions.add(publishPermission);
			permissions.add(publishActions);

			thisContext.openSessionForPublish( getString( R.string.facebook_app_id ), permissions);
		}
		
    }//private void shareVideoWithFacebook() {
	
	private void postVideoToBacebook( Session session ) { 	    	
	    // Uses the first link and the first thumbnail of the entry, so both lists must be
	    // non-empty.
	    VideoEntry currentVideoEntry = Globals.listOfVideoEntries.get(currentVideoPosition) ;
	    final String videoLinkToShare = currentVideoEntry.link.get(0).toString();
		final String  videoThumbnailUrl = currentVideoEntry.mediagroup.mediathumbnail.get(0).url;
	    
	    
	    // These keys become the fields of the feed post: title and text from resources, the video
	    // link and its thumbnail as the picture.
	    Bundle postParams = new Bundle();
	    postParams.putString("name", getString( R.string.share_title ));
	    postParams.putString("description",  getString( R.string.share_text ));
	    postParams.putString("link", videoLinkToShare);
	    postParams.putString("picture", videoThumbnailUrl);

	    Request.Callback callback = new Request.Callback() {
	        // Runs after the request completes; shows the Graph error message if there is one,
	        // otherwise the success string, using the application context.
	        public void onCompleted(Response response) {
	            FacebookRequestError error = response.getError();
	            
	            if (error != null) {
		            	Log.e(TAG, error.getErrorMessage()) ;
		            	Toast.makeText(thisContext.getApplicationContext(),  error.getErrorMessage(), Toast.LENGTH_LONG).show();
	            }
	            else
	            	Toast.makeText(thisContext.getApplicationContext(), getString( R.string.facebook_share_message_ok), Toast.LENGTH_LONG).show();
	        }
	    };

	    // POST to me/feed publishes to the feed of the session's user.
	    Request request = new Request(session, "me/feed", postParams, HttpMethod.POST, callback);

	    // RequestAsyncTask sends the request off the main thread and delivers the callback above
	    // when it completes.
	    RequestAsyncTask task = new RequestAsyncTask(request);
	    task.execute();
	}//private void postVideoToBacebook( Session session )
	
	private void shareVideoWithTuenti() {
		VideoEntry currentVideoEntry = Globals.listOfVideoEntries.get(currentVideoPosition) ;
	    String videoLinkToShare = currentVideoEntry.link.get(0).toString();
		
		// Uri.encode escapes the link so that its own ? and & stay inside the url parameter
		// instead of being read as parameters of the share URL.
		String url = "http://www.tuenti.com/share?url=" + Uri.encode(videoLinkToShare);
		
		Intent tuentiIntent = new Intent(Intent.ACTION_VIEW);
		// ACTION_VIEW lets whatever app handles this URL open the share page.
		tuentiIntent.setData(Uri.parse(url));
		
		startActivity( tuentiIntent );
		
	}//private void shareVideoWithTuenti()
	
	private void shareVideoWithMail() {
		VideoEntry currentVideoEntry = Globals.listOfVideoEntries.get(currentVideoPosition) ;
	    String videoLinkToShare = currentVideoEntry.link.get(0).toString();

	    Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("message/html");
		
		share.putExtra(Intent.EXTRA_EMAIL, new String[] {" "});
		share.putExtra(Intent.EXTRA_SUBJECT, getString( R.string.share_title ));
		// Html.fromHtml turns the markup into styled text, so the body carries clickable links to
		// the video and to the email_share_link target.
		share.putExtra(Intent.EXTRA_TEXT, 
				Html.fromHtml(
						getString( R.string.share_video_text_1 ) + 
						" <a href=\"" + videoLinkToShare + "\">" + videoLinkToShare + "</a>." + 
						"<br> " + "<br>" +
						getString( R.string.share_video_text_2 ) + 
						" <a href=\"" + 
						getString( R.string.email_share_link ) + "\">" + 
						getString( R.string.aqui ) + "</a> "
				)
		);
		// createChooser lets the user pick the sending app each time.
		startActivity(Intent.createChooser(share, getString(R.string.share_title) ) );

	}//private void shareVideoWithMail()
	
	/**
	 * Row 0 uses a separate top layout with an uppercase title and the second thumbnail; every
	 * other row uses the regular layout with the first thumbnail. Data is read from the global
	 * list on each call, so it always reflects the current list.
	 */
	class VideoItemAdapter extends BaseAdapter {
		TextView tv;
		ImageView imgVideoThumbnail;
		ImageButton btnShareVideoFromList;
		
		VideoItemAdapter(Context c) {
		}//VideoItemAdapter(Context c)

		@Override
		public int getCount() {
			
			// Size is read on each call, which is why replacing the global list and then calling
			// notifyDataSetChanged is enough to redraw.
			return Globals.listOfVideoEntries.size();
		}

		@Override
		public Object getItem(int position) {
			return Globals.listOfVideoEntries.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Position 0 is the highlighted top row, which after a download is the pinned video
			// when one matched.
			if (position == 0) {

				// The "topItem" tag marks views built from the top layout; any other recycled view
				// is replaced with a freshly inflated top row.
				if (convertView == null || convertView.getTag() != "topItem" ) {
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
					convertView = inflater.inflate(R.layout.video_list_top_row, null);
					convertView.setTag("topItem");
					tv = (TextView) convertView.findViewById(R.id.txtNameVideoTop);
					// The font is set only when the view is inflated; a reused view already has
					// it.
					tv.setTypeface(Util.getMemphisLTExtraBoldFont(thisContext));
				}//

				tv = (TextView) convertView.findViewById(R.id.txtNameVideoTop);
				String strNameVideoTop = Globals.listOfVideoEntries.get(position).title.t.toUpperCase();
				tv.setText(strNameVideoTop);

				imgVideoThumbnail = (ImageView) convertView.findViewById(R.id.imgVideoImageTopOfList);
				
				//Lazy loader
				Main.imageLoader.displayImage(Globals.listOfVideoEntries.get(position).mediagroup.mediathumbnail.get(1).url, imgVideoThumbnail);
				
				//Open Video in Youtube
				imgVideoThumbnail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						VideoEntry videoEntry = Globals.listOfVideoEntries.get( position );
						
						//Send View to tracker
						tracker.send(MapBuilder.createAppView()
								.set(Fields.SCREEN_NAME, "/videos/" + videoEntry.title )
		                        .build());
						
						//Open the video in the youtube player
						String videoId = videoEntry.mediagroup.yt$videoid.t;
						
						// Opens the watch URL built from the entry's video id in whatever app
						// handles it.
						startActivity(
								new Intent(
										Intent.ACTION_VIEW, 
										Uri.parse("http://www.youtube.com/watch?v=" + videoId + "&feature=youtube_gdata")
								)
						);
						
					}
				});
				
				//share button
				btnShareVideoFromList = (ImageButton) convertView.findViewById(R.id.btnShareVideoFromTopOfList);
				btnShareVideoFromList.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Stores which row was chosen before showing the dialog, because the share
						// methods take the entry from currentVideoPosition.
						currentVideoPosition = position;
						showDialog(DIALOG_LIST);
						
					}
				});
				
				return convertView;
			}//if (position == 0)
			
			// A new regular row is inflated when there is no view to reuse or the recycled one is
			// the top row, whose layout lacks these views.
			if (convertView == null || convertView.getTag() == "topItem") {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
				convertView = inflater.inflate(R.layout.video_list_row, null);
				tv = (TextView) convertView.findViewById(R.id.txtName);
				tv.setTypeface(Util.getMemphisLTBoldFont(thisContext));
			}//if (convertView == null)

			tv = (TextView) convertView.findViewById(R.id.txtName);
			tv.setText(Globals.listOfVideoEntries.get(position).title.t);
			//playing a video if tv is clicked
			tv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					VideoEntry videoEntry = Globals.listOfVideoEntries.get( position );
					String videoId = videoEntry.mediagroup.yt$videoid.t;
					
					startActivity(
							new Intent(
									Intent.ACTION_VIEW, 
									Uri.parse("http://www.youtube.com/watch?v=" + videoId + "&feature=youtube_gdata")
							)
					);
					
				}
			});
			

			imgVideoThumbnail = (ImageView) convertView.findViewById(R.id.imgVideoThumbnail);
			
			//Lazy loader
			Main.imageLoader.displayImage(Globals.listOfVideoEntries.get(position).mediagroup.mediathumbnail.get(0).url, imgVideoThumbnail);
			
			//Open Video in Youtube
			imgVideoThumbnail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					VideoEntry videoEntry = Globals.listOfVideoEntries.get( position );
					String videoId = videoEntry.mediagroup.yt$videoid.t;
					
					startActivity(
							new Intent(
									Intent.ACTION_VIEW, 
									Uri.parse("http://www.youtube.com/watch?v=" + videoId + "&feature=youtube_gdata")
							)
					);
					
				}
			});
			
			
			//share button
			btnShareVideoFromList = (ImageButton) convertView.findViewById(R.id.btnShareVideoFromList);
			btnShareVideoFromList.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					currentVideoPosition = position;
					showDialog(DIALOG_LIST);
					
				}
			});
			
			
			
		    return convertView;
		}//getView
	}//VideoItemAdapter extends BaseAdapter

	/**
	 * doInBackground downloads and parses both responses and builds the reordered list in
	 * newEntries; onPostExecute runs on the UI thread, swaps the global list and dismisses the
	 * dialog.
	 */
	private class DownloadListOfMediaAsyncTask extends AsyncTask<Void,Void,VideoResponse> {
		private ProgressDialog dialog;
		VideoResponse videoListResponse;
		FirstVideoResponse firstVideoResponse;
		ArrayList<VideoEntry> newEntries;
		
		@Override
		protected void onPreExecute() {
			// Shown on the UI thread before the background work starts and also saved in
			// downloadDialog for onDestroy.
			dialog = new ProgressDialog( thisContext );
			downloadDialog = dialog;
			dialog.show();
		}//
		
		@SuppressLint("UseSparseArrays")
		protected VideoResponse doInBackground(Void... arg0) {
			
			// Both requests run through this client with Globals.httpContext, so they share the
			// same HTTP context.
			HttpClient httpclient = Util.getHttpClient();
			// Asks for version 2 JSON, and through fields, only the title, link href, published
			// date, thumbnail URLs, description, video id and view count of each entry.
			HttpGet httpGet = new HttpGet( "http://gdata.youtube.com/feeds/api/users/Burgerkingespana/uploads?v=2&alt=json&fields=entry%28title,link%28@href%29,published,media:group%28media:thumbnail%28@url%29,media:description,yt:videoid%29,yt:statistics%28@viewCount%29%29&mdf_psk=YOUR_MDF_PSK" );
			
			String responseString = "";
			try {
				
				// On a network error the stack trace is printed and responseString keeps its
				// previous value.
				HttpResponse response = httpclient.execute(httpGet, Globals.httpContext );

				HttpEntity entity = response.getEntity();
				// A Simple JSON Response Read
				InputStream is = entity.getContent();
				// now you have the stream, read it to get data
				
				responseString = Util.convertStreamToString(is);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch ( IOException e ) {
				e.printStackTrace();
			}//try - catchs
			
			//deserialize object and populate global one
			ObjectMapper mapper = new ObjectMapper(); 
			// Ignoring unknown properties keeps JSON fields that the model classes lack from
			// failing the whole mapping.
			mapper.configure( DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			
			try {
				// Any parse failure is caught below and leaves videoListResponse null, which is
				// checked further down.
				videoListResponse = mapper.readValue(responseString, VideoResponse.class);

			}

			catch (JsonParseException e) {
				e.printStackTrace();
			}

			catch (JsonMappingException e) {
				e.printStackTrace();
			}

			catch (IOException e) {
				e.printStackTrace();
			}
			
			
			// Second request: a form-encoded POST whose answer names the video to pin at the top.
			HttpPost httpPost = new HttpPost( "https://api.example/API/Multimedia/listUltimaCamp" );
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("mdf_psk", "YOUR_MDF_PSK"));
			try {
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			
			try {
				
				HttpResponse response = httpclient.execute(httpPost, Globals.httpContext );

				HttpEntity entity = response.getEntity();
				// A Simple JSON Response Read
				InputStream is = entity.getContent();
				// now you have the stream, read it to get data
				
				responseString = Util.convertStreamToString(is);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch ( IOException e ) {
				e.printStackTrace();
			}//try - catchs
			
			//deserialize object and populate global one
			try {
				firstVideoResponse = mapper.readValue(responseString, FirstVideoResponse.class);

			}

			catch (JsonParseException e) {
				e.printStackTrace();
			}

			catch (JsonMappingException e) {
				e.printStackTrace();
			}

			catch (IOException e) {
				e.printStackTrace();
			}
			
			// Each level may be missing; only the first row's iddest is used, and
			// idOfFirstVideoToDisplay is left unchanged otherwise.
			if(firstVideoResponse != null) {
				if(firstVideoResponse.rows != null && firstVideoResponse.rows.size() > 0) {
					if(firstVideoResponse.rows.get(0).iddest != null) {
						idOfFirstVideoToDisplay = firstVideoResponse.rows.get(0).iddest;
					}
				}
			}
			else Log.e(TAG, "firstVideoResponse is null");
			
			if (videoListResponse != null ) {
				if(videoListResponse.feed != null && videoListResponse.feed.entry != null) {
					// Working on a new list keeps the sort and reorder off the parsed response's
					// own list.
					newEntries = new ArrayList<VideoEntry>( videoListResponse.feed.entry );
					
				    //sort the entries
					Collections.sort(newEntries);
					
					//mover al head de la lista ordenada el id de los que esta en la respuesta inicial
					VideoEntry topVideoEntry  = null;
					
					// Removing through the iterator deletes during the loop without a
					// ConcurrentModificationException; for example, sorted [A, B, C] with C
					// matching becomes [A, B], and C is put back at index 0 to give [C, A, B].
					for(Iterator<VideoEntry> iterator = newEntries.iterator(); iterator.hasNext();){
						VideoEntry vEntry  = iterator.next();
						// equals with a null id never matches, so with no pinned id nothing is
						// moved.
						if(vEntry.mediagroup.yt$videoid.t.equals(idOfFirstVideoToDisplay)) {
							iterator.remove();
							topVideoEntry = vEntry;
						}
							
					}
					
					if( topVideoEntry!= null) {
						newEntries.add(0, topVideoEntry);
					}
				}//if(videoListResponse.feed != null && videoListResponse.feed.entry != null)
			}//if (videoListResponse != null ) {
			else {
				Log.e(TAG, "videoListResponse is null");
			}
				
			// onPostExecute ignores this value and uses newEntries instead.
			return videoListResponse;
		}//doInBackground
		
		protected void onPostExecute(VideoResponse result) {
			// When the download or parse failed, newEntries is null and the old list stays, but
			// the view is still refreshed and the dialog still dismissed.
			if ( newEntries != null ) {
				Globals.listOfVideoEntries = newEntries;
			}
			//display in table
			adapter.notifyDataSetChanged();
			
			if ( dialog != null ) {
		    	dialog.dismiss();
			}
		}//onPostExecute
	}// DownloadListOfMediaAsyncTask
}//public class ActivityMultimedia extends FacebookActivity

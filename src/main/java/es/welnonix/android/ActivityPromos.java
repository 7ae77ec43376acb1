/*
 * Downloads a list of promotions, shows them in a two-column image grid filtered by the region
 * picked in a spinner, and opens a detail screen with a large image, a QR code, text and an
 * optional video link when a cell is tapped. onCreate wires the views and listeners, then starts
 * DownloadPromosAsyncTask, which posts to the backend, maps the JSON with Jackson and keeps the
 * rows in arrayHolderOfGeneralPromos. onPostExecute applies the saved region through
 * filterPromosByCCAA, which rebuilds arrayOfPromoItemsAll from the unfiltered list.
 * fillWithQRCodesAndUpdate then pads that list with empty placeholders and refreshes the grid
 * adapter. The ViewFlipper child index acts as shared navigation state: 0 is the all-promos grid,
 * 1 the "mis promociones" grid and 2 the detail screen, and back navigation reads it together with
 * isOnTodasPage.
 */
package es.welnonix.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FakeBitmapDisplayer;

import es.welnonix.android.model.PromosItem;
import es.welnonix.android.model.PromosResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class ActivityPromos extends Activity{
	
	/**
	 * Used as the log tag when a video URL cannot be opened.
	 */
	private static final String TAG = "ActivityPromos";
	/**
	 * Lists shorter than this are padded with isEmpty placeholders so the grid looks full; for
	 * example 5 promos get 3 placeholders, giving 8 cells.
	 */
	private static final int MINIMUM_ITEMS_IN_GRIDVIEW = 8;
	
	GridView gridViewPromosAll;
	
	GridView gridViewMisPromociones;
	
	ViewFlipper viewFlipper;
	
	BaseAdapter adapter;
	
	BaseAdapter adapterMisPromos;
	
	ImageView imgPromo;
	
	ImageView imgPromoQR;
	
	TextView txtPromoText;
	
	TextView txtPromoTextNotLoggedIn;
	
	ImageButton btnVerVideo;
	
	/**
	 * Set to the activity itself when the instance is created, so it can be used inside anonymous
	 * listeners and the AsyncTask.
	 */
	private Context thisContext = this;
	
	Spinner spinnerCCAA;
	
	SharedPreferences prefs;
	
	Tracker tracker;
	
	/**
	 * Records which grid opened the detail screen: true after a tap in the all-promos grid, false
	 * after a tap in the mis grid. onBackPressed uses it to pick the grid to return to, and the
	 * video button uses it to pick the tracking path.
	 */
	boolean isOnTodasPage = false;
	
	/**
	 * arrayOfPromoItemsAll consists of the combined list of "all" promos and "mis" promos
	 */
	ArrayList<PromosItem> arrayOfPromoItemsAll = new ArrayList<PromosItem>();
	
	/**
	 * arrayOfPromoItemsAllNoFilter is the same as arrayOfPromoItemsAll but WITHOUT CCAA filtering
	 */
	ArrayList<PromosItem> arrayOfPromoItemsAllNoFilter = new ArrayList<PromosItem>();
	
	/**
	 * arrayOfMisPromoItems holds the "mis" promos shown in the mis promociones grid
	 */
	ArrayList<PromosItem> arrayOfMisPromoItems = new ArrayList<PromosItem>();
	
	/**
	 * arrayHolderOfGeneralPromos is used to store the downloaded promos and prevent doing additional
	 *  downloads when there is no need to do so
	 */
	ArrayList<PromosItem> arrayHolderOfGeneralPromos = new ArrayList<PromosItem>();
	
	/**
	 * arrayHolderOfMisPromos is used for same reason as the other "holder" array above
	 */
	ArrayList<PromosItem> arrayHolderOfMisPromos = new ArrayList<PromosItem>();
	
	/**
	 * When true, filterPromosByCCAA merges arrayHolderOfMisPromos into the unfiltered list it
	 * builds; resetAllPromosToDefault sets it back to false.
	 */
	boolean didAlreadyDownloadMisPromos = false;
	
	/**
	 * Only delegates to the superclass; no task or dialog is cancelled here.
	 */
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		
		// Missing connectivity only shows a toast; the rest of the resume logic still runs.
		if (Util.isNetworkAvailable(thisContext) == false)
		{
			Toast.makeText(thisContext, thisContext.getString(R.string.no_internet_connection),
					Toast.LENGTH_LONG).show();
		}
		
		// Child 3 is not kept across a pause, so resuming on it returns to the all-promos grid.
		if (viewFlipper.getDisplayedChild() == 3)
		{
			viewFlipper.setDisplayedChild(0);
		}
		
		// Redraws the grid from whatever arrayOfPromoItemsAll currently holds.
		adapter.notifyDataSetChanged();
		// Adjust.onResume here and Adjust.onPause in onPause are called as a pair around the
		// activity's visible lifetime.
		Adjust.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		
		Adjust.onPause();
		super.onPause();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promos);
		
		// The preferences hold the last chosen region id under "ultima_comunidad_autonoma"; the
		// spinner listener and the reload paths read and write that key.
		prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
		
		/*
		 * GOOGLE ANALYTICS
		 */
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		// This tracker sends every screen-view hit in the activity.
		tracker = analytics.getTracker("UA-00000000-0");
		
		btnVerVideo = (ImageButton) findViewById(R.id.btnVerVideo);

		txtPromoTextNotLoggedIn = (TextView) findViewById(R.id.txtPromoTextNotLoggedIn);
		txtPromoTextNotLoggedIn.setTypeface(Util.getMemphisLTBoldFont(thisContext));

		txtPromoText = (TextView) findViewById(R.id.txtPromoText);
		txtPromoText.setTypeface(Util.getMemphisLTBoldFont(thisContext));
		
		// get the flipper:
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipperPromos);
		
		// set the proper starting screen:
		viewFlipper.setDisplayedChild(0);
		
		imgPromo = (ImageView) findViewById(R.id.imgPromo);
		imgPromoQR = (ImageView) findViewById(R.id.imgPromoQR);
		
		TextView tvCommunityHeader = (TextView) findViewById(R.id.tvMisPromocionesFiltroTxt);
		tvCommunityHeader.setTypeface(Util.getMemphisLTBoldFont(thisContext));
		
		/**
		 * Start the ugly spinner related stuff
		 */
		spinnerCCAA = (Spinner)findViewById(R.id.spinnerPromocionesCCAA);
		
		// The saved selection is applied before the listener exists. The listener is attached
		// inside post, so it is added only when the spinner's queued runnable runs.
		if (prefs.contains("ultima_comunidad_autonoma"))
		{
			int lastSelectedCCAA = prefs.getInt("ultima_comunidad_autonoma", 0);
			spinnerCCAA.setSelection(getCCAAIndex(lastSelectedCCAA));
		}
		
		spinnerCCAA.post(new Runnable() {
		    @Override
		    public void run() {
		    	spinnerCCAA.setOnItemSelectedListener(new OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> av, View view, int position, long id) {
						
						int localCCAAId;
						
						try
						{
							// The spinner position is mapped to a region id through the
							// ccaa_combo_ids array. If the lookup fails, the id falls back to 0,
							// meaning no filter, and the spinner is reset to its first item.
							localCCAAId = getResources().getIntArray(R.array.ccaa_combo_ids)[position];
						}
						catch (Exception e)
						{
							localCCAAId = 0;
							spinnerCCAA.setSelection(0);			
						}
						
						/**
						 * Store the selection:
						 */
						SharedPreferences.Editor editor = prefs.edit();
						// commit writes the preference synchronously before filtering starts.
						editor.putInt("ultima_comunidad_autonoma", localCCAAId);
						editor.commit();
						
						/**
						 * ...and refresh the content:
						 */
						filterPromosByCCAA(localCCAAId);

					}

					// Left empty, so the previous filter stays in place.
					@Override
					public void onNothingSelected(AdapterView<?> av) {
					
						
					}
		    		
		    	});
		    }
		});
		
		/**
		 * End the ugly spinner related stuff
		 */
		
		
		
		// create an instance of the custom adapter:
		adapter = new GridViewAllPromosAdapter();
		
		// start the GridView:
		gridViewPromosAll = (GridView) findViewById(R.id.gridViewPromosAll);
		// The adapter reads arrayOfPromoItemsAll on every call, so reassigning that field and
		// calling notifyDataSetChanged is enough to swap the grid's content.
		gridViewPromosAll.setAdapter(adapter);
		gridViewPromosAll.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				isOnTodasPage = true;
				// The position indexes the same list the adapter renders; taps on placeholders are
				// ignored.
				final PromosItem pi = arrayOfPromoItemsAll.get(position);
				
				if (pi.isEmpty == false)
				{
					tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/todas/" + pi.NombrePromocion).build());
					
					// The detail image URL is the backend host plus a path that Util resizes to
					// the promo image dimensions in Globals.
					String imageUrlModified = "https://backend.example" + Util.getImageUrlForSpecificSize(pi.picture, Globals.PROMO_IMAGE_WIDTH, Globals.PROMO_IMAGE_HEIGTH);
					Main.imageLoader.displayImage(imageUrlModified, imgPromo);
					
					// When there is no QR value the image is cleared, so the previous promo's QR
					// code does not remain visible.
					if (pi.qr != null && pi.qr.length() > 0)
					{
						Main.imageLoader.displayImage(Globals.CHARTS_API_URL + pi.qr, imgPromoQR);
					}
					else
					{
						imgPromoQR.setImageDrawable(null);
					}
					
					// The click listener is replaced on every tap, so it always captures the promo
					// currently shown.
					if (pi.Url == null || pi.Url.length() == 0)
					{
						/**
						 * Then there is no video 
						 */
						btnVerVideo.setVisibility(View.INVISIBLE);
					}
					else
					{
						/**
						 * There is a video URL:
						 */
						btnVerVideo.setVisibility(View.VISIBLE);
						btnVerVideo.setOnClickListener(new OnClickListener() {
	
							@Override
							public void onClick(View v) {
								try
								{
									// The tracking path is chosen from isOnTodasPage, which the
									// last grid tap set.
									if (isOnTodasPage)
									{
										tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/todas/" + pi.NombrePromocion + "/vervideo").build());
									}
									else
									{
										tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/mispromos/" + pi.NombrePromocion + "/vervideo").build());
									}
									// ACTION_VIEW hands the URL to any app that can open it. If
									// none can, ActivityNotFoundException is caught and only
									// logged.
									startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(pi.Url)));
								}
								catch (ActivityNotFoundException e)
								{
									Log.e(TAG, "it seems that there is something wrong with the video URL, have a look at it: " + pi.Url);
								}
							}
							
						});
					}
					
					// A null description is replaced with an empty string so text from an earlier
					// promo is cleared.
					if (pi.Descripcion != null)
					{
						txtPromoText.setText(pi.Descripcion);
					}
					else
					{
						txtPromoText.setText("");
					}
					
					// switch the view to be able to show info about the product:
					viewFlipper.setDisplayedChild(2);
				}
			}
		});
		
		/**
		 * Mis promociones listener
		 */
		
		
		// create an instance of the custom adapter:
		adapterMisPromos = new GridViewMisPromosAdapter();
		
		// start the GridView:
		gridViewMisPromociones = (GridView) findViewById(R.id.gridViewMisPromociones);
		gridViewMisPromociones.setAdapter(adapterMisPromos);
		gridViewMisPromociones.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				isOnTodasPage = false;
				// Same flow as the all-promos grid, but the position indexes arrayOfMisPromoItems,
				// the list the mis adapter renders.
				final PromosItem pi = arrayOfMisPromoItems.get(position);
				
				if (pi.isEmpty == false)
				{
					tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/mispromos/" + pi.NombrePromocion).build());
					String imageUrlModified = "https://backend.example" + Util.getImageUrlForSpecificSize(pi.picture, Globals.PROMO_IMAGE_WIDTH, Globals.PROMO_IMAGE_HEIGTH);
					Main.imageLoader.displayImage(imageUrlModified, imgPromo);
					
					if (pi.qr != null && pi.qr.length() > 0)
					{
						Main.imageLoader.displayImage(Globals.CHARTS_API_URL + pi.qr, imgPromoQR);
					}
					else
					{
						imgPromoQR.setImageDrawable(null);
					}
					
					if (pi.Url == null || pi.Url.length() == 0)
					{
						/**
						 * Then there is no video 
						 */
						btnVerVideo.setVisibility(View.INVISIBLE);
					}
					else
					{
						/**
						 * There is a video URL:
						 */
						btnVerVideo.setVisibility(View.VISIBLE);
						btnVerVideo.setOnClickListener(new OnClickListener() {
	
							@Override
							public void onClick(View v) {
								try
								{
									// Unlike the all-promos path, no tracking hit is sent before
									// opening the video here.
									startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(pi.Url)));
								}
								catch (ActivityNotFoundException e)
								{
									Log.e(TAG, "it seems that there is something wrong with the video URL, have a look at it: " + pi.Url);
								}
								
							}
							
						});
					}
					
					if (pi.Descripcion != null)
					{
						txtPromoText.setText(pi.Descripcion);
					}
					else
					{
						txtPromoText.setText("");
					}
					
					
					
					// switch the view to be able to show info about the product:
					viewFlipper.setDisplayedChild(2);
				}
			}
		});
		
		
		
		// create the mis promociones back button:
		ImageButton btnMisPromocionesOff = (ImageButton) findViewById(R.id.btnMisPromocionesOff);
		// set the click listener for the 1st screen:
		btnMisPromocionesOff.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Child 1 is the mis promociones grid.
				tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/mispromociones").build());
				// switch the view to be able to show info about the product:
				viewFlipper.setDisplayedChild(1);
			}
		});
		
		ImageButton btnTodasOff = (ImageButton) findViewById(R.id.btnTodasOff);
		// set the click listener for the 1st screen:
		btnTodasOff.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/todas").build());
				// switch the view to be able to show info about the product:
				viewFlipper.setDisplayedChild(0);
			}
		});
		
		ImageButton btnTodasOff2 = (ImageButton) findViewById(R.id.btnTodasOff2);
		// set the click listener for the 1st screen:
		btnTodasOff2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/todas").build());
				// switch the view to be able to show info about the product:
				viewFlipper.setDisplayedChild(0);
			}
		});
		
		// get the data from the restful API
		DownloadPromosAsyncTask downloadPromosAsyncTask = new DownloadPromosAsyncTask();
		// The download runs once for each onCreate; onResume only redraws existing data.
		downloadPromosAsyncTask.execute();
		
		/*
		 * Set the current screen name for GA
		 */
		tracker.send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, "/promos/todas").build());

	}
	
	@Override
	public void onBackPressed() {
		
		/**
		 * Move back only if the flipper is displaying the "all promotions" screen
		 */
		if (viewFlipper.getDisplayedChild() == 0)
		{
			// Only the all-promos grid lets back leave the activity.
			super.onBackPressed();
		}
		else if (isOnTodasPage == true || viewFlipper.getDisplayedChild() == 3
				|| viewFlipper.getDisplayedChild() == 1)
		{
			// The detail screen opened from the all grid, and screens 1 and 3, all return to grid
			// 0 and clear the large image. The detail screen opened from the mis grid returns to
			// grid 1.
			imgPromo.setImageDrawable(null);
			viewFlipper.setDisplayedChild(0);
		}
		else
		{
			viewFlipper.setDisplayedChild(1);
		}
		
	}
	
	/************************************************
	 * CCAA fun stuff:
	 *************************************************/
	/**
	 * Return the index of the combo item array. This is MUCH needed as the Spinner combo gets the index
	 * but, under the hood, this is actually the CCAA ID
	 */
	private int getCCAAIndex(int ccaaId)
	{
		// Does a linear search for the id and returns its index, or 0 when the id is absent. For
		// example, with ids {0, 5, 9}, ccaaId 9 gives 2 and ccaaId 7 gives 0.
		int index = 0;
		int[] ccaaObjects = getResources().getIntArray(R.array.ccaa_combo_ids);
		
		for (int i=0; i<ccaaObjects.length; i++)
		{
			if (ccaaObjects[i] == ccaaId)
			{
				index = i;
				break;
			}
		}

		return index;
	}
	
	public void combinePromosAndMisPromos()
	{
		// Copies the general promos and appends the mis promos. With a saved region and a
		// non-empty result it re-filters; otherwise it only pads and refreshes.
		arrayOfPromoItemsAll = new ArrayList<PromosItem>(arrayHolderOfGeneralPromos);
		for (PromosItem pi : arrayHolderOfMisPromos)
		{
			arrayOfPromoItemsAll.add(pi);
		}
		if (arrayOfPromoItemsAll.size() > 0 && prefs.contains("ultima_comunidad_autonoma") )
		{
			int lastSelectedCCAA = prefs.getInt("ultima_comunidad_autonoma", 0);
			spinnerCCAA.setSelection(getCCAAIndex(lastSelectedCCAA));
			filterPromosByCCAA(lastSelectedCCAA);
		}
		else
		{
			fillWithQRCodesAndUpdate();
		}
	}
	
	/**
	 * Filters the promotions (both general and -if Mis) per CCAA. Promotions list which will be displayed 
	 * @param ccaaId
	 */
	public void filterPromosByCCAA(int ccaaId)
	{
		// The unfiltered list is built only while it is empty. Later calls reuse it, so changes to
		// the holders show up only after resetAllPromosToDefault clears it.
		if (arrayOfPromoItemsAllNoFilter.size() == 0)
		{
			arrayOfPromoItemsAllNoFilter = new ArrayList<PromosItem>(arrayHolderOfGeneralPromos);
			if (didAlreadyDownloadMisPromos)
			{
				for (PromosItem pi : arrayHolderOfMisPromos)
				{
					arrayOfPromoItemsAllNoFilter.add(pi);
				}
			}
		}
		
		// Region id 0 shows everything. The field is pointed at the unfiltered list object itself,
		// so the padding added next also lands in arrayOfPromoItemsAllNoFilter.
		if (ccaaId == 0)
		{
			if (arrayOfPromoItemsAllNoFilter.size() > 0)
			{
				arrayOfPromoItemsAll = arrayOfPromoItemsAllNoFilter;
			}
		}
		else
		{
			arrayOfPromoItemsAll = new ArrayList<PromosItem>();
			for (PromosItem pi : arrayOfPromoItemsAllNoFilter)
			{
				// Keeps placeholders, promos listing the chosen region, and promos listing region
				// 0. For example, regiones [3, 0] matches every region id, while [3] matches only
				// 3.
				if (pi.isEmpty == true || pi.regiones.contains(ccaaId) || pi.regiones.contains(0))
				{
					arrayOfPromoItemsAll.add(pi);
				}
			}
		}
		fillWithQRCodesAndUpdate();
	}
	
	public void resetAllPromosToDefault()
	{
		// Drops all mis data and the unfiltered cache, then rebuilds the visible list from the
		// general promos alone, reapplying the saved region when there is one.
		didAlreadyDownloadMisPromos = false;
		arrayOfMisPromoItems.clear();
		arrayOfPromoItemsAllNoFilter.clear();
		arrayHolderOfMisPromos.clear();
		arrayOfPromoItemsAll = new ArrayList<PromosItem>(arrayHolderOfGeneralPromos);
		if (arrayOfPromoItemsAll.size() > 0 && prefs.contains("ultima_comunidad_autonoma"))
		{
			int lastSelectedCCAA = prefs.getInt("ultima_comunidad_autonoma", 0);
			spinnerCCAA.setSelection(getCCAAIndex(lastSelectedCCAA));
			filterPromosByCCAA(lastSelectedCCAA);
		}
		else
		{
			fillWithQRCodesAndUpdate();
		}
	}
	
	/**
	 * Pads the visible list and refreshes the grid; callers set arrayOfPromoItemsAll first.
	 */
	private void fillWithQRCodesAndUpdate()
	{
		/**
		 * Add some padding to the list...
		 */
		if (arrayOfPromoItemsAll.size() < MINIMUM_ITEMS_IN_GRIDVIEW)
		{
			int currSize = arrayOfPromoItemsAll.size();

			// The loop bound uses the size captured before padding, because the list grows inside
			// the loop. For example, size 3 adds 5 placeholders.
			for (int i=0; i<MINIMUM_ITEMS_IN_GRIDVIEW-currSize;i++)
			{
				PromosItem emptyItem = new PromosItem();
				emptyItem.isEmpty = true;
				arrayOfPromoItemsAll.add(emptyItem);
			}
		}
		
		// runOnUiThread makes the adapter refresh run on the UI thread whichever thread calls this
		// method.
		runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	/************************************************
	 * ASYNCTASK METHODS
	 *************************************************/
	private class DownloadPromosAsyncTask extends AsyncTask<Void, Void, PromosResponse> {
		/**
		 * Shown in onPreExecute and dismissed in onPostExecute.
		 */
		private ProgressDialog dialog;
		PromosResponse promosListResponse;
		/**
		 * Holds the padded copy of the downloaded rows that onPostExecute shows.
		 */
		ArrayList<PromosItem> downloadedItems;
		
		@Override
        protected void onPreExecute()
        {
			dialog = new ProgressDialog(thisContext);
        	dialog.show();
        }
		
		@Override
		protected PromosResponse doInBackground(Void... params) {
			
			// The request is a form-encoded POST with two fields, timestamp and mdf_psk.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("timestamp", "0"));
			nameValuePairs.add(new BasicNameValuePair("mdf_psk", "YOUR_PRESHARED_KEY"));

			HttpClient httpclient = Util.getHttpClient();
			HttpPost httppost = new HttpPost("https://backend.example/API/PromocionesBase/list");
			try {
				// An encoding failure is only printed; the request is still sent.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			HttpResponse response;
			// If the request throws, responseString stays empty. Jackson then fails to map it, the
			// exception is printed, and promosListResponse stays null.
			String responseString = "";
			
			try {
				response = httpclient.execute(httppost, Globals.httpContext);
				HttpEntity entity = response.getEntity();

				InputStream is = entity.getContent();
				responseString = Util.convertStreamToString(is);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			/**
			 * Map the response to our object:
			 */
			ObjectMapper mapper = new ObjectMapper();
			// JSON properties that have no matching field in PromosResponse are skipped instead of
			// causing an error.
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			try {
				promosListResponse = mapper.readValue(responseString, PromosResponse.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			
			/**
			 * Add all the promos to our local array
			 */
			downloadedItems = new ArrayList<PromosItem>();
			// The rows are copied only when there is at least one. Otherwise
			// arrayHolderOfGeneralPromos keeps its previous contents and downloadedItems stays
			// empty.
			if (promosListResponse != null && promosListResponse.rows != null && promosListResponse.rows.size() > 0)
			{
				// This field is assigned on the background thread; the UI thread reads it only
				// after onPostExecute starts.
				arrayHolderOfGeneralPromos = new ArrayList<PromosItem>(promosListResponse.rows);
				downloadedItems = new ArrayList<PromosItem>(promosListResponse.rows);
			}
			
			/**
			 * Add some padding to the list...
			 */
			if (downloadedItems.size() < MINIMUM_ITEMS_IN_GRIDVIEW)
			{
				// With no rows, downloadedItems ends up as 8 placeholders.
				int currSize = downloadedItems.size();
				for (int i=0; i<MINIMUM_ITEMS_IN_GRIDVIEW-currSize;i++)
				{
					PromosItem emptyItem = new PromosItem();
					emptyItem.isEmpty = true;
					downloadedItems.add(emptyItem);
				}
			}
		
			
			// onPostExecute does not use this return value; it reads the downloadedItems field
			// instead.
			return promosListResponse;
			
		}
		
		@Override
        protected void onPostExecute (PromosResponse result)
        {
			// dialog is null only if onPreExecute did not create it.
			if (dialog != null)
			{
				dialog.dismiss();
			}
			
			// The padded download is shown directly only when no region is saved. With a saved
			// region, filterPromosByCCAA replaces it with a list rebuilt from the unpadded holder
			// and pads that again.
			arrayOfPromoItemsAll = downloadedItems;
			if (prefs.contains("ultima_comunidad_autonoma") )
			{
				int lastSelectedCCAA = prefs.getInt("ultima_comunidad_autonoma", 0);
				spinnerCCAA.setSelection(getCCAAIndex(lastSelectedCCAA));
				filterPromosByCCAA(lastSelectedCCAA);
			}
			else
			{
				adapter.notifyDataSetChanged();
			}
        }			
	}

	/******************************************************************
	 * GRIDVIEW CLASSES (ALL PROMOS & MIS PROMOS):
	 ******************************************************************/
	
	/**
	 * This is the custom adapter class for the gridview
	 *
	 */
	public class GridViewAllPromosAdapter extends BaseAdapter {

	    /**
	     * The count and the items are read from the field on each call, so they follow
	     * reassignments of arrayOfPromoItemsAll.
	     */
	    public final int getCount() {
	        return arrayOfPromoItemsAll.size();
	    }

	    public final Object getItem(int position) {
	        return arrayOfPromoItemsAll.get(position);
	    }

	    public final long getItemId(int position) {
	        // The id is the position, because promos are not given stable ids here.
	        return position;
	    }

	    /**
	     * The loader keeps images in memory and on disk. RGB_565 uses 2 bytes per pixel instead of
	     * the 4 of ARGB_8888.
	     */
	    DisplayImageOptions options = new DisplayImageOptions.Builder()
	    	.cacheInMemory()
	    	.cacheOnDisc()
	    	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    	.displayer(new FakeBitmapDisplayer())
	    	.bitmapConfig(Bitmap.Config.RGB_565)
	    	.build();
	    
	    /**
	     * Reuses convertView when one is given. New cells are squares half the screen width, so a
	     * 720 px wide screen gives 360 x 360 cells.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {

	    	final ImageView i;
	    	
	        if (convertView == null) {
	            Display display = getWindowManager().getDefaultDisplay();
	        	int width = display.getWidth();
	        	
	        	i = new ImageView(ActivityPromos.this);
	    		i.setLayoutParams(new GridView.LayoutParams(width/2,width/2));
	        }
	        else
	        {
	        	i = (ImageView) convertView;
	        }
	        
	        final PromosItem info = arrayOfPromoItemsAll.get(position);
	        
	        // The tag ties the view to its position. The callbacks compare it, so a recycled view
	        // now showing another position ignores a stale image.
	        final String tag = "img" + position;
	        i.setTag(tag);
	        
	        if (info.isEmpty == true)
	        {
				// Placeholder cells decode the empty_product drawable on every call.
				Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(),
						R.drawable.empty_product);
				i.setImageBitmap(bitmapEmptySection);
	        }
	        else
	        {
		        String imageUrlModified = "https://backend.example" + Util.getImageUrlForGrid(info.thumbnail, thisContext);
		
		        /**
		         * We can obtain the downloaded AND modified bitmap through the getGridReadyBitmap callback :)
		         */
				i.setImageBitmap(null);
				// Loading is asynchronous; the view stays blank until a callback fills it.
				Main.imageLoader.loadImage(ActivityPromos.this, imageUrlModified, null, options, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted() {
						
					}
					
					@Override
					public void onLoadingFailed(FailReason arg0) {
						// A failed load shows the placeholder, but only if the view still belongs
						// to this position.
						if (!tag.equals(i.getTag())) return;
						Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(),
								R.drawable.empty_product);
						i.setImageBitmap(bitmapEmptySection);
					}
					
					@Override
					public void onLoadingCancelled() {
						
					}
					
					@Override
					public void onLoadingComplete(Bitmap loadedImage) {
						if (!tag.equals(i.getTag())) return;
						// The loaded bitmap is passed through Util.getGridReadyBitmap before it is
						// displayed.
						i.setImageBitmap(Util.getGridReadyBitmap(loadedImage, false, thisContext));
						
					}
				});
	        }
	        
	        return i;
	    }
	}
	
	/**
	 * Renders arrayOfMisPromoItems with the same cell, placeholder and tag scheme as the
	 * all-promos adapter.
	 */
	public class GridViewMisPromosAdapter extends BaseAdapter {

	    public final int getCount() {
	        return arrayOfMisPromoItems.size();
	    }

	    public final Object getItem(int position) {
	        return arrayOfMisPromoItems.get(position);
	    }

	    public final long getItemId(int position) {
	        return position;
	    }

	    DisplayImageOptions options = new DisplayImageOptions.Builder()
	    	.cacheInMemory()
	    	.cacheOnDisc()
	    	.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
	    	.displayer(new FakeBitmapDisplayer())
	    	.bitmapConfig(Bitmap.Config.RGB_565)
	    	.build();
	    
	    /**
	     * Cells are half-screen-width squares, reused from convertView when one is given.
	     */
	    public View getView(int position, View convertView, ViewGroup parent) {

	    	final ImageView i;
	    	
	        if (convertView == null) {
	            Display display = getWindowManager().getDefaultDisplay();
	        	int width = display.getWidth();
	        	
	        	i = new ImageView(ActivityPromos.this);
	    		i.setLayoutParams(new GridView.LayoutParams(width/2, width/2));
	        }
	        else
	        {
	        	i = (ImageView) convertView;
	        }
	        
	        final PromosItem info = arrayOfMisPromoItems.get(position);
	        
	        // The position tag lets the load callbacks discard results for a view that was
	        // recycled to another position.
	        final String tag = "img" + position;
	        i.setTag(tag);
	        
	        if (info.isEmpty == true)
	        {
				Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(),
						R.drawable.empty_product);
				i.setImageBitmap(bitmapEmptySection);
	        }
	        else
	        {
		        String imageUrlModified = "https://backend.example" + Util.getImageUrlForGrid(info.thumbnail, thisContext);
		
		        /**
		         * We can obtain the downloaded AND modified bitmap through the getGridReadyBitmap callback :)
		         */
				i.setImageBitmap(null);
				// Loads the thumbnail asynchronously. Failure shows the placeholder, and success
				// shows the grid-ready bitmap if the tag still matches.
				Main.imageLoader.loadImage(ActivityPromos.this, imageUrlModified, null, options, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted() {
						
					}
					
					@Override
					public void onLoadingFailed(FailReason arg0) {
						if (!tag.equals(i.getTag())) return;
						Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(),
								R.drawable.empty_product);
						i.setImageBitmap(bitmapEmptySection);
						
					}
					
					@Override
					public void onLoadingCancelled() {
						
					}
					
					@Override
					public void onLoadingComplete(Bitmap loadedImage) {
						if (!tag.equals(i.getTag())) return;
						i.setImageBitmap(Util.getGridReadyBitmap(loadedImage, false, thisContext));
						
					}
				});
	        }
	        
	        return i;
	    }
	}

}

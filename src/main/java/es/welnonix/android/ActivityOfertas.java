/*
 * Shows promotional items in two image grids, exclusive offers and promotions, inside a
 * ViewFlipper whose third page shows the detail of one item. The items are downloaded once at
 * creation and filtered by a region id that two mirrored spinners select. DownloadPromosAsyncTask
 * posts a list request and sorts the rows by PromoType into holder lists and display lists. Its
 * onPostExecute then either filters by the region saved under "ultima_comunidad_autonoma"
 * (filterPromosByCCAA) or pads the lists with placeholders (fillWithQRCodesAndUpdate), and both
 * paths end by refreshing the grid adapters. The adapters read the display lists directly, and
 * tapping a cell passes the item to showPromo and flips to the detail page.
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
import android.widget.AbsListView;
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
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class ActivityOfertas extends Activity {
	
	private static final String TAG = "ActivityOfertas";
	/**
	 * The activity itself, kept as a field so that the anonymous classes and inner tasks below can
	 * pass it wherever a Context is needed.
	 */
	private Context thisContext = this;
	/**
	 * onBackPressed finishes the activity only on this page; from any other grid page it returns
	 * here.
	 */
	private int defaultView = VIEW_OFERTAS_EXCLUSIVAS;
	private int secondaryView = VIEW_PROMOCIONES;
	ViewFlipper viewFlipper;
	/**
	 * Page indices passed to viewFlipper.setDisplayedChild: 0 is the offers grid, 1 is the
	 * promotions grid and 2 is the detail page.
	 */
	public static final int VIEW_OFERTAS_EXCLUSIVAS = 0;
	public static final int VIEW_PROMOCIONES = 1;
	private static final int VIEW_PROMOCION_DETALLE = 2; 
	
	BaseAdapter adapterOfertasExclusivas;
	BaseAdapter adapterPromociones;
	/**
	 * Each grid is padded with isEmpty placeholder items up to this count, so a list with 3 real
	 * items gets 5 placeholders.
	 */
	private static final int MINIMUM_ITEMS_IN_GRIDVIEW = 8;
	
	
	ImageButton btnVerVideo;
	TextView txtPromoText;
	ImageView imgPromo;
	ImageView imgPromoQR;
	
	GridView gridViewOfertasExclusivas;
	GridView gridViewPromociones;
	
	Spinner spinnerCCAAOfertasExclusivas;
	Spinner spinnerCCAAPromociones;
	
	SharedPreferences prefs;

	/**
	 * PromoType values that route a downloaded row into the offers lists or the promotions lists;
	 * rows with any other PromoType or a null one are dropped.
	 */
	private static final String PROMO_TYPE_OFERTA_EXCLUSIVA = "Exclusive Offer";

	private static final String PROMO_TYPE_PROMOCION = "Promo";
	
	/**
	 * Set to true by taps in the offers grid and to false by taps in the promotions grid, and set
	 * from the selection in setSelectedTab; showPromo reads it for the tracking path and
	 * onBackPressed reads it to pick the grid to return to.
	 */
	boolean isOnOfertasExclusivasPage = false; // This value is used to track the specific activity page we are in when viewing a promo
	
	/**
	 * The plain lists are what the adapters display, already filtered and padded; the NoFilter
	 * lists are caches built lazily by filterPromosByCCAA, and an empty cache means it will be
	 * rebuilt from the holders.
	 */
	ArrayList<PromosItem> arrayOfOfertasExclusivasItems = new ArrayList<PromosItem>();
	ArrayList<PromosItem> arrayOfOfertasExclusivasItemsNoFilter = new ArrayList<PromosItem>();
	ArrayList<PromosItem> arrayOfPromocionesItems = new ArrayList<PromosItem>();
	ArrayList<PromosItem> arrayOfPromocionesItemsNoFilter = new ArrayList<PromosItem>();
	
	/**
	 * Holders collect the downloaded rows by type and are never filtered; arrayHolderOfMisPromos
	 * is appended after the offers when the offers list is rebuilt.
	 */
	ArrayList<PromosItem> arrayHolderOfOfertasExclusivas = new ArrayList<PromosItem>();
	ArrayList<PromosItem> arrayHolderOfPromociones = new ArrayList<PromosItem>();
	ArrayList<PromosItem> arrayHolderOfMisPromos = new ArrayList<PromosItem>();
	boolean didAlreadyDownloadMisPromos = false;
	
	Tracker tracker;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Warns when offline but still refreshes the offers grid; the Adjust resume and pause calls
	 * are paired across onResume and onPause.
	 */
	@Override
	protected void onResume() {
		if(!Util.isNetworkAvailable(thisContext)) {
			Toast.makeText(thisContext, thisContext.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
		}
		adapterOfertasExclusivas.notifyDataSetChanged();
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
		setContentView(R.layout.activity_ofertas);


		// Preferences are loaded first because the spinner restore below and every later refresh
		// read the saved region from them.
		prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
		
		tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		
		btnVerVideo = (ImageButton) findViewById(R.id.btnVerVideo);
		
		txtPromoText = (TextView) findViewById(R.id.txtPromoText);
		txtPromoText.setTypeface(Util.getMemphisLTBoldFont(thisContext));
		
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipperOfertas);
		viewFlipper.setDisplayedChild(0);
		
		imgPromo = (ImageView) findViewById(R.id.imgPromo);
		imgPromoQR = (ImageView) findViewById(R.id.imgPromoQR);
		
		((TextView) findViewById(R.id.tvOfertasExclusivasFiltroTxt)).setTypeface(Util.getMemphisLTBoldFont(thisContext));
		((TextView) findViewById(R.id.tvOfertasPromocionesFiltroTxt)).setTypeface(Util.getMemphisLTBoldFont(thisContext));
		
		
		spinnerCCAAOfertasExclusivas = (Spinner) findViewById(R.id.spinnerPromocionesCCAAOfertasExclusivas);
		spinnerCCAAOfertasExclusivas.setTag("ofertas");
		spinnerCCAAPromociones = (Spinner) findViewById(R.id.spinnerPromocionesCCAAPromociones);
		spinnerCCAAPromociones.setTag("promociones");
		
		
		// Restores the last region into both spinners before any listener is attached.
		if(prefs.contains("ultima_comunidad_autonoma"))
		{
			int idComunidadAutonoma = prefs.getInt("ultima_comunidad_autonoma", 0);
			spinnerCCAAOfertasExclusivas.setSelection(getCCAAIndex(idComunidadAutonoma));
			spinnerCCAAPromociones.setSelection(getCCAAIndex(idComunidadAutonoma));
		}

		
		// The listener is attached from a Runnable posted to the spinners, so it is set only after
		// the selections restored above. The same Runnable is posted to both spinners and assigns
		// the one shared listener to both each time it runs.
		Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				spinnerCCAAOfertasExclusivas.setOnItemSelectedListener(onItemSelectedListener);
				spinnerCCAAPromociones.setOnItemSelectedListener(onItemSelectedListener);			
			}
			
			OnItemSelectedListener onItemSelectedListener = new OnItemSelectedListener() 
			{
		        @Override
		        public void onItemSelected(AdapterView<?> av, View view, int position, long id) {
		        	
		        	// Turns the spinner position into a region id through ccaa_combo_ids and
		        	// mirrors the position onto the other spinner, which is identified by its tag.
		        	// If anything throws, for example a position past the end of the array, the
		        	// region falls back to 0 and both spinners go back to the first item. The id
		        	// is saved and then applied; 0 means no region filter.
		        	int idComunidadAutonoma = 0;
		        	try {
		        		idComunidadAutonoma = getResources().getIntArray(R.array.ccaa_combo_ids)[position];
		        		String tagFromCCAASpinner = (String) av.getTag();
		        		if(tagFromCCAASpinner != null && tagFromCCAASpinner.equals("ofertas")) {
		        			spinnerCCAAPromociones.setSelection(position);
		        		} else if(tagFromCCAASpinner != null && tagFromCCAASpinner.equals("promociones")) {
		        			spinnerCCAAOfertasExclusivas.setSelection(position);
		        		}
		        	} catch(Exception e) {
		        		idComunidadAutonoma = 0;
		        		spinnerCCAAOfertasExclusivas.setSelection(0);
		        		spinnerCCAAPromociones.setSelection(0);
		        	}
		        	
					// commit writes synchronously, so the download and reset paths that read the
					// preference afterwards see the new region.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("ultima_comunidad_autonoma", idComunidadAutonoma);
					editor.commit();
					
					filterPromosByCCAA(idComunidadAutonoma);    
		        }

		        @Override
		        public void onNothingSelected(AdapterView<?> av) {
		            // Do nothing
		        }
		    };
			
		};
		spinnerCCAAOfertasExclusivas.post(runnable);
		spinnerCCAAPromociones.post(runnable);
		
		// The tapped position indexes arrayOfOfertasExclusivasItems, the same list the adapter
		// counts. Placeholders can be tapped too, but showPromo ignores them.
		adapterOfertasExclusivas = new GridViewOfertasExclusivasAdapter();
		gridViewOfertasExclusivas = (GridView)findViewById(R.id.gridViewOfertasExclusivas);
		gridViewOfertasExclusivas.setAdapter(adapterOfertasExclusivas);
		gridViewOfertasExclusivas.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				isOnOfertasExclusivasPage = true;
				PromosItem pi = arrayOfOfertasExclusivasItems.get(position);
				showPromo(pi);
				viewFlipper.setDisplayedChild(VIEW_PROMOCION_DETALLE);
			}
		});
		
		adapterPromociones = new GridViewPromocionesAdapter();
		gridViewPromociones = (GridView)findViewById(R.id.gridViewPromociones);
		gridViewPromociones.setAdapter(adapterPromociones);
		gridViewPromociones.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				isOnOfertasExclusivasPage = false;
				PromosItem pi = arrayOfPromocionesItems.get(position);
				showPromo(pi);
				viewFlipper.setDisplayedChild(VIEW_PROMOCION_DETALLE);
			}
		});
		
		// Each tab button switches the flipper to its grid and sends a screen view whose "&cd"
		// value names the page.
		ImageButton btnPromocionesOff = (ImageButton) findViewById(R.id.btnPromocionesOff);
		btnPromocionesOff.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd", "/promos/promociones").build());
				viewFlipper.setDisplayedChild(VIEW_PROMOCIONES);
				
			}
		});
		
		ImageButton btnOfertasExclusivasOff = (ImageButton) findViewById(R.id.btnOfertasExclusivasOff);
		btnOfertasExclusivasOff.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd", "/promos/ofertas_exclusivas").build());
				viewFlipper.setDisplayedChild(VIEW_OFERTAS_EXCLUSIVAS);
				
			}
		});
		
		// The download starts only after both adapters exist, because its completion refreshes
		// them.
		new DownloadPromosAsyncTask().execute();
		tracker.send(MapBuilder.createAppView().set("&cd", "/promos/ofertas_exclusivas").build());
	}
	
	@Override
	public void onBackPressed() {
		// From the detail page, back clears the promo image and returns to the grid recorded in
		// isOnOfertasExclusivasPage. From the grid that is not defaultView, it returns to
		// defaultView. For example, with defaultView 0 and page 1 showing, back shows page 0.
		if(viewFlipper.getDisplayedChild() == defaultView) {
			super.onBackPressed();
		} else if(viewFlipper.getDisplayedChild() == VIEW_PROMOCION_DETALLE) {
			imgPromo.setImageDrawable(null);
			if(isOnOfertasExclusivasPage) {
				viewFlipper.setDisplayedChild(VIEW_OFERTAS_EXCLUSIVAS);
			} else {
				viewFlipper.setDisplayedChild(VIEW_PROMOCIONES);
			}
		} else {
			imgPromo.setImageDrawable(null);
			viewFlipper.setDisplayedChild(defaultView);
		}
	}
	
	/**
	 * Linear search of ccaa_combo_ids for the region id. An id that is not found maps to index 0,
	 * the first spinner item; with an array {0, 13, 7}, id 7 gives 2 and id 4 gives 0.
	 */
	private int getCCAAIndex(int idComunidadAutonoma)
	{
		int ids[] = getResources().getIntArray(R.array.ccaa_combo_ids);
    	for(int i=0;i<ids.length;i++)
    	{
    		if(ids[i] == idComunidadAutonoma)
    		{
    			return i;
    		}
    	}
    	return 0;
	}
	
	/**
	 * Rebuilds the displayed offers as the holder offers followed by arrayHolderOfMisPromos. When
	 * that list is not empty and a region is saved, filterPromosByCCAA replaces it with a filtered
	 * copy of its cache; otherwise the list is only padded.
	 */
	public void combineOfertasExclusivasAndMisPromos()
	{
		arrayOfOfertasExclusivasItems = new ArrayList<PromosItem>(arrayHolderOfOfertasExclusivas);
		
		for (PromosItem pi : arrayHolderOfMisPromos)
		{
			arrayOfOfertasExclusivasItems.add(pi);
		}
		if(arrayOfOfertasExclusivasItems.size() > 0 &&  prefs.contains("ultima_comunidad_autonoma"))
		{
			int idComunidadAutonoma = prefs.getInt("ultima_comunidad_autonoma", 0);
			spinnerCCAAOfertasExclusivas.setSelection(getCCAAIndex(idComunidadAutonoma));
			spinnerCCAAPromociones.setSelection(getCCAAIndex(idComunidadAutonoma));
			filterPromosByCCAA(idComunidadAutonoma);   
		}
		else
		{
			fillWithQRCodesAndUpdate();
		}
		
	}
	
	/**
	 * The caches are built only when empty, so the first call after a download or reset fixes
	 * their content. The offers cache includes the MisPromos items only if
	 * didAlreadyDownloadMisPromos is true at that moment.
	 */
	public void filterPromosByCCAA(int idComunidadAutonoma)
	{
		if(arrayOfOfertasExclusivasItemsNoFilter.size() == 0)
		{
			arrayOfOfertasExclusivasItemsNoFilter = new ArrayList<PromosItem>(arrayHolderOfOfertasExclusivas);
    		if(didAlreadyDownloadMisPromos)
    		{
    			for (PromosItem pi : arrayHolderOfMisPromos)
    			{
    				arrayOfOfertasExclusivasItemsNoFilter.add(pi);
    			}
    		}
		}
		if(arrayOfPromocionesItemsNoFilter.size() == 0)
		{
			arrayOfPromocionesItemsNoFilter = new ArrayList<PromosItem>(arrayHolderOfPromociones);
		}
		
		
		// A non-zero id keeps each item whose regiones contains that id or 0, with 0 standing for
		// every region, and always keeps placeholders. For example, with id 5, regiones [5] and
		// [3, 0] are kept and [3] is dropped.
		if(idComunidadAutonoma != 0)
		{
			arrayOfOfertasExclusivasItems = new ArrayList<PromosItem>();
			for(PromosItem pi : arrayOfOfertasExclusivasItemsNoFilter)
			{
				// skip empty qr codes in range filtering
				if(pi.isEmpty)
				{
					arrayOfOfertasExclusivasItems.add(pi);
					continue;
				}
				
				if(pi.regiones.contains(idComunidadAutonoma) || (pi.regiones.contains(0)) )
				{
					arrayOfOfertasExclusivasItems.add(pi);
				}
			}
			arrayOfPromocionesItems = new ArrayList<PromosItem>();
			for(PromosItem pi : arrayOfPromocionesItemsNoFilter)
			{
				// skip empty qr codes in range filtering
				if(pi.isEmpty)
				{
					arrayOfPromocionesItems.add(pi);
					continue;
				}
				if(pi.regiones.contains(idComunidadAutonoma) || (pi.regiones.contains(0)) )
				{
					arrayOfPromocionesItems.add(pi);
				}
			}
		}
		else
		{
			// Region 0 shows each cache as it is by sharing the same list object, so the padding
			// that follows adds placeholders to the cache itself. Later filtering passes those
			// placeholders through because isEmpty items are always kept. A list whose cache is
			// empty is left unchanged.
			if(arrayOfOfertasExclusivasItemsNoFilter.size() > 0)
			{
				arrayOfOfertasExclusivasItems = arrayOfOfertasExclusivasItemsNoFilter;
			}
			if(arrayOfPromocionesItemsNoFilter.size() > 0)
			{
				arrayOfPromocionesItems = arrayOfPromocionesItemsNoFilter;
			}
		}
		
		fillWithQRCodesAndUpdate();
	}
	
	/**
	 * Drops both caches and the MisPromos items, rebuilds the displayed lists from the holders,
	 * then reapplies the saved region or just pads, like the end of a download.
	 */
	public void resetAllPromosToDefault()
	{
		didAlreadyDownloadMisPromos = false;
		arrayOfOfertasExclusivasItemsNoFilter.clear();
		arrayOfPromocionesItemsNoFilter.clear();
		arrayHolderOfMisPromos.clear();
		
		arrayOfOfertasExclusivasItems = new ArrayList<PromosItem>(arrayHolderOfOfertasExclusivas);
		arrayOfPromocionesItems = new ArrayList<PromosItem>(arrayHolderOfPromociones);
		if(prefs.contains("ultima_comunidad_autonoma"))
		{
			int idComunidadAutonoma = prefs.getInt("ultima_comunidad_autonoma", 0);
			spinnerCCAAOfertasExclusivas.setSelection(getCCAAIndex(idComunidadAutonoma));
			spinnerCCAAPromociones.setSelection(getCCAAIndex(idComunidadAutonoma));
			filterPromosByCCAA(idComunidadAutonoma);   
		}
		else
		{
			fillWithQRCodesAndUpdate();
		}
	}
		
	// fill with empty QR Codes if array is smaller than N items
	private void fillWithQRCodesAndUpdate()
	{
		// currSize is read before the loop because the loop grows the list. With 3 items, 5
		// placeholders are added to reach 8, and a list of 8 or more is left untouched.
		if(arrayOfOfertasExclusivasItems.size() < MINIMUM_ITEMS_IN_GRIDVIEW)
		{
			int currSize = arrayOfOfertasExclusivasItems.size();
			for(int i=0;i<MINIMUM_ITEMS_IN_GRIDVIEW - currSize;i++)
			{
				PromosItem emptyItem = new PromosItem();
				emptyItem.isEmpty = true;
				arrayOfOfertasExclusivasItems.add(emptyItem);
			}
		}
		
		if(arrayOfPromocionesItems.size() < MINIMUM_ITEMS_IN_GRIDVIEW)
		{
			int currSize = arrayOfPromocionesItems.size();
			for(int i=0;i<MINIMUM_ITEMS_IN_GRIDVIEW - currSize;i++)
			{
				PromosItem emptyItem = new PromosItem();
				emptyItem.isEmpty = true;
				arrayOfPromocionesItems.add(emptyItem);
			}
		}
		// runOnUiThread lets callers on any thread trigger the refresh; on the UI thread the
		// Runnable runs at once.
		runOnUiThread(
    		new Runnable()
    		{
    			@Override
				public void run()
				{
    				adapterOfertasExclusivas.notifyDataSetChanged();
    				adapterPromociones.notifyDataSetChanged();
				}
    		});
	}
	   

	/**
	 * <p>Shows the page given by {@code selection}, or, when {@code promoid} is not null,
	 * downloads that promo and shows its detail page.</p>
	 * <ul>
	 * 	<li>0 represents "Ofertas exclusivas" tab</li>
	 * 	<li>1 represents "Promociones" tab</li>
	 * </ul>
	 * @param selection page to show, or the page the promo belongs to
	 * @param promoid id of the promo to show, or null
	 */
	public void setSelectedTab(int selection, Integer promoid)
	{
		// With a promoid, the flipper moves to the detail page at once and
		// DownloadSelectedPromoTask fills it later. Setting isOnOfertasExclusivasPage from the
		// selection makes back return to the right grid.
		if (promoid != null) {
			isOnOfertasExclusivasPage = (selection == VIEW_OFERTAS_EXCLUSIVAS);
			viewFlipper.setDisplayedChild(VIEW_PROMOCION_DETALLE);

			new DownloadSelectedPromoTask().execute(promoid);
		}
		else
		{
    		viewFlipper.setDisplayedChild(selection);
		}
	}
	
	public void showPromo(PromosItem pi)
	{
		// Placeholders show nothing, and the detail page keeps whatever it already showed.
		if(!pi.isEmpty)
		{
	    	if(isOnOfertasExclusivasPage)
	    	{
	    		tracker.send(MapBuilder.createAppView().set("&cd", "/promos/ofertas_exclusivas/"+pi.NombrePromocion).build());
	    	}
	    	else
	    	{
	    		tracker.send(MapBuilder.createAppView().set("&cd", "/promos/promociones/"+pi.NombrePromocion).build());
	    	}
	    	
			// The promo image URL is the API host joined to the path that Util builds for the
			// fixed detail size; the QR image is requested from Globals.CHARTS_API_URL with pi.qr
			// appended.
			String imageUrlModified = "https://promos-api.example"+ Util.getImageUrlForSpecificSize(pi.picture, Globals.PROMO_IMAGE_WIDTH, Globals.PROMO_IMAGE_HEIGTH);
			Main.imageLoader.displayImage(imageUrlModified, imgPromo);
			
			
			// Without a QR value the view is cleared, so the QR of an earlier promo is not left on
			// screen.
			if(pi.qr != null && pi.qr.length() > 0)
			{
				Main.imageLoader.displayImage(Globals.CHARTS_API_URL + pi.qr, imgPromoQR);
			}
			else
			{
				imgPromoQR.setImageDrawable(null);
			}
			// The video button is shown and given a new listener for each promo, so it always
			// opens the Url of the promo shown last. Without a Url it is hidden but keeps its
			// space because it is set INVISIBLE.
			if(pi.Url!= null && pi.Url.length() != 0)
			{
				btnVerVideo.setVisibility(View.VISIBLE);
				btnVerVideo.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						try
						{
							if(isOnOfertasExclusivasPage)
					    	{
					    		tracker.send(MapBuilder.createAppView().set("&cd", "/promos/ofertas_exclusivas/"+pi.NombrePromocion+"/vervideo").build());
					    	}
					    	else
					    	{
					    		tracker.send(MapBuilder.createAppView().set("&cd", "/promos/promociones/"+pi.NombrePromocion+"/vervideo").build());
					    	}
					    	
							// ACTION_VIEW opens the Url in whatever app handles it; if no app
							// does, startActivity throws ActivityNotFoundException, which is only
							// logged.
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pi.Url));
							startActivity(intent);
						}
						catch (ActivityNotFoundException e)
						{
							Log.e(TAG, "it seems that there is something wrong with the video URL, have a look at it: " + pi.Url);
						}
					}
				});
			}
			else
			{
				btnVerVideo.setVisibility(View.INVISIBLE);
			}
			// A null description clears the text so the text of an earlier promo does not remain.
			if(pi.Descripcion != null)
			{
				txtPromoText.setText(pi.Descripcion);
			}
			else
			{
				txtPromoText.setText("");
			}
		}
	}
	
	/**
	 * Downloads the whole promo list once. Failures while encoding, sending or parsing are printed
	 * and not rethrown: a failed request leaves responseString empty, the parse then fails, and
	 * promosListResponse stays null. In that case the lists get only placeholders.
	 */
	private class DownloadPromosAsyncTask extends AsyncTask<Void, Void, PromosResponse> {
    	
    	PromosResponse promosListResponse;
    	private ProgressDialog dialog;
    	
		@Override
     	// can use UI thread here
		protected void onPreExecute()
		{
			dialog = new ProgressDialog(thisContext);
			dialog.show();
		}
		
		@Override
		protected PromosResponse doInBackground(Void... params) {
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("timestamp", "0"));
			nameValuePairs.add(new BasicNameValuePair("mdf_psk", "PRESHARED_KEY_PLACEHOLDER"));
			HttpClient httpclient = Util.getHttpClient();
			HttpPost httppost = new HttpPost("https://promos-api.example/API/PromocionesBase/list"); //Ofertas i Promociones
			try {
			    httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Execute HTTP Post Request
			String responseString = "";
			try {
				HttpResponse response = httpclient.execute(httppost, Globals.httpContext);
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				responseString = Util.convertStreamToString(is);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Unknown JSON properties are ignored, so extra fields in a response do not make the
			// parse fail.
			ObjectMapper mapper = new ObjectMapper(); 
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
			// The lists are changed inside a Runnable on the UI thread, where the adapters read
			// them. This Runnable is queued before doInBackground returns, so it runs before
			// onPostExecute. Only the offers display list is cleared here, and only the offers
			// list is padded.
			runOnUiThread(new Runnable()
			{
			@Override
			public void run()
			{
			arrayOfOfertasExclusivasItems.clear();

			if(promosListResponse!=null)
				if (promosListResponse.rows != null)
				{
					if(promosListResponse.rows.size()>0)
					{
						for(PromosItem pi : promosListResponse.rows)
						{
							if(pi.PromoType != null)
							{
								if( pi.PromoType.equals(PROMO_TYPE_OFERTA_EXCLUSIVA) )
								{
									arrayHolderOfOfertasExclusivas.add(pi);
									arrayOfOfertasExclusivasItems.add(pi);
								}
								else if( pi.PromoType.equals(PROMO_TYPE_PROMOCION) )
								{
									arrayHolderOfPromociones.add(pi);
									arrayOfPromocionesItems.add(pi);
								}
							}
						}
					}
				}
			
			if(arrayOfOfertasExclusivasItems.size() < MINIMUM_ITEMS_IN_GRIDVIEW)
			{
				int currSize = arrayOfOfertasExclusivasItems.size();
				for(int i=0;i<MINIMUM_ITEMS_IN_GRIDVIEW - currSize;i++)
				{
					PromosItem emptyItem = new PromosItem();
					emptyItem.isEmpty = true;
					arrayOfOfertasExclusivasItems.add(emptyItem);
				}
			}
			}
			});

			
			
			return promosListResponse;
		}


		@Override
		protected void onPostExecute(final PromosResponse result) {

			// The dialog is dismissed before the lists are refreshed, whether or not the download
			// succeeded.
			if (dialog != null) {
				dialog.dismiss();
			}
			
			// With a saved region, both spinners are set and filterPromosByCCAA filters and pads
			// both lists. Otherwise both lists are padded and both grids are refreshed.
			if(prefs.contains("ultima_comunidad_autonoma"))
			{
				int idComunidadAutonoma = prefs.getInt("ultima_comunidad_autonoma", 0);
				spinnerCCAAOfertasExclusivas.setSelection(getCCAAIndex(idComunidadAutonoma));
				spinnerCCAAPromociones.setSelection(getCCAAIndex(idComunidadAutonoma));
				filterPromosByCCAA(idComunidadAutonoma);
			}
			else
			{
				fillWithQRCodesAndUpdate();
			}
		}
    
    }
	
	/**
	 * Fetches a single promo by id for the detail page shown by setSelectedTab. The request is
	 * sent by Util.callBKAPI, and its parameter list stays empty because the id is carried in the
	 * URL path.
	 */
	private class DownloadSelectedPromoTask extends AsyncTask<Integer, Void, PromosResponse> {
    	
    	private ProgressDialog dialog;

		@Override
     	// can use UI thread here
		protected void onPreExecute()
		{
			// Clears the text so the previous description is not shown while loading.
			txtPromoText.setText("");
			dialog = new ProgressDialog(thisContext);
			dialog.show();
		}
		
		@Override
		protected PromosResponse doInBackground(Integer... params) {
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			PromosResponse response = (PromosResponse) Util.callBKAPI("https://promos-api.example/API/PromocionesBase/get/"+params[0], nameValuePairs, PromosResponse.class);
			
			return response;
		}
		
		@Override
		protected void onPostExecute(final PromosResponse result) {

			if (dialog != null) {
				dialog.dismiss();
			}
			
			// A null result returns to the grid. An error that carries a message is shown as a
			// toast and then returns too. A successful result with exactly one row is shown; with
			// any other count the detail page stays as it is.
			if(result != null)
			{
				if(!result.ok)
				{
					if(result.error != null)
					{
						if(result.error.message != null)
						{
							Toast.makeText(thisContext, result.error.message, Toast.LENGTH_SHORT).show();
							onBackPressed();
						}
					}
				}
				else
				{
					if(result.rows.size()==1)
					{
						PromosItem item = result.rows.get(0);
						showPromo(item);
					}
				}
			}
			else
			{
				onBackPressed();
			}
		}
 
    
    }

	/**
	 * Shows arrayOfOfertasExclusivasItems as square ImageView cells. Placeholders get the
	 * empty_product drawable, and real items load their thumbnail through the image loader with
	 * memory and disk caching in RGB_565.
	 */
	public class GridViewOfertasExclusivasAdapter extends BaseAdapter {
        
      DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_INT).displayer(new FakeBitmapDisplayer()).bitmapConfig(Bitmap.Config.RGB_565).build();  

	    public final int getCount() {
	      return arrayOfOfertasExclusivasItems.size();
	    }
	
	    public final Object getItem(int position) {
	      return arrayOfOfertasExclusivasItems.get(position);
	    }
	
	    public final long getItemId(int position) {
	      return position;
	    }
	
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	ImageView i;
	    	
	      if (convertView == null) {
	        // New cells are half the display width on each side, so on a screen 720 pixels wide a
	        // cell is 360 by 360; recycled cells keep their size.
	        Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
	        i = new ImageView(ActivityOfertas.this);
	        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(width / 2 , width / 2 );
	        i.setLayoutParams(lp);
	        
	      } else {
	        i = (ImageView) convertView;
	      }
	
	      PromosItem qr = arrayOfOfertasExclusivasItems.get(position);
	      // Cells are recycled, so the tag records which position a cell shows now; the load
	      // callbacks set a bitmap only if the tag still matches, which stops a late image from
	      // landing in a cell reused for another position.
	      final String cellTag = "img"+position;
	      i.setTag(cellTag);
	      if(qr.isEmpty)
	      {
	    	  Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(), R.drawable.empty_product); 
	    	  i.setImageBitmap(bitmapEmptySection);
	      }
	      else
	      {
		      String imageUrlModified = "https://promos-api.example"+ Util.getImageUrlForGrid(qr.thumbnail, thisContext);
	  
		      // Cleared before the load starts so a recycled cell does not show the previous
		      // item's image while loading.
		      i.setImageBitmap(null);
	          final View view = i;
	          Main.imageLoader.loadImage(ActivityOfertas.this, imageUrlModified, null, options, new ImageLoadingListener() {
	              @Override
	              public void onLoadingStarted() {
	              }

	              @Override
	              public void onLoadingFailed(FailReason arg0) {
	            	  // A failed load shows the same empty_product drawable that placeholders use.
	            	  Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(), R.drawable.empty_product); 
	            	  if(cellTag.equals(view.getTag())) ((ImageView)view).setImageBitmap(bitmapEmptySection);
	              }

	              @Override
	              public void onLoadingComplete(Bitmap loadedImage) {
	            	  // The loaded bitmap goes through Util.getGridReadyBitmap before it is shown.
	            	  if(cellTag.equals(view.getTag())) ((ImageView)view).setImageBitmap(Util.getGridReadyBitmap(loadedImage, false, thisContext));

	              }

				@Override
				public void onLoadingCancelled() {
					
				}
	          });
	        }
			
			return i;
		}
     
	}

	/**
	 * Works the same way as GridViewOfertasExclusivasAdapter but reads arrayOfPromocionesItems,
	 * with the same square cell sizing, position tag check and placeholder drawable.
	 */
	public class GridViewPromocionesAdapter extends BaseAdapter {
        
      DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().imageScaleType(ImageScaleType.IN_SAMPLE_INT).displayer(new FakeBitmapDisplayer()).bitmapConfig(Bitmap.Config.RGB_565).build();  

	    public final int getCount() {
	      return arrayOfPromocionesItems.size();
	    }
	
	    public final Object getItem(int position) {
	      return arrayOfPromocionesItems.get(position);
	    }
	
	    public final long getItemId(int position) {
	      return position;
	    }
	
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	    	ImageView i;
	      if (convertView == null) {
	        Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			i = new ImageView(ActivityOfertas.this);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(width / 2 , width / 2 );
			i.setLayoutParams(lp);
	        
	      } else {
	        i = (ImageView) convertView;
	      }
	
	      PromosItem qr = arrayOfPromocionesItems.get(position);
	      // The position tag guards the load callbacks below against cells recycled for another
	      // position while an image is still loading.
	      final String cellTag = "img"+position;
	      i.setTag(cellTag);
	      if(qr.isEmpty)
	      {
	    	  Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(), R.drawable.empty_product); 
	    	  i.setImageBitmap(bitmapEmptySection);
	      }
	      else
	      {
		      String imageUrlModified = "https://promos-api.example"+ Util.getImageUrlForGrid(qr.thumbnail, thisContext);
	  
		      // Cleared first so the image of a recycled cell does not stay visible until the new
		      // one arrives.
		      i.setImageBitmap(null);
	          final View view = i;
	          Main.imageLoader.loadImage(ActivityOfertas.this, imageUrlModified, null, options, new ImageLoadingListener() {
	              @Override
	              public void onLoadingStarted() {
	              }

	              @Override
	              public void onLoadingFailed(FailReason arg0) {
	            	  Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(), R.drawable.empty_product); 
	            	  if(cellTag.equals(view.getTag())) ((ImageView)view).setImageBitmap(bitmapEmptySection);
	              }

	              @Override
	              public void onLoadingComplete(Bitmap loadedImage) {
	            	  if(cellTag.equals(view.getTag())) ((ImageView)view).setImageBitmap(Util.getGridReadyBitmap(loadedImage, false, thisContext));
	              }

				@Override
				public void onLoadingCancelled() {
					
				}
	          });
	        }
			
			
			return i;
		}
     
	}

}

/*
 * Shows stores as map markers and as a scrolling list, with a detail panel for a single store, all
 * inside one ViewFlipper. Child 0 is the detail panel, child 1 the map and child 2 the list. On a
 * normal start, DownloadTiendaListAsyncTask merges stores cached in shared preferences with a
 * fresh download and fills the static store lists; the adapter and a new SitesOverlay then draw
 * them, and location listeners frame the user and the nearest store once the user agrees. A search
 * intent instead geocodes the query, records the nearest store's point in Main, sets
 * Main.isSearching and starts Main. The service filter rebuilds listOfMapItems from
 * listOfMapItemsNotFiltered, so the list and the overlays must both be refreshed after any change.
 */
package es.welnonix.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.OverlayItem;

import es.welnonix.android.model.GeocodeResponse;
import es.welnonix.android.model.Tienda;
import es.welnonix.android.model.TiendaListResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

@SuppressLint("DefaultLocale")
public class ActivityCercaDeTi extends MapActivity {

	/**
	 * Tag shared by every log call in this activity, including those inside the anonymous
	 * listeners and tasks.
	 */
	private static final String TAG = "MapActivity";
	/**
	 * Fallback map center, used with zoom 6 whenever there is no user or search point; getPoint
	 * turns it into 40346544 and -3669434 micro-degrees.
	 */
	private final Double DEFAULT_LATITUDE = 40.346544; //madrid
	private final Double DEFAULT_LONGITUDE = -3.669434;

	/**
	 * Found on both paths of onCreate, but overlays, zoom and centering are only set up on the map
	 * path.
	 */
	private MapView map = null;
	/**
	 * Location overlay added to the map; the location listeners enable it on their first callback,
	 * and the directions button reads its fix as the route start.
	 */
	private MyLocationOverlay me = null;
	/**
	 * Every listener registered for location updates. A listener removes itself only after a fix,
	 * so onDestroy removes them all.
	 */
	private List<LocationListener> locationListeners = new ArrayList<LocationListener>();
	/**
	 * Shared by every SitesOverlay built here; its bounds are set to its intrinsic size before the
	 * first overlay uses it.
	 */
	Drawable marker;
	/**
	 * Child 0 is the store detail, 1 the map and 2 the list; the buttons, list clicks, marker taps
	 * and onBackPressed all switch between these indexes.
	 */
	ViewFlipper viewFlipper;
	
	/**
	 * Reads the static listOfMapItems directly, so notifyDataSetChanged must be called whenever
	 * that list is replaced or narrowed.
	 */
	MapItemAdapter mapAdapter;
	/**
	 * Carries a header view, so click positions are one higher than indexes into listOfMapItems.
	 */
	ListView mListView;
	/**
	 * Progress dialog of the search path only; the download task keeps its own dialog.
	 */
	ProgressDialog dialog;
	/**
	 * Alias for this, used as the context inside anonymous listeners and tasks where this would
	 * mean the inner object.
	 */
	Activity thisContext = this;
	
	/**
	 * Set on the first non-null fix seen by a listener registered from onCreate; later callbacks
	 * of those listeners then do nothing. The listeners registered from the menu do not check it.
	 */
	boolean hasFoundUserLocation = false;
	
	/**
	 * this holds all the items tiendas when they come from the JSON
	 */
	public static List<Tienda> listOfMapItems = new ArrayList<Tienda>();
	/**
	 * Copy of the merged store list, taken at the end of each download next to
	 * listOfMapItemsNotFiltered.
	 */
	public static List<Tienda> listOfMapItemsAll = new ArrayList<Tienda>();
	/**
	 * Base list every filter run starts from. Being static, these lists outlive the activity, so
	 * the search path works on stores loaded by an earlier map session.
	 */
	public static List<Tienda> listOfMapItemsNotFiltered = new ArrayList<Tienda>();
	
	/**
	 * Set when the detail panel is opened from the list, so that back returns to the list rather
	 * than to the map.
	 */
	boolean isFromList = false;
	/**
	 * Set when the user accepts the location prompt; after that, the location menu item registers
	 * a listener straight away instead of asking again. It starts false in every new instance.
	 */
	boolean isPodemosLocalizarte = false;
	
	/**
	 * Map-side sliding panel: the button and its layout params hold the panel's current top
	 * margin.
	 */
	ImageButton btnRallitas;
	RelativeLayout rlRallitasAndButtons;
	RelativeLayout.LayoutParams paramsMap;
	
	/**
	 * List-side counterpart of the map panel; its toggle also swaps the two spacer text views.
	 */
	ImageButton btnRallitasListado;
	RelativeLayout rlRallitasAndButtonsListado;
	RelativeLayout.LayoutParams paramsListado;
	
	
	/**
	 * Used for filtering the map
	 */
	ArrayList<String> filtersArray;
	
	/**
	 * The checkboxes iside the filters popdialog
	 */
	CheckBox checkBoxWifi;
	CheckBox checkBox24h;
	CheckBox checkBoxPlayKing;
	CheckBox checkBoxSelfServiceDrink;
	CheckBox checkBoxAutoKing;
	CheckBox checkBoxHomeDelivery;
	
	/**
	 * Exactly one of these two spacers is visible at a time, swapped by the list panel toggle.
	 */
	TextView txtListSpaceTop;
	TextView txtListSpaceTop2;
	
	ToggleButton toggleButtonMapList;

	/**
	 * Created in onCreate; every screen and button event is sent to it as an app view, with its
	 * path in the &cd field.
	 */
	Tracker tracker;

	/**
	 * MapActivity requires this override; false is returned because no route is drawn on the map.
	 */
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Loaded once in onCreate and applied by the adapter to each newly inflated row.
	 */
	Typeface tfBold;
	
	@Override
	protected void onDestroy() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		for (LocationListener locationListener : locationListeners) {
			locationManager.removeUpdates(locationListener);
		}
		// me is only made when the map is built, not on the search path.
		if (me != null) {
			me.disableMyLocation();
		}
		super.onDestroy();
	}

	/**
	 * The network check only warns with a toast; the download and geocode tasks still run and fall
	 * back as their own code allows.
	 */
	protected void onResume() {
		
		if( !Util.isNetworkAvailable(thisContext) ){
			Toast.makeText( thisContext, thisContext.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
		}
		
		// Paired with Adjust.onPause in onPause, so sessions are tracked per foreground period.
		Adjust.onResume(this);
		super.onResume();
	}
	
	protected void onPause() {
		Adjust.onPause();
		super.onPause();
	}
	
	/**
	 * Builds both sliding panels first, then branches on the intent action. ACTION_SEARCH runs
	 * only the geocode task and finishes; any other action builds the map, the list, the location
	 * prompt and the store download.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_cerca_de_ti);
		
		rlRallitasAndButtons = (RelativeLayout)findViewById(R.id.rlRallitasAndButtons);
		// The same params object is kept in a field and mutated on each toggle, then passed to
		// setLayoutParams again, which makes the layout pick up the new margin.
		paramsMap = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		paramsMap.topMargin = 0;
		rlRallitasAndButtons.setLayoutParams(paramsMap);
		
		btnRallitas = (ImageButton)findViewById(R.id.btnRallitas);
		btnRallitas.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each click flips the top margin between 0 and Util.pixelToDip applied to
				// Globals.TOP_MARGIN_RALLITAS; setLayoutParams is called again so the change is
				// laid out.
				if (paramsMap.topMargin == 0) {
					paramsMap.topMargin =  Util.pixelToDip(Globals.TOP_MARGIN_RALLITAS, thisContext);
				} else {
					paramsMap.topMargin = 0;
				}
				rlRallitasAndButtons.setLayoutParams(paramsMap);
			}
		});
		
		// Clicks on the surrounding frame are forwarded to the button, so the whole holder toggles
		// the panel.
		FrameLayout flButtonHolderMap = (FrameLayout)findViewById(R.id.flButtonHolderMap);
		flButtonHolderMap.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btnRallitas.performClick();
			}
		});
		
		
		//listado
		txtListSpaceTop = (TextView)findViewById(R.id.txtListSpaceTop);
		txtListSpaceTop2 = (TextView)findViewById(R.id.txtListSpaceTop2);
		rlRallitasAndButtonsListado = (RelativeLayout)findViewById(R.id.rlRallitasAndButtonsListado);
		paramsListado = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		paramsListado.topMargin = 0;
		rlRallitasAndButtonsListado.setLayoutParams(paramsListado);
		
		btnRallitasListado = (ImageButton)findViewById(R.id.btnRallitasListado);
		btnRallitasListado.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Besides moving the panel, this branch hides the first spacer and shows the
				// second; the else branch swaps them back, keeping exactly one visible.
				if (paramsListado.topMargin == 0) {
					
					txtListSpaceTop.setVisibility(View.GONE);
					txtListSpaceTop2.setVisibility(View.VISIBLE);
					paramsListado.topMargin = Util.pixelToDip(Globals.TOP_MARGIN_RALLITAS, thisContext);
					
				} else {
					
					txtListSpaceTop.setVisibility(View.VISIBLE);
					txtListSpaceTop2.setVisibility(View.GONE);
					paramsListado.topMargin = 0;
					
				}
				rlRallitasAndButtonsListado.setLayoutParams(paramsListado);
			}
		});
		
		FrameLayout flButtonHolderListado = (FrameLayout)findViewById(R.id.flButtonHolderListado);
		flButtonHolderListado.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				btnRallitasListado.performClick();
			}
		});
		
		tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		
		filtersArray = new ArrayList<String>();
		// Bold font from assets, used for list row text through tfBold.
		tfBold = Typeface.createFromAsset(getAssets(), "fonts/lte50208.ttf");
		
		map = (MapView) findViewById(R.id.mapview);
		
		Intent intent = getIntent();
		
		// Search path: no map, flipper or location overlay is built here, only the geocode request
		// and the nearest-store lookup.
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			 String query = intent.getStringExtra(SearchManager.QUERY);
			 Log.v(TAG, "ACTION_SEARCH: "+query);
			 
			 dialog = new ProgressDialog(thisContext);
			 // Back cannot cancel it: without the map built below, onBackPressed has no flipper.
			 dialog.setCancelable(false);
			 dialog.show();
			 
			 // The geocode call runs off the UI thread; the nearest store is picked once it returns.
			 new AsyncTask<Void, Void, GeocodeResponse>() {
			 @Override
			 protected GeocodeResponse doInBackground(Void... params) {
				HttpClient httpclient = Util.getHttpClient();
				//geocode the query through the google maps api
				String url = Util.convertURL("http://maps.googleapis.com/maps/api/geocode/json?address="+query+"&sensor=false");
				HttpGet httpGet = new HttpGet(url);
				
				// Stays empty if the request fails, and the parse below then throws, so null is
				// returned and onPostExecute skips the nearest-store search.
				String responseString = "";
				
				try {
					HttpResponse response = httpclient.execute(httpGet, Globals.httpContext);
					HttpEntity entity = response.getEntity();
					responseString = Util.convertStreamToString(entity.getContent());
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				ObjectMapper mapper = new ObjectMapper();
				//ignore unknown JSON properties
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				
				GeocodeResponse geocodeResponse = null;
				
				try {
					geocodeResponse = mapper.readValue(responseString, GeocodeResponse.class);
				} catch (IOException e) {
					e.printStackTrace();
				}
				return geocodeResponse;
			 }
			 
			 @Override
			 protected void onPostExecute(GeocodeResponse geocodeResponse) {
			 // All three are needed: a parsed response, at least one geocode result, and stores
			 // loaded by an earlier map session in the static list.
			 if (geocodeResponse!=null && geocodeResponse.results.size()>0 && listOfMapItems.size()>0) {
				 
				 // Only the first geocode result is used as the search point.
				 double latFromGeocode = geocodeResponse.results.get(0).geometry.location.lat;
				 double lngFromGeocode = geocodeResponse.results.get(0).geometry.location.lng;
				 
				 // Seeded with the first store, so a store is chosen even when no distance beats
				 // the initial Double.MAX_VALUE.
				 Tienda tiendaNearest = listOfMapItems.get(0);
					double setCurrentMinDistance = Double.MAX_VALUE;
					double setCurrentDistance = Double.MAX_VALUE;
					
					for(Tienda tienda : listOfMapItems)
					{
						try{
								// Great-circle distance in meters from the geocoded point,
								// computed by distance() below; a strictly smaller value replaces
								// the current nearest store, so ties keep the earlier one.
								setCurrentDistance = distance(latFromGeocode, lngFromGeocode, Double.parseDouble(tienda.latitud), Double.parseDouble(tienda.longitud));

								if( setCurrentDistance < setCurrentMinDistance ){
									//they're closer
									setCurrentMinDistance = setCurrentDistance;
									tiendaNearest = tienda;
								}
							}catch(NumberFormatException e){
								Log.e(TAG, "tienda from WS has unparseable latitude/longitude, aborting search. "+tienda.toString());
							}
						}
					
					// Stored in micro-degrees, for example latitude 40.4 becomes 40400000; the
					// map-path onCreate reads this point when Main.isSearching is set.
					Main.pointOfNearestTienda = new GeoPoint((int)(Double.parseDouble(tiendaNearest.latitud)*1e6), (int)(Double.parseDouble(tiendaNearest.longitud)*1e6));
			 }
				
				// Resets the filter base to the current list, so a later filter run starts from
				// these stores.
				listOfMapItemsNotFiltered = new ArrayList<Tienda>(listOfMapItems);
				
				Intent newIntent = new Intent(thisContext, Main.class);
				// CLEAR_TOP brings an existing Main instance to the front and finishes the
				// activities above it in the task.
				newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				thisContext.startActivity(newIntent);
				// Read by the map branch of onCreate, which centers on Main.pointOfNearestTienda
				// and then clears the flag.
				Main.isSearching = true;
				
				if(dialog!=null){
					dialog.dismiss();
				}
				
				
				// This instance is finished once Main has been started; its dialog is dismissed
				// first so the window is not leaked.
				thisContext.finish();
			 }
			 }.execute();
		}else{
		
		// Bounds must be set before the drawable is handed to ItemizedOverlay, which draws it with
		// these dimensions.
		marker = getResources().getDrawable(R.drawable.map_point);
		marker.setBounds(0, 0,
                marker.getIntrinsicWidth(),
                marker.getIntrinsicHeight());

		viewFlipper = ((ViewFlipper) findViewById(R.id.viewFlipper));
		// The map child is shown first; the detail (0) and list (2) children are reached through
		// buttons and taps.
		viewFlipper.setDisplayedChild(1);
		
		//from map view
		ImageButton btnListadoOff = (ImageButton)findViewById(R.id.btnListadoOff);
		btnListadoOff.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Shows the list child and records the list screen.
				tracker.send(MapBuilder.createAppView().set("&cd", "/listado").build());
				viewFlipper.setDisplayedChild(2);
			}
		});
		
		//from listado view
		ImageButton btnMapaOff = (ImageButton)findViewById(R.id.btnMapaOff);
		btnMapaOff.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/mapa").build());
				viewFlipper.setDisplayedChild(1);
			}
		});
		
			// Added to the overlays now, but it does nothing until a location listener calls
			// enableMyLocation.
			me = new MyLocationOverlay(this, map);
			map.getOverlays().add(me);
			
			LayoutInflater inflater = getLayoutInflater();
			// The header is added before setAdapter, which older platform versions require; header
			// dividers are turned off.
			LinearLayout listHeaderView = (LinearLayout)inflater.inflate(R.layout.list_header, null);
			
			mListView = (ListView)findViewById(R.id.listMapItems);
			mListView.addHeaderView(listHeaderView);
			mListView.setHeaderDividersEnabled(false);
			mapAdapter = new MapItemAdapter(this);
			mListView.setAdapter(mapAdapter);
			
			//listener for the in-list selection
			mListView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Position 0 is the header row, so only positions above 0 map to stores.
					if(listOfMapItems.size()>0){
						
						if(position>0){
							// Example: a tap on position 3 opens the store at index 2.
							Tienda tienda = listOfMapItems.get(position-1);
							tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/restaurante/"+tienda.provincia+tienda.id).build());
							loadFichaDelRestaurante(tienda);
							// Set after the detail is shown, so onBackPressed returns to the list
							// instead of the map.
							isFromList = true;
						}
					}
				}
			});
			
			//only autocenter on results from a user search
					if (Main.isSearching) {

					// If the search found no point or the list is empty, the default center and
					// zoom from displayCurrentOverlays are used instead.
					if (Main.pointOfNearestTienda != null && listOfMapItems.size()>0) {
							MapController mc = map.getController();
							mc.setZoom(16);
							map.setBuiltInZoomControls(true);
							
							// Overlays are cleared and only the store markers are added back; the
							// user-location overlay is left out on this branch.
							map.getOverlays().clear();
							map.getOverlays().add(new SitesOverlay(marker));
							
							mc.animateTo(Main.pointOfNearestTienda);
							map.invalidate();
					} else {
						displayCurrentOverlays();
					}

					// Cleared so the next entry takes the normal branch with the location prompt
					// and download.
					Main.isSearching = false;
						
			}else{
			//para activar la actualización de la geolocalizacion
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setPositiveButton(R.string.si,
			    		new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Remembered so the location menu item can skip the prompt for the rest of
						// this instance's life.
						isPodemosLocalizarte = true;
						tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/geolocalizacionsi").build());
						
						// Acquire a reference to the system Location Manager
						
						LocationManager locationManager = (LocationManager) thisContext.getSystemService(Context.LOCATION_SERVICE);
						// Define a listener that responds to location updates
						LocationListener locationListener = new LocationListener() {
						    public void onLocationChanged(Location location) {
						      // Called when a new location is found by the network location provider.
						      Log.v(TAG, "onLocationChanged: "+location);
						      // Enabling the overlay starts its own fix, so getMyLocation can
						      // still be null here; the listener then does nothing and waits for a
						      // later callback.
						      me.enableMyLocation();
								map.getOverlays().add(me);
								GeoPoint point = me.getMyLocation();

								// Only the first non-null fix acts; later callbacks fall through
								// until the listener removes itself.
								if (point != null && !hasFoundUserLocation) {

									Log.v(TAG,
											"first dialog, point is NOT NULL, animating to current location");
									hasFoundUserLocation = true;
									
									
									if(listOfMapItems.size()>0){
										
										
										// Nearest-store search: each store's string coordinates
										// are parsed, measured with Location.distanceTo, and a
										// store with unparseable coordinates is skipped.
										Tienda tiendaNearest = listOfMapItems.get(0);
										double setCurrentMinDistance = Double.MAX_VALUE;
										double setCurrentDistance = Double.MAX_VALUE;
										
										// The overlay reports micro-degrees, so they are converted
										// back to degrees for Location.
										Location locA = new Location("locA"); //the user's current location
										locA.setLatitude(Util.microDegreesToDegrees(point.getLatitudeE6()));
										locA.setLongitude(Util.microDegreesToDegrees(point.getLongitudeE6()));
										
										for(Tienda tienda : listOfMapItems)
										{
											try{
													Location locB = new Location(""); //A location for a store
													locB.setLatitude(Double.parseDouble(tienda.latitud));
													locB.setLongitude(Double.parseDouble(tienda.longitud));
													setCurrentDistance = locA.distanceTo(locB);
													
													if( setCurrentDistance < setCurrentMinDistance ){
														setCurrentMinDistance = setCurrentDistance;
														tiendaNearest = tienda;
													}
												}catch(NumberFormatException e){
													Log.e(TAG, "tienda has unparseable latitude/longitude "+tienda.toString());
												}
											}
										
										// The chosen store is converted back to micro-degrees so
										// it can be compared with the user's point.
										GeoPoint nearestTiendaPoint = new GeoPoint((int)(Double.parseDouble(tiendaNearest.latitud)*1e6), (int)(Double.parseDouble(tiendaNearest.longitud)*1e6));
										
										
										MapController mapController = map.getController();
										// The span is the absolute micro-degree difference: user
										// at 40000000 and store at 40010000 gives a latitude span
										// of 10000, so the zoom fits both points.
										mapController.zoomToSpan(Math.abs(point.getLatitudeE6()-nearestTiendaPoint.getLatitudeE6()), Math.abs(point.getLongitudeE6()-nearestTiendaPoint.getLongitudeE6()));
										// Midpoint of the two points; in the example above the
										// center latitude is (40000000+40010000)/2.0 = 40005000.
										GeoPoint center  = new GeoPoint((int) ((point.getLatitudeE6()+nearestTiendaPoint.getLatitudeE6())/2.0), (int)((point.getLongitudeE6()+nearestTiendaPoint.getLongitudeE6())/2.0));
										mapController.animateTo(center);

										//We have got the current loc so we don't need to keep
										//listening for other updates.
										locationManager.removeUpdates(this);
										
									}else{
										
										// With no stores loaded, the map centers on the user and
										// adds a marker overlay built from the empty list.
										MapController mc = map.getController();
										mc.animateTo(point);
										map.invalidate();
										map.getOverlays().add(
												new SitesOverlay(marker));

										//We have got the current loc so we don't need to keep
										//listening for other updates.
										Log.v(TAG,
												"first dialog, stoppign location updates after the first find...");
										locationManager.removeUpdates(this);
									}

								}
						    }

							public void onStatusChanged(String provider,
									int status, Bundle extras) {
								Log.v(TAG, "onStatusChanged");
							}

							public void onProviderEnabled(String provider) {
								Log.v(TAG, "onProviderEnabled");
							}

							public void onProviderDisabled(String provider) {
								Log.v(TAG, "onProviderDisabled");
							}
						  };

						// Register the listener with the Location Manager to
						//receive location updates.. by NETWORK, with no minimum time or distance
							locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener);
							// Tracked so onDestroy can remove it if no fix ever arrives.
							locationListeners.add(locationListener);
					}
				});
			    // Declining still draws every store, and the user overlay is disabled.
			    builder.setNegativeButton(R.string.no,
			    		new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/geolocalizacionno").build());
						map.getOverlays().add(new SitesOverlay(marker));
						me.disableMyLocation();
						
					}
				});
			    builder.setMessage(getString(R.string.podemos_localizarte));
			    // This local dialog hides the field of the same name; builder.show both creates
			    // and shows it, while the download below starts at the same time.
			    AlertDialog dialog = builder.show();
			    
			    // Start the AsyncTask
				new DownloadTiendaListAsyncTask().execute();
					
				if (isPodemosLocalizarte) {

					Log.v(TAG, "user already agreed to be localized");
					
					Toast.makeText(thisContext, getString(R.string.te_estamos_localizando), Toast.LENGTH_LONG).show();
					
					LocationManager locationManager = (LocationManager) thisContext.getSystemService(Context.LOCATION_SERVICE);
					// Define a listener that responds to location updates
					LocationListener locationListener = new LocationListener() {
					    public void onLocationChanged(Location location) {
					      // Called when a new location is found by the network location provider.
					      Log.v(TAG, "onLocationChanged: "+location);
					      me.enableMyLocation();
							map.getOverlays().add(me);
							GeoPoint point = me.getMyLocation();

							if (point != null && !hasFoundUserLocation) {

								Log.v(TAG,
										"first dialog, point is NOT NULL, animating to current location");
								hasFoundUserLocation = true;
								
								
								if(listOfMapItems.size()>0){
									
									
									Tienda tiendaNearest = listOfMapItems.get(0);
									double setCurrentMinDistance = Double.MAX_VALUE;
									double setCurrentDistance = Double.MAX_VALUE;
									
									Location locA = new Location("locA"); //the user's current location
									locA.setLatitude(Util.microDegreesToDegrees(point.getLatitudeE6()));
									locA.setLongitude(Util.microDegreesToDegrees(point.getLongitudeE6()));
									

									for(Tienda tienda : listOfMapItems)
									{
										try{
												Location locB = new Location(""); //A location for a store
												locB.setLatitude(Double.parseDouble(tienda.latitud));
												locB.setLongitude(Double.parseDouble(tienda.longitud));
												setCurrentDistance = locA.distanceTo(locB);
												
												if( setCurrentDistance < setCurrentMinDistance ){
													setCurrentMinDistance = setCurrentDistance;
													tiendaNearest = tienda;
												}
											}catch(NumberFormatException e){
												Log.e(TAG, "tienda has unparseable latitude/longitude, aborting. "+tienda.toString());
											}
										}
									
									GeoPoint nearestTiendaPoint = new GeoPoint((int)(Double.parseDouble(tiendaNearest.latitud)*1e6), (int)(Double.parseDouble(tiendaNearest.longitud)*1e6));
									
									
									MapController mapController = map.getController();
									mapController.zoomToSpan(Math.abs(point.getLatitudeE6()-nearestTiendaPoint.getLatitudeE6()), Math.abs(point.getLongitudeE6()-nearestTiendaPoint.getLongitudeE6()));
									GeoPoint center  = new GeoPoint((int) ((point.getLatitudeE6()+nearestTiendaPoint.getLatitudeE6())/2.0), (int)((point.getLongitudeE6()+nearestTiendaPoint.getLongitudeE6())/2.0));
									mapController.animateTo(center);

									//We have got the current loc so we don't need to keep
									//listening for other updates.
									locationManager.removeUpdates(this);
									
								}else{
									
									MapController mc = map.getController();
									mc.animateTo(point);
									map.invalidate();
									map.getOverlays().add(
											new SitesOverlay(marker));

									//We have got the current loc so we don't need to keep
									//listening for other updates.
									Log.v(TAG,
											"first dialog, stoppign location updates after the first find...");
									locationManager.removeUpdates(this);
								}

							}
					    }

						public void onStatusChanged(String provider,
								int status, Bundle extras) {
							Log.v(TAG, "onStatusChanged");
						}

						public void onProviderEnabled(String provider) {
							Log.v(TAG, "onProviderEnabled");
						}

						public void onProviderDisabled(String provider) {
							Log.v(TAG, "onProviderDisabled");
						}
					  };

					// Register the listener with the Location Manager to
					//receive location updates.. by NETWORK, with no minimum time or distance
					locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener);
					locationListeners.add(locationListener);
					
				}else{
					//show the dialog
					TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
				    messageText.setGravity(Gravity.CENTER);
				    dialog.show();

				}

			}
			
			// Caption font, set on the map path only.
			TextView txtCaptionBurger = (TextView)findViewById(R.id.txtCaptionBurger);
			txtCaptionBurger.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/lte50210.ttf"));
		}
	}
	
	
	/**
	 * Converts a filter string to a bitmap
	 * 
	 * @param service
	 * @return
	 */
	private Bitmap getServiceIconFileName(String service) {

		// Maps a service code to its icon resource, decoding a new bitmap on each call; any code
		// not listed falls back to the wifi icon.
		if (service.equals("24h")) {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_24h);
		} else if (service.equals("autoking")) {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_autoking);
		} else if (service.equals("plking")) {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_playking);
		} else if (service.equals("srvref")) {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_selfservicedrinks);
		} else if (service.equals("wifi")) {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_wifi);
		} else if (service.equals("hd")) {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_homedelivery);
		} else {
			return BitmapFactory.decodeResource(getResources(),
					R.drawable.icon_wifi);
		}
	}
	
	/**
	 * Rebuilds the overlays from the current listOfMapItems, so a new SitesOverlay is needed after
	 * each change to the list. It also resets the view to the default center at zoom 6, so each
	 * download or filter run recenters the map.
	 */
	private void displayCurrentOverlays() {
		map.getOverlays().clear();
		map.getOverlays().add(me);
		map.getOverlays().add(new SitesOverlay(marker));
		try {
			map.getController().setCenter(getPoint(DEFAULT_LATITUDE, DEFAULT_LONGITUDE));
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		map.getController().setZoom(6);
		map.setBuiltInZoomControls(true);
	}

	
	/**
	 * Converts degrees to the micro-degree integers GeoPoint takes, truncating toward zero:
	 * -3.669434 becomes -3669434.
	 */
	private GeoPoint getPoint(double lat, double lon) {
		return (new GeoPoint((int) (lat * 1E6), (int) (lon * 1E6)));
	}
	
	/**
	 * Back steps through the flipper: detail opened from the list goes back to the list, detail
	 * opened from the map goes back to the map, and anywhere else leaves the activity.
	 */
	@Override
	public void onBackPressed() {
		if(isFromList){
			isFromList = false;
			viewFlipper.setDisplayedChild(2);
		}else if(viewFlipper.getDisplayedChild()==0){
			viewFlipper.setDisplayedChild(1);
		}else{
			super.onBackPressed();
		}
	}
	
	// Menu options
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates the three options: search, my location and service filters.
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.cerca_de_ti_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Opens the platform search UI; the event is recorded first.
		case R.id.menuBuscar:
			tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/botongeolocalizame").build());
			onSearchRequested();
			return true;
		case R.id.menuUbicacion:

			tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/botonmiubicacion").build());
			
			// After an earlier yes, a listener is registered with no prompt; otherwise the same
			// prompt as in onCreate is shown.
			if (isPodemosLocalizarte) {

				Log.v(TAG, "user already agreed to be localized");
				
				Toast.makeText(thisContext, getString(R.string.te_estamos_localizando), Toast.LENGTH_LONG).show();
				
				LocationManager locationManager = (LocationManager) thisContext.getSystemService(Context.LOCATION_SERVICE);
				// Define a listener that responds to location updates
				LocationListener locationListener = new LocationListener() {
				    // Unlike the onCreate listeners, this one does not check hasFoundUserLocation,
				    // so it acts on its first non-null point even after an earlier fix and then
				    // removes itself.
				    public void onLocationChanged(Location location) {
				      // Called when a new location is found by the network location provider.
				      Log.v(TAG, "onLocationChanged: ");
				      me.enableMyLocation();
						map.getOverlays().add(me);
						GeoPoint point = me.getMyLocation();

						if (point != null) {
							
							// Same nearest-store framing as the onCreate listeners: zoom to the
							// span between the user and the store, then center on their midpoint.
							if(listOfMapItems.size()>0){
								
								Tienda tiendaNearest = listOfMapItems.get(0);
								double setCurrentMinDistance = Double.MAX_VALUE;
								double setCurrentDistance = Double.MAX_VALUE;
								
								Location locA = new Location("locA"); //the user's current location
								locA.setLatitude(Util.microDegreesToDegrees(point.getLatitudeE6()));
								locA.setLongitude(Util.microDegreesToDegrees(point.getLongitudeE6()));
								
								for(Tienda tienda : listOfMapItems)
								{
									try{
									Location locB = new Location(""); //A location for a store
									locB.setLatitude(Double.parseDouble(tienda.latitud));
									locB.setLongitude(Double.parseDouble(tienda.longitud));
									setCurrentDistance = locA.distanceTo(locB);
									
									if( setCurrentDistance < setCurrentMinDistance ){
										setCurrentMinDistance = setCurrentDistance;
										tiendaNearest = tienda;
									}
									}catch(NumberFormatException e){
										Log.e(TAG, "tienda has unparseable latitude/longitude, aborting. "+tienda.toString());
									}
								}
								
								GeoPoint nearestTiendaPoint = new GeoPoint((int)(Double.parseDouble(tiendaNearest.latitud)*1e6), (int)(Double.parseDouble(tiendaNearest.longitud)*1e6));
								
								
								MapController mapController = map.getController();
								mapController.zoomToSpan(Math.abs(point.getLatitudeE6()-nearestTiendaPoint.getLatitudeE6()), Math.abs(point.getLongitudeE6()-nearestTiendaPoint.getLongitudeE6()));
								GeoPoint center  = new GeoPoint((int) ((point.getLatitudeE6()+nearestTiendaPoint.getLatitudeE6())/2.0), (int)((point.getLongitudeE6()+nearestTiendaPoint.getLongitudeE6())/2.0));
								mapController.animateTo(center);

								//We have got the current loc so we don't need to keep
								//listening for other updates.
								locationManager.removeUpdates(this);
								
							}else{
								
								MapController mc = map.getController();
								mc.animateTo(point);
								map.invalidate();
								map.getOverlays().add(new SitesOverlay(marker));

								//We have got the current loc so we don't need to keep
								//listening for other updates.
								Log.v(TAG, "stoppign location updates after the first find...");
								locationManager.removeUpdates(this);
							}

						}
				    }

					public void onStatusChanged(String provider,
							int status, Bundle extras) {
						Log.v(TAG, "onStatusChanged");
					}

					public void onProviderEnabled(String provider) {
						Log.v(TAG, "onProviderEnabled");
					}

					public void onProviderDisabled(String provider) {
						Log.v(TAG, "onProviderDisabled");
					}
				  };

				// Register the listener with the Location Manager to
				//receive location updates.. by NETWORK, with no minimum time or distance
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener);
				locationListeners.add(locationListener);
			
			}else{
				//para activar la geolocalizacion
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
			    builder.setPositiveButton(R.string.si,
			    		new DialogInterface.OnClickListener() {
					// Sets the flag and registers a listener in the same way as the onCreate
					// prompt, but this listener ignores hasFoundUserLocation.
					public void onClick(DialogInterface dialog, int id) {
						isPodemosLocalizarte = true;
						tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/geolocalizacionsi").build());
						
						// Acquire a reference to the system Location Manager
						
						LocationManager locationManager = (LocationManager) thisContext.getSystemService(Context.LOCATION_SERVICE);
						// Define a listener that responds to location updates
						LocationListener locationListener = new LocationListener() {
						    public void onLocationChanged(Location location) {
						      // Called when a new location is found by the network location provider.
						      Log.v(TAG, "onLocationChanged: ");
						      me.enableMyLocation();
								map.getOverlays().add(me);
								GeoPoint point = me.getMyLocation();

								if (point != null) {
									
									if(listOfMapItems.size()>0){
										
										
										Tienda tiendaNearest = listOfMapItems.get(0);
										double setCurrentMinDistance = Double.MAX_VALUE;
										double setCurrentDistance = Double.MAX_VALUE;
										
										Location locA = new Location("locA"); //the user's current location
										locA.setLatitude(Util.microDegreesToDegrees(point.getLatitudeE6()));
										locA.setLongitude(Util.microDegreesToDegrees(point.getLongitudeE6()));
										
										for(Tienda tienda : listOfMapItems)
										{
											try{
											Location locB = new Location(""); //A location for a store
											locB.setLatitude(Double.parseDouble(tienda.latitud));
											locB.setLongitude(Double.parseDouble(tienda.longitud));
											setCurrentDistance = locA.distanceTo(locB);
											
											if( setCurrentDistance < setCurrentMinDistance ){
												setCurrentMinDistance = setCurrentDistance;
												tiendaNearest = tienda;
											}
											}catch(NumberFormatException e){
												Log.e(TAG, "tienda has unparseable latitude/longitude "+tienda.toString());
											}
										}
										
										GeoPoint nearestTiendaPoint = new GeoPoint((int)(Double.parseDouble(tiendaNearest.latitud)*1e6), (int)(Double.parseDouble(tiendaNearest.longitud)*1e6));
										
										
										MapController mapController = map.getController();
										mapController.zoomToSpan(Math.abs(point.getLatitudeE6()-nearestTiendaPoint.getLatitudeE6()), Math.abs(point.getLongitudeE6()-nearestTiendaPoint.getLongitudeE6()));
										GeoPoint center  = new GeoPoint((int) ((point.getLatitudeE6()+nearestTiendaPoint.getLatitudeE6())/2.0), (int)((point.getLongitudeE6()+nearestTiendaPoint.getLongitudeE6())/2.0));
										mapController.animateTo(center);

										//We have got the current loc so we don't need to keep
										//listening for other updates.
										locationManager.removeUpdates(this);
										
									}else{
										
										MapController mc = map.getController();
										mc.animateTo(point);
										map.invalidate();
										map.getOverlays().add(new SitesOverlay(marker));

										//We have got the current loc so we don't need to keep
										//listening for other updates.
										Log.v(TAG, "stoppign location updates after the first find...");
										locationManager.removeUpdates(this);
									}

								}
						    }

							public void onStatusChanged(String provider,
									int status, Bundle extras) {
								Log.v(TAG, "onStatusChanged");
							}

							public void onProviderEnabled(String provider) {
								Log.v(TAG, "onProviderEnabled");
							}

							public void onProviderDisabled(String provider) {
								Log.v(TAG, "onProviderDisabled");
							}
						  };

						// Register the listener with the Location Manager to
						//receive location updates.. by NETWORK, with no minimum time or distance
							locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, locationListener);
							locationListeners.add(locationListener);
					}
				});
			    builder.setNegativeButton(R.string.no,
			    		new DialogInterface.OnClickListener() {
					// Declining here adds another marker overlay on top of the existing ones and
					// disables the user overlay.
					public void onClick(DialogInterface dialog, int id) {
						tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/geolocalizacionno").build());
						map.getOverlays().add(new SitesOverlay(marker));
						me.disableMyLocation();
					}
				});
			    builder.setMessage(getString(R.string.podemos_localizarte));
			    builder.show();
			}
			
			return true;
	
		// Filter button
		case R.id.menuServicios:
		
			// Service filter dialog: the checkboxes start from filtersArray, and OK rebuilds both
			// the filter list and the visible stores.
			tracker.send(MapBuilder.createAppView().set("&cd", "/botonservicios").build());

			AlertDialog.Builder helpBuilder = new AlertDialog.Builder(thisContext);
			helpBuilder.setTitle(getString(R.string.servicios));

			// Inflate the services checkbox layout
			LayoutInflater inflater = getLayoutInflater();
			// Inflated fresh on each open, so the checkbox fields always point at the dialog shown
			// last, which the OK handler reads.
			View checkboxLayout = inflater.inflate(R.layout.servicios_popup_dialog,null);
			helpBuilder.setView(checkboxLayout);

			checkBoxWifi = (CheckBox) checkboxLayout.findViewById(R.id.checkBoxWifi);
			// Each box starts ticked when its code is already in filtersArray, so the dialog shows
			// the filter that is in force.
			checkBoxWifi.setChecked(filtersArray.contains("wifi"));
			checkBox24h = (CheckBox) checkboxLayout.findViewById(R.id.checkBox24h);
			checkBox24h.setChecked(filtersArray.contains("24h"));
			checkBoxPlayKing = (CheckBox) checkboxLayout.findViewById(R.id.checkBoxPlayKing);
			checkBoxPlayKing.setChecked(filtersArray.contains("plking"));
			checkBoxSelfServiceDrink = (CheckBox) checkboxLayout.findViewById(R.id.checkBoxSelfServiceDrink);
			checkBoxSelfServiceDrink.setChecked(filtersArray.contains("srvref"));
			checkBoxAutoKing = (CheckBox) checkboxLayout.findViewById(R.id.checkBoxAutoKing);
			checkBoxAutoKing.setChecked(filtersArray.contains("autoking"));
			checkBoxHomeDelivery = (CheckBox) checkboxLayout.findViewById(R.id.checkBoxHomeDelivery);
			checkBoxHomeDelivery.setChecked(filtersArray.contains("hd"));
			
			
			helpBuilder.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
							// The order of the codes added does not matter, because the filter
							// below uses containsAll.
							filtersArray.clear();
							
							if(checkBoxWifi.isChecked()){
								filtersArray.add("wifi");
							}
							if(checkBox24h.isChecked()){
								filtersArray.add("24h");
							}
							if(checkBoxAutoKing.isChecked()){
								filtersArray.add("autoking");
							}
							
							if(checkBoxSelfServiceDrink.isChecked()){
								filtersArray.add("srvref");
							}
							
							if(checkBoxPlayKing.isChecked()){
								filtersArray.add("plking");
							}
							
							if(checkBoxHomeDelivery.isChecked()){
								filtersArray.add("hd");
							}
							
							// Restarting from the unfiltered copy is what lets unticked services
							// bring stores back; narrowing the current list would only ever shrink
							// it.
							listOfMapItems = new ArrayList<Tienda>(listOfMapItemsNotFiltered);
							
							//filters go here
							for (Iterator<Tienda> iter = listOfMapItems.iterator(); iter.hasNext(); ) {
							    // A store stays only if it offers every ticked service. Example:
							    // arrservicios ["wifi","24h"] is kept for filter ["wifi"], dropped
							    // for ["wifi","hd"], and kept for an empty filter.
							    if(!iter.next().arrservicios.containsAll(filtersArray)){
							    	iter.remove();
							    }
							}
							
							// An empty result only shows a toast; the list and map are still
							// refreshed, so they end up empty.
							if(listOfMapItems.size()<=0){
								Toast.makeText(thisContext, thisContext.getString(R.string.no_restaurants), Toast.LENGTH_LONG).show();
							}
							
							// Both views read listOfMapItems, so the adapter is notified and the
							// overlays are rebuilt from the filtered list.
							mapAdapter.notifyDataSetChanged();
							displayCurrentOverlays();
							
						}
					});
			// Remember, create doesn't show the dialog
			AlertDialog helpDialog = helpBuilder.create();
			helpDialog.show();

			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Marker overlay that copies listOfMapItems at construction, so it does not follow later list
	 * changes and a new one must be built after each change.
	 */
	private class SitesOverlay extends ItemizedOverlay<OverlayItem> {
		private List<OverlayItem> items = new ArrayList<OverlayItem>();

		public SitesOverlay(Drawable marker) {
			super(marker);
			// Anchors the marker image so its bottom center sits on the store's coordinate.
			boundCenterBottom(marker);

			// A store whose latitude or longitude will not parse is skipped, so the overlay can
			// hold fewer items than the list.
			for (Tienda mi : listOfMapItems) {
				double lat;
				double lon;
				try {
					lat = Double.parseDouble(mi.latitud);
					lon = Double.parseDouble(mi.longitud);
					items.add(new BKOverlayItem(getPoint(lat, lon), mi.name,
							mi.name, mi));
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}

			// populate must run after items is filled, because ItemizedOverlay calls size and
			// createItem from it to build its internal item list.
			populate();
		}

		@Override
		protected OverlayItem createItem(int i) {
			return (items.get(i));
		}

		@Override
		protected boolean onTap(int i) {
			// Every item added in the constructor is a BKOverlayItem, so this cast holds for every
			// index.
			BKOverlayItem curItem = (BKOverlayItem) items.get(i);
			
			tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/restaurante/"+curItem.tienda.provincia+curItem.tienda.id).build());

			loadFichaDelRestaurante(curItem.tienda);

			return (true);
		}

		/**
		 * Read by ItemizedOverlay during populate; it must match the items createItem serves.
		 */
		public int size() {
			return (items.size());
		}
	}
	
	/**
	 * OverlayItem that also carries the store it marks, so a tap can open that store's detail.
	 */
	class BKOverlayItem extends OverlayItem {

		public Tienda tienda = null;

		BKOverlayItem(GeoPoint pt, String name, String snippet, Tienda aTienda) {
			super(pt, name, snippet);

			tienda = aTienda;
		}
	}
	
	/**
	 * Loads the ficha del restaurante
	 * 
	 * @param tienda
	 */
	private void loadFichaDelRestaurante(final Tienda tienda) {

		// The same table is reused for every store, so old icons are removed first.
		TableLayout tblServiceIcons = (TableLayout) findViewById(R.id.tblServiceIcons);
		tblServiceIcons.removeAllViews();
		int iconBitmapDim = (int)this.getResources().getDimension(R.dimen.ficha_restaurante_icon_bitmap_dim);
		// Three or more services: the first three go in row 1 and the rest in row 2. With exactly
		// three, row 2 is added but stays empty; with five, row 2 holds two icons.
		if (tienda.arrservicios.size() > 2) {
			// subList gives views over arrservicios, which are read here only to build icons.
			List<String> row1Array = tienda.arrservicios.subList(0, 3);
			List<String> row2Array = tienda.arrservicios.subList(3,
					tienda.arrservicios.size());

			TableRow tblRow1 = new TableRow(thisContext);
			tblRow1.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			for (String s : row1Array) {
				ImageView imageView = new ImageView(thisContext);
				Bitmap bmp = getServiceIconFileName(s);

				imageView.setImageBitmap(bmp);
				tblRow1.addView(imageView);
			}
			tblServiceIcons.addView(tblRow1);

			TableRow tblRow2 = new TableRow(thisContext);
			tblRow2.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			for (String s : row2Array) {
				ImageView imageView = new ImageView(thisContext);
				Bitmap bmp = getServiceIconFileName(s);

				imageView.setImageBitmap(bmp);
				tblRow2.addView(imageView);
			}
			tblServiceIcons.addView(tblRow2);
		} else if (tienda.arrservicios.size() > 0) {
			TableRow tblRow1 = new TableRow(thisContext);
			tblRow1.setLayoutParams(new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			for (String s : tienda.arrservicios) {
				ImageView imageView = new ImageView(thisContext);
				Bitmap bmp = getServiceIconFileName(s);

				imageView.setImageBitmap(bmp);
				tblRow1.addView(imageView);
			}
			// add transparent icons up to three total, just for the padding
			for (int i = tienda.arrservicios.size(); i < 3; i++) {
				ImageView imageView = new ImageView(thisContext);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_wifi);
				imageView.setImageBitmap(bmp);
				imageView.setVisibility(View.INVISIBLE);
				tblRow1.addView(imageView);
			}
			tblServiceIcons.addView(tblRow1);
		}

		TextView txtNameOfRestaurant = (TextView) findViewById(R.id.txtNameOfRestaurant);
		txtNameOfRestaurant.setTypeface(Typeface.createFromAsset(getAssets(),
				"fonts/lte50208.ttf"));
		// Shown in upper case, while the address is shown in lower case below.
		String tiendaName = tienda.name.toUpperCase();
		txtNameOfRestaurant.setText(tiendaName);

		Typeface tfBoldAlerg = Util.getMemphisLTBoldFont(thisContext);

		TextView txtAddressOfRestaurant = (TextView) findViewById(R.id.txtAddressOfRestaurant);
		String tiendaDireccion = tienda.direccion.toLowerCase();
		txtAddressOfRestaurant.setText(tiendaDireccion);
		txtAddressOfRestaurant.setTypeface(tfBoldAlerg);

		// A new listener replaces the old one on each load, capturing this store's coordinates.
		ImageButton btnComoLlegar = (ImageButton) findViewById(R.id.btnComoLlegar);
		btnComoLlegar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				//open google maps
				
				tracker.send(MapBuilder.createAppView().set("&cd", "/cercadeti/restaurante/comollegar").build());
				
				String latTo = tienda.latitud;
				String longTo = tienda.longitud;
				String latFrom;
				String longFrom;
				Intent intent;

				// With a known user fix, the directions request carries both start and destination
				// coordinates; otherwise only the destination is sent and the maps app chooses the
				// start.
				if ( me.isMyLocationEnabled() && me.getMyLocation()!=null ) {
					latFrom = Double.toString(Util.microDegreesToDegrees(me.getMyLocation().getLatitudeE6()));
					longFrom = Double.toString(Util.microDegreesToDegrees(me.getMyLocation().getLongitudeE6()));
					intent = new Intent(
							android.content.Intent.ACTION_VIEW,
							Uri.parse("http://maps.google.com/maps?saddr="
									+ latFrom + "," + longFrom + "&daddr="
									+ latTo + "," + longTo));
				} else {
					intent = new Intent(
							android.content.Intent.ACTION_VIEW,
							Uri.parse("http://maps.google.com/maps?daddr="
									+ latTo + "," + longTo));
				}

				startActivity(intent);
			}
		});

		// When notas is null the services text view is left as it is.
		if (tienda.notas != null) {
			TextView txtListOfServices = (TextView) findViewById(R.id.txtListOfServices);
			txtListOfServices.setText(tienda.notas);
		}

		// Shows the detail child; the callers set isFromList when the list was the source.
		viewFlipper.setDisplayedChild(0);
	}
	
/**
 * Loads the store list. The cached JSON in shared preferences gives the starting stores and a
 * timestamp, the server answers with rows, and the rows replace cached stores with the same id.
 */
private class DownloadTiendaListAsyncTask extends
			AsyncTask<Void, Void, TiendaListResponse> {

		/**
		 * Hides the activity's dialog field, so this task dismisses only the dialog it showed
		 * itself.
		 */
		private ProgressDialog dialog;
		TiendaListResponse tiendaListResponse;
		TiendaListResponse tiendaListResponseInitial;
		/**
		 * Ids of the cached stores that were added to the list, used to spot server rows that
		 * supersede them.
		 */
		Set<Integer> setOfTiendaIds = new HashSet<Integer>();

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(thisContext);
			dialog.show();
		}

		@Override
		protected TiendaListResponse doInBackground(Void... arg0) {

			ObjectMapper mapper = new ObjectMapper();
			// ignore unknown JSON properties
			mapper.configure(
					DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
					false);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			//see if we need to do a differential update
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
			// Cached response text from a previous download; null on first use.
			String jsonTiendasFromPrefsInitial = prefs.getString("tiendas_json", null);
			Log.v(TAG, "initial tiendas json from prefs file: "+jsonTiendasFromPrefsInitial);
			// The static list is replaced here, off the UI thread, and rebuilt from the cache and
			// then the download.
			listOfMapItems = new ArrayList<Tienda>();
			if(jsonTiendasFromPrefsInitial!=null){
				
				//this is a json string with the tiendas list, deserialize it
				try {
					tiendaListResponseInitial = mapper.readValue(jsonTiendasFromPrefsInitial, TiendaListResponse.class);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				if(tiendaListResponseInitial!=null && tiendaListResponseInitial.rows!=null){
					for(Tienda tienda : tiendaListResponseInitial.rows){
						//only add if the 'actividad' says so
						if(tienda.actividad.intValue()==1){
							listOfMapItems.add(tienda);
							//keep track of what we have already added, in order to filter
							//the same items in from the second call
							setOfTiendaIds.add(tienda.id);
						}
						
					}
					Log.v(TAG, "there were "+tiendaListResponseInitial.rows.size()+"tiendas in the prefs file");
					//this is an update call
					nameValuePairs.add(new BasicNameValuePair("timestamp", tiendaListResponseInitial.ts));
				}else{
					//the parsing was borked or something else, we'll have to wget everything
					nameValuePairs.add(new BasicNameValuePair("timestamp", "0"));
				}
				
			}else{
				//there is no prefs file, this is a normal initial call
				nameValuePairs.add(new BasicNameValuePair("timestamp", "0"));
			}
			
			// Second form field, sent with every request after the timestamp.
			nameValuePairs.add(new BasicNameValuePair("mdf_psk",
					"YOUR_PRESHARED_KEY"));
			
			HttpClient httpclient = Util.getHttpClient();
			HttpPost httppost = new HttpPost("https://api.store-locator.example/API/Tienda/list");
			try {
				// log only the timestamp, never the preshared key
				Log.d(TAG, "NVP::::: " + nameValuePairs.get(0));
				
				// Both fields go as a UTF-8 form-encoded POST body.
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			String responseString = "";
			
			try {
				// On a network error responseString stays empty, so the parse below yields no
				// response, tiendaListResponse stays null and onPostExecute shows only the cached
				// stores, or takes the fallback branch when there are none.
				HttpResponse response = httpclient.execute(httppost, Globals.httpContext);
				HttpEntity entity = response.getEntity();
				responseString = Util.convertStreamToString(entity.getContent());
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Log.v(TAG, "TIENDA_LIST_URL RESPONSE: " + responseString);
			
			try {
				tiendaListResponse = mapper.readValue(responseString,
						TiendaListResponse.class);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// Missing rows are treated like a failed download: the list keeps only the cached
			// stores.
			if (tiendaListResponse != null && tiendaListResponse.rows!=null) {
				
				//save the json received in the prefs file only if this is the very first set of data
				
				if(prefs.getString("tiendas_json", null)==null){
					Log.v(TAG, "writing tiendas to the prefs file for the first time");
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("tiendas_json", responseString);
					editor.commit();
				}
				
				//differential updates handled here
				//we have something in our listOfMapItems that needs filtering now
				for(Tienda tienda : tiendaListResponse.rows){
					if(setOfTiendaIds.contains(tienda.id)){
						//we have that one in the listOfMapItems
						//so remove it form there
						for (Iterator<Tienda> iter = listOfMapItems.iterator(); iter.hasNext(); ) {
						    // Ids are compared with equals, which matches boxed Integer values;
						    // example: a cached store with id 12 is removed when a row with id 12
						    // arrives.
						    if(iter.next().id.equals(tienda.id)){
						    	iter.remove();
						    }
						}
					}
				}
				
				//only add stuff to the listOfMapItems if the tienda is actively open
				for ( Tienda object : tiendaListResponse.rows ) {
					if(object.actividad.intValue()==1){
						listOfMapItems.add(object);
					}
				}
			}
			// Both copies are taken after the merge, or from the cached stores alone when the
			// download or parse failed. listOfMapItemsNotFiltered is the base that every filter
			// run restarts from, while listOfMapItems itself may later be narrowed.
			listOfMapItemsAll = new ArrayList<Tienda>(listOfMapItems);
			listOfMapItemsNotFiltered = new ArrayList<Tienda>(listOfMapItems);
			// Null when the request or the parse failed; onPostExecute then relies on the size of
			// the list.
			return tiendaListResponse;
			
		}
		
		/**
		 * Runs on the UI thread, so the adapter and map can be updated here.
		 */
		protected void onPostExecute(TiendaListResponse result) {

			if (dialog != null) {
				dialog.dismiss();
			}

			// A null result with no cached stores leaves the map on the default point at zoom 6
			// without adding store markers; cached stores are still listed and drawn.
			if (result != null || listOfMapItems.size() > 0) {
				
				mapAdapter.notifyDataSetChanged();
				displayCurrentOverlays();
				
			} else {
				Log.v(TAG, "zooming to a street from the center of Madrid...");
				// zoom to a street from the center of Madrid
				map.getController().setCenter(
						getPoint(DEFAULT_LATITUDE, DEFAULT_LONGITUDE));
				map.getController().setZoom(6);
				map.setBuiltInZoomControls(true);
			}

		}
	}
	
	
	/**
	 * List adapter over the static listOfMapItems; it holds no copy, so the count and rows follow
	 * the list as it is replaced.
	 */
	class MapItemAdapter extends BaseAdapter {
		TextView tv;
		
		MapItemAdapter(Context c) {
			
		}
		
		public int getCount() {
			return listOfMapItems.size();
		}
		
		public Object getItem(int position) {
			return listOfMapItems.get(position);
		}

		public long getItemId(int position) {
			// Ids are not used; the click handler works from positions.
			return 0;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Color and typeface are set only when a row is inflated; recycled rows keep them, and
			// only the text is set on every call.
			if(convertView==null){
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.map_list_row, null);
				tv = (TextView)convertView.findViewById(R.id.txtName);
		        tv.setTextColor(Color.parseColor("#303030"));
		        tv.setTypeface(tfBold);
			}
			tv = (TextView)convertView.findViewById(R.id.txtName);
			// Names are shown in lower case.
			String nameOfTienda = listOfMapItems.get(position).name.toLowerCase();
	        tv.setText(nameOfTienda);
	        
			return convertView;
		}
	}
	
	/**
	 * this returns the distance in meters between two objects that hold coords
	 * @param lat1
	 * @param lon1
	 * @param lat2
	 * @param lon2
	 * @return
	 */
	private double distance(double lat1, double lon1, double lat2, double lon2) {
		// Spherical law of cosines: the cosine of the central angle comes from the two latitudes
		// and the longitude difference.
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		// acos gives the central angle in radians, which is converted to degrees.
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		// One degree of arc is 60 nautical miles of 1852 m each; for example, points one degree of
		// latitude apart on the same meridian give 60*1852 = 111120 m.
		dist = dist * 60 * 1852;
		return (dist);
	}
	
	/**
	 * Degrees to radians, as Math's trigonometric functions expect.
	 */
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/**
	 * Radians back to degrees, for the nautical-mile conversion in distance.
	 */
	private double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}
	
}

package es.welnonix.android;

import android.app.Activity;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gcm.GCMRegistrar;
import com.google.android.maps.GeoPoint;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import es.welnonix.android.model.AlergenosTableResponse;
import es.welnonix.android.model.LoginResponse;
import es.welnonix.android.model.MiPerfilResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

public class Main extends TabActivity {

	private static final String TAG = "Main";
	public static Boolean isSearching = false;
	public static Boolean isSearchingVideo = false;
	static TabHost tabHost;
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	Location bestLocation;
	private LocationManager mLocationManager;
	private LocationListener mLocationListener;
	private String userFromPrefs;
	private String passFromPrefs;
	LoginResponse loginResponse;
	AsyncTask<Void, Void, Void> mRegisterTask;
	public static GeoPoint pointOfNearestTienda;
	Tracker tracker;
	private Context thisContext = this;

	@Override
	protected void onResume() {
		onResumeCount++;
		Adjust.onResume(this);

		// check if having notifications to show
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(thisContext);
		if (prefs.contains("notif_text")) {

			String message = prefs.getString("notif_text", "");
			final String section = prefs.getString("notif_section", null);
			final String promo = prefs.getString("notif_promo", null);

			if (!message.equals("")) { 
				final Dialog dialog = new Dialog(Main.this,R.style.CustomDialog);
				dialog.setContentView(R.layout.notification_popup);
	
				TextView text = (TextView) dialog.findViewById(R.id.tv_notification_text);
				text.setText(message);
				text.setTypeface(Util.getMemphisLTBoldFont(Main.this));
				ImageView closeImage = (ImageView) dialog.findViewById(R.id.iv_notification_close);
				closeImage.setOnClickListener(new OnClickListener() {
	
					@Override
					public void onClick(View v) {
						if (dialog != null)
							dialog.dismiss();
					}
				});
	
				Button accept = (Button) dialog.findViewById(R.id.accept);
				accept.setVisibility(View.GONE);
	
				// onResumeCount is incremented before this check, so 1 means the first resume
				// after onCreate. There the section opens at once. On later resumes the user must
				// press the accept button.
				if (onResumeCount == 1) {
					// it is the first time we are showing this dialog. We have
					// to start the section if it was specified
					if (section != null) { 
						goToDeepLink(section, promo);
					}
				} else {
					// it is a notification pushed while using the app.
					// we show the go button
					if (section != null) {
						accept.setVisibility(View.VISIBLE);
						accept.setOnClickListener(new OnClickListener() {
	
							@Override
							public void onClick(View v) {
								dialog.cancel();
								goToDeepLink(section, promo);
							}
						});
					}
				}
	
				dialog.show();
			}

			// save preferences
			SharedPreferences mPrefs = PreferenceManager
					.getDefaultSharedPreferences(thisContext);
			// The keys are removed even when the message is empty, so a stored notification is
			// handled by at most one resume.
			Editor ed = mPrefs.edit();
			ed.remove("notif_text");
			ed.remove("notif_section");
			ed.remove("notif_promo");
			ed.commit();

		}

		super.onResume();
	}

	/**
	 * This is an instance field, so it restarts at 0 each time the activity is recreated.
	 */
	int onResumeCount = 0;

	@Override
	protected void onPause() {
		Adjust.onPause(); 
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mLocationManager != null && mLocationListener != null) {
			mLocationManager.removeUpdates(mLocationListener);
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Log.v(TAG, "Main onCreate");

		// RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. The loader is set up here,
		// before any tab can request an image.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				thisContext).defaultDisplayImageOptions(defaultOptions).build();
		ImageLoader.getInstance().init(config);

		tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");

		if (!Util.isNetworkAvailable(thisContext)) {
			Toast.makeText(thisContext,
					thisContext.getString(R.string.no_internet_connection),
					Toast.LENGTH_SHORT).show();
		}

		// see if we have already sent the install to the CMS
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(thisContext);
		// install_sent is checked here but never set in this class. The task is started only when
		// it is false and the network is up.
		if (!prefs.getBoolean("install_sent", false)) {
			// if connected to the internet it sends the download to the CMS
			if (Util.isNetworkAvailable(thisContext)) {
				new CampaignInstallAsyncTask(thisContext)
						.execute();
			}
		}

		// Register at Google cloud to do push notifications
		new GCMRegAsyncTask().execute();

		// send device token
		mHandler.postDelayed(new Runnable() {
			public void run() {
				new Thread(mRegisterDeviceForPush).start();
			}
		}, 4000);

		// Set some global vars based on the resolution of the screen
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_XHIGH:
			Log.v(TAG, "DENSITY_XHIGH");
			// The chs value is the QR image size in pixels: 260 here, then 190, 145 and 100 for
			// the lower densities.
			Globals.CHARTS_API_URL = "https://chart.googleapis.com/chart?cht=qr&chs=260x260&chld=L|1&chl=";
			Globals.PRODUCT_IMAGE_WIDTH = 450;
			Globals.PRODUCT_IMAGE_HEIGTH = 239;
			Globals.PROMO_IMAGE_WIDTH = 440;
			Globals.PROMO_IMAGE_HEIGTH = 517;
			Globals.TOP_MARGIN_RALLITAS = -42;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			Log.v(TAG, "DENSITY_HIGH");
			Globals.CHARTS_API_URL = "https://chart.googleapis.com/chart?cht=qr&chs=190x190&chld=L|1&chl=";
			Globals.PRODUCT_IMAGE_WIDTH = 450;
			Globals.PRODUCT_IMAGE_HEIGTH = 239;
			Globals.PROMO_IMAGE_WIDTH = 440;
			Globals.PROMO_IMAGE_HEIGTH = 517;
			Globals.TOP_MARGIN_RALLITAS = -50;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			Log.v(TAG, "DENSITY_MEDIUM");
			Globals.CHARTS_API_URL = "https://chart.googleapis.com/chart?cht=qr&chs=145x145&chld=L|1&chl=";
			Globals.PRODUCT_IMAGE_WIDTH = 350;
			Globals.PRODUCT_IMAGE_HEIGTH = 186;
			Globals.PROMO_IMAGE_WIDTH = 340;
			Globals.PROMO_IMAGE_HEIGTH = 400;
			Globals.TOP_MARGIN_RALLITAS = -50;
			break;
		case DisplayMetrics.DENSITY_LOW:
			Log.v(TAG, "DENSITY_LOW");
			Globals.CHARTS_API_URL = "https://chart.googleapis.com/chart?cht=qr&chs=100x100&chld=L|1&chl=";
			Globals.PRODUCT_IMAGE_WIDTH = 250;
			Globals.PRODUCT_IMAGE_HEIGTH = 133;
			Globals.PROMO_IMAGE_WIDTH = 340;
			Globals.PROMO_IMAGE_HEIGTH = 400;
			Globals.TOP_MARGIN_RALLITAS = -50;
			break;
		// This branch leaves Globals.CHARTS_API_URL as it was and sets only the sizes.
		default: // other densities use the high density sizes
			Log.v(TAG, "metrics.densityDpi " + metrics.densityDpi);
			Globals.PRODUCT_IMAGE_WIDTH = 450;
			Globals.PRODUCT_IMAGE_HEIGTH = 239;
			Globals.PROMO_IMAGE_WIDTH = 440;
			Globals.PROMO_IMAGE_HEIGTH = 517;
			Globals.TOP_MARGIN_RALLITAS = -50;
		}

		// Special case for Evo3D
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int width = display.getWidth();
		if ( (display.getHeight() == 960) && (width == 540)) {
			Log.v(TAG, "Evo3D detected");
			Globals.TOP_MARGIN_RALLITAS = -42;
		}

		
		tabHost = getTabHost();
		// The static search flags take a shorter path. It skips the tab listener, the token
		// cleanup, auto-login, the allergen download and the location report.
		if (isSearching) {
			setUpTabs();
			tabHost.setCurrentTabByTag("cercadeti");
		} else 	if (isSearchingVideo) {
			setUpTabs();
			tabHost.setCurrentTabByTag("multimedia");
		} else {
			// clean possible old session_token
			Editor ed = prefs.edit();
			ed.remove("user_token");
			ed.commit();
	
			// Check if user is logged in and with saved credentials. In that case
			// try logging in
			userFromPrefs = prefs.getString("user", null);
			passFromPrefs = prefs.getString("pass", null);
			if ((userFromPrefs != null) && (passFromPrefs != null)) {
				// do the login in the background
				new DownloadUserDataAndFavs().execute();
			}
	
			// load all the alergenos and force-check which ones the user has
			new DownloadAlergenosListAsyncTask().execute();
	
			// Only the tab ids listed here send a screen view. Any other id only refreshes the
			// action bar buttons.
			tabHost.setOnTabChangedListener(new OnTabChangeListener() {
				@Override
				public void onTabChanged(String tabId) {
	
					boolean setAppView = true;
	
					if (tabId.equals("home"))
						tracker.set("&cd", "/inicio");
					else if (tabId.equals("homedelivery"))
						tracker.set("&cd", "/homedelivery");
					else if (tabId.equals("cercadeti"))
						tracker.set("&cd", "/cercadeti");
					else if (tabId.equals("carta"))
						tracker.set("&cd", "/carta");
					else if (tabId.equals("promos"))
						tracker.set("&cd", "/promos");
					else if (tabId.equals("miperfil"))
						tracker.set("&cd", "/miperfil");
					else if (tabId.equals("multimedia"))
						tracker.set("&cd", "/videos");
					else
						setAppView = false;
	
					if (setAppView)
						tracker.send(MapBuilder.createAppView().build());
	
					// The home delivery page is reloaded on every selection of its tab, not only
					// on the first.
					if (tabId.equals("homedelivery")) {
						// the following forces the reload of the URL shown in
						// the tab. Each time you click, it gets refreshed.
						Activity act = getLocalActivityManager().getCurrentActivity();
						if (act instanceof ActivityHomeDelivery) {
							((ActivityHomeDelivery) act).onTriggeredResume();
						}
					}
	
					Util.setupActionBarButtons(getLocalActivityManager()
							.getCurrentActivity());
				}
			});
	
			setUpTabs();
	
			// Try to report the user location in the background
			reportUserLocation();
		}
	}

	@SuppressWarnings("deprecation")
	private void setUpTabs() {
		TabHost.TabSpec spec;

		// Hidden tab for the home screen
		TabView tv1 = new TabView(this);
		Intent intent = new Intent(this, ActivityHome.class);
		tv1.setVisibility(View.GONE);
		spec = tabHost.newTabSpec("home").setIndicator(tv1);
		spec.setContent(intent);
		tabHost.addTab(spec);
		// Special fake tab for the user profile
		TabView tv2 = new TabView(this);
		Intent intent2 = new Intent(this, ActivityMiPerfil.class);
		tv2.setVisibility(View.GONE);
		spec = tabHost.newTabSpec("miperfil").setIndicator(tv2);
		spec.setContent(intent2);
		tabHost.addTab(spec);

		// Add the rest of the tabs
		this.addTab("homedelivery", R.drawable.tab_homedelivery,
				ActivityHomeDelivery.class);
		this.addTab("promos", R.drawable.tab_ofertas, ActivityOfertas.class);
		this.addTab("cercadeti", R.drawable.tab_cerca_de_ti,
				ActivityCercaDeTi.class);
		this.addTab("carta", R.drawable.tab_carta, ActivityMenu.class);
		this.addTab("multimedia", R.drawable.tab_videos,
				ActivityMultimedia.class);

	}

	private void addTab(String labelId, int drawableId, Class<?> c) {

		TabHost tabHost = this.getTabHost();

		Intent intent = new Intent(this, c);
		TabHost.TabSpec spec = tabHost.newTabSpec(labelId);

		View tabIndicator = LayoutInflater.from(this).inflate(
				R.layout.tab_indicator, getTabWidget(), false);
		// The indicator view carries the tab id as its tag.
		tabIndicator.setTag(labelId);
		ImageView icon = (ImageView) tabIndicator.findViewById(R.id.icon);
		icon.setImageResource(drawableId);

		// set title, content and tag for the tab
		spec.setIndicator(tabIndicator);
		spec.setContent(intent);
		tabHost.addTab(spec);

	}

	/**
	 * This listens on the network provider with no minimum time or distance, so every fix reaches
	 * the listener.
	 */
	private void reportUserLocation() {

		// Acquire a reference to the system Location Manager
		final LocationManager locationManager = (LocationManager) thisContext
				.getSystemService(Context.LOCATION_SERVICE);

		LocationListener locationListener = new LocationListener() {

			public void onLocationChanged(Location locationQuick) {
				Log.v(TAG, "onLocationChanged: " + locationQuick);
				// See if the location is acurate enough
				if (isBetterLocation(locationQuick, bestLocation)) {
					// The first accepted fix is only stored. The next fix that beats it is sent,
					// and then updates stop. Fixes that are not better are dropped while listening
					// goes on.
					if (bestLocation != null) {
						bestLocation = locationQuick;
						// send location report to web service and stop
						// listening for locations
						new SendUserLocationAsyncTask().execute();
						locationManager.removeUpdates(this);
					} else {
						// its the first time in the loop, just save first
						// location into bestLocation. The location getting
						// method will trigger again.
						bestLocation = locationQuick;
					}
				}
			}

			public void onStatusChanged(String provider, int status,
					Bundle extras) {
				Log.v(TAG, "onStatusChanged");
			}

			public void onProviderEnabled(String provider) {
				Log.v(TAG, "onProviderEnabled");

			}

			public void onProviderDisabled(String provider) {
				Log.v(TAG, "onProviderDisabled");

			}

			private static final int ONE_MINUTE = 1000 * 60;

			protected boolean isBetterLocation(Location location,
					Location currentBestLocation) {
				if (currentBestLocation == null) {
					// A new location is always better than no location
					return true;
				}

				// Check whether the new location fix is newer or older
				long timeDelta = location.getTime()
						- currentBestLocation.getTime();
				boolean isSignificantlyNewer = timeDelta > ONE_MINUTE;
				boolean isSignificantlyOlder = timeDelta < -ONE_MINUTE;
				boolean isNewer = timeDelta > 0;

				// If it's been more than one minute since the current location,
				// use the new location
				if (isSignificantlyNewer) {
					return true;
					// If the new location is more than one minute older, it
					// must be worse
				} else if (isSignificantlyOlder) {
					return false;
				}

				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
						.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;

				// Determine location quality using a combination of timeliness
				// and accuracy
				if (isMoreAccurate) {
					return true;
				} else if (isNewer && !isLessAccurate) {
					return true;
				} else if (isNewer && !isSignificantlyLessAccurate) {
					return true;
				}
				return false;
			}

		};

		// Register the listener with the Location Manager to receive location
		// updates
		mLocationManager = locationManager;
		mLocationListener = locationListener;
		locationManager.requestLocationUpdates(
				LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
	}

	/**
	 * Opens the tab named by a notification section, optionally selecting a
	 * promo
	 */
	private void goToDeepLink(String section, String promo) {
		Integer promoId = null;
		if (promo != null) {
			try {
				// A non-numeric promo leaves promoId null.
				promoId = Integer.parseInt(promo);
			} catch (Exception x) {
				// not a numeric promo id, open the section without it
			}
		}

		getTabHost().setTag(section);
		// Sections are matched ignoring case. An unknown section leaves the current tab unchanged.
		if (section.equalsIgnoreCase("Cerca de mi")) {
			getTabHost().setCurrentTabByTag("cercadeti");
		} else if (section.equalsIgnoreCase("Carta")) {
			getTabHost().setCurrentTabByTag("carta");
		} else if (section.equalsIgnoreCase("Promos")) {
			// The cast relies on setCurrentTabByTag having made ActivityOfertas the current
			// activity. Promos opens its sub-tab 1 and Ofertas its sub-tab 0. Both pass promoId,
			// which may be null.
			getTabHost().setCurrentTabByTag("promos");
			((ActivityOfertas) getCurrentActivity()).setSelectedTab(1, promoId);
		} else if (section.equalsIgnoreCase("Ofertas")) {
			getTabHost().setCurrentTabByTag("promos");
			((ActivityOfertas) getCurrentActivity()).setSelectedTab(0, promoId);
		} else if (section.equalsIgnoreCase("Videos")) {
			getTabHost().setCurrentTabByTag("multimedia");
		} else if (section.equalsIgnoreCase("Home Delivery")) {
			getTabHost().setCurrentTabByTag("homedelivery");
		}
	}

	/**
	 * This is an indicator with a single zero-size child, used for tabs that must not appear in
	 * the tab bar.
	 */
	private class TabView extends FrameLayout {
		public TabView(Context context) {
			super(context);
			View v = new View(context);
			LayoutParams params = new LayoutParams(0, 0);
			v.setLayoutParams(params);
			addView(v);
		}
	}

	/**
	 * Downloads the user profile and favorites data to global vars
	 * 
	 */
	private class DownloadUserDataAndFavs extends
			AsyncTask<Void, Void, MiPerfilResponse> {

		private MiPerfilResponse miPerfilResponse;
		Boolean canReload = true; 

		protected MiPerfilResponse doInBackground(Void... params) { 
			// first check if we are logged in. If not. Login.
			if (!Globals.isLoggedIn) {
				Util.login(getApplicationContext());
				canReload = false;
			}

			miPerfilResponse = Util.callHomeriaAPI(Main.this,
					"https://delivery.example/listuserapp.do",
					new ArrayList<NameValuePair>(), true,
					MiPerfilResponse.class);

			Util.getParseAndPopulateGlobalFavorites(Main.this);
			return miPerfilResponse;
		}

		protected void onPostExecute(MiPerfilResponse miPerfilResponse) { 

			// canReload stays true only when the user was already logged in, so that path always
			// runs the task a second time with canReload false and ignores the first result. After
			// a fresh login, the first result is used directly. The flag limits this to one rerun.
			if (canReload) {
				// we retry the DownloadUserDataAndFavs task one more time.
				// "canReload" avoids the loop.
				DownloadUserDataAndFavs newTask = new DownloadUserDataAndFavs();
				newTask.canReload = false;
				newTask.execute();
				Log.i(TAG, "DownloadUserDataAndFavs task recursive call");
			} else if (miPerfilResponse != null && miPerfilResponse.ok) { 
				// we got the profile! save it globally
				ActivityMiPerfil.strPass = passFromPrefs;
				// Only the first row of the profile response is read.
				ActivityMiPerfil.strName = miPerfilResponse.rows.get(0).name;
				ActivityMiPerfil.strFBUserName = ActivityMiPerfil.strName;
				ActivityMiPerfil.strEmail = miPerfilResponse.rows.get(0).email;
				ActivityMiPerfil.strApellidos = miPerfilResponse.rows.get(0).apellidos;
				ActivityMiPerfil.strTelefono = miPerfilResponse.rows.get(0).telefono;
				ActivityMiPerfil.strCodigoPostal = miPerfilResponse.rows
						.get(0).cp;
				ActivityMiPerfil.strFecNaci = Util
						.transformDate(miPerfilResponse.rows.get(0).fecnaci);
				ActivityMiPerfil.sexo = miPerfilResponse.rows.get(0).sexo;
				ActivityMiPerfil.strAvatarPath = miPerfilResponse.rows.get(0).picture;
				ActivityMiPerfil.provinciaIndex = ActivityMiPerfil
						.getProvinciaIndex(miPerfilResponse.rows.get(0).provincia);

				// If reading hijos throws, the count falls back to 0.
				try {
					ActivityMiPerfil.intHijos = miPerfilResponse.rows
							.get(0).hijos;
				} catch (Exception x) {
					ActivityMiPerfil.intHijos = 0;
				}

				// When arrcumphijo is null, arrCumpHijo keeps its previous value.
				if (miPerfilResponse.rows.get(0).arrcumphijo != null)
					ActivityMiPerfil.arrCumpHijo = new ArrayList<>(
							miPerfilResponse.rows.get(0).arrcumphijo);

				ActivityHomeDelivery.homeDeliveryUserUrl = miPerfilResponse.rows
						.get(0).homedeliveryurl;

			}
		} 
	}

	private class DownloadAlergenosListAsyncTask extends
			AsyncTask<Void, Void, AlergenosTableResponse> {

		private AlergenosTableResponse alergenosResponse;

		@Override
		protected AlergenosTableResponse doInBackground(Void... params) { 
			HttpClient httpclient = Util.getHttpClient();
			HttpPost httppost = new HttpPost(
					"https://backend.example/API/Alergenos/listT");
			String responseString = "";

			// ArrayList to hold the data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("mdf_psk",
					"PSK_PLACEHOLDER"));

			try { 
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {
				HttpResponse response = httpclient.execute(httppost,
						Globals.httpContext);
				HttpEntity entity = response.getEntity();

				InputStream is = entity.getContent();
				responseString = Util.convertStreamToString(is);
			} catch (ClientProtocolException e) { 
				e.printStackTrace();
			} catch (IOException e) { 
				e.printStackTrace();
			}

			Log.v(TAG, "got alergenos table:" + responseString);

			ObjectMapper mapper = new ObjectMapper();
			// Fields the server adds beyond AlergenosTableResponse are ignored instead of failing
			// the parse.
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			// Deserialize the REST JSON output
			try {
				// If the request failed, responseString is still empty, so parsing throws and
				// alergenosResponse stays null. In that case nothing is stored.
				alergenosResponse = mapper.readValue(responseString,
						AlergenosTableResponse.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} 

			// The table is stored whenever rows is present, even if ok is false. The user's own
			// allergens are fetched only when ok is true.
			if (alergenosResponse != null && alergenosResponse.rows != null) {
				// store the alergenos table globally
				Globals.globalAlergenosTable = new ArrayList<>(
						alergenosResponse.rows);
			}

			// force-check the saved alergenos for the user
			if (alergenosResponse != null && alergenosResponse.ok) {
				// first check if we are logged in. If not. Login.
				if (!Globals.isLoggedIn)
					Util.login(Main.this); 
				Util.getUserAlergenos(Main.this); 
			}

			return alergenosResponse;
		}

		/**
		 * All work, including login, happens in doInBackground, so nothing is left for the UI
		 * thread.
		 */
		protected void onPostExecute(AlergenosTableResponse result) { 
		} 
	}

	private Handler mHandler = new Handler();
	private Runnable mRegisterDeviceForPush = new Runnable() {
		public void run() { 
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(thisContext);
			// When the user never set these preferences, both default to "1".
			String strPromocion = prefs.getString("nueva_promocion", "1");
			String strProductosNuevos = prefs
					.getString("nuevos_productos", "1");

			Log.i(TAG,
					"start registering device token for pushes in the backend db...");
			// make the Web Service call to register
			HttpClient httpclient = Util.getHttpClient();
			HttpPost httppost = new HttpPost(
					"https://backend.example/API/RegisterDevice");

			// ArrayList to hold the data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("pushToken",
					Globals.GCM_REG_ID));
			nameValuePairs.add(new BasicNameValuePair("notif_promos",
					strPromocion));
			nameValuePairs.add(new BasicNameValuePair("notif_product",
					strProductosNuevos));
			nameValuePairs.add(new BasicNameValuePair("mdf_psk",
					"PSK_PLACEHOLDER"));

			try { 
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			String responseString = "";
			try {
				HttpResponse response = httpclient.execute(httppost,
						Globals.httpContext);

				HttpEntity entity = response.getEntity();

				InputStream is = entity.getContent();
				responseString = Util.convertStreamToString(is);

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Log.i(TAG, "push register response: " + responseString);

		}
	};

	/**
	 * Send the bestLocation obtained to the backend webservice
	 * 
	 */
	private class SendUserLocationAsyncTask extends AsyncTask<Void, Void, Void> {

		private String mDeviceId;

		@Override
		protected void onPreExecute() {

			// get the device ID
			mDeviceId = Settings.Secure.getString(Main.this
					.getContentResolver(), Settings.Secure.ANDROID_ID);

			// When ANDROID_ID reads "Android", the telephony device id is used instead. If that
			// call throws, "Android" is kept.
			if (mDeviceId.equals("Android")) {
				try {
					TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					mDeviceId = tm.getDeviceId();
				} catch (Exception x) {
					mDeviceId = "Android";
				}

			}

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) { 

			HttpClient httpclient = Util.getHttpClient();
			HttpPost httppost = new HttpPost(
					"https://backend.example/API/Geolocation/new");
			String responseString = "";

			// ArrayList to hold the data
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			String ISOFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

			SimpleDateFormat sdf = new SimpleDateFormat(ISOFormat,
					Locale.getDefault());
			// java.sql.Date extends java.util.Date, so SimpleDateFormat accepts it. The Z pattern
			// writes the zone offset as, for example, +0100.
			String date = sdf.format(new Date(System.currentTimeMillis()));

			nameValuePairs.add(new BasicNameValuePair("deviceId", mDeviceId));
			nameValuePairs.add(new BasicNameValuePair("deviceDate", date));
			// bestLocation is set before this task starts, and only the first send stops the
			// listener.
			nameValuePairs.add(new BasicNameValuePair("latitude", String
					.valueOf(bestLocation.getLatitude())));
			nameValuePairs.add(new BasicNameValuePair("longitude", String
					.valueOf(bestLocation.getLongitude())));
			nameValuePairs.add(new BasicNameValuePair("platform", "A"));
			nameValuePairs.add(new BasicNameValuePair("mdf_psk",
					"PSK_PLACEHOLDER"));

			try {
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						HTTP.UTF_8));

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {
				HttpResponse response = httpclient.execute(httppost,
						Globals.httpContext);
				HttpEntity entity = response.getEntity();

				InputStream is = entity.getContent();
				responseString = Util.convertStreamToString(is);

			} catch (ClientProtocolException e) { 
				e.printStackTrace();
			} catch (IOException e) { 
				e.printStackTrace();
			}

			Log.v(TAG, "Got GeoLocation Report Response: " + responseString);
			return null;
		}
	}

	/**
	 * Gets the Google Cloud device token For later use in push notifications
	 * 
	 * 
	 */
	private class GCMRegAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {

			// get device token to eventually register for notifications
			Globals.GCM_REG_ID = GCMRegistrar.getRegistrationId(thisContext);
			Log.d(TAG, "regId(GCM_REG_ID): " + Globals.GCM_REG_ID);

			// check whether to register with our own push server to receive the
			// advertising messages
			if (Globals.GCM_REG_ID.equals("")) {
				Log.i(TAG, "registering the device with our push server... ");
				GCMRegistrar.register(thisContext, "YOUR_GCM_SENDER_ID");// GCM
																	// sender ID
			} else {
				// If we already have a registration ID at Google, then register
				// us at our server
				Log.i(TAG, "Already registered at Google with: "
						+ Globals.GCM_REG_ID);
				// An existing id is passed straight to the backend registration.
				GCMIntentService.registerDevice(Globals.GCM_REG_ID);
			}

			return null;
		}
	}

}

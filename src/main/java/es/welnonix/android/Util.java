package es.welnonix.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import es.welnonix.android.model.AlergenosListUserResponse;
import es.welnonix.android.model.AlergenosTableItem;
import es.welnonix.android.model.LoginResponse;
import es.welnonix.android.model.ProductListIdsResponse;
import es.welnonix.android.model.ProductListResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;


/**
 * The Class Util.
 */
public class Util {

	/** The http client. */
	private final static AbstractHttpClient httpClient;
	
	/** The log tag. */
	private static final String TAG = "Util";
	
	/**
	 * Instantiate the HttpClient.
	 */
	static {
		// Create and initialize scheme registry
		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		sslSocketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

		// Create an HttpClient with the ThreadSafeClientConnManager.
		// This connection manager must be used if more than one thread will
		// be using the HttpClient.
		HttpParams connManagerParams = new BasicHttpParams();
		ConnManagerParams.setMaxTotalConnections(connManagerParams, 5);
		ConnManagerParams.setMaxConnectionsPerRoute(connManagerParams, new ConnPerRouteBean( 5 ) );
		ConnManagerParams.setTimeout(connManagerParams, 15000);
		
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(connManagerParams, schemeRegistry);
	
		HttpParams clientParams = new BasicHttpParams();
		HttpProtocolParams.setUserAgent(clientParams, "RestaurantAndroid/1.0");
		HttpConnectionParams.setConnectionTimeout(clientParams, 15000);
		HttpConnectionParams.setSoTimeout(clientParams, 15000);

		httpClient = new DefaultHttpClient(cm, clientParams);
		httpClient.getParams().setParameter("http.protocol.allow-circular-redirects", true);
	}
	
	/**
	 * Setup action bar buttons.
	 *
	 * @param ctx the activity
	 */
	public static void setupActionBarButtons(final Activity ctx) {
		ctx.findViewById(R.id.top_panel).invalidate();
		
		ImageButton btnHome = (ImageButton) ctx.findViewById(R.id.btnHome);
		if (btnHome != null) {
			btnHome.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Main.tabHost.setCurrentTabByTag("home");
				}
			});
		}
		
		ImageButton btnMiPerfil = (ImageButton) ctx.findViewById(R.id.btnMiPerfil);
		if (btnMiPerfil != null) {
			btnMiPerfil.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Main.tabHost.setCurrentTabByTag("miperfil");
				}
			});
		}
		
		ImageButton btnOpina = (ImageButton) ctx.findViewById(R.id.btnOpina);
		if (btnOpina != null) {
			btnOpina.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.survey.example/"));
                ctx.startActivity(browserIntent);
				}
			});
		}
		Log.d(TAG, ctx.getLocalClassName() + ": Home="+Boolean.toString(btnHome!=null)+" ,MiPerfil="+Boolean.toString(btnMiPerfil!=null));
	}
	
	/**
	 * Gets the memphis lt font.
	 *
	 * @param context the context
	 * @return the memphis lt font
	 */
	public static Typeface getMemphisLTLightFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/lte50204.ttf");
	}
	
	/**
	 * Gets the memphis lt bold font.
	 *
	 * @param context the context
	 * @return the memphis lt bold font
	 */
	public static Typeface getMemphisLTBoldFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/lte50208.ttf");
	}

	/**
	 * Gets the memphis lt extra bold font.
	 *
	 * @param context the context
	 * @return the memphis lt extra bold font
	 */
	public static Typeface getMemphisLTExtraBoldFont(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/lte50210.ttf");
	}
	
	/**
	 * Resize.
	 *
	 * @param nImage the n image
	 * @param cntx the cntx
	 * @return the bitmap drawable
	 */
	public static BitmapDrawable resize(BitmapDrawable nImage,Context cntx){
		Bitmap d = nImage.getBitmap();
		Bitmap BitmapOrig = Bitmap.createScaledBitmap(d, pixelToDip(650, cntx) , pixelToDip(620, cntx), false);
		BitmapDrawable result = new BitmapDrawable(BitmapOrig);
		return result;
	}
	
	/**
	 * Pixel to dip.
	 *
	 * @param  pixel integrer pixel
	 * @param  cntx context
	 * @return pixel to dpi integrer
	 */
	public static int pixelToDip(int pixel,Context cntx)
	{
		float scale = cntx.getResources().getDisplayMetrics().density;
		return (int)((pixel)*scale + 0.5f);
	}
	
	Bitmap gridShadow;
	
	/**
	 * Gets the grid ready bitmap.
	 *
	 * @param img the img
	 * @param hasBadge the has badge
	 * @param ctx the ctx
	 * @return the grid ready bitmap
	 */
	public static Bitmap getGridReadyBitmap(Bitmap img, Boolean hasBadge, Context ctx) {
		Bitmap finalBitmap = Globals.getGridShadow(ctx);
		finalBitmap = finalBitmap.copy(finalBitmap.getConfig(), true);
		int shadowWidth = finalBitmap.getWidth();
		int shadowHeght = finalBitmap.getHeight();
		int newHeight = (int) (shadowHeght * 0.93);
		int newWidth = (int) (shadowWidth * 0.94);
		int paddingLeft = (int) (shadowWidth * 0.08);
		int paddingTop = (int) (shadowWidth * 0.02);
		
		Rect imgRect = new Rect(paddingLeft, paddingTop, newWidth, newHeight);
		Canvas can = new Canvas(finalBitmap);
		can.drawBitmap(img, null, imgRect, null);
		if (hasBadge) {
			Bitmap badge = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.badge_product);
			int badgeSize = Util.pixelToDip(80, ctx);
			Rect badgeRect = new Rect(newWidth-badgeSize, newHeight-badgeSize, newWidth, newHeight);
			can.drawBitmap(badge, null, badgeRect, null);
		}
		return finalBitmap;
	}
	
	/**
	 * Gets the user alergenos.
	 *
	 * @param ctx the ctx
	 * @return the user alergenos
	 */
	public static AlergenosListUserResponse getUserAlergenos(Context ctx) {
		AlergenosListUserResponse alergenosListUserResponse = callHomeriaAPI(ctx, "https://www.delivery-service.example/listuserallergenapp.do", new ArrayList<NameValuePair>() , true, AlergenosListUserResponse.class);

		try {
			if (alergenosListUserResponse != null && alergenosListUserResponse.ok) {
				for (AlergenosTableItem ati : Globals.globalAlergenosTable)
					ati.isForCurrentUser = false;

				for (Integer i : alergenosListUserResponse.arralerge) {
					for (AlergenosTableItem ati : Globals.globalAlergenosTable) {
						if (ati.id.equals(i))
							ati.isForCurrentUser = true;
					}
				}
				return alergenosListUserResponse;
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
			Log.e("getUserAlergenos", "did not update user's alergenos table");
		}
		
		return alergenosListUserResponse;
	}
	
	/**
	 * Remove last char.
	 *
	 * @param s the s
	 * @return the string
	 */
	public static String removeLastChar(String s) {
	   if (s == null || s.length() == 0) return s;
	   return s.substring(0, s.length()-1);
	}
	
	
	/**
	 * Gets the user info from shared preferences and calls login with these.
	 *
	 * @param ctx the ctx
	 * @return the login response
	 */
	public static LoginResponse login(Context ctx) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		String user = prefs.getString("user", null);
		String pass = prefs.getString("pass", null);		
		
		if (user != null && pass != null) {
			return login(user, pass, ctx);
		}
		else return null;
	}
	
	/**
	 * Login.
	 *
	 * @param user the user
	 * @param pass the pass
	 * @param ctx the ctx
	 * @return the login response
	 */
	public static LoginResponse login(String user, String pass, Context ctx) {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("user", user));
		nameValuePairs.add(new BasicNameValuePair("pass", pass));
		nameValuePairs.add(new BasicNameValuePair("tmovil", "android"));
		nameValuePairs.add(new BasicNameValuePair("facebook", "0"));
		Log.v("Util", "login, user: " + user);
		LoginResponse loginResponse = Util.callHomeriaAPI(ctx, "https://www.delivery-service.example/userloginapp.do", nameValuePairs, false, LoginResponse.class);
		if (loginResponse != null) {
			if (loginResponse.ok != null && loginResponse.ok) {
				if (loginResponse.iduser != null)
					Globals.currentUserPass = pass;
				else if (loginResponse.id != null)
					Globals.currentUserPass = pass;
				
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("user_token", loginResponse.usrToken);
				editor.commit();
				
				if (!loginResponse.user.equalsIgnoreCase("api")) {
					Log.v("Util", "not an api user, setting isLoggedIn to true");
					Globals.isLoggedIn = true;
				}
			}
			else {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
				SharedPreferences.Editor editor = prefs.edit();
				editor.remove("user");
				editor.remove("pass");
				editor.remove("user_token");
				editor.commit();
				
				Globals.currentUserPass = "";
				Globals.isLoggedIn = false;
			}
		}
		return loginResponse; 
	}
	
	
	/**
	 * Calls the ordering API and parses the JSON response.
	 *
	 * @param url the u r l
	 * @param params the params
	 * @param needToken the need token
	 * @return the parsed response, or null on failure
	 */
	public static <T> T callHomeriaAPI(Context ctx, String url, List <NameValuePair> params, boolean needToken, Class<T> result) {
		String responseString = callHomeriaAPIString(ctx, url, params, needToken);
		T response = null;

		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		try {
			response = mapper.readValue(responseString, result);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Calls the ordering API and returns the raw response.
	 *
	 * @param url the u r l
	 * @param params the params
	 * @param needToken the need token
	 * @return the string
	 */
	public static String callHomeriaAPIString(Context ctx, String url, List <NameValuePair> params, boolean needToken) {
		params.add(new BasicNameValuePair("apikey", "YOUR_API_KEY"));
		if (needToken) {
			String token = PreferenceManager.getDefaultSharedPreferences(ctx).getString("user_token", null);
			params.add(new BasicNameValuePair("usrToken", token));
		}

		
		HttpClient httpclient = getHttpClient();
		HttpPost httppost = new HttpPost(url);
		httppost.setHeader(new BasicHeader("Content-Type", "application/x-www-form-urlencoded"));
		try {
			httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		String responseString = "";
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			responseString = convertStreamToString(is);
			is.close();
        } catch (ClientProtocolException e) {
	        e.printStackTrace();
        } catch (IOException e) {
	        e.printStackTrace();
        }
		return responseString;
	}
	
	
	
	/**
	 * Calls the product API and parses the JSON response.
	 *
	 * @param url the u r l
	 * @param params the params
	 * @return the parsed response, or null on failure
	 */
	public static<T> T callBKAPI(String url, List <NameValuePair> params, Class<T> result) {
		String responseString = callBKAPIString(url, params);
		T response = null;

		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		
		try {
			response = mapper.readValue(responseString, result);
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return response;
	}

	/**
	 * Calls the product API and returns the raw response.
	 *
	 * @param url the u r l
	 * @param params the params
	 * @return the string
	 */
	public static String callBKAPIString(String url, List <NameValuePair> params) {
		params.add(new BasicNameValuePair("mdf_psk", "YOUR_PRESHARED_KEY"));
		
		HttpClient httpclient = getHttpClient();
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String responseString = "";
		try {
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			responseString = convertStreamToString(is);
			is.close();
        } catch (ClientProtocolException e) {
	        e.printStackTrace();
        } catch (IOException e) {
	        e.printStackTrace();
        }
        return responseString;
	}
	
	/**
	 * Convert url.
	 *
	 * @param url the url
	 * @return the string
	 */
	public static String convertURL(String url){
		String urlcorrecte= null;
		try {
			urlcorrecte = new String(url.trim().replace(" ", "%20"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlcorrecte;
	}

	/**
	 * Micro degrees to degrees.
	 *
	 * @param microDegrees the micro degrees
	 * @return the double
	 */
	public static double microDegreesToDegrees(int microDegrees) {
		return (microDegrees/1E6);
	}
	
	/**
	 * Long Log.
	 *
	 * @param text the text
	 */
	public static void longInfo(String text) {
	    if(text.length() > 4000) {
	        Log.i("", "" + text.substring(0, 4000));
	        longInfo(text.substring(4000));
	    } else
	        Log.i("", "" + text);
	}
	
	/**
	 * Returns the only instance of the HttpClient
	 * @return HttpClient
	 */
	public static HttpClient getHttpClient() {
		return httpClient;
	}

	
	/**
	 * Checks if is network available.
	 *
	 * @param context the context
	 * @return true, if is network available
	 */
	public static boolean isNetworkAvailable(Context context) {
		boolean result = false;

		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Converts InputStream to String, and closes the InputStream.
	 *
	 * @param is the is
	 * @return String
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
	
	
	/**
	 * Gets the parses the and populate global favorites.
	 *
	 * @param ctx the ctx
	 * @return the parses the and populate global favorites
	 */
	public static Boolean getParseAndPopulateGlobalFavorites(Context ctx) {
		try {
			ProductListIdsResponse favoritosIdsListResponse = callHomeriaAPI(ctx, "https://www.delivery-service.example/listfavoriteuserapp.do", new ArrayList<NameValuePair>(), true, ProductListIdsResponse.class);
			if (favoritosIdsListResponse != null && favoritosIdsListResponse.ok) {
				if (favoritosIdsListResponse.favorites != null && favoritosIdsListResponse.favorites.size() != 0) {
					String param = ""; 
					for (Integer id : favoritosIdsListResponse.favorites) {
						if (param.length() > 0)
							param += ",";
						param += id;
					}
					ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("ids_producto", param));
					ProductListResponse favoritosListResponse = callBKAPI("https://api.catalog.example/API/Productos/list", nameValuePairs, ProductListResponse.class);
					if (favoritosListResponse != null && favoritosListResponse.rows != null) {
						Globals.listOfFavoritesForThisUser = new ArrayList<>(favoritosListResponse.rows);
						return true;
					}
				}
				else Globals.listOfFavoritesForThisUser = new ArrayList<>();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	
	/**
	 * Gets the image url for grid.
	 *
	 * @param imageUrl the image url
	 * @param ctx the ctx
	 * @return the image url for grid
	 */
	public static String getImageUrlForGrid(String imageUrl, Context ctx) {
		Point gridImageSize = Globals.getGridImageSize(ctx);
		return getImageUrlForSpecificSize(imageUrl, gridImageSize.x, gridImageSize.y);
	}
	
	/**
	 * Gets the image url for destacados.
	 *
	 * @param imageUrl the image url
	 * @param ctx the ctx
	 * @return the image url for destacados
	 */
	public static String getImageUrlForDestacados(String imageUrl, Context ctx) {
		Point gridImageSize = Globals.getDestacadosImageSize(ctx);
		return getImageUrlForSpecificSize(imageUrl, gridImageSize.x, gridImageSize.y);
	}
	
	/**
	 * Gets the image url for specific size.
	 *
	 * @param imageUrl the image url
	 * @param width the width
	 * @param height the height
	 * @return the image url for specific size
	 */
	public static String getImageUrlForSpecificSize(String imageUrl, int width, int height) {
		// postfix image with _WIDTHxHEIGHT
		if (!(9<width && width<901 && 9<height && height<901)) {
			//refuse to place outrageous numbers on the image string
			return imageUrl;
		}
		
		String strToReturn = imageUrl;
		
		String strExtension;
		if (imageUrl.lastIndexOf('.') < imageUrl.lastIndexOf('/')) {
			Log.e("Util", "incorrect image url: "+imageUrl);
			return imageUrl;
		}
		try { strExtension = strToReturn.substring(imageUrl.lastIndexOf('.')); }
		catch (IndexOutOfBoundsException iobe) {
			Log.e("Util", "incorrect image url: "+imageUrl);
			return imageUrl;
		}
		
		String strWidth = String.valueOf(width);
		String strHeight = String.valueOf(height);
		
		String toReplace = imageUrl.substring(imageUrl.lastIndexOf('.'));
		strToReturn = strToReturn.replace(toReplace, "_"+strWidth+"x"+strHeight+strExtension);
		
		return strToReturn;
	}
	
	
	/**
	 * Sets the ingredient image.
	 *
	 * @param image the image
	 * @param ingredient the ingredient
	 */
	public static void setIngredientImage(ImageView image, String ingredient) {
		if (ingredient.equals("cebolla"))
			image.setImageResource(R.drawable.ingredient_cebolla);
		else if (ingredient.equals("doble-carne"))
			image.setImageResource(R.drawable.ingredient_doble_carne);
		else if (ingredient.equals("picante"))
			image.setImageResource(R.drawable.ingredient_picante);
		else if (ingredient.equals("salsa"))
			image.setImageResource(R.drawable.ingredient_salsa);
		else if (ingredient.equals("lechuga"))
			image.setImageResource(R.drawable.ingredient_lechuga);
		else if (ingredient.equals("pepenillo"))
			image.setImageResource(R.drawable.ingredient_pepinillo);
		else if (ingredient.equals("queso"))
			image.setImageResource(R.drawable.ingredient_queso);
		else if (ingredient.equals("tomate"))
			image.setImageResource(R.drawable.ingredient_tomate);
		else if (ingredient.equals("bacon"))
			image.setImageResource(R.drawable.ingredient_bacon);
		else if (ingredient.equals("pepinillo"))
			image.setImageResource(R.drawable.ingredient_pepinillo);
	}
	
	
	/**
	 * Sparse array to list.
	 *
	 * @param _sparseArray the sparse array
	 * @return the list
	 */
	public static <C> List<C> asList(SparseArray<C> _sparseArray) {
	    if (_sparseArray == null) return null;

	    List<C> arrayList = new ArrayList<C>( _sparseArray.size() );
	    for ( int i=0; i<_sparseArray.size(); i++ )
	        arrayList.add( _sparseArray.valueAt(i) );
	    return arrayList;
	}
	
	
	private static SimpleDateFormat sdfOrigin = null;
	private static SimpleDateFormat sdfDestination = null;
	
	/**
	 * Transform date.
	 *
	 * @param date the date
	 * @return the string
	 */
	public static String transformDate (String date) {
		if (date != null && date.length() > 0) {
			try {
				if (sdfOrigin == null || sdfDestination == null) {
					sdfOrigin = new SimpleDateFormat("dd/MM/yyyy",new java.util.Locale("ES"));
					sdfDestination = new SimpleDateFormat("yyyy/MM/dd",new java.util.Locale("ES"));
				}
				Date origin = sdfOrigin.parse(date);
				date = sdfDestination.format(origin);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}
	
	
	/**
	 * Gets human readable Android device name
	 * @return the device name, starting with a lower-case letter
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (!model.startsWith(manufacturer)) {
			model = manufacturer+" "+model;
		}
		return model.substring(0, 1).toLowerCase(new java.util.Locale("ES")) + model.substring(1);		
	}
	
	
}

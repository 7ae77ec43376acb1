/*
 * Shows the home-delivery web page in a WebView inside a ViewFlipper that switches between a
 * placeholder overlay, the page and an error view. On each resume onTriggeredResume either fetches
 * the page address through HomeDeliveryURLAsyncTask, reloads it, or just reveals the page already
 * loaded; the address and a first-load flag are static and shared with the tasks. Page script
 * passes credentials through a JavaScript bridge, which starts a profile download that fills
 * ActivityMiPerfil's static fields and may replace the address, plus an allergen table download
 * stored in Globals.
 */
package es.welnonix.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import es.welnonix.android.model.AlergenosTableResponse;
import es.welnonix.android.model.HomeDeliveryURLResponse;
import es.welnonix.android.model.LoginResponse;
import es.welnonix.android.model.MiPerfilResponse;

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

public class ActivityHomeDelivery extends Activity{

    WebView webView;
    ViewFlipper flipper;
    Activity thisContext = this;
    Tracker tracker;

    /**
     * Child indexes of the flipper, so they must follow the order of its children in
     * activity_home_delivery; OVERLAY_FAKE covers the WebView while a page loads.
     */
    public static final int OVERLAY_FAKE = 0;
    public static final int WEBVIEW = 1;
    public static final int ERROR = 2;

    /**
     * Empty means not yet known and triggers a fetch on resume. firstLoad is cleared only once a
     * fetched address has been loaded, after which resumes reveal the page instead of reloading
     * it.
     */
    public static String homeDeliveryUserUrl = "";
    public static boolean firstLoad = true;

    @Override
    protected void onResume() {
        onTriggeredResume();
        super.onResume();
    }

    /**
     * Offline shows the error child and a toast. No address yet shows the overlay and fetches one.
     * A known address with the first load done and no error showing just reveals the current page.
     * Otherwise the overlay covers a fresh load. Example: after a load error the error child is
     * displayed, so the next resume reloads instead of revealing the broken page.
     */
    public void onTriggeredResume(){
        if(Util.isNetworkAvailable(thisContext)){
            if(!homeDeliveryUserUrl.equals("")){
                if(!firstLoad && flipper.getDisplayedChild() != ERROR){
                    flipper.setDisplayedChild(WEBVIEW);
                }else{
                    flipper.setDisplayedChild(OVERLAY_FAKE);
                    webView.loadUrl(homeDeliveryUserUrl);
                }

            }else{
                flipper.setDisplayedChild(OVERLAY_FAKE);
                new HomeDeliveryURLAsyncTask().execute();
            }
        }else{
            flipper.setDisplayedChild(ERROR);
            Toast.makeText(thisContext,  thisContext.getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
        setContentView(R.layout.activity_home_delivery);

        flipper = (ViewFlipper) findViewById(R.id.flipper);
        webView = (WebView) flipper.findViewById(R.id.webview);

        // JavaScript is needed by the page and by the JSInterface bridge below; scripts may also
        // open windows without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setBackgroundColor(Color.TRANSPARENT);
        // if user clicks a hyperlink to the delivery site, load in the existing WebView; any other site opens in the browser
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigations to js-frame:login are swallowed and nothing loads. Returning true on
                // every path means the WebView never follows a link by itself, so same-host links
                // are loaded explicitly. A URL with no host, or any URL while the stored address
                // is empty, goes to the external intent.
                if(!url.startsWith("js-frame:login")) {
                    String host = Uri.parse(url).getHost();
                    if(host != null && host.equals(Uri.parse(homeDeliveryUserUrl).getHost())) {
                        view.loadUrl(url);
                    }else{
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // No installed app handles the URL, so the tap has no further effect.
                            e.printStackTrace();
                        }
                    }
                }
                return true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the error child is displayed, a finishing page does not hide it; only the
                // reload path of onTriggeredResume switches back to the overlay.
                if(flipper.getDisplayedChild() != ERROR){
                    flipper.setDisplayedChild(WEBVIEW);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                flipper.setDisplayedChild(ERROR);
                Toast.makeText(thisContext,  thisContext.getString(R.string.no_internet_connection),
                        Toast.LENGTH_LONG).show();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Grants location to every origin that asks; retain is false, so the grant is not
                // remembered and this callback runs again on the next request.
                callback.invoke(origin, true, false);
            }

            @Override
            public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
            {
                // Lets the application cache grow to twice the space it currently needs instead of
                // stopping at the limit.
                quotaUpdater.updateQuota(spaceNeeded * 2);
            }

        });
        webView.requestFocus(View.FOCUS_DOWN);
        // Gives the WebView focus on press and release so fields in the page can take keyboard
        // input; returning false leaves the touch to the WebView's own handling.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        if (!v.hasFocus()) {
                            v.requestFocus();
                        }
                        break;
                }
                return false;
            }
        });

        // Exposes JavaScriptInterface to page scripts as JSInterface; on newer Android versions
        // only methods annotated @JavascriptInterface can be called.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "JSInterface");

        // With false only the in-memory cache is cleared; disk cache files stay.
        webView.clearCache(false);




    }


    @Override
    public void onBackPressed() {
        // Back walks the page history only while the page itself is shown; from the overlay or
        // error view, or with no history, the activity handles back as usual.
        if(flipper.getDisplayedChild() == WEBVIEW && webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
        }

    }

    public class JavaScriptInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        JavaScriptInterface(Context c) {
            mContext = c;
        }


        @JavascriptInterface
        public void login( String user, String pass) {
            new DownloadUserDataAndFavs().execute(user, pass);
            new DownloadAlergenosListAsyncTask().execute(user, pass);

        }
    }

    /**
     * Fetches the allergen table and stores its rows in Globals; when the response is ok it also
     * makes sure of a login with the page credentials and loads the user's allergens. All work
     * happens in doInBackground, and onPostExecute does nothing.
     */
    private class DownloadAlergenosListAsyncTask extends AsyncTask<String, Void, AlergenosTableResponse> {
        private AlergenosTableResponse alergenosResponse;
        @Override
        protected AlergenosTableResponse doInBackground(String... params) {
            HttpClient httpclient = Util.getHttpClient();
            HttpPost httppost = new HttpPost("https://api.example/API/Alergenos/listT");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("mdf_psk", "MDF_PSK_PLACEHOLDER"));

            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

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

            ObjectMapper mapper = new ObjectMapper();

            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            try {
                alergenosResponse = mapper.readValue(responseString, AlergenosTableResponse.class);
            } catch (JsonParseException e1) {
                e1.printStackTrace();
            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }


            // Rows are stored whenever the JSON parsed, even if ok is false.
            if(alergenosResponse != null && alergenosResponse.rows != null){
                Globals.globalAlergenosTable = new ArrayList<>(alergenosResponse.rows);
            }
            if (alergenosResponse != null && alergenosResponse.ok) {
                // The profile task may be logging in at the same time; a second login is skipped
                // only when Globals.isLoggedIn is already set.
                if(!Globals.isLoggedIn){
                    Util.login(params[0], params[1],ActivityHomeDelivery.this);
                }
                Util.getUserAlergenos(ActivityHomeDelivery.this);
            }

            return alergenosResponse;
        }

        @Override
        protected void onPostExecute(AlergenosTableResponse result){

        }
    }


    /**
     * Logs in, saves the credentials, and downloads the profile and favourites in the background,
     * then copies the first profile row into ActivityMiPerfil's static fields on the UI thread.
     */
    private class DownloadUserDataAndFavs extends AsyncTask<String, Void, MiPerfilResponse> {
        private MiPerfilResponse miPerfilResponse;
        String pass;

        @Override
        protected MiPerfilResponse doInBackground(String... params) {

            // Kept from the caller because onPostExecute stores this value, not the one returned
            // by login.
            pass = params[1];
            LoginResponse lr = Util.login(params[0], params[1], getApplicationContext());
            if(lr != null && lr.ok){
                // Saved only after a successful login, using the user and pass the server
                // returned; commit writes synchronously on this background thread.
                SharedPreferences    prefs = PreferenceManager.getDefaultSharedPreferences(ActivityHomeDelivery.this);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("user", lr.user);
                editor.putString("pass", lr.pass);
                editor.commit();
            }

            // Profile and favourites are requested even when the login failed; a null profile
            // response leaves onPostExecute nothing to copy.
            miPerfilResponse = Util.callHomeriaAPI(ActivityHomeDelivery.this, "https://delivery.example/listuserapp.do", new ArrayList<NameValuePair>(), true, MiPerfilResponse.class);
            //related to fav

            Util.getParseAndPopulateGlobalFavorites(ActivityHomeDelivery.this);
            return miPerfilResponse;
        }

        @Override
        protected void onPostExecute(MiPerfilResponse miPerfilResponse){

            if(miPerfilResponse!= null){
                if(miPerfilResponse.ok){

                    ActivityMiPerfil.strPass  = pass;
                    // Every read uses rows.get(0), so an ok response must carry at least one row.
                    ActivityMiPerfil.strName = miPerfilResponse.rows.get(0).name;
                    ActivityMiPerfil.strFBUserName = ActivityMiPerfil.strName;
                    ActivityMiPerfil.strEmail = miPerfilResponse.rows.get(0).email;
                    ActivityMiPerfil.strApellidos = miPerfilResponse.rows.get(0).apellidos;
                    ActivityMiPerfil.strTelefono = miPerfilResponse.rows.get(0).telefono;
                    ActivityMiPerfil.strCodigoPostal =  miPerfilResponse.rows.get(0).cp;

                    ActivityMiPerfil.strFecNaci = Util.transformDate(miPerfilResponse.rows.get(0).fecnaci);
                    ActivityMiPerfil.sexo = miPerfilResponse.rows.get(0).sexo;
                    ActivityMiPerfil.strAvatarPath = miPerfilResponse.rows.get(0).picture;
                    ActivityMiPerfil.provinciaIndex = ActivityMiPerfil.getProvinciaIndex(miPerfilResponse.rows.get(0).provincia);
                    // Any exception while reading the children count sets it to 0.
                    try{
                        ActivityMiPerfil.intHijos = miPerfilResponse.rows.get(0).hijos;
                    }catch(Exception e){
                        ActivityMiPerfil.intHijos = 0;
                    }
                    // A null list keeps whatever arrCumpHijo held before.
                    if(miPerfilResponse.rows.get(0).arrcumphijo != null){
                        ActivityMiPerfil.arrCumpHijo = new ArrayList<>(miPerfilResponse.rows.get(0).arrcumphijo);
                    }
                    // Stores the user's address without touching firstLoad or the WebView. If
                    // firstLoad is still true, the next resume loads it; if it is already false,
                    // it loads only on a resume while the error child is showing.
                    homeDeliveryUserUrl = miPerfilResponse.rows.get(0).homedeliveryurl;
                    ActivityMiPerfil.bUpdateProfile = true;
                }
            }
        }
    }

    /**
     * Fetches the delivery page address from the API; any parsed response, whatever its ok value,
     * becomes the stored address and loads at once.
     */
    private class HomeDeliveryURLAsyncTask extends AsyncTask<Void, Void, HomeDeliveryURLResponse>{

        @Override
        protected HomeDeliveryURLResponse doInBackground(Void... params) {
            HttpClient httpclient = Util.getHttpClient();
            HttpPost httppost = new HttpPost("https://api.example/API/info/bkencasaurl");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("mdf_psk", "MDF_PSK_PLACEHOLDER"));

            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Stays empty when the request fails, so the parse fails and null is returned, leaving
            // the overlay shown with no toast.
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

            ObjectMapper mapper = new ObjectMapper();

            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            try {
                return mapper.readValue(responseString, HomeDeliveryURLResponse.class);


            } catch (JsonParseException e1) {
                e1.printStackTrace();
            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(HomeDeliveryURLResponse result){
            // On success firstLoad is cleared, so later resumes reveal this page instead of
            // reloading it. A null result leaves the address empty, so the next resume fetches
            // again.
            if(result != null){
                homeDeliveryUserUrl = result.url;
                firstLoad = false;
                webView.loadUrl(homeDeliveryUserUrl);
            }
            super.onPostExecute(result);
        }

    }
}

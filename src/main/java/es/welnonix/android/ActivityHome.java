/*
 * Shows a looping carousel of featured items in a ViewPager and sends a tap on an item to a tab of
 * the parent TabActivity. onCreate binds BurgerPagerAdapter to whatever the static
 * listOfDestacadosItems already holds, then starts DownloadDestacadosListAsyncTask. That task
 * posts to the featured-items endpoint, replaces the static list and sets the adapter again so the
 * pages rebuild from the new data. When the server answers with ok false, the task logs in again
 * and runs once more. The adapter fakes endless scrolling with a fixed page count and maps each
 * page to an item by modulo.
 */
package es.welnonix.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import es.welnonix.android.model.DestacadosItem;
import es.welnonix.android.model.DestacadosResponse;
import es.welnonix.android.model.LoginResponse;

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

public class ActivityHome extends Activity {

    private static final String TAG = "ActivityHome";
    /**
     * Static, so it outlives this activity and is shared by every instance; onCreate can lay out
     * pages from the last downloaded list before a new download finishes. The download task swaps
     * in a new list instead of editing this one.
     */
    public static ArrayList<DestacadosItem> listOfDestacadosItems = new ArrayList<DestacadosItem>();
    private Context thisContext = this;

    BurgerPagerAdapter pagerAdapter;
    ViewPager viewPager;
    ImageButton btnLeftArrow;
    ImageButton btnRightArrow;
    Tracker tracker;
    /**
     * Holds the dialog of the most recent download task so onDestroy can dismiss it if it is still
     * showing, which keeps it from outliving the activity's window.
     */
    ProgressDialog destacadosDialog;

    @Override
    protected void onDestroy(){
        if(destacadosDialog != null && destacadosDialog.isShowing()){
            destacadosDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Util.setupActionBarButtons(this);
        // The toast only warns; the rest of the resume still runs when offline.
        if(!Util.isNetworkAvailable(thisContext)){
            Toast.makeText(thisContext,  thisContext.getString(R.string.no_internet_connection),
                    Toast.LENGTH_LONG).show();
        }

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
        setContentView(R.layout.activity_home);

        tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");

        btnLeftArrow = (ImageButton) findViewById(R.id.btnLeftArrow);
        btnRightArrow = (ImageButton) findViewById(R.id.btnRightArrow);

        pagerAdapter = new BurgerPagerAdapter();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Starts in the middle of the 500 virtual pages, on a page whose index is a multiple of
        // the list size, so item 0 shows with room to scroll both ways. With 3 items: 250 % 3 = 1,
        // so page 249, and 249 % 3 = 0. With 0 or 1 item the pager stays at page 0.
        if(listOfDestacadosItems.size() > 1){
            viewPager.setCurrentItem(250 - (250 % listOfDestacadosItems.size()));
        }

        // Runs even when a cached list exists; its onPostExecute sets the adapter again and
        // recenters the pager.
        new DownloadDestacadosListAsyncTask().execute();

        btnLeftArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setCurrentItem clamps to the first or last page, so the arrows stop at the ends
                // of the 500 pages.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
            }

        });

        btnRightArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        });


    }

    /**
     * Fake-infinite adapter: each position maps to an item by position modulo list size, and each
     * page view is also the key object handed back to the pager.
     */
    private class BurgerPagerAdapter extends PagerAdapter {
        LayoutInflater inflater = getLayoutInflater();
        @Override
        public int getCount() {
            // Fixed, whatever the list size; with an empty list the pages still appear and show
            // only the alternating backgrounds.
            return 500;
        }

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate(ViewGroup)}.
         *
         * @param collection The containing View in which the page will be shown.
         * @param position The page position to be instantiated.
         * @return Returns the layout of the new page.
         */
        @Override
        public LinearLayout instantiateItem(ViewGroup collection, int position) {
            LinearLayout homeRelativeLayout = (LinearLayout) inflater.inflate(R.layout.home_screen, null);
            LinearLayout llHome = (LinearLayout) homeRelativeLayout.findViewById(R.id.llHome);
            ImageView imgHomeTableBackground = (ImageView) homeRelativeLayout.findViewById(R.id.imgHomeTableBackground);
            final ImageView imgHomeProduct = (ImageView) homeRelativeLayout.findViewById(R.id.imgHomeProduct);

            int destacadoIndex;
            // Reads the static field once so the size check and get below use the same list even
            // if the download task replaces the field meanwhile.
            final ArrayList<DestacadosItem> destacados = listOfDestacadosItems;
            if(destacados.size() > 0){
                // Example: with 4 items, position 250 maps to 250 % 4 = 2. The value -1 marks an
                // empty list, for which no image or click handler is set.
                destacadoIndex = position % destacados.size();
            }else{
                destacadoIndex = -1;
            }

            if(destacadoIndex >= 0){
            final DestacadosItem di = destacados.get(destacadoIndex);
            // Prefixes the item's picture path with the API host, lets Util adapt the URL for this
            // context, and loads it through the shared image loader in Main.
            Main.imageLoader.displayImage(Util.getImageUrlForDestacados("https://api.example" + di.picture, thisContext), imgHomeProduct);
              imgHomeProduct.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // Needs this activity to run inside a TabActivity; the cast fails otherwise.
                      TabActivity mainActivity = (TabActivity) ActivityHome.this.getParent();
                      // Records a screen view named "/" plus the item type before any tab switch.
                      tracker.send(MapBuilder
                          .createAppView()
                          .set("&cd", "/"+ di.tipo)
                          .build());

                      // The type goes on the tab host tag before the switch, so it is already set
                      // when the new tab shows. Matching below ignores case. An unmatched type
                      // still sends the analytics hit and sets the tag but leaves the current tab
                      // as it is.
                      mainActivity.getTabHost().setTag(di.tipo);
                      if(di.tipo.equalsIgnoreCase("Cerca de mi")){
                        mainActivity.getTabHost().setCurrentTabByTag("cercadeti");
                      }else if(di.tipo.equalsIgnoreCase("Carta")){
                        mainActivity.getTabHost().setCurrentTabByTag("carta");
                      }else if(di.tipo.equalsIgnoreCase("Promos")){
                        // For Promos and Ofertas the tab is switched first so getCurrentActivity
                        // returns the ActivityOfertas instance, which is then given sub-tab 1 or 0
                        // and the promo id.
                        mainActivity.getTabHost().setCurrentTabByTag("promos");
                        ((ActivityOfertas)mainActivity.getCurrentActivity()).setSelectedTab(1, di.idpromo);
                      }else if(di.tipo.equalsIgnoreCase("Ofertas")){
                          mainActivity.getTabHost().setCurrentTabByTag("promos");
                          ((ActivityOfertas)mainActivity.getCurrentActivity()).setSelectedTab(0, di.idpromo);
                      }else if(di.tipo.equalsIgnoreCase("Videos")){
                          mainActivity.getTabHost().setCurrentTabByTag("multimedia");
                      }else if(di.tipo.equalsIgnoreCase("Home Delivery")){
                          mainActivity.getTabHost().setCurrentTabByTag("homedelivery");
                      }

                  }
              });
            }


                // Even and odd positions alternate between two background and table drawables, so
                // neighbouring pages differ even when they show the same item.
                if (position % 2 == 0) {
                    llHome.setBackgroundDrawable(getResources().getDrawable(R.drawable.bkg_home_cell_bkg_0));
                    imgHomeTableBackground.setImageDrawable(getResources().getDrawable(R.drawable.bkg_home_cell_table_0));
                }else{
                    llHome.setBackgroundDrawable(getResources().getDrawable(R.drawable.bkg_home_cell_bkg_1));
                    imgHomeTableBackground.setImageDrawable(getResources().getDrawable(R.drawable.bkg_home_cell_table_1));
                }
            // The adapter must add the page itself; index 0 places it below the views already in
            // the container.
            collection.addView(homeRelativeLayout, 0);

            return homeRelativeLayout;
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
         *
         * @param collection The containing View from which the page will be removed.
         * @param position The page position to be removed.
         * @param view The same object that was returned by
         * {@link #instantiateItem(ViewGroup, int)}.
         */
        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The key object is the page layout itself, so it is removed directly.
            collection.removeView((LinearLayout) view);
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
         * required for a PagerAdapter to function properly.
         *
         * @param view Page View to check for association with <code>object</code>
         * @param object Object to check for association with <code>view</code>
         * @return true if <code>view</code> is associated with the key object <code>object</code>
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the page view itself as the key.
            return view == object;
        }

        @Override
        public void finishUpdate(ViewGroup container) {

        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved, so the adapter keeps no state across recreation; the starting
            // position comes from onCreate instead.
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {

        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 80% of the pager width, which leaves part of the next page visible.
            return 0.8f;
        }
    }

    /**
     * Downloads the featured list and, when the server reports ok false, renews the login and
     * starts one more run. canReload starts true. doInBackground clears it unless a retry is due,
     * and the retry task is created with it false so it never retries again.
     */
    private class DownloadDestacadosListAsyncTask extends AsyncTask<Void, Void, DestacadosResponse> {
        private DestacadosResponse destacadosResponse;
        private ProgressDialog dialog;
        Boolean canReload = true;

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(thisContext);
            // Shared with the activity so onDestroy can dismiss it.
            destacadosDialog = dialog;
            dialog.show();
        }

        @Override
        protected DestacadosResponse doInBackground(Void... voids) {

            HttpClient httpclient = Util.getHttpClient();
            HttpPost httppost = new HttpPost("https://api.example/API/Destacados/list");
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("mdf_psk", "MDF_PSK_PLACEHOLDER"));

            try {
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Stays empty when the request fails, so the parse below throws and is caught, leaving
            // destacadosResponse null and making onPostExecute show the no-connection toast.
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

            // JSON fields that DestacadosResponse lacks are ignored instead of failing the parse.
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

            try {
                try {
                    destacadosResponse = mapper.readValue(responseString, DestacadosResponse.class);
                    if (destacadosResponse != null && destacadosResponse.rows != null) {
                        // Only a parsed response with rows replaces the shared list; a failed
                        // parse keeps the previous items.
                        listOfDestacadosItems = new ArrayList<DestacadosItem>(destacadosResponse.rows);
                    }
                    Log.v(TAG, "destacadosResponse: " + destacadosResponse);
                } catch (ClassCastException cce) {
                    cce.printStackTrace();
                }
            } catch (JsonParseException e1) {
                e1.printStackTrace();
            } catch (JsonMappingException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            // canReload stays true only on a first run whose response parsed with ok false and
            // whose fresh login then succeeds; that triggers the retry in onPostExecute. A null
            // response, an ok response, a failed login or any retry run clears it.
            if(destacadosResponse != null && !destacadosResponse.ok && canReload){
                LoginResponse loginResponse = Util.login(getApplicationContext());
                if(loginResponse == null || !loginResponse.ok){
                    canReload = false;
                }
            }else{
                canReload = false;
            }

            return destacadosResponse;
        }

        @Override
        protected void onPostExecute(DestacadosResponse result){
            // Dismissed before branching even when a retry follows; the retry task shows its own
            // new dialog.
            if(dialog != null){
                dialog.dismiss();
            }
            if(canReload){
                DownloadDestacadosListAsyncTask newTask = new DownloadDestacadosListAsyncTask();
                newTask.canReload = false;
                newTask.execute();
            }else{
                if (result != null && result.ok) {
                    // Setting the adapter again makes the pager rebuild its pages from the new
                    // static list and reset its position, so it is recentered the same way as in
                    // onCreate.
                    viewPager.setAdapter(pagerAdapter);
                    if(listOfDestacadosItems.size() > 1){
                        viewPager.setCurrentItem(250 - (250 % listOfDestacadosItems.size()));
                    }
                } else if (result == null) {
                    Toast.makeText(thisContext, thisContext.getString(R.string.no_internet_connection),
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}

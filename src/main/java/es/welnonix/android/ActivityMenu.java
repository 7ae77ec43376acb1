/*
 * Shows a restaurant menu in a ViewFlipper with four pages: a grid of sections, a grid of the
 * products in the chosen section, a product sheet, and a nutrition and allergen page. onCreate
 * finds the views and wires the listeners, then DownloadProductListAsyncTask fetches products and
 * sections in the background and swaps them into the lists that the two grid adapters read. A
 * section tap filters listOfAllProducts by category id into listOfProductsToDisplay. A product tap
 * stores the item in currentProduct, which the sheet, the nutrition page, the favorite tasks and
 * every share path read later. The favorite tasks swap the button's click listener between add and
 * remove and update Globals.listOfFavoritesForThisUser after each successful server reply, and
 * back presses walk the flipper one page back before leaving the activity.
 */
package es.welnonix.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.adjust.sdk.Adjust;
import com.facebook.FacebookActivity;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Request.Callback;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.FakeBitmapDisplayer;

import es.welnonix.android.model.AlergenosTableItem;
import es.welnonix.android.model.BurgerMenuItem;
import es.welnonix.android.model.Product;
import es.welnonix.android.model.ProductListResponse;
import es.welnonix.android.model.Seccion;
import es.welnonix.android.model.SeccionesListResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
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
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Silences the lint warning for the locale-less toUpperCase call used on section names in the
 * section grid listener.
 */
@SuppressLint("DefaultLocale")
public class ActivityMenu extends FacebookActivity {
	
	private static final String TAG = "ActivityMenu";
	/**
	 * Dialog id passed to showDialog by the share button and matched in onCreateDialog to build
	 * the share chooser list.
	 */
	private static final int DIALOG_LIST = 3; 
	
	/**
	 * Activity reference used as the Context inside anonymous listeners and AsyncTasks, where a
	 * bare this would be the inner object.
	 */
	private ActivityMenu thisContext = this;
	
	/**
	 * Name of the last section tapped. It is static, so every instance of the activity shares it,
	 * and it is used to build the tracking path when a favorite is added.
	 */
	static String currentSection = "";

	//categories on first GridView
	ArrayList<BurgerMenuItem> listOfSecciones = new ArrayList<BurgerMenuItem>();
	//all the products
	ArrayList<BurgerMenuItem> listOfAllProducts = new ArrayList<BurgerMenuItem>();
	//products to display in the second GridView
	ArrayList<BurgerMenuItem> listOfProductsToDisplay = new ArrayList<BurgerMenuItem>();
	
	
	//adapters
	BaseAdapter adapter;
	/**
	 * adapter feeds the section grid from listOfSecciones; adapter2 feeds the product grid from
	 * listOfProductsToDisplay. Both must be told of changes with notifyDataSetChanged after their
	 * list is rebuilt or replaced.
	 */
	BaseAdapter adapter2;
	
	//flag for correctly publish to facebook
	public static boolean isPublishingToFacebook = false;
	/**
	 * Set by shareWithFacebook when a publish session has to be opened first. onSessionStateChange
	 * consumes it once the session opens and then posts the product.
	 */
	private static boolean isPublishingAProductToFacebook = false;
	
	/**
	 * Child order: 0 section grid, 1 product grid, 2 product sheet, 3 nutrition page.
	 * onBackPressed and the click handlers rely on these indexes.
	 */
	ViewFlipper viewFlipper;
	GridView gridViewMenuNivel1;
	GridView gridViewMenuNivel2;
	
	//second page headers
	TextView txtMenuLevel2Header, txtMenuLevel2Body;
	
	//product sheet fields
	ImageView imgProducto;
	TextView txtNameOfProduct, txtMenuFichaBody, txtEsteProductoPuedeContener;
	ImageButton btnConfigurarAlergenos, btnShareProducto, btnFavoritesProducto;
	LinearLayout llAlergenosWarningRed, llNutricionTable;
	TextView txtAlergenosFromTheWarning, txtAlergenosWordOnTop;
	TextView txtRecomendacionTextBody, txtRecomendacionWord, txtNutricionWord;
	TextView txtNutricionComponent, txtNutricionComponentValue;
	
	/**
	 * Google Analytics tracker. Each navigation step sends an app-view hit carrying a screen path
	 * built from the menu position.
	 */
	Tracker tracker;
		
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Only warns with a toast when there is no network; the screen still resumes and the download
	 * results are left as they are.
	 */
	protected void onResume() {
		if (!Util.isNetworkAvailable(thisContext)) {
			Toast.makeText(thisContext,
					thisContext.getString(R.string.no_internet_connection),
					Toast.LENGTH_LONG).show();
		}
		// Adjust session tracking is resumed here and paused in onPause, so the two calls stay
		// paired with the activity lifecycle.
		Adjust.onResume(this);
		super.onResume();
	}
	
	protected void onPause() {
		Adjust.onPause();
		super.onPause();
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup would return null.
		setContentView(R.layout.activity_menu);
		
		// Get the GoogleAnalytics tracker
		tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		
		llAlergenosWarningRed = (LinearLayout) findViewById(R.id.llAlergenosWarningRed);
		// The red allergen bar starts visible; the nutrition button later shows or hides it
		// depending on the product's allergen list.
		llAlergenosWarningRed.setVisibility(View.VISIBLE);
		txtAlergenosFromTheWarning = (TextView) findViewById(R.id.txtAlergenosFromTheWarning);
		txtAlergenosFromTheWarning.setTypeface(Util.getMemphisLTBoldFont(thisContext));
		txtAlergenosWordOnTop = (TextView) findViewById(R.id.txtAlergenosWordOnTop);
		txtAlergenosWordOnTop.setTypeface(Util.getMemphisLTExtraBoldFont(thisContext));
		RelativeLayout alergenos_layout = (RelativeLayout)findViewById(R.id.alergenos_layout);
		
		// add some space to the rounded white container at the bottom of the page
	    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)alergenos_layout.getLayoutParams();
	    // setMargins takes raw pixels, so the 30 px side gap is not scaled by screen density.
	    params.setMargins(30, 0, 30, 0);
	    alergenos_layout.setLayoutParams(params);
		
		btnConfigurarAlergenos = (ImageButton) findViewById(R.id.btnConfigurarAlergenos);
		// Sets the flag on ActivityMiPerfil before switching to the profile tab, so that screen
		// can tell it was opened to configure allergens.
		btnConfigurarAlergenos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd", "/carta/nutricion/configurador").build());
				ActivityMiPerfil.isComingFromMisConfigurarAlergenos = true;
				Main.tabHost.setCurrentTabByTag("miperfil");
			}
		});
		
		//nutrition stuff
		txtRecomendacionWord = (TextView) findViewById(R.id.txtRecomendacionWord);
		txtRecomendacionWord.setTypeface(Util.getMemphisLTExtraBoldFont(thisContext));
		txtNutricionWord = (TextView) findViewById(R.id.txtNutricionWord);
		txtNutricionWord.setTypeface(Util.getMemphisLTExtraBoldFont(thisContext));
		llNutricionTable = (LinearLayout) findViewById(R.id.llNutricionTable);
		ImageButton btnNutrYAlergenos = (ImageButton) findViewById(R.id.btnNutrYAlergenos);
		// Builds the nutrition page from currentProduct at click time, so it always reflects the
		// product last opened on the sheet.
		btnNutrYAlergenos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set("&cd", "/carta/nutricion").build());
				
				/**
				 * set the recommendation text font
				 */
				txtRecomendacionTextBody = (TextView) findViewById(R.id.txtRecomendacionTextBody);
				txtRecomendacionTextBody.setTypeface(Util.getMemphisLTBoldFont(thisContext));
				
				/**
				 * set recomendacion
				 */
				if (currentProduct != null && currentProduct.recomendacion != null) {
					// The recommendation text is replaced only when the product has one; otherwise
					// the previous product's text stays in the view.
					txtRecomendacionTextBody.setText(currentProduct.recomendacion);
				}
				
				/**
				 * set alergenos strings
				 */
				LayoutInflater inflater = getLayoutInflater();
				
				// When the allergen list is null the red bar is left as it was; an empty list
				// hides it.
				if (currentProduct.arralerge != null) {
					/**
					 * red bar
					 */
					if (currentProduct.arralerge.size() > 0) {
						// Builds " A, B," from the names of the allergen ids; ids for which
						// Globals.getAlergenoName returns null are skipped. removeLastChar then
						// drops the final comma, giving " A, B".
						StringBuilder strAlergenos = new StringBuilder(25);
						for (Integer i : currentProduct.arralerge) {
							String alerName = Globals.getAlergenoName(i);
							if (alerName != null) {
								strAlergenos.append(" "+alerName+",");
							}
						}
						String strAlergenosToDisplay = Util.removeLastChar(strAlergenos.toString());
						
						/**
						 * set the red bar content, and show it
						 */
						txtAlergenosFromTheWarning.setText(strAlergenosToDisplay);
						llAlergenosWarningRed.setVisibility(View.VISIBLE);
					} else {
						/**
						 * hide red bar
						 */
						llAlergenosWarningRed.setVisibility(View.GONE);
					}
				}
				
				/**
				 * set nutrition table
				 */
				llNutricionTable.removeAllViews();
				
				// Infprodu holds one "name=value" pair per carriage-return line. Each pair becomes
				// a table row; "Grasas=12 g" gives a row, while a line without "=", with two "=",
				// or with an empty value ("Grasas=" splits to one part, since split drops trailing
				// empty strings) is skipped.
				String[] arrOfIngredientStrings = currentProduct.Infprodu.split("\r");
				for (int i = 0; i < arrOfIngredientStrings.length; i++) {
					String[] arrOfTwo = arrOfIngredientStrings[i].split("=");
					if (arrOfTwo.length == 2) {
						String s1 = arrOfTwo[0];
						String s2 = arrOfTwo[1];
						
						// Inflated without a parent, so the row has no layout params until it is
						// added to the table.
						RelativeLayout nutricionRow = (RelativeLayout) inflater.inflate(R.layout.nutricion_row_top, null);
						txtNutricionComponent = (TextView) nutricionRow.findViewById(R.id.txtNutricionComponent);
						txtNutricionComponent.setTypeface(Util.getMemphisLTLightFont(thisContext));
						txtNutricionComponent.setText(s1);
						txtNutricionComponent.setTypeface(Util.getMemphisLTBoldFont(thisContext));
						txtNutricionComponentValue = (TextView) nutricionRow.findViewById(R.id.txtNutricionComponentValue);
						txtNutricionComponentValue.setTypeface(Util.getMemphisLTBoldFont(thisContext));
						txtNutricionComponentValue.setText(s2);
						
						// Adding the row first makes LinearLayout attach its own LayoutParams;
						// reading them before addView would return null and the cast below would
						// fail.
						llNutricionTable.addView(nutricionRow);
						
						// add some space to the left and the right
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)nutricionRow.getLayoutParams();
						params.setMargins(30, 0, 30, 0);
						nutricionRow.setLayoutParams(params);
					}
				}
				
				// Switches to the nutrition page only after the table is rebuilt, because
				// removeAllViews above cleared the previous product's rows.
				viewFlipper.setDisplayedChild(3);
			}
		});
		
		//set NameOfProduct header style
		txtNameOfProduct = (TextView) findViewById(R.id.txtNameOfProduct);
		txtNameOfProduct.setTypeface(Util.getMemphisLTExtraBoldFont(thisContext));
		//set the product image field
		imgProducto = (ImageView) findViewById(R.id.imgProducto);
		//set the product description text field
		txtMenuFichaBody = (TextView) findViewById(R.id.txtMenuFichaBody);
		txtMenuFichaBody.setTypeface(Util.getMemphisLTBoldFont(thisContext));
		viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipperMenu);
		// Always start on the section grid, whatever child the layout would show by default.
		viewFlipper.setDisplayedChild(0);


		txtMenuLevel2Header = (TextView) findViewById(R.id.txtMenuLevel2Header);
		txtMenuLevel2Body = (TextView) findViewById(R.id.txtMenuLevel2Body);
		txtMenuLevel2Header.setTypeface(Util.getMemphisLTExtraBoldFont(thisContext));
		txtMenuLevel2Body.setTypeface(Util.getMemphisLTBoldFont(thisContext));
		
		// Adapters are attached while the lists are still empty, so both grids stay blank until
		// the download task replaces the lists and notifies.
		adapter = new GridViewMenuAdapter();
		adapter2 = new GridViewMenuAdapter2();
		
		gridViewMenuNivel1 = (GridView) findViewById(R.id.gridViewMenuNivel1);
		gridViewMenuNivel1.setAdapter(adapter);
		// A section tap rebuilds the product grid's list from listOfAllProducts and flips to page
		// 1.
		gridViewMenuNivel1.setOnItemClickListener(new OnItemClickListener() {
			@SuppressWarnings("null")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
				//Get the selected category
				BurgerMenuItem mi = listOfSecciones.get(position);
				// Padding tiles are marked isEmpty and ignore taps, so only real sections open the
				// product grid.
				if (!mi.isEmpty) {
					//If the category is empty don´t go to the next screen
					// Store current section for tracking
					currentSection = mi.nombre;
					
					tracker.send(MapBuilder.createAppView().set("&cd", "/carta/"+mi.nombre).build());
					
					//If the Category is to display adjust the name and description
					String name = mi.nombre;
					
					txtMenuLevel2Header.setText(name.toUpperCase());
					txtMenuLevel2Body.setText(mi.Descripcion);
					
					//Clear ArrayList for display
					listOfProductsToDisplay.clear();
					//Collect the products that belong to this category
					try {
						// A product joins the section when any of its category ids equals the
						// section id. The break stops the scan at the first match, so a product
						// listing the same category twice is added only once, and products with no
						// category list are skipped.
						for (BurgerMenuItem bmi : listOfAllProducts) {
							if (bmi.arrcate == null) {
								continue;
							}
							for (Integer cat : bmi.arrcate) {
								if (cat.equals(mi.id)) {
									//add this item to the arrayList of products to display
									listOfProductsToDisplay.add(bmi);
									break;
								}
							}
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
					// Pads the product grid to eight tiles with placeholder items; a section with
					// 3 products gets 5 empty tiles, one with 8 or more gets none.
					if (listOfProductsToDisplay.size() < 8) {
						//check how many empty items we need to add
						int currSize = listOfProductsToDisplay.size();
						//add empty items
						for (int i = 0; i < (8-currSize); i++) {
							BurgerMenuItem emptyItem = new BurgerMenuItem();
							emptyItem.menuItemImage = getResources().getDrawable(R.drawable.empty_product);
							emptyItem.isEmpty = true;
							
							listOfProductsToDisplay.add(emptyItem);
						}
					}
					
					// The list is rebuilt in place, so notifying adapter2 is enough to redraw the
					// grid with the new products.
					viewFlipper.setDisplayedChild(1);
					adapter2.notifyDataSetChanged();
				}
			}
		});
		
		gridViewMenuNivel2 = (GridView) findViewById(R.id.gridViewMenuNivel2);
		gridViewMenuNivel2.setAdapter(adapter2);
		
		//product ficha
		txtEsteProductoPuedeContener = (TextView) findViewById(R.id.txtEsteProductoPuedeContener);
		txtEsteProductoPuedeContener.setTypeface(Util.getMemphisLTBoldFont(thisContext));
		btnShareProducto = (ImageButton) findViewById(R.id.btnShareProducto);
		
		// A product tap fills the product sheet from the tapped item and flips to page 2.
		gridViewMenuNivel2.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				
				currentProduct = listOfProductsToDisplay.get(position);
				
				if (!currentProduct.isEmpty) {
					tracker.send(MapBuilder.createAppView().set("&cd", "/carta/"+ currentProduct.nombre).build());
					// The progress dialog covers the synchronous sheet setup below. It is
					// dismissed at the end of this handler, before the image finishes loading.
					final ProgressDialog dialog = new ProgressDialog(thisContext);
					dialog.show();
					txtNameOfProduct.setText(currentProduct.nombre);
					
					/**
					 * hide the share button until the current product image is fully loaded.
					 */
					btnShareProducto.setVisibility(View.INVISIBLE);
					
					/**
					 * make sure the old image is cleared
					 */
					imgProducto.setImageBitmap(null);
					
					// The image path is requested from Util at the product sheet size and prefixed
					// with the API host.
					String imageUrlModified = "https://api.menu-app.example" + Util.getImageUrlForSpecificSize(currentProduct.imageLink, Globals.PRODUCT_IMAGE_WIDTH, Globals.PRODUCT_IMAGE_HEIGTH);
					// The load runs asynchronously; these callbacks decide whether the share
					// button appears.
					Main.imageLoader.displayImage(imageUrlModified, imgProducto, new ImageLoadingListener(){

						@Override
						public void onLoadingStarted() {}
						@Override
						public void onLoadingFailed(FailReason arg0) {
							// On failure the share button stays hidden, so no share path runs
							// without a loaded picture.
							Log.e(TAG, "failed loading product image, button share will not be shown: " + arg0.toString());
						}

						// Stores the bitmap in currentProduct.picture, which shareWithMail
						// compresses. Only after that is the share button shown.
						@Override
						public void onLoadingComplete(Bitmap arg0) {
							/**
							 * set the picture field for the current product item
							 */
							currentProduct.picture = arg0;
							
							/**
							 * fully loaded. show the share button
							 */
							btnShareProducto.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingCancelled() {}});
					
					txtMenuFichaBody.setText(currentProduct.Descripcion);
					// The listener is set again on each product tap; the dialog itself reads
					// currentProduct when an item is chosen.
					btnShareProducto.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							showDialog(DIALOG_LIST);
						}
					});
					
					/**
					 * handle "favorites" button
					 */
					btnFavoritesProducto = (ImageButton) findViewById(R.id.btnFavoritesProducto);
					/**
					 * must check if this product is already a favorite before setting any style
					 */
					boolean isFavorite = false;
					// Linear scan of the user's favorites by id decides which button image and
					// listener to install.
					for (Product p : Globals.listOfFavoritesForThisUser) {
						if (currentProduct.id.equals(p.id)) {
							Log.v(TAG, "is already a favorite");
							isFavorite = true;
							break;
						}
					}
					
					// For a product that is already a favorite, the button shows the "on" image
					// and its click starts the removal task.
					if (isFavorite) {
						/**
						 * set original "on" image for favorite
						 */
						btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_on);
						/*
						 * the deletion is handled by an AsyncTask
						 */
						
						btnFavoritesProducto.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Users who are not logged in are sent back to the product grid
								// and then to the profile tab instead of calling the server.
								if ((Globals.isLoggedIn)) {
									if (currentProduct != null && currentProduct.id != null) {
										new RemoveFavoritoAsyncTask().execute(currentProduct.id);
									}
								} else {
									viewFlipper.setDisplayedChild(1);
									Main.tabHost.setCurrentTabByTag("miperfil");
								}
							}
						});
						
					} else {
						/**
						 * set original "off" image for favorite
						 */
						btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_off);
						/**
						 * if there is a logged user, the AsyncTask sends the request
						 * and checks the server side response
						 */
						btnFavoritesProducto.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if (Globals.isLoggedIn) {
									if (currentProduct != null && currentProduct.id != null) {
										// The tracking path combines the stored section name and
										// the product name.
										tracker.send(MapBuilder.createAppView().set("&cd", "http://app.iphone.brand-app.example/carta/"+currentSection+"/"+currentProduct.nombre+"/favorito").build());
										new AddFavoritoAsyncTask().execute(currentProduct.id);
									}
								} else {
									viewFlipper.setDisplayedChild(1);
									Main.tabHost.setCurrentTabByTag("miperfil");
								}
							}
						});

					}
					/**
					 * if there are no allergens for current user, or no allergens on this product, hide the warning
					 */
					boolean hasUserAlergenos = false;
					// Collects the product's allergens that the current user has flagged, to build
					// the warning shown on the sheet.
					StringBuilder sbEsteProductoPuedeContener = new StringBuilder(40);
					String strAlergWarning = "";
					/**
					 * handle warning on allergens of this product.
					 * only take in consideration the allergens that are present on the current user.
					 */
					if (currentProduct.arralerge != null && currentProduct.arralerge.size() > 0) {
						// The lead-in phrase is added only for products with at most four
						// allergens; longer lists show just the names.
						if (currentProduct.arralerge.size() <= 4) {
							sbEsteProductoPuedeContener.append("Este producto puede contener ");
						}
						// Only allergens flagged isForCurrentUser that also appear on the product
						// are listed. For a product with allergens A and B where the user flagged
						// only B, the text is the lead-in followed by "B."
						for (AlergenosTableItem ati : Globals.globalAlergenosTable) {
							if (ati.isForCurrentUser) {
								if (currentProduct.arralerge.contains(ati.id)) {
									hasUserAlergenos = true;
									sbEsteProductoPuedeContener.append(ati.nombre);
									sbEsteProductoPuedeContener.append(",");
								}
							}
						}
						// removeLastChar drops the trailing comma and a period is appended.
						strAlergWarning = Util.removeLastChar(sbEsteProductoPuedeContener.toString()) + ".";
					}
					
					/**
					 * if this product has at least one allergen 
					 * in active profile, then show the warning
					 */
					RelativeLayout rlAlergenosWarning = (RelativeLayout) findViewById(R.id.rlAlergenosWarning);
					// The warning row is shown only when at least one of the user's allergens
					// matched.
					if (hasUserAlergenos) {
						txtEsteProductoPuedeContener.setText(strAlergWarning);
						rlAlergenosWarning.setVisibility(View.VISIBLE);
					} else {
						rlAlergenosWarning.setVisibility(View.GONE);
					}
					
					LinearLayout llIngredientes1 = (LinearLayout) findViewById(R.id.llIngredientes1);
					LinearLayout llIngredientes2 = (LinearLayout) findViewById(R.id.llIngredientes2);
					
					llIngredientes1.removeAllViews();
					llIngredientes2.removeAllViews();
					// Up to four ingredient icons go in the first row. With five or more, the
					// first five fill row one and the rest go to row two, so seven ingredients
					// give a row of 5 and a row of 2, and exactly five leave row two empty.
					if (currentProduct.ingredientes.size() < 5) {
						for (String ingredient : currentProduct.ingredientes) {
							ImageView image = new ImageView(thisContext);
						    FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams(
						    		FrameLayout.LayoutParams.WRAP_CONTENT,
						    		FrameLayout.LayoutParams.WRAP_CONTENT);
						    image.setLayoutParams(imageLayout);
						    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						    Util.setIngredientImage(image, ingredient);
						    llIngredientes1.addView(image);
						}
					} else {
						// subList returns views of the product's list, so copies are taken before
						// iterating.
						ArrayList<String> arr1 = new ArrayList<String>(currentProduct.ingredientes.subList(0, 5));
						ArrayList<String> arr2 = new ArrayList<String>(currentProduct.ingredientes.subList(5, currentProduct.ingredientes.size()));
						
						for (String ingredient : arr1) {
							ImageView image = new ImageView(thisContext);
						    FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams(
						    		FrameLayout.LayoutParams.WRAP_CONTENT,
						    		FrameLayout.LayoutParams.WRAP_CONTENT);
						    image.setLayoutParams(imageLayout);
						    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						    Util.setIngredientImage(image, ingredient);
						    llIngredientes1.addView(image);
						}
						
						for (String ingredient : arr2) {
							ImageView image = new ImageView(thisContext);
						    FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams(
						    		FrameLayout.LayoutParams.WRAP_CONTENT,
						    		FrameLayout.LayoutParams.WRAP_CONTENT);
						    image.setLayoutParams(imageLayout);
						    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						    Util.setIngredientImage(image, ingredient);
						    llIngredientes2.addView(image);
						}
					}
					
					// Dismissed here because the setup above is synchronous; the image load
					// continues after the dialog closes.
					if (dialog != null) { dialog.dismiss(); }
					
					viewFlipper.setDisplayedChild(2);
				}
			}
		});
		
		// Switches to the nearby-restaurants tab of the host tab activity.
		ImageButton btnIrARestaurantes = (ImageButton) findViewById(R.id.btnIrARestaurantes);
		btnIrARestaurantes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd", "/carta/irarestaurantes").build());
				Main.tabHost.setCurrentTabByTag("cercadeti");
			}
		});
		
		// Started last, so the adapters and listeners exist by the time onPostExecute notifies
		// them.
		new DownloadProductListAsyncTask().execute();
		
	}
	
	/**
	 * change the item image for the current position.
	 * note that this method is now used for the nivel 2
	 * grid view.
	 * @param position
	 * @param loadedImage
	 */
	public void setProductItemImage(int position, Bitmap loadedImage) {
		// Finds a product tile by the "img"+position tag that adapter2 sets. findViewWithTag
		// returns null when that tile is not on screen, and the resulting exception is caught and
		// logged, so the image is simply dropped.
		try {
			ImageView i = (ImageView) gridViewMenuNivel2.findViewWithTag("img" + position);
			i.setImageBitmap(loadedImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the section grid tiles from listOfSecciones, loading each thumbnail through the
	 * shared image loader.
	 */
	public class GridViewMenuAdapter extends BaseAdapter {
		
		/**
		 * Caches in memory and on disc, decodes with in-sample scaling and RGB_565 (2 bytes per
		 * pixel instead of 4). FakeBitmapDisplayer leaves the display step to the listener below.
		 */
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		        .displayer(new FakeBitmapDisplayer())
		        .bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			ImageView i;
			// New tiles are square and half the screen width; a 720 px wide display gives 360 x
			// 360 tiles.
			if (convertView == null) {
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				i = new ImageView(ActivityMenu.this);
				i.setLayoutParams(new GridView.LayoutParams(width/2, width/2));
			} else {
				i = (ImageView) convertView;
			}
			
			// Tagged on every bind, so a late load started for an earlier position is ignored.
			i.setTag(position);
			final int boundPosition = position;
			BurgerMenuItem info = listOfSecciones.get(position);
			// Padding sections show the placeholder drawable, decoded again on every bind.
			if (info.isEmpty) {
				//set empty section
				Log.v(TAG, "isEmpty, will load QR");
				Bitmap bitmapEmptySection = BitmapFactory.decodeResource(ActivityMenu.this.getResources(), R.drawable.empty_product);
				i.setImageBitmap(bitmapEmptySection);
			} else {
				//set normal section
				String imageUrlModified = "https://api.menu-app.example" + Util.getImageUrlForGrid(info.thumbnailLink, ActivityMenu.this.thisContext);
				
				/**
				 * clear the old image before loading the new one, so a recycled
				 * view does not keep showing the image of another item.
				 */
				i.setImageBitmap(null);
				
				final ImageView view = i;
								
				// loadImage is given no target view, so the listener must put the bitmap on the
				// captured view itself.
				Main.imageLoader.loadImage(ActivityMenu.this, imageUrlModified, null, options,
						new ImageLoadingListener() {
							
							@Override
							public void onLoadingComplete(Bitmap loadedImage) {
								// The tag holds a boxed Integer, so the captured position is boxed
								// before equals compares the values.
								if (!Integer.valueOf(boundPosition).equals(view.getTag())) {
									return;
								}
								// Sections are drawn without a badge; the product grid passes the
								// item's badge flag instead.
								Bitmap finalImage = Util.getGridReadyBitmap(loadedImage, false, ActivityMenu.this.thisContext);
								view.setImageBitmap(finalImage);
							}
							
							@Override
							public void onLoadingCancelled() {}

							// A failed load shows the placeholder image in the tile.
							@Override
							public void onLoadingFailed(FailReason arg0) {
								//show the empty item image on failure
								Bitmap bitmapEmptySection = BitmapFactory.decodeResource(ActivityMenu.this.getResources(), R.drawable.empty_product);
								view.setImageBitmap(bitmapEmptySection);
							}

							@Override
							public void onLoadingStarted() {}
						});
			}
			
			return i;
		}
		
		/**
		 * Includes the padding items, so the grid always has at least eight tiles after a
		 * download.
		 */
		public final int getCount() {
			return listOfSecciones.size();
		}

		public final Object getItem(int position) {
			return listOfSecciones.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Builds the product grid tiles from listOfProductsToDisplay. Items whose badge is "1" get the
	 * badge overlay when their image loads.
	 */
	public class GridViewMenuAdapter2 extends BaseAdapter {
		
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		         .displayer(new FakeBitmapDisplayer())
		        .bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		ImageSize minImageSize = new ImageSize(120, 80);
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			ImageView i;
			
			if (convertView == null) {
				Display display = getWindowManager().getDefaultDisplay();
				int width = display.getWidth();
				i = new ImageView(ActivityMenu.this);
				i.setLayoutParams(new GridView.LayoutParams(width/2, width/2));
			} else {
				i = (ImageView) convertView;
			}
			
			// String tag of the same form setProductItemImage searches for; boundTag lets a late
			// load for an earlier position be ignored after the view is recycled.
			i.setTag("img"+position);
			final String boundTag = "img"+position;
			
			BurgerMenuItem info = listOfProductsToDisplay.get(position);
			
			if (info.isEmpty) {
				//set empty section
				i.setImageBitmap(BitmapFactory.decodeResource(ActivityMenu.this.getResources(), R.drawable.empty_product));
			} else {
				/**
				 * see the comments on adapter1 about the 'null' image.
				 * do this here before loadImage() method
				 */
				i.setImageBitmap(null);
				
				/**
				 * check if this product has the badge too, as it will
				 * be used from the onLoadingComplete() method.
				 */
				final Boolean hasBadge = info.badge.equals("1");
				
				// Real products need a non-null badge, since it is compared with "1" just above.
				String imageUrlModified = "https://api.menu-app.example" + Util.getImageUrlForGrid(info.thumbnailLink, ActivityMenu.this.thisContext);
				final ImageView view = i;
				Main.imageLoader.loadImage(ActivityMenu.this, imageUrlModified, null, options,
					new ImageLoadingListener() {
						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							// If the view has since been rebound to another position, the bitmap
							// is discarded.
							if (!boundTag.equals(view.getTag())) {
								return;
							}
							Bitmap finalImage = Util.getGridReadyBitmap(loadedImage, hasBadge, ActivityMenu.this.thisContext);
							view.setImageBitmap(finalImage);
						}
						
						@Override
						public void onLoadingCancelled() {}

						@Override
						public void onLoadingFailed(FailReason arg0) {
							//show the empty item image on failure
							Bitmap bitmapEmptySection = BitmapFactory.decodeResource(ActivityMenu.this.getResources(), R.drawable.empty_product);
							view.setImageBitmap(bitmapEmptySection);
						}

						@Override
						public void onLoadingStarted() {}
					});
			}
			
			return i;
		}
		
		public final int getCount() {
			return listOfProductsToDisplay.size();
		}

		public final Object getItem(int position) {
			return listOfProductsToDisplay.get(position);
		}

		public final long getItemId(int position) {
			return position;
		}
	}
	
	/**
	 * Product open on the sheet. It is read by the nutrition page, the favorite tasks and every
	 * share path, so those act on the last tapped product.
	 */
	BurgerMenuItem currentProduct;
	/**
	 * Requests the product list and then the section list in the background, builds both lists,
	 * pads the sections to 8, and leaves installing them and notifying the adapters to
	 * onPostExecute on the UI thread.
	 */
	@SuppressWarnings("unchecked")
	private class DownloadProductListAsyncTask extends AsyncTask<Void, Void, ProductListResponse> {
		
		/**
		 * Progress dialog shown for the whole download and dismissed in onPostExecute.
		 */
		private ProgressDialog dialog;
		ProductListResponse productListResponse;
		SeccionesListResponse seccionesListResponse;
		// Built off the UI thread and put in place by onPostExecute; null means not rebuilt.
		ArrayList<BurgerMenuItem> newProducts;
		ArrayList<BurgerMenuItem> newSecciones;
		
		@Override
        protected void onPreExecute() {
			// onPreExecute runs on the UI thread, so the dialog can be created and shown here.
			dialog = new ProgressDialog(thisContext);			 
			dialog.show();
        }
		
		@Override
		protected ProductListResponse doInBackground(Void... params) {
			// The same form list, a millisecond timestamp plus a fixed key field, is sent with
			// both the product request and the section request.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("timestamp", Long.toString(System.currentTimeMillis())));
			nameValuePairs.add(new BasicNameValuePair("mdf_psk", "MDF_PSK_PLACEHOLDER"));
			
			// One client and Globals.httpContext are shared by both posts in this task.
			HttpClient httpclient = Util.getHttpClient();
			HttpPost httppost = new HttpPost("https://api.menu-app.example/API/Productos/list");
			
	        try {
	            // If encoding fails the error is only logged and the post goes out without a body.
	            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        // Stays empty when the request throws, and that empty text is handed to the parser
	        // below.
	        String responseString = "";
	        try {
	            HttpResponse response = httpclient.execute(httppost, Globals.httpContext);
	            
	            HttpEntity entity = response.getEntity();
		        
		        InputStream content = entity.getContent();
		        responseString = Util.convertStreamToString(content);
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } 
		        
	        /**
	         * log the product list response
	         */
	        Log.v(TAG, "PRODUCT_LIST_URL RESPONSE: " + responseString);
			
			ObjectMapper mapper = new ObjectMapper();
			// Unknown JSON fields are ignored, so extra fields in the server reply do not make the
			// mapping fail.
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			
			try {
				// A parse error returns before newProducts is assigned, so onPostExecute keeps
				// both old lists. Mapping and IO errors are only logged and leave
				// productListResponse null, which yields an empty product list.
				productListResponse = mapper.readValue(responseString, ProductListResponse.class);
			} catch (JsonParseException e) {					
				e.printStackTrace();
				return null;
			} catch (JsonMappingException e) {					
				e.printStackTrace();
			} catch (IOException e) {					
				e.printStackTrace();
			}
			
			//get the list of all the products in a variable
			newProducts = new ArrayList<BurgerMenuItem>();
			if (productListResponse != null && productListResponse.rows != null) {
				// Keyed by each product's orden; SparseArray keeps its keys sorted, and a product
				// with a repeated orden replaces the earlier one under that key.
				SparseArray<BurgerMenuItem> orderedProductsTmp = new SparseArray<BurgerMenuItem>(productListResponse.rows.size());
				for (Product p : productListResponse.rows) {
					BurgerMenuItem bmi = new BurgerMenuItem();
					bmi.id = p.id;
					//p.arralerge could be null here
					if (p.arralerge != null) {
						// The lists are copied so the menu items do not share lists with the
						// parsed response.
						bmi.arralerge = new ArrayList<Integer>(p.arralerge);
					}
					//p.arrcate could be null here
					if (p.arrcate != null) {
						bmi.arrcate = new ArrayList<Integer>(p.arrcate);
					}
					bmi.nombre = p.nombre;
					bmi.Descripcion = p.Descripcion;
					bmi.ingredientes = new ArrayList<String>(p.ingredientes);
					bmi.Infprodu = p.Infprodu;
					bmi.recomendacion = p.recomendacion;
					bmi.thumbnailLink = p.thumbnail;
					bmi.imageLink = p.picture;
					bmi.badge = p.badge;
					// append is fastest when keys arrive in ascending order, but out-of-order keys
					// are still placed in sorted position.
					orderedProductsTmp.append(p.orden, bmi);
				}
				//assign the list ordered by the product order
				newProducts = (ArrayList<BurgerMenuItem>) Util.asList(orderedProductsTmp);
			}
			
			/**
			 * now fetch the sections with the same parameters
			 */
			HttpPost httppostSecciones = new HttpPost("https://api.menu-app.example/API/Secciones/listT");
			
	        // The same form parameters are encoded again for the section request.
	        try {
	            httppostSecciones.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }
	        String responseStringSecciones = "";
	        try {
	            HttpResponse response = httpclient.execute(httppostSecciones, Globals.httpContext);
	            HttpEntity entity = response.getEntity();
		        InputStream content = entity.getContent();
		        responseStringSecciones = Util.convertStreamToString(content);
	        } catch (ClientProtocolException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        } 
		        
	        /**
	         * log the sections list response
	         */
	        Log.v(TAG, "SECCIONES_LIST_URL RESPONSE: " + responseStringSecciones);
	        
	        try {
	        	// The same mapper, with unknown fields ignored, parses the section reply.
	        	seccionesListResponse = mapper.readValue(responseStringSecciones, SeccionesListResponse.class);
			} catch (JsonParseException e) {					
				e.printStackTrace();
				// Returning here leaves newSecciones null, so onPostExecute installs the new
				// products but keeps the old sections.
				return null;
			} catch (JsonMappingException e) {					
				e.printStackTrace();
			} catch (IOException e) {					
				e.printStackTrace();
			}
			
			//build the new section list
			newSecciones = new ArrayList<BurgerMenuItem>();
			if (seccionesListResponse != null && seccionesListResponse.rows != null) {
				for (Seccion p : seccionesListResponse.rows) {
					BurgerMenuItem bmi = new BurgerMenuItem();
					bmi.id = p.id;
					bmi.nombre = p.nombre;
					bmi.Descripcion = p.Descripcion;
					bmi.thumbnailLink = p.thumbnail;
					//add the section to the list
					newSecciones.add(bmi);
				}
			}
			
			/**
			 * fill the category view with empty items up to 8 sections
			 */
			if (newSecciones.size() < 8) {
				//check how many empty items we need to add
				int currSize = newSecciones.size();
				//add empty items
				for (int i = 0; i < (8-currSize); i++) {
					// Pads the section grid to eight tiles; 5 sections from the server get 3
					// placeholder tiles.
					BurgerMenuItem emptyItem = new BurgerMenuItem();
					emptyItem.menuItemImage = getResources().getDrawable(R.drawable.empty_product);
					emptyItem.isEmpty = true;
					
					newSecciones.add(emptyItem);
				}
			}
			
			// onPostExecute reads the lists from the task's fields; the returned response is not
			// used there.
			return productListResponse;
		}
		
		protected void onPostExecute(final ProductListResponse result) {
			
			// Runs on the UI thread, so replacing the lists and notifying both adapters here keeps
			// the grids and their data consistent.
			if (dialog != null) { dialog.dismiss(); }
			if (newProducts != null) { listOfAllProducts = newProducts; }
			if (newSecciones != null) { listOfSecciones = newSecciones; }
			adapter.notifyDataSetChanged();
			adapter2.notifyDataSetChanged();
		}
	}
	
	/**
	 * Adds the given product to the server-side favorites and, when the server accepts it,
	 * switches the button to its remove state.
	 */
	@SuppressLint("DefaultLocale")
	private class AddFavoritoAsyncTask extends AsyncTask<Integer, Void, String> {
		
		Integer productId = 0;
		
		private ProgressDialog dialog;
		
		@Override
	    protected void onPreExecute() {
			dialog = new ProgressDialog(thisContext);
			dialog.show();
	    }
		
		@Override
		protected String doInBackground(Integer... params) {
			
			// Kept in a field so onPostExecute can add the same id to the local favorites list.
			productId = params[0];
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("idprofavo", productId.toString()));
			
			String responseString = Util.callHomeriaAPIString(ActivityMenu.this, 
					"https://www.home-delivery.example/newfavoriteuserapp.do", nameValuePairs, true);
			
			String s = null;
			try {
				// The reply must be a JSON object with a boolean "ok". A reply of another type
				// throws ClassCastException, and a missing field throws JSONException; both become
				// "Server error.".
				JSONObject object = (JSONObject) new JSONTokener(responseString).nextValue();
				Boolean ok = object.getBoolean("ok");
				
				// When ok is false the server's "error" text is returned for the toast; a null
				// return means success.
				if (!ok) {
					String err= object.getString("error");
					s = err;
				}
			} catch (JSONException e) {
				e.printStackTrace(); 
				s = "Server error.";
			} catch (ClassCastException cce) {
				cce.printStackTrace(); 
				s = "Server error.";
			}
			
			return s;
		}
		
		@Override
		protected void onPostExecute(String error) {
			// Any error is shown as a toast and the button keeps its current state and listener.
			if (error != null) {
				Toast.makeText(thisContext, error, Toast.LENGTH_SHORT).show();
			} else {
				//add the product with this 'productId' to the user list
				Product favorite = new Product();
				favorite.id = productId;
				favorite.nombre = currentProduct.nombre;
				Globals.listOfFavoritesForThisUser.add(favorite);
				btnFavoritesProducto.setImageDrawable(getResources().getDrawable(R.drawable.btn_favorites_on));
				/*
				 * the deletion is handled by an AsyncTask
				 */
				btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_on);
				// Replaces the add listener, so the next tap on the same button removes the
				// favorite.
				btnFavoritesProducto.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//removing from favorites functionality
						if ((Globals.isLoggedIn)) {
							if (currentProduct != null && currentProduct.id != null) {
								new RemoveFavoritoAsyncTask().execute(currentProduct.id);
							}
						} else {
							Main.tabHost.setCurrentTabByTag("miperfil");
						}
					}
				});
			}
			if (dialog != null) { dialog.dismiss(); }
		}
	}
	
	/**
	 * Removes the given product from the server-side favorites and, on success, switches the
	 * button back to its add state.
	 */
	@SuppressLint("DefaultLocale")
	private class RemoveFavoritoAsyncTask extends AsyncTask<Integer, Void, String> {
		
		private ProgressDialog dialog;
		
		Integer productId = 0;
		
		@Override
	    protected void onPreExecute() {
			dialog = new ProgressDialog(thisContext);
			dialog.show();
	    }
		
		@Override
		protected String doInBackground(Integer... params) {
			productId = params[0];
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("idprofavo", productId.toString()));
			
			String responseString = Util.callHomeriaAPIString(ActivityMenu.this, 
					"https://www.home-delivery.example/deletefavoriteuserapp.do", nameValuePairs, true);
			
			String s = null;
			try {
				JSONObject object = (JSONObject) new JSONTokener(responseString).nextValue();
				Boolean ok = object.getBoolean("ok");
				
				if (!ok) {
					String err= object.getString("error");
					s = err;
				}
			} catch (Exception e) {
				e.printStackTrace(); 
				s = "Server error.";
			}
			
			return s;
		}
		
		@Override
		protected void onPostExecute(String error) {
			if (error != null) {
				Toast.makeText(thisContext, error, Toast.LENGTH_SHORT).show();
			} else {
				//remove the product with this 'productId' from the user list
				Iterator<Product> iterator = Globals.listOfFavoritesForThisUser.iterator();
				while (iterator.hasNext()) {
					Product p = iterator.next();
					if (p.id.equals(productId)) {
						iterator.remove();
					}
				}
				
				btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_off);
				// Replaces the remove listener, so the next tap adds the product again.
				btnFavoritesProducto.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						//adding to favorites functionality
						if (Globals.isLoggedIn) {
							if (currentProduct != null && currentProduct.id != null) {
								new AddFavoritoAsyncTask().execute(currentProduct.id);
							}
						} else {
							Main.tabHost.setCurrentTabByTag("miperfil");
						}
					}
				});					
			}
			if (dialog != null) { dialog.dismiss(); }
		}
	}
	
	@Override
    public void onBackPressed() {
		// Steps back one page (nutrition to sheet, sheet to product grid, product grid to
		// sections); only from the section grid does the default back action run.
		if (viewFlipper.getDisplayedChild() == 1) {
			viewFlipper.setDisplayedChild(0);
		} else if (viewFlipper.getDisplayedChild() == 2) {
			viewFlipper.setDisplayedChild(1);
		} else if (viewFlipper.getDisplayedChild() == 3) {
			viewFlipper.setDisplayedChild(2);
		} else {
			super.onBackPressed();
		}
    }
	
	/**
	 * Called as the session state changes. The pending flag is cleared before posting, so a later
	 * OPENED state does not post the same product again.
	 */
	protected void onSessionStateChange(SessionState state, Exception exception) {
		if (state.equals(SessionState.OPENED)) {				
			Session session = Session.getActiveSession();
			if (session != null && session.isOpened()) {
				if (isPublishingAProductToFacebook) {
					isPublishingAProductToFacebook = false;
					postToBacebook(session);
				}
			}
		}
	}
	
	/**
	 * Managed dialogs are built once per id and reused; the items still act on the current product
	 * because currentProduct is read when an item is clicked.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
			case DIALOG_LIST:
				dialog = new AlertDialog.Builder(this)
				.setTitle("")
				.setItems(R.array.select_dialog_items, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// Item indexes follow the order of the select_dialog_items array: 0
						// Facebook, 1 shareWithTuenti, 2 mail.
						switch(arg1) {
						case 0:
							shareWithFacebook();
							break;
						case 1:
							shareWithTuenti(currentProduct.imageLink);
							break;
						case 2:
							shareWithMail();
							break;
						default:
							break;
						}
					}})
				.create();

				break;
		}

		return dialog;
	}

	/**
	 * Posts at once only when the open session already has both publish permissions. Otherwise it
	 * opens a publish session asking for both, and onSessionStateChange posts once that session
	 * reaches OPENED.
	 */
	private void shareWithFacebook() {
		Session session = Session.getActiveSession();
		String publishPermission = new String("publish_stream");
		String publishActions = new String("publish_actions");
		
		if (session != null && session.isOpened() && session.getPermissions() != null
				&& session.getPermissions().contains(publishPermission) && session.getPermissions().contains(publishActions)) {
			postToBacebook(session);
		} else {
			Log.i(TAG, "session is null or is not opened, opening new session");
			isPublishingToFacebook = true;
			isPublishingAProductToFacebook = true;
			
			List<String> list = new ArrayList<String>();
			list.add(publishPermission);
			list.add(publishActions);
			thisContext.openSessionForPublish(thisContext.getString(R.string.facebook_app_id), list);
		}
	}
	
	/**
	 * Posts the product name and description with the image shown on the sheet to the user's
	 * photos, and dismisses its progress dialog in the request callback.
	 */
	private void postToBacebook(Session session) {
		final ProgressDialog dialog = new ProgressDialog(thisContext);
		dialog.show();
		
		Bundle postParams = new Bundle();
        
        // The caption lists name, description and a line ending in the share link resource,
        // separated by newlines.
        postParams.putString("name",
        		currentProduct.nombre + "\n" + currentProduct.Descripcion 
        		+ "\nBurger King App " + getString(R.string.facebook_share_link));

		/*
		 * upload the product image currently shown on the product sheet
		 */
		ImageView i = (ImageView) findViewById(R.id.imgProducto);

		// Without an image on the sheet nothing is posted and the dialog is dismissed right away.
		Drawable curProductImage = i.getDrawable();
        if (curProductImage != null) {
        	
        	// The sheet image is set with a bitmap, so its drawable is a BitmapDrawable and the
        	// cast holds.
        	Bitmap bitmap = ((BitmapDrawable) curProductImage).getBitmap();
        	ByteArrayOutputStream stream = new ByteArrayOutputStream();
        	// JPEG at quality 100 keeps the most detail at the cost of a larger upload.
        	bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        	byte[] bitmapdata = stream.toByteArray();
        	
        	postParams.putByteArray("picture",bitmapdata);
        	
        	Callback callback= new Callback() {
                public void onCompleted(Response response) {
                    FacebookRequestError error = response.getError();
                    if (error != null) {
                    	Log.e(TAG, error.getErrorMessage());
                        Toast.makeText(thisContext.getApplicationContext(),
                        		error.getErrorMessage(),
                             Toast.LENGTH_LONG).show();
                    } else {
                    	Toast.makeText(thisContext.getApplicationContext(),
                                getString(R.string.facebook_share_message_ok),
                                Toast.LENGTH_LONG).show();
                    }
                    if (dialog != null) {dialog.dismiss();}
                }
            };
            
            // A POST to "me/photos" with the picture bytes uploads a photo whose caption is the
            // "name" parameter.
            Request request = new Request(session, "me/photos", postParams, 
                    HttpMethod.POST, callback);
            
             // The request runs on a background task so the network call stays off the UI thread.
             RequestAsyncTask task = new RequestAsyncTask(request);
             task.execute();
        } else {
        	if (dialog != null) {dialog.dismiss();}
        }
	}
	
	/**
	 * Opens the browser on a share URL built from the tuenti_share_link resource.
	 */
	private void shareWithTuenti(String urlOfImage) {
		String url = "http://www.tuenti.com/share?url=" + getString(R.string.tuenti_share_link);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	/**
	 * Uses currentProduct.picture, which the sheet sets only once the product image has loaded,
	 * the same moment the share button becomes visible.
	 */
	private void shareWithMail() {
		// Create the bitmap to use as the image content
		Bitmap icon = currentProduct.picture;
		 
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("message/html");
		share.putExtra(Intent.EXTRA_EMAIL, new String[] {" "});
		 
		// Save the picture to external storage so that it can be attached
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Compressed into memory first, then written to a file so it can be attached.
		icon.compress(CompressFormat.JPEG, 100, bytes);
		 
		// Fixed file name at the external storage root, so each share overwrites the previous
		// picture.
		File f = new File(Environment.getExternalStorageDirectory() 
				+ File.separator + "burgerking.jpg");
		FileOutputStream fileOutpuStream = null;
		try {
		  f.createNewFile();
		  fileOutpuStream = new FileOutputStream(f);
		  fileOutpuStream.write(bytes.toByteArray());
		} catch (IOException e) {
		  e.printStackTrace();
		  // Not written, so nothing is attached rather than a missing or stale file.
		  f = null;
		} finally {
		  if (fileOutpuStream != null) {
	            try {
	            	fileOutpuStream.close();
	            } catch (IOException e) {
	            	e.printStackTrace();
	            }
	        }
		}
        
		// HTML body with a greeting, the product description, a download line and a link from the
		// email_share_link resource; Html.fromHtml turns it into styled text for EXTRA_TEXT.
		String html = "<html><body>Uhmmmm\u2026.. " +
				  	  "me encanta Burger King.<p>" + currentProduct.Descripcion + 
				  	  "<br><br>" +
				  	  this.getString(R.string.descargate_bk) + " " +
				  	  "<a href=\"" + this.getString(R.string.email_share_link) + "\">aqui</a>" +
				  	  " </body></html>";
		
		// The picture is attached only when the file was written.
		if (f != null) {
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
		}
		share.putExtra(Intent.EXTRA_SUBJECT, currentProduct.nombre);
		share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(html));
		     
		// A chooser lets the user pick which app sends the message.
		startActivity(Intent.createChooser(share, getString(R.string.share_title)));
	}
}

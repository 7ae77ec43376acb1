/*
 * Runs the account tab. One ViewFlipper holds all its screens: menu, login, registration, allergen
 * choices, notification settings, favourites grid, profile form, privacy text, product sheet and
 * nutrition sheet. Click handlers move between these screens by child index. Login, Facebook login
 * or registration, profile update, logout, favourites and allergen changes each run as an
 * AsyncTask that posts form pairs to a backend off the UI thread and then updates widgets in
 * onPostExecute. Profile values live in static fields and Globals. The tasks write them in the
 * background, and onCreate, onResume and updateProfileUI read them back into the form.
 */
package es.welnonix.android;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.format.Time;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.adjust.sdk.Adjust;
import com.facebook.FacebookActivity;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestAsyncTask;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FakeBitmapDisplayer;

import es.welnonix.android.model.AlergenosTableItem;
import es.welnonix.android.model.AlergenosUpdateResponse;
import es.welnonix.android.model.BasesLegalesResponse;
import es.welnonix.android.model.BurgerMenuItem;
import es.welnonix.android.model.FacebookRegisterResponse;
import es.welnonix.android.model.LoginResponse;
import es.welnonix.android.model.MiPerfilResponse;
import es.welnonix.android.model.Product;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

/**
 * FacebookActivity supplies the session hooks used below (onSessionStateChange, openSession,
 * openSessionForRead, openSessionForPublish, getSession), which feed the Facebook login,
 * registration and sharing flows.
 */
public class ActivityMiPerfil extends FacebookActivity {
	
	private static final String TAG = "ActivityMiPerfil";
	/**
	 * Decides what the Facebook me-request in onSessionStateChange leads to: true starts
	 * RegisterFacebookUserAsyncTask, false starts LoginFacebookAsyncTask. Each Facebook button
	 * sets it before it opens or reuses a session.
	 */
	private static Boolean isFacebookRegister = false;
	/**
	 * onResume consumes this once: a logged-out user who arrives through the tab button sees the
	 * menu (child 0) instead of the login screen.
	 */
	public static boolean isClickedOnTabButton = false;
	/**
	 * onRadioButtonClicked writes "1" or "2", the login tasks overwrite it with the server's
	 * value, and UpdateUsuarioAsyncTask sends it as sexo. Only "1" and "2" select a radio button
	 * anywhere in this class.
	 */
	public static String sexo = "0"; //0 no indicado, 1 hombre, 2. mujer
	/**
	 * Index into the province spinner, computed from the server's province name by
	 * getProvinciaIndex. It is static, so a recreated activity restores the same selection in
	 * onCreate.
	 */
	public static int provinciaIndex = 0;
	/**
	 * Set from the Graph user's first name in onSessionStateChange, then replaced by the backend
	 * profile name in LoginFacebookAsyncTask; RegisterFacebookUserAsyncTask greets with it.
	 */
	public static String strFBUserName = ""; //get the name after FB login. this is different than strName.
	/**
	 * Profile values that the login tasks load in the background. onCreate, updateProfileUI and
	 * the login onPostExecute methods copy them into the form as hints, or as text for the
	 * birthday. An empty value makes the form show the placeholder string resource instead.
	 */
	public static String strName = "", strPictureUrl = "", strApellidos = "", strEmail = "", strTelefono = "", strCodigoPostal = "", strFecNaci = "", strAvatarPath="";
	/**
	 * Child count from the profile. It is used directly as the selected position of
	 * spinnerNumeroDeHijos, so spinner position and child count are the same number.
	 */
	public static int intHijos = 0;
	/**
	 * Children's birthdays from the profile. The hijos spinner prefills its date rows from this
	 * list only when the chosen count equals the list size.
	 */
	public static ArrayList<String> arrCumpHijo = new ArrayList<String>();
	/**
	 * Password last used to log in, copied from Globals.currentUserPass. The profile form shows it
	 * as text, and the update resends it unchanged when no new password is typed.
	 */
	public static String strPass = "";
	/**
	 * Set elsewhere to ask for a form refresh; onResume clears it and calls updateProfileUI once.
	 */
	public static boolean bUpdateProfile = false;
	
	/**
	 * Token, id and profile fields captured from the Graph me-request; the Facebook login and
	 * registration tasks read them in the background and send them to the backend.
	 */
	String fbToken = "", fbIdf = "", strFbEmail = "", strFbName = "", strFbApellidos = "", strFbProvincia = "";
	String strFbFecnaci = "", strFbSexo = "";
	
	ActivityMiPerfil thisContext = this;
	ViewFlipper viewFlipper;
	LinearLayout llAlergenosWarningRed; //this is bg of the label above the alergenos
	TextView txtAlergenosFromTheWarning; //list of the alergenos that should not be consumed by the user
	TextView txtAlergenosWordOnTop;
	TextView txtSpaceRepeatPass, txtSpaceRepeatPass2; //used to switch places with the two views bellow and hide one of them
	TextView txtNameOfProduct, txtMenuFichaBody;
	/**
	 * Tell onActivityResult whether a gallery pick or a crop result came back; the pick branch
	 * starts the crop with the second code.
	 */
	private static final int REQ_CODE_PICK_IMAGE = 100;
	private static final int REQ_CODE_CROP_IMAGE = 200;
	Typeface tfBold, tfSuperBold;
	
	/**
	 * Remembers a pending publish while Facebook asks for publish permission. The share methods
	 * set it together with ActivityMenu.isPublishingToFacebook, and onSessionStateChange clears it
	 * and posts once the session opens.
	 */
	private static boolean isPublishingToFacebookFromMiPerfil = false;
	public static boolean isComingFromMisConfigurarAlergenos = false; // use this to jump directly to Mis Configurar Alergenos if coming from ActivityHomeDelivery
	private static boolean isPublishingAFavoritoToFacebook = false;
	LinearLayout llNutricionTable;
	TableLayout tableAlergenos;
	
	TextView txtHolaPepito, txtRecomendacionTextBody, txtNutricionWord, txtRecomendacionWord, txtNutricionComponent, txtNutricionComponentValue;
	
	/**
	 * Ids of the allergens currently checked. updateAlergenosCheckBoxes rebuilds it from Globals,
	 * and each checkbox toggle edits it before UpdateAlergenosUserAsyncTask sends the whole set.
	 */
	Set<Integer> setOfAlergenosIdsToSend = new HashSet<Integer>();
	
	//adapters for the spinners
	ArrayAdapter<CharSequence> adapterSpinner, adapterSpinnerHijos;
	
	TableRow trLoginRegistro, trMiPerfil, trMisPreferencias;
	EditText editLoginEmail, editLoginPassword; //used to register and login
	EditText editRegistroName, editRegistroEmail, editRegistroPassword, editRegistroRepeatPassword; //used to register new user
	EditText editName, editEmail, editPassword, editRepeatPassword, editRepeatPassword2, editApellidos, editTelefonoMobil, editCodigoPostal; //used to update user profile
	Spinner spinnerProvincia, spinnerNumeroDeHijos;
	CheckBox checkBoxRegistroNews, checkBoxRegistroAceptoPolitica;
	CheckBox checkBoxPromocion, checkBoxProductosNuevos;
	/**
	 * croppedBitmap is the latest crop waiting to be uploaded. previousBitmap is the avatar shown
	 * before it, kept so onBackPressed can put it back while the upload is unconfirmed.
	 */
	Bitmap croppedBitmap, previousBitmap;
	RadioButton radio_hombre, radio_mujer;
	ImageButton btnShareApplication2, btnShareApplication3, btnConfigurarAlergenos;
	ImageView imgAvatar;
	/**
	 * Dialog ids for onCreateDialog. Both show the same item list, but one shares the app and the
	 * other shares the current favourite product.
	 */
	static final private int DIALOG_LIST = 384;
	static final private int DIALOG_LIST_FAVORITO = 385;
	/**
	 * Path and file name of the gallery image last picked; the avatar upload requires filePath to
	 * be longer than four characters.
	 */
	String filePath="", fileName="";
	TextView txtBirthday;
	/**
	 * Notification flags as "1" or "0". RegisterDevicePushAsyncTask sends them and saves them to
	 * preferences only after the server accepts them.
	 */
	String strPromocion = "0", strProductosNuevos = "1";
    
	Tracker tracker;
	
	/**
	 * Maps each child date label id (1 up to the chosen count) to its birthday string. It is
	 * rebuilt whenever the child count changes and is sent joined by commas as cumphijo.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer,String> hijosBirthdaysMap = new HashMap<Integer,String>();
	/**
	 * Id of the child date button last tapped plus 120, or -1 before any tap;
	 * DatePickerFragmentHijo subtracts 120 to find the label to fill.
	 */
	int currentId = -1;
	
	/**
	 * Re-syncs the visible screen with the login state on every resume, because a login or logout
	 * may have happened in another tab while this one was paused.
	 */
	@Override
	protected void onResume() {
		
		// Only a warning: the screen still loads, and each network task handles its own failed
		// reply.
		if(!Util.isNetworkAvailable(thisContext)) Toast.makeText(thisContext, thisContext.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();
		
		
		// Logged out: a tab button tap shows the menu once, and any other resume lands on the
		// login screen (child 1).
		if(!Globals.isLoggedIn){
			if(isClickedOnTabButton){
				isClickedOnTabButton = false;
				viewFlipper.setDisplayedChild(0); //show the first tab
			}else{
				viewFlipper.setDisplayedChild(1); //show the login/registro screen
			}
			// The row background marks the login state: pref1 when logged out and pref1a when
			// logged in, the same drawables the login and logout tasks set.
			if(trLoginRegistro != null) trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1));
		}else{
			// The flag is cleared here, so only the first resume after it is set jumps straight to
			// the allergen screen (child 3).
			if(isComingFromMisConfigurarAlergenos){
				isComingFromMisConfigurarAlergenos = false;
				viewFlipper.setDisplayedChild(3);
			}
			if(txtHolaPepito != null){
				txtHolaPepito.setVisibility(View.VISIBLE);
				txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strName);
			}
			if(trLoginRegistro != null) trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1a));
			// A logged-in user left on the login (1) or registration (2) screen is sent back to
			// the menu; any other screen stays as it was.
			if((viewFlipper.getDisplayedChild()==1) || (viewFlipper.getDisplayedChild()==2)){
				viewFlipper.setDisplayedChild(0); //show the first tab
			}
		}
		
		if(bUpdateProfile){
			bUpdateProfile = false;
			updateProfileUI();
		}
		
		// The allergen table is rebuilt on every resume because Globals.globalAlergenosTable may
		// have changed through a login, logout or another screen meanwhile.
		updateAlergenosCheckBoxes();
		
        // Adjust session tracking, paired with Adjust.onPause in onPause.
        Adjust.onResume(this);
        super.onResume();
        
		
	}
	
	@Override
    protected void onPause() {
		Adjust.onPause();
		super.onPause();
	}
	
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	/**
	 * Copies profile fields from the Graph user's raw JSON into the strFb* fields read by
	 * RegisterFacebookUserAsyncTask. The first pass reads location before anything else, so a
	 * missing location ends that pass before any field is set. The retry then reads the same
	 * fields without a province. Email and birthday use optString and become empty when absent. A
	 * missing first_name, last_name or gender stops the retry at that field, so later fields keep
	 * their earlier values.
	 */
	public void setFacebookUserData(GraphUser user){
		if(user.getInnerJSONObject() != null){
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(user.getInnerJSONObject().getString("location"));
				
				strFbEmail = user.getInnerJSONObject().optString("email");	
				strFbName = user.getInnerJSONObject().getString("first_name");
				strFbApellidos = user.getInnerJSONObject().getString("last_name");
				strFbProvincia = jsonObject.getString("name");
				strFbFecnaci = user.getInnerJSONObject().optString("birthday");
				strFbSexo = user.getInnerJSONObject().getString("gender");
			} catch (JSONException e) {
				Log.v(TAG, "trying to parse again, this time without 'location' ");
				try {
					//try again, this time without the location field
					strFbEmail = user.getInnerJSONObject().optString("email");	
					strFbName = user.getInnerJSONObject().getString("first_name");
					strFbApellidos = user.getInnerJSONObject().getString("last_name");
					strFbFecnaci = user.getInnerJSONObject().optString("birthday");
					strFbSexo = user.getInnerJSONObject().getString("gender");
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
			}	
		}
	}
	

	/**
	 * FacebookActivity calls this on each session change, and only OPENED is handled. Without a
	 * pending publish it fetches the me user, then registers or logs in according to
	 * isFacebookRegister. With a pending publish it posts whichever share asked for the
	 * permission.
	 */
	@Override
	protected void onSessionStateChange(SessionState state, Exception exception) {
		Log.v(TAG, "onSessionStateChange, state: "+state+" exception: ");
		if (state.equals(SessionState.OPENED)) {
			Session session = Session.getActiveSession();
			if(session != null){
				if(session.isOpened()){
					
					// ActivityMenu.isPublishingToFacebook is set by the share methods before they
					// request publish permission, so OPENED events caused by sharing do not start
					// a login.
					if(!ActivityMenu.isPublishingToFacebook){
						Request request = Request.newMeRequest(session,new Request.GraphUserCallback() {
								public void onCompleted(GraphUser user, com.facebook.Response response) {
									
									Session session = Session.getActiveSession();
									if (session == Session.getActiveSession()) {
										if (user != null) {
											fbToken = session.getAccessToken();
											fbIdf = user.getId();
											strFBUserName = user.getFirstName();
											// setFacebookUserData has to fill the strFb* fields
											// before either task starts, because both tasks read
											// those fields in doInBackground.
											setFacebookUserData(user);
											
											if(isFacebookRegister){
												// Email is read again through getProperty. A missing
												// email makes toString throw, and the exception is
												// ignored, keeping whatever setFacebookUserData
												// found.
												try {
													strFbEmail = user.getProperty("email").toString();
												} catch (Exception e) {
													//the email may be missing from the Facebook profile
												}
												RegisterFacebookUserAsyncTask registerUser = new RegisterFacebookUserAsyncTask();
												registerUser.execute();
											}else{
												//check if user already registered
												LoginFacebookAsyncTask loginFacebookUser = new LoginFacebookAsyncTask();
												loginFacebookUser.execute();
											}
										}
									}
								}
							});
							Request.executeBatchAsync(request); // run the request immediately
					}else{
						// Both flags are reset before posting, so each share runs once and the
						// next OPENED event is treated as a login again.
						ActivityMenu.isPublishingToFacebook = false;
						
						if(isPublishingToFacebookFromMiPerfil){
							isPublishingToFacebookFromMiPerfil = false;
							postAppToBacebook(session);
						}
						if(isPublishingAFavoritoToFacebook){
							isPublishingAFavoritoToFacebook = false;
							postFavoritoToBacebook(session);
						}
					}
				
				}
			}
		}
	}

	/**
	 * Wires every screen's widgets and listeners once, then fills the profile form and
	 * notification checkboxes from the static fields and default preferences. The order of the
	 * push setup at the end matters: the checkboxes are restored before their listeners exist, and
	 * the defaults are applied after, so only a missing preference triggers a device registration.
	 */
	@SuppressLint("ResourceAsColor")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mi_perfil);
        
//-----------------GOOGLE ANALYTICS---------------------        
		
        tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
        
//---------------- FORGOT PASSWORD
        
        TextView txtForgotPassword = (TextView) findViewById(R.id.txtForgotPassword);
        txtForgotPassword.setTypeface(Util.getMemphisLTBoldFont(thisContext));
        txtForgotPassword.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Fewer than two characters counts as no email, and nothing is sent. Otherwise
				// RecoverPasswordAsyncTask reads the same field again in the background.
				if(editLoginEmail.getText().toString().length()<2){
					Toast.makeText(thisContext, getString(R.string.email_missing), Toast.LENGTH_SHORT).show();
				}else{
					RecoverPasswordAsyncTask recoverPassword = new RecoverPasswordAsyncTask();
					recoverPassword.execute();
				}
				
			}
		});

        
        //---------------- MIS PREFERENCIAS
        
        checkBoxPromocion = (CheckBox) findViewById(R.id.checkBoxPromocion);
        checkBoxProductosNuevos = (CheckBox) findViewById(R.id.checkBoxProductosNuevos);
        
        btnShareApplication2 = (ImageButton) findViewById(R.id.btnShareApplication2);
    	// Both share buttons open the same DIALOG_LIST menu built in onCreateDialog; the activity
    	// creates that dialog once and reuses it.
    	btnShareApplication2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showDialog(DIALOG_LIST);
				
			}
		});
    	
    	btnShareApplication3 = (ImageButton) findViewById(R.id.btnShareApplication3);
    	btnShareApplication3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				showDialog(DIALOG_LIST);
				
			}
		});
    	
        tfBold = Typeface.createFromAsset(getAssets(), "fonts/lte50208.ttf");
        
//---- ALERGENOS WARNING ----------------------------
       		
        llAlergenosWarningRed = (LinearLayout) findViewById(R.id.llAlergenosWarningRed);
        llAlergenosWarningRed.setVisibility(View.VISIBLE);
        txtAlergenosFromTheWarning = (TextView) findViewById(R.id.txtAlergenosFromTheWarning);
        tfSuperBold = Typeface.createFromAsset(getAssets(), "fonts/lte50210.ttf");
        txtAlergenosFromTheWarning.setTypeface(tfSuperBold);
        txtAlergenosWordOnTop = (TextView) findViewById(R.id.txtAlergenosWordOnTop);
        txtAlergenosWordOnTop.setTypeface(tfSuperBold);
        txtRecomendacionWord = (TextView) findViewById(R.id.txtRecomendacionWord);
        txtRecomendacionWord.setTypeface(tfSuperBold);
        txtNutricionWord = (TextView) findViewById(R.id.txtNutricionWord);
        txtNutricionWord.setTypeface(tfSuperBold);
        
        llNutricionTable =(LinearLayout) findViewById(R.id.llNutricionTable);
        
//IMPORTANT---------------------------------------------  
        ImageButton btn_login_aceptar = (ImageButton) findViewById(R.id.btn_login_aceptar);
        // Starts an email login. The task receives email and password as its two string params,
        // read back by position 0 and 1.
        btn_login_aceptar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/login/login/aceptar").build());
				
				LoginAsyncTask loginUserTask = new LoginAsyncTask();
				loginUserTask.execute(editLoginEmail.getText().toString(), editLoginPassword.getText().toString());
				
			}
		});
        
        
//---- MI PERFIL SCREEN ----------------------------
        viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        // Child 0 is the menu with the login, profile and preferences rows; onBackPressed returns
        // here from most screens.
        viewFlipper.setDisplayedChild(0);
        
    	txtHolaPepito = (TextView) findViewById(R.id.txtHolaPepito);
    	Typeface tfSuperBold2 = Typeface.createFromAsset(getAssets(), "fonts/lte50210.ttf");
    	txtHolaPepito.setTextColor(Color.parseColor("#D7001B"));
    	txtHolaPepito.setTypeface(tfSuperBold2);
    	txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strName);
    	
    	trLoginRegistro = (TableRow) findViewById(R.id.trLoginRegistro);
    	// The same row logs out when logged in (backend logout, plus closing any open Facebook
    	// session) and opens the login screen otherwise. LogOutAsyncTask also closes and clears
    	// the session in its onPreExecute.
    	trLoginRegistro.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Globals.isLoggedIn){
					Log.v(TAG, "logging out... ");
					
					LogOutAsyncTask logout = new LogOutAsyncTask();
					logout.execute();
					
					Session session = Session.getActiveSession();
					if (session != null && session.isOpened()) {
						session.close();
					}
					
				}else{
					tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/login").build());
		    	
					viewFlipper.setDisplayedChild(1); // show the login screen
				}
			}
		});
    	
    	trMiPerfil = (TableRow) findViewById(R.id.trMiPerfil);
    	// The profile screen (child 6) opens only when logged in, and the form is refreshed from
    	// the static fields each time it opens.
    	trMiPerfil.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Globals.isLoggedIn){
					tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/perfil").build());
					
					viewFlipper.setDisplayedChild(6); //display the mi perfil screen.
					updateProfileUI();
				}else{
					viewFlipper.setDisplayedChild(1); // show the login screen
				}
			}
		});
    	
    	
    	editLoginEmail = (EditText) findViewById(R.id.editLoginEmail);
    	editLoginPassword = (EditText) findViewById(R.id.editLoginPassword);
    	
        ImageButton btnLogin = (ImageButton) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/login/login").build());
				
				viewFlipper.setDisplayedChild(1); // show the login screen
			}
		});
        
        ImageButton btnRegistro = (ImageButton) findViewById(R.id.btnRegistro);
        btnRegistro.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/login/registro").build());
				viewFlipper.setDisplayedChild(2); //show the registro screen
			}
		});
        
        ImageButton btn_login_conectar_facebook = (ImageButton) findViewById(R.id.btn_login_conectar_facebook);
        // Facebook login. With an open session the me-request runs at once and
        // LoginFacebookAsyncTask follows. A null or closed session is opened, and the flow
        // continues in onSessionStateChange. A session in any other state starts nothing.
        btn_login_conectar_facebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/login/facebookconnect").build());
				
				isFacebookRegister = false;
				
				final Session session = Session.getActiveSession();
				if (session != null && session.isOpened()) {
					Log.v(TAG, "session already opened");
					
					Request request = Request.newMeRequest(session,new Request.GraphUserCallback() {
						public void onCompleted(GraphUser user, com.facebook.Response response) {
							if (session == Session.getActiveSession()) {
								if (user != null) {
									fbToken = session.getAccessToken();
									fbIdf = user.getId();
									
									//check if user already registered
									LoginFacebookAsyncTask loginFacebookUser = new LoginFacebookAsyncTask();
									loginFacebookUser.execute();
								}
							}
						}
					});
					Request.executeBatchAsync(request); // run the request immediately
					
				}else if(session == null){
					Log.v(TAG, "session is null, opening new session");
					thisContext.openSession();
				}else if(session.isClosed()){
					Log.v(TAG, "session is closed, opening new session");
					thisContext.openSession();
				}
				
			}
		});
        
        final ImageButton btn_registro_conectar_facebook = (ImageButton) findViewById(R.id.btn_registro_conectar_facebook);
        btn_registro_conectar_facebook.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v(TAG, "btn_registro_conectar_facebook");
				
				// Set before the session opens, so onSessionStateChange registers instead of
				// logging in.
				isFacebookRegister = true;
				
				Session session = Session.getActiveSession();
				// Registration needs the email permission. Without it the session is closed and
				// reopened for read with email, birthday and location; the OPENED callback then
				// registers because isFacebookRegister is true.
				if (session != null && session.isOpened()) {
					//check if permissions are added
					if(session.getPermissions().contains("email")){
						Request request = Request.newMeRequest(session,new Request.GraphUserCallback() {
							public void onCompleted(GraphUser user, com.facebook.Response response) {
								
								Session session = Session.getActiveSession();
								if (session == Session.getActiveSession()) {
									if (user != null) {
										fbToken = session.getAccessToken();
										fbIdf = user.getId();
										try{
											setFacebookUserData(user);
										}catch(Exception e){
											e.printStackTrace();
										}
										RegisterFacebookUserAsyncTask loginFacebookUser = new RegisterFacebookUserAsyncTask();
										loginFacebookUser.execute();
									}
								}
							}
						});
						Request.executeBatchAsync(request); // run the request immediately
					}else{
						session.close();
						// Same read permissions as the no-session branch below, so both paths come
						// back through onSessionStateChange with the fields setFacebookUserData
						// expects.
						ActivityMiPerfil.this.openSessionForRead(thisContext.getString(R.string.facebook_app_id), Arrays.asList("email", "user_birthday","user_location"));
					}
				} else{
					if(session != null){
						if(session.isOpened()) session.close();
					}
					ActivityMiPerfil.this.openSessionForRead(thisContext.getString(R.string.facebook_app_id), Arrays.asList("email", "user_birthday","user_location"));
				}
				
				
			}
		});
        
        final ImageButton btn_registro_aceptar = (ImageButton) findViewById(R.id.btnRegistroAceptar);
        btn_registro_aceptar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				RegisterUserAsyncTask registerUserTask = new RegisterUserAsyncTask();
				registerUserTask.execute();
				
			}
		});
        
        // Registration starts disabled. The policy checkbox listener below enables and disables it
        // in step with the box, so a user can only register after accepting the policy.
        btn_registro_aceptar.setClickable(false);
        btn_registro_aceptar.setEnabled(false);
		
        
        editRegistroName = (EditText) findViewById(R.id.editRegistroName);
        editRegistroEmail = (EditText) findViewById(R.id.editRegistroEmail);
        editRegistroPassword = (EditText) findViewById(R.id.editRegistroPassword);
        editRegistroRepeatPassword = (EditText) findViewById(R.id.editRegistroRepeatPassword);
        checkBoxRegistroNews = (CheckBox) findViewById(R.id.checkBoxRegistroNews);
        checkBoxRegistroAceptoPolitica = (CheckBox) findViewById(R.id.checkBoxRegistroAceptoPolitica);
        checkBoxRegistroAceptoPolitica.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					btn_registro_aceptar.setClickable(true);
					btn_registro_aceptar.setEnabled(true);
				}else{
					btn_registro_aceptar.setClickable(false);
					btn_registro_aceptar.setEnabled(false);
				}
				
			}
		});
        
        
        ImageButton btnLogin2 = (ImageButton) findViewById(R.id.btnLogin2);
        btnLogin2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewFlipper.setDisplayedChild(1); // show the login screen as main screen
			}
		});
        ImageButton btnRegistro2 = (ImageButton) findViewById(R.id.btnRegistro2);
        btnRegistro2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewFlipper.setDisplayedChild(2); //show the registro screen as main screen
			}
		});
        
        TextView txtRegistrateYAccederas = (TextView) findViewById(R.id.txtRegistrateYAccederas);
        txtRegistrateYAccederas.setTypeface(tfBold);
        
        TextView txtNews = (TextView) findViewById(R.id.txtAcceptNews);
        txtNews.setTypeface(tfBold);
        
        TextView txtPoliticaPrivacidad = (TextView) findViewById(R.id.txtPoliticaPrivacidad);
        txtPoliticaPrivacidad.setTypeface(tfBold);
        // Loads the legal text from the CMS on each tap, then shows the privacy screen (child 7).
        // The screen opens even when the request or parsing fails, and the text view then keeps
        // its previous content.
        txtPoliticaPrivacidad.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final ProgressDialog dialog = new ProgressDialog(thisContext);
			    dialog.show();
			    // Anonymous task: the request, read and JSON mapping happen in doInBackground, and
			    // onPostExecute touches the views.
			    new AsyncTask<Void, Void, BasesLegalesResponse>() {
			    @Override
			    protected BasesLegalesResponse doInBackground(Void... params) {
				
			    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("mdf_psk", "YOUR_PSK"));
		
				HttpClient httpclient =  Util.getHttpClient();
				HttpPost httppost = new HttpPost("https://cms.menu-app.example/API/Basesle/list");
				
				try {
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
							HTTP.UTF_8));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				HttpResponse response;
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
				
				BasesLegalesResponse basesLegalesResponse = null;
				ObjectMapper mapper = new ObjectMapper();
				// Unknown properties are ignored so extra server fields do not fail the mapping. A
				// failed request leaves responseString empty, the mapping then throws, and the
				// result stays null.
				mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				
				try {
					basesLegalesResponse = mapper.readValue(responseString, BasesLegalesResponse.class);
				} catch (JsonParseException e) {
					e.printStackTrace();
				} catch (JsonMappingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				return basesLegalesResponse;
			    }
			    @Override
			    protected void onPostExecute(BasesLegalesResponse basesLegalesResponse) {
				if(basesLegalesResponse != null){
					
					
					// Only the first row's plaintext is shown; an empty or missing row list leaves
					// the old text.
					if(basesLegalesResponse.rows != null){
						if(basesLegalesResponse.rows.size()>0){
							if(basesLegalesResponse.rows.get(0).plaintext != null){
								TextView txtPoliticaPrivacidadBody = (TextView) findViewById(R.id.txtPoliticaPrivacidadBody);
								txtPoliticaPrivacidadBody.setText(basesLegalesResponse.rows.get(0).plaintext);
							}
						}
					}
				}
				// Dismissed before switching screens, whatever the outcome.
				if (dialog != null) dialog.dismiss();
				viewFlipper.setDisplayedChild(7); //show politica de privacidad screen
			    }
			    }.execute();
			}
		});
        TextView txtPoliticaPrivacidadHeader = (TextView) findViewById(R.id.txtPoliticaPrivacidadHeader);
    	Typeface tfPrivacidadHeader = Typeface.createFromAsset(getAssets(), "fonts/lte50208.ttf");
    	txtPoliticaPrivacidadHeader.setTextColor(Color.parseColor("#D7001B"));
    	txtPoliticaPrivacidadHeader.setTypeface(tfPrivacidadHeader);

        
    	
        
        trMisPreferencias = (TableRow) findViewById(R.id.trMisPreferencias);
        // Preferences need a login: logged-out users get the login screen (child 1) instead of the
        // allergen screen (child 3).
        trMisPreferencias.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias").build());
				
				if(!Globals.isLoggedIn){
					viewFlipper.setDisplayedChild(1); //show the login screen
				}else{
					viewFlipper.setDisplayedChild(3); //show the edit alergenos screen
				}
			}
		});
        
        ImageButton btnMisPrefAlergenos2 = (ImageButton) findViewById(R.id.btnMisPrefAlergenos2);
        btnMisPrefAlergenos2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias/alergenos").build());
				
				viewFlipper.setDisplayedChild(3); //show the edit alergenos screen
			}
		});
        
        ImageButton btnMisPrefAlergenos3 = (ImageButton) findViewById(R.id.btnMisPrefAlergenos3);
        btnMisPrefAlergenos3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias/alergenos").build());
				viewFlipper.setDisplayedChild(3); //show the edit alergenos screen
				
			}
		});
        
        ImageButton btnMisPrefFavoritos = (ImageButton) findViewById(R.id.btnMisPrefFavoritos);
        // Starts GetFavoritesAsyncTask and shows the favourites grid (child 5) straight away. The
        // grid refreshes when the task calls notifyDataSetChanged.
        btnMisPrefFavoritos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(!Globals.isLoggedIn){
					Toast.makeText(thisContext, getString(R.string.not_logged_in), Toast.LENGTH_SHORT).show();
					viewFlipper.setDisplayedChild(0);
				}else{
					tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias/favoritos").build());
					
					//load the favoritos
					GetFavoritesAsyncTask getFavoritesTask = new GetFavoritesAsyncTask();
					getFavoritesTask.execute();
					
					viewFlipper.setDisplayedChild(5); //show the favoritos screen
				}
			}
		});
        
        ImageButton btnMisPrefFavoritos2 = (ImageButton) findViewById(R.id.btnMisPrefFavoritos2);
        btnMisPrefFavoritos2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!Globals.isLoggedIn){
					Toast.makeText(thisContext, getString(R.string.not_logged_in), Toast.LENGTH_SHORT).show();
					viewFlipper.setDisplayedChild(0);
				}else{
					tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias/favoritos").build());
				
					//load the favoritos
					GetFavoritesAsyncTask getFavoritesTask = new GetFavoritesAsyncTask();
					getFavoritesTask.execute();
					
					viewFlipper.setDisplayedChild(5); //show the favoritos screen
				}
			}
		});
    	
        ImageButton btnMisPrefNotificaciones = (ImageButton) findViewById(R.id.btnMisPrefNotificaciones);
        btnMisPrefNotificaciones.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias/notificaciones").build());
				
				viewFlipper.setDisplayedChild(4); //show the notificaciones screen
			}
		});
        ImageButton btnMisPrefNotificaciones3 = (ImageButton) findViewById(R.id.btnMisPrefNotificaciones3);
        btnMisPrefNotificaciones3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias/notificaciones").build());
				
				viewFlipper.setDisplayedChild(4); //show the notificaciones screen
			}
		});
        
        Typeface tfBoldAlerg = Util.getMemphisLTBoldFont(thisContext);
        TextView txtAlergenosText = (TextView) findViewById(R.id.txtAlergenosText);
        txtAlergenosText.setTypeface(tfBoldAlerg);
        TextView txtNotificaciones = (TextView) findViewById(R.id.txtNotificaciones);
        txtNotificaciones.setTypeface(tfBoldAlerg);
        
//---- MIS FAVORITOS SCREEN ----------------------------     
        
        TextView txtGridEmpty = (TextView) findViewById(R.id.txtGridEmpty);
        txtGridEmpty.setTextColor(Color.parseColor("#101010"));
        txtGridEmpty.setTypeface(tfBoldAlerg);
        // setEmptyView shows the empty_grid_view layout while the adapter has no items.
        // GetFavoritesAsyncTask does not pad an empty list, so zero favourites shows that layout.
        gridViewFavorites = (GridView) findViewById(R.id.gridViewFavorites);
        gridViewFavorites.setEmptyView(findViewById(R.id.empty_grid_view)); 
       
        
//---- FICHA SCREEN ----------------------------
        
        btnFavoritesProducto = (ImageButton) findViewById(R.id.btnFavoritesProducto);
        btnShareProducto = (ImageButton) findViewById(R.id.btnShareProducto);
        txtNameOfProduct = (TextView) findViewById(R.id.txtNameOfProduct);
        txtNameOfProduct.setTypeface(Util.getMemphisLTExtraBoldFont(thisContext));
        imgProducto = (ImageView) findViewById(R.id.imgProducto);
        txtMenuFichaBody = (TextView) findViewById(R.id.txtMenuFichaBody);
        txtMenuFichaBody.setTypeface(Util.getMemphisLTBoldFont(thisContext));
        btnConfigurarAlergenos = (ImageButton) findViewById(R.id.btnConfigurarAlergenos);
        btnConfigurarAlergenos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewFlipper.setDisplayedChild(3); //show the edit Mis Alergenos screen
			}
		});
        
        ImageButton btnNutrYAlergenos = (ImageButton) findViewById(R.id.btnNutrYAlergenos);
        // Builds the nutrition screen (child 9) for currentProduct: the recommendation text, a red
        // warning naming every allergen the product lists, and a two-column table built from
        // Infprodu.
        btnNutrYAlergenos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				txtRecomendacionTextBody = (TextView) findViewById(R.id.txtRecomendacionTextBody);
				if(currentProduct != null){
					if(currentProduct.recomendacion != null){
						txtRecomendacionTextBody.setText(currentProduct.recomendacion);
					} 
				}

				LayoutInflater inflater = getLayoutInflater();
				//alergenites warning
				if(currentProduct.arralerge != null){
					if(currentProduct.arralerge.size()>0){
						StringBuilder strAlergenos = new StringBuilder(25);
						// Ids become names through Globals.getAlergenoName, and unknown ids are
						// skipped. Each name is appended as " name,", then Util.removeLastChar
						// takes off the trailing comma, so two names give " A, B".
						for(Integer i : currentProduct.arralerge){
							String alerName = Globals.getAlergenoName(i);
							if(alerName != null){
								strAlergenos.append(" "+alerName+",");
							}
						}
						String strAlergenosToDisplay = Util.removeLastChar(strAlergenos.toString());
						txtAlergenosFromTheWarning.setText(strAlergenosToDisplay);
						llAlergenosWarningRed.setVisibility(View.VISIBLE);
					}else{
						llAlergenosWarningRed.setVisibility(View.GONE);	
					}
				}
				
				//nutricion table
				
				llNutricionTable.removeAllViews();
				
				// The table was cleared just above, so rows from a product shown earlier do not
				// pile up.
				String strTableToAdd = currentProduct.Infprodu;		
				// Infprodu holds one component=value entry per line, separated by carriage
				// returns. A line with exactly one '=' becomes a row: "Sal=1 g" gives "Sal" and "1
				// g". A line with no '=' or with two is skipped.
				String [] arrOfIngredientStrings = strTableToAdd.split("\r");
				
				for (int i=0; i < arrOfIngredientStrings.length; i++)
				{
					Log.v(TAG, arrOfIngredientStrings[i]);
					//nutricion
					String [] arrOfTwo = arrOfIngredientStrings[i].split("=");
					if(arrOfTwo.length == 2){
						String s1 = arrOfTwo[0];
						String s2 = arrOfTwo[1];
						View nutricionRow = inflater.inflate(R.layout.nutricion_row_top, null);
						txtNutricionComponent = (TextView) nutricionRow.findViewById(R.id.txtNutricionComponent);
						txtNutricionComponent.setText(s1);
						txtNutricionComponentValue = (TextView) nutricionRow.findViewById(R.id.txtNutricionComponentValue);
						txtNutricionComponentValue.setTypeface(tfSuperBold);
						txtNutricionComponentValue.setText(s2);
						
						llNutricionTable.addView(nutricionRow);
					}
				}
				
				viewFlipper.setDisplayedChild(9);
			}
		});

        ImageButton btnIrARestaurantes = (ImageButton) findViewById(R.id.btnIrARestaurantes);
        // Switches Main.tabHost to the tab tagged "cercadeti".
        btnIrARestaurantes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Go to Cerca de Ti
				Main.tabHost.setCurrentTabByTag("cercadeti");
			}
		});
        txtEsteProductoPuedeContener = (TextView) findViewById(R.id.txtEsteProductoPuedeContener);
        txtEsteProductoPuedeContener.setTypeface(tfBold);

        
        /**
         * On Click event for Single Gridview Item
         * */
        gridViewFavorites.setOnItemClickListener(new OnItemClickListener() {
        	
			// Opens the product sheet (child 8) for a tapped favourite, filling in its name,
			// image, description, favourite toggle, allergen warning and ingredient icons.
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// Padding cells added by GetFavoritesAsyncTask are flagged isEmpty and ignore
				// taps.
				if(arrayOfFavoriteItems.get(position).isEmpty) return;
								
				currentProduct = arrayOfFavoriteItems.get(position);				 
				
				final ProgressDialog dialog = new ProgressDialog(thisContext);
			    dialog.show();
			    
			    txtNameOfProduct.setText(currentProduct.nombre);
			    
			    //hide the share button until the image is downloaded
			    btnShareProducto.setVisibility(View.INVISIBLE);
			    
			    // The image URL is the CMS host plus the path Util.getImageUrlForSpecificSize
			    // builds for the product image size.
			    String imageUrlModified = "https://cms.menu-app.example" + Util.getImageUrlForSpecificSize(currentProduct.imageLink, Globals.PRODUCT_IMAGE_WIDTH, Globals.PRODUCT_IMAGE_HEIGTH);

			    String imageUrlAdded = imageUrlModified;
			    
			    Main.imageLoader.displayImage(imageUrlAdded, imgProducto, new ImageLoadingListener(){
					    
					@Override
					public void onLoadingComplete(Bitmap arg0) {
						currentProduct.picture = arg0;
						btnShareProducto.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onLoadingStarted() {}
					
					@Override
					public void onLoadingFailed(FailReason arg0) {
						
						Log.e(TAG, "failed loading product image, button share will not be shown: "+arg0.toString());
					}
					
					@Override
					public void onLoadingCancelled() {}
			    	
			    });
										    
			    txtMenuFichaBody.setText(currentProduct.Descripcion);
			    
			    btnShareProducto.setOnClickListener(new OnClickListener() {
					
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						showDialog(DIALOG_LIST_FAVORITO);
					}
				});
			    
			    // The button's image and click action depend on whether currentProduct's id is
			    // already in Globals.listOfFavoritesForThisUser. The Add and Remove tasks flip
			    // both once the server agrees.
			    btnFavoritesProducto = (ImageButton) findViewById(R.id.btnFavoritesProducto);
				//set the image to favorite/unfavorite
				boolean isFavorite = false;
				
				for(Product p : Globals.listOfFavoritesForThisUser){
					if(currentProduct.id.equals(p.id)){
						Log.v(TAG, "is already a favorite");
						isFavorite = true;
						break;
					}
				}
				
				if(isFavorite){
					btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_on);
					btnFavoritesProducto.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(Globals.isLoggedIn){
								
								if(currentProduct != null){
									if(currentProduct.id != null){
										RemoveFavoritoAsyncTask deleteFavorite = new RemoveFavoritoAsyncTask();
										deleteFavorite.execute(currentProduct.id);
									}
								}
								
							}else{
								// Logged-out taps show the login screen and select this tab.
								viewFlipper.setDisplayedChild(1); //show login screen
								Main.tabHost.setCurrentTabByTag("miperfil"); //show the login tab
							}
							
						}
					});
				}else{
					btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_off);
					btnFavoritesProducto.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(Globals.isLoggedIn){
								if(currentProduct != null){
									if(currentProduct.id != null){
										AddFavoritoAsyncTask insertFavorite = new AddFavoritoAsyncTask();
										insertFavorite.execute(currentProduct.id);
									}
								}
							}else{
								viewFlipper.setDisplayedChild(1); //show login screen
								Main.tabHost.setCurrentTabByTag("miperfil"); //show the login tab
							}
							
						}
					});
				}
				
				//update alergenos text
				boolean hasUserAlergenos = false;
				StringBuilder sbEsteProductoPuedeContener = new StringBuilder(40);
				String strAlergWarning = "";
				
				// The "Este producto puede contener" prefix is added only when the product lists
				// four or fewer allergens. After it, only allergens the user selected
				// (isForCurrentUser) are appended, separated by commas, with a closing period.
				// Example: product allergens 1, 2 and 5, with only 2 selected by the user, give
				// the prefix, the name of 2, and ".".
				if(currentProduct.arralerge != null){
					if(currentProduct.arralerge.size() > 0){
						
						if(currentProduct.arralerge.size() <= 4){
							sbEsteProductoPuedeContener.append("Este producto puede contener ");
						}
						
						for(AlergenosTableItem ati : Globals.globalAlergenosTable){
							if(ati.isForCurrentUser){
								if(currentProduct.arralerge.contains(ati.id)){
									hasUserAlergenos = true;
									sbEsteProductoPuedeContener.append(ati.nombre);
									sbEsteProductoPuedeContener.append(",");
								}
							}
						}
						strAlergWarning = Util.removeLastChar(sbEsteProductoPuedeContener.toString())+".";
					}
				}
				
				RelativeLayout rlAlergenosWarning = (RelativeLayout) findViewById(R.id.rlAlergenosWarning);
				
				// The warning box appears only when at least one of the user's allergens is in the
				// product; otherwise the built text is discarded.
				if(hasUserAlergenos){
					txtEsteProductoPuedeContener.setText(strAlergWarning);
					rlAlergenosWarning.setVisibility(View.VISIBLE);
				}else{
					rlAlergenosWarning.setVisibility(View.GONE);	
				}              
				
				LinearLayout llIngredientes1 = (LinearLayout) findViewById(R.id.llIngredientes1);
				LinearLayout llIngredientes2 = (LinearLayout) findViewById(R.id.llIngredientes2);
				llIngredientes1.removeAllViews();
				llIngredientes2.removeAllViews();
				
				// Ingredient icons fill two rows. Fewer than five all go in the first row.
				// Otherwise the first five go in row one and the rest in row two: seven
				// ingredients give five and two, and exactly five leaves row two empty.
				if(currentProduct.ingredientes.size() < 5){
					for(String ingredient : currentProduct.ingredientes){
						ImageView image = new ImageView(thisContext);
				        FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams
				                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				        image.setLayoutParams(imageLayout);
				        image.setScaleType(ScaleType.CENTER_INSIDE);
				        Util.setIngredientImage(image, ingredient);
						llIngredientes1.addView(image);
					}
				}else{
					// The subList views are copied into new lists before iterating.
					ArrayList<String> arr1 = new ArrayList<String>(currentProduct.ingredientes.subList(0, 5));
					ArrayList<String> arr2 = new ArrayList<String>(currentProduct.ingredientes.subList(5, currentProduct.ingredientes.size()));
					
					for(String ingredient : arr1){
						ImageView image = new ImageView(thisContext);
				        FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams
				                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				        image.setLayoutParams(imageLayout);
				        image.setScaleType(ScaleType.CENTER_INSIDE);
				        Util.setIngredientImage(image, ingredient);
						llIngredientes1.addView(image);
					}
					for(String ingredient : arr2){
						ImageView image = new ImageView(thisContext);
				        FrameLayout.LayoutParams imageLayout = new FrameLayout.LayoutParams
				                (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				        image.setLayoutParams(imageLayout);
				        image.setScaleType(ScaleType.CENTER_INSIDE);
				        Util.setIngredientImage(image, ingredient);
						llIngredientes2.addView(image);
					}
				}
				
				// Dismissed once the views are built, though the product image may still be
				// loading; the share button waits for that load separately.
				if (dialog != null) dialog.dismiss();
								
				//show the ingredients screen
			    viewFlipper.setDisplayedChild(8);
				
			}
		});
        
        // The adapter reads arrayOfFavoriteItems directly, so GetFavoritesAsyncTask replaces that
        // list's contents and then notifies.
        favoritesGridAdapter = new GridViewFavoritesAdapter();
        gridViewFavorites.setAdapter(favoritesGridAdapter);
    	
//---- VER CARTA SCREEN ----------------------------   
        
        ImageButton btnVerProductos = (ImageButton) findViewById(R.id.btnVerProductos);
        btnVerProductos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tracker.send(MapBuilder.createAppView().set("&cd","/miperfil/preferencias/favoritos/verproductos").build());
				
				Main.tabHost.setCurrentTabByTag("carta");
			}
		});
        
//---- EDIT ALERGENOS SCREEN ----------------------------    
        
        tableAlergenos = (TableLayout) findViewById(R.id.tableAlergenos);
        // First build of the allergen checkbox table; onResume and the login and logout tasks
        // rebuild it later.
        updateAlergenosCheckBoxes();
		
	
//---- MI PERFIL DETAILS SCREEN ----------------------------   
        
        TextView txtMiPerfilTop = (TextView) findViewById(R.id.txtMiPerfilTop);
        txtMiPerfilTop.setTypeface(Util.getMemphisLTBoldFont(thisContext));
        
        spinnerProvincia = (Spinner) findViewById(R.id.spinnerProvincia);
    	// Entries come from R.array.provincias_array, whose order must match the indexes returned
    	// by getProvinciaIndex.
    	adapterSpinner = ArrayAdapter.createFromResource(this, R.array.provincias_array, android.R.layout.simple_spinner_item);
    	adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinnerProvincia.setAdapter(adapterSpinner);
    	spinnerProvincia.setSelection(provinciaIndex);
    	
    	imgAvatar = (ImageView) findViewById(R.id.imgAvatar);
    	// Shows the avatar from the stored path when there is one; otherwise the layout's default
    	// image stays.
    	if((strAvatarPath!=null) && (strAvatarPath.length() > 0)){
    		Main.imageLoader.displayImage(strAvatarPath, imgAvatar);
    	}
    	
    	ImageButton btnCambiarAvatar = (ImageButton) findViewById(R.id.btnCambiarAvatar);
    	btnCambiarAvatar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			    // The gallery result returns to onActivityResult with REQ_CODE_PICK_IMAGE, which
			    // then starts the crop.
			    Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			    startActivityForResult(i, REQ_CODE_PICK_IMAGE);
			}
		});
    	
        editName = (EditText) findViewById(R.id.editName);
    	// Known values go in as hints, not text, so an untouched field stays empty.
    	// UpdateUsuarioAsyncTask then sends the hint unless it is still the placeholder resource.
    	// The password is the exception and is set as text.
    	if(strName != null)
    	{
    		if(strName.length()>0)
    		{
    			editName.setHint(strName);
    		}
    		else
    		{
    			editName.setHint(getString(R.string.name));
    		}
    	}
    	
    	editEmail = (EditText) findViewById(R.id.editEmail);
    	if(strEmail != null)
    	{
    		if(strEmail.length()>0)
    		{
    			editEmail.setHint(strEmail);
    		}
    		else
    		{
    			editEmail.setHint(getString(R.string.email));
    		}
    	}
    	
    	editPassword = (EditText) findViewById(R.id.editPassword);
    	if(strPass != null)
    	{
    		if(strPass.length()>0)
    		{
    			editPassword.setText(strPass);
    		}
    		else
    		{
    			editPassword.setHint(getString(R.string.password));
    		}
    	}
    	editRepeatPassword = (EditText) findViewById(R.id.editRepeatPassword);
    	editRepeatPassword2 = (EditText) findViewById(R.id.editRepeatPassword2);
    	txtSpaceRepeatPass = (TextView) findViewById(R.id.txtSpaceRepeatPass);
    	txtSpaceRepeatPass2 = (TextView) findViewById(R.id.txtSpaceRepeatPass2);
    	
    	editApellidos = (EditText) findViewById(R.id.editApellidos);
    	if(strApellidos != null)
    	{
    		if(strApellidos.length()>0)
    		{
    			editApellidos.setHint(strApellidos);
    		}
    		else
    		{
    			editApellidos.setHint(getString(R.string.apellidos));
    		}
    	}
    	editTelefonoMobil = (EditText) findViewById(R.id.editTelefonoMobil);
    	if(strTelefono != null)
    	{
    		if(strTelefono.length()>0)
    		{
    			editTelefonoMobil.setHint(strTelefono);
    		}
    		else
    		{
    			editTelefonoMobil.setHint(getString(R.string.telefono_mobil));
    		}
    	}
    	editCodigoPostal = (EditText) findViewById(R.id.editCodigoPostal);
    	if(strCodigoPostal != null)
    	{
    		if(strCodigoPostal.length()>0)
    		{
    			editCodigoPostal.setHint(strCodigoPostal);
    		}
    		else
    		{
    			editCodigoPostal.setHint(getString(R.string.codigo_postal));
    		}
    	}
    	// The user's own birthday picker writes into txtBirthday, which the profile update sends
    	// as fecnaci.
    	Button btnPickDate = (Button) findViewById(R.id.btnPickDate);
    	btnPickDate.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogFragment newFragment = new DatePickerFragmentUser();
			    newFragment.show(getSupportFragmentManager(), "datePickerUser");
			}
		});
    	
        spinnerNumeroDeHijos = (Spinner) findViewById(R.id.spinnerNumeroDeHijos);
    	adapterSpinnerHijos = ArrayAdapter.createFromResource(this, R.array.hijos_array, android.R.layout.simple_spinner_item);
    	adapterSpinnerHijos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	spinnerNumeroDeHijos.setAdapter(adapterSpinnerHijos);
    	
    	// Choosing a count clears the birthday map and rebuilds one date row per child. The
    	// position is the count, so position 3 makes rows whose button and label ids are 1 to 3.
    	// Saved birthdays from arrCumpHijo are shown only when the count matches that list's size,
    	// so picking a different count starts with blank dates.
    	spinnerNumeroDeHijos.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				hijosBirthdaysMap.clear();
				
				ViewGroup parentLayout = (ViewGroup) findViewById(R.id.llHijosAdded);
				parentLayout.removeAllViews();
				
				if(arg2 != 0){
					for(int i=1;i<=arg2;i++){	
						
						View view = LayoutInflater.from(thisContext).inflate(R.layout.date_picker_layout, null);
						
						Button btnPickDate = (Button) view.findViewById(R.id.btnPickDate);
						btnPickDate.setId(i);
						btnPickDate.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Offset by 120 and reversed in DatePickerFragmentHijo: the third
								// row's button (id 3) stores 123, and the picker later writes to
								// the view found with id 3.
								currentId = 120+v.getId();
								DialogFragment newFragment = new DatePickerFragmentHijo();
							    newFragment.show(getSupportFragmentManager(), "datePicker");
							}
						});
						TextView dateDisplay = (TextView) view.findViewById(R.id.dateDisplay);
						dateDisplay.setId(i);
		    			
		    			//if date list is created, setTitle for this date
		    			if(((arg2 - arrCumpHijo.size()) == 0)){
		    				dateDisplay.setText(Util.transformDate(arrCumpHijo.get(i-1)));
		    				hijosBirthdaysMap.put(dateDisplay.getId(), Util.transformDate(arrCumpHijo.get(i-1)));
		    			}
		    			parentLayout.addView(view);
					}
				}
				
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
				Log.v(TAG, "onNothingSelected");
			}
		});
        
        
        ImageButton btnMiPerfilAceptar = (ImageButton) findViewById(R.id.btnMiPerfilAceptar);
        btnMiPerfilAceptar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// false asks for a full profile update with the password check; the avatar path in
				// onActivityResult passes true instead.
				UpdateUsuarioAsyncTask updateUsuarioTask = new UpdateUsuarioAsyncTask(false);
				updateUsuarioTask.execute();
			}
		});
        
        txtBirthday = (TextView) findViewById(R.id.txtBirthday);
        
        // Same greeting and row background logic as onResume, applied on first creation.
        if(!Globals.isLoggedIn){
    		txtHolaPepito.setVisibility(View.INVISIBLE);
    		trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1));
    	}else{
			txtHolaPepito.setVisibility(View.VISIBLE);
			txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strName);
			trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1a));
			
			//update the alergenos checkboxes
			updateAlergenosCheckBoxes();
    	}
        
        //settings for the push notifications
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
        
        // Stored flags, "0" when absent. The checkboxes are set before their listeners exist, so
        // restoring them sends nothing to the server.
        strPromocion = prefs.getString("nueva_promocion", "0");
        strProductosNuevos =  prefs.getString("nuevos_productos", "0");
        
		if(strPromocion.equals("1")) checkBoxPromocion.setChecked(true); else checkBoxPromocion.setChecked(false);
		if(strProductosNuevos.equals("1")) checkBoxProductosNuevos.setChecked(true); else checkBoxProductosNuevos.setChecked(false);
        
		// Each toggle re-registers the device with both current flags; preferences are written
		// only when the server answers ok.
		checkBoxProductosNuevos.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					strProductosNuevos = "1";
				}else{
					strProductosNuevos = "0";
				}
				RegisterDevicePushAsyncTask taskDevice = new RegisterDevicePushAsyncTask();
				taskDevice.execute();
			}
		});
		
		checkBoxPromocion.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					strPromocion = "1";
				}else{
					strPromocion = "0";
				}
				RegisterDevicePushAsyncTask taskDevice = new RegisterDevicePushAsyncTask();
				taskDevice.execute();
			}
		});
        
		//if no values were saved yet in Preferences, set default to checked
		String checkIfExistsProm = prefs.getString("nueva_promocion", "8");
		// "8" is a marker that no saved flag holds, so it detects a missing key. The box is then
		// checked, and because the listener is already attached, a change from unchecked sends a
		// registration that saves the default once accepted.
		if(checkIfExistsProm.equals("8") ){
			Log.i(TAG, "no value for push settigns exists yet, setting default to checked");
			strPromocion = "1";
			checkBoxPromocion.setChecked(true);
		}
		String checkIfExistsProdNuevos = prefs.getString("nuevos_productos", "8");
		if(checkIfExistsProdNuevos.equals("8")){
			Log.i(TAG, "no value for push settigns exists yet, setting default to checked");
			strProductosNuevos = "1";
			checkBoxProductosNuevos.setChecked(true);
		}
		// Keeps the string flags in line with the checkboxes after the defaults above.
		if(checkBoxProductosNuevos.isChecked()) strProductosNuevos = "1";
		if(checkBoxPromocion.isChecked()) strPromocion = "1";
		
		
		radio_hombre = (RadioButton) findViewById(R.id.radio_hombre);
		radio_mujer = (RadioButton) findViewById(R.id.radio_mujer);
		
		// Only "1" and "2" check a radio button; "0" or any other value leaves both as the layout
		// set them.
		if(sexo != null){
			if(sexo.equals("1")) radio_hombre.setChecked(true); else if(sexo.equals("2")) radio_mujer.setChecked(true);
		}
        
    } //end of onCreate()

  	  
//---- METHODS ----------------------------   
    
       
private class AddFavoritoAsyncTask extends AsyncTask<Integer, Void, String>{
		
		/**
		 * Adds currentProduct to the user's favourites on the server. doInBackground returns null
		 * on success or an error text, and onPostExecute changes the global list and the button
		 * only on null.
		 */
		private ProgressDialog dialog;
		
		/**
		 * Taken from params[0] and kept for onPostExecute, which adds it to the favourites list.
		 */
		Integer productId = 0;
		
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(thisContext);
			dialog.show();
		}

		@Override
		protected String doInBackground(Integer... params) {
			productId = params[0]; //product id will be sent as param
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("idprofavo", productId.toString()));
			
			String responseString = Util.callHomeriaAPIString(thisContext, "https://www.delivery-app.example/newfavoriteuserapp.do", nameValuePairs, true);
			
			String s;
			try {
				// The reply must be a JSON object with an ok flag. A non-object value throws
				// ClassCastException and unparseable text throws JSONException; both become
				// "Server error.". When ok is false the server's error string is shown.
				JSONObject object = (JSONObject) new JSONTokener(responseString).nextValue();
				Boolean ok = object.getBoolean("ok");
				if(!ok){
					String error = object.getString("error");
					s = error;
				}else{
					s = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				
				s = "Server error.";
			} catch (ClassCastException cce){
				cce.printStackTrace();
				s = "Server error.";
			}
			return s;
		}
		
		protected void onPostExecute(String error) {
			
			if(error == null){
				//add the product with this 'productId' to the user list
				Product favorite = new Product();
				// Only id and name are stored, enough for the id comparisons that decide the
				// button state when a product sheet opens.
				favorite.id = productId;
				favorite.nombre = currentProduct.nombre;
				Globals.listOfFavoritesForThisUser.add(favorite);
				btnFavoritesProducto.setImageDrawable(getResources().getDrawable(R.drawable.btn_favorites_on));
				btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_on);
				// The listener is swapped so the next tap removes the favourite, matching the new
				// "on" image.
				btnFavoritesProducto.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(Globals.isLoggedIn){
							
							if(currentProduct != null){
								if(currentProduct.id != null){
									RemoveFavoritoAsyncTask deleteFavorite = new RemoveFavoritoAsyncTask();
									deleteFavorite.execute(currentProduct.id);
								}
							}
							
						}else{
			    			Main.tabHost.setCurrentTabByTag("miperfil");
			    		}
						
					}
				});
			}else{
				Toast.makeText(thisContext, error, Toast.LENGTH_SHORT).show();
			}
			if (dialog != null) dialog.dismiss();
		}
		
	}
	
	
	/**
	 * Mirror of AddFavoritoAsyncTask against the delete endpoint; here any exception while parsing
	 * becomes "Server error.".
	 */
	private class RemoveFavoritoAsyncTask extends AsyncTask<Integer, Void, String>{
		
		private ProgressDialog dialog;
		Integer productId = 0;
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(thisContext);
			dialog.show();
		}

		@Override
		protected String doInBackground(Integer... params) {
			productId = params[0]; //product id will be sent as param

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("idprofavo", productId.toString()));
			
			String responseString = Util.callHomeriaAPIString(thisContext, "https://www.delivery-app.example/deletefavoriteuserapp.do", nameValuePairs, true);
			
			String s;
			try {
				JSONObject object = (JSONObject) new JSONTokener(responseString).nextValue();
				Boolean ok = object.getBoolean("ok");
				if(!ok){
					String error = object.getString("error");
					s = error;
				}else{
					s = null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				
				s = "Server error.";
			} 
			return s;
		}
		
		protected void onPostExecute(String error) {
			
			if(error == null){
				
				// Goes through an iterator so entries can be removed during the loop; every entry
				// with this id is removed, duplicates included.
				for (Iterator<Product> iterator = Globals.listOfFavoritesForThisUser.iterator(); iterator.hasNext();) {
					Product p = iterator.next();
					if (p.id.equals(productId) ) {
				        iterator.remove();
				    }
				}
				
				btnFavoritesProducto.setImageResource(R.drawable.btn_favorites_off);
				// The next tap adds the product back.
				btnFavoritesProducto.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(Globals.isLoggedIn){
							
							if(currentProduct != null){
								if(currentProduct.id != null){
									AddFavoritoAsyncTask insertFavorite = new AddFavoritoAsyncTask();
									insertFavorite.execute(currentProduct.id);
								}
							}
							
						}else{
			    			Main.tabHost.setCurrentTabByTag("miperfil");
			    		}
						
					}
				});
			}else{
				Toast.makeText(thisContext, error, Toast.LENGTH_SHORT).show();
			}
			if (dialog != null) dialog.dismiss();
		}
		
	}
	

	/**
	 * Inner, non-static fragment so it can write to the activity's txtBirthday; the dialog opens
	 * on today's date.
	 */
	@SuppressLint("ValidFragment")
	public class DatePickerFragmentUser extends DialogFragment
	                            implements DatePickerDialog.OnDateSetListener {
	
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the current date as the default date in the picker
	        final Calendar c = Calendar.getInstance();
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);
	
	        // Create a new instance of DatePickerDialog and return it
	        return new DatePickerDialog(getActivity(), this, year, month, day);
	    }
	
	    /**
	     * DatePickerDialog months start at 0, hence the +1. The text is year/month/day without
	     * zero padding, and the update sends it unless it still equals the placeholder.
	     */
	    public void onDateSet(DatePicker view, int year, int month, int day) {
	        month = month +1;
	        	txtBirthday.setText(year+"/"+month+"/"+day);
	    }
	}
	
	/**
	 * Birthday picker for a child row; currentId tells it which row's label to fill.
	 */
	@SuppressLint("ValidFragment")
	public class DatePickerFragmentHijo extends DialogFragment
	                            implements DatePickerDialog.OnDateSetListener {
	
	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        // Use the current date as the default date in the picker
	        final Calendar c = Calendar.getInstance();
	        int year = c.get(Calendar.YEAR);
	        int month = c.get(Calendar.MONTH);
	        int day = c.get(Calendar.DAY_OF_MONTH);
	
	        // Create a new instance of DatePickerDialog and return it
	        return new DatePickerDialog(getActivity(), this, year, month, day);
	    }
	
	    public void onDateSet(DatePicker view, int year, int month, int day) {
	    	// -1 means no child button was tapped yet, so nothing is written.
	    	if(currentId != -1){
	    		month = month +1;
	    		// The label and the hijosBirthdaysMap entry share the same id key, so a later pick
	    		// for the same row replaces the earlier one.
	    		TextView tv = (TextView) findViewById(currentId-120);
	    		String strBirthday = ""+year+"/"+month+"/"+day;
	    		tv.setText(strBirthday);
	    		hijosBirthdaysMap.put(tv.getId(), strBirthday);
	    	}
	    }
	}	
	
	/**
	 * Stores the chosen sex code; only a click that leaves the button checked changes sexo.
	 */
	public void onRadioButtonClicked(View view) {
	    // Is the button now checked?
	    boolean checked = ((RadioButton) view).isChecked();
	    
	    // Check which radio button was clicked
	    switch(view.getId()) {
	        case R.id.radio_hombre:
	            if (checked)
	               sexo = "1";
	            	
	        	break;
	        case R.id.radio_mujer:
	            if (checked)
	            	sexo = "2";
	        	break;
	    }
	}
	
	/**
	 * Back walks the screen hierarchy. Nutrition (9) goes to product (8), product to favourites
	 * (5), privacy (7) to registration (2), and any other screen from 1 to 9 to the menu (0). Only
	 * the menu hands back to the default handling and leaves the activity.
	 */
	@Override
	public void onBackPressed(){
		
		// On the profile screen with an avatar upload still unconfirmed, the old avatar is put
		// back. UpdateUsuarioAsyncTask clears previousBitmap on success, so after that this does
		// nothing.
		if((viewFlipper.getDisplayedChild() == 6) && (previousBitmap != null)){
			//the photo taken but not confirmed, so return the previous image to the layout
			imgAvatar.setImageBitmap(previousBitmap);
			previousBitmap = null;
		}
		
		if(viewFlipper.getDisplayedChild()==9){
			viewFlipper.setDisplayedChild(8);
		}else if(viewFlipper.getDisplayedChild()==8){
			viewFlipper.setDisplayedChild(5);
		}else if(viewFlipper.getDisplayedChild()==7){
			viewFlipper.setDisplayedChild(2);
		}else if((viewFlipper.getDisplayedChild() > 0) && (viewFlipper.getDisplayedChild() < 10) ){
			viewFlipper.setDisplayedChild(0); //go to the first screen
		}else{
			super.onBackPressed();
		}
	}
		
	 /**
	  * Two-step avatar change. A gallery pick is resolved to a file path and handed to CropImage
	  * for a square crop; the crop result is shown and uploaded at once.
	  */
	 public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
         super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 

         switch(requestCode) { 
         case REQ_CODE_PICK_IMAGE:
             if(resultCode == RESULT_OK){  
            	 
            	 Uri selectedImage = imageReturnedIntent.getData();
                 String[] filePathColumn = {MediaStore.Images.Media.DATA};
         
                 // The file path comes from the MediaStore DATA column of the picked row;
                 // CropImage receives it as "image-path".
                 Cursor cursor = getContentResolver().query(
                                    selectedImage, filePathColumn, null, null, null);
                 cursor.moveToFirst();
         
                 int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                 filePath = cursor.getString(columnIndex);
                 cursor.close();
                 
                 //send the filePath to CropImage class
                 Intent intent = new Intent(thisContext, CropImage.class);
                 intent.putExtra("image-path", filePath);
                 intent.putExtra("return-data", true);
                 intent.putExtra("scaleUpIfNeeded", true);
                 // A 1:1 aspect with 200x200 output gives a square avatar. return-data asks for
                 // the bitmap in the result extras, which the crop branch reads as "data".
                 intent.putExtra("aspectX", 1);
                 intent.putExtra("aspectY", 1);
                 intent.putExtra("outputX", 200);
                 intent.putExtra("outputY", 200);
                                  
                 File file = new File(filePath);
                 fileName = file.getName();
                 Log.v(TAG, "fileName: "+fileName);
                 
                 // Comes back to this method as REQ_CODE_CROP_IMAGE.
                 startActivityForResult(intent, REQ_CODE_CROP_IMAGE);             
             }
             break;
         case REQ_CODE_CROP_IMAGE:
        	 if(resultCode == RESULT_OK){
        	 
        	 	croppedBitmap = imageReturnedIntent.getParcelableExtra("data");
        	 
        	 	if(croppedBitmap != null){
        	 		
        	 		// The current avatar is remembered first. When the view does not hold a
        	 		// BitmapDrawable, the default avatar resource is used instead. The finally
        	 		// block shows the crop and starts the picture-only update either way.
        	 		try{
        	 		previousBitmap = ((BitmapDrawable)imgAvatar.getDrawable() ).getBitmap();
        	 		} catch (ClassCastException e) 
        	 		{
        	 			previousBitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.mi_perfil_avatar) ).getBitmap();
        	 		} 
        	 		finally{
        	 			imgAvatar.setImageBitmap(croppedBitmap);
        	 			UpdateUsuarioAsyncTask updateAvatar = new UpdateUsuarioAsyncTask(true);
    					updateAvatar.execute();
        	 		}
        	 		

        	 	}
        	 }
             break;
         } 
	 }
	
	
	  /**
	   * Rebuilds the allergen table from Globals.globalAlergenosTable and resets
	   * setOfAlergenosIdsToSend to the allergens marked for the current user.
	   */
	  private void updateAlergenosCheckBoxes() {
		  	setOfAlergenosIdsToSend.clear();
		  	
		  	tableAlergenos.removeAllViews();
		  	
		  	int alergenoIndex = 0;

		  	//get how many rows we need to insert into
		  	float floatObjectsPerRow = ((float)Globals.globalAlergenosTable.size()/(float)2);
		  	// One row layout is inflated per two allergens, rounded up: seven allergens give 3.5
		  	// and then four layouts.
		  	float ceilOfObjectsPerRow = (int) Math.ceil(floatObjectsPerRow);
	            
		    for (int i = 0; i < ceilOfObjectsPerRow; i++) {         
		    	
		    	RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.alergenos_table_row, null);
		    	tableAlergenos.addView(layout); //this adds two table rows on each iteration           
		     }
		    
		    for(int i=0;i<tableAlergenos.getChildCount();i++) //table rows
			{
				RelativeLayout row = (RelativeLayout) tableAlergenos.getChildAt(i);
				
				for(int j=0;j<row.getChildCount();j++) //table row
				{
					TableRow tableRow = (TableRow) row.getChildAt(j);
					
					for(int k=0;k<tableRow.getChildCount();k++)
					{
						// Cells past the end of the list are left as the layout has them.
						// alergenoIndex still moves on for every cell, so allergens fill cells in
						// reading order.
						if(alergenoIndex < Globals.globalAlergenosTable.size())
						{
							final AlergenosTableItem ati = Globals.globalAlergenosTable.get(alergenoIndex);
							
							RelativeLayout rLayout = (RelativeLayout) tableRow.getChildAt(k);
							rLayout.setVisibility(View.VISIBLE);
							CheckBox checkBox = (CheckBox) rLayout.findViewById(R.id.checkBox);
							RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)checkBox.getLayoutParams(); 
							// Passing 0 removes the CENTER_VERTICAL rule from the checkbox, and
							// setLayoutParams applies the change.
							params.addRule(RelativeLayout.CENTER_VERTICAL,0);
							checkBox.setLayoutParams(params); //causes layout update
							TextView tw = (TextView) rLayout.findViewById(R.id.checkBoxTextView);
							tw.setTypeface(Util.getMemphisLTBoldFont(thisContext));
							
							if(ati.nombre != null){
								tw.setText(ati.nombre);
							}
							final String alergenoName = ati.nombre;
							final Integer alergenoId = ati.id;

							// The checkbox is checked before its listener is attached, so
							// restoring the user's selection sends no update to the server.
							if(ati.isForCurrentUser){
								checkBox.setChecked(ati.isForCurrentUser); //set this checkbox as checked, since this alergeno is selected for current user
								setOfAlergenosIdsToSend.add(alergenoId); // add this id to the set of ids that will be sent
							}

							checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
								
								@Override
								public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
									// Each toggle edits the set, then sends the whole set rather
									// than just the change.
									if(isChecked){ //add the id of the alergeno that was checked to the set that will be sent
										Log.v(TAG, "checked "+alergenoName+" "+String.valueOf(alergenoId));
										setOfAlergenosIdsToSend.add(alergenoId);
									}else{
										Log.v(TAG, "unchecked "+alergenoName+" "+String.valueOf(alergenoId));
										//remove this alergeno id from the set with ids that will be sent
										setOfAlergenosIdsToSend.remove(alergenoId);
									}
									//update the user alergenos on the server
									UpdateAlergenosUserAsyncTask ua = new UpdateAlergenosUserAsyncTask();
									ua.execute();
									
								}
							});
						}
						
						alergenoIndex++;
					}
				}
			}	    
		}
	  
	  /**
	   * Sends the checked allergen ids as one comma list in the set's iteration order. On success
	   * it reloads the user's allergens into Globals before returning.
	   */
	  @SuppressWarnings("deprecation")
	private class UpdateAlergenosUserAsyncTask extends AsyncTask<Void, Void, AlergenosUpdateResponse>{
			
			private ProgressDialog dialog;
		  	AlergenosUpdateResponse alergenosUpdateResponse;
			@Override
			protected void onPreExecute() {
				Log.i(TAG, "UpdateAlergenosUserAsyncTask");
				dialog = new ProgressDialog(thisContext);
				dialog.show();
			}

			@Override
			protected AlergenosUpdateResponse doInBackground(Void... params) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				StringBuilder alergenos = new StringBuilder(25);

				Iterator<Integer> i = setOfAlergenosIdsToSend.iterator();
				
				while(i.hasNext()){
					alergenos.append(i.next());
					alergenos.append(",");
				}

				
				// Every id was followed by a comma; Util.removeLastChar drops the final one.
				String alergenosToSend = Util.removeLastChar(alergenos.toString());
				nameValuePairs.add(new BasicNameValuePair("idalergeno", alergenosToSend));

				Log.v(TAG, "nameValuePairs: "+nameValuePairs);
				
				alergenosUpdateResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/updateuserallergenapp.do", nameValuePairs, true, AlergenosUpdateResponse.class);
				
				// A null response throws NullPointerException on .ok, which is caught so the task
				// still returns and its dialog closes.
				try{
					if(alergenosUpdateResponse.ok){
						//reload the user alergenos
						Util.getUserAlergenos(thisContext);
					}
				}catch(NullPointerException e){
					e.printStackTrace();
				}
				
				return alergenosUpdateResponse;
			}

			protected void onPostExecute(AlergenosUpdateResponse result) {
				
				try{
					// The same null guard on the UI side; finally dismisses the dialog on every
					// path.
					if(!result.ok){
						Log.e(TAG, "ERROR: "+result.toString());
					}
				}catch(NullPointerException e){
					e.printStackTrace();
				} finally{
					if (dialog != null) dialog.dismiss();
				}
			}
		}
	  
	  /**
	   * Registers the push token and both notification flags with the CMS. There is no dialog, so
	   * toggles and logins run it quietly, and a toast appears only when the reply is not valid
	   * JSON.
	   */
	  private class RegisterDevicePushAsyncTask extends AsyncTask<Void, Void, String>{
			
			@Override
			protected void onPreExecute() {
				
			}
	
			@Override
			protected String doInBackground(Void... params) {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("pushToken", Globals.GCM_REG_ID));
				nameValuePairs.add(new BasicNameValuePair("notif_promos", strPromocion));
				nameValuePairs.add(new BasicNameValuePair("notif_product", strProductosNuevos)); 
				nameValuePairs.add(new BasicNameValuePair("mdf_psk", "YOUR_PSK"));				
				
				HttpClient httpclient =  Util.getHttpClient();
				
				HttpPost httppost = new HttpPost("https://cms.menu-app.example/API/RegisterDevice");
				
				try {
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
							HTTP.UTF_8));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				HttpResponse response;
				String responseString = "";
				try {
					response = httpclient.execute(httppost, Globals.httpContext);
					HttpEntity entity = response.getEntity();
					InputStream is = entity.getContent();
					// Network errors leave responseString empty, which fails JSON parsing in
					// onPostExecute and shows "Server error.".
					responseString = Util.convertStreamToString(is);
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				Log.v(TAG, "URL_REGISTER_DEVICE_PUSH: "+responseString);
				
				return responseString;
			}
	
			protected void onPostExecute(String result) {				
				try {
					JSONObject object = (JSONObject) new JSONTokener(result).nextValue();
					Boolean ok = object.getBoolean("ok");
					if(!ok){
						String error = object.getString("error");
						Log.e(TAG, error);
					}else{
						//success - save the push settings
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				        // Flags are stored only after the server accepts them, so onCreate
				        // restores the last accepted settings.
				        SharedPreferences.Editor editor = prefs.edit();
				        editor.putString("nuevos_productos", strProductosNuevos);
				        editor.putString("nueva_promocion", strPromocion);
				        editor.commit();
					}
				} catch (JSONException e) {
					e.printStackTrace();
		    		Toast.makeText(thisContext, "Server error.", Toast.LENGTH_SHORT).show();
				} catch (ClassCastException cce){
					cce.printStackTrace();
		    		Toast.makeText(thisContext, "Server error.", Toast.LENGTH_SHORT).show();
				}

			}
		}
		
	  /**
	   * Runs in two modes chosen by the constructor. A full profile update sends every form field
	   * as multipart text, and a picture-only update sends only the cropped avatar as JPEG. Both
	   * post to the same update endpoint with the API key and the stored user token.
	   */
	  private class UpdateUsuarioAsyncTask extends AsyncTask<Void, Void, String>{
			
			private ProgressDialog dialog;
			private boolean onlyPicture;
			private String newPass;
			/**
			 * Set false in onPreExecute when the two password fields differ. doInBackground then
			 * returns null, and the flag keeps onPostExecute's parse failure from showing a toast
			 * on top of the mismatch message.
			 */
			private boolean isFormOk = true;
			
			public UpdateUsuarioAsyncTask(boolean picture) {
				onlyPicture = picture;
			}
			
			@Override
			protected void onPreExecute() {

				dialog = new ProgressDialog(thisContext);
				
				// Only the full update compares passwords. Two empty fields are equal, so leaving
				// both blank passes and keeps the current password.
				if(!onlyPicture){
					String pass1 = editRepeatPassword2.getText().toString();
					String pass2 = editRepeatPassword.getText().toString();
					
					if(!pass1.equals(pass2)){
						Toast.makeText(thisContext, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
						isFormOk = false;
					}else{
						dialog.show();
					}
				}else{
					//only picture, don't do any other checks
					dialog.show();
				}
			}
	
			@Override
			protected String doInBackground(Void... params) {

				if(!isFormOk){
					return null;
				}

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				
				// Picture-only updates skip every form field and send just the image and
				// credentials.
				if(!onlyPicture){ //don't do this check if we are just updating the picture
				
				nameValuePairs.add(new BasicNameValuePair("facebook", "0"));
				
				// Each text field follows the same rule. Typed text wins. Otherwise the hint is
				// sent, unless it is still the placeholder resource, in which case an empty value
				// goes. A null hint leaves the field out. An untouched name field whose hint shows
				// the saved name resends that name.
				if(editName.getText().toString().length()>0){
					nameValuePairs.add(new BasicNameValuePair("name", editName.getText().toString()));
				}else if(editName.getHint() != null){
					if(editName.getHint().toString().equals(getString(R.string.name))){
						nameValuePairs.add(new BasicNameValuePair("name", ""));
					}else{
						nameValuePairs.add(new BasicNameValuePair("name", editName.getHint().toString()));
					}
				}

				if(editApellidos.getText().toString().length()>0){
					nameValuePairs.add(new BasicNameValuePair("apellidos", editApellidos.getText().toString()));
				}else if(editApellidos.getHint() != null){
					if(editApellidos.getHint().toString().equals(getString(R.string.apellidos))){
						nameValuePairs.add(new BasicNameValuePair("apellidos", ""));
					}else{
						nameValuePairs.add(new BasicNameValuePair("apellidos", editApellidos.getHint().toString()));
					}
				}
				
				if(editEmail.getText().toString().length()>0){
					nameValuePairs.add(new BasicNameValuePair("email", editEmail.getText().toString()));
				}else if(editEmail.getHint() != null){
					if(editEmail.getHint().toString().equals(getString(R.string.email))){
						nameValuePairs.add(new BasicNameValuePair("email", ""));
					}else{
						nameValuePairs.add(new BasicNameValuePair("email", editEmail.getHint().toString()));
					}
				}
				if(editTelefonoMobil.getText().toString().length()>0){
					nameValuePairs.add(new BasicNameValuePair("telefono", editTelefonoMobil.getText().toString()));
				}else if(editTelefonoMobil.getHint() != null){
					if(editTelefonoMobil.getHint().toString().equals(getString(R.string.telefono_mobil))){
						nameValuePairs.add(new BasicNameValuePair("telefono", ""));
					}else{
						nameValuePairs.add(new BasicNameValuePair("telefono", editTelefonoMobil.getHint().toString()));
					}
				}
				if(editCodigoPostal.getText().toString().length()>0){
					nameValuePairs.add(new BasicNameValuePair("cp", editCodigoPostal.getText().toString()));
				}else if(editCodigoPostal.getHint() != null){
					if(editCodigoPostal.getHint().toString().equals(getString(R.string.codigo_postal))){
						nameValuePairs.add(new BasicNameValuePair("cp", ""));
					}else{
						nameValuePairs.add(new BasicNameValuePair("cp", editCodigoPostal.getHint().toString()));
					}
				}
				// A typed new password is sent and kept in newPass for saving after success;
				// otherwise the stored strPass is resent.
				if(editRepeatPassword.getText().toString().length()>0){
					nameValuePairs.add(new BasicNameValuePair("pass", editRepeatPassword.getText().toString()));
					newPass = editRepeatPassword.getText().toString();
				}else{
					nameValuePairs.add(new BasicNameValuePair("pass", strPass));
					newPass = strPass;
				}
									
				// The province goes as the spinner's displayed text, not its index.
				nameValuePairs.add(new BasicNameValuePair("provincia", spinnerProvincia.getSelectedItem().toString()));
									
				if(sexo.equals("hombre")) sexo = "1";
				if(sexo.equals("mujer")) sexo = "2";
				
				nameValuePairs.add(new BasicNameValuePair("sexo", sexo));
				// A birthday still showing the placeholder text is sent empty.
				if(txtBirthday.getText().toString().equals(getString(R.string.date_of_birth))){
					nameValuePairs.add(new BasicNameValuePair("fecnaci", ""));
				}else{
					nameValuePairs.add(new BasicNameValuePair("fecnaci", txtBirthday.getText().toString()));
				}
				// Spinner position equals the child count and is sent as hijos.
				nameValuePairs.add(new BasicNameValuePair("hijos", Integer.toString(spinnerNumeroDeHijos.getSelectedItemPosition())));
				//send cumpleanios hijos
				
				ArrayList<String> listOfHijosBirthdays = new ArrayList<String>(); 
				// Birthdays come from the map's values, one per filled row. Each is followed by a
				// comma, and Util.removeLastChar then drops the last one.
				Iterator<?> it = hijosBirthdaysMap.entrySet().iterator();
			    while (it.hasNext()) {
			        @SuppressWarnings("rawtypes")
					Map.Entry pairs = (Map.Entry)it.next();
			        listOfHijosBirthdays.add(pairs.getValue().toString());
			    }
				StringBuilder hijosSeparatedByComma = new StringBuilder(30);
				for(String s : listOfHijosBirthdays){
					hijosSeparatedByComma.append(s);
					hijosSeparatedByComma.append(",");
				}
								
				nameValuePairs.add(new BasicNameValuePair("cumphijo", Util.removeLastChar(hijosSeparatedByComma.toString())));
				nameValuePairs.add(new BasicNameValuePair("tmovil", "android"));
				
				} //end of if(!onlyPicture) check
				
				ByteArrayBody bab = null;
			    // The picture is encoded only when a gallery path was recorded and a crop exists;
			    // otherwise bab stays null and no request is made.
			    if(onlyPicture){
			    	
			    	//if user chose a file, use that file
			    	if((filePath.length() > 4) && (croppedBitmap != null)){
			    		
			    		try{

			    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			    			croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos);
			    			byte[] data = bos.toByteArray();
        				    Time time = new Time();
        				    time.setToNow();
        				    // JPEG at quality 75; the part's file name carries an RFC 2445
        				    // timestamp from Time.format2445.
        				    bab = new ByteArrayBody(data, "avatar"+time.format2445()+".jpg");

			    		} catch (Exception e) { 
			    			e.printStackTrace();
			    		}
			    	}//end of if((filePath.length() > 4)
            	}
				
				//_______________________
				//send picture
				
			    String responseStringFileUpload = "";
			    
			    //  ***** Choose File ***** //	 
			    if(onlyPicture && bab != null){
			    	// Picture mode sends only the image, API key and token. When no image bytes
			    	// were prepared, neither branch runs and an empty string is returned.
			    	try{		    	
				        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				        reqEntity.addPart("picture", bab);
				        
				        reqEntity.addPart("apikey", new StringBody("YOUR_API_KEY", Charset.forName(HTTP.UTF_8)));
				        
				        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ActivityMiPerfil.this);
						String token = prefs.getString("user_token", null);
				        reqEntity.addPart("usrToken", new StringBody(token, Charset.forName(HTTP.UTF_8)));
				        
				        HttpPost httppost = new HttpPost("https://www.delivery-app.example/updateuserapp.do");
				        httppost.setEntity(reqEntity);
				        
				        HttpResponse httpResponse = Util.getHttpClient().execute(httppost, Globals.httpContext);
				        responseStringFileUpload = Util.convertStreamToString(httpResponse.getEntity().getContent());
			    	} catch (Exception e) {
				        e.printStackTrace();
				    }
			    }else if(!onlyPicture){ //for non-picture requests, send a different multipart request
			    	
			    	// The full update sends the API key, the stored token (empty when none is
			    	// saved) and every collected pair as UTF-8 text parts with the same names.
			    	try{	    		

				        MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

				        reqEntity.addPart("apikey", new StringBody("YOUR_API_KEY", Charset.forName(HTTP.UTF_8)));
					
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ActivityMiPerfil.this);
						String token = prefs.getString("user_token", ""); // if not found, send emtpy user token
						reqEntity.addPart("usrToken", new StringBody(token, Charset.forName(HTTP.UTF_8)));
					    
				    	for(NameValuePair pair : nameValuePairs){
				    		StringBody param = new StringBody(pair.getValue(), Charset.forName(HTTP.UTF_8));
				    		reqEntity.addPart(pair.getName(), param);
				    	}

	            	    HttpPost httppost = new HttpPost("https://www.delivery-app.example/updateuserapp.do");
	            	    httppost.setEntity(reqEntity);

	            	    HttpResponse httpResponse = Util.getHttpClient().execute(httppost, Globals.httpContext);
	                    responseStringFileUpload = Util.convertStreamToString(httpResponse.getEntity().getContent());
			    	} catch (Exception e) {
				        e.printStackTrace();
				    }
			    }
			    
			    Log.v(TAG, "response after sending the avatar file:"+responseStringFileUpload);
				
				return responseStringFileUpload;
			}
	
			protected void onPostExecute(String result) {
				
				// Dismissed first, so every outcome below, parse errors included, closes it.
				if (dialog != null) dialog.dismiss();
				
				try {
					JSONObject object = (JSONObject) new JSONTokener(result).nextValue();
					Boolean ok = object.getBoolean("ok");
					// On success the greeting changes only when name text was typed, the form
					// scrolls to the top, and a full update saves the new password. Clearing
					// previousBitmap confirms the avatar, so back no longer restores the old one.
					if(ok){
						Toast.makeText(thisContext, getString(R.string.cambios_guardados), Toast.LENGTH_SHORT).show();
						previousBitmap = null;
						
						//set the Hola Pepito label
						if(editName.getText().toString().length() > 0){
							strName = editName.getText().toString();
							txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strName);
						}
						
						//scroll view to top
						ScrollView lv = (ScrollView) ActivityMiPerfil.this.findViewById(R.id.scrollPerfil);
						lv.scrollTo(0, 0);
						//Save the newPass to Preferences
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				        SharedPreferences.Editor editor = prefs.edit();
			            if(!onlyPicture) editor.putString("pass", newPass);
			            editor.commit();
					}else{
						try {
							// Error replies carry an error object with a message; any other shape
							// is only logged.
							JSONObject o = object.getJSONObject("error");
							Toast.makeText(thisContext, o.getString("message"), Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							e.printStackTrace();
						}
						Log.e(TAG, "error updating user details");
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					if(isFormOk) Toast.makeText(thisContext, "Server error.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	  

		private class RegisterUserAsyncTask extends AsyncTask<Void, Void, LoginResponse>{
			
			/**
			 * Registers a new email and password account. user, pass and name are captured in
			 * onPreExecute for saving after success. A password mismatch skips the request by
			 * returning null, and onPostExecute then only dismisses the dialog.
			 */
			private ProgressDialog dialog;
			private String user, pass, name;
			private Boolean isformOk = false;

			LoginResponse loginResponse;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(thisContext);
				
				String pass1 = editRegistroPassword.getText().toString();
				String pass2 = editRegistroRepeatPassword.getText().toString();
				
				// On mismatch isformOk stays false and the dialog is never shown.
				if(!pass1.equals(pass2)){
					Toast.makeText(thisContext, getString(R.string.passwords_do_not_match), Toast.LENGTH_SHORT).show();
				}else{
					user = editRegistroEmail.getText().toString();
					pass = editRegistroPassword.getText().toString();
					name = editRegistroName.getText().toString();					
					dialog.show();
					isformOk = true;
				}
			}

			@Override
			protected LoginResponse doInBackground(Void... params) {
				
				if(!isformOk){
					return null;
				}else{
				
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					
					nameValuePairs.add(new BasicNameValuePair("facebook", "0"));
					nameValuePairs.add(new BasicNameValuePair("pushtoken", Globals.GCM_REG_ID));
					nameValuePairs.add(new BasicNameValuePair("tmovil", "android"));
					nameValuePairs.add(new BasicNameValuePair("name", editRegistroName.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("username", editRegistroEmail.getText().toString()));
					nameValuePairs.add(new BasicNameValuePair("pass", editRegistroPassword.getText().toString()));
					
					// news goes as "true" or "false" from the checkbox.
					nameValuePairs.add(new BasicNameValuePair("news", Boolean.toString(checkBoxRegistroNews.isChecked())));
	
					if(editRegistroEmail.getText().toString().length()>0){
						nameValuePairs.add(new BasicNameValuePair("email", editRegistroEmail.getText().toString()));
					}else if(editRegistroEmail.getHint() != null){
						if(editRegistroEmail.getHint().toString().equals(getString(R.string.email))){
							nameValuePairs.add(new BasicNameValuePair("email", ""));
						}else{
							nameValuePairs.add(new BasicNameValuePair("email", editEmail.getHint().toString()));
						}
					}
					
					loginResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/newuserapp.do", nameValuePairs, false, LoginResponse.class);
					if(loginResponse != null){
						if(loginResponse.ok){
							Log.v(TAG, "repeated login OK");
							Globals.isLoggedIn = true;
						}
					}
					
					return loginResponse;
				}
			}
	
			protected void onPostExecute(LoginResponse result) {
				
				if(result != null){
					if(result.ok){
						
						// Clears form fields that may still show a previous user's values before
						// the new account is shown.
						resetControls();
						
						Globals.isLoggedIn = true;
						
						//save password for the current user
						if(loginResponse.iduser != null){
							// The password is remembered only when the reply carries a user id
							// under iduser or id.
							Globals.currentUserPass = pass;
						}else if(loginResponse.id != null){
							Globals.currentUserPass = pass;
						}
												
						//save user/pass into prefs
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				        // Saved under user, pass and user_token: the same keys the login tasks
				        // write, UpdateUsuarioAsyncTask reads the token from, and the logout task
				        // removes.
				        SharedPreferences.Editor editor = prefs.edit();
			            editor.putString("user", user);
			            editor.putString("pass", pass);
			            editor.putString("user_token", result.usrToken);
			            editor.commit();        
			            
			            strName = name;
						txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strName);
						txtHolaPepito.setVisibility(View.VISIBLE);
						trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1a));
						viewFlipper.setDisplayedChild(0); //show the first tab after a successful login
					}else{
						if(result.error != null){
							if(result.error.message != null){
								Toast.makeText(thisContext, result.error.message, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}	
				if (dialog != null) dialog.dismiss();
			}
		}
		
//-------------------LOGIN/LOGOUT--------------------------
		
	  private class LoginAsyncTask extends AsyncTask<String, Void, LoginResponse>{
			
			/**
			 * Email and password login. doInBackground runs the whole chain: login, then on ok the
			 * user's allergens, saved credentials, the profile row copied into the static fields,
			 * favourites, allergens again and push settings. onPostExecute then fills the form
			 * from those statics.
			 */
			private ProgressDialog dialog;
			
			LoginResponse loginResponse;
			MiPerfilResponse miPerfilResponse = null;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(thisContext);
				dialog.show();
			}

			@Override
			protected LoginResponse doInBackground(String... params) {
				
				String login = params[0]; //login will be sent as param
				String password = params[1]; //password will be sent as param
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user", login));
				nameValuePairs.add(new BasicNameValuePair("pass", password));
				nameValuePairs.add(new BasicNameValuePair("pushtoken", Globals.GCM_REG_ID));
				nameValuePairs.add(new BasicNameValuePair("facebook", "0"));
				nameValuePairs.add(new BasicNameValuePair("tmovil", "android"));
				
				loginResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/userloginapp.do", nameValuePairs, false, LoginResponse.class);
				// The password is remembered whenever the reply names a user id, before ok is
				// checked.
				if(loginResponse != null){
					//save password for the current user
					if(loginResponse.iduser != null){
						Globals.currentUserPass = password;
					}else if(loginResponse.id != null){
						Globals.currentUserPass = password;
					}
					if(loginResponse.ok != null){
						if(loginResponse.ok){
							//get the alergenos of the current user
							Util.getUserAlergenos(thisContext);
							
							
							//save user/pass into prefs
							Log.v(TAG, "saving credentials to prefs");
							SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
					        SharedPreferences.Editor editor = prefs.edit();
				            editor.putString("user", login);
				            editor.putString("pass", password);
				            editor.putString("user_token", loginResponse.usrToken);
				            editor.commit();
				            
				            // Profile fetch with no pairs. An ok reply is read from row 0 for
				            // every field.
				            miPerfilResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/listuserapp.do", new ArrayList<NameValuePair>(), true, MiPerfilResponse.class);
				            
				            if(miPerfilResponse != null){
				            	if(miPerfilResponse.ok){
									// strPass takes the password just used, so the profile form
									// shows it.
									strPass = Globals.currentUserPass;
									ActivityHomeDelivery.homeDeliveryUserUrl = miPerfilResponse.rows.get(0).homedeliveryurl;
									ActivityMiPerfil.strName = miPerfilResponse.rows.get(0).name;
									ActivityMiPerfil.strEmail = miPerfilResponse.rows.get(0).email;
									ActivityMiPerfil.strApellidos = miPerfilResponse.rows.get(0).apellidos;
									ActivityMiPerfil.strTelefono = miPerfilResponse.rows.get(0).telefono;
									ActivityMiPerfil.strCodigoPostal = miPerfilResponse.rows.get(0).cp;
									strFecNaci = Util.transformDate(miPerfilResponse.rows.get(0).fecnaci);
									
									if(miPerfilResponse.rows.get(0).arrcumphijo != null){
										arrCumpHijo = new ArrayList<String>(miPerfilResponse.rows.get(0).arrcumphijo);
									}
									
									sexo = miPerfilResponse.rows.get(0).sexo;
									strAvatarPath = miPerfilResponse.rows.get(0).picture;
									
									// A null hijos leaves intHijos as it was.
									if(miPerfilResponse.rows.get(0).hijos != null)
									try {
										intHijos = miPerfilResponse.rows.get(0).hijos;
									} catch (Exception e) {
										intHijos = 0;
									}
									
									//save the autologin data for the Home Delivery url
									ActivityHomeDelivery.homeDeliveryUserUrl = miPerfilResponse.rows.get(0).homedeliveryurl;
								
				            	}                
				            }
				            //get the favorites for this user
				            Util.getParseAndPopulateGlobalFavorites(thisContext);
			            	
				            //reload the user alergenos
				            Util.getUserAlergenos(thisContext);
				            
				            //update the push notification settings
				            registerDevice();
						}
					}
				}
				
		        
				return loginResponse;
			}
	
			/**
			 * The form is refreshed from the statics even when login failed, so it shows whatever
			 * the last successful load stored.
			 */
			protected void onPostExecute(LoginResponse result) {
				
				//set UI controls with the values returned from the server
				
				if(strName != null)
				{
		    		if(strName.length()>0)
		    		{
		    			editName.setHint(strName);
		    		}
		    		else
		    		{
		    			editName.setHint(getString(R.string.name));
		    		}
				}
		    	

		    	if(strEmail != null)
		    	{
		    		if(strEmail.length()>0)
		    		{
		    			editEmail.setHint(strEmail);
		    		}
		    		else
		    		{
		    			editEmail.setHint(getString(R.string.email));
		    		}
		    	}

		    	if(strPass != null)
		    	{
		    		if(strPass.length()>0)
		    		{
		    			editPassword.setText(strPass);
		    		}
		    		else
		    		{
		    			editPassword.setHint(getString(R.string.password));
		    		}
		    	}
		    	
		    	if(strApellidos != null)
		    	{
		    		if(strApellidos.length()>0)
		    		{
		    			editApellidos.setHint(strApellidos);
		    		}
		    		else
		    		{
		    			editApellidos.setHint(getString(R.string.apellidos));
		    		}
		    	}
		    	
		    	if(strTelefono != null)
		    	{
		    		if(strTelefono.length()>0)
		    		{
		    			editTelefonoMobil.setHint(strTelefono);
		    		}
		    		else
		    		{
		    			editTelefonoMobil.setHint(getString(R.string.telefono_mobil));
		    		}
		    	}
		    
		    	if(strCodigoPostal != null)
		    	{
		    		if(strCodigoPostal.length()>0)
		    		{
		    			editCodigoPostal.setHint(strCodigoPostal);
		    		}
		    		else
		    		{
		    			editCodigoPostal.setHint(getString(R.string.codigo_postal));
		    		}
		    	}
		    	
		    	if(strFecNaci != null)
		    	{
		    		if(strFecNaci.length()>0)
		    		{
		    			txtBirthday.setText(strFecNaci);
		    		}
		    		else
		    		{
		    			txtBirthday.setText(getString(R.string.date_of_birth));
		    		}
		    	}
		    		    
		    	if((strAvatarPath != null) && (strAvatarPath.length() > 0))
		    	{

		    		Main.imageLoader.displayImage(strAvatarPath, imgAvatar);
		    		
		    	} else {
		    		
		    		imgAvatar.setImageDrawable(getResources().getDrawable(R.drawable.mi_perfil_avatar));
		    		
		    	}
		    	    	
		    	// The child count doubles as spinner position.
		    	spinnerNumeroDeHijos.setSelection(intHijos);
		    	
				if(sexo != null){
					if(sexo.equals("1")) radio_hombre.setChecked(true); else if(sexo.equals("2")) radio_mujer.setChecked(true);
				}
				
				
				if(result != null){
					
					if(result.ok){
						
						if(result.user != null){
							txtHolaPepito.setVisibility(View.VISIBLE);
							txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strName);
						}
						
						// Password fields are shown for email logins; the Facebook login hides
						// them.
						editPassword.setVisibility(View.VISIBLE);
				    	editRepeatPassword.setVisibility(View.VISIBLE);
				    	editRepeatPassword2.setVisibility(View.VISIBLE);
						txtSpaceRepeatPass.setVisibility(View.VISIBLE);
						txtSpaceRepeatPass2.setVisibility(View.VISIBLE);
				    	
				    	Globals.isLoggedIn = true;
						trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1a));
				    	
				    	//also set in the user alergenos
				    	if(Globals.isLoggedIn){
				    		updateAlergenosCheckBoxes();
				    	}
				    	
				    	if(miPerfilResponse != null){
			            	if(miPerfilResponse.ok){
		            		    // The province comes from this task's own profile response and is
		            		    // stored statically for later onCreate calls.
		            		    provinciaIndex = getProvinciaIndex(miPerfilResponse.rows.get(0).provincia);
			            		spinnerProvincia.setSelection(provinciaIndex);
			            		
			            	}
				    	}
				    	viewFlipper.setDisplayedChild(0); //show the first tab after a successful login
					}else if(result.error != null){
						if(result.error.message != null){
							// A failure with a message logs the user out in the UI. A failure
							// without an error object changes nothing but the dialog.
							txtHolaPepito.setVisibility(View.INVISIBLE);
							Globals.isLoggedIn = false;
							Toast.makeText(thisContext, result.error.message, Toast.LENGTH_SHORT).show();
							trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1));
						}
					}	
				}else{
					// A null reply, such as a failed request, counts as logged out.
					Log.e(TAG, "login response is null");
					txtHolaPepito.setVisibility(View.INVISIBLE);
					Globals.isLoggedIn = false;
				}
					
				if (dialog != null) dialog.dismiss();
			}
		}
	
	  private class LoginFacebookAsyncTask extends AsyncTask<Void, Void, LoginResponse>{
			
			/**
			 * Logs in with the Facebook id and token. When the backend answers ok with its own
			 * user and pass, a second Util.login with those credentials replaces loginResponse,
			 * and on ok those credentials and its token are saved. Profile, favourites, allergens
			 * and push settings then load as in LoginAsyncTask.
			 */
			private ProgressDialog dialog;
			
			LoginResponse loginResponse;
			private MiPerfilResponse miPerfilResponse = null;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(thisContext);
				dialog.show();
			}

			@Override
			protected LoginResponse doInBackground(Void... params) {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("idf", fbIdf));
				nameValuePairs.add(new BasicNameValuePair("token", fbToken));
				nameValuePairs.add(new BasicNameValuePair("pushtoken", Globals.GCM_REG_ID));
				nameValuePairs.add(new BasicNameValuePair("facebook", "1"));
				nameValuePairs.add(new BasicNameValuePair("tmovil", "android"));
				
				loginResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/userloginapp.do", nameValuePairs, false, LoginResponse.class);
				if(loginResponse == null){
					//do nothing here. deal with null response on onPostExecute
				}else{
		 			if(loginResponse.ok != null){
						if(loginResponse.ok){
							// Without user and pass in the reply, the first response is kept and
							// nothing goes to preferences, but the profile is still fetched.
							if(loginResponse.user != null && loginResponse.pass != null){
								String fbUser = loginResponse.user;
								String fbPass = loginResponse.pass;
								loginResponse = Util.login(loginResponse.user, loginResponse.pass, thisContext);

								if(loginResponse == null){
									//Do not do anything here. Will deal with null response in onPostExecute
								}else{
									if(loginResponse.ok != null){
										if(loginResponse.ok){
											//save user/pass into prefs
											Log.v(TAG, "saving FB credentials to prefs");
											SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
									        SharedPreferences.Editor editor = prefs.edit();
								            editor.putString("user", fbUser);
								            editor.putString("pass", fbPass);
								            editor.putString("user_token", loginResponse.usrToken);
								            editor.commit();
								        }
									}
								}
													
							}				
				            // The profile is fetched whenever the first login was ok, even if the
				            // second login failed; onPostExecute still judges by the final
				            // loginResponse.
				            miPerfilResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/listuserapp.do", new ArrayList<NameValuePair>(), true, MiPerfilResponse.class);
				            
				            if(miPerfilResponse == null){
				            	//do not do anything here. will deal with null response in onPostExecute
				            }else{
					            if(miPerfilResponse.ok){
									ActivityHomeDelivery.homeDeliveryUserUrl = miPerfilResponse.rows.get(0).homedeliveryurl;
									ActivityMiPerfil.strEmail = miPerfilResponse.rows.get(0).email;
									ActivityMiPerfil.strApellidos = miPerfilResponse.rows.get(0).apellidos;
									ActivityMiPerfil.strTelefono = miPerfilResponse.rows.get(0).telefono;
									ActivityMiPerfil.strCodigoPostal = miPerfilResponse.rows.get(0).cp;
									strFecNaci = Util.transformDate(miPerfilResponse.rows.get(0).fecnaci);
									sexo = miPerfilResponse.rows.get(0).sexo;
									strAvatarPath = miPerfilResponse.rows.get(0).picture;
									
									strName = miPerfilResponse.rows.get(0).name;
									// Facebook users are greeted with the backend profile name.
									strFBUserName = ActivityMiPerfil.strName;
									//get the cumpleanios hijos
									if(miPerfilResponse.rows.get(0).arrcumphijo != null){
										arrCumpHijo = new ArrayList<String>(miPerfilResponse.rows.get(0).arrcumphijo);
									}
									
									//get the number of hijos
									if(miPerfilResponse.rows.get(0).hijos != null)
									try {
										intHijos = miPerfilResponse.rows.get(0).hijos;
									} catch (Exception e) {
										intHijos = 0;
									}
									
									//save the autologin data for the Home Delivery url
									ActivityHomeDelivery.homeDeliveryUserUrl = miPerfilResponse.rows.get(0).homedeliveryurl;
								
				            	}
				            }
				            
				            //get the favorites for this user
				            Util.getParseAndPopulateGlobalFavorites(thisContext);
			            	
				            //reload the user alergenos
				            Util.getUserAlergenos(thisContext);
				            
				            //update the push notification settings
				            registerDevice();
				            
						}
					}
		 			
				}
				
		        
				return loginResponse;
			}
	
			protected void onPostExecute(LoginResponse result) {
				
				//set UI controls with the values returned from the server
				if(result != null){
					// Boolean.TRUE.equals treats a null ok as failure.
					if(!Boolean.TRUE.equals(result.ok)){
						txtHolaPepito.setVisibility(View.INVISIBLE);
						Globals.isLoggedIn = false;
						if(result.error != null && result.error.message != null) Toast.makeText(thisContext, result.error.message, Toast.LENGTH_SHORT).show();
						trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1));
					}else{
						Log.v(TAG, "FB login response ok");
				    					    	
				    	// Facebook accounts get no password fields on the profile screen.
				    	editPassword.setVisibility(View.GONE);
				    	editRepeatPassword.setVisibility(View.GONE);
				    	editRepeatPassword2.setVisibility(View.GONE);
						txtSpaceRepeatPass.setVisibility(View.GONE);
						txtSpaceRepeatPass2.setVisibility(View.GONE);
				    	
						if((strAvatarPath != null) && (strAvatarPath.length() > 0))
				    	{
				    		Main.imageLoader.displayImage(strAvatarPath, imgAvatar);
				    	} else {
				    		imgAvatar.setImageDrawable(getResources().getDrawable(R.drawable.mi_perfil_avatar));
				    	}
						
						if(result.user != null){
							txtHolaPepito.setVisibility(View.VISIBLE);
							txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strName);
						}
						Globals.isLoggedIn = true;
				    	trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1a));
						
				    	//also set in the user alergenos
				    	if(Globals.isLoggedIn){
				    		updateAlergenosCheckBoxes();
				    	}
				    	viewFlipper.setDisplayedChild(0); //show the first tab after a successful login
				    
				    	// A null static stops this block at that field through the
				    	// NullPointerException catch; fields after it keep their previous hints.
				    	try{
				        	if(strName.length()>0) 	editName.setHint(strName);	else editName.setHint(getString(R.string.name));
				        	if(strEmail.length()>0) editEmail.setHint(strEmail); else editEmail.setHint(getString(R.string.email));
				        	
				        	if(strPass != null)
					    	{
					    		if(strPass.length()>0)
					    		{
					    			editPassword.setText(strPass);
					    		}
					    		else
					    		{
					    			editPassword.setHint(getString(R.string.password));
					    		}
					    	}
				        
				        	if(strApellidos.length()>0) editApellidos.setHint(strApellidos); else editApellidos.setHint(getString(R.string.apellidos));
				        	if(strTelefono.length()>0) editTelefonoMobil.setHint(strTelefono); else editTelefonoMobil.setHint(getString(R.string.telefono_mobil));
				        	if(strCodigoPostal.length()>0) editCodigoPostal.setHint(strCodigoPostal); else editCodigoPostal.setHint(getString(R.string.codigo_postal));
				        	if(strFecNaci.length()>0) txtBirthday.setText(strFecNaci); else txtBirthday.setText(getString(R.string.date_of_birth));
				        			        	
				    	} catch(NullPointerException npe){
				    		npe.printStackTrace();
				    	}
				    	
				    	spinnerNumeroDeHijos.setSelection(intHijos);
				    	
				    	if(miPerfilResponse != null){
			            	if(miPerfilResponse.ok){
			            		provinciaIndex = getProvinciaIndex(miPerfilResponse.rows.get(0).provincia);
			            		spinnerProvincia.setSelection(provinciaIndex);
			            	}
				    	}
						//radio button: hombre, mujer
				    	if("1".equals(sexo)){
				    		// Constant-first equals handles a null sexo.
				    		radio_hombre.setChecked(true);
				    	}else if("2".equals(sexo)){
				    		radio_mujer.setChecked(true);
				    	}
		
					}	
				}else{
					Log.e(TAG, "login response is null");
					txtHolaPepito.setVisibility(View.INVISIBLE);
					Globals.isLoggedIn = false;
				}
					
				if (dialog != null) dialog.dismiss();
			}
		}
	  
	  /**
	   * Creates a backend account from the Graph profile fields gathered by setFacebookUserData.
	   * On ok it stores the returned user, pass and token and loads the avatar path from the new
	   * profile.
	   */
	  @SuppressLint("SimpleDateFormat")
	  private class RegisterFacebookUserAsyncTask extends AsyncTask<Void, Void, FacebookRegisterResponse>{
			
			private ProgressDialog dialog;
			
			FacebookRegisterResponse facebookRegisterResponse;

			@Override
			protected void onPreExecute() {
				// Cleared first, so a new account without a usable picture shows the default
				// avatar instead of an earlier user's path.
				strAvatarPath = "";
				dialog = new ProgressDialog(thisContext);
				dialog.show();
			}

			@Override
			protected FacebookRegisterResponse doInBackground(Void... params) {
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				
				nameValuePairs.add(new BasicNameValuePair("facebook", "1"));
				nameValuePairs.add(new BasicNameValuePair("pushtoken", Globals.GCM_REG_ID));
				nameValuePairs.add(new BasicNameValuePair("token", fbToken));
				nameValuePairs.add(new BasicNameValuePair("idf", fbIdf));
				nameValuePairs.add(new BasicNameValuePair("tmovil", "android"));
				nameValuePairs.add(new BasicNameValuePair("email", strFbEmail));
				nameValuePairs.add(new BasicNameValuePair("name", strFbName));
				nameValuePairs.add(new BasicNameValuePair("apellidos", strFbApellidos));
				nameValuePairs.add(new BasicNameValuePair("provincia", strFbProvincia));
				
				nameValuePairs.add(new BasicNameValuePair("news", Boolean.toString(checkBoxRegistroNews.isChecked())));
				
				// Graph birthdays come as month/day/year, and the backend gets year/month/day,
				// both zero-padded. An empty or differently shaped birthday fails parsing, and
				// fecnaci is sent empty.
				DateFormat df1 = new SimpleDateFormat("MM/dd/yyyy");
				DateFormat df2 = new SimpleDateFormat("yyyy/MM/dd");
				String fecnaci = "";
				try {
					Date dateBirthday = df1.parse(strFbFecnaci);
					fecnaci = df2.format(dateBirthday);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				nameValuePairs.add(new BasicNameValuePair("fecnaci", fecnaci));
				// Graph gender maps to the codes used elsewhere: male gives 1, female 2, anything
				// else 0.
				if(strFbSexo.equals("male")) nameValuePairs.add(new BasicNameValuePair("sexo", "1"));
				else if(strFbSexo.equals("female")) nameValuePairs.add(new BasicNameValuePair("sexo", "2"));
				else nameValuePairs.add(new BasicNameValuePair("sexo", "0"));
				
				
				facebookRegisterResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/newfacebookuserapp.do", nameValuePairs, false, FacebookRegisterResponse.class);
				
				if(facebookRegisterResponse == null){
					//do nothing. will deal with null response in onPostExecute
				}else{
					if(facebookRegisterResponse.ok){
						
						// Set in the background, so the logged-in state holds before onPostExecute
						// runs.
						Globals.isLoggedIn = true;
						//save user/pass into prefs
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				        SharedPreferences.Editor editor = prefs.edit();
			            editor.putString("user", facebookRegisterResponse.user);
			            editor.putString("pass", facebookRegisterResponse.pass);
			            editor.putString("user_token", facebookRegisterResponse.usrToken);
			            editor.commit();
			            
			            nameValuePairs = new ArrayList<NameValuePair>();
			            MiPerfilResponse miPerfilResponse = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/listuserapp.do", nameValuePairs, true, MiPerfilResponse.class);
			            
			            // Every link is checked because the profile call can fail after a
			            // successful registration. Only a picture longer than two characters
			            // replaces the cleared path.
			            if(miPerfilResponse != null && miPerfilResponse.rows != null && miPerfilResponse.rows.size() > 0 && miPerfilResponse.rows.get(0) != null){
			            	ActivityHomeDelivery.homeDeliveryUserUrl = miPerfilResponse.rows.get(0).homedeliveryurl;
			            	if((miPerfilResponse.rows.get(0).picture != null) && (miPerfilResponse.rows.get(0).picture.length()>2)){
			            		strAvatarPath = miPerfilResponse.rows.get(0).picture;
			            	}
			            }
					}else{
						Log.e(TAG, "!facebookRegisterResponse.ok");
						// A fresh response carrying only ok=false and the server's error, so
						// onPostExecute sees nothing else from the failed reply.
						FacebookRegisterResponse randomObject = new FacebookRegisterResponse();
						randomObject.ok = false;
						randomObject.error = facebookRegisterResponse.error;
						facebookRegisterResponse = randomObject;
					}
				}
				
				return facebookRegisterResponse;
			}
	
			protected void onPostExecute(FacebookRegisterResponse result) {
				
				//set UI controls with the values returned from the server
				if(result != null){
					if(result.ok){
						
						resetControls();
						
						Globals.isLoggedIn = true;
						trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1a));
						// Greets with the Graph first name captured in onSessionStateChange.
						txtHolaPepito.setText(getResources().getString(R.string.hallo)+" "+strFBUserName);
						txtHolaPepito.setVisibility(View.VISIBLE);
						
						viewFlipper.setDisplayedChild(0); //show the first tab after a successful login
						
						// Name and email hints come from the Graph data, not from the backend
						// profile.
						if(strFBUserName != null){
							if(strFBUserName.length()>0){
								editName.setHint(strFBUserName);
							}else{
								editName.setHint(getString(R.string.name));
							}
						}
						if(strFbEmail != null){
							if(strFbEmail.length()>0){
								editEmail.setHint(strFbEmail);
							}else{
								editEmail.setHint(getString(R.string.email));
							}
						}
						if((strAvatarPath != null) && (strAvatarPath.length() > 0))
				    	{
				    		Main.imageLoader.displayImage(strAvatarPath, imgAvatar);
				    	} else {
				    		imgAvatar.setImageDrawable(getResources().getDrawable(R.drawable.mi_perfil_avatar));
				    	}
						
					}else{
						if(result.error != null){
							if(result.error.message != null){
								Toast.makeText(thisContext, result.error.message, Toast.LENGTH_LONG).show();
							}
						}
					}	
				}else{
					Log.e(TAG, "response is null");
				}
				if (dialog != null) dialog.dismiss();
			}
		}
		
	  /**
	   * Maps a province name to its position in the province spinner by case-insensitive
	   * comparison: "madrid" gives 33 and "Barcelona" gives 9. A null name, "Sin Provincia" and
	   * any unlisted name give 0. Accented names must match with the accent, so an unaccented
	   * spelling of one of them also gives 0. A new province needs a branch here at the same
	   * position as in the spinner array.
	   */
	  public static int getProvinciaIndex(String provincia)
	  {
		  int iRetval = 0;
		  
		  if(provincia == null) return iRetval;
		  if(provincia.equalsIgnoreCase("Sin Provincia")) return iRetval;
		  
		  if(provincia.equalsIgnoreCase("A CORU\u00d1A"))
			  iRetval = 1;
		  else if(provincia.equalsIgnoreCase("\u00c1LAVA"))
			  iRetval = 2;
		  else if(provincia.equalsIgnoreCase("ALBACETE"))
			  iRetval = 3;
		  else if(provincia.equalsIgnoreCase("ALICANTE"))
			  iRetval = 4;
		  else if(provincia.equalsIgnoreCase("ALMERIA"))
			  iRetval = 5;
		  else if(provincia.equalsIgnoreCase("ASTURIAS"))
			  iRetval = 6;
		  else if(provincia.equalsIgnoreCase("AVILA"))
			  iRetval = 7;
		  else if(provincia.equalsIgnoreCase("BADAJOZ"))
			  iRetval = 8;
		  else if(provincia.equalsIgnoreCase("BARCELONA"))
			  iRetval = 9;
		  else if(provincia.equalsIgnoreCase("BURGOS"))
			  iRetval = 10;
		  else if(provincia.equalsIgnoreCase("CACERES"))
			  iRetval = 11;
		  else if(provincia.equalsIgnoreCase("CADIZ"))
			  iRetval = 12;
		  else if(provincia.equalsIgnoreCase("CANTABRIA"))
			  iRetval = 13;
		  else if(provincia.equalsIgnoreCase("CASTELLON DE LA PLANA"))
			  iRetval = 14;
		  else if(provincia.equalsIgnoreCase("CEUTA"))
			  iRetval = 15;
		  else if(provincia.equalsIgnoreCase("CIUDAD REAL"))
			  iRetval = 16;
		   else if(provincia.equalsIgnoreCase("C\u00d3RDOBA"))
			  iRetval = 17;
		  else if(provincia.equalsIgnoreCase("CUENCA"))
			  iRetval = 18;
		  else if(provincia.equalsIgnoreCase("DONOSTIA"))
			  iRetval = 19;
		  else if(provincia.equalsIgnoreCase("GIRONA"))
			  iRetval = 20;
		  else if(provincia.equalsIgnoreCase("GRANADA"))
			  iRetval = 21;
		  else if(provincia.equalsIgnoreCase("GUADALAJARA"))
			  iRetval = 22;
		  else if(provincia.equalsIgnoreCase("GUIPUZCOA"))
			  iRetval = 23;
		  else if(provincia.equalsIgnoreCase("HUELVA"))
			  iRetval = 24;
		  else if(provincia.equalsIgnoreCase("HUESCA"))
			  iRetval = 25;
		  else if(provincia.equalsIgnoreCase("ILLES BALEARS"))
			  iRetval = 26;
		  else if(provincia.equalsIgnoreCase("JAEN"))
			  iRetval = 27;
		  else if(provincia.equalsIgnoreCase("LA RIOJA"))
			  iRetval = 28;
		  else if(provincia.equalsIgnoreCase("LAS PALMAS"))
			  iRetval = 29;
		  else if(provincia.equalsIgnoreCase("LEON"))
			  iRetval = 30;
		  else if(provincia.equalsIgnoreCase("LLEIDA"))
			  iRetval = 31;
		  else if(provincia.equalsIgnoreCase("LUGO"))
			  iRetval = 32;
		  else if(provincia.equalsIgnoreCase("MADRID"))
			  iRetval = 33;
		  else if(provincia.equalsIgnoreCase("MALAGA"))
			  iRetval = 34;
		  else if(provincia.equalsIgnoreCase("MELILLA"))
			  iRetval = 35;
		  else if(provincia.equalsIgnoreCase("MURCIA"))
			  iRetval = 36;
		  else if(provincia.equalsIgnoreCase("NAVARRA"))
			  iRetval = 37;
		  else if(provincia.equalsIgnoreCase("OURENSE"))
			  iRetval = 38;
		  else if(provincia.equalsIgnoreCase("PALENCIA"))
			  iRetval = 39;
		  else if(provincia.equalsIgnoreCase("PONTEVEDRA"))
			  iRetval = 40;
		  else if(provincia.equalsIgnoreCase("SALAMANCA"))
			  iRetval = 41;
		  else if(provincia.equalsIgnoreCase("SANTA CRUZ DE TENERIFE"))
			  iRetval = 42;
		  else if(provincia.equalsIgnoreCase("SEGOVIA"))
			  iRetval = 43;
		  else if(provincia.equalsIgnoreCase("SEVILLA"))
			  iRetval = 44;
		  else if(provincia.equalsIgnoreCase("TARRAGONA"))
			  iRetval = 45;
		  else if(provincia.equalsIgnoreCase("TERUEL"))
			  iRetval = 46;
		  else if(provincia.equalsIgnoreCase("TOLEDO"))
			  iRetval = 47;
		  else if(provincia.equalsIgnoreCase("VALENCIA"))
			  iRetval = 48;
		  else if(provincia.equalsIgnoreCase("VALLADOLID"))
			  iRetval = 49;
		  else if(provincia.equalsIgnoreCase("VIZCAYA"))
			  iRetval = 50;
		  else if(provincia.equalsIgnoreCase("ZAMORA"))
			  iRetval = 51;
		  else if(provincia.equalsIgnoreCase("ZARAGOZA"))
			  iRetval = 52;
		  return iRetval;
		  
	  }
	  
	  /**
	   * Logs out: the Facebook session is closed and its token cleared on the UI thread first,
	   * then the backend logout runs.
	   */
	  private class LogOutAsyncTask extends AsyncTask<Void, Void, Void>{
			
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				dialog = new ProgressDialog(thisContext);
				dialog.show();
				
				// getSession comes from FacebookActivity; clearing the token means the next
				// Facebook login starts a new session.
				Session s = getSession();
                if (s != null) {
                    s.closeAndClearTokenInformation();
                }
			}

			@Override
			protected Void doInBackground(Void... params) {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				LoginResponse response = Util.callHomeriaAPI(thisContext, "https://www.delivery-app.example/userlogoutapp.do", nameValuePairs, true, LoginResponse.class);
				
				try{
					// A null response counts as failure and leaves the user logged in.
					Boolean ok = response != null && response.ok ? true : false;

					if(ok){ 
						Globals.isLoggedIn = false;
						//delete the credentials from Prefs
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(thisContext);
				        SharedPreferences.Editor editor = prefs.edit();
			            editor.remove("user");
			            editor.remove("pass");
			            editor.remove("user_token");
				        editor.commit();
				        
				        // Only after a successful logout: the stored credentials are gone,
				        // Util.login(thisContext) logs in again without them, and the home
				        // delivery URL is cleared.
				        LoginResponse lr = Util.login(thisContext);
				        if(lr != null){
				        	Log.v(TAG, "logged in again with defautl user/pass: "+lr.toString());
				        }
				        
				        ActivityHomeDelivery.homeDeliveryUserUrl = "";
					}
				} catch (Exception e) {
					e.printStackTrace();
				}	        
				return null;
			}

			protected void onPostExecute(Void result) {
				// Branches on Globals.isLoggedIn as doInBackground left it. After a successful
				// logout the profile UI, favourites and allergen selections are reset; otherwise
				// the row keeps the logged-in background.
				if(!Globals.isLoggedIn){
			    	editPassword.setVisibility(View.VISIBLE);
			    	editRepeatPassword.setVisibility(View.VISIBLE);
			    	editRepeatPassword2.setVisibility(View.VISIBLE);
					txtSpaceRepeatPass.setVisibility(View.VISIBLE);
					txtSpaceRepeatPass2.setVisibility(View.VISIBLE);
					
					//the default user login is done in doInBackground
					
					trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1));
		    		txtHolaPepito.setVisibility(View.INVISIBLE);
		    		imgAvatar.setImageDrawable(getResources().getDrawable(R.drawable.mi_perfil_avatar));
		    		ActivityHomeDelivery.homeDeliveryUserUrl = "";
		    		ActivityHomeDelivery.firstLoad = true;
		    		Globals.listOfFavoritesForThisUser.clear();
		    		
		    		//uncheck the alergenos related to this user
		    		for(AlergenosTableItem ati: Globals.globalAlergenosTable){
		    			// Every allergen is unmarked before the rebuild, so the table shows none
		    			// checked and the id set is emptied.
		    			ati.isForCurrentUser = false;
		    		}
		    		
		    		updateAlergenosCheckBoxes();
		    	}else{
		    		trLoginRegistro.setBackgroundDrawable(getResources().getDrawable(R.drawable.pref1a));
		    	}
				// The menu is shown after either outcome.
				viewFlipper.setDisplayedChild(0); //show the first tab after a successful logout
				if (dialog != null) dialog.dismiss();
			}
	  }
		  
	  private class RecoverPasswordAsyncTask extends AsyncTask<Void, Void, String>{
			
			private ProgressDialog dialog;

			@Override
			protected void onPreExecute() {
				// Asks the backend to regenerate the password for the email typed on the login
				// screen, then shows the confirmation string or the server's error message.
				dialog = new ProgressDialog(thisContext);
				dialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("correoelec", editLoginEmail.getText().toString()));

				String responseString = Util.callHomeriaAPIString(thisContext, "https://www.delivery-app.example/regenerateuserpasswordapp.do", nameValuePairs, true);
				
				return responseString;
			}

			protected void onPostExecute(String response) {
				
				try{
					JSONObject object = (JSONObject) new JSONTokener(response).nextValue();
					Boolean ok = object.getBoolean("ok");
					
					if(!ok){
						// Error replies nest the message inside an error object.
						String errorMessage = object.getJSONObject("error").getString("message");
						Toast.makeText(thisContext, errorMessage, Toast.LENGTH_SHORT).show();
						
					}else{
						Toast.makeText(thisContext, getString(R.string.te_hemos_enviado_mail), Toast.LENGTH_SHORT).show();
						
					}
					
				} catch (JSONException e){
					e.printStackTrace();
					Toast.makeText(thisContext, "Server error.", Toast.LENGTH_SHORT).show();
				} catch (ClassCastException cce){
					cce.printStackTrace();
					Toast.makeText(thisContext, "Server error.", Toast.LENGTH_SHORT).show();
				}
				
				if (dialog != null) dialog.dismiss();
			}
	}		  
	
	//MIS FAVORITOS
	  ArrayList<BurgerMenuItem> arrayOfFavoriteItems = new ArrayList<BurgerMenuItem>();
		/**
		 * arrayOfFavoriteItems backs the grid adapter. currentProduct is the favourite opened on
		 * the product sheet and is used by the favourite toggle, the nutrition screen and the
		 * share actions.
		 */
		GridViewFavoritesAdapter favoritesGridAdapter;
		ImageButton btnFavoritesProducto, btnShareProducto;
		ImageView imgProducto;
		GridView gridViewFavorites;
		BurgerMenuItem currentProduct;
		TextView txtEsteProductoPuedeContener;
		
	  /**
	   * Reloads favourites into Globals through Util.getParseAndPopulateGlobalFavorites, then
	   * turns each Product into a grid item. When that call reports failure, "Server error." is
	   * returned and the grid keeps its old items.
	   */
	  private class GetFavoritesAsyncTask extends AsyncTask<Void, Void, String>{
		
		private ArrayList<BurgerMenuItem> newItems = new ArrayList<BurgerMenuItem>();
		
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(thisContext);
			dialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {

			if(Util.getParseAndPopulateGlobalFavorites(ActivityMiPerfil.this)){
				newItems.clear();
				
				for(Product p : Globals.listOfFavoritesForThisUser){
					BurgerMenuItem bmi = new BurgerMenuItem();
					bmi.id = p.id;
					// Lists are copied so grid items do not share them with the Products in
					// Globals.
					if(p.arralerge!=null) bmi.arralerge = new ArrayList<Integer>(p.arralerge);
					if(p.arrcate!=null) bmi.arrcate = new ArrayList<Integer>(p.arrcate);
					bmi.nombre = p.nombre;
					bmi.Descripcion = p.Descripcion;
					bmi.ingredientes = new ArrayList<String>(p.ingredientes);
					bmi.Infprodu = p.Infprodu;
					bmi.recomendacion = p.recomendacion;
					bmi.thumbnailLink = p.thumbnail;
					bmi.imageLink = p.picture;
					
					newItems.add(bmi);
				}
					
				// One to three favourites are padded with empty items up to eight cells, so three
				// real items get five empties. Zero favourites, or four and more, are left
				// unpadded.
				if(newItems.size() > 0) 
					if(newItems.size() < 4){
						int currSize = newItems.size();
					//fill grid with empty items up to a total of 8
						for(int i=0; i<8-currSize; i++){
							BurgerMenuItem emptyItem = new BurgerMenuItem();
							emptyItem.isEmpty = true;
			    			newItems.add(emptyItem);
						}	
				}			
				return null;
			}else{
				return "Server error.";
			}
		}
				

		protected void onPostExecute(String error) {
			
			// Items are swapped on the UI thread, since the adapter reads this list during layout.
			if(error == null){
				arrayOfFavoriteItems.clear();
				arrayOfFavoriteItems.addAll(newItems);
			}
			// Notified even on failure, which just redraws the old items.
			favoritesGridAdapter.notifyDataSetChanged();
			if (dialog != null) dialog.dismiss();
		}
		
	}
		  
	  
	  
	  
//GRID VIEW ADAPTER STARTS HERE
		public class GridViewFavoritesAdapter extends BaseAdapter{
		    /**
		     * Thumbnail loading options: memory and disk caching, in-sample decoding and RGB_565
		     * bitmaps. FakeBitmapDisplayer leaves showing the bitmap to the listener in getView.
		     */
		    DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.displayer(new FakeBitmapDisplayer())
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		    
		    public final int getCount() {
		        return arrayOfFavoriteItems.size();
		    }

		    public final Object getItem(int position) {
		        return arrayOfFavoriteItems.get(position);
		    }

		    /**
		     * The position doubles as the item id.
		     */
		    public final long getItemId(int position) {
		        return position;
		    }

		    public View getView(int position, View convertView, ViewGroup parent) {
		  	 
		        ImageView i;

		        // New cells are squares half the display width; recycled views keep the size they
		        // were created with.
		        if (convertView == null) {
		        	Display display = getWindowManager().getDefaultDisplay();
		    		int width = display.getWidth();
		            i = new ImageView(ActivityMiPerfil.this);
		            i.setLayoutParams(new GridView.LayoutParams(width/2, width/2));
		        } else {
		            i = (ImageView) convertView;
		        }
		        BurgerMenuItem info = arrayOfFavoriteItems.get(position);
		        
		        if(info.isEmpty){
		        	i.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.empty_product_fav));
		        }else{
		        	// Cleared before loading, so a recycled cell does not show the previous item's
		        	// picture while the new one loads.
		        	i.setImageBitmap(null);
		        	String imageUrl = "https://cms.menu-app.example" + Util.getImageUrlForGrid(info.thumbnailLink, thisContext);
		        	final ImageView view = i;

		        	Main.imageLoader.loadImage(ActivityMiPerfil.this, imageUrl, null, options, new ImageLoadingListener() {
					
						@Override
						public void onLoadingStarted() {}
					
						@Override
						public void onLoadingFailed(FailReason arg0) {
							Bitmap bitmapEmptySection = BitmapFactory.decodeResource(getResources(), R.drawable.empty_product_fav);
							view.setImageBitmap(bitmapEmptySection);
						}
						
						@Override
						public void onLoadingComplete(Bitmap loadedImage) {
							// Loaded thumbnails go through Util.getGridReadyBitmap before display;
							// a failed load shows the empty product image.
							view.setImageBitmap(Util.getGridReadyBitmap(loadedImage, false, thisContext));
						}
						
						@Override
						public void onLoadingCancelled() {}
					});
				
		        }
		        
		        return i;
		    }
		}
//GRID VIEW ADAPTER ENDS HERE		  
	  
	  private void registerDevice(){
			// Reads both checkboxes into the string flags, then sends them. The login tasks call
			// this after a successful login.
			if(checkBoxProductosNuevos.isChecked()){
				strProductosNuevos = "1";
			}else{
				strProductosNuevos = "0";
			}
			if(checkBoxPromocion.isChecked()){
				strPromocion = "1";
			}else{
				strPromocion = "0";
			}
			
			RegisterDevicePushAsyncTask taskDevice = new RegisterDevicePushAsyncTask();
			taskDevice.execute();
	  }

	    /**
	     * Copies the static profile values into the profile form with the same hint-or-placeholder
	     * rule as onCreate, and shows the password fields. Called when the profile screen opens
	     * and when onResume finds bUpdateProfile set.
	     */
	    public void updateProfileUI(){
	    	if(strName != null)
	    	{
	    		if(strName.length()>0)
	    		{
	    			editName.setHint(strName);
	    		}
	    		else
	    		{
	    			editName.setHint(getString(R.string.name));
	    		}
	    	}
	    	if(strEmail != null)
	    	{
	    		if(strEmail.length()>0)
	    		{
	    			editEmail.setHint(strEmail);
	    		}
	    		else
	    		{
	    			editEmail.setHint(getString(R.string.email));
	    		}
	    	}
	    	if(strPass != null)
	    	{
	    		if(strPass.length()>0)
	    		{
	    			editPassword.setText(strPass);
	    		}
	    		else
	    		{
	    			editPassword.setHint(getString(R.string.password));
	    		}
	    	}

	    	if(strApellidos != null)
	    	{
	    		if(strApellidos.length()>0)
	    		{
	    			editApellidos.setHint(strApellidos);
	    		}
	    		else
	    		{
	    			editApellidos.setHint(getString(R.string.apellidos));
	    		}
	    	}
	    	if(strTelefono != null)
	    	{
	    		if(strTelefono.length()>0)
	    		{
	    			editTelefonoMobil.setHint(strTelefono);
	    		}
	    		else
	    		{
	    			editTelefonoMobil.setHint(getString(R.string.telefono_mobil));
	    		}
	    	}
	    	if(strCodigoPostal != null)
	    	{
	    		if(strCodigoPostal.length()>0)
	    		{
	    			editCodigoPostal.setHint(strCodigoPostal);
	    		}
	    		else
	    		{
	    			editCodigoPostal.setHint(getString(R.string.codigo_postal));
	    		}
	    	}
	    	
	    	if(strFecNaci != null)
	    	{
	    		if(strFecNaci.length()>0)
	    		{
	    			txtBirthday.setText(strFecNaci);
	    		}
	    		else
	    		{
	    			txtBirthday.setText(getString(R.string.date_of_birth));
	    		}
	    	}
	    	       
	    	if((strAvatarPath != null) && (strAvatarPath.length() > 0)){

	    		Main.imageLoader.displayImage(strAvatarPath, imgAvatar);
	    		
	    	} else {
	    		
	    		imgAvatar.setImageDrawable(getResources().getDrawable(R.drawable.mi_perfil_avatar));
	    		
	    	}
	    	
	    	// A changed position fires the hijos listener, which rebuilds the date rows.
	    	spinnerNumeroDeHijos.setSelection(intHijos);
	    	
			if(sexo != null){
				if(sexo.equals("1")) radio_hombre.setChecked(true); else if(sexo.equals("2")) radio_mujer.setChecked(true);
			}
	    	
	    	// The fields are made visible again here, including after a Facebook login hid them.
	    	editPassword.setVisibility(View.VISIBLE);
	    	editRepeatPassword.setVisibility(View.VISIBLE);
	    	editRepeatPassword2.setVisibility(View.VISIBLE);
			txtSpaceRepeatPass.setVisibility(View.VISIBLE);
			txtSpaceRepeatPass2.setVisibility(View.VISIBLE);
	    	
	    	spinnerProvincia.setSelection(provinciaIndex);
	    }
	    
	    /**
	     * Clears sex, postal code, phone, surname and birthday so a newly registered account does
	     * not show a previous user's values; name, email and password are left alone.
	     */
	    private void resetControls(){
			radio_hombre.setChecked(false);
			radio_mujer.setChecked(false);
			editCodigoPostal.setHint(getString(R.string.codigo_postal));
			editTelefonoMobil.setHint(getString(R.string.telefono_mobil));
			editApellidos.setHint(getString(R.string.apellidos));
			txtBirthday.setText(getString(R.string.date_of_birth));

		}
	  
	  /**
	   * Managed dialogs: the activity builds each id once and reuses it. The item index picks the
	   * target: 0 Facebook, 1 the share-link web page, 2 mail.
	   */
	  @Override
		protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			
			switch(id) {
		    case DIALOG_LIST:
		    	dialog = new AlertDialog.Builder(this)
				.setTitle("")
				.setItems(R.array.select_dialog_items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						switch(which){
						case 0: shareAppWithFacebook(); break;
						case 1: shareAppWithTuenti(); break;
						case 2: shareAppWithMail(); break;
						default: break;
						}
						
					}
				})
				.create();
		      break;
		    case DIALOG_LIST_FAVORITO:
		    	dialog = new AlertDialog.Builder(this)
				.setTitle("")
				.setItems(R.array.select_dialog_items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						switch(which){
						case 0: shareFavoritoWithFacebook(); break;
						// The favourite's image link is passed, but the shared URL comes only from
						// a string resource.
						case 1: shareFavoritoWithTuenti(currentProduct.imageLink); break;
						case 2: shareFavoritoWithMail(); break;
						default: break;
						}
						
					}
				})
				.create();
		      break;
		    }
			

			return dialog;
		}
	  
 /**
  * Posts at once when the open session already has publish_stream. Otherwise it marks the pending
  * favourite post and requests that permission, and onSessionStateChange posts once the session
  * opens.
  */
 private void shareFavoritoWithFacebook(){
	  Session session = Session.getActiveSession();
		String publishPermission = new String("publish_stream");
		if(session != null && session.isOpened() && (session.getPermissions() != null) && session.getPermissions().contains(publishPermission)){
			postFavoritoToBacebook(session);
		}else{
			// Stops onSessionStateChange from treating the permission result as a login.
			ActivityMenu.isPublishingToFacebook = true;
			isPublishingAFavoritoToFacebook  = true;
			
			List<String> list = new ArrayList<String>();
			list.add(publishPermission);
			thisContext.openSessionForPublish(getString(R.string.facebook_app_id), list);
		}
 }
 
 /**
  * Uploads the image shown on the product sheet to me/photos, with name, description and share
  * text. Without an image drawable nothing is posted and the dialog just closes.
  */
 private void postFavoritoToBacebook(Session session){

		final ProgressDialog dialog = new ProgressDialog(thisContext);
		dialog.show();
			
		Bundle postParams = new Bundle();

		postParams.putString("name", currentProduct.nombre+"\n"+
				currentProduct.Descripcion+"\n"+
				"Grill Palace App "+getString(R.string.facebook_share_link));
		
		ImageView i = (ImageView) findViewById(R.id.imgProducto);
		Drawable curProductImage = i.getDrawable();
		if(curProductImage != null){
			// The drawable is read as the BitmapDrawable the image loader set, then sent as
			// full-quality JPEG bytes.
			Bitmap bitmap = ((BitmapDrawable)curProductImage ).getBitmap();
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] bitmapdata = stream.toByteArray();

			postParams.putByteArray("picture", bitmapdata);

			Request.Callback callback = new Request.Callback()
			{
			  public void onCompleted(Response response)
			  {
			    FacebookRequestError error = response.getError();
			    if (error != null)
			    {
			    	Log.e(TAG, error.getErrorMessage());
			    	Toast.makeText(
			        thisContext.getApplicationContext(),
			                        error.getErrorMessage(),
			                        Toast.LENGTH_LONG).show();
			    } else{
			    	Toast.makeText(
				        thisContext.getApplicationContext(),
				        getString(R.string.facebook_share_message_ok),
				        Toast.LENGTH_LONG).show();
			    }

				if (dialog != null) dialog.dismiss();
			}
			};

			// The callback above dismisses the dialog after either outcome.
			Request request = new Request(session, "me/photos", postParams,
			                    HttpMethod.POST, callback);

			RequestAsyncTask task = new RequestAsyncTask(request);
			task.execute();
		}else{
			if (dialog != null) dialog.dismiss();
		}


		
	}
 
 /**
  * Opens the share URL, built from a string resource, in whatever app handles VIEW intents;
  * urlOfImage is not used.
  */
 private void shareFavoritoWithTuenti(String urlOfImage){
		
		String url = "http://www.tuenti.com/share?url="+getString(R.string.tuenti_share_link);

		Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(url));

	    startActivity(i);
	}
 
 /**
  * Mails the favourite: the product name as subject, an HTML body with description and download
  * link, and the product bitmap written to a JPEG on external storage as the attachment.
  */
 @SuppressWarnings("deprecation")
private void shareFavoritoWithMail(){
	 
	// picture is set when the sheet's image finishes loading, and the share button stays hidden
	// until then.
	Bitmap icon = currentProduct.picture;
	
	final Intent share = new Intent(android.content.Intent.ACTION_SEND);                     
	share.setType("message/html");
	String[] scA = new String[] {" "};                           
	share.putExtra(android.content.Intent.EXTRA_EMAIL, scA); 
	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
	// A fixed file name, so each share overwrites the previous file.
	File f = new File(Environment.getExternalStorageDirectory()
			+ File.separator + "grillpalace.jpg");
	FileOutputStream fileOutpuStream = null;
	
	try {
		f.createNewFile();
		fileOutpuStream = new FileOutputStream(f);
		fileOutpuStream.write(bytes.toByteArray());
	} catch (IOException e1) {
		e1.printStackTrace();
		// Not written, so nothing is attached rather than a missing or stale file.
		f = null;
	} finally{
		try {
			if(fileOutpuStream != null) fileOutpuStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	String str ="<html><body>"+"Uhmmmm\u00e2\u20ac\u00a6.. me encanta Grill Palace."+
			"<p>"+currentProduct.Descripcion+"<br><br>"
			+getString(R.string.descargate_bk)+" <a href=\""+getString(R.string.email_share_link)+"\">aqui</a> "
			+"</body></html>";
	
	// The attachment is added only when the file was written.
	if(f != null) share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
	share.putExtra(Intent.EXTRA_SUBJECT,     currentProduct.nombre);
	share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(str));
	startActivity(Intent.createChooser(share, this.getString(R.string.share_title)));
 }
 
 /**
  * The app share needs both publish_stream and publish_actions. Missing either starts a publish
  * session request, and the post then happens in onSessionStateChange.
  */
 public void shareAppWithFacebook(){
	 
	 	Session session = Session.getActiveSession();
		String publishPermission = new String("publish_stream");
		String publishActions = new String("publish_actions");
		if(session != null && session.isOpened() && (session.getPermissions() != null) &&
				session.getPermissions().contains(publishPermission) && 
				session.getPermissions().contains(publishActions)){
			postAppToBacebook(session);
		}else{
			Log.i(TAG, "session is null or is not opened, opening new session");
			ActivityMenu.isPublishingToFacebook = true;
			isPublishingToFacebookFromMiPerfil = true;
			
			List<String> list = new ArrayList<String>();
			list.add(publishPermission);
			list.add(publishActions);
			thisContext.openSessionForPublish(getString(R.string.facebook_app_id), list);
		}
	}
	
	/**
	 * Posts a link story to me/feed with name, description, link, a picture URL and an actions
	 * entry; the callback reports success or the Graph error in a toast.
	 */
	private void postAppToBacebook(Session session){
		
		Bundle postParams = new Bundle();

		final ProgressDialog dialog = new ProgressDialog(thisContext);
		dialog.show();
		
		String link = getString(R.string.facebook_share_link);
		
		postParams.putString("name", 
				this.getString(R.string.share_title));
		postParams.putString("description", 
				this.getString(R.string.share_fb_text_from_login));
		postParams.putString("link", link);
		postParams.putString("caption", " ");
		postParams.putString("picture", "https://cms.menu-app.example/files/images/Facebook_1.jpg");

		String linkname = "Google Play";

		//actions is a JSON object, so construct it via JSONStringer
		//it creates a link underneath for posting
		try {
			// actions is a JSON object string built with JSONStringer, holding linkname and the
			// same share link.
			postParams.putString("actions", new JSONStringer()
					.object()
					.key("name")
					.value(linkname)
					.key("link")
					.value(link)
					.endObject()
					.toString()
					);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		Request.Callback callback = new Request.Callback()
		{
		  public void onCompleted(Response response)
		  {
		    FacebookRequestError error = response.getError();
		    if (error != null)
		    {
		    	Log.e(TAG, error.getErrorMessage());
		    	Toast.makeText(
		        thisContext.getApplicationContext(),
		                        error.getErrorMessage(),
		                        Toast.LENGTH_LONG).show();
		    } else{
		    	Toast.makeText(
			        thisContext.getApplicationContext(),
			        getString(R.string.facebook_share_message_ok),
			        Toast.LENGTH_LONG).show();
		    }
			if (dialog != null) dialog.dismiss();
		}
		};


		Request request = new Request(session, "me/feed", postParams,
		                    HttpMethod.POST, callback);

		RequestAsyncTask task = new RequestAsyncTask(request);
		task.execute();
	}
	
	/**
	 * Same share URL and intent as the favourite version.
	 */
	private void shareAppWithTuenti(){
		String url = "http://www.tuenti.com/share?url="+getString(R.string.tuenti_share_link);

		Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(url));
	    
	    startActivity(i);
	}
	
	/**
	 * Mails the app itself: subject and HTML body with a link from string resources, and no
	 * attachment. EXTRA_EMAIL holds a single blank address.
	 */
	private void shareAppWithMail(){
		final Intent share = new Intent(android.content.Intent.ACTION_SEND);                     
		share.setType("message/html");                                                                   
		String[] scA = new String[] {" "};                           
		share.putExtra(android.content.Intent.EXTRA_EMAIL, scA); 
		share.putExtra(Intent.EXTRA_SUBJECT,     this.getString(R.string.share_title));
		share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(this.getString(R.string.share_text_from_mail_login1)+"<br>"+"<br>"+
				this.getString(R.string.share_text_from_mail_login2)+" <a href=\""+this.getString(R.string.email_share_link)+"\">"+this.getString(R.string.aqui)+"</a> "
				));

		startActivity(Intent.createChooser(share, this.getString(R.string.share_title)));

	}
 
	
}

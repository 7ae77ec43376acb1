/*
 * Declares the abstract data-binding class for the profile settings screen, extending
 * ViewDataBinding rather than ViewBinding. Every factory method routes to
 * ViewDataBinding.inflateInternal or to ViewDataBinding's bind with
 * R.layout.fragment_profile_settings, and the data binding library returns the concrete instance
 * for that layout. Overloads without a component supply DataBindingUtil.getDefaultComponent(),
 * while the deprecated ones take it as a parameter. Besides plain views, four fields hold
 * ProfileSettingsSwitchBinding objects. The constructor stores every reference once, after passing
 * the component, root and local field count to the superclass.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import es.welnonix.android.R;

/**
 * Abstract, so instances come only from the inflate and bind methods below and never from direct
 * construction.
 */
public abstract class FragmentProfileSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationLoading;

  @NonNull
  public final RelativeLayout layoutNewsletter;

  @NonNull
  public final SwitchCompat sNewsletter;

  /**
   * Unlike the view fields, these four hold ProfileSettingsSwitchBinding objects, so their views
   * are reached through each of those objects.
   */
  @NonNull
  public final ProfileSettingsSwitchBinding settingsSwitchBiometrics;

  @NonNull
  public final ProfileSettingsSwitchBinding settingsSwitchGeolocalization;

  @NonNull
  public final ProfileSettingsSwitchBinding settingsSwitchNotifications;

  @NonNull
  public final ProfileSettingsSwitchBinding settingsSwitchTrackingPermissions;

  @NonNull
  public final AppCompatSpinner spinnerProvinces;

  @NonNull
  public final TextView textConfiguration;

  @NonNull
  public final TextView textNotificationsDetails;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final TextView textVersionName;

  @NonNull
  public final TextView tvLegalInfo;

  @NonNull
  public final TextView tvNewsletter;

  @NonNull
  public final TextView tvPrivacySummary;

  @NonNull
  public final View viewSeparatorConfiguration;

  @NonNull
  public final View viewSeparatorFour;

  @NonNull
  public final View viewSeparatorNewsletter;

  @NonNull
  public final View viewSeparatorPrivacySummary;

  @NonNull
  public final View viewSeparatorTwo;

  @NonNull
  public final View viewSeparatorVersionName;

  /**
   * Protected so that only a subclass can build the binding; the view arguments carry no null
   * checks here, unlike the checked lookups in the ViewBinding classes.
   */
  protected FragmentProfileSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationLoading, RelativeLayout layoutNewsletter,
      SwitchCompat sNewsletter, ProfileSettingsSwitchBinding settingsSwitchBiometrics,
      ProfileSettingsSwitchBinding settingsSwitchGeolocalization,
      ProfileSettingsSwitchBinding settingsSwitchNotifications,
      ProfileSettingsSwitchBinding settingsSwitchTrackingPermissions,
      AppCompatSpinner spinnerProvinces, TextView textConfiguration,
      TextView textNotificationsDetails, TextView textPrivacy, TextView textTerms,
      TextView textVersionName, TextView tvLegalInfo, TextView tvNewsletter,
      TextView tvPrivacySummary, View viewSeparatorConfiguration, View viewSeparatorFour,
      View viewSeparatorNewsletter, View viewSeparatorPrivacySummary, View viewSeparatorTwo,
      View viewSeparatorVersionName) {
    // _localFieldCount goes to the superclass together with the component and root.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationLoading = animationLoading;
    this.layoutNewsletter = layoutNewsletter;
    this.sNewsletter = sNewsletter;
    this.settingsSwitchBiometrics = settingsSwitchBiometrics;
    this.settingsSwitchGeolocalization = settingsSwitchGeolocalization;
    this.settingsSwitchNotifications = settingsSwitchNotifications;
    this.settingsSwitchTrackingPermissions = settingsSwitchTrackingPermissions;
    this.spinnerProvinces = spinnerProvinces;
    this.textConfiguration = textConfiguration;
    this.textNotificationsDetails = textNotificationsDetails;
    this.textPrivacy = textPrivacy;
    this.textTerms = textTerms;
    this.textVersionName = textVersionName;
    this.tvLegalInfo = tvLegalInfo;
    this.tvNewsletter = tvNewsletter;
    this.tvPrivacySummary = tvPrivacySummary;
    this.viewSeparatorConfiguration = viewSeparatorConfiguration;
    this.viewSeparatorFour = viewSeparatorFour;
    this.viewSeparatorNewsletter = viewSeparatorNewsletter;
    this.viewSeparatorPrivacySummary = viewSeparatorPrivacySummary;
    this.viewSeparatorTwo = viewSeparatorTwo;
    this.viewSeparatorVersionName = viewSeparatorVersionName;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that do not pass one still go through the same path
    // as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the caller's root and attach flag straight to inflateInternal, so inflation and
    // attaching are left to the data binding library.
    return ViewDataBinding.<FragmentProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_profile_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to the deprecated overload below with a
    // null root and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<FragmentProfileSettingsBinding>inflateInternal(inflater, R.layout.fragment_profile_settings, null, false, component);
  }

  public static FragmentProfileSettingsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, which matches the object that ViewDataBinding's bind
    // returns for R.layout.fragment_profile_settings.
    return (FragmentProfileSettingsBinding)bind(component, view, R.layout.fragment_profile_settings);
  }
}

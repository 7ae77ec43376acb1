/*
 * Declares the abstract data-binding class for the settings switch row. It exposes the switch, the
 * title text and the separator as fields and holds one bindable string, whose setter is left to a
 * subclass that pushes the value into the views. Every inflate and bind overload ends in the
 * ViewDataBinding helpers with the profile_settings_switch layout, using the default binding
 * component unless one is passed explicitly.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.welnonix.android.R;

public abstract class ProfileSettingsSwitchBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchSetting;

  @NonNull
  public final AppCompatTextView tvSettingTitle;

  @NonNull
  public final View viewSeparator;

  /**
   * Written only through the subclass setter and read by getSettingsText; it is null until a value
   * is set.
   */
  @Bindable
  protected String mSettingsText;

  /**
   * Receives views that the data binding runtime has already located, so no lookup or null check
   * happens here.
   */
  protected ProfileSettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat switchSetting, AppCompatTextView tvSettingTitle, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchSetting = switchSetting;
    this.tvSettingTitle = tvSettingTitle;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setSettingsText(@Nullable String settingsText);

  @Nullable
  public String getSettingsText() {
    return mSettingsText;
  }

  @NonNull
  public static ProfileSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in DataBindingUtil's default component and delegate to the
    // deprecated forms that take the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileSettingsSwitchBinding>inflateInternal(inflater, R.layout.profile_settings_switch, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileSettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProfileSettingsSwitchBinding>inflateInternal(inflater, R.layout.profile_settings_switch, null, false, component);
  }

  @NonNull
  public static ProfileSettingsSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileSettingsSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the runtime creating the binding class mapped to profile_settings_switch
    // for this view.
    return (ProfileSettingsSwitchBinding)bind(component, view, R.layout.profile_settings_switch);
  }
}

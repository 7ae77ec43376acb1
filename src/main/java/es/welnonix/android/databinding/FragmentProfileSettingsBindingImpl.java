/*
 * Binds the profile settings screen: two static tables tell mapBindings to place 24 views into an
 * array, with four copies of the profile_settings_switch layout included inside view 1 at slots 2
 * to 5. The constructor passes the mapped views to the superclass, makes this binding the
 * container of the four switch bindings, then calls invalidateAll. invalidateAll sets bit 0x10 and
 * requests a rebind, and executeBindings later consumes mDirtyFlags under the object lock. When
 * that bit is set, executeBindings gives each switch its label from string resources, then runs
 * each child's pending bindings. A change reported by a child with field id 0 sets that child's
 * own bit through onFieldChange.
 */
package es.welnonix.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import es.welnonix.android.R;

public class FragmentProfileSettingsBindingImpl extends FragmentProfileSettingsBinding  {

    /**
     * Sized for 24 binding slots. The setIncludes call says that the view in slot 1 contains four
     * includes, which go into slots 2, 3, 4 and 5 in that order.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"profile_settings_switch", "profile_settings_switch", "profile_settings_switch", "profile_settings_switch"},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.profile_settings_switch,
                R.layout.profile_settings_switch,
                R.layout.profile_settings_switch,
                R.layout.profile_settings_switch});
        // Maps each view id to a fixed slot from 6 to 23, so mapBindings can put views that are
        // found only by id into the array. The constructor reads them back by these same slot
        // numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.anim, 6);
        sViewsWithIds.put(R.id.textConfiguration, 7);
        sViewsWithIds.put(R.id.spinnerProvinces, 8);
        sViewsWithIds.put(R.id.viewSeparatorConfiguration, 9);
        sViewsWithIds.put(R.id.textNotificationsDetails, 10);
        sViewsWithIds.put(R.id.viewSeparatorTwo, 11);
        sViewsWithIds.put(R.id.layoutNewsletter, 12);
        sViewsWithIds.put(R.id.tvNewsletter, 13);
        sViewsWithIds.put(R.id.sNewsletter, 14);
        sViewsWithIds.put(R.id.viewSeparatorNewsletter, 15);
        sViewsWithIds.put(R.id.textPrivacy, 16);
        sViewsWithIds.put(R.id.viewSeparatorFour, 17);
        sViewsWithIds.put(R.id.textTerms, 18);
        sViewsWithIds.put(R.id.tvLegalInfo, 19);
        sViewsWithIds.put(R.id.viewSeparatorVersionName, 20);
        sViewsWithIds.put(R.id.tvPrivacySummary, 21);
        sViewsWithIds.put(R.id.viewSeparatorPrivacySummary, 22);
        sViewsWithIds.put(R.id.textVersionName, 23);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks root and fills a 24-element array using sIncludes and sViewsWithIds. Slots
     * 0 and 1 end up holding the two bound container views.
     */
    public FragmentProfileSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentProfileSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four local field ids 0 to 3 that onFieldChange handles. Arguments
        // follow the superclass parameter order rather than slot order, so bindings[4] is passed
        // before bindings[2].
        super(bindingComponent, root, 4
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (es.welnonix.android.databinding.ProfileSettingsSwitchBinding) bindings[4]
            , (es.welnonix.android.databinding.ProfileSettingsSwitchBinding) bindings[2]
            , (es.welnonix.android.databinding.ProfileSettingsSwitchBinding) bindings[3]
            , (es.welnonix.android.databinding.ProfileSettingsSwitchBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[20]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tag that was on the view now that it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of each switch binding, so rebind requests from the
        // children are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.settingsSwitchBiometrics);
        setContainedBinding(this.settingsSwitchGeolocalization);
        setContainedBinding(this.settingsSwitchNotifications);
        setContainedBinding(this.settingsSwitchTrackingPermissions);
        setRootTag(root);
        // Runs last, after every field and child binding is set, so the first pass can safely set
        // all four labels.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any child bits already set are replaced by the single 0x10 bit.
     * Each child is then invalidated before one rebind is requested for the whole tree.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        settingsSwitchGeolocalization.invalidateAll();
        settingsSwitchNotifications.invalidateAll();
        settingsSwitchBiometrics.invalidateAll();
        settingsSwitchTrackingPermissions.invalidateAll();
        requestRebind();
    }

    /**
     * Reads this binding's own flags under the lock first. The child checks run outside the lock
     * and stop at the first child that reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingsSwitchGeolocalization.hasPendingBindings()) {
            return true;
        }
        if (settingsSwitchNotifications.hasPendingBindings()) {
            return true;
        }
        if (settingsSwitchBiometrics.hasPendingBindings()) {
            return true;
        }
        if (settingsSwitchTrackingPermissions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id, stores nothing and reports true, so no variable ever affects
     * executeBindings.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Passes the same owner to all four included switch bindings after setting it on this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingsSwitchGeolocalization.setLifecycleOwner(lifecycleOwner);
        settingsSwitchNotifications.setLifecycleOwner(lifecycleOwner);
        settingsSwitchBiometrics.setLifecycleOwner(lifecycleOwner);
        settingsSwitchTrackingPermissions.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0 to 3 select the four switches in the order given by the flag mapping below. Any
     * other id returns false and marks nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsSwitchGeolocalization((es.welnonix.android.databinding.ProfileSettingsSwitchBinding) object, fieldId);
            case 1 :
                return onChangeSettingsSwitchNotifications((es.welnonix.android.databinding.ProfileSettingsSwitchBinding) object, fieldId);
            case 2 :
                return onChangeSettingsSwitchTrackingPermissions((es.welnonix.android.databinding.ProfileSettingsSwitchBinding) object, fieldId);
            case 3 :
                return onChangeSettingsSwitchBiometrics((es.welnonix.android.databinding.ProfileSettingsSwitchBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks bit 0x1 and returns true. Any other field id is ignored and returns
     * false, so it triggers no rebind.
     */
    private boolean onChangeSettingsSwitchGeolocalization(es.welnonix.android.databinding.ProfileSettingsSwitchBinding ProfileSettingsSwitchBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the handler above, applied to bit 0x2.
     */
    private boolean onChangeSettingsSwitchNotifications(es.welnonix.android.databinding.ProfileSettingsSwitchBinding ProfileSettingsSwitchBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the handlers above, applied to bit 0x4.
     */
    private boolean onChangeSettingsSwitchTrackingPermissions(es.welnonix.android.databinding.ProfileSettingsSwitchBinding ProfileSettingsSwitchBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the handlers above, applied to bit 0x8.
     */
    private boolean onChangeSettingsSwitchBiometrics(es.welnonix.android.databinding.ProfileSettingsSwitchBinding ProfileSettingsSwitchBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and cleared together under the lock, so a change that arrives during
     * this pass sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Labels are set only when bit 0x10 is present, which happens after invalidateAll. For
        // example, dirtyFlags of 0x2 from a notifications change skips all four setSettingsText
        // calls.
        if ((dirtyFlags & 0x10L) != 0) {
            this.settingsSwitchBiometrics.setSettingsText(this.getRoot().getResources().getString(R.string.settings_biometrics));
            this.settingsSwitchGeolocalization.setSettingsText(this.getRoot().getResources().getString(R.string.settings_geolocalization));
            this.settingsSwitchNotifications.setSettingsText(this.getRoot().getResources().getString(R.string.settings_notifications));
            this.settingsSwitchTrackingPermissions.setSettingsText(this.getRoot().getResources().getString(R.string.tracking_consent_title));
        }
        // These calls run on every pass whatever the flags hold, and each one executes that
        // child's own pending bindings.
        executeBindingsOn(settingsSwitchGeolocalization);
        executeBindingsOn(settingsSwitchNotifications);
        executeBindingsOn(settingsSwitchBiometrics);
        executeBindingsOn(settingsSwitchTrackingPermissions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsSwitchGeolocalization
        flag 1 (0x2L): settingsSwitchNotifications
        flag 2 (0x4L): settingsSwitchTrackingPermissions
        flag 3 (0x8L): settingsSwitchBiometrics
        flag 4 (0x10L): null
    flag mapping end*/
}

// Stand-in for the data-binding compiler's generated DataBinderMapperImpl (no compiler runs here): maps the app's two data-binding layouts to their binding classes.
package androidx.databinding;

import android.view.View;

import es.welnonix.android.BR;
import es.welnonix.android.R;
import es.welnonix.android.databinding.FragmentProfileSettingsBindingImpl;
import es.welnonix.android.databinding.ProfileSettingsSwitchBindingImpl;

/**
 * DataBindingUtil creates this class by name. Layout roots are expected to carry the tags the
 * data-binding compiler would add ("layout/fragment_profile_settings_0",
 * "layout/profile_settings_switch_0"); a root with another non-null tag is rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_profile_settings) {
            checkTag(view, "layout/fragment_profile_settings_0");
            return new FragmentProfileSettingsBindingImpl(component, view);
        }
        if (layoutId == R.layout.profile_settings_switch) {
            checkTag(view, "layout/profile_settings_switch_0");
            return new ProfileSettingsSwitchBindingImpl(component, view);
        }
        return null;
    }

    /** Neither layout has a merge root, so multi-root binding is never needed. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) return 0;
        switch (tag) {
            case "layout/fragment_profile_settings_0":
                return R.layout.fragment_profile_settings;
            case "layout/profile_settings_switch_0":
                return R.layout.profile_settings_switch;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        if (id == BR._all) return "_all";
        if (id == BR.settingsText) return "settingsText";
        return null;
    }

    private static void checkTag(View view, String expected) {
        Object tag = view.getTag();
        if (tag != null && !expected.equals(tag)) {
            throw new IllegalArgumentException("The tag for " + expected.substring(7, expected.length() - 2)
                    + " is invalid. Received: " + tag);
        }
    }
}

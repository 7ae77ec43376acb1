/*
 * Binds the views of the register-form layout to typed final fields, so callers can reach each
 * view without repeating id lookups. The static inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind looks up every required descendant by id and
 * stops with a NullPointerException that names the first one it can't find; otherwise it hands all
 * of them to the private constructor. The scroll-view root is stored as rootView and returned by
 * getRoot. A binding can only be obtained through inflate or bind, and its fields never change
 * after construction.
 */
package es.welnonix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.welnonix.android.R;
import es.welnonix.android.presentation.common.widgets.legals.RegisterLegalsWidgetView;

/**
 * A view binding for the {@code fragment_register_form.xml} layout.
 */
public final class FragmentRegisterFormBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind casts the root it is given to
     * NestedScrollView, so a root of any other type fails there with a ClassCastException and
     * never reaches this field.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Each public view field is assigned once, in the constructor, from a lookup that bind has
     * already checked for null. Callers can therefore use these fields for the life of the binding
     * without null checks.
     */
    @NonNull
    public final Button btRegister;

    @NonNull
    public final TextInputEditText etEmail;

    @NonNull
    public final TextInputEditText etInviteCode;

    @NonNull
    public final TextInputEditText etName;

    @NonNull
    public final TextInputEditText etPassword;

    @NonNull
    public final TextInputEditText etPhone;

    @NonNull
    public final TextInputEditText etSurname;

    @NonNull
    public final AppCompatImageView ivBKLogo;

    /**
     * Typed as plain ImageView, while the neighbouring images are AppCompatImageView. Each field's
     * type must be the class declared in the layout or one of its supertypes, because bind's typed
     * assignments check it.
     */
    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final AppCompatImageView ivLoyaltySection1;

    @NonNull
    public final AppCompatImageView ivLoyaltySection2;

    @NonNull
    public final AppCompatImageView ivLoyaltySection3;

    @NonNull
    public final AppCompatImageView ivLoyaltySection4;

    @NonNull
    public final AppCompatImageView ivLoyaltySection5;

    @NonNull
    public final AppCompatImageView ivPasswordState;

    @NonNull
    public final ConstraintLayout layoutBKTerms;

    @NonNull
    public final ConstraintLayout layoutLoyaltyTerms;

    /**
     * Same object as rootView. bind takes it from the root by a cast instead of a child lookup,
     * because ViewBindings.findChildViewById searches only the root's descendants and would never
     * match the root itself.
     */
    @NonNull
    public final NestedScrollView layoutParent;

    @NonNull
    public final LinearLayoutCompat llContainerEmail;

    @NonNull
    public final LinearLayoutCompat llContainerName;

    @NonNull
    public final LinearLayoutCompat llContainerPassword;

    @NonNull
    public final LinearLayoutCompat llContainerPhone;

    @NonNull
    public final LinearLayoutCompat llContainerSurname;

    @NonNull
    public final LinearLayoutCompat llForm;

    @NonNull
    public final LinearLayoutCompat llInviteCode;

    /**
     * Declared as ConstraintLayout, unlike the LinearLayoutCompat fields around it. bind's typed
     * assignment enforces this type, so changing the tag in the layout also means changing this
     * field, the constructor parameter and the local in bind.
     */
    @NonNull
    public final ConstraintLayout llLoyaltyInfo;

    @NonNull
    public final LinearLayoutCompat llLoyaltySection1;

    @NonNull
    public final LinearLayoutCompat llLoyaltySection2;

    @NonNull
    public final LinearLayoutCompat llLoyaltySection3;

    @NonNull
    public final LinearLayoutCompat llLoyaltySection4;

    @NonNull
    public final LinearLayoutCompat llLoyaltySection5;

    @NonNull
    public final TextView textBKTerms;

    @NonNull
    public final TextView textLoyaltyTerms;

    @NonNull
    public final TextInputLayout tilPassword;

    @NonNull
    public final TextView tvHaveAccount;

    @NonNull
    public final TextView tvLoyaltySection1Title;

    @NonNull
    public final TextView tvLoyaltySection2Title;

    @NonNull
    public final TextView tvLoyaltySection3Title;

    @NonNull
    public final TextView tvLoyaltySection4Title;

    @NonNull
    public final TextView tvLoyaltySection5Title;

    @NonNull
    public final TextView tvLoyaltyTitle;

    @NonNull
    public final TextView tvPasswordState;

    @NonNull
    public final TextView tvTitle;

    /**
     * Custom widget from the presentation layer. Like the platform views, it is matched only by id
     * and type, and its own child views are not exposed through this binding.
     */
    @NonNull
    public final RegisterLegalsWidgetView widgetLegals;

    /**
     * Private, so the only way to build a binding is through bind, which has already checked every
     * argument for null. Arguments are stored exactly as given, and rootView and layoutParent
     * receive the same instance.
     */
    private FragmentRegisterFormBinding(@NonNull NestedScrollView rootView, @NonNull Button btRegister,
            @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etInviteCode,
            @NonNull TextInputEditText etName, @NonNull TextInputEditText etPassword,
            @NonNull TextInputEditText etPhone, @NonNull TextInputEditText etSurname,
            @NonNull AppCompatImageView ivBKLogo, @NonNull ImageView ivClose,
            @NonNull AppCompatImageView ivLoyaltySection1, @NonNull AppCompatImageView ivLoyaltySection2,
            @NonNull AppCompatImageView ivLoyaltySection3, @NonNull AppCompatImageView ivLoyaltySection4,
            @NonNull AppCompatImageView ivLoyaltySection5, @NonNull AppCompatImageView ivPasswordState,
            @NonNull ConstraintLayout layoutBKTerms, @NonNull ConstraintLayout layoutLoyaltyTerms,
            @NonNull NestedScrollView layoutParent, @NonNull LinearLayoutCompat llContainerEmail,
            @NonNull LinearLayoutCompat llContainerName, @NonNull LinearLayoutCompat llContainerPassword,
            @NonNull LinearLayoutCompat llContainerPhone, @NonNull LinearLayoutCompat llContainerSurname,
            @NonNull LinearLayoutCompat llForm, @NonNull LinearLayoutCompat llInviteCode,
            @NonNull ConstraintLayout llLoyaltyInfo, @NonNull LinearLayoutCompat llLoyaltySection1,
            @NonNull LinearLayoutCompat llLoyaltySection2, @NonNull LinearLayoutCompat llLoyaltySection3,
            @NonNull LinearLayoutCompat llLoyaltySection4, @NonNull LinearLayoutCompat llLoyaltySection5,
            @NonNull TextView textBKTerms, @NonNull TextView textLoyaltyTerms,
            @NonNull TextInputLayout tilPassword, @NonNull TextView tvHaveAccount,
            @NonNull TextView tvLoyaltySection1Title, @NonNull TextView tvLoyaltySection2Title,
            @NonNull TextView tvLoyaltySection3Title, @NonNull TextView tvLoyaltySection4Title,
            @NonNull TextView tvLoyaltySection5Title, @NonNull TextView tvLoyaltyTitle,
            @NonNull TextView tvPasswordState, @NonNull TextView tvTitle,
            @NonNull RegisterLegalsWidgetView widgetLegals) {
        this.rootView = rootView;
        this.btRegister = btRegister;
        this.etEmail = etEmail;
        this.etInviteCode = etInviteCode;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etSurname = etSurname;
        this.ivBKLogo = ivBKLogo;
        this.ivClose = ivClose;
        this.ivLoyaltySection1 = ivLoyaltySection1;
        this.ivLoyaltySection2 = ivLoyaltySection2;
        this.ivLoyaltySection3 = ivLoyaltySection3;
        this.ivLoyaltySection4 = ivLoyaltySection4;
        this.ivLoyaltySection5 = ivLoyaltySection5;
        this.ivPasswordState = ivPasswordState;
        this.layoutBKTerms = layoutBKTerms;
        this.layoutLoyaltyTerms = layoutLoyaltyTerms;
        this.layoutParent = layoutParent;
        this.llContainerEmail = llContainerEmail;
        this.llContainerName = llContainerName;
        this.llContainerPassword = llContainerPassword;
        this.llContainerPhone = llContainerPhone;
        this.llContainerSurname = llContainerSurname;
        this.llForm = llForm;
        this.llInviteCode = llInviteCode;
        this.llLoyaltyInfo = llLoyaltyInfo;
        this.llLoyaltySection1 = llLoyaltySection1;
        this.llLoyaltySection2 = llLoyaltySection2;
        this.llLoyaltySection3 = llLoyaltySection3;
        this.llLoyaltySection4 = llLoyaltySection4;
        this.llLoyaltySection5 = llLoyaltySection5;
        this.textBKTerms = textBKTerms;
        this.textLoyaltyTerms = textLoyaltyTerms;
        this.tilPassword = tilPassword;
        this.tvHaveAccount = tvHaveAccount;
        this.tvLoyaltySection1Title = tvLoyaltySection1Title;
        this.tvLoyaltySection2Title = tvLoyaltySection2Title;
        this.tvLoyaltySection3Title = tvLoyaltySection3Title;
        this.tvLoyaltySection4Title = tvLoyaltySection4Title;
        this.tvLoyaltySection5Title = tvLoyaltySection5Title;
        this.tvLoyaltyTitle = tvLoyaltyTitle;
        this.tvPasswordState = tvPasswordState;
        this.tvTitle = tvTitle;
        this.widgetLegals = widgetLegals;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Satisfies ViewBinding with a covariant return type, so callers get the NestedScrollView
        // without a cast.
        return rootView;
    }

    @NonNull
    public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the inflater creates no layout params for the root from a parent, and
        // the root is not attached; the caller must add the returned root to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes attachToRoot as false, so inflate returns the layout's own root; with true
        // it would return parent, and bind would search the wrong tree. parent is still passed so
        // the inflater can create layout params for the root that fit that parent's type.
        View root = inflater.inflate(R.layout.fragment_register_form, parent, false);
        // Attaching happens only after inflation, by a manual addView. When attachToParent is
        // true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the layout's root, not parent, whether or not the root was just attached.
        return bind(root);
    }

    /**
     * Works on any view tree inflated from this layout, not only one built by inflate. The
     * argument must be the NestedScrollView root itself, because the root is cast and only its
     * descendants are searched by id.
     */
    @NonNull
    public static FragmentRegisterFormBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The labeled block is a single exit for every failure. Each step writes id before its
        // lookup, so after any break id holds the id whose lookup returned null, and the code
        // after the block reports it. Reaching the end of the block returns instead, which skips
        // the throw.
        missingId: {
            // Lookups run in field order, so when several views are missing only the first in this
            // order is reported. Example: if etName and tvTitle are both absent, btRegister,
            // etEmail and etInviteCode succeed, id becomes R.id.etName, that lookup returns null,
            // and the message names etName alone.
            id = R.id.btRegister;
            // findChildViewById is generic, so assigning its result to Button inserts a cast. A
            // view that exists under this id but has another class throws ClassCastException here
            // instead of taking the missing-id path.
            Button btRegister = ViewBindings.findChildViewById(rootView, id);
            if (btRegister == null) {
                break missingId;
            }

            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etInviteCode;
            TextInputEditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (etInviteCode == null) {
                break missingId;
            }

            id = R.id.etName;
            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etPassword;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etPhone;
            TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.etSurname;
            TextInputEditText etSurname = ViewBindings.findChildViewById(rootView, id);
            if (etSurname == null) {
                break missingId;
            }

            id = R.id.ivBKLogo;
            AppCompatImageView ivBKLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivBKLogo == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivLoyaltySection1;
            AppCompatImageView ivLoyaltySection1 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoyaltySection1 == null) {
                break missingId;
            }

            id = R.id.ivLoyaltySection2;
            AppCompatImageView ivLoyaltySection2 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoyaltySection2 == null) {
                break missingId;
            }

            id = R.id.ivLoyaltySection3;
            AppCompatImageView ivLoyaltySection3 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoyaltySection3 == null) {
                break missingId;
            }

            id = R.id.ivLoyaltySection4;
            AppCompatImageView ivLoyaltySection4 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoyaltySection4 == null) {
                break missingId;
            }

            id = R.id.ivLoyaltySection5;
            AppCompatImageView ivLoyaltySection5 = ViewBindings.findChildViewById(rootView, id);
            if (ivLoyaltySection5 == null) {
                break missingId;
            }

            id = R.id.ivPasswordState;
            AppCompatImageView ivPasswordState = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordState == null) {
                break missingId;
            }

            id = R.id.layoutBKTerms;
            ConstraintLayout layoutBKTerms = ViewBindings.findChildViewById(rootView, id);
            if (layoutBKTerms == null) {
                break missingId;
            }

            id = R.id.layoutLoyaltyTerms;
            ConstraintLayout layoutLoyaltyTerms = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoyaltyTerms == null) {
                break missingId;
            }

            // The root needs no lookup and leaves id unchanged, so this step can't break the
            // block. Because the cast sits here, a missing view earlier in the order is reported
            // before the cast is tried, and a wrong root type is caught before any later lookup.
            NestedScrollView layoutParent = (NestedScrollView) rootView;

            // The container lookups continue in the same pattern; each must assign id first, or a
            // break would report the id of the previous, successful step.
            id = R.id.llContainerEmail;
            LinearLayoutCompat llContainerEmail = ViewBindings.findChildViewById(rootView, id);
            if (llContainerEmail == null) {
                break missingId;
            }

            id = R.id.llContainerName;
            LinearLayoutCompat llContainerName = ViewBindings.findChildViewById(rootView, id);
            if (llContainerName == null) {
                break missingId;
            }

            id = R.id.llContainerPassword;
            LinearLayoutCompat llContainerPassword = ViewBindings.findChildViewById(rootView, id);
            if (llContainerPassword == null) {
                break missingId;
            }

            id = R.id.llContainerPhone;
            LinearLayoutCompat llContainerPhone = ViewBindings.findChildViewById(rootView, id);
            if (llContainerPhone == null) {
                break missingId;
            }

            id = R.id.llContainerSurname;
            LinearLayoutCompat llContainerSurname = ViewBindings.findChildViewById(rootView, id);
            if (llContainerSurname == null) {
                break missingId;
            }

            id = R.id.llForm;
            LinearLayoutCompat llForm = ViewBindings.findChildViewById(rootView, id);
            if (llForm == null) {
                break missingId;
            }

            id = R.id.llInviteCode;
            LinearLayoutCompat llInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (llInviteCode == null) {
                break missingId;
            }

            id = R.id.llLoyaltyInfo;
            // The local's type must match the field's ConstraintLayout type, otherwise the
            // constructor call below would not compile.
            ConstraintLayout llLoyaltyInfo = ViewBindings.findChildViewById(rootView, id);
            if (llLoyaltyInfo == null) {
                break missingId;
            }

            id = R.id.llLoyaltySection1;
            LinearLayoutCompat llLoyaltySection1 = ViewBindings.findChildViewById(rootView, id);
            if (llLoyaltySection1 == null) {
                break missingId;
            }

            id = R.id.llLoyaltySection2;
            LinearLayoutCompat llLoyaltySection2 = ViewBindings.findChildViewById(rootView, id);
            if (llLoyaltySection2 == null) {
                break missingId;
            }

            id = R.id.llLoyaltySection3;
            LinearLayoutCompat llLoyaltySection3 = ViewBindings.findChildViewById(rootView, id);
            if (llLoyaltySection3 == null) {
                break missingId;
            }

            id = R.id.llLoyaltySection4;
            LinearLayoutCompat llLoyaltySection4 = ViewBindings.findChildViewById(rootView, id);
            if (llLoyaltySection4 == null) {
                break missingId;
            }

            id = R.id.llLoyaltySection5;
            LinearLayoutCompat llLoyaltySection5 = ViewBindings.findChildViewById(rootView, id);
            if (llLoyaltySection5 == null) {
                break missingId;
            }

            id = R.id.textBKTerms;
            TextView textBKTerms = ViewBindings.findChildViewById(rootView, id);
            if (textBKTerms == null) {
                break missingId;
            }

            id = R.id.textLoyaltyTerms;
            TextView textLoyaltyTerms = ViewBindings.findChildViewById(rootView, id);
            if (textLoyaltyTerms == null) {
                break missingId;
            }

            // The text-input layout and the edit text inside it are looked up separately by their
            // own ids, so removing either id from the layout makes bind fail even if the other is
            // present.
            id = R.id.tilPassword;
            TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
            if (tilPassword == null) {
                break missingId;
            }

            id = R.id.tvHaveAccount;
            TextView tvHaveAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvHaveAccount == null) {
                break missingId;
            }

            id = R.id.tvLoyaltySection1Title;
            TextView tvLoyaltySection1Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyaltySection1Title == null) {
                break missingId;
            }

            id = R.id.tvLoyaltySection2Title;
            TextView tvLoyaltySection2Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyaltySection2Title == null) {
                break missingId;
            }

            id = R.id.tvLoyaltySection3Title;
            TextView tvLoyaltySection3Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyaltySection3Title == null) {
                break missingId;
            }

            id = R.id.tvLoyaltySection4Title;
            TextView tvLoyaltySection4Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyaltySection4Title == null) {
                break missingId;
            }

            id = R.id.tvLoyaltySection5Title;
            TextView tvLoyaltySection5Title = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyaltySection5Title == null) {
                break missingId;
            }

            id = R.id.tvLoyaltyTitle;
            TextView tvLoyaltyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLoyaltyTitle == null) {
                break missingId;
            }

            id = R.id.tvPasswordState;
            TextView tvPasswordState = ViewBindings.findChildViewById(rootView, id);
            if (tvPasswordState == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.widgetLegals;
            // Last lookup in the order. The widget is found by id like the platform views, so the
            // layout must declare it with this id and as RegisterLegalsWidgetView or a subclass.
            RegisterLegalsWidgetView widgetLegals = ViewBindings.findChildViewById(rootView, id);
            if (widgetLegals == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so every argument is non-null. rootView is
            // cast again for the first parameter and is the same instance already held in
            // layoutParent.
            return new FragmentRegisterFormBinding((NestedScrollView) rootView, btRegister, etEmail, etInviteCode,
                    etName, etPassword, etPhone, etSurname, ivBKLogo, ivClose, ivLoyaltySection1, ivLoyaltySection2,
                    ivLoyaltySection3, ivLoyaltySection4, ivLoyaltySection5, ivPasswordState, layoutBKTerms,
                    layoutLoyaltyTerms, layoutParent, llContainerEmail, llContainerName, llContainerPassword,
                    llContainerPhone, llContainerSurname, llForm, llInviteCode, llLoyaltyInfo, llLoyaltySection1,
                    llLoyaltySection2, llLoyaltySection3, llLoyaltySection4, llLoyaltySection5, textBKTerms,
                    textLoyaltyTerms, tilPassword, tvHaveAccount, tvLoyaltySection1Title, tvLoyaltySection2Title,
                    tvLoyaltySection3Title, tvLoyaltySection4Title, tvLoyaltySection5Title, tvLoyaltyTitle,
                    tvPasswordState, tvTitle, widgetLegals);
        }
        // Runs only after a break. getResourceName turns the numeric id into its full name of the
        // form package:id/entry, so the message names the missing view instead of showing a bare
        // integer. If an id has no resource entry, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces when the binding is created, not later as a null dereference in
        // caller code, and the message identifies the first required view absent from the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

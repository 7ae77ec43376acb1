/*
 * Shows a force-update message and button, and sends the user to this app's store listing when the
 * button is tapped. The texts can be replaced by string extras on the intent of the hosting
 * activity. The views are looked up in onCreateView and used in onViewCreated, so that order of
 * calls is needed.
 */
package es.welnonix.android.presentation.forceUpdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import es.welnonix.android.R;

public class ForceUpdateFragment extends Fragment {

    private Button updateButton;
    private TextView messageTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_force_update, container, false);
        // Both views must exist in fragment_force_update; onViewCreated uses them without checking
        // for null.
        updateButton = view.findViewById(R.id.buttonUpdate);
        messageTextView = view.findViewById(R.id.textViewMessage);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the extras from the activity's intent, not from fragment arguments, so they must
        // be put on the intent that started the host.
        Intent intent = requireActivity().getIntent();
        // If an extra is missing or its value is null, the text from the layout stays in place.
        if (intent != null && intent.hasExtra("force_update_text")
                && intent.getStringExtra("force_update_text") != null) {
            messageTextView.setText(intent.getStringExtra("force_update_text"));
        }
        if (intent != null && intent.hasExtra("force_update_button")
                && intent.getStringExtra("force_update_button") != null) {
            updateButton.setText(intent.getStringExtra("force_update_button"));
        }

        // Uses this app's own package name, so the listing opened is for the installed app.
        updateButton.setOnClickListener(v -> {
            String appPackageName = getContext().getPackageName();
            // Tries the market scheme first, which is handled by a store app if one is installed.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException e) {
                // When no activity handles the market URI, ActivityNotFoundException is caught and
                // the web page for the same package id is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });
    }
}

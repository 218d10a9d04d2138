/*
 * Shows the user's backup history as a list inside BackupActivity. On attach it registers itself
 * as that activity's back-press listener. On view creation it sets up a top bar with a back
 * button, binds the adapter to the list and asks BackupServer for the history, then refills the
 * shared list when the reply arrives. Both the back button and a back press go through dismiss,
 * which unregisters the listener before popping the fragment off the back stack.
 */
package com.example.Onevoca.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.Onevoca.Activities.BackupActivity;
import com.example.Onevoca.Adapters.BackupHistoryAdapter;
import com.example.Onevoca.CustomViews.TopNavigationView;
import com.example.Onevoca.Items.BackupHistoryItem;
import com.example.Onevoca.Models.Faster;
import com.example.Onevoca.R;
import com.example.Onevoca.Server.BackupServer;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class BackupHistoryFragment extends Fragment implements BackupActivity.OnBackPressedListener {

    TopNavigationView topView;

    ListView listView;
    /**
     * Backing list shared with the adapter. It is refilled in place rather than replaced, so the
     * adapter keeps seeing the same object.
     */
    ArrayList<BackupHistoryItem> historyList = new ArrayList<>();
    BackupHistoryAdapter adapter;
    BackupActivity backupActivity;

    @Override
    public void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);

        // If the host is not a BackupActivity, the cast fails silently and backupActivity stays
        // null, so back presses are not routed to this fragment.
        try {
            backupActivity = (BackupActivity) context;
            backupActivity.setOnBackPressedListener(this);
        } catch (ClassCastException e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built before the view exists, so onViewCreated can attach it to the list
        // right away.
        adapter = new BackupHistoryAdapter(getContext(), historyList);
        return inflater.inflate(R.layout.fragment_backup_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init
        topView = getView().findViewById(R.id.top_view);
        topView.insertImageButton(ContextCompat.getDrawable(getContext(), R.drawable.icon_img_all_back_dark_gray), TopNavigationView.Direction.left);
        topView.setTitle(getString(R.string.history));
        topView.setTopNavigationLeftImageButton(()-> {
            dismiss();
        });

        listView = getView().findViewById(R.id.list_view);
        listView.setAdapter(adapter);

        BackupServer backupServer = new BackupServer();
        // The callback is posted to the UI thread because list and adapter may only be touched
        // there; a reply that arrives after the fragment has detached is dropped.
        backupServer.getBackupHistory((errorString, resultList) -> {
            if (getActivity() == null) return;
            requireActivity().runOnUiThread(() -> {
                // On an error the previous rows stay untouched and only a toast is shown.
                if (errorString != null) {
                    Faster.toast(getContext(), errorString);
                    return;
                }

                // Old entries are dropped before adding the new ones, so repeated loads do not
                // duplicate rows.
                historyList.clear();
                historyList.addAll(resultList);

                adapter.notifyDataSetChanged();
            });
        });

    }

    /**
     * Called by BackupActivity on a back press while this fragment is its registered listener.
     */
    @Override
    public void onBackBackup() {
        dismiss();
    }

    //----------------------------------------------------------------------------------------------
    // private methods

    private void dismiss() {
        // Clearing the listener first means later back presses go back to the activity's own
        // handling instead of calling into a popped fragment.
        try {
            BackupActivity activity = (BackupActivity) this.getActivity();
            if (activity != null) {
                activity.setOnBackPressedListener(null);
            }
        } catch (ClassCastException e) {
            System.out.println(e.toString());
        }

        // Pops the top back stack entry of the manager that holds this fragment; a null manager
        // means nothing is popped.
        if (getFragmentManager() != null) getFragmentManager().popBackStack();
    }
}

/*
 * Lets the user pick a blink speed with a seek bar and stores it through SharedPrefManager.
 * onAttach creates the manager, and onViewCreated finds the views, wires the listeners, shows the
 * stored value and positions the bar. The bar works in tenths: progress 1 to 50 maps to 0.1 to
 * 5.0, and the value is saved on every change. Tapping the background or the done button pops the
 * fragment, and onDetach then notifies the optional DismissListener.
 */
package com.example.Onevoca.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.example.Onevoca.CustomViews.BigButton;
import com.example.Onevoca.Models.SharedPrefManager;
import com.example.Onevoca.R;

import org.jetbrains.annotations.NotNull;

public class BlinkSpeedSettingFragment extends Fragment {

    Context context;

    /**
     * Optional listener. It stays null unless setDismissListener is called, and in that case
     * onDetach does nothing extra.
     */
    DismissListener dismissListener;

    SharedPrefManager manager;

    ConstraintLayout thisLayout;
    ConstraintLayout containerView;
    BigButton doneButton;

    TextView valueTextView;
    SeekBar seekBar;

    public BlinkSpeedSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

        this.manager = new SharedPrefManager(context);
    }

    @Override
    public void onDetach() {
        // Runs whenever the fragment is detached, so the listener hears of a dismissal by
        // background tap, by done button or by any other pop alike.
        if (dismissListener != null) dismissListener.dismiss();
        super.onDetach();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_blink_speed_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // connectView must run first, because setView and updateValue dereference the fields it
        // fills.
        connectView();
        setView();
        updateValue();
        // The stored speed is scaled by 10 into seek bar units, so 1.5 becomes progress 15. If
        // this moves the bar, onProgressChanged fires and writes the value back to preferences.
        seekBar.setProgress((int) (manager.getGameBlinkerPassSpeed() * 10));
    }

    //----------------------------------------------------------------------------------------------
    // public method

    public interface DismissListener {
        /**
         * 프래그먼트가 종료될 때 호출되는 메소드
         */
        void dismiss();
    }

    //----------------------------------------------------------------------------------------------
    // private method


    void updateValue() {
        // The label reads back from preferences rather than from the bar, so it shows what was
        // stored; for example, progress 15 is saved as 1.5 and shown as 1.5.
        valueTextView.setText(String.valueOf(manager.getGameBlinkerPassSpeed()));
    }

    private void dismiss() {
        // Pops the top entry of the hosting manager; the resulting detach is what fires the
        // dismiss listener.
        getParentFragmentManager().popBackStack();
    }

    private void connectView() {
        if (getView() != null) {
            thisLayout = getView().findViewById(R.id.layout_this);
            containerView = getView().findViewById(R.id.container_view);
            doneButton = getView().findViewById(R.id.button_action);

            valueTextView = getView().findViewById(R.id.text_view_center_value);
            seekBar = getView().findViewById(R.id.seek_bar);
        }
    }

    private void setView() {
        thisLayout.setOnClickListener((v) -> {
            dismiss();
        });


        doneButton.setTitle(getString(R.string.done));
        doneButton.setOnClickListener(v -> {
            dismiss();
        });

        // A range of 1 to 50 in tenths keeps the speed between 0.1 and 5.0, so it can never be 0.
        seekBar.setMin(1);
        seekBar.setMax(50);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The speed is saved on every move, including moves made from code, so the done
                // button needs no separate save step.
                manager.setGameBlinkerPassSpeed((float) (progress * 0.1));
                updateValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


}

/*
 * Renders each backup history entry as a list row showing its time, its device and an up or down
 * arrow icon. getView reuses the recycled row view when one is passed in, otherwise inflates the
 * row layout, and then reads the entry at that position from the same list that was handed to the
 * base adapter.
 */
package com.example.Onevoca.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.Onevoca.Items.BackupHistoryItem;
import com.example.Onevoca.R;

import java.util.ArrayList;

public class BackupHistoryAdapter extends ArrayAdapter<BackupHistoryItem> {
    private Context context;
    private ArrayList<BackupHistoryItem> list;
    /**
     * These three view fields are reassigned on every getView call, so they only ever point at the
     * views of the row bound most recently.
     */
    TextView date,device;
    ImageView updown;

    public BackupHistoryAdapter(Context context, ArrayList<BackupHistoryItem> list) {
        super(context, 0, list);
        this.context = context;
        this.list=list;
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listview_backup_history, parent, false);
        }
        BackupHistoryItem backupHistoryItem=list.get(position);
        date=convertView.findViewById(R.id.date_label);
        device=convertView.findViewById(R.id.device_label);
        updown=convertView.findViewById(R.id.image_view);

        date.setText(backupHistoryItem.getTime());
        device.setText(backupHistoryItem.getDevice());
        // The up icon needs exactly "up"; every other value, including any other spelling, gets
        // the down icon. getUpdown must not return null, since equals is called on it.
        if(backupHistoryItem.getUpdown().equals("up")){
            updown.setImageDrawable(context.getDrawable(R.drawable.history_up));
        }else{
            updown.setImageDrawable(context.getDrawable(R.drawable.history_down));

        }
        return convertView;
    }
}

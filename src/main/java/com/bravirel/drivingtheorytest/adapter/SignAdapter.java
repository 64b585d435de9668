package com.bravirel.drivingtheorytest.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravirel.drivingtheorytest.AppController;
import com.bravirel.drivingtheorytest.R;

import common.lib.core.model.SignItem;

import java.util.List;

/**
 * The type Sign adapter.
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {

    private List<SignItem> signs;

    /**
     * Instantiates a new Sign adapter.
     *
     * @param signs the signs
     */
    public SignAdapter(List<SignItem> signs) {
        // The list is kept by reference, not copied.
        this.signs = signs;
    }

    @Override
    public int getItemCount() {
        return signs.size();
    }

    @Override
    public void onBindViewHolder(SignViewHolder holder, int position) {
        final SignItem sign = signs.get(position);
        // A non-empty asset path takes priority. A null or empty path falls back to the drawable
        // resource id.
        if (!TextUtils.isEmpty(sign.getImagePath()))
            ImageLoader.getInstance().displayImage("assets://" + sign.getImagePath(), holder.signImage, AppController.getApp().imageOptions);
        else {
            // A pending asset load for the row's previous sign must not overwrite this image.
            ImageLoader.getInstance().cancelDisplayTask(holder.signImage);
            holder.signImage.setImageResource(sign.getImageResource());
        }
        holder.nameText.setText(sign.getName());
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign, parent, false);
        return new SignViewHolder(itemView);
    }

    /**
     * The type Sign view holder.
     */
    class SignViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Name text.
         */
        TextView nameText;
        /**
         * The Sign image.
         */
        ImageView signImage;

        /**
         * Instantiates a new Sign view holder.
         *
         * @param itemView the item view
         */
        SignViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            signImage = itemView.findViewById(R.id.ivSign);
        }
    }
}

/*
 * Shows key/value pairs as rows with an icon and a label, and setItems swaps in the whole list and
 * redraws every row. Each row's icon is fetched by Glide from a remote image address built from
 * the item's key. The label shows the key and value together.
 */
package app.lists;

import model.PairItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibemex.whatsauto.R;

import java.util.ArrayList;

public class ImagePairAdapter extends RecyclerView.Adapter<ImagePairAdapter.ImagePairViewHolder> {

    private ArrayList<PairItem> items;

    @Override
    public ImagePairAdapter.ImagePairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image, parent, false);
        return new ImagePairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagePairViewHolder holder, int position) {
        PairItem item = items.get(position);

        // Glide is tied to the icon view, so a load started for a recycled row is replaced by the
        // next load into the same view.
        Glide.with(holder.icon)
                .load(String.format("https://images.app-host.example/%s.png", item.getKey()))
                .into(holder.icon);

        // For example, key "lang" and value "en" give the label "lang = en".
        holder.label.setText(String.format("%s = %s", item.getKey(), item.getValue()));
    }

    public void setItems(ArrayList<PairItem> items) {
        this.items = items;
        // A full refresh, since the new list may differ from the old one in any way.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ImagePairViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView label;

        public ImagePairViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon);
            this.label = itemView.findViewById(R.id.title);
        }
    }
}

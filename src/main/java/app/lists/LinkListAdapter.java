/*
 * Shows a mix of plain text rows and link rows, choosing the layout from each LinkItem's isLink
 * flag. A link row starts with shimmering placeholders. The first time it is bound, it sends two
 * Volley requests: a YouTube oEmbed lookup for the title, and an image request for a thumbnail
 * named after the last path segment of the URL. Results are written back into the shared items
 * list as LinkItem copies, so later binds can show them, and the holder is also updated directly.
 * The fetching flag stored on the item stops repeat binds from sending the same requests again.
 */
package app.lists;

import network.VolleySingleton;
import app.models.LinkItem;
import app.ui.LogUtil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.mibemex.whatsauto.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkListAdapter extends RecyclerView.Adapter<LinkListAdapter.LinkViewHolder> {

    /**
     * View type codes. getItemViewType returns them, and holder creation and binding both check
     * them.
     */
    private final int textType = 1;
    private final int linkType = 2;
    private Context context;
    private ArrayList<LinkItem> items;


    public LinkListAdapter(Context context, ArrayList<LinkItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(LinkViewHolder holder, int position) {
        LinkItem item = items.get(position);
        if (getItemViewType(position) == textType) {
            holder.messageText.setText(item.getText());
        } else if (getItemViewType(position) == linkType) {
            // A recycled row shows this item's own state: its title, link and thumbnail once
            // fetched, else the shimmering placeholders.
            boolean fetched = item.getTitle() != null && !item.getTitle().isEmpty();
            holder.titleText.setText(item.getTitle());
            holder.urlText.setText(item.getUrl());
            holder.urlText.setVisibility(fetched ? View.VISIBLE : View.INVISIBLE);
            holder.titlePlaceholder.setVisibility(fetched ? View.INVISIBLE : View.VISIBLE);
            holder.urlPlaceholder.setVisibility(fetched ? View.INVISIBLE : View.VISIBLE);
            holder.thumbnail.setImageBitmap(item.getThumbnail());
            if (fetched) {
                holder.shimmerLayout.stopShimmer();
            } else {
                holder.shimmerLayout.startShimmer();
            }

            // Requests go out only when the title is still null and the item is not marked as
            // fetching. An empty title counts as not fetched in the check above, but because it is
            // not null it never triggers another request.
            if (item.getTitle() == null && !item.isFetching()) {

                String apiUrl = String.format("https://www.youtube.com/oembed?url=%s&format=json", item.getUrl());
                StringRequest request = new StringRequest(Request.Method.GET, apiUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    String title = json.getString("title");

                                    // The item is replaced by a copy carrying the title, at the
                                    // position captured when this bind ran, so a later bind shows
                                    // the row as fetched.
                                    items.set(position, item.withTitle(title));

                                    holder.titleText.setText(title);

                                    holder.urlText.setVisibility(View.VISIBLE);
                                    holder.titlePlaceholder.setVisibility(View.INVISIBLE);
                                    holder.urlPlaceholder.setVisibility(View.INVISIBLE);
                                    holder.shimmerLayout.stopShimmer();

                                } catch (JSONException e) {
                                    LogUtil.log(context, true, e.getMessage());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure an empty title is stored. The null check above then
                                // stops firing, while the row keeps its placeholders because the
                                // fetched test needs a non-empty title.
                                items.set(position, item.withTitle(""));
                                LogUtil.log(context, true, error.getMessage());
                            }
                        });
                VolleySingleton.getInstance(context).getRequestQueue().add(request);


                String videoId = item.getUrl();
                // Everything after the last slash is taken as the video id; for example, a URL
                // ending in /abc123 gives abc123. With no slash at all, lastIndexOf returns -1 and
                // the whole string is used.
                videoId = videoId.substring(videoId.lastIndexOf("/") + 1, videoId.length());

                String apiUrl2 = String.format("https://img.youtube.com/vi/%s/1.jpg", videoId);

                ImageRequest request2 = new ImageRequest(apiUrl2, response -> {
                            LogUtil.log(context, false, "Bitmap loaded successfully");
                            holder.thumbnail.setImageBitmap(response);
                            items.set(position, item.withThumbnail(response));
                        }, 0, 0, null, null, error -> LogUtil.log(context, false,
                        "Youtube thumbnail error", error.getMessage()));
                VolleySingleton.getInstance(context).getRequestQueue().add(request2);

                // The item is marked during this bind, right after both requests are queued. A
                // rebind before any response arrives therefore skips the requests.
                items.set(position, item.withFetching(true));
            }
        }
    }

    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == textType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link_message, parent, false);
        } else if (viewType == linkType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        }
        return new LinkViewHolder(view, viewType);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).isLink() ? linkType : textType;
    }

    public class LinkViewHolder extends RecyclerView.ViewHolder {

        TextView messageText, titleText, urlText;
        View urlPlaceholder, titlePlaceholder;
        ShimmerFrameLayout shimmerLayout;
        ImageView thumbnail;

        public LinkViewHolder(View view, int viewType) {
            super(view);

            // Only the views of the row's own layout are looked up, so for text rows the link
            // fields stay null and no click handler is set.
            if (viewType == textType) {
                messageText = view.findViewById(R.id.text);
            } else {
                shimmerLayout = view.findViewById(R.id.shimmerLayout);
                titlePlaceholder = view.findViewById(R.id.titlePlaceholder);
                urlPlaceholder = view.findViewById(R.id.urlPlaceholder);
                titleText = view.findViewById(R.id.title);
                urlText = view.findViewById(R.id.url);
                thumbnail = view.findViewById(R.id.thumbnail);
                shimmerLayout.setOnClickListener(v -> openLink(v));
            }
        }

        private void openLink(View v) {
            // The position is resolved at tap time, and the URL is opened with an ACTION_VIEW
            // intent, which leaves the choice of handling app to the system.
            String url = items.get(getAbsoluteAdapterPosition()).getUrl();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

}

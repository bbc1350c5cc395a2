/*
 * Builds the home screen's feature menu from parallel resource arrays. Unless the saved
 * subscription state turns ads off, it reserves slot adPosition for a native ad that loads
 * asynchronously. Each entry carries a type, 1 for a menu card and 2 for an ad, and
 * getItemViewType, onCreateViewHolder and onBindViewHolder all branch on it. When the ad arrives,
 * the loader's callbacks replace the placeholder; when loading fails, they remove it and set
 * adsDisabled, which makes menu clicks shift positions past the missing slot. A tap on a menu card
 * runs a shrink-and-restore animation and only then opens the screen mapped to the row's position.
 */
package app.lists;

import app.binding.IconItemBaseBinding;
import app.binding.TemplateBinding;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.mibemex.whatsauto.AIReplyActivity;
import com.mibemex.whatsauto.CloudAPIActivity;
import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.KeywordReplyActivity;
import com.mibemex.whatsauto.MenuReplyActivity;
import com.mibemex.whatsauto.NotesActivity;
import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.ServerActivity;
import com.mibemex.whatsauto.SpreadSheetActivity;
import com.mibemex.whatsauto.SubscriptionManager;
import com.mibemex.whatsauto.SupportedApps;
import com.mibemex.whatsauto.TestReplyActivity;
import com.mibemex.whatsauto.WelcomeMessageActivity;

import java.util.ArrayList;

import model.DetailModel;

public class HomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Public and mutable. It becomes true when there is no ad row, either because of subscription
     * state or after a failed load, and the click handler reads it to remap positions.
     */
    public boolean adsDisabled = false;
    private ArrayList<DetailModel> items;
    private int[] iconIds;
    private String[] titles;
    private String[] descriptions;
    private NativeAd nativeAd;

    /**
     * The index the ad row occupies in items while it exists. The position remapping in
     * MenuViewHolder depends on this same value.
     */
    public final int adPosition = 2;

    private SubscriptionManager prefs;

    public HomeMenuAdapter(Context context) {

        this.context = context;
        this.prefs = SubscriptionManager.getInstance(context);

        // Matched by index with titles and descriptions. The loop below reads iconIds[i] for every
        // title, so there must be no more titles than these nine icons, or the constructor throws
        // ArrayIndexOutOfBoundsException.
        iconIds = new int[]{R.drawable.ic_apps, R.drawable.ic_chat_reply, R.drawable.ic_spreadsheet,
                R.drawable.ic_checklist, R.drawable.ic_excel, R.drawable.ic_ai_reply,
                R.drawable.ic_favorite, R.drawable.ic_laptop, R.drawable.ic_bubble};

        titles = context.getResources().getStringArray(R.array.home_titles);
        descriptions = context.getResources().getStringArray(R.array.home_descriptions);

        items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {

            DetailModel model = new DetailModel();
            model.setType(1);
            // The background is chosen once, at construction, from the static
            // HomeActivity.useRedCards. Changing that flag later does not restyle cards that
            // already exist.
            model.setBackgroundRes(HomeActivity.useRedCards ? R.drawable.background_red_card : R.drawable.background_accented_card);
            model.setIconRes(iconIds[i]);
            model.setTitle(titles[i]);
            model.setDescription(descriptions[i]);

            items.add(model);
        }

        // Ads are skipped only when an order id is saved and it is not a one-time purchase. Every
        // other state, including having no saved order, gets the ad slot.
        if (prefs.getSavedOrderId() != null && !prefs.isOneTimePurchased()) {
            adsDisabled = true;
        } else {
            //add ad view
            DetailModel adModel = new DetailModel();
            // A type-2 entry without a NativeAd is inserted immediately, so the slot exists before
            // loading finishes. onBindViewHolder leaves that row empty until the ad arrives.
            adModel.setType(2);

            // Inserting at index 2 needs at least two menu entries already in the list. It also
            // moves every later entry down one place; for example, the third title goes from index
            // 2 to index 3.
            items.add(adPosition, adModel);

            String adId = context.getString(R.string.ad_id_native);

            AdLoader adLoader = new AdLoader.Builder(context, adId)
                    .forNativeAd(ad -> {
                        nativeAd = ad;

                        DetailModel adModel1 = new DetailModel();
                        adModel1.setType(2);
                        adModel1.setNativeAd(ad);

                        // A new model replaces the placeholder, and notifyItemChanged rebinds only
                        // that row, so the menu cards are not redrawn.
                        items.set(adPosition, adModel1);
                        notifyItemChanged(adPosition);

                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            adsDisabled = true;
                            // Removing the slot moves the later entries back up by one.
                            // adsDisabled is set before this, so clicks that happen afterward
                            // remap their positions.
                            items.remove(adPosition);
                            notifyItemRemoved(adPosition);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The types produced here are only 1 and 2, the values the constructor assigns to its
        // models.
        if (viewType == 1) {
            IconItemBaseBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.layout_features_menu, parent, false);
            viewHolder = new MenuViewHolder(dataBinding);

        } else if (viewType == 2) {
            TemplateBinding dataBinding = TemplateBinding.inflate(LayoutInflater.from(context));
            viewHolder = new AdViewHolder(dataBinding);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the model's own type field, so menu rows and ad rows never
        // share holders.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailModel item = items.get(position);

        int viewType = item.getType();

        if (viewType == 1) {
            MenuViewHolder baseViewHolder = (MenuViewHolder) holder;
            baseViewHolder.binding.setModel(item);
            baseViewHolder.binding.executePendingBindings();

        } else if (viewType == 2) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            // A placeholder that has no NativeAd yet stays an empty template until the loader
            // swaps in the loaded ad.
            if (item.getNativeAd() != null) {
                adViewHolder.binding.template.setNativeAd(item.getNativeAd());
            }

        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public TemplateBinding binding;

        public AdViewHolder(TemplateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public IconItemBaseBinding binding;

        public MenuViewHolder(IconItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // A click on the card's root layout starts the press animation, and the navigation
            // happens at the end of that animation.
            binding.rootLayout.setOnClickListener((v) -> animatePress(v));
        }

        private void animatePress(View v) {
            // The card scales to 90% over 100 ms and then back to full size over another 100 ms.
            // The screen opens only when the second step ends, about 200 ms after the tap.
            v.animate()
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            v.animate()
                                    .scaleX(1.0f)
                                    .scaleY(1.0f)
                                    .setDuration(100)
                                    .withEndAction(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The position is read when the animation ends, not at
                                            // click time, so it reflects any insertion or removal
                                            // of the ad row in between.
                                            int position = getBindingAdapterPosition();
                                            // without the ad row, later items map to the next menu entry
                                            if (adsDisabled && position >= adPosition) {
                                                // Example: with ads off, the card at adapter
                                                // position 2 becomes case 3 and opens
                                                // MenuReplyActivity, the same screen it opens at
                                                // position 3 when the ad row is shown.
                                                position++;
                                            }

                                            // Each case is an adapter position counted with the ad
                                            // row in slot 2. A position with no matching case
                                            // opens nothing.
                                            switch (position) {
                                                case 0: {
                                                    context.startActivity(new Intent(context, SupportedApps.class));
                                                }
                                                break;

                                                case 1: {
                                                    context.startActivity(new Intent(context, KeywordReplyActivity.class));
                                                }
                                                break;

                                                case 3: {
                                                    context.startActivity(new Intent(context, MenuReplyActivity.class));
                                                }
                                                break;
                                                case 4: {
                                                    context.startActivity(new Intent(context, SpreadSheetActivity.class));
                                                }
                                                break;
                                                case 5: {
                                                    context.startActivity(new Intent(context, AIReplyActivity.class));
                                                }
                                                break;
                                                case 6: {
                                                    context.startActivity(new Intent(context, WelcomeMessageActivity.class));
                                                }
                                                break;
                                                case 7: {
                                                    context.startActivity(new Intent(context, ServerActivity.class));
                                                }
                                                break;
                                                case 8: {
                                                    context.startActivity(new Intent(context, TestReplyActivity.class));
                                                }
                                                break;
                                                case 9: {
                                                    context.startActivity(new Intent(context, NotesActivity.class));
                                                }
                                                break;

                                                case 11: {
                                                    context.startActivity(new Intent(context, CloudAPIActivity.class));
                                                }
                                                break;
                                            }
                                        }
                                    })
                                    .start();
                        }
                    })
                    .start();
        }
    }
}

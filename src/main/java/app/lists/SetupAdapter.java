/*
 * Builds a scripted, chat-like setup feed. Most card buttons append new title and card items to
 * the list instead of changing screens; the others open system settings or app activities. Items
 * live in an in-memory FeedItem list with three view types: card, title and progress. Each append
 * also calls G1 on the RecyclerView with the last index. Animated cards first appear as a progress
 * row, which a delayed task replaces with the real card a second later. The feed starts from two
 * cards added in the constructor.
 */
package app.lists;

import app.binding.CardItemBinding4;
import app.binding.ProgressItemBinding2;
import app.binding.TitleItemBinding2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.SupportedApps;
import com.mibemex.whatsauto.TestReplyActivity;

import java.util.ArrayList;

import app.feed.FeedItem;

public class SetupAdapter extends RecyclerView.Adapter<SetupAdapter.SetupViewHolder> {

    /**
     * Created lazily by addItem; while it is null, getItemCount reports 0.
     */
    private ArrayList<FeedItem> items;
    private RecyclerView recyclerView;

    private Context context;
    public SetupAdapter(Context c, RecyclerView recyclerView) {
        context = c;
        this.recyclerView = recyclerView;
        // Items are appended during construction, so the RecyclerView passed in is used before
        // this adapter is returned.
        addInitialItems();
    }
    private void addHeader(String title)
    {
        // Titles use -1 for no icon and have no actions or listeners; they are never animated,
        // because only a card with animated true takes the delayed path.
        addItem(title, -1, null,
                null, FeedItem.TYPE_TITLE,
                false, null,
                null);
    }
    /**
     * A fresh Animation per call lets each dot keep its own start offset; one shared instance
     * would give every dot the last offset set.
     */
    private Animation createStaggeredAnimation(int offset)
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.animate_slide_out_left_short);
        animation.setStartOffset(offset);
        return animation;
    }
    private void onNotificationAccessClick(View view)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            context.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            context.startActivity(intent);
        }
    }
    private void onAppSettingsClick(View view)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects this app's own details page, for example "package:" followed
        // by getPackageName().
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }
    private void onTestClick(View view)
    {
        addHeader(context.getString(R.string.string_setup));
        // Appends a fixed test link on a new line after the localized message.
        String template = context.getString(R.string.message_complete_test) + "\nhttps://replyapp.example/test";
        addItem(template, -1, context.getString(R.string.string_setup), context.getString(R.string.talk_with_whatsapp_number), FeedItem.TYPE_CARD, true, this::onSetupClick, this::onTestReplyClick);
    }
    private void onSettingsClick(View view)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
        context.startActivity(intent);
    }
    private void onHelpClick(View view)
    {
        addHeader(context.getString(R.string.talk_with_whatsapp_number));
        addItem(context.getString(R.string.message_auto_reply_help), -1, context.getString(R.string.string_settings), null, FeedItem.TYPE_CARD, true, this::onSettingsClick, null);
    }
    private void onMessengerSettingsClick(View view)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets another app's details page, building the URI with Uri.fromParts instead of
        // parsing a string.
        intent.setData(Uri.fromParts("package", "com.facebook.orca", null));
        context.startActivity(intent);
    }
    private void onMessengerClick(View view)
    {
        addHeader("FB Messenger");
        addItem(context.getString(R.string.message_messenger_settings), -1, context.getString(R.string.string_settings), null, FeedItem.TYPE_CARD, true, this::onMessengerSettingsClick, null);
    }
    private void onInstagramClick(View view)
    {
        addHeader("Instagram");
        addItem(context.getString(R.string.message_instagram), -1, null, null, FeedItem.TYPE_CARD, true, null, null);
    }
    private void onBrandHelpClick(View view)
    {
        addHeader(context.getString(R.string.message_autostart));
        String str = context.getString(R.string.message_autostart_common);
        String brand = Build.BRAND;
        // Brands that need a brand-specific autostart hint
        if("Xiaomi, Huawei, Vivo".contains(brand))
        {
            // Formats the brand into the specific message and appends the test_url string after a
            // blank line.
            str = String.format(context.getString(R.string.message_autostart_specific), brand) + "\n\n" + context.getString(R.string.test_url);
        }
        // This card is not animated and shows at once; the next card then appears as a progress
        // row first.
        addItem(str, -1, context.getString(R.string.string_settings), null, FeedItem.TYPE_CARD, false, this::onAppSettingsClick, null);
        addItem(context.getString(R.string.talk_with_fb_messenger), -1, "FB Messenger", "Instagram", FeedItem.TYPE_CARD, true, this::onMessengerClick, this::onInstagramClick);
    }
    private void onPermissionClick(View view)
    {
        addHeader(context.getString(R.string.string_setup));
        addItem(context.getString(R.string.message_auto_reply_with_access), R.drawable.baseline_notifications_24, context.getString(R.string.string_access), context.getString(R.string.message_autostart), FeedItem.TYPE_CARD, true, this::onNotificationAccessClick, this::onBrandHelpClick);
    }
    private void onSupportedAppsClick(View view)
    {
        Intent intent = new Intent(context, SupportedApps.class);
        context.startActivity(intent);
    }
    private void onSetupClick(View view)
    {
        addHeader(context.getString(R.string.string_setup));
        addItem(context.getString(R.string.message_setup_auto_reply), -1, context.getString(R.string.string_setup), context.getString(R.string.number2), FeedItem.TYPE_CARD, true, this::onPermissionClick, this::onSupportedAppsClick);
    }
    private void onTestReplyClick(View view)
    {
        Intent intent = new Intent(context, TestReplyActivity.class);
        context.startActivity(intent);
    }
    private void addInitialItems()
    {
        addItem(context.getString(R.string.message_welcome), -1, null, null, FeedItem.TYPE_CARD, false, null, null);
        addItem(context.getString(R.string.message_setup_guide), R.drawable.baseline_message_24, context.getString(R.string.string_setup), context.getString(R.string.talk_with_whatsapp_number), FeedItem.TYPE_CARD, true, this::onTestClick, this::onHelpClick);
    }
    /**
     * Appends one FeedItem built from the arguments. iconResourceId -1 means no icon, and a null
     * action label hides that button. A card with animated true is shown as a progress row first.
     */
    public void addItem(String titleText, int iconResourceId, String actionOne, String actionTwo,
                        int viewType, boolean animated, View.OnClickListener oneClickListener,
                        View.OnClickListener twoClickListener)
    {
        // Lazy creation also covers the calls made from the constructor.
        if(items == null)
        {
            items = new ArrayList<>();
        }
        FeedItem item = new FeedItem();
        item.setViewType(viewType);
        item.setTitle(titleText);
        item.setIconResource(iconResourceId);
        item.setFirstAction(actionOne);
        item.setSecondAction(actionTwo);
        item.setFirstClickListener(oneClickListener);
        item.setSecondClickListener(twoClickListener);
        // Only cards are delayed; titles and non-animated cards are appended directly.
        if(viewType == FeedItem.TYPE_CARD && animated)
        {
            // Show a progress item first and replace it with the real item after a delay
            Handler handler = new Handler();
            // A Handler built with no looper binds to the calling thread's looper, so addItem must
            // be called on a thread that has one, such as the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Overwrites whatever is last when the task runs, expected to be the progress
                    // row added below. For example, with 3 items before the call, the progress row
                    // sits at index 3 and is replaced a second later, provided nothing else was
                    // appended in between.
                    items.set(items.size() - 1, item);
                    p(items.size() - 1);
                    recyclerView.G1(items.size() - 1);
                }
            }, 1000);
            // The placeholder carries only its view type: no title, icon or listeners.
            FeedItem progressItem = new FeedItem();
            progressItem.setViewType(FeedItem.TYPE_PROGRESS);
            items.add(progressItem);
            r(items.size() - 1);
            recyclerView.G1(items.size() - 1);
        }
        else
        {
            items.add(item);
            r(items.size() - 1);
            recyclerView.G1(items.size() - 1);
        }
    }
    @Override
    public int getItemCount() {
        return items == null ? 0: items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so onCreateViewHolder must handle every
        // value stored there.
        return items.get(position).getViewType();
    }
    @Override
    public void onBindViewHolder(SetupViewHolder holder, int position) {
        FeedItem item = items.get(position);
        if(item.getViewType() == FeedItem.TYPE_CARD) {
            String title = item.getTitle();
            holder.cardBinding.titleView.setText(title);
            // Every card loads the same notification drawable into its avatar view.
            Glide.with(context).load(R.drawable.notification).e().d().into(holder.cardBinding.avatarView);
            // -1 is the no-icon sentinel used by addHeader and most cards.
            if(item.getIconResource() != -1)
            {
                holder.cardBinding.iconView.setVisibility(View.VISIBLE);
                holder.cardBinding.iconView.setImageResource(item.getIconResource());
            }
            else
            {
                holder.cardBinding.iconView.setVisibility(View.GONE);
            }
            if(item.getFirstAction() == null) {
                holder.cardBinding.firstButton.setVisibility(View.GONE);
            }
            else
            {
                holder.cardBinding.firstButton.setVisibility(View.VISIBLE);
                holder.cardBinding.firstButton.setText(item.getFirstAction());
            }
            if(item.getSecondAction() == null)
            {
                holder.cardBinding.secondButton.setVisibility(View.GONE);
            }
            else
            {
                holder.cardBinding.secondButton.setVisibility(View.VISIBLE);
                holder.cardBinding.secondButton.setText(item.getSecondAction());
            }
            // A button gets a listener only when its item has one. Items built in this class pair
            // each non-null label with a listener, and hidden buttons keep any listener from
            // earlier binds.
            if(item.getFirstClickListener() != null)
            {
                holder.cardBinding.firstButton.setOnClickListener(item.getFirstClickListener());
            }
            if(item.getSecondClickListener() != null)
            {
                holder.cardBinding.secondButton.setOnClickListener(item.getSecondClickListener());
            }
        }
        // Start offsets of 100, 200 and 300 ms make the three dots animate one after another.
        if(item.getViewType() == FeedItem.TYPE_PROGRESS)
        {
            holder.progressBinding.firstDot.startAnimation(createStaggeredAnimation(100));
            holder.progressBinding.secondDot.startAnimation(createStaggeredAnimation(200));
            holder.progressBinding.thirdDot.startAnimation(createStaggeredAnimation(300));
        }
        if(item.getViewType() == FeedItem.TYPE_TITLE)
        {
            holder.titleBinding.titleView.setText(item.getTitle());
        }
    }
    @Override
    public SetupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the three handled here, and RecyclerView needs a
        // non-null holder.
        SetupViewHolder holder = null;
        if(viewType == FeedItem.TYPE_CARD) {
            // Inflated without a parent, so the XML layout_ attributes of the root are not applied
            // and RecyclerView gives the row default layout params.
            CardItemBinding4 binding = CardItemBinding4.inflate(LayoutInflater.from(parent.getContext()));
            holder = new SetupViewHolder(binding.getRoot());
            holder.setCardBinding(binding);
        }
        else if(viewType == FeedItem.TYPE_TITLE)
        {
            TitleItemBinding2 binding = TitleItemBinding2.inflate(LayoutInflater.from(parent.getContext()));
            holder = new SetupViewHolder(binding.getRoot());
            holder.setTitleBinding(binding);
        }
        else if(viewType == FeedItem.TYPE_PROGRESS)
        {
            ProgressItemBinding2 progressBinding = ProgressItemBinding2.inflate(LayoutInflater.from(parent.getContext()));
            holder = new SetupViewHolder(progressBinding.getRoot());
            holder.setProgressBinding(progressBinding);
        }
        return holder;
    }

    /**
     * Only the binding that matches the holder's view type is set and the other two stay null, so
     * binding must branch on the item's type.
     */
    public class SetupViewHolder extends RecyclerView.ViewHolder
    {
        private CardItemBinding4 cardBinding;
        private ProgressItemBinding2 progressBinding;
        private TitleItemBinding2 titleBinding;

        public SetupViewHolder(View v) {
            super(v);
        }
        public void setCardBinding(CardItemBinding4 binding)
        {
            this.cardBinding = binding;
        }
        public void setProgressBinding(ProgressItemBinding2 binding)
        {
            this.progressBinding = binding;
        }
        public void setTitleBinding(TitleItemBinding2 binding)
        {
            this.titleBinding = binding;
        }
    }
}

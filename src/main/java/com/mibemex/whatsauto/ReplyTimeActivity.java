/*
 * Lets the user choose how replies in one category are timed (instantly, once, after a delay, or
 * with a pause) and optionally cap the number of replies. Each static starter opens the same
 * screen but puts a different set of preference key names into the intent extras. onCreate copies
 * those names into fields with readExtras, fills the views from PrefsStore, and attaches listeners
 * last. A radio click stores the chosen mode under preferenceKey; pause and delay also open a unit
 * picker that stores a text label and a duration in milliseconds. The reply-limit switch must be
 * on before the max-replies dialog or ReplyLimitListActivity can be opened.
 */
package com.mibemex.whatsauto;

import app.ui.PrefsStore;

import app.binding.SettingsBinding;
import app.binding.InputFormBinding2;

import app.dialogs.InputDialogBuilder;

import app.assistant.ToolbarNavigator;
import app.assistant.WindowInsetsHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import theme.ThemeApplier;

import java.util.Locale;

public class ReplyTimeActivity extends androidx.appcompat.app.AppCompatActivity
    implements View.OnClickListener {

  /**
   * Set to this activity in the constructor and passed wherever a Context is needed, including
   * from the lambdas and the anonymous callback.
   */
  private Context context;

  private String title;
  /**
   * Name of the preference that holds the mode string, such as reply_time_delay; populateViews
   * also compares it against the starter constants to pick the title, hint and icon.
   */
  private String preferenceKey;
  /**
   * Name of a long preference that the picker callback fills with the pause or delay length in
   * milliseconds.
   */
  private String delayTimestampKey;
  /**
   * Name of the string preference holding the duration label (number, space, unit), which is
   * appended to the delay and pause radio titles.
   */
  private String delayStringKey;
  private String replyText;
  /**
   * Names of the boolean behind the limit switch and of the integer max-replies value; every read
   * of the integer falls back to 50.
   */
  private String replyLimitKey;
  private String maxReplyLimitKey;
  private SettingsBinding binding;
  private SubscriptionManager replyLimitManager;
  /**
   * Built on the first showDelayDialog call and reused afterwards, so its input field keeps
   * whatever text it last held between openings.
   */
  private com.google.android.material.bottomsheet.BottomSheetDialog delayDialog;

  public ReplyTimeActivity() {
    context = this;
  }

  /**
   * Only this starter forwards reply text; a null text leaves EXTRA_REPLY_TEXT out, so
   * populateViews falls back to the stored default reply text.
   */
  public static void startDefaultReplyTime(
    Context context,
    String text
  ) {
    Intent intent = new Intent(
      context,
      ReplyTimeActivity.class
    );
    Bundle bundle = new Bundle();
    bundle.putString(
      "EXTRA_TITLE",
      context.getString(
        2131952466
      )
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_PREFERENCE_KEY",
      "default_reply_time"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_TIMESTAMP",
      "default_reply_time_delay_timestamp"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_STRING_VALUE",
      "default_reply_time_delay_string_value"
    );
    bundle.putString(
      "EXTRA_REPLY_LIMIT",
      "default_reply_message_limit"
    );
    bundle.putString(
      "EXTRA_MAX_REPLY_LIMIT",
      "default_reply_message_max_replies_limit"
    );
    if (text != null) {
      bundle.putString(
        "EXTRA_REPLY_TEXT",
        text
      );
    }
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public static void startCustomReplyTime(
    Context context
  ) {
    Intent intent = new Intent(
      context,
      ReplyTimeActivity.class
    );
    Bundle bundle = new Bundle();
    bundle.putString(
      "EXTRA_TITLE",
      context.getString(
        2131952311
      )
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_PREFERENCE_KEY",
      "custom_reply_time"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_TIMESTAMP",
      "custom_reply_time_delay_timestamp"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_STRING_VALUE",
      "custom_reply_time_delay_string_value"
    );
    bundle.putString(
      "EXTRA_REPLY_LIMIT",
      "custom_reply_message_limit"
    );
    bundle.putString(
      "EXTRA_MAX_REPLY_LIMIT",
      "custom_reply_message_max_replies_limit"
    );
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public static void startMenuReplyTime(
    Context context
  ) {
    Intent intent = new Intent(
      context,
      ReplyTimeActivity.class
    );
    Bundle bundle = new Bundle();
    bundle.putString(
      "EXTRA_TITLE",
      context.getString(
        2131951865
      )
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_PREFERENCE_KEY",
      "menu_reply_time"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_TIMESTAMP",
      "menu_reply_time_delay_timestamp"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_STRING_VALUE",
      "menu_reply_time_delay_string_value"
    );
    bundle.putString(
      "EXTRA_REPLY_LIMIT",
      "menu_reply_message_limit"
    );
    bundle.putString(
      "EXTRA_MAX_REPLY_LIMIT",
      "menu_reply_message_max_replies_limit"
    );
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public static void startSpreadsheetReplyTime(
    Context context
  ) {
    Intent intent = new Intent(
      context,
      ReplyTimeActivity.class
    );
    Bundle bundle = new Bundle();
    bundle.putString(
      "EXTRA_TITLE",
      context.getString(
        2131952034
      )
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_PREFERENCE_KEY",
      "spreadsheet_reply_time"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_TIMESTAMP",
      "spreadsheet_reply_time_delay_timestamp"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_STRING_VALUE",
      "spreadsheet_reply_time_delay_string_value"
    );
    bundle.putString(
      "EXTRA_REPLY_LIMIT",
      "spreadsheet_reply_message_limit"
    );
    bundle.putString(
      "EXTRA_MAX_REPLY_LIMIT",
      "spreadsheet_reply_message_max_replies_limit"
    );
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * The mode key is spelled sub_menu_reply_time, which is the exact string populateViews matches;
   * the other four keys use submenu_ and are stored under those names as given.
   */
  public static void startSubMenuReplyTime(
    Context context
  ) {
    Intent intent = new Intent(
      context,
      ReplyTimeActivity.class
    );
    Bundle bundle = new Bundle();
    bundle.putString(
      "EXTRA_TITLE",
      context.getString(
        2131952688
      )
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_PREFERENCE_KEY",
      "sub_menu_reply_time"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_TIMESTAMP",
      "submenu_reply_time_delay_timestamp"
    );
    bundle.putString(
      "EXTRA_REPLY_TIME_DELAY_STRING_VALUE",
      "submenu_reply_time_delay_string_value"
    );
    bundle.putString(
      "EXTRA_REPLY_LIMIT",
      "submenu_reply_message_limit"
    );
    bundle.putString(
      "EXTRA_MAX_REPLY_LIMIT",
      "submenu_reply_message_max_replies_limit"
    );
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  /**
   * Copies each extra only when it is present, so a field whose extra is absent stays null.
   * populateViews calls equals on preferenceKey, and every starter above supplies it.
   */
  private void readExtras() {
    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      if (bundle.containsKey("EXTRA_TITLE")) {
        title = bundle.getString(
          "EXTRA_TITLE"
        );
      }
      if (bundle.containsKey("EXTRA_REPLY_TIME_PREFERENCE_KEY")) {
        preferenceKey = bundle.getString(
          "EXTRA_REPLY_TIME_PREFERENCE_KEY"
        );
      }
      if (bundle.containsKey("EXTRA_REPLY_TIME_DELAY_TIMESTAMP")) {
        delayTimestampKey = bundle.getString(
          "EXTRA_REPLY_TIME_DELAY_TIMESTAMP"
        );
      }
      if (bundle.containsKey("EXTRA_REPLY_TIME_DELAY_STRING_VALUE")) {
        delayStringKey = bundle.getString(
          "EXTRA_REPLY_TIME_DELAY_STRING_VALUE"
        );
      }
      if (bundle.containsKey("EXTRA_REPLY_TEXT")) {
        replyText = bundle.getString(
          "EXTRA_REPLY_TEXT"
        );
      }
      if (bundle.containsKey("EXTRA_REPLY_LIMIT")) {
        replyLimitKey = bundle.getString(
          "EXTRA_REPLY_LIMIT"
        );
      }
      if (bundle.containsKey("EXTRA_MAX_REPLY_LIMIT")) {
        maxReplyLimitKey = bundle.getString(
          "EXTRA_MAX_REPLY_LIMIT"
        );
      }
    }
  }

  /**
   * Fills the limit switch, the max-replies text and the reply preview. Non-empty reply text from
   * the extras is shown as is; otherwise the title, preview text and leading icon are chosen from
   * preferenceKey.
   */
  private void populateViews() {
    replyLimitManager = SubscriptionManager.getInstance(
      context
    );
    binding.replyLimitSwitch.setChecked(
      PrefsStore.getBoolean(
        context,
        replyLimitKey,
        false
      )
    );
    // When no limit has been stored, the max-replies text keeps the layout's own text rather than
    // showing the 50 fallback.
    if (PrefsStore.contains(
      context,
      maxReplyLimitKey
    )) {
      int delay = PrefsStore.getInt(
        context,
        maxReplyLimitKey,
        50
      );
      binding.maxRepliesText.setText(
        String.format(
          Locale.getDefault(),
          "%d %s",
          delay,
          getString(
            2131952348
          )
        )
      );
    }

    if (
      replyText != null &&
      !replyText.isEmpty()
    ) {
      binding.replyTextView.setText(
        replyText
      );
    } else {
      // Reads the stored default reply text, falling back to a string resource. The default
      // category shows it directly; the menu, sub-menu, spreadsheet and custom cases below replace
      // it with their own hint.
      String replyTextHint = PrefsStore.getString(
        context,
        "default_auto_reply_text",
        getString(
          2131952201
        )
      );
      if (preferenceKey.equals(
        "default_reply_time"
      )) {
        binding.titleText.setText(
          getString(
            2131951800
          )
        );
        binding.replyTextView.setText(
          replyTextHint
        );
      } else {
        String settingTitle = getString(
          2131951800
        );
        int icon = 2131230970;
        // Java matches case labels regardless of their order, so default runs only for keys not
        // listed. It keeps the stored text and the generic title. menu_reply_time and
        // sub_menu_reply_time keep the initial icon, while the other branches overwrite it.
        switch (preferenceKey) {
          default:
            icon = 2131231035;
            break;
          case "menu_reply_time":
            settingTitle = getString(
              2131951802
            );
            replyTextHint = getString(
              2131952334
            );
            break;
          case "sub_menu_reply_time":
            settingTitle = getString(
              2131951804
            );
            replyTextHint = getString(
              2131952588
            );
            break;
          case "spreadsheet_reply_time":
            settingTitle = getString(
              2131951803
            );
            replyTextHint = getString(
              2131952560
            );
            icon = 2131231013;
            break;
          case "custom_reply_time":
            settingTitle = getString(
              2131951801
            );
            replyTextHint = getString(
              2131951809
            );
            icon = 2131231035;
            break;
        }
        binding.titleText.setText(
          settingTitle
        );
        binding.replyTextView.setText(
          replyTextHint
        );
        binding.replyTextView.setCompoundDrawablesWithIntrinsicBounds(
          icon,
          0,
          0,
          0
        );
      }
    }
  }

  private void setupSystemBars() {
    new WindowInsetsHelper()
      .applyTopPadding(binding.appBar)
      .applyBottomPadding(binding.content)
      .setEdgeToEdge(getWindow());
  }

  /**
   * Restores the checked radio from the stored mode and treats an unset key as instant; an
   * unrecognised value leaves every radio unchecked. For delay and pause, the stored duration
   * label is appended to the button text.
   */
  private void updateSelectedOption() {
    String preference = PrefsStore.getString(
      context,
      preferenceKey,
      "reply_time_instantly"
    );
    switch (preference) {
      default:
        break;
      case "reply_time_instantly":
        binding.radioInstantly.setChecked(
          true
        );
        break;
      case "reply_time_once":
        binding.radioOnce.setChecked(
          true
        );
        break;
      case "reply_time_delay":
        binding.radioDelay.setChecked(
          true
        );
        binding.radioDelay.setText(
          String.format(
            "%s - %s",
            getString(
              2131951980
            ),
            PrefsStore.getStringValue(
              context,
              delayStringKey
            )
          )
        );
        break;
      case "reply_time_pause":
        binding.radioPause.setChecked(
          true
        );
        binding.radioPause.setText(
          String.format(
            "%s - %s",
            getString(
              2131951981
            ),
            PrefsStore.getStringValue(
              context,
              delayStringKey
            )
          )
        );
        break;
    }
  }

  private void setupToolbar() {
    new ToolbarNavigator()
      .setupNavigationBack(
        binding.toolbar,
        this
      );
    binding.toolbar.setTitle(
      title
    );
  }

  /**
   * Runs last in onCreate, after populateViews has set the switch, so restoring the saved switch
   * state does not trigger onLimitSwitchChanged and write the preference back.
   */
  private void bindListeners() {
    binding.radioInstantly.setOnClickListener(
      this
    );
    binding.radioPause.setOnClickListener(
      this
    );
    binding.radioDelay.setOnClickListener(
      this
    );
    binding.radioOnce.setOnClickListener(
      this
    );
    binding.maxRepliesButton.setOnClickListener(
      this::onLimitButtonClicked
    );
    binding.replyLimitSwitch.setOnCheckedChangeListener(
      this::onLimitSwitchChanged
    );
    binding.replyLimitButton.setOnClickListener(
      this::onReplyLimitClicked
    );
  }

  /**
   * The max-replies button and the reply-limit button both require the switch to be on. Otherwise
   * they show the same toast string, here for a short time and in onReplyLimitClicked for a long
   * time.
   */
  private void onLimitButtonClicked(View view) {
    if (binding.replyLimitSwitch.isChecked()) {
      showDelayDialog();
    } else {
      Toast.makeText(
        context,
        2131951971,
        Toast.LENGTH_SHORT
      ).show();
    }
  }

  /**
   * Persists every toggle immediately, so leaving the screen needs no separate save step.
   */
  private void onLimitSwitchChanged(
    CompoundButton buttonView,
    boolean isChecked
  ) {
    PrefsStore.putBoolean(
      context,
      replyLimitKey,
      isChecked
    );
  }

  private void onReplyLimitClicked(View view) {
    if (binding.replyLimitSwitch.isChecked()) {
      Intent intent = new Intent(
        context,
        ReplyLimitListActivity.class
      );
      // Passes this category's mode key under ReplyLimitListActivity.EXTRA_PREFERENCE_KEY so the
      // list screen knows which category it was opened for.
      intent.putExtra(
        ReplyLimitListActivity.EXTRA_PREFERENCE_KEY,
        preferenceKey
      );
      startActivity(
        intent
      );
    } else {
      Toast.makeText(
        context,
        2131951971,
        Toast.LENGTH_LONG
      ).show();
    }
  }

  /**
   * The sheet and its input binding are created once. The input is prefilled from the stored limit
   * (50 when unset) only on that first build, and later calls just show the same sheet again.
   */
  private void showDelayDialog() {
    if (delayDialog == null) {
      delayDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(
        context,
        2132017459
      );
      InputFormBinding2 params = InputFormBinding2.inflate(
        LayoutInflater.from(
          context
        )
      );
      params.input.setText(
        String.valueOf(
          PrefsStore.getInt(
            context,
            maxReplyLimitKey,
            50
          )
        )
      );
      delayDialog.setContentView(
        params.getRoot()
      );
      params.saveButton.setOnClickListener(
        v ->
          onDelayConfirmed(
            params,
            v
          )
      );
      params.cancelButton.setOnClickListener(
        this::onDelayCancelled
      );
    }
    delayDialog.show();
  }

  /**
   * Validates and stores the max-replies value. Empty input shows an error and keeps the sheet
   * open. Text that does not parse leaves the 50 default in place, so entering abc stores 50,
   * because 50 is above 15.
   */
  private void onDelayConfirmed(
    InputFormBinding2 binding2,
    View view
  ) {
    String input = binding2.input.getText().toString();
    if (input.isEmpty()) {
      binding2.inputLayout.setErrorEnabled(
        true
      );
      binding2.inputLayout.setError(
        getString(
          2131952135
        )
      );
    } else {
      int delay = 50;
      try {
        delay = Integer.parseInt(
          input
        );
      } catch (Exception ignored) {
        // ignore
      }
      // Limits of 15 or less are only stored when HomeActivity.isPremium is set
      if (delay > 15 || HomeActivity.isPremium) {
        PrefsStore.putInt(
          context,
          maxReplyLimitKey,
          delay
        );
        binding.maxRepliesText.setText(
          String.format(
            Locale.getDefault(),
            "%d %s",
            delay,
            getString(
              2131952348
            )
          )
        );
        delayDialog.dismiss();
      } else {
        // Without premium, a value of 15 or less is not saved: the subscription dialog opens, the
        // input is cleared and the sheet closes, so the next opening shows an empty field.
        replyLimitManager.showSubscriptionDialog(
          context,
          this
        );
        binding2.input.setText(
          ""
        );
        delayDialog.dismiss();
      }
    }
  }

  private void onDelayCancelled(View view) {
    delayDialog.dismiss();
  }

  /**
   * Opens the duration picker for pause or delay. The callback receives the entered number and the
   * index of the chosen unit, and the labels added in each case match the order of the options
   * array that onClick builds.
   */
  private void showOptionPicker(
    String title,
    String[] options,
    RadioButton option
  ) {
    new InputDialogBuilder(
      context
    ).showInputDialog(
      new InputDialogBuilder.InputCallback() {
        @Override
        public void onValueEntered(
          int value,
          int position
        ) {
          // Unknown units fall back to five minutes without a unit label
          long delay = 5 * 60 * 1000;
          // The label starts with the number and a space and then gains the unit string. For
          // example, value 5 at position 1 gives 5 * 60 * 1000 = 300,000 ms.
          String label = value + " ";
          switch (position) {
            case 0:
              delay = value * 1000L;
              label = label + getString(
                2131952503
              );
              break;
            case 1:
              delay = value * 60 * 1000L;
              label = label + getString(
                2131952349
              );
              break;
            case 2:
              // Delays are long milliseconds: 2 hours gives 2 * 3,600,000 = 7,200,000, and 25 days
              // (2,160,000,000) no longer overflows an int.
              delay = value * 60 * 60 * 1000L;
              label = label + getString(
                2131952289
              );
              break;
            case 3:
              // The first three factors are multiplied as ints before the long multiply: 3 days
              // gives 3 * 86,400 = 259,200, times 1000L = 259,200,000 ms.
              delay = value * 24 * 60 * 60 * 1000L;
              label = label + getString(
                2131952198
              );
              break;
          }

          String text;
          // Only the pause radio receives the pause title; any other button passed in is labelled
          // with the delay title.
          if (
            option.equals(
              binding.radioPause
            )
          ) {
            text =
              String.format(
                "%s - %s",
                getString(
                  2131951981
                ),
                label
              );
          } else {
            text =
              String.format(
                "%s - %s",
                getString(
                  2131951980
                ),
                label
              );
          }
          option.setText(
            text
          );

          // The label and the millisecond value are saved together under the two delay keys, and
          // updateSelectedOption rebuilds the radio text from the label on the next launch.
          PrefsStore.putString(
            context,
            delayStringKey,
            label
          );
          PrefsStore.putLong(
            context,
            delayTimestampKey,
            delay
          );
        }
      },
      title,
      5,
      options,
      0
    );
  }

  @Override
  public void onClick(View view) {
    // Only the four radio buttons are registered with this listener, so the cast holds.
    boolean isChecked = ((RadioButton) view).isChecked();

    if (isChecked) {
      // The instant radio has no case of its own, so its click keeps this default value.
      String value = "reply_time_instantly";
      switch (view.getId()) {
        case R.id.reply_time_once:
          value = "reply_time_once";
          break;
        case R.id.reply_time_pause:
          // The picker's callback runs only after the user confirms a value, while the mode is
          // saved below straight away. A cancelled picker therefore leaves the mode set and the
          // earlier duration values unchanged.
          showOptionPicker(
            getString(
              2131951981
            ),
            new String[] {
              getString(
                2131952503
              ),
              getString(
                2131952349
              ),
              getString(
                2131952289
              ),
              getString(
                2131952198
              )
            },
            binding.radioPause
          );
          value = "reply_time_pause";
          break;
        case R.id.reply_time_delay:
          // Delay lists only the first unit, which the callback converts with value * 1000L.
          showOptionPicker(
            getString(
              2131951980
            ),
            new String[] {
              getString(
                2131952503
              )
            },
            binding.radioDelay
          );
          value = "reply_time_delay";
          break;
      }

      PrefsStore.putString(
        context,
        preferenceKey,
        value
      );
    }
  }

  /**
   * The binding is inflated before any step touches views, and readExtras must run before
   * populateViews and updateSelectedOption because both read the key fields it fills.
   */
  @Override
  protected void onCreate(
    Bundle savedInstanceState
  ) {
    super.onCreate(
      savedInstanceState
    );
    ThemeApplier.apply(
      this
    );

    binding = SettingsBinding.inflate(
      LayoutInflater.from(
        context
      )
    );
    setContentView(
      binding.getRoot()
    );

    readExtras();
    populateViews();
    setupToolbar();
    setupSystemBars();
    updateSelectedOption();
    bindListeners();
  }
}

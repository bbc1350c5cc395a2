/*
 * Shows ReplyTimeFragment inside a container layout, with a back-navigating toolbar titled by the
 * same string resource the default reply-time starter uses. onCreate inflates the layout, sets up
 * the toolbar and insets, and adds the fragment only on a fresh start.
 */
package com.mibemex.whatsauto;

import app.binding.ActivityContainerBinding;

import app.settings.ReplyTimeFragment;

import app.assistant.ToolbarNavigator;
import app.assistant.WindowInsetsHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import theme.ThemeApplier;

public class ReplyTimeIndexActivity
  extends androidx.appcompat.app.AppCompatActivity {

  private Context context;

  private ActivityContainerBinding binding;

  private ReplyTimeFragment fragment;

  public ReplyTimeIndexActivity() {
    context = this;
  }

  private void createFragment() {
    fragment = new ReplyTimeFragment();
  }

  private void showFragment() {
    getSupportFragmentManager()
      .beginTransaction()
      .add(
        binding.contentFrame.getId(),
        fragment
      )
      .commit();
  }

  private void setupToolbar() {
    binding.toolbar.setTitle(
      2131952466
    );
    new ToolbarNavigator()
      .setupNavigationBack(
        binding.toolbar,
        this
      );
  }

  private void setupSystemBars() {
    new WindowInsetsHelper()
      .applyTopPadding(binding.appBar)
      .applyBottomPadding(binding.contentFrame)
      .setEdgeToEdge(getWindow());
  }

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

    binding = ActivityContainerBinding.inflate(
      LayoutInflater.from(
        context
      )
    );
    setContentView(
      binding.getRoot()
    );

    setupToolbar();
    setupSystemBars();
    // After recreation the fragment manager restores the fragment that was already added, so
    // adding it again would stack a second copy; in that case the fragment field stays null.
    if (savedInstanceState == null) {
      createFragment();
      showFragment();
    }
  }
}

/*
 * Binds the views of the settings dialog layout to typed final fields so callers can use them
 * without their own lookups. Callers either go through one of the inflate overloads, which builds
 * the layout and then calls bind, or pass an already inflated root straight to bind. bind resolves
 * each required child, then builds the instance through the private constructor, or throws if any
 * child is absent, so a binding is only ever created with every field set.
 */
package com.ralnotro.android.girls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.girls.R;

public final class DialogSettingsBinding implements ViewBinding {
  /**
   * Kept apart from the public child fields because findChildViewById skips the root itself;
   * getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View settingsDialogBackground;

  @NonNull
  public final ImageView settingsDialogClose;

  /**
   * Found as a child of rootView, so this is a separate RelativeLayout inside the root, never the
   * root view itself.
   */
  @NonNull
  public final RelativeLayout settingsDialogRoot;

  @NonNull
  public final Button settingsSaveButton;

  @NonNull
  public final CheckBox settingsSoundCheckbox;

  @NonNull
  public final TextView settingsSoundTextview;

  @NonNull
  public final CheckBox settingsTimerCheckbox;

  @NonNull
  public final TextView settingsTimerTextview;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Private so instances come only from bind, after each view has been found and checked for null.
   */
  private DialogSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull View settingsDialogBackground, @NonNull ImageView settingsDialogClose,
      @NonNull RelativeLayout settingsDialogRoot, @NonNull Button settingsSaveButton,
      @NonNull CheckBox settingsSoundCheckbox, @NonNull TextView settingsSoundTextview,
      @NonNull CheckBox settingsTimerCheckbox, @NonNull TextView settingsTimerTextview,
      @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.settingsDialogBackground = settingsDialogBackground;
    this.settingsDialogClose = settingsDialogClose;
    this.settingsDialogRoot = settingsDialogRoot;
    this.settingsSaveButton = settingsSaveButton;
    this.settingsSoundCheckbox = settingsSoundCheckbox;
    this.settingsSoundTextview = settingsSoundTextview;
    this.settingsTimerCheckbox = settingsTimerCheckbox;
    this.settingsTimerTextview = settingsTimerTextview;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is attached
    // nowhere, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, not parent; with
    // true it would return parent and bind would search and cast the wrong view. parent is still
    // passed so the root gets layout params that fit it.
    View root = inflater.inflate(R.layout.dialog_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // id is reassigned before every lookup, so on a break it holds the first id not found. For
    // example, if the background is found but settings_dialog_close is not, the error names
    // settings_dialog_close and the later views are never searched.
    missingId: {
      id = R.id.settings_dialog_background;
      View settingsDialogBackground = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogBackground == null) {
        break missingId;
      }

      id = R.id.settings_dialog_close;
      ImageView settingsDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogClose == null) {
        break missingId;
      }

      id = R.id.settings_dialog_root;
      RelativeLayout settingsDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (settingsDialogRoot == null) {
        break missingId;
      }

      id = R.id.settings_save_button;
      Button settingsSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsSaveButton == null) {
        break missingId;
      }

      id = R.id.settings_sound_checkbox;
      CheckBox settingsSoundCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_sound_textview;
      TextView settingsSoundTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsSoundTextview == null) {
        break missingId;
      }

      id = R.id.settings_timer_checkbox;
      CheckBox settingsTimerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimerCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_timer_textview;
      TextView settingsTimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (settingsTimerTextview == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout,
      // even when every child was found.
      return new DialogSettingsBinding((RelativeLayout) rootView, settingsDialogBackground,
          settingsDialogClose, settingsDialogRoot, settingsSaveButton, settingsSoundCheckbox,
          settingsSoundTextview, settingsTimerCheckbox, settingsTimerTextview, settingsTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

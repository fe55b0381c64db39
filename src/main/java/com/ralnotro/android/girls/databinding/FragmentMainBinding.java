/*
 * Gives typed access to the eighteen child views of the main fragment layout plus its root. Views
 * are created either by inflate, which always ends in bind, or by the caller, who then hands the
 * root to bind. bind looks up each child by id in a fixed order, stops at the first one missing
 * and throws with that id's name. Otherwise it passes all eighteen to the private constructor,
 * which stores them in final fields. The result is a fixed snapshot of that view tree, with no
 * state shared between instances.
 */
package com.ralnotro.android.girls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.girls.R;

public final class FragmentMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is not looked up by id, since findChildViewById never matches the root
   * view itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adMobViewMain;

  @NonNull
  public final ImageView mainBottomCards;

  @NonNull
  public final LinearLayout mainButtonsContainer;

  @NonNull
  public final RelativeLayout mainCenterContainer;

  /**
   * mainCloud1 to mainCloud4 are four separate ImageViews, each found by its own id and each
   * required.
   */
  @NonNull
  public final ImageView mainCloud1;

  @NonNull
  public final ImageView mainCloud2;

  @NonNull
  public final ImageView mainCloud3;

  @NonNull
  public final ImageView mainCloud4;

  @NonNull
  public final Button mainEasyButton;

  @NonNull
  public final Button mainHardButton;

  @NonNull
  public final RelativeLayout mainIconContainer;

  @NonNull
  public final ImageView mainMenuIconButton;

  @NonNull
  public final Button mainNormalButton;

  @NonNull
  public final ImageView mainPlay;

  @NonNull
  public final ImageView mainPlusIconButton;

  @NonNull
  public final ImageView mainRateIconButton;

  @NonNull
  public final ImageView mainScoreIconButton;

  @NonNull
  public final ImageView mainTitle;

  /**
   * Private so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adMobViewMain, @NonNull ImageView mainBottomCards,
      @NonNull LinearLayout mainButtonsContainer, @NonNull RelativeLayout mainCenterContainer,
      @NonNull ImageView mainCloud1, @NonNull ImageView mainCloud2, @NonNull ImageView mainCloud3,
      @NonNull ImageView mainCloud4, @NonNull Button mainEasyButton, @NonNull Button mainHardButton,
      @NonNull RelativeLayout mainIconContainer, @NonNull ImageView mainMenuIconButton,
      @NonNull Button mainNormalButton, @NonNull ImageView mainPlay,
      @NonNull ImageView mainPlusIconButton, @NonNull ImageView mainRateIconButton,
      @NonNull ImageView mainScoreIconButton, @NonNull ImageView mainTitle) {
    this.rootView = rootView;
    this.adMobViewMain = adMobViewMain;
    this.mainBottomCards = mainBottomCards;
    this.mainButtonsContainer = mainButtonsContainer;
    this.mainCenterContainer = mainCenterContainer;
    this.mainCloud1 = mainCloud1;
    this.mainCloud2 = mainCloud2;
    this.mainCloud3 = mainCloud3;
    this.mainCloud4 = mainCloud4;
    this.mainEasyButton = mainEasyButton;
    this.mainHardButton = mainHardButton;
    this.mainIconContainer = mainIconContainer;
    this.mainMenuIconButton = mainMenuIconButton;
    this.mainNormalButton = mainNormalButton;
    this.mainPlay = mainPlay;
    this.mainPlusIconButton = mainPlusIconButton;
    this.mainRateIconButton = mainRateIconButton;
    this.mainScoreIconButton = mainScoreIconButton;
    this.mainTitle = mainTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the inflated root is returned detached, and the
    // caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than parent,
    // which is the view bind must search and cast. Passing parent anyway lets the root's layout
    // attributes be read against that container.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // Attaching by hand keeps the returned view as the layout root; parent must not be null on
    // this branch or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // findChildViewById returns null at once when rootView is not a ViewGroup, so with such a root
    // the first lookup fails and the error names adMobViewMain.
    missingId: {
      id = R.id.adMobViewMain;
      // The lookup searches anywhere below the root, not just direct children; if two views share
      // an id, the first one found is bound.
      FrameLayout adMobViewMain = ViewBindings.findChildViewById(rootView, id);
      if (adMobViewMain == null) {
        break missingId;
      }

      id = R.id.main_bottom_cards;
      ImageView mainBottomCards = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomCards == null) {
        break missingId;
      }

      id = R.id.main_buttons_container;
      LinearLayout mainButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonsContainer == null) {
        break missingId;
      }

      id = R.id.main_center_container;
      RelativeLayout mainCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainCenterContainer == null) {
        break missingId;
      }

      id = R.id.main_cloud_1;
      ImageView mainCloud1 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud1 == null) {
        break missingId;
      }

      id = R.id.main_cloud_2;
      ImageView mainCloud2 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud2 == null) {
        break missingId;
      }

      id = R.id.main_cloud_3;
      ImageView mainCloud3 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud3 == null) {
        break missingId;
      }

      id = R.id.main_cloud_4;
      ImageView mainCloud4 = ViewBindings.findChildViewById(rootView, id);
      if (mainCloud4 == null) {
        break missingId;
      }

      // The three Buttons are checked in the order easy, hard, normal, following id order rather
      // than any on-screen order, so if both hard and normal are missing only hard is reported.
      id = R.id.main_easy_button;
      Button mainEasyButton = ViewBindings.findChildViewById(rootView, id);
      if (mainEasyButton == null) {
        break missingId;
      }

      id = R.id.main_hard_button;
      Button mainHardButton = ViewBindings.findChildViewById(rootView, id);
      if (mainHardButton == null) {
        break missingId;
      }

      id = R.id.main_icon_container;
      RelativeLayout mainIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainIconContainer == null) {
        break missingId;
      }

      id = R.id.main_menu_icon_button;
      ImageView mainMenuIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuIconButton == null) {
        break missingId;
      }

      id = R.id.main_normal_button;
      Button mainNormalButton = ViewBindings.findChildViewById(rootView, id);
      if (mainNormalButton == null) {
        break missingId;
      }

      id = R.id.main_play;
      ImageView mainPlay = ViewBindings.findChildViewById(rootView, id);
      if (mainPlay == null) {
        break missingId;
      }

      id = R.id.main_plus_icon_button;
      ImageView mainPlusIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainPlusIconButton == null) {
        break missingId;
      }

      id = R.id.main_rate_icon_button;
      ImageView mainRateIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainRateIconButton == null) {
        break missingId;
      }

      id = R.id.main_score_icon_button;
      ImageView mainScoreIconButton = ViewBindings.findChildViewById(rootView, id);
      if (mainScoreIconButton == null) {
        break missingId;
      }

      id = R.id.main_title;
      ImageView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      // The unchecked cast to RelativeLayout fails with ClassCastException if the inflated
      // layout's root is some other view type.
      return new FragmentMainBinding((RelativeLayout) rootView, adMobViewMain, mainBottomCards,
          mainButtonsContainer, mainCenterContainer, mainCloud1, mainCloud2, mainCloud3, mainCloud4,
          mainEasyButton, mainHardButton, mainIconContainer, mainMenuIconButton, mainNormalButton,
          mainPlay, mainPlusIconButton, mainRateIconButton, mainScoreIconButton, mainTitle);
    }
    // Reached only through a break; id then holds the failed lookup's id, which getResourceName
    // turns into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

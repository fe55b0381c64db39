/*
 * Binds the play fragment layout's root and fourteen required child views to typed fields. The
 * inflate overloads build the layout and pass its root to bind; bind can also be called on a root
 * the caller inflated. bind looks up each child by id in a fixed order and throws, naming the
 * first missing id, as soon as one is absent. Only when all fourteen are found does it create an
 * instance, whose final fields then always point at views from that one tree.
 */
package com.ralnotro.android.girls.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralnotro.android.girls.R;

public final class FragmentPlayBinding implements ViewBinding {
  /**
   * Not looked up by id; findChildViewById skips the root, so it reaches bind only as the argument
   * that getRoot later returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adMobViewPlay;

  @NonNull
  public final TextView playLevelLeft;

  @NonNull
  public final TextView playLevelRight;

  @NonNull
  public final LinearLayout playLevelRoot;

  @NonNull
  public final RelativeLayout playMemoryRoot;

  @NonNull
  public final TextView playScoreLeft;

  @NonNull
  public final TextView playScoreRight;

  @NonNull
  public final LinearLayout playScoreRoot;

  @NonNull
  public final RelativeLayout playTableRoot;

  @NonNull
  public final ProgressBar playTimerProgress;

  @NonNull
  public final RelativeLayout playTimerRoot;

  @NonNull
  public final TextView playTimerText;

  @NonNull
  public final LinearLayout playToplayoutRoot;

  /**
   * Its id is R.id.table, unlike the other fields whose ids all begin with play_ or adMob.
   */
  @NonNull
  public final LinearLayout table;

  /**
   * Private so instances come only from bind, after every argument has been found.
   */
  private FragmentPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adMobViewPlay, @NonNull TextView playLevelLeft,
      @NonNull TextView playLevelRight, @NonNull LinearLayout playLevelRoot,
      @NonNull RelativeLayout playMemoryRoot, @NonNull TextView playScoreLeft,
      @NonNull TextView playScoreRight, @NonNull LinearLayout playScoreRoot,
      @NonNull RelativeLayout playTableRoot, @NonNull ProgressBar playTimerProgress,
      @NonNull RelativeLayout playTimerRoot, @NonNull TextView playTimerText,
      @NonNull LinearLayout playToplayoutRoot, @NonNull LinearLayout table) {
    this.rootView = rootView;
    this.adMobViewPlay = adMobViewPlay;
    this.playLevelLeft = playLevelLeft;
    this.playLevelRight = playLevelRight;
    this.playLevelRoot = playLevelRoot;
    this.playMemoryRoot = playMemoryRoot;
    this.playScoreLeft = playScoreLeft;
    this.playScoreRight = playScoreRight;
    this.playScoreRoot = playScoreRoot;
    this.playTableRoot = playTableRoot;
    this.playTimerProgress = playTimerProgress;
    this.playTimerRoot = playTimerRoot;
    this.playTimerText = playTimerText;
    this.playToplayoutRoot = playToplayoutRoot;
    this.table = table;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root itself; true would return parent
    // instead, and bind would search the wrong tree. parent is still given so the root's layout
    // params are made for that container.
    View root = inflater.inflate(R.layout.fragment_play, parent, false);
    // parent must be non-null when attachToParent is true; the view is added here after inflating
    // instead of by inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to the error below.
    int id;
    // On each failed lookup control leaves the block with id still set to that lookup, so the
    // error always names the first missing view. For example, if playScoreLeft is absent, lookups
    // stop there and play_score_right onward are never tried.
    missingId: {
      id = R.id.adMobViewPlay;
      FrameLayout adMobViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (adMobViewPlay == null) {
        break missingId;
      }

      id = R.id.play_level_left;
      // findChildViewById returns a generic type whose cast happens at this assignment, so a view
      // with the right id but a different class throws ClassCastException here rather than
      // reaching the null check.
      TextView playLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (playLevelLeft == null) {
        break missingId;
      }

      id = R.id.play_level_right;
      TextView playLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (playLevelRight == null) {
        break missingId;
      }

      id = R.id.play_level_root;
      LinearLayout playLevelRoot = ViewBindings.findChildViewById(rootView, id);
      if (playLevelRoot == null) {
        break missingId;
      }

      id = R.id.play_memory_root;
      RelativeLayout playMemoryRoot = ViewBindings.findChildViewById(rootView, id);
      if (playMemoryRoot == null) {
        break missingId;
      }

      id = R.id.play_score_left;
      TextView playScoreLeft = ViewBindings.findChildViewById(rootView, id);
      if (playScoreLeft == null) {
        break missingId;
      }

      id = R.id.play_score_right;
      TextView playScoreRight = ViewBindings.findChildViewById(rootView, id);
      if (playScoreRight == null) {
        break missingId;
      }

      id = R.id.play_score_root;
      LinearLayout playScoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (playScoreRoot == null) {
        break missingId;
      }

      id = R.id.play_table_root;
      RelativeLayout playTableRoot = ViewBindings.findChildViewById(rootView, id);
      if (playTableRoot == null) {
        break missingId;
      }

      id = R.id.play_timer_progress;
      ProgressBar playTimerProgress = ViewBindings.findChildViewById(rootView, id);
      if (playTimerProgress == null) {
        break missingId;
      }

      id = R.id.play_timer_root;
      RelativeLayout playTimerRoot = ViewBindings.findChildViewById(rootView, id);
      if (playTimerRoot == null) {
        break missingId;
      }

      id = R.id.play_timer_text;
      TextView playTimerText = ViewBindings.findChildViewById(rootView, id);
      if (playTimerText == null) {
        break missingId;
      }

      id = R.id.play_toplayout_root;
      LinearLayout playToplayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (playToplayoutRoot == null) {
        break missingId;
      }

      id = R.id.table;
      LinearLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the layout's root is
      // another type, even with every child present.
      return new FragmentPlayBinding((RelativeLayout) rootView, adMobViewPlay, playLevelLeft,
          playLevelRight, playLevelRoot, playMemoryRoot, playScoreLeft, playScoreRight,
          playScoreRoot, playTableRoot, playTimerProgress, playTimerRoot, playTimerText,
          playToplayoutRoot, table);
    }
    // getResourceName converts the int id into its full resource name so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

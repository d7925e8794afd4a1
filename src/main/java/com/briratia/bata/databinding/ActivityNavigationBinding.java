/*
 * Gives typed access to the views of the activity_navigation layout. inflate builds the view tree
 * without attaching it and hands the root to bind. bind looks up each required child by id and
 * binds the nested app bar include through AppBarNavigationBinding.bind. It then either returns a
 * binding that holds all of them or throws, naming the first child it could not find.
 */
package com.briratia.bata.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briratia.bata.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Binds activity_navigation: a DrawerLayout root (drawer_layout) holding the app_bar_navigation
 * include, the content_frame FrameLayout and the nav_view NavigationView. All are required.
 */
public final class ActivityNavigationBinding implements ViewBinding {
  /**
   * Same object as drawerLayout; getRoot returns it under the ViewBinding contract.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * A binding for the included app_bar_navigation layout rather than a plain View, so the
   * include's children are reached through it.
   */
  @NonNull
  public final AppBarNavigationBinding appBarNavigation;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  private ActivityNavigationBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarNavigationBinding appBarNavigation, @NonNull FrameLayout contentFrame,
      @NonNull DrawerLayout drawerLayout, @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarNavigation = appBarNavigation;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not build LayoutParams for the layout's root, so its
    // layout_ attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards. With true, LayoutInflater
    // would return the parent instead of the layout root, and bind would then search under the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    // Precondition: attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationBinding bind(@NonNull View rootView) {
    // id keeps the id that was looked up last, so when the block is left early the exception names
    // the view that was absent.
    int id;
    // Labelled block used as a jump target: each break missingId skips to the exception below, and
    // only a complete set of views reaches the return.
    missingId: {
      id = R.id.app_bar_navigation;
      View appBarNavigation = ViewBindings.findChildViewById(rootView, id);
      if (appBarNavigation == null) {
        break missingId;
      }
      AppBarNavigationBinding binding_appBarNavigation = AppBarNavigationBinding.bind(appBarNavigation);

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself carries drawer_layout, so it is not looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // rootView is passed both as the root and as drawerLayout, so both fields point at the same
      // DrawerLayout. A root of any other type fails this cast with ClassCastException.
      return new ActivityNavigationBinding((DrawerLayout) rootView, binding_appBarNavigation,
          contentFrame, drawerLayout, navView);
    }
    // getResourceName gives the full package:type/entry name, ending in id/nav_view when nav_view
    // was the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

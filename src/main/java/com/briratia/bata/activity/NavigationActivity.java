/*
 * Hosts the drawer-based navigation: the toolbar, the drawer header and a NavController whose
 * top-level destinations are the maps, session and covid form screens. Values stored through
 * SessionManager decide what is shown. The session menu entry and the cart button appear only when
 * an employee code is stored. Moving to the session, maps or article detail screens refreshes the
 * session mobile number and the cart badge. The cart button opens the cart only when a session
 * mobile number exists, and otherwise sends the user to the session screen through a dialog.
 * Barcode results that arrive in onActivityResult are passed on to the fragments inside the nav
 * host.
 */
package com.briratia.bata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.briratia.bata.R;
import com.briratia.bata.a_login.LoginActivity2;
import com.briratia.bata.activity.ui.map.MapsFragment;
import com.briratia.bata.cart.CartViewModel;
import com.briratia.bata.databinding.ActivityNavigationBinding;
import com.briratia.bata.model.UserProfile;
import com.briratia.bata.utils.SessionManager;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;

public class NavigationActivity extends AppCompatActivity {

    /**
     * Holds the top-level destinations, where the toolbar shows the drawer icon instead of an up
     * arrow. The action bar setup and onSupportNavigateUp must share this one instance.
     */
    private AppBarConfiguration mAppBarConfiguration;
    private ActivityNavigationBinding binding;
    SessionManager sessionManager;
    NavController navController;
    View hView;
    TextView txt_shop_no, txt_user_id, txt_emp_id, textView_count;
    ImageButton img_view_cart;
    TextView txt_view_session_id_value;
    CartViewModel cartViewModel;
    UserProfile userProfile;

    FrameLayout content_frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNavigationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.appBarNavigation.toolbar);


        sessionManager = new SessionManager(NavigationActivity.this);

        DrawerLayout drawer = binding.drawerLayout;
        content_frame = binding.contentFrame;
        NavigationView navigationView = binding.navView;
        // Index 0 is the first drawer header. The three header text views are looked up inside it,
        // and it also anchors the cancelled-scan snackbar.
        hView = navigationView.getHeaderView(0);
        cartViewModel = new CartViewModel();

        txt_shop_no = hView.findViewById(R.id.txt_shop_no);
        txt_user_id = hView.findViewById(R.id.txt_user_id);
        txt_emp_id = hView.findViewById(R.id.txt_emp_id);
        img_view_cart = binding.appBarNavigation.imgViewCart;
        textView_count = binding.appBarNavigation.textViewCount;
        txt_view_session_id_value = binding.appBarNavigation.txtViewSessionIdValue;

        // Pass the ID of every top-level destination to AppBarConfiguration
        mAppBarConfiguration = new AppBarConfiguration.Builder(
                R.id.activity_maps, R.id.nav_session, R.id.activity_covid_form)
                .setOpenableLayout(drawer)
                .build();

        // Returning true consumes the click, so the drawer's item-selected handling does not also
        // try to navigate for the logout entry.
        navigationView.getMenu().findItem(R.id.nav_logout).setOnMenuItemClickListener(menuItem -> {
            showLogoutDialog();
            return true;
        });

        // The four checks amount to one rule: the code is non-null and non-empty. For example, a
        // stored "" hides the session entry, the cart button and the badge.
        if (sessionManager.getEmpCode() != null && sessionManager.getEmpCode().length() != 0 && !sessionManager.getEmpCode().equalsIgnoreCase("") && !sessionManager.getEmpCode().isEmpty()) {
            navigationView.getMenu().findItem(R.id.nav_session).setVisible(true);
            img_view_cart.setVisibility(View.VISIBLE);
            textView_count.setVisibility(View.VISIBLE);
        } else {
            navigationView.getMenu().findItem(R.id.nav_session).setVisible(false);
            img_view_cart.setVisibility(View.GONE);
            textView_count.setVisibility(View.GONE);
        }

        // String concatenation prints a null stored value as "null" instead of failing.
        txt_shop_no.setText("Shop No: " + sessionManager.getUserProfile().getShopNo());
        txt_user_id.setText("User ID: " + sessionManager.get("com.briratia.bata.USER_ID"));
        txt_emp_id.setText("EMP ID:" + sessionManager.getEmpCode());
        // This must come after setContentView, because the controller is found through the nav
        // host's view id in the inflated layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_navigation);

        // The toolbar title and the drawer or up icon now follow the current destination, and the
        // drawer items navigate to and highlight their destinations.
        NavigationUI.setupActionBarWithNavController(this, navController, mAppBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);


        // NavController also calls a newly added listener at once for the current destination, so
        // the badge and cart visibility are set at startup as well as on each later change.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {

                // Only these three destinations refresh the session label and the badge. On other
                // screens both keep whatever was last written.
                if (destination.getId() == R.id.nav_session || destination.getId() == R.id.activity_maps || destination.getId() == R.id.article_detail) {
                    if (sessionManager.getPrefSessionMobileNo() != null && !sessionManager.getPrefSessionMobileNo().isEmpty()) {
                        txt_view_session_id_value.setText(sessionManager.getPrefSessionMobileNo());
                    } else {
                        txt_view_session_id_value.setText("");
                    }

                    if (sessionManager.getPrefSessionMobileNo() != null) {
                        if ((sessionManager.getPrefSessionMobileNo() == null) && (sessionManager.getPrefSessionMobileNo().length() == 0)) {
                            textView_count.setText("0");
                        } else {
                            // The cart count is stored as "<mobile>-<count>". The badge shows the
                            // part after the first dash only when the stored string contains the
                            // current session number. For example, "12345-3" with session 12345
                            // shows "3", and with any other session it shows "0".
                            if (sessionManager.getCartCount() != null && sessionManager.getCartCount().contains(sessionManager.getPrefSessionMobileNo()) && sessionManager.getCartCount().contains("-")) {
                                String[] count = sessionManager.getCartCount().split("-");
                                textView_count.setText(count[1]);
                            } else {
                                textView_count.setText("0");
                            }
                        }
                    }
                }

                // This runs after every navigation, so it overrides the visibility set in
                // onCreate. The cart button and badge are hidden on the cart and is-customer
                // screens and whenever no employee code is stored.
                if (destination.getId() != R.id.cart_detail && destination.getId() != R.id.activity_is_customer
                        && sessionManager.getEmpCode() != null && sessionManager.getEmpCode().length() != 0 && !sessionManager.getEmpCode().isEmpty()) {
                    img_view_cart.setVisibility(View.VISIBLE);
                    textView_count.setVisibility(View.VISIBLE);
                } else {
                    img_view_cart.setVisibility(View.GONE);
                    textView_count.setVisibility(View.GONE);
                }


            }
        });

        img_view_cart.setOnClickListener(view -> {


            try {
                MapsFragment fragment = new MapsFragment();
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();

                // A null number and an empty number both count as no session and lead to the same
                // dialog.
                if (sessionManager.getPrefSessionMobileNo() == null) {
                    showNoSessionFoundDialog();
                } else if (sessionManager.getPrefSessionMobileNo().length() == 0) {
                    showNoSessionFoundDialog();
                } else {
                    navController.navigate(R.id.cart_detail);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap. Its only button closes it and
     * navigates to the session screen.
     */
    public void showNoSessionFoundDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NavigationActivity.this);
        builder.setTitle("No Session Found");
        builder.setMessage(getResources().getString(R.string.strPleaseSelectSessionToSearch));
        builder.setCancelable(false).setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
            navController.navigate(R.id.nav_session);
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * The dialog cannot be dismissed by back or by an outside tap, and its only button logs out.
     * logout is given the login activity class, and finish then removes this screen from the back
     * stack.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(NavigationActivity.this);
        builder.setTitle("Logout");
        builder.setMessage(getResources().getString(R.string.strLogoutConfirmation));
        builder.setCancelable(false).setPositiveButton("OK", (dialog, id) -> {
            dialog.cancel();
            new SessionManager(NavigationActivity.this).logout(NavigationActivity.this, LoginActivity2.class);
            finish();

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * No menu is inflated, so returning true only enables an options menu that has no items.
     */
    @Override
    public boolean onCreateOptionsMenu( Menu menu) {
        return true;
    }

    /**
     * On a top-level destination NavigationUI opens the drawer, and elsewhere it pops back. The
     * default up handling runs only when NavigationUI does not handle it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, mAppBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode: " + requestCode + ", resultCode: " + resultCode);

        // parseActivityResult returns null for a request code that is not the scanner's, and that
        // case goes to the else branch. Null contents mean the scan returned no data, for example
        // when the user backs out.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            if (result.getContents() == null) {
                Snackbar.make(hView, "User Cancelled", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            } else {

                // Forward the scan result to the fragments of the current navigation host
                List<Fragment> fragmentList = getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments();
                // This relies on the nav host being the primary navigation fragment. Every child
                // fragment receives the same request code and data, so each fragment must check
                // for itself whether the result is meant for it.
                for (Fragment fragment : fragmentList) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}

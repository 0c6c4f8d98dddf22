/*
 * Gives every screen one place to reach the shared singletons: the service from AppConfig,
 * AppSession and AppDatabase are looked up anew on each call rather than held here. The activity
 * owns one reused progress dialog, created on the first show and dismissed again in onDestroy, so
 * a screen that closes during a load does not leave the dialog on its window. setupToolbar must
 * run before setupActionBar or setToolbarTitle, or those find no action bar and do nothing. The up
 * arrow leads to onSupportNavigateUp, which finishes the screen.
 */
package com.taltator.flitrack.vts.widgets;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.flitrack.vts.response.ApiService;
import com.taltator.flitrack.vts.response.AppConfig;
import com.taltator.flitrack.vts.roomdatabase.AppDatabase;
import com.taltator.zivotrack.vts.R;

/**
 * What every screen shares: the server's service, the session, the database, progress, messages
 * and the toolbar.
 */
public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public ApiService getApiService() {
        return AppConfig.getApiService(this);
    }

    public AppSession getSession() {
        return AppSession.getInstance(this);
    }

    public AppDatabase getDatabase() {
        return AppDatabase.getInstance(this);
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and that counts as no network, as does having no
        // active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void showProgress(boolean show) {
        // isFinishing blocks showing a dialog on a window that is going away; for a finishing
        // screen the call falls through to dismiss any existing dialog.
        if (show && !isFinishing()) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showErrorMessage() {
        showToast(getString(R.string.oops_something_wrong_server));
    }

    public void showNoInternet() {
        showToast(getString(R.string.no_internet));
    }

    public void launchActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void setupToolbar() {
        // R.id.toolbar must already be in the content view, so setContentView has to come first.
        setSupportActionBar(findViewById(R.id.toolbar));
    }

    /**
     * A back arrow that closes the screen.
     */
    public void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    protected void onDestroy() {
        showProgress(false);
        super.onDestroy();
    }
}

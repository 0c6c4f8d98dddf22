/*
 * Checks the two input fields locally, then sends doLogin on an IO thread and handles the reply on
 * the main thread. A reply with result SUCCESS and at least one LoginDetail is written to the
 * session by storeLogin, after which MainActivity opens and this activity finishes. storeLogin is
 * static and package-private and takes the session as a parameter, so it needs no LoginActivity
 * instance.
 */
package com.taltator.flitrack.vts.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.taltator.flitrack.vts.extra.AppSession;
import com.taltator.flitrack.vts.models.LoginDetail;
import com.taltator.flitrack.vts.response.ApiResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.zivotrack.vts.R;

import java.util.ArrayList;

/**
 * Login screen: user name and password are checked by the server through the same doLogin call
 * MainActivity makes, the session is filled from the reply, and MainActivity opens.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText edUserName;
    private EditText edPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edUserName = findViewById(R.id.edUserName);
        edPassword = findViewById(R.id.edPassword);
        findViewById(R.id.btnLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the user name is trimmed; spaces around the password are sent as typed.
        String userName = edUserName.getText().toString().trim();
        String password = edPassword.getText().toString();
        // Checks run in order and the first failure shows its message without sending a request.
        if (userName.isEmpty()) {
            showToast(getString(R.string.please_enter_user_name));
        } else if (password.isEmpty()) {
            showToast(getString(R.string.please_enter_password));
        } else if (!isNetworkAvailable()) {
            showNoInternet();
        } else {
            login(userName, password);
        }
    }

    private void login(String userName, String password) {
        // The progress indicator is hidden again in both onNext and onError.
        showProgress(true);
        // Apart from the credentials and the session's device token, every argument is a fixed
        // value.
        getApiService().login("doLogin", userName, password, getSession().getDeviceToken(), null, "2.6.12",
                "com.taltator.zivotrack.vts", "android", false, false, null, null, null, 0, null, "16")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<ArrayList<LoginDetail>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<ArrayList<LoginDetail>> response) {
                        showProgress(false);
                        // The result is compared case-insensitively, and non-empty data is
                        // required because storeLogin reads element 0.
                        if ("SUCCESS".equalsIgnoreCase(response.getResult()) && response.getData() != null
                                && !response.getData().isEmpty()) {
                            storeLogin(getSession(), userName, password, response);
                            launchActivity(MainActivity.class);
                            // Finishing removes the login screen from the back stack.
                            finish();
                        } else {
                            // Otherwise the server's own message is shown and the user stays on
                            // this screen.
                            showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors land here, showing the generic error.
                        showProgress(false);
                        showErrorMessage();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the session from a successful login reply.
     */
    static void storeLogin(AppSession session, String userName, String password, ApiResponse<ArrayList<LoginDetail>> response) {
        // Only the first LoginDetail is used.
        LoginDetail detail = response.getData().get(0);
        session.setUserName(userName);
        session.setPassword(password);
        session.setUserId(detail.getUserId());
        // The group id must be an integer string, or parseInt throws NumberFormatException.
        session.setGroupId(Integer.parseInt(detail.getUserGroupId()));
        session.setScreenInfo(detail.getScreenInfo());
        session.setPrivacyPolicyUrl(detail.getPrivacyPolicyUrl());
        // "24" gives a 24-hour pattern such as 14:05:09; any other value, null included, gives
        // 12-hour with an am/pm marker, such as 02:05:09 PM.
        session.setTimeFormat("24".equals(detail.getTimeFormate()) ? "HH:mm:ss" : "hh:mm:ss a");
        // These values come from the reply envelope rather than from the LoginDetail row.
        session.setApiKey(response.apiKey);
        session.setSessionId(response.sessionId);
        session.setDisplayName(response.displayName);
        session.setCompanyName(response.companyName);
        session.setDateFormat(response.dateFormat);
        session.setProjectId(response.projectId);
    }
}

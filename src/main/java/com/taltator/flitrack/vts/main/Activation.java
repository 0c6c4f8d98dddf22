/*
 * Runs the first screen of the app, which turns a server name into connection details and then
 * opens LoginActivity. On create, an already activated session goes straight to login; otherwise a
 * build with a preset name fills the input and connects at once, and other builds wait for the
 * button. The button path is onClick, then submitActivation, then checkAndConnect, then
 * connectServer. connectServer sends the name to the API and stores the returned server URL and
 * info in AppConfig and the session. On a connection error it walks ServerList.servers with
 * serverIndex, putting each fallback URL in the session before calling connectServer again. The
 * static instance, set in onCreate, is the context passed to AppConfig.resetServer and
 * DateUtils.hideKeyboard.
 */
package com.taltator.flitrack.vts.main;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.taltator.flitrack.vts.ServerList;
import com.taltator.flitrack.vts.extra.DateUtils;
import com.taltator.flitrack.vts.extra.LocaleUpdater;
import com.taltator.flitrack.vts.response.AppConfig;
import com.taltator.flitrack.vts.response.ListResponse;
import com.taltator.flitrack.vts.widgets.BaseActivity;
import com.taltator.flitrack.vts.widgets.PasswordEditText;
import com.taltator.zivotrack.vts.R;

/**
 * Activity that listens for clicks itself; onCreate registers it only on the activate button, so
 * onClick does not check which view was clicked.
 */
public class Activation extends BaseActivity implements View.OnClickListener {
    /**
     * Index of the next fallback URL in ServerList.servers. It advances after each connection
     * error and returns to 0 once every entry has been tried. Example with three servers: failures
     * at index 0, 1 and 2 set servers[0], servers[1] and servers[2]; the next failure sees 3 >= 3,
     * resets the index and shows the error toast.
     */
    private int serverIndex = 0;
    /**
     * Trimmed name from the input field or the build's preset name. Fallback retries read this
     * field rather than the method parameter, so it must be set before connectServer runs.
     */
    private String serverName;
    private String packageName;

    /**
     * Looked up with findViewById in onCreate rather than by binding, so it is null until after
     * setContentView and ButterKnife.bind have run.
     */
    private PasswordEditText activationKey;

    /**
     * Wrapper around the name input; onCreate hides it for builds in its long build check.
     */
    @BindView(R.id.panel_server_name)
    RelativeLayout panelServerName;

    @BindView(R.id.imgLogo)
    ImageView imgLogo;

    /**
     * Holds the most recently created Activation and is used as the Context for resetServer and
     * hideKeyboard. It is assigned in onCreate before any of those calls run.
     */
    static Activation instance;

    /**
     * Sends the name to the API and acts on a single ListResponse. The request runs on the io
     * scheduler and results arrive on the main thread, so handleResponse may touch views and start
     * activities. onErrorReturn turns any stream error into ListResponse.failure(), so errors
     * reach onNext as a failed response instead of reaching onError. The try/catch only covers
     * exceptions thrown while the chain is being built.
     */
    private void connectServer(final String servername){
        try {
            // The spinner stays visible through every fallback retry; each end branch in
            // handleResponse hides it.
            showProgress(true);
            // The request is named "getToConnectStatus" and carries the name the user entered as
            // its argument.
            getApiService().request("getToConnectStatus", servername)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(Activation::errorToResponse)
                    .subscribe(new Observer<ListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // Handles three outcomes. Success stores the server details and moves to
                        // login. A failure that is not a connection error shows an invalid-name
                        // toast. A connection error tries the next fallback URL until the list
                        // runs out.
                        public void handleResponse(ListResponse result) {
                            if (result != null){
                                if (result.isSuccess()){
                                    showProgress(false);
                                    // A successful response is expected to carry at least one
                                    // object in data; only the first one is read.
                                    JsonObject object = result.data.get(0);
                                    String serverNameValue = object.get("SERVERNAME").getAsString();
                                    String ipAddress = object.get("IPADDRESS").getAsString();
                                    // SENDERID is optional; when it is missing, the fixed
                                    // placeholder string is saved in its place.
                                    String senderId = object.has("SENDERID") ? object.get("SENDERID").getAsString() : "YOUR_SENDER_ID" ;
                                    // The server URL is written both to the static AppConfig and
                                    // to the session, so code that reads either one sees the new
                                    // server.
                                    AppConfig.SERVER_URL = object.get("SERVERURL").getAsString();
                                    getSession().setServerUrl(object.get("SERVERURL").getAsString());
                                    // The cached server object is cleared on every outcome other
                                    // than a null response, so a stale value is not reused after
                                    // the URL changes.
                                    AppConfig.SERVEROBJECT = null;
                                    // Stored under the trimmed name that was passed to this call,
                                    // together with the server name, IP address and sender id from
                                    // the response.
                                    getSession().saveServerInfo(servername.trim(), serverNameValue, ipAddress, senderId);
                                    launchActivity(LoginActivity.class);
                                    // finish() runs after the launch, so pressing back on the
                                    // login screen does not return here.
                                    finish();
                                }else{
                                    AppConfig.SERVEROBJECT = null;
                                    // Only connection errors fall through to the fallback list;
                                    // any other failure ends the attempt and resets the server
                                    // config.
                                    if (!result.isConnectionError()){
                                        showProgress(false);
                                        AppConfig.resetServer(instance);
                                        showToast(getString(R.string.invalid_server_name));
                                    }else{
                                        // Every fallback URL has been tried, so the index is reset
                                        // and a later attempt starts again from servers[0].
                                        if (serverIndex >= ServerList.servers.length){
                                            showProgress(false);
                                            serverIndex = 0;
                                            AppConfig.resetServer(instance);
                                            showToast(getString(R.string.oops_something_wrong_server));
                                        }else{
                                            // try the next known server
                                            getSession().setServerUrl(ServerList.servers[serverIndex]);
                                            // The URL at the current index is set before the
                                            // increment, so the retry below uses
                                            // servers[serverIndex - 1].
                                            serverIndex++;
                                            // Recursive retry: each call subscribes a new request
                                            // against the session URL set just above.
                                            connectServer(serverName);
                                        }
                                    }
                                }
                            }else{
                                // A null result gets the generic server error toast; AppConfig is
                                // neither cleared nor reset in this branch.
                                showProgress(false);
                                showToast(getString(R.string.oops_something_wrong_server));
                            }
                        }

                        // Left empty because onErrorReturn upstream turns errors into an onNext
                        // item followed by completion.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(ListResponse result) {
                            // Receives either the real response or the failure object built by
                            // errorToResponse.
                            handleResponse(result);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discards the throwable and returns ListResponse.failure(); how that object answers
     * isConnectionError decides whether the fallback list is used.
     */
    private static ListResponse errorToResponse(Throwable error) {
        return ListResponse.failure();
    }

    /**
     * Hides the keyboard, then connects only when the network is available and otherwise shows the
     * no-internet message.
     */
    private void checkAndConnect() {
        DateUtils.hideKeyboard(instance, activationKey);
        if (isNetworkAvailable()){
            showProgress(true);
            connectServer(serverName);
        }else {
            showNoInternet();
        }
    }



    /**
     * runOnUiThread runs the block at once when called on the main thread and posts it there
     * otherwise, so checkAndConnect always touches views on the main thread.
     */
    public void  submitActivation (){
        try {
            runOnUiThread(()->{
                checkAndConnect();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The name is trimmed and stored before validation, so input made only of spaces becomes
        // "" and triggers the prompt toast.
        serverName = activationKey.getText().toString().trim();
        if (serverName.equals("") || serverName.equals(" ")) {
            showToast(getString(R.string.please_enter_server_name));
        }else {
            submitActivation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        packageName = getPackageName();
        // The layout is chosen by the running package name: one package gets its own layout, every
        // other package gets the default.
        setContentView((packageName.equals("com.taltator.tcsgps.vts")) ? R.layout.activation_page_tcsgps: R.layout.activation_page);
        ButterKnife.bind(this);
        // Each check is passed the same package string; when any of these builds matches, the name
        // input panel is hidden.
        if (DateUtils.isBirchBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isCedarBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isDuneBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isEmberBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isFernBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isGarnetBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isHarborBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isIrisBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isJadeBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isKestrelBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isLotusBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isMapleBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isNectarBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isOnyxBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isPebbleBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isQuartzBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isRavenBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isSageBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isTideBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isUmberBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isVioletBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isWillowBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isAspenBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isBasaltBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isCobaltBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isDeltaBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isElmBuild("com.taltator.zivotrack.vts")  ||
                DateUtils.isFalconBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isGlacierBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isIndigoBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isHazelBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isJuniperBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isKelpBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isLarkBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isMeadowBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isNovaBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isPineBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isReefBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isSpruceBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isThistleBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isQuillBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isTulipBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isValleyBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isWrenBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isYarrowBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isAcornBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isBeaconBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isCanyonBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isZephyrBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isDawnBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isEchoBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isFlintBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isHeronBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isIvoryBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isJasperBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isKoalaBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isLagoonBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isMesaBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isNimbusBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isOrchidBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isPrairieBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isQuarryBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isRidgeBuild("com.taltator.zivotrack.vts") ||
                DateUtils.isSummitBuild("com.taltator.zivotrack.vts")){
            // Hiding the panel does not change serverName; the preset chain below sets it
            // separately.
            panelServerName.setVisibility(View.GONE);
        }
        // Must be set before the resetServer and hideKeyboard calls that use it as their Context.
        instance = this;
        try {
            // The language is read from the system-wide configuration, not the app's, and applied
            // through LocaleUpdater; any exception is logged and ignored, and startup continues.
            String languageToLoad = Resources.getSystem().getConfiguration().locale.getLanguage();
            LocaleUpdater localeUpdater = new LocaleUpdater();
            localeUpdater.setLocale(this, languageToLoad);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The package name is saved in the session before the activation check below runs.
        getSession().setPackageName(getPackageName());
        activationKey = findViewById(R.id.edActivationKey);
        findViewById(R.id.btnActive).setOnClickListener(this);
        // Without a network the activity shows a toast and closes, so neither the activation check
        // nor the preset connection runs.
        if (isNetworkAvailable()){
            // An already activated session skips this screen entirely and opens login.
            if (getSession().isServerActivated()){
                finish();
                launchActivity(LoginActivity.class);
            }else {
                // Clears any previous server config before a new name is chosen and tried.
                AppConfig.resetServer(instance);
                // Chain that picks a preset server name for each build. The first matching branch
                // wins, so a later branch that tests the same build never changes the result. A
                // build that matches no branch leaves serverName unset and waits for input.
                if (DateUtils.isAmberBuild("com.taltator.zivotrack.vts")){
                    serverName = "indiantruckers";
                } else if (DateUtils.isBirchBuild("com.taltator.zivotrack.vts")){
                    serverName = "genytrack";
                } else if (DateUtils.isCedarBuild("com.taltator.zivotrack.vts")){
                    serverName = "prosoftek";
                } else if (DateUtils.isDuneBuild("com.taltator.zivotrack.vts")){
                    serverName = "mappingw";
                } else if (DateUtils.isEmberBuild("com.taltator.zivotrack.vts")){
                    serverName = "SatrunAWS";
                } else if (DateUtils.isFernBuild("com.taltator.zivotrack.vts")){
                    serverName = "ti";
                } else if (DateUtils.isGarnetBuild("com.taltator.zivotrack.vts")){
                    serverName = "xenotic";
                } else if (DateUtils.isHarborBuild("com.taltator.zivotrack.vts")){
                    serverName = "Natural";
                } else if (DateUtils.isIrisBuild("com.taltator.zivotrack.vts")){
                    serverName = "eagleeyes";
                } else if (DateUtils.isJadeBuild("com.taltator.zivotrack.vts") || DateUtils.isKestrelBuild("com.taltator.zivotrack.vts")){
                    serverName = "Natural";
                } else if (DateUtils.isLotusBuild("com.taltator.zivotrack.vts")){
                    serverName = "webgpstrack";
                } else if (DateUtils.isMapleBuild("com.taltator.zivotrack.vts")){
                    serverName = "easysecure";
                } else if (DateUtils.isNectarBuild("com.taltator.zivotrack.vts")){
                    serverName = "vts360";
                } else if (DateUtils.isOnyxBuild("com.taltator.zivotrack.vts")){
                    serverName = "Asset";
                } else if (DateUtils.isPebbleBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                } else if (DateUtils.isQuartzBuild("com.taltator.zivotrack.vts")){
                    serverName = "krishtrack";
                } else if (DateUtils.isRavenBuild("com.taltator.zivotrack.vts")){
                    serverName = "value";
                } else if (DateUtils.isSageBuild("com.taltator.zivotrack.vts")){
                    serverName = "Natural";
                } else if (DateUtils.isTideBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                } else if (DateUtils.isUmberBuild("com.taltator.zivotrack.vts")
                        || DateUtils.isVioletBuild("com.taltator.zivotrack.vts")){
                    serverName = "Natural";
                } else if (DateUtils.isWillowBuild("com.taltator.zivotrack.vts")){
                    serverName = "Invention";
                } else if (DateUtils.isAspenBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                } else if (DateUtils.isRavenBuild("com.taltator.zivotrack.vts")){
                    serverName = "value";
                } else if (DateUtils.isSageBuild("com.taltator.zivotrack.vts")){
                    serverName = "Natural";
                } else if (DateUtils.isTideBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                } else if (DateUtils.isUmberBuild("com.taltator.zivotrack.vts")
                        || DateUtils.isVioletBuild("com.taltator.zivotrack.vts")){
                    serverName = "Natural";
                } else if (DateUtils.isWillowBuild("com.taltator.zivotrack.vts")){
                    serverName = "Invention";
                } else if (DateUtils.isBasaltBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                } else if (DateUtils.isCobaltBuild("com.taltator.zivotrack.vts")){
                    serverName = "roadmatics";
                } else if (DateUtils.isDeltaBuild("com.taltator.zivotrack.vts")){
                    serverName = "srag";
                } else if (DateUtils.isElmBuild("com.taltator.zivotrack.vts")
                        || DateUtils.isFalconBuild("com.taltator.zivotrack.vts") ){
                    serverName = "Natural";
                } else if (DateUtils.isGlacierBuild("com.taltator.zivotrack.vts")){
                    serverName = "trivedagps";
                } else if (DateUtils.isHazelBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                } else if (DateUtils.isIndigoBuild("com.taltator.zivotrack.vts")){
                    serverName = "prosoftek";
                } else if (DateUtils.isJuniperBuild("com.taltator.zivotrack.vts")){
                    serverName = "gpslinker";
                } else if (DateUtils.isKelpBuild("com.taltator.zivotrack.vts")
                        || DateUtils.isLarkBuild("com.taltator.zivotrack.vts")){
                    serverName = "Vts360";
                } else if (DateUtils.isMeadowBuild("com.taltator.zivotrack.vts")){
                    serverName = "starktrack";
                } else if (DateUtils.isNovaBuild("com.taltator.zivotrack.vts")
                        || DateUtils.isOakBuild("com.taltator.zivotrack.vts")){
                    serverName = "prosoftek";
                } else if (DateUtils.isPineBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                }else if (DateUtils.isReefBuild("com.taltator.zivotrack.vts")){
                    serverName = "maruti";
                }else if (DateUtils.isSpruceBuild("com.taltator.zivotrack.vts")){
                    serverName = "Securemedevices";
                }else if (DateUtils.isThistleBuild("com.taltator.zivotrack.vts")){
                    serverName = "technovia";
                }else if (DateUtils.isQuillBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                }else if (DateUtils.isTulipBuild("com.taltator.zivotrack.vts")){
                    serverName = "prosoftek";
                }else if (DateUtils.isValleyBuild("com.taltator.zivotrack.vts")){
                    serverName = "skylabtech";
                }else if (DateUtils.isWrenBuild("com.taltator.zivotrack.vts")) {
                    serverName = "prosoftek";
                }else if (DateUtils.isYarrowBuild("com.taltator.zivotrack.vts")) {
                    serverName = "eeragps";
                }else if (DateUtils.isZephyrBuild("com.taltator.zivotrack.vts")) {
                    serverName = "sunlom";
                }else if (DateUtils.isAcornBuild("com.taltator.zivotrack.vts") || DateUtils.isBeaconBuild("com.taltator.zivotrack.vts")) {
                    serverName = "woodword";
                }else if (DateUtils.isCanyonBuild("com.taltator.zivotrack.vts")){
                    serverName = "geny";
                }else if (DateUtils.isDawnBuild("com.taltator.zivotrack.vts")){
                    serverName = "meeragps";
                }else if (DateUtils.isEchoBuild("com.taltator.zivotrack.vts")){
                    serverName = "Maruti";
                }else if (DateUtils.isJasperBuild("com.taltator.zivotrack.vts") || DateUtils.isKoalaBuild("com.taltator.zivotrack.vts")){
                    serverName = "Trackgps1";
                }else if (DateUtils.isEchoBuild("com.taltator.zivotrack.vts")){
                    serverName = "Maruti";
                }else if (DateUtils.isFlintBuild("com.taltator.zivotrack.vts")){
                    serverName = "gpsbharat";
                }else if (DateUtils.isIvoryBuild("com.taltator.zivotrack.vts")){
                    serverName = "Trackgps1";
                }else if (DateUtils.isHeronBuild("com.taltator.zivotrack.vts")){
                    serverName = "Palazhi";
                }else if (DateUtils.isLagoonBuild("com.taltator.zivotrack.vts")){
                    serverName = "woodword";
                }else if (DateUtils.isMesaBuild("com.taltator.zivotrack.vts")){
                    serverName = "vts360";
                }else if (DateUtils.isNimbusBuild("com.taltator.zivotrack.vts") ){
                    serverName = "flitrack";
                }else if (DateUtils.isOrchidBuild("com.taltator.zivotrack.vts")){
                    serverName = "Prosoftek";
                }else if (DateUtils.isPrairieBuild("com.taltator.zivotrack.vts")
                        || DateUtils.isQuarryBuild("com.taltator.zivotrack.vts") ){
                    serverName = "natural";
                }else if (DateUtils.isRidgeBuild("com.taltator.zivotrack.vts") ){
                    serverName = "tectronix";
                }else if (DateUtils.isSummitBuild("com.taltator.zivotrack.vts") ){
                    serverName = "Abhedya";
                }
                // builds without a preset server wait for manual input
                if (serverName != null) {
                    // Shows the preset name in the input field, so a later button press resends
                    // the same name.
                    activationKey.setText(serverName);
                    // Connects straight away on the network check made above; checkAndConnect is
                    // not used here.
                    connectServer(serverName);
                }
            }
        }else {
            // Shown before finish() so the user sees why the screen closed.
            showToast(getString(R.string.please_turn_on_internet));
            finish();
        }

        // For one package, the logo is loaded from a raw resource with Glide and stretched to fill
        // the ImageView with FIT_XY. This runs after the activation branches, including when
        // finish() has already been called.
        if (packageName.equalsIgnoreCase("com.taltator.strax.vts")){
            imgLogo.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this)
                    .load(R.raw.strax_logo)
                    .into(imgLogo);
        }

    }

}

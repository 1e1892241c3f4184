/*
 * Handles the two buttons of the WebDAV setup screen: action 0 moves forward through its pages and
 * any other action goes back. Going forward validates the current page in the fragment's view
 * model, shows an error string and stays put on failure, otherwise launches a page transition or,
 * on the last page, runs the finishing callback. Either way the fragment's back callback is
 * refreshed afterwards.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zenrevo.mh_ark.R;
import com.zenrevo.mh_ark.ui.fragment.mdsetting.warehouse.setting.WebDavSettingFragment;

import java.net.URI;
import java.util.Locale;

public final class WebDavClickListener implements View.OnClickListener {
    public final int action;
    public final WebDavSettingFragment fragment;

    public WebDavClickListener(WebDavSettingFragment webDavSettingFragment, int i) {
        this.action = i;
        this.fragment = webDavSettingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        WebDavSettingFragment webDavSettingFragment = this.fragment;
        switch (i) {
            case 0:
                WebDavSettingViewModel viewModel = webDavSettingFragment.getViewModel();
                // Run instead of a page change when the view model is already on its final page.
                Initializer onFinish = new Initializer(22, webDavSettingFragment);
                MutableLiveData serverConfig = viewModel.serverConfig;
                // Every error path breaks to done, which skips the page change but still updates
                // the back callback.
                done:
                {
                    pageChecked:
                    {
                        // The first page parses the entered URL into protocol, host, port and path.
                        if (viewModel.page == WebDavPageState.PAGE_ONE) {
                            if (kotlin.text.StringsKt.isBlank(viewModel.url)) {
                                viewModel.showError(R.string.url_not_null);
                                break done;
                            }
                            try {
                                boolean hasScheme = kotlin.text.StringsKt.contains(viewModel.url, "://", false);
                                try {
                                    String url = viewModel.url;
                                    if (!hasScheme) {
                                        url = "http://" + url;
                                    }
                                    URI uri = new URI(url);
                                    String scheme = uri.getScheme();
                                    Format protocol = Format.HTTP;
                                    // Locale.ROOT keeps the comparison independent of the device
                                    // language, so Https and HTTPS both match.
                                    String upperCase = scheme != null ? scheme.toUpperCase(Locale.ROOT) : null;
                                    if (!kotlin.jvm.internal.Intrinsics.areEqual(upperCase, "HTTP")) {
                                        protocol = Format.HTTPS;
                                        if (!kotlin.jvm.internal.Intrinsics.areEqual(upperCase, "HTTPS")) {
                                            viewModel.showError(R.string.agreement_error);
                                            break done;
                                        }
                                    }
                                    String host = uri.getHost();
                                    if (host == null) {
                                        viewModel.showError(R.string.host_error);
                                        break done;
                                    }
                                    int port = uri.getPort();
                                    Integer portValue = Integer.valueOf(uri.getPort());
                                    int defaultPort = protocol.defaultPort;
                                    if (port == -1) {
                                        portValue = Integer.valueOf(defaultPort);
                                    }
                                    String portText = String.valueOf(portValue);
                                    String rawPath = uri.getRawPath();
                                    if (rawPath == null || rawPath.length() == 0) {
                                        rawPath = null;
                                    }
                                    if (rawPath == null) {
                                        rawPath = "/";
                                    }
                                    // The parsed address lives in serverConfig, which the second
                                    // page reads back below.
                                    serverConfig.setValue(new Meta(protocol, host, portText, rawPath));
                                    break pageChecked;
                                } catch (Exception ignored) {
                                }
                            } catch (Exception ignored) {
                            }
                            // Any exception while parsing, such as a malformed URI, ends in the
                            // generic url_error.
                            viewModel.showError(R.string.url_error);
                            break done;
                        }
                    }
                    WebDavPageState current = viewModel.page;
                    WebDavPageState next = WebDavPageState.PAGE_TWO;
                    if (current == next) {
                        Meta value = (Meta) serverConfig.getValue();
                        // A path that already contains _MH-ARK_/ anywhere, matched
                        // case-sensitively, is refused on the second page.
                        if (value != null && kotlin.text.StringsKt.indexOf(value.path, "_MH-ARK_/", 0, false) > -1) {
                            viewModel.showError(R.string.url_tag_error);
                            break done;
                        }
                    }
                    // Ordinal 0 keeps next at PAGE_TWO, 1 moves to PAGE_THREE and 2 leaves next
                    // null to finish; any other ordinal fails and returns without refreshing the
                    // back callback.
                    int ordinal = viewModel.page.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                DebugUtils.fail("no when branch matched");
                                return;
                            }
                            next = null;
                        } else {
                            next = WebDavPageState.PAGE_THREE;
                        }
                    }
                    if (next != null) {
                        WebDavPageState previous = viewModel.page;
                        // The task is launched in the view model's scope with both the previous
                        // and the next page; page itself switches at once, without waiting for the
                        // task.
                        Coroutines.launch(Coroutines.scopeOf(viewModel), null, null, new SuspendTask2(viewModel, previous, next, null, 25), 3);
                        viewModel.page = next;
                    } else {
                        onFinish.invoke();
                    }
                }
                webDavSettingFragment.updateBackCallback();
                return;
            default:
                // Any action other than 0 goes back without validation.
                webDavSettingFragment.goBack();
                return;
        }
    }
}

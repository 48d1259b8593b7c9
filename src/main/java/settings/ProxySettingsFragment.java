package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Proxy settings screen; its content lies outside this program part.
 */
public class ProxySettingsFragment extends BaseFragment {
}

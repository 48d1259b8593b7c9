package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Privacy settings screen; its content lies outside this program part.
 */
public class PrivacySettingsFragment extends BaseFragment {
}

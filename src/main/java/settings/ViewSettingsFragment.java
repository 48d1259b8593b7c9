package settings;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * View settings screen; its content lies outside this program part.
 */
public class ViewSettingsFragment extends BaseFragment {
}

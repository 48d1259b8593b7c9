package zb;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Lock settings screen; its content lies outside this program part.
 */
public class LockSettingsFragment extends BaseFragment {
}
